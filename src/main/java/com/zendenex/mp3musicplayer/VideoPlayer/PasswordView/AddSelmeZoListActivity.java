/*
 * Lets the user pick videos to move into the hidden vault folder under Downloads. onCreate wires
 * the views, registers this activity in ConstantsPassword and starts getAllVideos, which loads and
 * sorts the videos off the main thread and hands them to the adapter. Selection changes from the
 * adapter refresh the select-all row, and search text goes to the adapter's filter. After a move,
 * onMoveComplete refreshes the other lists and closes the screen. On Android 11 and later the move
 * only finishes in onActivityResult, once the system delete request returns, and vault copies are
 * removed again if the request is refused or the screen is destroyed first.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.PasswordView;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.NativeAdLoader;

import app.listeners.DialogClickListener;
import app.listeners.MainClickListener;
import app.media.VideoActions;
import app.videolist.VideoListAdapter;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.util.ArrayList;
import java.util.Collections;

import selmezo.ui.FileNameComparator;
import selmezo.ui.UpdateEmptyStateRunnable;

public class AddSelmeZoListActivity extends AppCompatActivity {
    public TextView tv_no_data_found, tv_add_to_vault, tv_select_all;
    public ImageView iv_back, iv_icon, iv_search, iv_checked, iv_check;
    /**
     * Paths chosen for the vault. onActivityResult and onDestroy both act on whatever it still
     * holds, and updateSelectAllState compares its size with allVideoList.
     */
    public ArrayList<String> selectedVideoPathList = new ArrayList<>();
    public ProgressBar pb_progress;

    public RecyclerView rv_secure_video_list;
    public VideoListAdapter selmeZoListAdapter;

    /**
     * Replaced as a whole by getAllVideos on a background thread, so the adapter only gets the new
     * list through updateVideoList in onPostExecute.
     */
    public ArrayList<VideoModel> allVideoList = new ArrayList<>();
    public LinearLayout ll_select_all, ll_search_icon, ll_header;
    public ImageView iv_close;
    public EditText et_search;
    /**
     * Zero, compared against list and adapter counts to decide when the empty-state text shows.
     */
    public static final  int DEFAULT_VALUE = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the one CopyVideo passes along with the MediaStore delete request.
        if (requestCode == ConstantsPassword.VIDEO_VAULT_RESULT) {
            // Same vault path that openSecureVault builds: the public Downloads folder plus
            // VIDEO_VAULT, whose trailing slash lets file names be appended directly.
            String VIDEO_VAULT = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ConstantsPassword.VIDEO_VAULT;
            if (resultCode == RESULT_OK) {
                // With the delete approved, each selected path is copied into the vault again by
                // moveFileToFolder, which does not delete sources on these versions; the approved
                // system request does that.
                for (String video_path :selectedVideoPathList) {
                    ConstantsPassword.moveFileToFolder(this, VIDEO_VAULT,video_path);
                }
                // Cleared before onMoveComplete, so onDestroy, which runs after finish, finds
                // nothing left to remove from the vault.
                selectedVideoPathList.clear();
                onMoveComplete();
            } else {
                // User denied the request
                ConstantsPassword.removeFilesFromVault(AddSelmeZoListActivity.this,VIDEO_VAULT,selectedVideoPathList);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A non-blank query makes the first Back press only leave search mode and clear the text,
        // which resets the filter through the TextWatcher; a second press leaves the screen.
        if (et_search.getText().toString().trim().length() > 0) {
            ll_search_icon.setVisibility(View.GONE);
            ll_select_all.setVisibility(View.VISIBLE);
            ll_header.setVisibility(View.VISIBLE);
            et_search.setText("");
        } else {
            super.onBackPressed();
            // The shared flag is set as the screen closes; onResume below clears it when this
            // screen comes back into view.
            ConstantsPassword.activityStarted = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_secure_video_list);
        // Registered so CopyVideo can call onMoveComplete on this instance when it finishes below
        // Android 11.
        ConstantsPassword.addSelmeZoListActivity = this;
        tv_no_data_found = findViewById(R.id.tv_no_data_found);
        tv_add_to_vault = findViewById(R.id.tv_add_to_vault);
        iv_back = findViewById(R.id.iv_back);
        iv_icon = findViewById(R.id.iv_icon);
        iv_search = findViewById(R.id.iv_search);
        pb_progress = findViewById(R.id.pb_progress);
        rv_secure_video_list = findViewById(R.id.rv_secure_video_list);
        iv_checked = findViewById(R.id.iv_checked);
        iv_check = findViewById(R.id.iv_check);
        tv_select_all = findViewById(R.id.tv_select_all);
        ll_select_all = findViewById(R.id.ll_select_all);
        ll_search_icon = findViewById(R.id.ll_search_icon);
        ll_header = findViewById(R.id.ll_header);
        iv_close = findViewById(R.id.iv_close);
        et_search = findViewById(R.id.et_search);

        // The adapter starts with the still-empty field list; the loaded list arrives later
        // through updateVideoList. Every selection change re-evaluates the select-all label.
        selmeZoListAdapter = new VideoListAdapter(AddSelmeZoListActivity.this, allVideoList, true, new VideoListAdapter.OnVideoSelectedListener() {
            @Override
            public void onVideoSelected(ArrayList<VideoModel> selectedItems) {
                updateSelectAllState();
            }
        });
        // A span count of 1 gives a single-column list.
        rv_secure_video_list.setLayoutManager(new GridLayoutManager(AddSelmeZoListActivity.this, 1));
        rv_secure_video_list.setAdapter(selmeZoListAdapter);

        // Runs on the thread pool executor, so this load does not queue behind other AsyncTasks on
        // the default serial executor.
        new AddSelmeZoListActivity.getAllVideos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        FrameLayout framSmall = findViewById(R.id.framSmall);
        RelativeLayout rlBanner = findViewById(R.id.rlBanner);
        NativeAdLoader.showNativeAd(this, framSmall, rlBanner,1);

        // Search mode swaps the select-all row and header for the search bar; iv_close and
        // onBackPressed restore them.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_select_all.setVisibility(View.GONE);
                ll_search_icon.setVisibility(View.VISIBLE);
                ll_header.setVisibility(View.GONE);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_select_all.setVisibility(View.VISIBLE);
                ll_search_icon.setVisibility(View.GONE);
                ll_header.setVisibility(View.VISIBLE);
                et_search.setText("");
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // A leading space clears the field, which fires this watcher again with empty text
                // and so resets the filter.
                if (et_search.getText().toString().startsWith(" ")) {
                    et_search.setText("");
                } else {
                    selmeZoListAdapter.getFilter().filter(et_search.getText().toString());

                    // Android filters publish their results asynchronously, so the item count is
                    // read 100 ms later, by which time the filtered results will usually be in; a
                    // count of 0 shows the no-data text.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (DEFAULT_VALUE == selmeZoListAdapter.getItemCount()) {
                                tv_no_data_found.setVisibility(View.VISIBLE);
                            } else {
                                tv_no_data_found.setVisibility(View.GONE);
                            }
                        }
                    }, 100);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        tv_add_to_vault.setOnClickListener(new DialogClickListener(this, 6));
        ll_select_all.setOnClickListener(new MainClickListener(this, 7));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On Android 11 and later a pending move leaves copies in the vault until the delete
        // request is approved, so any paths still listed here have their vault copies removed. A
        // completed move has already cleared the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String VIDEO_VAULT = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ConstantsPassword.VIDEO_VAULT;
            ConstantsPassword.removeFilesFromVault(this,VIDEO_VAULT,selectedVideoPathList);
        }
        selectedVideoPathList.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared flag that onBackPressed and onMoveComplete set when the screen is
        // left.
        if(ConstantsPassword.activityStarted){
            ConstantsPassword.activityStarted = false;
        }
    }

    /**
     * Loads videos off the main thread and then fills the list, showing the progress bar around
     * the work.
     */
    public class getAllVideos extends AsyncTask<Void, String, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pb_progress.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... strings) {
            // Rebinds the field instead of filling the adapter's list, and sorts it in place with
            // FileNameComparator before the UI sees it.
            allVideoList = VideoActions.loadVideos(AddSelmeZoListActivity.this);
            Collections.sort(allVideoList, new FileNameComparator(AddSelmeZoListActivity.this));
            runOnUiThread(new UpdateEmptyStateRunnable(AddSelmeZoListActivity.this));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            pb_progress.setVisibility(View.GONE);
            try {
                // Example: an empty result shows the no-data text and hides select-all, since
                // there is nothing to select; one or more videos do the reverse.
                selmeZoListAdapter.updateVideoList(allVideoList);
                if (allVideoList.size() == DEFAULT_VALUE) {
                    tv_no_data_found.setVisibility(View.VISIBLE);
                    ll_select_all.setVisibility(View.GONE);
                } else {
                    tv_no_data_found.setVisibility(View.GONE);
                    ll_select_all.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            } finally {
                // Hidden again in finally, so the spinner goes away even if updating the list
                // throws.
                pb_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from onActivityResult after an approved delete, or directly by CopyVideo below
     * Android 11. It starts the getSecureVideos task of SelmeZoListActivity and, only while the
     * main activity recorded in VideoActions is alive, MainActivity's LoadVideosTask, then closes
     * this screen.
     */
    public void onMoveComplete() {
        new SelmeZoListActivity.getSecureVideos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Activity mainActivity = VideoActions.mainActivity;
        if (mainActivity != null && !mainActivity.isDestroyed()) {
            new MainActivity.LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        ConstantsPassword.activityStarted = true;
        Toast.makeText(AddSelmeZoListActivity.this, "Moved Successfully", Toast.LENGTH_SHORT).show();
        finish();
    }

    public void updateSelectAllState() {
        // Example: 5 of 5 paths selected shows Deselect All with the checked icon, and 4 of 5
        // shows Select All. Two empty lists also count as equal, though getAllVideos hides the row
        // when it loaded nothing.
        if (selectedVideoPathList.size() == allVideoList.size()) {
            tv_select_all.setText("Deselect All");
            iv_checked.setVisibility(View.VISIBLE);
            iv_check.setVisibility(View.GONE);
        } else {
            tv_select_all.setText("Select All");
            iv_checked.setVisibility(View.GONE);
            iv_check.setVisibility(View.VISIBLE);
        }
    }
}
