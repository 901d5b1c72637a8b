/*
 * Builds a two-tab pager (video list, then folder list) on the main activity, links the tab strip
 * to it, and then starts loading videos in the background.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import android.os.AsyncTask;

import app.adapters.TabPagerAdapter;

import com.zendenex.mp3musicplayer.VideoPlayer.Fragment.FolderListFragment;
import com.zendenex.mp3musicplayer.VideoPlayer.Fragment.VideoListFragment;

public class SetupPagerRunnable implements Runnable {
    public final MainActivity activity;

    public SetupPagerRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.tabPagerAdapter = new TabPagerAdapter(this.activity.getSupportFragmentManager());
        // The fragments and titles lists are parallel, so each title must be added right after its
        // fragment to keep the tab labels aligned.
        this.activity.tabPagerAdapter.fragments.add(new VideoListFragment());
        this.activity.tabPagerAdapter.titles.add("VideoList");
        this.activity.tabPagerAdapter.fragments.add(new FolderListFragment());
        this.activity.tabPagerAdapter.titles.add("FolderList");
        this.activity.viewPager.setAdapter(this.activity.tabPagerAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        this.activity.viewPager.setOffscreenPageLimit(2);
        this.activity.tabLayout.setupWithViewPager(this.activity.viewPager);
        // The thread pool executor lets this load run alongside other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        new MainActivity.LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
