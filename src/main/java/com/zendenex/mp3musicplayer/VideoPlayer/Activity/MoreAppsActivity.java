/*
 * Lists apps described by a JSON string stored under "ads_details" in MyTukApp.prefs. onCreate
 * parses it with Gson into MusicModelAd items, using the type held in AdsListToken's field b. It
 * shows them in a three-column grid through AppsAdapter. A parse failure, a null result or an
 * empty list shows the txtNoMore label instead. Each cell loads its icon with Glide, shows the app
 * name, and hands clicks to MoreAppsClickListener with its position.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModelAd;
import com.zendenex.mp3musicplayer.MyTukApp;
import com.zendenex.mp3musicplayer.R;

import java.util.ArrayList;
import java.util.List;

import json.AdsListToken;

public class MoreAppsActivity extends AppCompatActivity {
    public RecyclerView appsRecycler;
    public TextView noAppsText;
    /**
     * onCreate replaces this with the parsed list, so it may end up null.
     */
    public ArrayList<MusicModelAd> apps = new ArrayList<>();
    public AppsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        noAppsText = findViewById(R.id.txtNoMore);
        appsRecycler = findViewById(R.id.listviewMore);
        ImageView ivBack = findViewById(R.id.iv_back);

        // Any other failure while setting up the list is only logged.
        try {
            MyTukApp app = MyTukApp.instance;
            ArrayList<MusicModelAd> list = null;
            // Parse errors are swallowed here, leaving list null so the check below shows the
            // empty label.
            try {
                // Parse the stored JSON list of apps
                list = (ArrayList<MusicModelAd>) new Gson().fromJson(MyTukApp.prefs.getString("ads_details", ""), new AdsListToken(app).b);
            } catch (Exception e) {}
            apps = list;

            if (apps == null || apps.size() == 0) {
                appsRecycler.setVisibility(View.GONE);
                noAppsText.setVisibility(View.VISIBLE);

            } else {
                appsRecycler.setVisibility(View.VISIBLE);
                noAppsText.setVisibility(View.GONE);

                // The adapter keeps this same list, not a copy.
                adapter = new AppsAdapter(apps);
                appsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                appsRecycler.setItemAnimator(new DefaultItemAnimator());
                appsRecycler.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // RecyclerView Adapter
    public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {
        public final List<MusicModelAd> apps;
        public final MoreAppsActivity moreAppsActivity = MoreAppsActivity.this;

        public AppsAdapter(List<MusicModelAd> apps) {
            this.apps = apps;
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_app_list, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            // A failure while binding one row is ignored, and the click listener below is still
            // set for that row.
            try {
                MusicModelAd app = apps.get(position);

                // Load app icon using Glide
                Glide.with(MoreAppsActivity.this)
                        .load(app.getApp_icon())
                        .into(holder.appIcon);

                // Set app name
                holder.appName.setText(app.getApp_name());

            } catch (Exception e) {}

            // Set click listener
            holder.itemView.setOnClickListener(new MoreAppsClickListener(this,position));
        }

        @Override
        public int getItemCount() {
            // apps is not null here, because the adapter is only built when the list has items.
            return apps.size();
        }


        public class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView appIcon;
            public TextView appName;

            public AppViewHolder(@NonNull View itemView) {
                super(itemView);
                appIcon = itemView.findViewById(R.id.ivAppLogo);
                appName = itemView.findViewById(R.id.tvAppName);
            }
        }
    }
}
