/*
 * Shows the videos held in the vault as a one-column list, with search, multi-select, an ad-gated
 * add action and moving selected videos back out. getSecureVideos builds VideoModel entries off
 * the UI thread, from a Downloads subfolder below API 30 or from a document tree's hidden folder
 * from API 30 on. ListUpdateRunnable then hands the result to the adapter. MoveVideosTask copies
 * or moves each selected video into a target directory. The activity result for request 1234, and
 * the end of a move, both clear the static selection and start a new load. onCreate must publish
 * the static activity before any load task is built.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.PasswordView;

import static com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword.VIDEO_VAULT;
import static com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword.activityStarted;
import static com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword.selectedSecureVideos;

import app.handlers.ActivityLauncherCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.media.PlaylistManager;
import app.media.HistoryManager;

import androidx.documentfile.provider.DocumentFile;

import ads.NativeAdLoader;
import app.ads.InterstitialAdManager;

import app.videolist.VideoListAdapter;

import selmezo.ui.MediaScanListener;
import selmezo.ui.DateModifiedComparator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.listeners.RemoveFromVaultClickListener;
import app.listeners.ActionClickListener3;

/**
 * Lists the videos held in the vault. Selection lives in the static
 * ConstantsPassword.selectedSecureVideos, and onCreate publishes this instance to
 * ConstantsPassword.selmeZoListActivity so the static loader task and helper classes can reach
 * its views and lists.
 */
public class SelmeZoListActivity extends AppCompatActivity {

    public static final int DEFAULT_POSITION = 0;
    public LinearLayout ll_header,ll_search_icon,ll_select_all;

    public TextView tv_video_folder_count,tv_no_data_found,tv_remove_from_vault;
    public ImageView iv_back,iv_icon,iv_search,iv_add_new,iv_close;
    public ProgressBar pb_progress;
    public RecyclerView rv_secure_video_list;
    public ImageView iv_checked,iv_check;
    public TextView tv_select_all;
    /**
     * Created over the empty initial list; each load replaces selmeZoList with a new object, so
     * ListUpdateRunnable passes the new list through updateVideoList.
     */
    public VideoListAdapter selmeZoListAdapter;
    /**
     * Filled only by the API 30+ load; MoveVideosTask walks it to find the documents behind the
     * selected paths.
     */
    public ArrayList<DocumentFile> selmeZoList11 = new ArrayList<>();
    /**
     * Swapped for a new list on every load rather than edited in place.
     */
    public ArrayList<VideoModel> selmeZoList = new ArrayList<>();
    public EditText et_search;

