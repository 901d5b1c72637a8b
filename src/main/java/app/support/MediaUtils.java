package app.support;

import com.coremedia.iso.boxes.Container;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.zendenex.mp3musicplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

import okio.SegmentedByteString;

import util.marker.Marker;

public class MediaUtils implements Marker {
    public static final int[] recyclerViewAttrs = {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};
    public static final Marker INSTANCE = new MediaUtils();

    public static final void logFormatted(Task task, TaskQueue queue, String message) {
        TaskRunner.Companion companion = TaskRunner.Companion;
        Logger logger = companion.getLogger();
        // A queue's text is its name.
        String queueName = queue.toString();
        // Left-aligns the message in a 22-character column so task names line up in the log.
        String format = String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        // Logged at FINE, so it only appears when that level is enabled.
        logger.fine(queueName + " " + format + ": " + task.getName());
    }

    public static String buildCastCategory(String applicationId) {
        if (applicationId != null) {
            return CastMediaControlIntent.categoryForCast(applicationId);
        }
        // A null id is rejected here rather than formatted into the category.
        throw new IllegalArgumentException("applicationId cannot be null");
    }

    public static boolean containsInt(int[] values, int value) {
        for (int candidate : values) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsObject(Object[] array, Object value) {
        // A null array is treated as empty and gives false.
        int length = array != null ? array.length : 0;
        int i = 0;
        while (i < length) {
            if (!Intrinsics.areEqual(array[i], value)) {
                i++;
                continue;
            }
            if (i >= 0) {
                return true;
            }
            break;
        }
        return false;
    }

    // Returns the time of the first sync sample after targetTime, or of the one before it when rounding down
    public static double findSyncTime(Track mp4Track, double targetTime, boolean roundUp) {
        // getSyncSamples() must be sorted ascending for binarySearch, and must not be empty, or
        // times[length - 1] at the end throws.
        int length = mp4Track.getSyncSamples().length;
        double[] times = new double[length];
        int current = 0;
        double lastTime = 0.0d;
        long index = 0;
        double accTime = 0.0d;
        for (int sample = 0; sample < mp4Track.getSampleDurations().length; sample++) {
            long sampleCount = mp4Track.getSampleDurations()[sample];
            long[] syncSamples = mp4Track.getSyncSamples();
            // Entry numbers are 1-based, so index is incremented before the lookup.
            index += 1L;
            if (Arrays.binarySearch(syncSamples, index) >= 0) {
                times[Arrays.binarySearch(mp4Track.getSyncSamples(), index)] = accTime;
            }
            accTime += ((double) sampleCount) / mp4Track.getTrackMetaData().getTimescale();
        }
        while (current < length) {
            double time = times[current];
            if (time > targetTime) {
                if (roundUp) {
                    return time;
                }
                // Before the first matching time this returns 0.0.
                return lastTime;
            }
            current++;
            lastTime = time;
        }
        // When no time exceeds targetTime, the last recorded time is returned.
        length--;
        return times[length];
    }

    public static final String formatDuration(long nanos) {
        String format;
        // Each band rounds half away from zero and switches unit before the value reaches 1000;
        // e.g. 999_499 ns gives "999 µs" and 999_500 gives "1 ms".
        if (nanos <= -999500000) {
            format = ((nanos - 500000000) / 1000000000) + " s ";
        } else if (nanos <= -999500) {
            format = ((nanos - 500000) / 1000000) + " ms";
        } else if (nanos <= 0) {
            format = ((nanos - 500) / 1000) + " µs";
        } else if (nanos < 999500) {
            format = ((nanos + 500) / 1000) + " µs";
        } else if (nanos < 999500000) {
            format = ((nanos + 500000) / 1000000) + " ms";
        } else {
            // The seconds suffix carries a trailing space to match the width of "ms" and "µs".
            format = ((nanos + 500000000) / 1000000000) + " s ";
        }
        // Right-aligns in six characters so durations line up in a column.
        String format2 = String.format("%6s", Arrays.copyOf(new Object[]{format}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        return format2;
    }

    /**
     * Returns false, after printing the stack trace, on any exception, including a second track
     * with a non-empty getSyncSamples().
     */
    public static boolean trimMp4(File input, File output, long start, long end) {
        FileDataSourceImpl dataSource = null;
        try {
            dataSource = new FileDataSourceImpl(input.getAbsolutePath());
            Movie movie = MovieCreator.build(dataSource);
            List<Track> oldTracks = movie.getTracks();
            // Tracks are cleared here and rebuilt below from the trimmed copies.
            movie.setTracks(new LinkedList<>());

            // Milliseconds to seconds, keeping the fraction: 1999 gives 1.999.
            double startTime = start / 1000.0;
            double endTime = end / 1000.0;

            boolean timeCorrected = false;
            Iterator<Track> it = oldTracks.iterator();
            while (it.hasNext()) {
                Track oldTrack = it.next();
                if (oldTrack.getSyncSamples() != null && oldTrack.getSyncSamples().length > 0) {
                    if (!timeCorrected) {
                        // The start snaps to an earlier listed time and the end to a later one, so
                        // the trimmed range can only widen.
                        startTime = findSyncTime(oldTrack, startTime, false);
                        endTime = findSyncTime(oldTrack, endTime, true);
                        timeCorrected = true;
                    } else {
                        throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
                    }
                }
            }

            for (Track oldTrack : oldTracks) {
                double currentTime = 0;
                double lastTime = -1;
                long startSample = -1;
                long endSample = -1;

                for (int i = 0; i < oldTrack.getSampleDurations().length; i++) {
                    long delta = oldTrack.getSampleDurations()[i];
                    // Only strictly increasing times update the bounds, so zero-length entries do
                    // not move them.
                    boolean inFragment = currentTime > lastTime;
                    // startSample ends as the last index whose time is at or before startTime, or
                    // -1 if none.
                    if (inFragment && currentTime <= startTime) {
                        startSample = i;
                    }
                    if (inFragment && currentTime <= endTime) {
                        endSample = i;
                    }
                    lastTime = currentTime;
                    currentTime += (double) delta / (double) oldTrack.getTrackMetaData().getTimescale();
                }
                movie.addTrack(new AppendTrack(new CroppedTrack(oldTrack, startSample, endSample)));
            }
            // The parent directory must exist before createNewFile can succeed.
            output.getParentFile().mkdirs();
            if (!output.exists()) {
                output.createNewFile();
            }
            Container build = new DefaultMp4Builder().build(movie);
            try (FileOutputStream fileOutputStream = new FileOutputStream(output)) {
                FileChannel fileOutputStreamChannel = fileOutputStream.getChannel();
                build.writeContainer(fileOutputStreamChannel);
                fileOutputStreamChannel.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (dataSource != null) {
                try {
                    dataSource.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // Index of the segment that holds the byte at pos
    public static final int binarySearchSegment(SegmentedByteString $this$binarySearchSegment, int pos) {
        int[] directory = $this$binarySearchSegment.getDirectory$okio();
        int target = pos + 1;
        int high = $this$binarySearchSegment.getSegments$okio().length - 1;
        Intrinsics.checkNotNullParameter(directory, "$this$binarySearch");
        int low = 0;
        while (true) {
            if (low <= high) {
                int index = low + high;
                // The unsigned shift keeps the midpoint correct even if low + high overflows.
                int mid = index >>> 1;
                int midVal = directory[mid];
                if (midVal < target) {
                    low = mid + 1;
                } else if (midVal <= target) {
                    return mid;
                } else {
                    high = mid - 1;
                }
            } else {
                // ~(-low - 1) equals low, so a miss returns the index of the first entry above pos
                // + 1; e.g. with directory = [3, 7], pos 2 gives 0 and pos 3 gives 1.
                int insertionPoint = -low - 1;
                return ~insertionPoint;
            }
        }
    }

    /**
     * Joins with a bare comma and no spaces; an empty array appends nothing.
     */
    public static void appendJoined(StringBuilder builder, Object[] array) {
        int length = array.length;
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append(array[i]);
        }
    }
}
