package testutil;

import android.content.Context;
import android.os.Environment;

import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Media files for tests, written for real and registered as the device would register them:
 * an MP4 with a video track (25 samples a second, a sync sample every second) and an AAC-like audio
 * track, built with mp4parser; an audio file; both entered in {@link TestMediaStore}.
 */
public class TestMedia {

    /** The shared storage root the app lists ("/storage/emulated/0" on a device). */
    public static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    /** Writes a seconds-long MP4 under storage()/folder and registers it in the MediaStore. */
    public static File video(Context context, String folder, String name, int seconds) throws IOException {
        File dir = new File(storage(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        writeMp4(file, seconds);
        TestMediaStore.add(context, file, true, seconds * 1000L, 640, 360, null, null);
        return file;
    }

    /** Writes an audio file under storage()/folder and registers it with its album and artist. */
    public static File audio(Context context, String folder, String name, int seconds, String album, String artist)
            throws IOException {
        File dir = new File(storage(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048 + seconds * 100]);
        }
        TestMediaStore.add(context, file, false, seconds * 1000L, 0, 0, album, artist);
        return file;
    }

    /** An MP4 with a video and an audio track of the given length, a video sync sample each second. */
    public static void writeMp4(File file, int seconds) throws IOException {
        writeMp4(file, seconds, 25);
    }

    /** The same, with a video sync sample every so many frames (25 a second; 1: every frame). */
    public static void writeMp4(File file, int seconds, int syncEvery) throws IOException {
        Movie movie = new Movie();
        movie.addTrack(new SyntheticTrack("vide", 25, seconds, syncEvery));
        movie.addTrack(new SyntheticTrack("soun", 44100 / 1024, seconds, 1));
        Container out = new DefaultMp4Builder().build(movie);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeContainer(fos.getChannel());
        }
    }

    private static class SyntheticTrack extends AbstractTrack {
        private final String handler;
        private final List<Sample> samples = new ArrayList<>();
        private final long[] durations;
        private final long[] sync;
        private final TrackMetaData meta = new TrackMetaData();
        private final SampleDescriptionBox stsd = new SampleDescriptionBox();

        SyntheticTrack(String handler, int perSecond, int seconds, int syncEvery) {
            super(handler);
            this.handler = handler;
            int count = perSecond * seconds;
            durations = new long[count];
            Arrays.fill(durations, 1);
            List<Long> syncs = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                byte[] data = new byte[64];
                Arrays.fill(data, (byte) i);
                samples.add(new SampleImpl(ByteBuffer.wrap(data)));
                if (i % syncEvery == 0) syncs.add((long) i + 1);
            }
            sync = syncEvery == 1 ? null : syncs.stream().mapToLong(Long::longValue).toArray();
            meta.setTimescale(perSecond);
            if ("vide".equals(handler)) {
                VisualSampleEntry entry = new VisualSampleEntry(VisualSampleEntry.TYPE3);
                entry.setWidth(640);
                entry.setHeight(360);
                entry.setDataReferenceIndex(1);
                stsd.addBox(entry);
                meta.setWidth(640);
                meta.setHeight(360);
            } else {
                AudioSampleEntry entry = new AudioSampleEntry(AudioSampleEntry.TYPE3);
                entry.setChannelCount(2);
                entry.setSampleRate(44100);
                entry.setSampleSize(16);
                entry.setDataReferenceIndex(1);
                stsd.addBox(entry);
            }
        }

        @Override public SampleDescriptionBox getSampleDescriptionBox() { return stsd; }
        @Override public long[] getSampleDurations() { return durations; }
        @Override public long[] getSyncSamples() { return sync; }
        @Override public TrackMetaData getTrackMetaData() { return meta; }
        @Override public String getHandler() { return handler; }
        @Override public List<Sample> getSamples() { return samples; }
        @Override public void close() { }
    }
}
