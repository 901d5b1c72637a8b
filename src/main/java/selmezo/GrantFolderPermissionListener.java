package selmezo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.DocumentsContract;
import android.view.View;

/**
 * "Allow" of the vault folder permission dialog (API 30+): closes the dialog and opens the system
 * folder picker at Download/MusicVideoPlayer, so the user can grant the app that tree. The answer
 * comes back to the activity's onActivityResult with request code 500, which keeps the grant.
 */
public final class GrantFolderPermissionListener implements View.OnClickListener {
    public static final int REQUEST_CODE = 500;

    public final Activity activity;
    public final Dialog dialog;

    public GrantFolderPermissionListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri(
                    "com.android.externalstorage.documents", "primary:Download/MusicVideoPlayer"));
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
