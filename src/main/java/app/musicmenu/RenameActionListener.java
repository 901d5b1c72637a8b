/*
 * Runs a bottom-sheet menu action. For music (kind 0) it builds a rename sheet with artwork, name
 * and duration, and an edit field filled with the name up to its last separator. Its OK button
 * hands that field to RenameMusicClickListener, and its cancel button only closes it. For any
 * other kind it opens the create-playlist dialog of app.media.PlaylistManager with the one video.
 * Both branches dismiss the original menu sheet.
 */
package app.musicmenu;

import android.app.Activity;
import android.content.ContentUris;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.util.ArrayList;
import java.util.Objects;

import app.adapters.VideoListAdapter;
import com.bumptech.glide.request.RequestOptions;
import app.media.PlaylistManager;
import app.media.VideoActions;
import app.playback.DismissSheetClickListener;
import app.playback.MusicDialogHelper;
import app.playback.RenameMusicClickListener;
import app.playback.BottomSheetDismissCallback;
import app.playback.EmptyClickListener;
import app.playback.SwitchDismissClickListener;
import app.runtime.support.StringDecryptor;

/** Bottom-sheet action listener with a kind discriminator: rename for music (kind 0), create playlist for videos. */
public final class RenameActionListener implements View.OnClickListener {
    /**
     * 0 casts owner and item to MusicListAdapter and MusicModel; any other value casts them to
     * VideoListAdapter and VideoModel.
     */
    public final int kind;
    public final Object owner, item;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public RenameActionListener(RecyclerView.Adapter owner, Object item, com.google.android.material.bottomsheet.BottomSheetDialog dialog, int kind) {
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
                Activity activity = adapter.activity;
                MusicPlayerMainActivity mainActivity = MusicDialogHelper.mainActivity;
                com.google.android.material.bottomsheet.BottomSheetDialog renameSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, R.style.jems_patityu);
                // Expanded state (3), no title bar (1), and full width by content height match the
                // other sheets built by these listeners.
                renameSheet.getBehavior().setState(3);
                renameSheet.requestWindowFeature(1);
                renameSheet.setContentView(R.layout.dialog_rename);
                renameSheet.getWindow().setLayout(-1, -2);
                renameSheet.getBehavior().addBottomSheetCallback(new BottomSheetDismissCallback(renameSheet));
                renameSheet.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SwitchDismissClickListener(renameSheet, 0));
                renameSheet.findViewById(R.id.rl_dont_close).setOnClickListener(EmptyClickListener.INSTANCE);
                RelativeLayout videoThumb = (RelativeLayout) renameSheet.findViewById(R.id.rl_video_thumb);
                RelativeLayout musicThumb = (RelativeLayout) renameSheet.findViewById(R.id.rl_music_thumb);
                // The layout is shared with videos: 8 (GONE) hides the video thumbnail and 0
                // (VISIBLE) shows the music one.
                videoThumb.setVisibility(8);
                musicThumb.setVisibility(0);
                TextView ok = (TextView) renameSheet.findViewById(R.id.tv_ok);
                TextView cancel = (TextView) renameSheet.findViewById(R.id.tv_cancel);
                // Despite their names, durationText receives the song name and durationValue the
                // duration.
                TextView durationText = (TextView) renameSheet.findViewById(R.id.tv_video_name);
                TextView durationValue = (TextView) renameSheet.findViewById(R.id.tv_video_duration);
                EditText rename = (EditText) renameSheet.findViewById(R.id.et_rename);
                ImageView thumb = (ImageView) renameSheet.findViewById(R.id.iv_music_thumb);
                VideoActions.applyNameFilter(rename, true);
                com.bumptech.glide.RequestManager manager = com.bumptech.glide.Glide.with(activity);
                // The artwork URI is built the same way as in the delete sheet: the song's image
                // id appended to a base content URI.
                Uri imageUri = ContentUris.withAppendedId(Uri.parse(StringDecryptor.decrypt(-103314475812706L)), music.getMusicImageUri());
                com.bumptech.glide.RequestBuilder<Drawable> glide = manager.asDrawable().load(imageUri).thumbnail(0.1f);
                RequestOptions options = new RequestOptions();
                options.centerCrop();
                glide.apply(options).into(thumb);
                durationText.setText(music.getMusicName());
                // Milliseconds are cut to whole seconds before formatting, so 215999 becomes 215.
                durationValue.setText(VideoActions.formatDuration((int) (music.getMusicDuration() / 1000L)));
                // The name must contain the separator string: otherwise lastIndexOf returns -1 and
                // substring(0, -1) throws StringIndexOutOfBoundsException.
                rename.setText(music.getMusicName().substring(0, music.getMusicName().lastIndexOf(StringDecryptor.decrypt(-101355970725730L))));
                // Nothing is renamed until OK is tapped; the listener gets the EditText itself,
                // not its current text.
                ok.setOnClickListener(new RenameMusicClickListener(rename, music, activity, renameSheet));
                cancel.setOnClickListener(new DismissSheetClickListener(renameSheet));
                renameSheet.show();
                // The rename sheet is shown before the menu sheet is dismissed, so the two are
                // separate dialogs.
                sheet.dismiss();
                return;
            default:
                VideoListAdapter vAdapter = (VideoListAdapter) owner;
                VideoModel video = (VideoModel) item;
                androidx.appcompat.app.AppCompatDialog vSheet = dialog;
                // Throws NullPointerException early if no adapter was given, before the dialog
                // opens.
                Objects.requireNonNull(vAdapter);
                ArrayList<VideoModel> one = new ArrayList<>();
                one.add(video);
                PlaylistManager.showCreatePlaylistDialog(vAdapter.activity, one);
                vSheet.dismiss();
        }
    }
}
