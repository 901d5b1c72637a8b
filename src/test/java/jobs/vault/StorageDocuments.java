/*
 * Stands in for the device's external-storage documents provider, backed by real files under the
 * external storage directory. install registers it, and makes it resolvable for the
 * documents-provider intent, before the app uses document uris. query maps a document id to a file
 * and returns that file or its children. call deletes or renames a file, and openFile opens the
 * file itself. Listing children also feeds each .mp4 child's stream and duration to Robolectric's
 * resolver and metadata-retriever shadows, so a video's length can be read only after its folder
 * has been listed.
 */
package jobs.vault;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's shared-storage documents provider for tests (API 30+ vault): documents "primary:path"
 * are the files under the storage root; a tree grant sees its folder and below. Like a device, a
 * media document's length can be read through its document uri (MediaMetadataRetriever).
 */
public class StorageDocuments extends ContentProvider {
    static final String AUTHORITY = "com.android.externalstorage.documents";
    /**
     * The percent-encoded tree id is primary:Download/MusicVideoPlayer; readable and the rename
     * call build every returned document uri under this tree, whichever tree the query came
     * through.
     */
    static final Uri VAULT_TREE = Uri.parse("content://" + AUTHORITY + "/tree/primary%3ADownload%2FMusicVideoPlayer");

    /**
     * The order must match the value array that row adds.
     */
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED};

    /** Registers the provider as the system has it. */
    static void install() {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        info.packageName = "com.android.externalstorage";
        info.name = StorageDocuments.class.getName();
        // Creates the provider with this info and attaches it to the content resolver under
        // AUTHORITY.
        Robolectric.buildContentProvider(StorageDocuments.class).create(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.providerInfo = info;
        // Without this resolve entry, a package-manager lookup for the documents-provider
        // interface would not find the provider.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), resolve);
    }

    /**
     * Drops everything up to the first colon, so "primary:Download/a.mp4" becomes <storage
     * root>/Download/a.mp4; an id with no colon gives indexOf -1, and the whole id is used as the
     * path.
     */
    private static File file(String documentId) {
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
    }

    /**
     * The inverse of file(): the file must lie strictly below the storage root, or the substring
     * would start past the root's own path.
     */
    private static String id(File file) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        return "primary:" + file.getAbsolutePath().substring(root.length() + 1);
    }

    private void row(MatrixCursor c, File f) {
        boolean dir = f.isDirectory();
        // Every row can be deleted and renamed; folders can also create children and files can be
        // written.
        int flags = Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_RENAME
                | (dir ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE);
        // The MIME type comes only from the name: a file not ending in ".mp4" is octet-stream even
        // if it holds video.
        String type = dir ? Document.MIME_TYPE_DIR : f.getName().endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        c.addRow(new Object[]{id(f), f.getName(), type, flags, f.length(), f.lastModified()});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    // The documents contract as clients use it: tree/<tree>/document/<id>[/children], and calls
    // deleting or renaming a document.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String id = DocumentsContract.getDocumentId(uri);
        MatrixCursor full = new MatrixCursor(COLUMNS);
        File f = file(id);
        if (uri.getPath().endsWith("/children")) {
            // listFiles gives null for a missing path or a plain file, which leaves the cursor
            // empty.
            File[] children = f.listFiles();
            if (children != null) {
                for (File child : children) {
                    row(full, child);
                    // The row is added first, so a video that fails to parse is still listed.
                    if (child.getName().endsWith(".mp4")) readable(child);
                }
            }
        } else if (f.exists()) {
            row(full, f);
        }
        // A null projection means all of COLUMNS.
        if (projection == null) return full;
        MatrixCursor c = new MatrixCursor(projection);
        while (full.moveToNext()) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < values.length; i++) {
                int col = full.getColumnIndex(projection[i]);
                // A column the provider lacks comes back null; integer columns (flags, size, last
                // modified) are copied as long and all others as strings.
                values[i] = col < 0 ? null : full.getType(col) == Cursor.FIELD_TYPE_INTEGER ? full.getLong(col) : full.getString(col);
            }
            c.addRow(values);
        }
        return c;
    }

    /**
     * The content and length of an MP4 document, for whoever reads it by its document uri. (The
     * content as a plain stream: closing a ParcelFileDescriptor's stream needs java.io opened to
     * Robolectric on this JDK.)
     */
    private void readable(File f) {
        Uri uri = DocumentsContract.buildDocumentUriUsingTree(VAULT_TREE, id(f));
        // Each listing registers the supplier again, and each read opens a new stream on the file.
        shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(f);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        // Duration in milliseconds is the movie header's duration times 1000 over its timescale,
        // e.g. 5000 at timescale 1000 gives "5000"; integer division drops any fraction.
        try (IsoFile iso = new IsoFile(f.getAbsolutePath())) {
            MovieHeaderBox header = iso.getMovieBox().getMovieHeaderBox();
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(getContext(), uri),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(header.getDuration() * 1000 / header.getTimescale()));
        } catch (Exception | Error notMp4) {
            // unreadable media has no length
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri uri = extras.getParcelable("uri");
        File f = file(DocumentsContract.getDocumentId(uri));
        Bundle out = new Bundle();
        if ("android:deleteDocument".equals(method)) {
            // A failed delete reaches the caller as an exception, not as an empty result.
            if (!f.delete()) throw new IllegalStateException("can't delete " + f);
        } else if ("android:renameDocument".equals(method)) {
            // The new name comes from the display-name extra and the file stays in the same
            // folder.
            File to = new File(f.getParentFile(), extras.getString(Document.COLUMN_DISPLAY_NAME));
            if (!f.renameTo(to)) throw new IllegalStateException("can't rename " + f);
            // The caller receives the renamed document's new uri.
            out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(VAULT_TREE, id(to)));
        } else {
            // Any other method goes to the base ContentProvider.
            return super.call(method, arg, extras);
        }
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode string is parsed as for ParcelFileDescriptor, e.g. "r" opens read-only; a
        // missing file raises FileNotFoundException.
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // MIME types are exposed only through query's rows.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Documents change only through the call methods, so the plain row operations are refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
