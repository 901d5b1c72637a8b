/*
 * Handles a tap on an artist tile. It first clears any multi-song selection and restores the
 * normal header, then passes an ArtistClickAction to the interstitial ad manager.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Fragment;

import android.view.View;

import java.util.ArrayList;

import app.ads.InterstitialAdManager;

import callbacks.ArtistClickAction;

import app.playback.MusicDialogHelper;

public class ArtistClickListener implements View.OnClickListener {
    public final ArtistFragment.ArtistAdapter adapter;
    public final int position;

    public ArtistClickListener(ArtistFragment.ArtistAdapter adapter,int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Any exception in this reset is swallowed, so the ad call below still runs.
        try {
            if(MusicDialogHelper.selectedMusicList.size()>0)
            {
                MusicDialogHelper.selectedMusicList=new ArrayList<>();
                MusicDialogHelper.mainActivity.selectedListLayout.setVisibility(View.GONE);
                MusicDialogHelper.mainActivity.headerLayout.setVisibility(View.VISIBLE);
                MusicDialogHelper.musicFolderFragment.loadFolders();
            }
        }catch (Exception ignored){}

        // The adapter's stored activity is used as the ad context, and the action carries this
        // listener and the tapped position.
        InterstitialAdManager.getInstance().show(adapter.context,new ArtistClickAction(this, position));
    }
}
