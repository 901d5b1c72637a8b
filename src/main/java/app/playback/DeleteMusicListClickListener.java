/*
 * Deletes every song in the given list when clicked. On API 30 and above the work is handed to a
 * background task of the main activity; below that, each file is deleted here and the list is then
 * rescanned. The sheet closes right away on both paths without waiting for the task.
 */
package app.playback;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

import java.io.File;
import java.util.ArrayList;

public class DeleteMusicListClickListener implements View.OnClickListener {
    public final ArrayList musicList;
    public final Activity activity;
    public final BottomSheetDialog bottomSheet;

    public DeleteMusicListClickListener(ArrayList musicList, Activity activity, BottomSheetDialog bottomSheet) {
        this.musicList = musicList;
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            new MusicPlayerMainActivity.DeleteMusicTask(musicList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            // Each element is cast to MusicModel, so the list must hold only songs; the result of
            // delete is not checked, so the rescan covers the whole list.
            for (int i = 0; i < musicList.size(); i++) {
                File file = new File(((MusicModel) musicList.get(i)).getMusicPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            MusicDialogHelper.rescanMusicFiles(activity, musicList);
        }
        bottomSheet.dismiss();
    }
}