    // Copies the content behind the given URI into the directory and adds the copy to the media store.
    public static void copyAndScanFile(Context context, String uriString, String fileName, String directoryPath) {
        // Creates the target directory if needed, then streams the source URI into a file of the
        // given name there, 1024 bytes at a time.
        File directory = new File(directoryPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File targetFile = new File(directory, fileName);
        File outputFile = new File(targetFile.toString());
        // With ownerOnly set to false, write permission is requested for everyone, not just the
        // owner.
        outputFile.setWritable(true, false);
        try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(uriString));
             OutputStream outputStream = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // A read of -1 (end of stream) stops the copy; a read of 0 also ends it.
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy returns before the scan, so nothing is added to the media store.
            return;
        }
        try {
            // The scan uses the static activity rather than the context argument, so
            // ConstantsPassword.selmeZoListActivity must already be set.
            MediaScannerConnection.scanFile(ConstantsPassword.selmeZoListActivity,
                    new String[]{outputFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1234 is handled. Each selected path is rescanned so
        // the media store matches its current state. Then the selection is dropped before the
        // reload, so the rebuilt list shows nothing selected.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            for (VideoModel video : selectedSecureVideos) {
                File file = new File(video.getVideoPath());
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScanListener(this));
            }
            // A new list replaces the static selection; any code still holding the old list keeps
            // the old entries.
            ConstantsPassword.selectedSecureVideos = new ArrayList<>();
            PlaylistManager.removeMissingVideos(SelmeZoListActivity.this);
            HistoryManager.removeMissingVideos(this);
            // The reload runs last, after the selection and the playlist and history updates.
            new getSecureVideos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onBackPressed() {
        // Back acts in stages. If there is a query, it closes search. Otherwise, if anything is
        // selected, it clears the selection. Only then does it leave. Example: with the query
        // "cat" and two videos selected, the first press clears the query, the second the
        // selection, and the third exits.
        if (et_search.getText().toString().trim().length() >0) {
            ll_search_icon.setVisibility(View.GONE);
            ll_select_all.setVisibility(View.VISIBLE);
            ll_header.setVisibility(View.VISIBLE);
            // Setting the text to empty fires afterTextChanged, which filters with "" and brings
            // back the full list.
            et_search.setText("");
        } else {
            if (selectedSecureVideos.size() > 0) {
                // The rows are redrawn and the header views reset so they agree with the empty
                // selection.
                ConstantsPassword.selectedSecureVideos = new ArrayList<>();
                selmeZoListAdapter.notifyDataSetChanged();
                refreshSelectionViews();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_video_list);
        // Must come before any getSecureVideos is created, because its constructor and background
        // work read this static field.
        ConstantsPassword.selmeZoListActivity=SelmeZoListActivity.this;

        tv_video_folder_count = findViewById(R.id.tv_video_folder_count);
        tv_no_data_found = findViewById(R.id.tv_no_data_found);
        tv_remove_from_vault = findViewById(R.id.tv_remove_from_vault);
        iv_back = findViewById(R.id.iv_back);
        iv_icon = findViewById(R.id.iv_icon);
        iv_search = findViewById(R.id.iv_search);
        iv_add_new = findViewById(R.id.iv_add_new);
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
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        iv_add_new.setOnClickListener(new AddClickListener());
        FrameLayout frameLayout = findViewById(R.id.framSmall);
        RelativeLayout rlBanner = findViewById(R.id.rlBanner);
        NativeAdLoader.showNativeAd(this, frameLayout, rlBanner, 1);

        // The selection callback keeps the header, remove button and select-all state in step with
        // every toggle.
        selmeZoListAdapter = new VideoListAdapter(this, selmeZoList, false, new VideoListAdapter.OnVideoSelectedListener() {
            @Override
            public void onVideoSelected(ArrayList<VideoModel> selectedVideosList) {
                refreshSelectionViews();
            }
        });
        // A span count of 1 makes the grid a single column.
        rv_secure_video_list.setLayoutManager(new GridLayoutManager(SelmeZoListActivity.this, 1));
        rv_secure_video_list.setAdapter(selmeZoListAdapter);

        tv_remove_from_vault.setOnClickListener(new RemoveFromVaultClickListener(SelmeZoListActivity.this,5));
        ll_select_all.setOnClickListener(new ActionClickListener3(SelmeZoListActivity.this, 5));
        // The search icon replaces the header and select-all row with the search bar.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_search_icon.setVisibility(View.VISIBLE);
                ll_select_all.setVisibility(View.GONE);
                ll_header.setVisibility(View.GONE);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                // When nothing has focus, a new View supplies the window-token argument, so the
                // call never dereferences null.
                if (view == null) {
                    view = new View(SelmeZoListActivity.this);
                }
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // Closing search restores the header. Clearing the text re-runs the filter with ""
                // so every video shows again.
                ll_search_icon.setVisibility(View.GONE);
                ll_select_all.setVisibility(View.VISIBLE);
                ll_header.setVisibility(View.VISIBLE);
                et_search.setText("");
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that starts with a space is wiped. That re-enters this method with "", so
                // typing " a" leaves an empty field and the full list.
                if(et_search.getText().toString().startsWith(" ")){
                    et_search.setText("");
                }else {
                    // Filter.filter works asynchronously. The empty-label check waits 100 ms so it
                    // reads the item count after the filter has had time to publish.
                    selmeZoListAdapter.getFilter().filter(et_search.getText().toString());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (selmeZoListAdapter.getItemCount() == 0) {
                                tv_no_data_found.setVisibility(View.VISIBLE);
                            } else {
                                tv_no_data_found.setVisibility(View.GONE);
                            }
                        }
                    }, 100);
                }
            }
        });
        // First load. It runs after the adapter exists, because ListUpdateRunnable feeds the
        // result into it.
        new getSecureVideos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The "add videos" button: the flag is set before the interstitial so the next onResume can
     * tell it follows this launch (onResume clears it); ActivityLauncherCallback then opens
     * AddSelmeZoListActivity from this listener's activity.
     */
    public class AddClickListener implements View.OnClickListener {
        public final SelmeZoListActivity activity = SelmeZoListActivity.this;

        @Override
        public void onClick(View v) {
            activityStarted=true;
            InterstitialAdManager.getInstance().showInterstitialAd(SelmeZoListActivity.this,new ActivityLauncherCallback(this,1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume only clears the flag. The list reloads in onCreate, after a successful activity
        // result and after a move, not on every resume.
        if (activityStarted) {
            activityStarted = false;
        }
    }


    /**
     * Loads the vault into selmeZoList off the UI thread. The constructor changes a view, so
     * the task must be created on the UI thread after onCreate has set the static activity.
     */
    public static class getSecureVideos extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on whichever thread builds the task, showing the spinner that onPostExecute hides.
         */
        public getSecureVideos() {
            ConstantsPassword.selmeZoListActivity.pb_progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            // Below API 30 the vault folder is read as plain files. From API 30 it is read through
            // the document tree URI returned by ConstantsPassword.getFileTree.
            if (Build.VERSION.SDK_INT < 30) {
                final SelmeZoListActivity selmeZoListActivity = ConstantsPassword.selmeZoListActivity;
                // VIDEO_VAULT is appended directly onto the Downloads path string, with no
                // separator added here.
                String videoVaultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + VIDEO_VAULT;
                ArrayList<VideoModel> selmeZoList1 = new ArrayList<>();
                File file = new File(videoVaultPath);
                // A missing folder, or a null from listFiles, skips the loop and publishes an
                // empty list.
                File[] vaultFiles = file.exists() ? file.listFiles() : null;
                if (vaultFiles != null) {

                    for (File file2 : vaultFiles) {
                        VideoModel videoModel = new VideoModel();
                        // Each file gets its own retriever, released on both the success and the
                        // failure path.
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(selmeZoListActivity, Uri.fromFile(file2));
                            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            // A missing duration becomes "0", which the positive-duration check
                            // below rejects. A file without duration metadata is parsed but never
                            // listed.
                            if (duration == null) {
                                duration = String.valueOf(0);
                            }
                            mediaMetadataRetriever.release();
                            videoModel.setVideoDuration(Long.parseLong(duration));
                            videoModel.setVideoPath(file2.getAbsolutePath());
                            videoModel.setVideoName(file2.getName());
                            videoModel.setVideoSize(file2.length());
                            videoModel.setResolution(width + "x" + height);
                            // Only files that still exist and report a duration above zero are
                            // kept. The model is filled either way.
                            if (file2.exists() && duration != null && Long.parseLong(duration) > 0) {
                                selmeZoList1.add(videoModel);
                            }

                        } catch (Exception e) {
                            try {
                                mediaMetadataRetriever.release();
                            } catch (Exception ignored) {
                            }
                            e.printStackTrace();
                        }
                    }
                }
                // Sorted with DateModifiedComparator before publishing; the API 30+ branch keeps
                // the order listFiles returned.
                Collections.sort(selmeZoList1, new DateModifiedComparator());
                // Assigned on the background thread; the adapter picks it up in ListUpdateRunnable
                // on the UI thread.
                selmeZoListActivity.selmeZoList = selmeZoList1;
            } else {
                final SelmeZoListActivity selmeZoListActivity1 = ConstantsPassword.selmeZoListActivity;
                Objects.requireNonNull(selmeZoListActivity1);
                ArrayList<VideoModel> selmeZoList1 = new ArrayList<>();
                // The list is reset on every load so that it matches the latest listing. It also
                // keeps documents that are filtered out of selmeZoList.
                selmeZoListActivity1.selmeZoList11 = new ArrayList<>();
                String fileTreeUri = ConstantsPassword.getFileTree(selmeZoListActivity1);
                // An empty tree string skips the listing, so both lists stay empty.
                if (!(fileTreeUri.length() == 0)) {
                    DocumentFile documentFileHelper1 = DocumentFile.fromTreeUri(selmeZoListActivity1, Uri.parse(fileTreeUri));
                    DocumentFile[] fileArr;

                    try {
                        // The hidden folder is used only if it exists, is a directory, and is both
                        // readable and writable. Otherwise, or on any exception, the listing is
                        // treated as empty.
                        DocumentFile child = documentFileHelper1.findFile(".HiddenMusicVideoFolder");
                        if (child == null || !child.exists() || !child.isDirectory() || !child.canRead() || !child.canWrite()) {
                            fileArr = null;
                        } else {
                            fileArr = child.listFiles();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        fileArr = null;
                    }
                    if (fileArr != null) {
                        int length = fileArr.length;
                        for (int i = 0; i < length; i++) {
                            DocumentFile documentFileHelper2 = fileArr[i];

                            selmeZoListActivity1.selmeZoList11.add(documentFileHelper2);
                            // The path stored from this mapped File is the one MoveVideosTask
                            // later compares against, so both must use FileUtil.getFileFromUri.
                            File file3 = FileUtil.getFileFromUri(selmeZoListActivity1, documentFileHelper2.getUri());
                            MediaMetadataRetriever mediaMetadataRetriever2 = new MediaMetadataRetriever();
                            VideoModel mediaObject = new VideoModel();
                            try {
                                // Metadata is read through the document URI, while path, name and
                                // size come from the mapped File.
                                mediaMetadataRetriever2.setDataSource(selmeZoListActivity1, documentFileHelper2.getUri());
                                String duration = mediaMetadataRetriever2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                String height = mediaMetadataRetriever2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                String width = mediaMetadataRetriever2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                if (duration == null) {
                                    duration = String.valueOf(0);
                                }
                                mediaMetadataRetriever2.release();
                                mediaObject.setVideoDuration(Long.parseLong(duration));
                                mediaObject.setVideoPath(file3.getAbsolutePath());
                                mediaObject.setVideoName(file3.getName());
                                mediaObject.setVideoSize(file3.length());
                                mediaObject.setResolution(width + "x" + height);
                                if (file3.exists() && duration != null && Long.parseLong(duration) > 0) {
                                    selmeZoList1.add(mediaObject);
                                }
                            } catch (Exception e2) {
                                try {
                                    mediaMetadataRetriever2.release();
                                } catch (Exception ignored) {
                                }
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                selmeZoListActivity1.selmeZoList = selmeZoList1;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Hides the spinner shown in the constructor. onPostExecute already runs on the UI
            // thread, so runOnUiThread runs ListUpdateRunnable immediately.
            ConstantsPassword.selmeZoListActivity.pb_progress.setVisibility(View.GONE);
            ConstantsPassword.selmeZoListActivity.runOnUiThread(new ListUpdateRunnable(this));
        }
    }


    /**
     * Two independent checks. The selection count picks between the normal header and the
     * selection header. Comparing the selection size with the list size sets the select-all label.
     * Example: with 4 listed and 4 selected, it shows "Deselect All" and the checked icon; with 4
     * listed and 1 selected, it shows "Select All". With an empty list and no selection, 0 equals
     * 0, so it also shows "Deselect All".
     */
    public void refreshSelectionViews() {
        if (selectedSecureVideos.size() > 0){
            ll_select_all.setVisibility(View.VISIBLE);
            tv_video_folder_count.setVisibility(View.INVISIBLE);
            iv_add_new.setVisibility(View.GONE);
            tv_remove_from_vault.setVisibility(View.VISIBLE);
        }else {
            ll_select_all.setVisibility(View.GONE);
            tv_video_folder_count.setVisibility(View.VISIBLE);
            iv_add_new.setVisibility(View.VISIBLE);
            tv_remove_from_vault.setVisibility(View.GONE);
        }

        if (selectedSecureVideos.size() == selmeZoList.size()){
            tv_select_all.setText("Deselect All");
            iv_checked.setVisibility(View.VISIBLE);
            iv_check.setVisibility(View.GONE);
        }else {
            tv_select_all.setText("Select All");
            iv_checked.setVisibility(View.GONE);
            iv_check.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the selected vault videos into the directory given as strings[0]. A full-screen,
     * non-cancelable loader reports progress, and on finish the selection is cleared and the list
     * reloaded. Being an inner class, it works on this activity's selmeZoList11 and views.
     */
    public class MoveVideosTask extends AsyncTask<String, Integer, Void> {
        public Dialog dialog;
        public TextView tv_loader_header;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(SelmeZoListActivity.this);
            View view = LayoutInflater.from(SelmeZoListActivity.this).inflate(R.layout.dialog_loader, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(view);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Non-cancelable so the user cannot interact while files are being moved.
            dialog.setCancelable(false);
            tv_loader_header = view.findViewById(R.id.tv_loader_header);
            tv_loader_header.setText("Moving File To Public Directory.");
            dialog.show();
        }

        @Override
        public Void doInBackground(String... strings) {
            try {
                // Below API 30, each selected path and the target go to
                // ConstantsPassword.moveFileAndScan, and the count is published after each one.
                if (Build.VERSION.SDK_INT < 30) {
                    int count = 0;

                    for (VideoModel video : selectedSecureVideos) {
                        ConstantsPassword.moveFileAndScan(SelmeZoListActivity.this, strings[0], video.getVideoPath());
                        count++;
                        publishProgress(count);
                    }
                } else {

                    // From API 30, selected paths are matched against the mapped paths of the
                    // vault documents. Example: 2 selected out of 5 documents means 2 copies, with
                    // progress 1 then 2.
                    ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < selectedSecureVideos.size(); i++) {
                        paths.add(selectedSecureVideos.get(i).getVideoPath());
                    }


                    int count = 0;
                    for (int i = 0; i < selmeZoList11.size(); i++) {
                        File hiddenFile = FileUtil.getFileFromUri(SelmeZoListActivity.this, selmeZoList11.get(i).getUri());

                        if (paths.contains(hiddenFile.getAbsolutePath())) {
                            // Copies the document's bytes into the target under its document name
                            // and scans the copy.
                            copyAndScanFile(ConstantsPassword.selmeZoListActivity
                                    , selmeZoList11.get(i).getUri().toString(), selmeZoList11.get(i).getName(), strings[0]);
                            count++;
                            publishProgress(count);
                            // The source document is deleted after the copy, only when the copy
                            // has the same length. The old path is rescanned only when the delete
                            // succeeds, so the media store drops it.
                            if (new File(strings[0], selmeZoList11.get(i).getName()).length() == selmeZoList11.get(i).length()
                                    && selmeZoList11.get(i).delete()) {
                                MediaScannerConnection.scanFile(ConstantsPassword.selmeZoListActivity, new String[]{hiddenFile.getAbsolutePath()}, null, new MoveScanListener(this));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The total is the selection size when the update arrives, so the second of three
            // videos reads "Moving (2/3)".
            tv_loader_header.setText("Moving (" + values[0] + "/" + selectedSecureVideos.size() + ")");
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // The dismiss is guarded so a failure while closing the dialog cannot stop the
                // selection reset and reload that follow.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Through the static import, this replaces ConstantsPassword.selectedSecureVideos. The
            // header views are then reset to the empty selection before the reload starts.
            selectedSecureVideos = new ArrayList<>();
            refreshSelectionViews();
            new getSecureVideos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

}
