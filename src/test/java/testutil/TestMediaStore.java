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
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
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

    /** Registers a media file as the scanner would: the row, and its metadata for the players. */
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
        Uri uri = context.getContentResolver().insert(table, v);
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
        return db.delete("files", where(uri, selection, null), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri, selection, null), args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
