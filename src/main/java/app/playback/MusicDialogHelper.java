/*
 * Holds the player's shared static state and builds its bottom-sheet and sleep-timer dialogs. The
 * static lists, sort settings and screen references are read and written across screens: delete,
 * sort and file-replacement paths change the track data and then ask registered screens to
 * refresh. Deleting goes from showDeleteDialog through rescanMusicFiles, which rescans each path,
 * reloads the library in the background and prunes playlists. updateMusicFile moves a track from
 * one path to another in the shared list, the stored playlists and the open search results.
 * Screens must store themselves in these fields before they can be refreshed; rescanMusicFiles and
 * updateMusicFile skip a null or destroyed one.
 */
package app.playback;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shawnlin.numberpicker.NumberPicker;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.AddToMusicPlaylistActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicSearchActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.AlbumFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.ArtistFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.MusicFolderFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.MusicListFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;
import com.zendenex.mp3musicplayer.R;

import app.listeners.ActionClickListener5;
import app.media.VideoActions;
import app.musicmenu.DialogDismissClickListener;
import app.musicmenu.DismissOrOpenListener;
import app.musicmenu.SheetActionListener;
import app.runtime.support.StringDecryptor;
import app.dialogs.DialogLayoutHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class MusicDialogHelper {

    /**
     * Shared track list; updateMusicFile replaces entries in it by path, and SortMusicTask sorts
     * it in place.
     */
    public static ArrayList<MusicModel> musicList = new ArrayList<>();
    public static ArrayList<MusicModel> selectedMusicList = new ArrayList<>();

    /**
     * Holds at most one countdown: showSleepTimerDialog cancels the previous one before storing a
     * new one, and the off switch cancels it.
     */
    public static CountDownTimer sleepTimer;
    public static Toast toast;
    /**
     * Screen references stored here by the screens; SortMusicTask reads mainActivity.progressBar
     * directly, so mainActivity must be set before that task runs.
     */
    public static MusicPlayerMainActivity mainActivity;
    public static MusicListFragment musicListFragment;
    public static MusicFolderFragment musicFolderFragment;
    public static AlbumFragment albumFragment;
    public static ArtistFragment artistFragment;
    /**
     * Sort key that sortMusicList compares against four StringDecryptor strings; a value matching
     * none of them leaves the list in its current order.
     */
    public static String sortBy = StringDecryptor.decrypt(-103765447378786L);
    public static String defaultFolder = StringDecryptor.decrypt(-103735382607714L);
    public static MusicPlaylistFolderListActivity playlistFolderListActivity;
    public static ArrayList<MusicModel> selectedMusic = new ArrayList<>();
    public static int selectedIndex = -1;
    public static String playMode = StringDecryptor.decrypt(-103885706463074L);
    public static MusicPlaylistActivity playlistActivity;
    public static AddToMusicPlaylistActivity addToPlaylistActivity;
    public static MusicPlayerActivity musicPlayerActivity;
    public static MusicSearchActivity musicSearchActivity;
    public static boolean musicLoading = true;
    public static Equalizer equalizer;
    public static boolean equalizerEnabled = false;


    /**
     * Rescans each given path, then reloads the whole library in the background instead of
     * patching musicList, refreshes the playlist folder screen if alive and prunes playlist
     * entries; showDeleteDialog calls it after removing files.
     */
    public static void rescanMusicFiles(Activity activity,ArrayList<MusicModel> musicModels){
        for(MusicModel musicModel : musicModels){
            // getMusicPath must not be null here, since new File(null) throws
            // NullPointerException.
            String[] file_paths = {new File(musicModel.getMusicPath()).getAbsolutePath()};
            // scanFile returns before the scan finishes and the empty callback ignores the result,
            // so the reload below does not wait for these scans.
            MediaScannerConnection.scanFile(activity,file_paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        }

        MusicPlayerMainActivity.LoadMusicTask loadMusicTask = new MusicPlayerMainActivity.LoadMusicTask(activity);
        // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        loadMusicTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // A failure while refreshing that screen is printed and does not stop the playlist pruning
        // below.
        try {
            if (playlistFolderListActivity != null && !playlistFolderListActivity.isDestroyed()) {
                playlistFolderListActivity.refreshMusicList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on the calling thread right after the load task has been started, not after it
        // finishes.
        PlaylistManager.removeMissingSongs(activity);
    }

    /**
     * Asks to confirm deleting the given tracks' files; confirming deletes each file that exists,
     * rescans through rescanMusicFiles and closes the sheet, while cancel only closes it.
     */
    public static void showDeleteDialog(final Activity activity, final ArrayList<MusicModel> musicModels) {

        final BottomSheetDialog sheetDialog;
        sheetDialog = new BottomSheetDialog(activity, R.style.jems_patityu);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the content.
        DialogLayoutHelper.prepareWindow(sheetDialog, 3, 1, R.layout.dialog_delete).setLayout(-1, -2);
        sheetDialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float f) {
            }

            @Override
            public void onStateChanged(View view, int i) {
                // 4 and 5 are BottomSheetBehavior.STATE_COLLAPSED and STATE_HIDDEN, so dragging
                // the sheet down to either closes the dialog; the other two sheets below use the
                // same rule.
                if (i == 4 || i == 5) {
                    sheetDialog.dismiss();
                }
            }
        });
        sheetDialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new ActionClickListener5(sheetDialog, 3));
        sheetDialog.findViewById(R.id.rl_dont_close).setOnClickListener(EmptyClickListener.INSTANCE);
        LinearLayout llViewPatiyu = sheetDialog.findViewById(R.id.ll_view);
        LinearLayout llPatiyu = sheetDialog.findViewById(R.id.ll_patiyu);
        TextView tvCancel = sheetDialog.findViewById(R.id.tv_cancel);
        TextView tvDelete = sheetDialog.findViewById(R.id.tv_delete);
        TextView tvText = sheetDialog.findViewById(R.id.tv_sub_text);

        // The cast assumes ll_patiyu sits inside a RelativeLayout, since getLayoutParams returns
        // the parent's params type; any other parent throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llPatiyu.getLayoutParams();
        params.width = -1;
        params.height = -2;
        llPatiyu.setLayoutParams(params);
        // GONE, unlike INVISIBLE, also removes the space ll_view would take.
        llViewPatiyu.setVisibility(View.GONE);
        tvText.setText(StringDecryptor.decrypt(-103086842546018L));
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paths whose file is already missing are skipped; every model, deleted or not,
                // still goes to the rescan below.
                for (int i = 0; i < musicModels.size(); i++) {
                    File file = new File(musicModels.get(i).getMusicPath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // Runs even when nothing was deleted, for example with an empty list, so the
                // library still reloads.
                MusicDialogHelper.rescanMusicFiles(activity, musicModels);
                sheetDialog.dismiss();

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sheetDialog.dismiss();
            }
        });


        sheetDialog.show();
    }


    /**
     * Options sheet for the track list: the network-stream row is hidden, the select-all label is
     * chosen from list sizes, and each other row gets a listener built from the activity and this
     * sheet.
     */
    public static void showMoreOptionsDialog(final Activity activity,
                                             final ArrayList<MusicModel> musicModels) {


        final BottomSheetDialog sheetDialog;
        sheetDialog = new BottomSheetDialog(activity, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(sheetDialog, 3, 1, R.layout.dialog_music_more_options).setLayout(-1, -2);
        sheetDialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float f) {
            }

            @Override
            public void onStateChanged(View view, int i) {
                if (i == 4 || i == 5) {
                    sheetDialog.dismiss();
                }
            }
        });
        sheetDialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new DialogDismissClickListener(sheetDialog, 1));
        sheetDialog.findViewById(R.id.rl_dont_close).setOnClickListener(DismissOrOpenListener.CLOSE_LISTENER);
        LinearLayout llNetworkStream = sheetDialog.findViewById(R.id.ll_network_stream);
        LinearLayout llSecuredFolder = sheetDialog.findViewById(R.id.ll_secure_folder);
        LinearLayout llPlaylist = sheetDialog.findViewById(R.id.ll_playlist);
        LinearLayout llRefresh = sheetDialog.findViewById(R.id.ll_refresh);
        LinearLayout llSelectAll = sheetDialog.findViewById(R.id.ll_select_all);
        LinearLayout llSetting = sheetDialog.findViewById(R.id.ll_setting);
        TextView tvSelectAll = sheetDialog.findViewById(R.id.tv_select_all);

        // INVISIBLE hides the row but keeps its space in the layout, unlike GONE.
        llNetworkStream.setVisibility(View.INVISIBLE);
        // Compares sizes only: the label switches when the passed list is non-empty and has as
        // many entries as selectedMusicList, whatever their contents.
        if(musicModels.size() != 0 && selectedMusicList.size() == musicModels.size())
        {
            tvSelectAll.setText(StringDecryptor.decrypt(-102154834642786L));
        }

        //open setting
        llSetting.setOnClickListener(new OpenSettingsListener(activity, sheetDialog));
        llSecuredFolder.setOnClickListener(new ClearPasswordListener(activity, sheetDialog));
        //playlist list
        llPlaylist.setOnClickListener(new SheetActionListener(activity, sheetDialog, 1));
        //refresh list
        llRefresh.setOnClickListener(new SheetCloseClickListener(activity, sheetDialog));
        //select all
        llSelectAll.setOnClickListener(new MultiActionListener(musicModels, activity, sheetDialog, 0));
        sheetDialog.show();
    }

    /**
     * Sheet showing how many tracks were passed and their total size and duration; cancel only
     * closes it.
     */
    public static void showSelectedInfoDialog(final Activity activity, final ArrayList<MusicModel> musicModels) {

        final BottomSheetDialog sheetDialog;
        sheetDialog = new BottomSheetDialog(activity, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(sheetDialog, 3, 1, R.layout.dialog_selectedlist_information).setLayout(-1, -2);
        sheetDialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float f) {
            }

            @Override
            public void onStateChanged(View view, int i) {
                if (i == 4 || i == 5) {
                    sheetDialog.dismiss();
                }
            }
        });
        sheetDialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetRefreshListener(sheetDialog, 1));
        sheetDialog.findViewById(R.id.rl_dont_close).setOnClickListener(MusicListListener.MAIN);

        TextView tvVideoCount = sheetDialog.findViewById(R.id.tv_video_count);
        TextView tvCancel = sheetDialog.findViewById(R.id.tv_cancel);
        TextView tvTotalSize = sheetDialog.findViewById(R.id.tv_total_size);
        TextView tvTotalDuration = sheetDialog.findViewById(R.id.tv_total_duration);
        TextView tvTotalHeader = sheetDialog.findViewById(R.id.tv_total_video_header);


        tvTotalHeader.setText(StringDecryptor.decrypt(-102953698559842L));
        // The count is the full list size, including entries that the totals below skip because
        // their path is null.
        tvVideoCount.setText(musicModels.size() + StringDecryptor.decrypt(-103035302938466L));


        long totalDuration = 0;
        long totalSize = 0;
        // Entries with a null path add neither size nor duration; File.length() gives 0 for a file
        // that no longer exists, so such a track adds its duration but no size.
        for (int i = 0; i < musicModels.size(); i++) {
            if (musicModels.get(i).getMusicPath() != null) {
                File file = new File(musicModels.get(i).getMusicPath());
                totalSize = totalSize + file.length();
                totalDuration = (totalDuration + musicModels.get(i).getMusicDuration());
            }
        }
        // The summed durations are divided by 1000 and narrowed to int before formatting: three
        // tracks of 200000 each give 600000 / 1000 = 600.
        tvTotalDuration.setText(VideoActions.formatDuration((int) (totalDuration / 1000)));
        // The size appears twice: formatted by formatFileSize, then as the raw byte count between
        // two StringDecryptor strings.
        tvTotalSize.setText(VideoActions.formatFileSize(totalSize) + StringDecryptor.decrypt(-103134087186274L) + totalSize + StringDecryptor.decrypt(-103116907317090L));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sheetDialog.dismiss();
            }
        });


        sheetDialog.show();
    }


    /**
     * Finds the media-store audio row whose selection argument is the file's absolute path and
     * returns its content URI, or null when the file does not exist or no row matches. Only the
     * first row is used: one column's value is read as a string, parsed as a long and appended to
     * EXTERNAL_CONTENT_URI, so a value of 42 yields that URI followed by /42. Long.parseLong
     * throws NumberFormatException if the value is not a number.
     */
    public static Uri getMediaUri(Activity activity, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            String str = StringDecryptor.decrypt(-101437575104354L);
            Cursor query = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{StringDecryptor.decrypt(-101549244254050L), StringDecryptor.decrypt(-101532064384866L)},
                    str + StringDecryptor.decrypt(-101506294581090L),
                    new String[]{file.getAbsolutePath()},
                    null);
            // The cursor is closed on both the match and the no-match path before returning.
            if (query != null && query.moveToNext()) {
                long parseLong = Long.parseLong(query.getString(query.getColumnIndex(StringDecryptor.decrypt(-101622258698082L))));
                query.close();
                Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                return ContentUris.withAppendedId(contentUri, parseLong);
            }
            if (query != null) {
                query.close();
            }
            return null;
        }
        return null;
    }


    /**
     * Looks up each path with getMediaUri, one query per path, keeping input order and dropping
     * paths with no URI, so three paths with one missing file give two URIs.
     */
    public static ArrayList<Uri> getMediaUris(Activity activity, ArrayList<String> filePaths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String filePath : filePaths) {
            Uri uri = getMediaUri(activity, filePath);
            if (uri != null) {
                uris.add(uri);
            }
        }
        return uris;
    }

    /**
     * Sleep-timer state kept across openings of the dialog: while the flag is set the off switch
     * is shown and the pickers are set back to the stored hours and minutes.
     */
    public static boolean sleepTimerSet = false;
    public static int timerHours;
    public static int timerMinutes;
    /**
     * Derived from the pickers when OK is pressed; reset to 0 by the off switch.
     */
    public static long timerMillis = 0;
    /**
     * Replaced on each showSleepTimerDialog call; the click handlers read this field when clicked,
     * so they act on the dialog created last.
     */
    public static Dialog sleepTimerDialog;

    /**
     * Full-screen dialog with hour and minute pickers: OK starts a fresh countdown from the chosen
     * time, the on-switch (shown only while a timer is set) cancels it, and the outer area closes
     * without changing anything.
     */
    public static void showSleepTimerDialog(final Context context) {


        sleepTimerDialog = new Dialog(context, R.style.portraitDialogAnim);
        // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView, otherwise
        // requestWindowFeature throws.
        sleepTimerDialog.requestWindowFeature(1);
        // A transparent background and MATCH_PARENT on both axes let the layout fill the screen.
        sleepTimerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        sleepTimerDialog.setContentView(R.layout.dialog_sleep_timer);
        sleepTimerDialog.getWindow().setLayout(-1, -1);
        sleepTimerDialog.setCancelable(true);
        TextView tvOk = sleepTimerDialog.findViewById(R.id.tv_ok);
        ImageView ivOnSwitch = sleepTimerDialog.findViewById(R.id.iv_on_switch);
        final NumberPicker npMinutes = sleepTimerDialog.findViewById(R.id.np_minutes);
        final NumberPicker npHours = sleepTimerDialog.findViewById(R.id.np_hours);
        LinearLayout llSleepTimerDialog = sleepTimerDialog.findViewById(R.id.ll_sleep_timer_dialog);
        // Giving the inner layout a do-nothing listener makes it clickable, so taps on it are
        // consumed here.
        llSleepTimerDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        LinearLayout llSleepTimerDialogcancel = sleepTimerDialog.findViewById(R.id.ll_sleep_timer_dialog_cancel);
        // The outer area closes the dialog and leaves the timer state untouched.
        llSleepTimerDialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sleepTimerDialog.dismiss();
            }
        });

        npMinutes.setTypeface(ResourcesCompat.getFont(context, R.font.lato_bold));
        npHours.setTypeface(ResourcesCompat.getFont(context, R.font.lato_bold));

        // The pickers show the last confirmed time only while a timer is set; otherwise they keep
        // their initial values.
        if (sleepTimerSet) {
            ivOnSwitch.setVisibility(View.VISIBLE);
            npHours.setValue(timerHours);
            npMinutes.setValue(timerMinutes);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sleepTimerSet = true;
                timerHours = npHours.getValue();
                timerMinutes = npMinutes.getValue();
                // Hours and minutes to milliseconds in long arithmetic: 1 h 30 min gives (60 + 30)
                // × 60 × 1000 = 5400000; both pickers at 0 give 0.
                timerMillis = ((timerHours * 60L) + timerMinutes) * 60L * 1000L;
                Context context1 = context;


                // The old countdown is cancelled before its reference is overwritten; otherwise it
                // would keep running alongside the new one.
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                }
                sleepTimer = new SleepTimer(timerMillis, 1000, context1);
                sleepTimer.start();
                sleepTimerDialog.dismiss();
            }
        });

        ivOnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching off clears the flag and the total, so the next opening neither shows
                // the switch nor restores the pickers; timerHours and timerMinutes keep their old
                // values.
                ivOnSwitch.setVisibility(View.GONE);
                sleepTimerSet = false;
                timerMillis = 0;
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                }

                sleepTimerDialog.dismiss();
            }
        });
        sleepTimerDialog.show();
    }

    /**
     * Shares the given tracks' files through a chooser: each path becomes a FileProvider content
     * URI under one authority, and the whole list is sent as a single parcelable-list extra.
     */
    public static void shareMusic(final Context context, ArrayList<MusicModel> musicModels) {
        ArrayList<String> arrayList = new ArrayList<>();
        Intent intent = new Intent();
        intent.setAction(StringDecryptor.decrypt(-101605078828898L));
        intent.setType(StringDecryptor.decrypt(-101725337913186L));
        final ArrayList<Uri> arrayList2 = new ArrayList<>();
        for (int i = 0; i < musicModels.size(); i++) {
            arrayList.add(musicModels.get(i).getMusicPath());
        }
        // Every path is converted with no existence check; getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        Iterator<String> it = arrayList.iterator();
        while (it.hasNext()) {
            File file = new File(it.next());
            // The authority is two StringDecryptor strings joined and must equal a FileProvider
            // authority declared by the app.
            Uri uri = FileProvider.getUriForFile(context, StringDecryptor.decrypt(-101828417128290L) + StringDecryptor.decrypt(-101957266147170L), file);
            arrayList2.add(uri);
        }
        intent.putParcelableArrayListExtra(StringDecryptor.decrypt(-101914316474210L), arrayList2);
        // An empty list still opens the chooser, with an empty list extra.
        context.startActivity(Intent.createChooser(intent, StringDecryptor.decrypt(-102068935296866L)));
    }


    /**
     * Sorts musicList off the UI thread using the static sortBy and sortAscending, showing
     * mainActivity's progress bar from onPreExecute until onPostExecute.
     */
    public static class SortMusicTask extends AsyncTask<Void, Void, Void> {
        /**
         * Used to reach the UI thread from doInBackground.
         */
        public Activity activity;
        public SortMusicTask(Activity activity, String sortOrder) {
            this.activity = activity;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // sortMusicList sorts in place, so musicList keeps the same object and any screen
            // holding it sees the new order.
            ArrayList<MusicModel> arrayList = musicList;
            sortMusicList(arrayList);
            musicList = arrayList;
            // The snapshot task is queued to the UI thread with this task, since doInBackground
            // runs on a worker thread.
            activity.runOnUiThread(new QueueSnapshotTask(this));
            return null;
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground; mainActivity must be set, or this
            // throws NullPointerException.
            MusicDialogHelper.mainActivity.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            MusicDialogHelper.mainActivity.progressBar.setVisibility(View.GONE);
            super.onPostExecute(aVoid);
        }
    }


    /**
     * Read after each sort: false makes sortMusicList reverse its result.
     */
    public static boolean sortAscending = true;

    /**
     * Sorts the list in place by sortBy, checked in turn against four StringDecryptor strings for
     * file name ignoring case, file size, last-modified time and stored duration; a key matching
     * none leaves the order untouched, and the same list is returned.
     */
    public static ArrayList<MusicModel> sortMusicList(ArrayList<MusicModel> videoModels) {
        if (sortBy.equals(StringDecryptor.decrypt(-104680275412834L))) {
            Collections.sort(videoModels, new Comparator<MusicModel>() {
                @Override
                public int compare(MusicModel o1, MusicModel o2) {
                    // Only the file name is compared, not the folder: b.mp3, A.mp3, c.mp3 become
                    // A.mp3, b.mp3, c.mp3.
                    return new File(o1.getMusicPath()).getName().compareToIgnoreCase(
                                    new File(o2.getMusicPath()).getName());
                        }
            });
        } else if (sortBy.equals(StringDecryptor.decrypt(-104667390510946L))) {
            Collections.sort(videoModels, new Comparator<MusicModel>() {
                @Override
                public int compare(MusicModel o1, MusicModel o2) {
                    // Sizes are read from disk at each comparison; a missing file has length 0 and
                    // sorts first in ascending order.
                    return Long.compare(new File(o1.getMusicPath()).length(),
                            new File(o2.getMusicPath()).length());
                }
            });
        } else if (sortBy.equals(StringDecryptor.decrypt(-104774764693346L))){
            Collections.sort(videoModels, new Comparator<MusicModel>() {
                @Override
                public int compare(MusicModel o1, MusicModel o2) {
                    // lastModified returns 0 for a missing file, which places it first in
                    // ascending order.
                    return Long.compare(new File(o1.getMusicPath()).lastModified(),
                            new File(o2.getMusicPath()).lastModified());
                }

            });
        } else if (sortBy.equals(StringDecryptor.decrypt(-104761879791458L))) {
            Collections.sort(videoModels, new Comparator<MusicModel>() {
                @Override
                public int compare(MusicModel o1, MusicModel o2) {
                    // Uses the duration stored in each model, not anything read from the file.
                    return Long.compare(o1.getMusicDuration(),
                            o2.getMusicDuration());
                }
            });
        }
        // Descending order is the ascending result reversed; Collections.sort is stable, so equal
        // items keep their order until this reversal flips it, and a list left unsorted by an
        // unknown key is reversed too.
        if (!sortAscending) {
            Collections.reverse(videoModels);
        }
        return videoModels;
    }

    /**
     * Moves a track from musicModel's path to selectedFile in every place it is kept: the shared
     * list, the main screen's fragments, the stored playlists and open search results. Each match
     * is replaced by a new model taking path, name and size from selectedFile and the remaining
     * fields from the old data.
     */
    public static void updateMusicFile(Context context, MusicModel musicModel, File selectedFile) {

        for (int i = 0; i < musicList.size(); i++) {
            // Every entry with the old path is replaced, not only the first; here the old model's
            // last-modified date is kept, while the playlist and search copies below take it from
            // selectedFile.
            if (musicList.get(i).getMusicPath().equals(musicModel.getMusicPath())) {
                MusicModel newMusic = new MusicModel();
                newMusic.setMusicPath(selectedFile.getAbsolutePath());
                newMusic.setMusicName(selectedFile.getName());
                newMusic.setMusicSize(selectedFile.length());
                newMusic.setMusicDuration(musicModel.getMusicDuration());
                newMusic.setMusicArtist(musicModel.getMusicArtist());
                newMusic.setMusicAlbum(musicModel.getMusicAlbum());
                newMusic.setMusicImageUri(musicModel.getMusicImageUri());
                newMusic.setMusicLastModifiedDate(musicModel.getMusicLastModifiedDate());
                musicList.set(i, newMusic);
            }
        }

        // Fragments are refreshed only while the main activity is alive, and each one only if it
        // has been stored.
        if (mainActivity != null && !mainActivity.isDestroyed()) {
            if (musicListFragment != null) {
                musicListFragment.refreshMusicList();
            }
            if (musicFolderFragment != null) {
                musicFolderFragment.loadFolders();
            }
            if (albumFragment != null) {
                albumFragment.loadAlbums();
            }
            if (artistFragment != null) {
                artistFragment.loadArtists();
            }
        }


        // Playlists are reloaded from storage first, so the replacements below apply to the saved
        // state that savePlaylists then writes back.
        PlaylistManager.loadPlaylists(context);


        for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
            // Each playlist entry holds a single track; entries with a null path are skipped, and
            // a match keeps its playlist name with the new track model.
            if (PlaylistManager.playlists.get(i).getMusicModel().getMusicPath() != null
                    && PlaylistManager.playlists.get(i).getMusicModel().getMusicPath().equals(musicModel.getMusicPath())) {
                MusicPlayListModel playListModel = new MusicPlayListModel();
                MusicModel musicModel1 = new MusicModel();
                musicModel1.setMusicPath(selectedFile.getAbsolutePath());
                musicModel1.setMusicName(selectedFile.getName());
                musicModel1.setMusicSize(selectedFile.length());
                musicModel1.setMusicLastModifiedDate(selectedFile.lastModified());
                musicModel1.setMusicDuration(musicModel.getMusicDuration());
                musicModel1.setMusicImageUri(musicModel.getMusicImageUri());
                musicModel1.setMusicAlbum(musicModel.getMusicAlbum());
                musicModel1.setMusicArtist(musicModel.getMusicArtist());
                playListModel.setPlaylistName(PlaylistManager.playlists.get(i).getPlaylistName());
                playListModel.setMusicModel(musicModel1);
                PlaylistManager.playlists.set(i, playListModel);
            }
        }
        PlaylistManager.savePlaylists(context);

        if (playlistFolderListActivity != null && !playlistFolderListActivity.isDestroyed()) {
            playlistFolderListActivity.refreshMusicList();
        }

        if (musicSearchActivity != null && !musicSearchActivity.isDestroyed()) {
            MusicSearchActivity musicSearchActivity1 = musicSearchActivity;

            // Search results keep their own duration, album, image and artist; only path, name,
            // size and date come from selectedFile.
            for (int i = 0; i < musicSearchActivity1.searchResults.size(); i++) {
                if (musicModel.getMusicPath().equals(musicSearchActivity1.searchResults.get(i).getMusicPath())) {
                    MusicModel videoModel1 = new MusicModel();
                    videoModel1.setMusicPath(selectedFile.getAbsolutePath());
                    videoModel1.setMusicName(selectedFile.getName());
                    videoModel1.setMusicDuration(musicSearchActivity1.searchResults.get(i).getMusicDuration());
                    videoModel1.setMusicSize(selectedFile.length());
                    videoModel1.setMusicLastModifiedDate(selectedFile.lastModified());
                    videoModel1.setMusicAlbum(musicSearchActivity1.searchResults.get(i).getMusicAlbum());
                    videoModel1.setMusicImageUri(musicSearchActivity1.searchResults.get(i).getMusicImageUri());
                    videoModel1.setMusicArtist(musicSearchActivity1.searchResults.get(i).getMusicArtist());
                    musicSearchActivity1.searchResults.set(i, videoModel1);
                }
            }
            musicSearchActivity1.searchAdapter.setMusicList(musicSearchActivity1.searchResults);
            // The query typed in the screen applies again, on a copy (the filter refills the list it
            // is given in place, which must not shrink searchResults).
            musicSearchActivity1.searchAdapter.setMusicList(new ArrayList<>(musicSearchActivity1.searchResults));
            musicSearchActivity1.searchAdapter.getFilter().filter(musicSearchActivity1.searchInput.getText().toString());
        }

    }

}
