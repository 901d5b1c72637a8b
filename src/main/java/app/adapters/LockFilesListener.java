/*
 * Sends the videos gathered for a folder to the secure vault flow. On click it turns the
 * VideoModel list into file paths and passes them with the adapter's activity to
 * ConstantsPassword.openSecureVault. It then dismisses the options sheet.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import java.util.ArrayList;
import java.util.Objects;

public final class LockFilesListener implements View.OnClickListener {
    public final FolderListAdapter adapter;
    /**
     * Raw list. Every element must be a VideoModel, because onClick casts each one.
     */
    public final ArrayList videos;
    public final BottomSheetDialog dialog;

    public LockFilesListener(final FolderListAdapter folderListAdapter, final ArrayList arrayList, final BottomSheetDialog bottomSheetDialog) {
        this.adapter = folderListAdapter;
        this.videos = arrayList;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        FolderListAdapter folderListAdapter = this.adapter;
        ArrayList arrayList = this.videos;
        AppCompatDialog sheet = this.dialog;
        // Throws NullPointerException at once if the adapter is null, before any path is
        // collected.
        Objects.requireNonNull(folderListAdapter);
        ArrayList<String> arrayList2 = new ArrayList<>();
        // The order of paths follows the order of the list. An empty list still opens the vault,
        // with no paths.
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            arrayList2.add(((VideoModel) arrayList.get(i2)).getVideoPath());
        }
        ConstantsPassword.openSecureVault(folderListAdapter.activity, arrayList2);
        sheet.dismiss();
    }
}
