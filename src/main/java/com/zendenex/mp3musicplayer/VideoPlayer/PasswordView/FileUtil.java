package com.zendenex.mp3musicplayer.VideoPlayer.PasswordView;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * Maps a storage document URI of the vault folder to the file it stands for, the same way for
 * listing the vault and for moving its files out, since selected paths are compared with it:
 * document id "primary:Download/x.mp4" is the file Download/x.mp4 of the primary external storage,
 * "VOLUME:path" is /storage/VOLUME/path, and a "raw:" id or a file URI is the path itself.
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static File getFileFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String documentId;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            documentId = DocumentsContract.getDocumentId(uri);
        } else {
            documentId = DocumentsContract.getTreeDocumentId(uri);
        }
        if (documentId.startsWith("raw:")) {
            return new File(documentId.substring("raw:".length()));
        }
        int colon = documentId.indexOf(':');
        String volume = colon < 0 ? "primary" : documentId.substring(0, colon);
        String path = colon < 0 ? documentId : documentId.substring(colon + 1);
        File root = "primary".equalsIgnoreCase(volume)
                ? Environment.getExternalStorageDirectory()
                : new File("/storage", volume);
        return path.isEmpty() ? root : new File(root, path);
    }
}
