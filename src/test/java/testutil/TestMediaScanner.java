package testutil;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * The device's media scanner for tests that opt in with @Config(shadows = TestMediaScanner.class):
 * scanFile brings {@link TestMediaStore} in line with the files (a gone file or folder loses its
 * rows, a new media file gets one, a folder is scanned inside), then answers the callback on
 * another thread, as the scanner does.
 */
@Implements(MediaScannerConnection.class)
public class TestMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            Uri uri = scan(context, new File(path));
            if (callback != null) new Thread(() -> callback.onScanCompleted(path, uri)).start();
        }
    }

    /** Scans one path; returns the row of a media file, null otherwise. */
    public static Uri scan(Context context, File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) for (File child : children) scan(context, child);
            return null;
        }
        Uri files = MediaStore.Files.getContentUri("external");
        String path = file.getAbsolutePath();
        if (!file.exists()) {
            context.getContentResolver().delete(files, "_data = ? OR _data LIKE ?", new String[]{path, path + "/%"});
            return null;
        }
        try (Cursor c = context.getContentResolver().query(files, new String[]{"_id", "media_type"}, "_data = ?",
                new String[]{path}, null)) {
            if (c != null && c.moveToFirst()) {
                Uri table = c.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                return Uri.withAppendedPath(table, String.valueOf(c.getLong(0)));
            }
        }
        String name = file.getName().toLowerCase();
        boolean video = name.matches(".*\\.(mp4|m4v|3gp|mkv|webm|avi|mov)$");
        if (!video && !name.matches(".*\\.(mp3|m4a|aac|wav|ogg|flac)$")) return null;
        long duration = 0;
        int width = 0, height = 0;
        try (IsoFile iso = new IsoFile(path)) {
            MovieHeaderBox header = iso.getMovieBox().getMovieHeaderBox();
            duration = header.getDuration() * 1000 / header.getTimescale();
            for (TrackBox track : iso.getMovieBox().getBoxes(TrackBox.class)) {
                TrackHeaderBox th = track.getTrackHeaderBox();
                if (th.getWidth() > 0) {
                    width = (int) th.getWidth();
                    height = (int) th.getHeight();
                }
            }
        } catch (Exception | Error notMp4) {
            // not an MP4: registered without length or size, as the scanner does for unreadable media
        }
        return TestMediaStore.add(context, file, video, duration, width, height, null, null);
    }
}
