/*
 * Swaps a video's options sheet for a rename sheet for the same video. The rename sheet shows a
 * thumbnail, the current name, the duration, and an edit box prefilled with the name minus its
 * extension. OK goes to VideoRenameClickListener, which receives the edit box, the video, the
 * activity and the new sheet. Cancel just closes the rename sheet. The options sheet is dismissed
 * last, after the rename sheet has been shown or has failed to show.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.media.BottomSheetDismissOnHideCallback;
import app.listeners.NoOpClickListener2;
import app.media.VideoActions;
import app.media.VideoRenameClickListener;
import app.media.CloseSheetClickListener;
import app.dialogs.DialogLayoutHelper;
import app.musicmenu.DialogDismissListener;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

public final class RenameVideoListener implements View.OnClickListener {

    public final VideoListAdapter adapter;
    public final VideoModel video;
    public final BottomSheetDialog sheet;

    public RenameVideoListener(final VideoListAdapter videoListAdapter, final VideoModel videoModel, final BottomSheetDialog bottomSheetDialog) {
        this.adapter = videoListAdapter;
        this.video = videoModel;
        this.sheet = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoListAdapter videoListAdapter = this.adapter;
        VideoModel videoModel = this.video;
        AppCompatDialog moreDialog = this.sheet;
        final Activity activity = videoListAdapter.activity;
        MainActivity mainActivity = VideoActions.mainActivity;
        final BottomSheetDialog renameDialog = new BottomSheetDialog(activity, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(renameDialog, 3, 1, R.layout.dialog_rename).setLayout(-1, -2);
        renameDialog.getBehavior().addBottomSheetCallback(new BottomSheetDismissOnHideCallback(renameDialog));
        renameDialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new DialogDismissListener(renameDialog, 1));
        renameDialog.findViewById(R.id.rl_dont_close).setOnClickListener(NoOpClickListener2.instance);
        final TextView textView = (TextView) renameDialog.findViewById(R.id.tv_ok);
        final TextView textView2 = (TextView) renameDialog.findViewById(R.id.tv_cancel);
        final TextView textView3 = (TextView) renameDialog.findViewById(R.id.tv_video_name);
        final TextView textView4 = (TextView) renameDialog.findViewById(R.id.tv_video_duration);
        final EditText editText = (EditText) renameDialog.findViewById(R.id.et_rename);
        ImageView imageView = (ImageView) renameDialog.findViewById(R.id.iv_video_thumb);
        VideoActions.applyNameFilter(editText, true);
        // The thumbnail is decoded from the file path at 100x100.
        Glide.with(activity).load(videoModel.getVideoPath()).override(100, 100).into(imageView);
        textView3.setText(videoModel.getVideoName());
        // The duration is held in milliseconds and divided to whole seconds before formatting; for
        // example, 125500 becomes 125.
        textView4.setText(VideoActions.formatDuration((int) (videoModel.getVideoDuration() / 1000L)));
        // Prefill the name without its extension
        int dotIndex = videoModel.getVideoName().lastIndexOf(".");
        editText.setText(dotIndex >= 0 ? videoModel.getVideoName().substring(0, dotIndex) : videoModel.getVideoName());
        textView.setOnClickListener(new VideoRenameClickListener(editText, videoModel, activity, renameDialog));
        textView2.setOnClickListener(new CloseSheetClickListener(renameDialog));
        // A failure to show the sheet is swallowed, so the options sheet below is still dismissed.
        try {
            renameDialog.show();
        } catch (Exception unused) {
        }
        moreDialog.dismiss();
    }
}
