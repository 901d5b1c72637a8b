/*
 * Runs a bottom-sheet menu action. For music (kind 0) it shares the song file; for any other kind
 * it opens an info sheet for a video. The info sheet is filled from the VideoModel and from File
 * metadata for its path. Width and height are read with MediaMetadataRetriever into static fields
 * of VideoActions, and the resolution line is built from those fields. The original menu sheet is
 * dismissed last.
 */
package app.musicmenu;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.MainActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.io.File;

import app.adapters.VideoListAdapter;
import app.handlers.DismissClickListener;
import app.handlers.ListActionClickListener;
import app.media.CloseDialogClickListener;
import app.media.DismissOnSettleCallback;
import app.media.VideoActions;

/** Bottom-sheet action listener for music (kind 0) and video items; for videos it shows the info dialog. */
public final class InfoActionListener implements View.OnClickListener {
    /**
     * Selects the branch, and with it the casts of owner and item: 0 for MusicListAdapter and
     * MusicModel, anything else for VideoListAdapter and VideoModel.
     */
    public final int kind;
    public final Object owner, item;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public InfoActionListener(RecyclerView.Adapter owner, Object item, com.google.android.material.bottomsheet.BottomSheetDialog dialog, int kind) {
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
                // Music is shared with the flag false; the video share in PlaylistActionListener
                // passes true.
                VideoActions.shareFile(adapter.activity, music.getMusicPath(), false);
                sheet.dismiss();
                return;
            default:
                VideoListAdapter vAdapter = (VideoListAdapter) owner;
                VideoModel video = (VideoModel) item;
                androidx.appcompat.app.AppCompatDialog vSheet = dialog;
                Activity activity = vAdapter.activity;
                MainActivity mainActivity = VideoActions.mainActivity;
                com.google.android.material.bottomsheet.BottomSheetDialog infoSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, R.style.jems_patityu);
                infoSheet.getBehavior().setState(3);
                infoSheet.requestWindowFeature(1);
                infoSheet.setContentView(R.layout.dialog_info);
                infoSheet.getWindow().setLayout(-1, -2);
                infoSheet.getBehavior().addBottomSheetCallback(new DismissOnSettleCallback(infoSheet));
                infoSheet.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new DismissClickListener(infoSheet, 1));
                infoSheet.findViewById(R.id.rl_dont_close).setOnClickListener(ListActionClickListener.MAIN_ACTIVITY);
                TextView lengthText = (TextView) infoSheet.findViewById(R.id.tv_length);
                TextView resolutionText = (TextView) infoSheet.findViewById(R.id.tv_resolution);
                TextView formatText = (TextView) infoSheet.findViewById(R.id.tv_format);
                TextView dateText = (TextView) infoSheet.findViewById(R.id.tv_date);
                TextView sizeText = (TextView) infoSheet.findViewById(R.id.tv_size);
                TextView locationText = (TextView) infoSheet.findViewById(R.id.tv_video_location);
                TextView nameText = (TextView) infoSheet.findViewById(R.id.tv_video_name);
                TextView cancelText = (TextView) infoSheet.findViewById(R.id.tv_cancel);
                File file = new File(video.getVideoPath());
                nameText.setText(video.getVideoName());
                // For example, "/storage/emulated/0/Movies" is shown as "Internal Storage/Movies";
                // the pattern has no regex metacharacters, so replaceAll matches it literally.
                locationText.setText(file.getParent().replaceAll("/storage/emulated/0", "Internal Storage"));
                // A 1048576-byte file shows the formatted size followed by "( 1048576 bytes )".
                sizeText.setText(VideoActions.formatFileSize(file.length()) + " ( " + file.length() + " bytes )");
                formatText.setText(VideoActions.fileExtension(new File(video.getVideoPath()).getName()));
                dateText.setText(VideoActions.formatDate(new File(video.getVideoPath()).lastModified()));
                // The duration is kept in milliseconds and cut to whole seconds, so 125900 becomes
                // 125.
                lengthText.setText(VideoActions.formatDuration((int) (video.getVideoDuration() / 1000L)));
                cancelText.setOnClickListener(new CloseDialogClickListener(infoSheet));
                // On failure the static width and height are cleared so no earlier video's
                // values are shown.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(video.getVideoPath());
                    VideoActions.lastVideoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    VideoActions.lastVideoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    VideoActions.lastVideoHeight = "";
                    VideoActions.lastVideoWidth = "";
                } finally {
                    try {
                        // Release runs in finally so the retriever is freed on both paths; any
                        // exception from release itself is ignored.
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                // This reads the static fields just set, giving for example "1920 x 1080 (" plus
                // the resolution label and ")".
                resolutionText.setText(VideoActions.lastVideoWidth + " x " + VideoActions.lastVideoHeight + " (" + VideoActions.resolutionLabel(video.getResolution()) + ")");
                try {
                    // Any exception from show is swallowed, and the menu sheet below is dismissed
                    // either way.
                    infoSheet.show();
                } catch (Exception ignored) {
                }
                vSheet.dismiss();
        }
    }
}
