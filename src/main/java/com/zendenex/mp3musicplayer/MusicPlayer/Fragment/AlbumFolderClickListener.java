/*
 * Handles a tap on an album tile. It first drops any active multi-song selection and restores the
 * normal header, then hands an AlbumClickAction to the interstitial ad manager.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Fragment;

import android.view.View;

import java.util.ArrayList;

import app.ads.InterstitialAdManager;

import callbacks.AlbumClickAction;

import app.playback.MusicDialogHelper;

public class AlbumFolderClickListener implements View.OnClickListener {
    public final AlbumFragment.AlbumAdapter adapter;
    public final int position;

    public AlbumFolderClickListener(AlbumFragment.AlbumAdapter adapter,int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Any exception in this reset is swallowed, so the ad call below still runs even if a view
        // or fragment it touches is not set.
        try {
            if(MusicDialogHelper.selectedMusicList.size()>0)
            {
                // Replacing the list, rather than clearing it, starts a fresh empty selection, and
                // the folder list is then reloaded.
                MusicDialogHelper.selectedMusicList=new ArrayList<>();
                MusicDialogHelper.mainActivity.selectedListLayout.setVisibility(View.GONE);
                MusicDialogHelper.mainActivity.headerLayout.setVisibility(View.VISIBLE);
                MusicDialogHelper.musicFolderFragment.loadFolders();
            }
        }catch (Exception ignored){}

        // The listener and the tapped position travel inside AlbumClickAction, so the action can
        // reach the adapter's data once the ad manager invokes it.
        InterstitialAdManager.getInstance().show(adapter.getFragment().requireActivity(),new AlbumClickAction(this, position));
    }
}
