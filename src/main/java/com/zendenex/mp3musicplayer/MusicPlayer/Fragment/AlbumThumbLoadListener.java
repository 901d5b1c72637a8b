package com.zendenex.mp3musicplayer.MusicPlayer.Fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import i3.d_2;

import j3.g_2;

/**
 * Only the call carrying a loaded resource changes the row, by revealing diskImage. The call
 * carrying a GlideException leaves it untouched.
 */
public class AlbumThumbLoadListener implements d_2 {
    public final AlbumFragment.AlbumAdapter.AlbumViewHolder holder;

    /**
     * The adapter argument is not kept.
     */
    public AlbumThumbLoadListener(AlbumFragment.AlbumAdapter adapter, AlbumFragment.AlbumAdapter.AlbumViewHolder holder) {
        this.holder=holder;
    }

    @Override
    public boolean a(GlideException e, Object model, g_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, g_2 target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable=(Drawable)resource;
        holder.diskImage.setVisibility(View.VISIBLE);
        return false;
    }
}
