/*
 * Searches a list of videos passed in the launching intent as "searchVideoList" inside the
 * "BUNDLE" extra. The adapter filters its own copy of that list as the user types, and a delayed
 * check toggles the empty label. Back and the close button clear a non-blank query first and leave
 * only when it is blank. The activity registers itself in VideoActions.searchActivity, through
 * which other code can call filterExistingVideos to drop videos whose files are gone. Two
 * launchers deliver intent-sender results to ActivityActionHandler and SearchResultCallback.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ActivityActionHandler;

import app.adapters.VideoListAdapter;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.media.PlaylistManager;
import app.media.VideoActions;

import java.io.File;
import java.util.ArrayList;

import results.SearchResultCallback;

import app.playback.AdManager;

public class SearchActivity extends AppCompatActivity {

    public VideoModel currentVideo;
    public EditText searchEditText;
    public RecyclerView searchRecycler;
    public ImageView closeButton;
    public TextView noDataText;
    public String pendingName;
    public VideoListAdapter adapter;
    /**
     * The full list the search works from; the adapter only gets copies of it.
     */
    public ArrayList<VideoModel> videos = new ArrayList<>();

    public static final int defaultMode = 0;
    /**
     * Both launchers are registered as field initializers. This meets the AndroidX rule that
     * registerForActivityResult is called before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<IntentSenderRequest> deleteRequestLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityActionHandler(this, 1));
    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher =registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new SearchResultCallback(this));


    @Override
    public void onBackPressed() {
        // Whitespace-only text counts as blank, so back leaves the screen.
        if(searchEditText.getText().toString().trim().length() != 0) {
            PlaylistManager.hideKeyboard(searchEditText,this);
            searchEditText.setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        VideoActions.searchActivity = this;

        searchEditText = findViewById(R.id.et_search);
        searchRecycler = findViewById(R.id.rv_search_list);
        closeButton = findViewById(R.id.iv_close);
        noDataText = findViewById(R.id.tv_no_data_found);


        // The bundle and the list are both required: a missing bundle fails on getSerializable,
        // and a missing list fails on the copy below.
        videos = (ArrayList<VideoModel>) getIntent().getBundleExtra("BUNDLE").getSerializable("searchVideoList");
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        searchRecycler.setLayoutManager(linearLayoutManager);
        adapter = new VideoListAdapter(this, new ArrayList<>(videos), false, false, new VideoListAdapter.OnVideosChangedListener() {
            @Override
            public void onVideosChanged(ArrayList<VideoModel> updatedVideos) {

            }
        });
        RelativeLayout cardBAnner = findViewById(R.id.cardBAnner);
        AdManager.getInstance().showBanner(
                this,
                findViewById(R.id.admobBanner),
                cardBAnner
        );
        searchRecycler.setAdapter(adapter);
        // The keyboard opens on entry so typing can start at once.
        PlaylistManager.showKeyboard(searchEditText, this);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed: a non-blank query is cleared first, and a blank one
                // leaves the screen.
                if(searchEditText.getText().toString().trim().length() != 0) {
                    PlaylistManager.hideKeyboard(searchEditText,SearchActivity.this);
                    searchEditText.setText("");
                } else {
                    onBackPressed();
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void afterTextChanged(Editable editable) {
                // A leading space wipes the field, and the watcher then re-runs with empty text.
                if (searchEditText.getText().toString().startsWith(" ")) {
                    searchEditText.setText("");
                } else {

                    adapter.filter.filter(searchEditText.getText().toString());
                    // The label check waits 100 ms so the count is read after the filter has had
                    // time to publish.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(adapter.getItemCount() == 0) {
                                noDataText.setVisibility(View.VISIBLE);
                            }  else {
                                noDataText.setVisibility(View.GONE);
                            }
                        }
                    },100);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The slot is cleared only if it still points here, so a newer search screen stays
        // registered.
        if (VideoActions.searchActivity == this) {
            VideoActions.searchActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Rebuilds from the full list and keeps only videos whose file still exists. For example, 5
     * videos with 2 files gone leaves 3. The adapter receives a copy of videos.
     */
    public void filterExistingVideos() {
        ArrayList<VideoModel> existingVideos = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            String path = videos.get(i).getVideoPath();
            // Each video needs a non-null path here, because the File constructor rejects null.
            File file = new File(path);
            if (file.exists()) {
                existingVideos.add(videos.get(i));
            }
        }
        // Later calls start from the surviving videos only.
        videos = existingVideos;
        adapter.updateVideos(new ArrayList<>(videos));
        if(videos.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }
}
