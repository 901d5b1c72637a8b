package app.support;

import androidx.activity.j_2;

import com.airbnb.lottie.h_2;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.googlecode.mp4parser.b_2;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.zendenex.mp3musicplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import animatable.AnimatableColorValue;
import animatable.AnimatableFloatValue;
import animatable.AnimatableIntegerValue;
import animatable.AnimatablePointValue;

import app.cast2.Marker;

import castutil.CastCategory;

import concurrency.Task;
import concurrency.TaskQueue;
import concurrency.TaskRunner;

import display.DisplayScale;

import intrinsics.Checks;

import keyframes.FloatValueParser;
import keyframes.KeyframeListParser;
import keyframes.PointValueParser;
import keyframes.ValueParser;

import mp4.box.Mp4Container;
import mp4.io.MovieReader;
import mp4.track.Movie;
import mp4.track.Mp4Track;
import mp4.trim.SampleRangeTrack;
import mp4.trim.WrappedTrack;

import objutil.Equality;

import okio.SegmentedByteString;

import parsing.ParsingException;

import valueparsers.IntegerValueParser;

public class MediaUtils implements Marker {
    public static final int[] recyclerViewAttrs = {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};
    public static final Marker INSTANCE = new MediaUtils();

    public static final void logFormatted(Task task, TaskQueue queue, String message) {
        TaskRunner.Companion companion = TaskRunner.Companion;
        Logger logger = TaskRunner.logger;
        String queueName = queue.name;
        // Left-aligns the message in a 22-character column so task names line up in the log.
        String format = String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1));
        Checks.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        // Logged at FINE, so it only appears when that level is enabled.
        logger.fine(queueName + " " + format + ": " + task.name);
    }

    public static String buildCastCategory(String applicationId) {
        if (applicationId != null) {
            return CastCategory.format(new CastCategory("com.google.android.gms.cast.CATEGORY_CAST", applicationId, null));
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
            if (!Equality.areEqual(array[i], value)) {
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
    public static double findSyncTime(Mp4Track mp4Track, double targetTime, boolean roundUp) {
        // getSampleSizes() must be sorted ascending for binarySearch, and must not be empty, or
        // times[length - 1] at the end throws.
        int length = mp4Track.getSampleSizes().length;
        double[] times = new double[length];
        int current = 0;
        double lastTime = 0.0d;
        long index = 0;
        double accTime = 0.0d;
        for (int sample = 0; sample < mp4Track.getChunkOffsets().length; sample++) {
            long sampleCount = mp4Track.getChunkOffsets()[sample];
            long[] syncSamples = mp4Track.getSampleSizes();
            // Entry numbers are 1-based, so index is incremented before the lookup.
            index += 1L;
            if (Arrays.binarySearch(syncSamples, index) >= 0) {
                times[Arrays.binarySearch(mp4Track.getSampleSizes(), index)] = accTime;
            }
            accTime += ((double) sampleCount) / mp4Track.getTrackHeader().timescale;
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
        Checks.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        return format2;
    }

    /**
     * Returns false, after printing the stack trace, on any exception, including a second track
     * with a non-empty getSampleSizes().
     */
    public static boolean trimMp4(File input, File output, long start, long end) {
        try {
            Movie movie = MovieReader.read(new b_2(input.getAbsolutePath()));
            List<Mp4Track> oldTracks = movie.tracks;
            // Tracks are cleared here and rebuilt below from the trimmed copies.
            movie.tracks = new LinkedList<>();

            // Long division happens before conversion, so the fraction is dropped: 1999 gives 1.0.
            double startTime = start / 1000L;
            double endTime = end / 1000L;

            boolean timeCorrected = false;
            Iterator<Mp4Track> it = oldTracks.iterator();
            while (it.hasNext()) {
                Mp4Track oldTrack = it.next();
                if (oldTrack.getSampleSizes() != null && oldTrack.getSampleSizes().length > 0) {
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

            for (Mp4Track oldTrack : oldTracks) {
                double currentTime = 0;
                double lastTime = -1;
                long startSample = -1;
                long endSample = -1;

                for (int i = 0; i < oldTrack.getChunkOffsets().length; i++) {
                    long delta = oldTrack.getChunkOffsets()[i];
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
                    currentTime += (double) delta / (double) oldTrack.getTrackHeader().timescale;
                }
                movie.addTrack(new WrappedTrack(new SampleRangeTrack(oldTrack, startSample, endSample)));
            }
            // The parent directory must exist before createNewFile can succeed.
            output.getParentFile().mkdirs();
            if (!output.exists()) {
                output.createNewFile();
            }
            Mp4Container build = new DefaultMp4Builder().a(movie);
            FileOutputStream fileOutputStream = new FileOutputStream(output);
            FileChannel fileOutputStreamChannel = fileOutputStream.getChannel();
            build.writeContainer(fileOutputStreamChannel);
            fileOutputStreamChannel.close();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static List parseKeyframesWithScale(JsonReader jsonReader, float scale, h_2 composition, ValueParser valueParser) throws ParsingException {
        return KeyframeListParser.parse(jsonReader, composition, scale, valueParser, false);
    }

    public static List parseKeyframes(JsonReader jsonReader, h_2 composition, ValueParser valueParser) throws ParsingException {
        return KeyframeListParser.parse(jsonReader, composition, 1.0f, valueParser, false);
    }

    public static AnimatableFloatValue parseAnimatableFloat(JsonReader jsonReader, h_2 composition) throws ParsingException {
        return new AnimatableFloatValue(parseKeyframes(jsonReader, composition, FloatValueParser.INSTANCE));
    }

    public static AnimatableColorValue parseAnimatableColor(JsonReader jsonReader, h_2 composition) throws ParsingException {
        return parseAnimatableValue(jsonReader, composition, true);
    }

    public static AnimatableColorValue parseAnimatableValue(JsonReader jsonReader, h_2 composition, boolean scaled) throws ParsingException {
        // With scaled set, values are multiplied by the display scale factor; otherwise they are
        // used unchanged.
        return new AnimatableColorValue(parseKeyframesWithScale(jsonReader, scaled ? DisplayScale.factor() : 1.0f, composition, j_2.s));
    }

    public static AnimatableIntegerValue parseAnimatableInt(JsonReader jsonReader, h_2 composition) throws ParsingException {
        return new AnimatableIntegerValue(parseKeyframes(jsonReader, composition, IntegerValueParser.INSTANCE));
    }

    public static AnimatablePointValue parseAnimatablePoints(JsonReader jsonReader, h_2 composition) throws ParsingException {
        // Points are always scaled by the display factor and parsed with the flag set to true,
        // unlike the other parsers.
        return new AnimatablePointValue(KeyframeListParser.parse(jsonReader, composition, DisplayScale.factor(), PointValueParser.INSTANCE, true));
    }

    // Index of the segment that holds the byte at pos
    public static final int binarySearchSegment(SegmentedByteString $this$binarySearchSegment, int pos) {
        int[] directory = $this$binarySearchSegment.u;
        int target = pos + 1;
        int high = $this$binarySearchSegment.t.length - 1;
        Checks.checkNotNullParameter(directory, "$this$binarySearch");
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
                // + 1; e.g. with u = [3, 7], pos 2 gives 0 and pos 3 gives 1.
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
