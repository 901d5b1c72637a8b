/*
 * Opens a bottom-sheet info panel for one track, then closes the menu sheet it was opened from.
 * The panel is filled from the track's file on disk and its stored duration.
 * MusicMoreClickListener builds this listener with the adapter, the track and that menu sheet, and
 * the adapter supplies the Activity that hosts the new sheet. All values are read once at click
 * time, so the panel does not change if the file changes while it is open.
 */
package app.musicmenu;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.media.VideoActions;
import app.listeners.SheetDismissClickListener;
import app.playback.BottomSheetDismissCallback;
import app.playback.CloseSheetClickListener;
import app.playback.EmptyClickListener;
import app.playback.MusicDialogHelper;
import app.runtime.support.StringDecryptor;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;

import app.dialogs.DialogLayoutHelper;

import java.io.File;

public final class InfoDialogClickListener implements View.OnClickListener {
    public final MusicListAdapter adapter;
    public final MusicModel model;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        MusicListAdapter musicListAdapter = adapter;
        MusicModel musicModel = model;
        AppCompatDialog menuDialog = dialog;
        MusicPlayerMainActivity musicPlayerMainActivity = MusicDialogHelper.mainActivity;
        Activity activity = musicListAdapter.activity;
        BottomSheetDialog infoDialog = new BottomSheetDialog(activity, R.style.jems_patityu);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet window spans the screen width
        // and fits its content height.
        DialogLayoutHelper.prepareWindow(infoDialog, 3, 1, R.layout.dialog_info).setLayout(-1, -2);
        infoDialog.getBehavior().addBottomSheetCallback(new BottomSheetDismissCallback(infoDialog));
        // Tapping rl_dismiss_dialog closes the info sheet, while the empty listener on
        // rl_dont_close makes that view consume its own taps.
        infoDialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetDismissClickListener(infoDialog, 0));
        infoDialog.findViewById(R.id.rl_dont_close).setOnClickListener(EmptyClickListener.INSTANCE);
        TextView lengthView = (TextView) infoDialog.findViewById(R.id.tv_length);
        TextView formatView = (TextView) infoDialog.findViewById(R.id.tv_format);
        TextView dateView = (TextView) infoDialog.findViewById(R.id.tv_date);
        TextView sizeView = (TextView) infoDialog.findViewById(R.id.tv_size);
        TextView locationView = (TextView) infoDialog.findViewById(R.id.tv_video_location);
        TextView nameView = (TextView) infoDialog.findViewById(R.id.tv_video_name);
        TextView cancelView = (TextView) infoDialog.findViewById(R.id.tv_cancel);
        LinearLayout resolutionLayout = (LinearLayout) infoDialog.findViewById(R.id.ll_resolution);
        LinearLayout containerLayout = (LinearLayout) infoDialog.findViewById(R.id.ll_patiyu);
        // The cast requires the container to sit in a RelativeLayout; its height is fixed from the
        // _130sdp dimension and its width set to MATCH_PARENT.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen._130sdp);
        layoutParams.width = -1;
        containerLayout.setLayoutParams(layoutParams);
        // The resolution row is hidden with View.GONE (8).
        resolutionLayout.setVisibility(8);
        // For a path that does not exist, File.length() and lastModified() return 0, so size and
        // date show zero values instead of failing.
        File file = new File(musicModel.getMusicPath());
        nameView.setText(file.getName());
        // The parent directory text is rewritten with replaceAll, and both the regex and its
        // replacement are produced by StringDecryptor.decode.
        locationView.setText(file.getParent().replaceAll(StringDecryptor.decode(-105221441292130L), StringDecryptor.decode(-105410419853154L)));
        // Shows the formatted size followed by the raw byte count, with decoded strings placed
        // between and after them.
        sizeView.setText(VideoActions.formatFileSize(file.length()) + StringDecryptor.decode(-105483434297186L) + file.length() + StringDecryptor.decode(-105466254428002L));
        formatView.setText(VideoActions.fileExtension(file.getName()));
        dateView.setText(VideoActions.formatDate(file.lastModified()));
        // The model stores milliseconds, and integer division gives whole seconds, so 185999 ms is
        // passed on as 185.
        lengthView.setText(VideoActions.formatDuration((int) (musicModel.getMusicDuration() / 1000L)));
        cancelView.setOnClickListener(new CloseSheetClickListener(infoDialog));
        infoDialog.show();
        menuDialog.dismiss();
    }

    public InfoDialogClickListener(MusicListAdapter musicListAdapter, MusicModel musicModel, BottomSheetDialog bottomSheetDialog) {
        this.adapter = musicListAdapter;
        this.model = musicModel;
        this.dialog = bottomSheetDialog;
    }
}
