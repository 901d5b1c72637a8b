/*
 * Holds the shared static state and helper routines of the vault feature: references to its
 * screens, flags, the vault folder suffix and the request code for the system delete request.
 * CopyVideo copies selected videos into the vault behind a progress dialog using moveFileToFolder.
 * On Android 11 and later it then asks MediaStore to delete the originals and leaves the rest to
 * the requesting activity's onActivityResult; on older versions the sources are already deleted,
 * so it calls onMoveComplete itself. removeFilesFromVault undoes copies, openSecureVault chooses
 * between a folder permission dialog and the password screen, and the remaining methods read and
 * write the passwordData preferences.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.PasswordView;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.media.VideoActions;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import selmezo.ui.DismissDialogListener;
import selmezo.GrantFolderPermissionListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ConstantsPassword {
    public static ArrayList<VideoModel> selectedSecureVideos = new ArrayList<>();
    public static SelmeZoListActivity selmeZoListActivity;
    /**
     * Set in AddSelmeZoListActivity.onCreate, and checked for null and destruction before
     * CopyVideo calls onMoveComplete on it.
     */
    public static AddSelmeZoListActivity addSelmeZoListActivity;
    public static PasswordActivity passwordActivity;
    /**
     * Set true by AddSelmeZoListActivity when it closes and cleared in its onResume.
     */
    public static boolean activityStarted = false;
    public static boolean videoPlayingFromVault = false;
    /**
     * Suffix appended to the public Downloads path. The trailing slash matters because file names
     * are joined onto the folder path without a separator.
     */
    public static String VIDEO_VAULT = "/MusicVideoPlayer/.HiddenMusicVideoFolder/";
    /**
     * Request code shared by CopyVideo's startIntentSenderForResult and the result check in
     * AddSelmeZoListActivity.
     */
    public static int VIDEO_VAULT_RESULT = 6969;
    /////////////////////////////////////////// copy starts here for secure video ///////////////////////

    public static class CopyVideo extends AsyncTask<String, Integer, Void> {

        /**
         * Shows the dialog and receives the delete request result, so it has to be the activity
         * that handles VIDEO_VAULT_RESULT.
         */
        public Activity context;
        public Dialog dialog;
        /**
         * The caller's list is kept by reference, not copied; its size is the total shown in the
         * progress text.
         */
        public ArrayList<String> selectedVideoPathList = new ArrayList<>();
        public TextView tv_loader_header;
        /**
         * Holds only the paths whose copy succeeded, and only these go into the MediaStore delete
         * request, so failed copies keep their originals.
         */
        private final ArrayList<String> copiedVideoPathList = new ArrayList<>();


        public CopyVideo(Activity context, ArrayList<String> selectedVideoPathList) {
            this.context = context;
            this.selectedVideoPathList = selectedVideoPathList;
        }

        @Override
        public Void doInBackground(String... args) {
            try {
                int v = 0;
                for (String videoPath : selectedVideoPathList) {
                    if (moveFileToFolder(context, args[0], videoPath)) {
                        copiedVideoPathList.add(videoPath);
                    }
                    v++;
                    publishProgress(v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Built on the main thread before the background work starts, and made non-cancelable
            // so Back cannot dismiss it mid-copy.
            dialog = new Dialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View mView = inflater.inflate(R.layout.dialog_loader, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(mView);
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.setCancelable(false);

            tv_loader_header = mView.findViewById(R.id.tv_loader_header);
            tv_loader_header.setText("Moving File To Safe Folder.");
            dialog.show();
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Example: the second of four files shows Moving (2/4).
            tv_loader_header.setText("Moving (" + values[0] + "/" + selectedVideoPathList.size() + ")");
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Wrapped in try so a failed dismiss does not stop the delete step below.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContentResolver contentResolver = context.getContentResolver();
            try {
                // From Android 11 the originals are removed through a MediaStore delete request
                // that the user confirms; approval or refusal returns to the activity's
                // onActivityResult with VIDEO_VAULT_RESULT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ArrayList<Uri> uriList = VideoActions.toMediaUris(context, copiedVideoPathList);
                    PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, uriList);
                    if (pendingIntent != null) {
                        IntentSender intentSender = pendingIntent.getIntentSender();
                        try {
                            context.startIntentSenderForResult(intentSender, ConstantsPassword.VIDEO_VAULT_RESULT, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Below Android 11, moveFileToFolder has already deleted each copied source,
                    // so the move is complete and the picker screen is told directly if it is
                    // still alive.
                    if (ConstantsPassword.addSelmeZoListActivity != null && !ConstantsPassword.addSelmeZoListActivity.isDestroyed()) {
                        ConstantsPassword.addSelmeZoListActivity.onMoveComplete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies videoPath into to_path under the same file name and returns true once every byte is
     * written, even when deleting the source fails or is skipped. Any exception while opening or
     * copying returns false. A file of the same name already in the vault is overwritten.
     */
    public static boolean moveFileToFolder(Context context, String to_path, String videoPath) {
        File targetFolder = new File(to_path);
        // mkdirs also creates missing parent folders; if it fails, opening the output stream below
        // throws and the method returns false.
        if (!targetFolder.exists()) {
            targetFolder.mkdirs();
        }

        File sourceFile = new File(videoPath);
        File destinationFile = new File(to_path + sourceFile.getName());

        FileInputStream inStream = null;
        FileOutputStream outStream = null;

        try {
            inStream = new FileInputStream(sourceFile);
            outStream = new FileOutputStream(destinationFile);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file, which ends the loop; each pass writes only the bytes
            // just read.
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }

            // Up to Android 10 the source is deleted directly; newer versions delete it through a MediaStore request
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // Both paths are rescanned only after a successful delete, so the media index
                // drops the old entry and picks up the vault copy.
                if (sourceFile.delete()) {
                    MediaScannerConnection.scanFile(context, new String[]{sourceFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // Scanning complete
                        }
                    });
                    MediaScannerConnection.scanFile(context, new String[]{destinationFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // Scanning complete
                        }
                    });
                }
            }
            return true;
        } catch (Exception e) {
            // Copy errors are reported by the result; the streams are still closed below
            return false;
        } finally {
            // Both streams are closed whether or not the copy succeeded; a failure while closing
            // is printed and leaves the returned value unchanged.
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the vault copy for each listed path, matched by file name alone, and rescans it so
     * the media index forgets it. A missing copy is skipped but still scanned. Example: /x/a.mp4
     * with the Downloads vault path removes the vault's a.mp4.
     */
    public static void removeFilesFromVault(Context context, String to_path, ArrayList<String> selectedVideoPathList) {
        for (String videoPath : selectedVideoPathList) {
            File sourceFile = new File(videoPath);
            File destinationFile = new File(to_path + sourceFile.getName());
            if (destinationFile.exists()) {
                destinationFile.delete();
            }
            MediaScannerConnection.scanFile(context, new String[]{destinationFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {

                }
            });
        }
    }

    /////////////////////////////////////////// copy ends here for secure video ///////////////////////
    public static void moveFileAndScan(Context context, String to_path, String videoPath) {
        // Same copy as moveFileToFolder, except that the source is deleted on every Android
        // version and nothing is returned; failures are only printed.
        File targetFolder = new File(to_path);
        if (!targetFolder.exists()) {
            targetFolder.mkdirs();
        }

        File sourceFile = new File(videoPath);
        File destinationFile = new File(to_path + sourceFile.getName());

        FileInputStream inStream = null;
        FileOutputStream outStream = null;

        try {
            inStream = new FileInputStream(sourceFile);
            outStream = new FileOutputStream(destinationFile);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }

            // Scans happen only if the source was actually deleted.
            if (sourceFile.delete()) {
                MediaScannerConnection.scanFile(context, new String[]{sourceFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // Scanning complete
                    }
                });
                MediaScannerConnection.scanFile(context, new String[]{destinationFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // Scanning complete
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setQuestionNumber(Context context, int questionNumber) {
        // All password settings share the private passwordData preferences file. apply writes to
        // disk in the background, but a value read right after is already visible in memory.
        SharedPreferences sharedPreferences = context.getSharedPreferences("passwordData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("questionNumber", questionNumber);
        editor.apply();
    }

    public static void setQuestionAnswer(Context context, String questionAnswer) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("passwordData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("questionAnswer", questionAnswer);
        editor.apply();
    }

    public static void setPassword(Context context, String password) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("passwordData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The password string is stored exactly as passed, under the password key.
        editor.putString("password", password);
        editor.apply();
    }

    public static void setContinuePlay(Context context, boolean continuePlay) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("passwordData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("ContinuePlay", continuePlay);
        editor.apply();
    }

    public static boolean getContinuePlay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("passwordData", Context.MODE_PRIVATE);
        // Defaults to true when never set.
        return sharedPreferences.getBoolean("ContinuePlay", true);
    }

    public static void setFileTree(Context context, String fileTree) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("passwordData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fileTree", fileTree);
        editor.apply();
    }

    public static String getFileTree(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("passwordData", Context.MODE_PRIVATE);
        // Empty when no tree has been stored, in which case openSecureVault shows the folder
        // permission dialog.
        return sharedPreferences.getString("fileTree", "");
    }

    public static String getTheme(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("passwordData", Context.MODE_PRIVATE);
        // Defaults to Default when no theme is stored.
        return sharedPreferences.getString("Theme", "Default");
    }

    /**
     * On Android 11 and later with no stored file tree, creates the vault folder and asks for
     * folder permission through a dialog. Otherwise it opens PasswordActivity with the paths.
     */
    public static void openSecureVault(Activity context, ArrayList<String> selected_videopathlist) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String vaultp = ConstantsPassword.getFileTree(context);
            if (vaultp.length() == 0) {
                final String VIDEO_VAULT = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ConstantsPassword.VIDEO_VAULT;
                File mFolder = new File(VIDEO_VAULT);
                if (!mFolder.exists()) {
                    // Created before the dialog opens, so the folder exists whichever button is
                    // chosen.
                    mFolder.mkdirs();
                }

                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_permission);
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                TextView sub_text= dialog.findViewById(R.id.tv_sub_text);
                sub_text.setText("Please allow folder manage permission to store video in secure folder.");
                TextView tvAllow = dialog.findViewById(R.id.tv_allow);
                tvAllow.setOnClickListener(new GrantFolderPermissionListener(context, dialog));

                TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
                tvCancel.setOnClickListener(new DismissDialogListener(dialog));
                dialog.show();
            } else {
                Intent intent = new Intent(context, PasswordActivity.class);
                Bundle bundle = new Bundle();
                // ArrayList is Serializable, so the paths travel inside a Bundle stored under
                // BUNDLE; the receiver must read both keys.
                bundle.putSerializable("addSelmeZoList", selected_videopathlist);
                intent.putExtra("BUNDLE", bundle);
                context.startActivity(intent);
            }
        } else {
            // Below Android 11 the stored file tree is not checked and PasswordActivity opens at
            // once.
            Intent intent = new Intent(context, PasswordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("addSelmeZoList", selected_videopathlist);
            intent.putExtra("BUNDLE", bundle);
            context.startActivity(intent);
        }
    }
}
