/*
 * Opens the chosen app's link through any activity that handles a VIEW intent for its URL, using
 * the adapter's activity to launch it.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MoreAppsClickListener implements View.OnClickListener {
    public final MoreAppsActivity.AppsAdapter adapter;
    /**
     * Adapter index captured when the listener is created. The app entry is only looked up in the
     * list at click time.
     */
    public final int position;

    public MoreAppsClickListener(MoreAppsActivity.AppsAdapter appsAdapter, int i) {
        this.adapter = appsAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        try {
            // If no installed activity can open the URL, the ActivityNotFoundException is
            // swallowed and the click does nothing.
            this.adapter.moreAppsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.adapter.apps.get(this.position).getApp_url())));
        } catch (ActivityNotFoundException unused) {
        }
    }
}
