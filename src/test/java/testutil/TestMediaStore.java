package testutil;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * The device's MediaStore for tests: the "media" provider over one SQLite table, filled the way the
 * media scanner fills it (path, name, duration, size, dates, width/height, album/artist), so the
 * app's queries, deletes and updates run against real rows. Video rows are media_type 3, audio 2.
 */
public class TestMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    /** Installs the provider under the "media" authority for this test's application. */
    public static TestMediaStore install() {
        // This test's own storage root. A background thread of the test before can look the root up
        // while Robolectric resets, caching that test's folder (and its files) for this one.
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-cache"));
        othersMedia = false;
        granted.clear();
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /**
     * Set when the rows belong to other apps (a camera's videos): as on a device from API 29, the
     * app may delete or change one only after the user allowed it through a consent request.
     */
    public static boolean othersMedia;
    private static final java.util.Set<Uri> granted = new java.util.HashSet<>();

    private static void checkOwner(Uri uri) {
        // an app writes items by their uri; the scanner (the system) keeps its own way in
        boolean item = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
        if (othersMedia && item && !granted.contains(uri)) throw new SecurityException(uri + " belongs to another app");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type INTEGER, _data TEXT,"
                + " _display_name TEXT, title TEXT, mime_type TEXT, duration INTEGER, size INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, width INTEGER, height INTEGER,"
                + " album TEXT, artist TEXT, album_id INTEGER, artist_id INTEGER, bucket_display_name TEXT,"
                + " relative_path TEXT, is_pending INTEGER DEFAULT 0)");
        return true;
    }

    /**
     * Registers a media file as the scanner would: the row (none inside a hidden folder, which the
     * scanner leaves out), and its metadata for the players.
     */
    public static Uri add(Context context, File file, boolean video, long durationMs, int width, int height,
                          String album, String artist) {
        ContentValues v = new ContentValues();
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", file.getName());
        v.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        v.put("mime_type", video ? "video/mp4" : "audio/mpeg");
        v.put("duration", durationMs);
        v.put("size", file.length());
        v.put("date_added", file.lastModified() / 1000);
        v.put("date_modified", file.lastModified() / 1000);
        v.put("width", width);
        v.put("height", height);
        v.put("album", album);
        v.put("artist", artist);
        v.put("bucket_display_name", file.getParentFile().getName());
        Uri table = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        boolean hidden = false;
        for (File f = file; f != null && !f.equals(TestMedia.storage()); f = f.getParentFile()) {
            hidden |= f.getName().startsWith(".");
        }
        Uri uri = hidden ? null : context.getContentResolver().insert(table, v);
        String path = file.getAbsolutePath();
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        if (video) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        }
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, video ? "video/mp4" : "audio/mpeg");
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
        // the same metadata when the file is opened by its file:// uri (setDataSource(context, uri))
        DataSource byUri = DataSource.toDataSource(context, Uri.fromFile(file));
        ShadowMediaMetadataRetriever.addMetadata(byUri, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(byUri, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(byUri, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        return uri;
    }

    private static int mediaType(Uri uri) {
        String p = uri.getPath() == null ? "" : uri.getPath();
        if (p.contains("/video/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        if (p.contains("/audio/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        return -1;
    }

    private static String where(Uri uri, String selection, StringBuilder extra) {
        StringBuilder w = new StringBuilder();
        int type = mediaType(uri);
        if (type >= 0) w.append("media_type = ").append(type);
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            if (w.length() > 0) w.append(" AND ");
            w.append("_id = ").append(Long.parseLong(last));
        }
        if (selection != null && !selection.isEmpty()) {
            if (w.length() > 0) w.append(" AND ");
            w.append('(').append(selection).append(')');
        }
        return w.length() == 0 ? null : w.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("files", projection, where(uri, selection, null), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = new ContentValues(values);
        if (!v.containsKey("media_type")) v.put("media_type", mediaType(uri));
        long id = db.insert("files", null, v);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        checkOwner(uri);
        // as the device's media provider does, the file goes with its row
        try (Cursor c = db.query("files", new String[]{"_data"}, where(uri, selection, null), args, null, null, null)) {
            while (c.moveToNext()) new File(c.getString(0)).delete();
        }
        return db.delete("files", where(uri, selection, null), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        checkOwner(uri);
        String name = values.getAsString("_display_name");
        if (name == null) return db.update("files", values, where(uri, selection, null), args);
        // a new display name renames the file, keeping the extension its type needs (API 30+ provider)
        int n = 0;
        try (Cursor c = db.query("files", new String[]{"_id", "_data"}, where(uri, selection, null), args, null, null, null)) {
            while (c.moveToNext()) {
                File old = new File(c.getString(1));
                String ext = old.getName().contains(".") ? old.getName().substring(old.getName().lastIndexOf('.')) : "";
                File renamed = new File(old.getParentFile(), name.endsWith(ext) ? name : name + ext);
                if (!old.renameTo(renamed)) continue;
                ContentValues v = new ContentValues(values);
                v.put("_display_name", renamed.getName());
                v.put("_data", renamed.getAbsolutePath());
                n += db.update("files", v, "_id = " + c.getLong(0), null);
            }
        }
        return n;
    }

    /** The consent request the app asked for last (MediaStore.createDeleteRequest / createWriteRequest). */
    public static String lastRequest;
    public static final java.util.List<Uri> lastRequestUris = new java.util.ArrayList<>();

    @Override
    public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
        if (!"create_delete_request".equals(method) && !"create_write_request".equals(method)) {
            return super.call(method, arg, extras);
        }
        // the system's consent screen, handed back as a PendingIntent
        android.content.ClipData clip = extras.getParcelable("clip_data");
        lastRequest = method;
        lastRequestUris.clear();
        for (int i = 0; i < clip.getItemCount(); i++) lastRequestUris.add(clip.getItemAt(i).getUri());
        android.content.Intent consent = new android.content.Intent("android.provider." + method);
        consent.setClipData(clip);
        android.os.Bundle out = new android.os.Bundle();
        out.putParcelable("result", android.app.PendingIntent.getActivity(getContext(), 0, consent,
                android.app.PendingIntent.FLAG_IMMUTABLE));
        return out;
    }

    /**
     * Answers the consent request the activity sent last as the user and the system would: on
     * allow, a delete request removes the items; the answer then goes to that activity.
     */
    public static void answerRequest(android.app.Activity activity, boolean allow) {
        org.robolectric.shadows.ShadowActivity.IntentSenderRequest request =
                org.robolectric.Shadows.shadowOf(activity).getLastIntentSenderRequest();
        if (request == null) throw new AssertionError("no consent request was sent");
        if (allow) granted.addAll(lastRequestUris);
        if (allow && "create_delete_request".equals(lastRequest)) {
            for (Uri uri : lastRequestUris) activity.getContentResolver().delete(uri, null, null);
        }
        org.robolectric.Shadows.shadowOf(activity).callOnActivityResult(request.requestCode,
                allow ? android.app.Activity.RESULT_OK : android.app.Activity.RESULT_CANCELED, new android.content.Intent());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
