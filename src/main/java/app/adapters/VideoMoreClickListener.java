/*
 * Builds and shows the options bottom sheet for one video from a VideoListAdapter row. The header
 * shows the video's thumbnail, name and duration, and the delete entry is relabeled when the
 * adapter is removable. Each option row gets its own listener object, which receives the adapter,
 * the video or the row position, and the sheet so it can close it. The sheet is shown only after
 * every listener is attached.
 */
package app.adapters;

import app.handlers.VideoClickAction;
import app.dialogs.DialogLayoutHelper;
import app.media.VideoActions;
import app.musicmenu.InfoActionListener;
import app.musicmenu.RenameActionListener;
import app.musicmenu.PlaylistActionListener;
import app.musicmenu.DeleteActionListener;
import app.playback.MultiActionListener;
import app.playback.SheetActionListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.util.Objects;

public class VideoMoreClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    /**
     * The adapter position at bind time. Of the options, only the background-play listener
     * receives it.
     */
    public final int position;
    public final VideoModel video;

    public VideoMoreClickListener(VideoListAdapter videoListAdapter, VideoModel videoModel, int i) {
        this.adapter = videoListAdapter;
        this.video = videoModel;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        VideoListAdapter videoListAdapter = this.adapter;
        final VideoModel videoModel = this.video;
        final int i = this.position;
        // Throws NullPointerException at once if the adapter is null, before any dialog is built.
        Objects.requireNonNull(videoListAdapter);
        final BottomSheetDialog dialog = new BottomSheetDialog(videoListAdapter.activity, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(dialog, 3, 1, R.layout.dialog_video_more).setLayout(-1, -2);
        // Bottom-sheet state changes, such as a drag down, are reported to
        // BottomSheetDismissCallback along with the adapter and this dialog.
        dialog.getBehavior().addBottomSheetCallback(new BottomSheetDismissCallback(videoListAdapter, dialog));
        dialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetActionListener(dialog, 0));
        dialog.findViewById(R.id.rl_dont_close).setOnClickListener(VideoClickAction.VIDEO_NOOP);
        final LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.ll_info);
        final LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.ll_background_play);
        final LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.ll_add_to_playlist);
        final LinearLayout linearLayout4 = (LinearLayout) dialog.findViewById(R.id.ll_share);
        final LinearLayout linearLayout5 = (LinearLayout) dialog.findViewById(R.id.ll_trim_video);
        final LinearLayout linearLayout6 = (LinearLayout) dialog.findViewById(R.id.ll_delete);
        final LinearLayout linearLayout7 = (LinearLayout) dialog.findViewById(R.id.ll_convert_to_mp3);
        final LinearLayout linearLayout8 = (LinearLayout) dialog.findViewById(R.id.ll_rename);
        final LinearLayout linearLayout9 = (LinearLayout) dialog.findViewById(R.id.ll_lock_file);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_delete);
        final TextView textView2 = (TextView) dialog.findViewById(R.id.tv_name);
        final TextView textView3 = (TextView) dialog.findViewById(R.id.tv_duration);
        final ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_video_thumb);
        // Unlike the list rows, the header thumbnail is loaded without a size override.
        Glide.with(videoListAdapter.activity).load(videoModel.getVideoPath()).into(imageView);
        // The milliseconds are divided as a long before the int cast; for example, 61000 becomes
        // 61 seconds.
        textView3.setText(VideoActions.formatDuration((int) (videoModel.getVideoDuration() / 1000L)));
        textView2.setText(videoModel.getVideoName());
        // Only the label changes. The same VideoDeleteListener is attached whether or not the
        // adapter is removable.
        if (videoListAdapter.removable) {
            textView.setText("Remove");
        }
        linearLayout.setOnClickListener(new InfoActionListener(videoListAdapter, videoModel, dialog, 1));
        linearLayout2.setOnClickListener(new PlayerOpenListener(videoListAdapter, i, dialog));
        linearLayout3.setOnClickListener(new RenameActionListener(videoListAdapter, videoModel, dialog, 1));
        linearLayout4.setOnClickListener(new PlaylistActionListener(videoListAdapter, videoModel, dialog, 1));
        linearLayout5.setOnClickListener(new DeleteActionListener(videoListAdapter, videoModel, dialog, 1));
        linearLayout6.setOnClickListener(new VideoDeleteListener(videoListAdapter, videoModel, dialog));
        linearLayout7.setOnClickListener(new VideoConvertListener(videoListAdapter, videoModel, dialog));
        linearLayout8.setOnClickListener(new RenameVideoListener(videoListAdapter, videoModel, dialog));
        linearLayout9.setOnClickListener(new MultiActionListener(videoListAdapter, videoModel, dialog, 1));
        dialog.show();
    }
}
