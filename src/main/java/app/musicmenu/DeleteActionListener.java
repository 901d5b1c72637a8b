/*
 * Runs the delete action from an item's bottom-sheet menu for music, and for videos shows an
 * interstitial ad that hands the video to an OpenCutterCallback. For music, one of three paths is
 * taken. In multi-select mode a remove dialog opens. Below API 30 a confirmation sheet is built
 * whose delete button does the deletion. From API 30 a DeleteMusicTask is started on whichever
 * screen is still alive. Every path ends by dismissing the menu sheet passed to the constructor.
 */
package app.musicmenu;

import android.app.Activity;
import android.content.ContentUris;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicSearchActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.util.ArrayList;
import java.util.Objects;

import app.adapters.OpenCutterCallback;
import app.adapters.VideoListAdapter;
import app.ads.InterstitialAdManager;
import com.bumptech.glide.request.RequestOptions;
import app.playback.BottomSheetHiddenCallback;
import app.playback.ConversionClickListener;
import app.playback.DeleteMusicFileClickListener;
import app.playback.HideSheetClickListener;
import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;
import app.playback.SheetCancelListener;
import app.runtime.support.StringDecryptor;

/** Bottom-sheet action listener for music (kind 0) and video items. */
public final class DeleteActionListener implements View.OnClickListener {
    /**
     * Any value other than 0 selects the video branch, and owner and item are cast to match it, so
     * a kind that does not fit the objects throws ClassCastException on the first click.
     */
    public final int kind;
    public final Object owner, item;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DeleteActionListener(RecyclerView.Adapter owner, Object item, com.google.android.material.bottomsheet.BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0:
                MusicListAdapter adapter = (MusicListAdapter) owner;
                MusicModel music = (MusicModel) item;
                androidx.appcompat.app.AppCompatDialog sheet = dialog;
                // This path reads typeName from MusicDialogHelper.playlistFolderListActivity, so
                // that static must be set whenever the adapter is in multi-select mode.
                if (adapter.multiSelect) {
                    PlaylistManager.showRemoveDialog(adapter.activity, MusicDialogHelper.playlistFolderListActivity.typeName, music);
                } else if (Build.VERSION.SDK_INT < 30) {
                    Activity activity = adapter.activity;
                    MusicPlayerMainActivity mainActivity = MusicDialogHelper.mainActivity;
                    com.google.android.material.bottomsheet.BottomSheetDialog deleteSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, R.style.jems_patityu);
                    // 3 is BottomSheetBehavior.STATE_EXPANDED, requestWindowFeature(1) is
                    // Window.FEATURE_NO_TITLE, and setLayout(-1, -2) gives full width and content
                    // height.
                    deleteSheet.getBehavior().setState(3);
                    deleteSheet.requestWindowFeature(1);
                    deleteSheet.setContentView(R.layout.dialog_music_delete);
                    deleteSheet.getWindow().setLayout(-1, -2);
                    deleteSheet.getBehavior().addBottomSheetCallback(new BottomSheetHiddenCallback(deleteSheet));
                    deleteSheet.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetCancelListener(deleteSheet, 1));
                    deleteSheet.findViewById(R.id.rl_dont_close).setOnClickListener(ConversionClickListener.MAIN);
                    ImageView thumb = (ImageView) deleteSheet.findViewById(R.id.iv_video_thumb);
                    TextView name = (TextView) deleteSheet.findViewById(R.id.tv_video_name);
                    TextView cancel = (TextView) deleteSheet.findViewById(R.id.tv_cancel);
                    TextView delete = (TextView) deleteSheet.findViewById(R.id.tv_delete);
                    // The artwork URI is a base content URI with music.getMusicImageUri() appended
                    // as the numeric id; thumbnail(0.1f) first shows a copy at a tenth of the
                    // size.
                    com.bumptech.glide.RequestBuilder<Drawable> glide = com.bumptech.glide.Glide.with(activity).load(ContentUris.withAppendedId(Uri.parse(StringDecryptor.decrypt(-101334495889250L)), music.getMusicImageUri()).toString()).thumbnail(0.1f);
                    RequestOptions options = new RequestOptions();
                    options.centerCrop();
                    glide.apply(options).into(thumb);
                    name.setText(music.getMusicName());
                    delete.setOnClickListener(new DeleteMusicFileClickListener(music, activity, deleteSheet));
                    cancel.setOnClickListener(new HideSheetClickListener(deleteSheet));
                    deleteSheet.show();
                } else {
                    // The DeleteMusicTask constructors take a list, so the single song is wrapped
                    // in a one-item list.
                    ArrayList<MusicModel> one = new ArrayList<>();
                    one.add(music);
                    Activity playlist = MusicDialogHelper.playlistFolderListActivity;
                    // Task choice: the playlist screen if it exists, is not destroyed and is not
                    // paused; otherwise the search screen if it exists and is not destroyed;
                    // otherwise the main screen.
                    if (playlist == null || playlist.isDestroyed() || MusicDialogHelper.playlistFolderListActivity.paused) {
                        Activity search = MusicDialogHelper.musicSearchActivity;
                        if (search == null || search.isDestroyed()) {
                            new MusicPlayerMainActivity.DeleteMusicTask(one).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            new MusicSearchActivity.DeleteMusicTask(one).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                    } else {
                        new MusicPlaylistFolderListActivity.DeleteMusicTask(one).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                }
                // The confirmation sheet is a separate dialog that stays open; only the menu sheet
                // that launched the action closes here.
                sheet.dismiss();
                return;
            default:
                VideoListAdapter vAdapter = (VideoListAdapter) owner;
                VideoModel video = (VideoModel) item;
                androidx.appcompat.app.AppCompatDialog vSheet = dialog;
                // Fails fast with a NullPointerException if the adapter is missing, before the ad
                // manager is called.
                Objects.requireNonNull(vAdapter);
                // The menu sheet is dismissed right after showAd returns, so it closes whether or
                // not the ad has finished.
                InterstitialAdManager.getInstance().showAd(vAdapter.activity, new OpenCutterCallback(vAdapter, video));
                vSheet.dismiss();
        }
    }
}
