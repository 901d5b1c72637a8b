/*
 * Glide request listener for album tiles that shows the row's disk overlay once an image loads.
 * Both callbacks return false, so Glide still places the loaded image, or handles the failure, on
 * the target itself.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class AlbumThumbLoadListener implements RequestListener<Drawable> {
    public final AlbumFragment.AlbumAdapter.AlbumViewHolder holder;

    public AlbumThumbLoadListener(AlbumFragment.AlbumAdapter adapter, AlbumFragment.AlbumAdapter.AlbumViewHolder holder) {
        this.holder=holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure the overlay stays hidden, because onBindViewHolder hid it before the load
        // started.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable=(Drawable)resource;
        // Becomes visible only on a successful load, so tiles without art show no disk.
        holder.diskImage.setVisibility(View.VISIBLE);
        return false;
    }
}
