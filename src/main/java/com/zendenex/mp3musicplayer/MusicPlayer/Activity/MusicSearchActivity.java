/*
 * Search screen over a song list that the caller passes in the intent bundle. The adapter filters
 * its own copy of that list as the user types, and a delayed check toggles the "no data" label.
 * DeleteMusicTask reaches this screen through MusicDialogHelper.musicSearchActivity to ask the
 * system, on Android 11 and later, to delete songs. The answer comes back to onActivityResult with
 * request code 1234, which rescans the files, reloads the library and prunes results that no
 * longer exist. onCreate sets the static reference and onDestroy clears it, but only if it still
 * points to this instance.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Activity;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;

import app.playback.AdManager;
import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import callbacks.ActivityResultHandler;

import app.listeners.SearchMediaScanListener;

import app.musicmenu.MusicListAdapter;

/**
 * Search screen. Receives a song list via the intent bundle, filters it as
 * the user types and refreshes the results after songs are deleted.
 */
public class MusicSearchActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public TextView noDataText;
    public RecyclerView searchRecycler;
    public ImageView closeButton;
    public MusicModel selectedMusic;
    public EditText searchInput;
    public String pendingName;
    public MusicListAdapter searchAdapter;

    // Songs passed in via the intent bundle
    public ArrayList<MusicModel> searchResults = new ArrayList<>();

    /**
     * Registered as a field initializer, so it exists before the activity is started, as
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            new ActivityResultHandler(this, 1));

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234 is the request code DeleteMusicTask passes to startIntentSenderForResult, and
        // RESULT_OK arrives when the user approves the system delete dialog.
        if ((requestCode == 1234) && (resultCode == RESULT_OK)) {
            // Deletion confirmed: rescan the removed files and reload the library
            for (MusicModel music : MusicDialogHelper.selectedMusicList) {
                // Scanning each removed path lets the media store notice the deletion;
                // SearchMediaScanListener receives each scan's completion.
                MediaScannerConnection.scanFile(MusicSearchActivity.this, new String[]{new File(music.
                        getMusicPath()).getAbsolutePath()}, null, new SearchMediaScanListener(this));
            }
            // Reset so the shared selection is empty before the next delete.
            MusicDialogHelper.selectedMusicList = new ArrayList<>();
            PlaylistManager.removeMissingSongs(this);
            // THREAD_POOL_EXECUTOR lets the reload run alongside other AsyncTasks instead of
            // queueing behind them on the default serial executor.
            new MusicPlayerMainActivity.LoadMusicTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Keep only the search results that still exist on disk
            ArrayList<MusicModel> songs = new ArrayList<>();
            // Only results whose file still exists are kept, and the adapter then gets that list
            // through setMusicList.
            for (int i = 0; i < searchResults.size(); i++) {
                if (new File(searchResults.get(i).getMusicPath()).exists()) {
                    songs.add(searchResults.get(i));
                }
            }
            searchResults = songs;
            searchAdapter.setMusicList(searchResults);
            if (searchResults.size() == 0) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drops the results whose file is gone (a song deleted from this screen's sheet) and updates the
     * "no data" label.
     */
    public void dropMissingResults() {
        // The same test is applied to searchResults and to the adapter's full (allMusic) and
        // filtered (displayedMusic) lists, so a later filter pass cannot bring back a removed
        // song.
        java.util.function.Predicate<MusicModel> gone = music -> !new File(music.getMusicPath()).exists();
        searchResults.removeIf(gone);
        searchAdapter.allMusic.removeIf(gone);
        searchAdapter.displayedMusic.removeIf(gone);
        searchAdapter.notifyDataSetChanged();
        noDataText.setVisibility(searchAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // If search text is non-empty, clear it instead of navigating back
        if (searchInput.getText().toString().trim().length() != 0) {
            PlaylistManager.hideKeyboard(searchInput, MusicSearchActivity.this);
            searchInput.setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // A newer search screen may already have replaced the static reference, and it must not be
        // cleared out from under it.
        if (MusicDialogHelper.musicSearchActivity == this) {
            MusicDialogHelper.musicSearchActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // DeleteMusicTask reads this field for its content resolver and to launch the delete
        // request.
        MusicDialogHelper.musicSearchActivity = this;

        noDataText = findViewById(R.id.tv_no_data_found);
        searchRecycler = findViewById(R.id.rv_search_list);
        closeButton = findViewById(R.id.iv_close);
        searchInput = findViewById(R.id.et_search);

        // Receive the song list via Bundle
        Bundle args = getIntent().getBundleExtra("BUNDLE");
        // The caller must put a bundle under "BUNDLE" holding a serializable song list under
        // "searchMusicList"; if either is missing, the adapter's list copy below throws.
        searchResults = (ArrayList<MusicModel>) args.getSerializable("searchMusicList");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(MusicSearchActivity.this
                , 1);
        searchRecycler.setLayoutManager(gridLayoutManager);
        searchAdapter = new MusicListAdapter(this,
                new ArrayList<>(searchResults), false, false, new MusicListAdapter.OnListChangedListener() {
            @Override
            public void onListChanged(ArrayList<MusicModel> list) {
            }
        });
        searchRecycler.setAdapter(searchAdapter);

        // Load banner ad
        RelativeLayout cardBAnner = findViewById(R.id.cardBAnner);
        FrameLayout banner_container = findViewById(R.id.admobBanner);
        AdManager.getInstance().showBanner(this, banner_container, cardBAnner);

        // Open keyboard automatically
        PlaylistManager.showKeyboard(searchInput, this);

        // Close / clear button
        closeButton.setOnClickListener(view -> {
            if (searchInput.getText().toString().trim().length() != 0) {
                PlaylistManager.hideKeyboard(searchInput, MusicSearchActivity.this);
                searchInput.setText("");
            } else {
                onBackPressed();
            }
        });

        // Re-filter song list as user types; also toggles "no data found" text
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A leading space clears the field; setText fires afterTextChanged again with "",
                // which then filters with the empty text. For example, typing " a" leaves an empty
                // box.
                if (searchInput.getText().toString().startsWith(" ")) {
                    searchInput.setText("");
                } else {
                    // android.widget.Filter works off the UI thread and publishes later, so the
                    // item count is checked after a delay instead of right away.
                    searchAdapter.getFilter().filter(MusicSearchActivity.this.searchInput.getText().toString());

                    // Check for empty results shortly after filtering
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If filtering takes longer than 100 ms, this check sees the count
                            // from before the new results were published.
                            if (searchAdapter.getItemCount() == 0) {
                                noDataText.setVisibility(View.VISIBLE);
                            } else {
                                noDataText.setVisibility(View.GONE);
                            }
                        }
                    }, 100);
                }
            }
        });
    }

    public static class DeleteMusicTask extends AsyncTask<Void, Void, Void> {

        /**
         * Paths are copied when the task is built, so later changes to the caller's list do not
         * change what is deleted.
         */
        public final ArrayList<String> musicPaths = new ArrayList<>();

        public DeleteMusicTask(ArrayList<MusicModel> favItemArrayList) {
            for (int i = 0; i < favItemArrayList.size(); i++) {
                musicPaths.add(favItemArrayList.get(i).getMusicPath());
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Requires MusicDialogHelper.musicSearchActivity to be non-null, which holds only
            // between onCreate and onDestroy of a search screen.
            ContentResolver resolver = MusicDialogHelper.musicSearchActivity.getContentResolver();
            try {
                // The delete request is built only on API 30 (R) and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11+: batch delete via MediaStore.createDeleteRequest()
                    Collection<Uri> uris = MusicDialogHelper.getMediaUris(MusicDialogHelper.musicSearchActivity, musicPaths);
                    // createDeleteRequest gives a PendingIntent for the system confirmation
                    // dialog; launching it with code 1234 routes the user's answer to
                    // onActivityResult.
                    PendingIntent deleteRequest = MediaStore.createDeleteRequest(resolver, uris);
                    if (deleteRequest != null) {
                        IntentSender intentSender = deleteRequest.getIntentSender();
                        try {
                            MusicDialogHelper.musicSearchActivity.startIntentSenderForResult(intentSender, 1234,
                                    null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread right after the request is launched, before the user answers
            // the dialog, and needs all four static fragments to be non-null.
            MusicDialogHelper.musicListFragment.refreshMusicList();
            MusicDialogHelper.musicFolderFragment.loadFolders();
            MusicDialogHelper.albumFragment.loadAlbums();
            MusicDialogHelper.artistFragment.loadArtists();
        }

    }
}
