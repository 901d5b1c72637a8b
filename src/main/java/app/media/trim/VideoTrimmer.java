package app.media.trim;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Copies a time range of the selected source tracks into a new MP4 file without re-encoding.
 */
public class VideoTrimmer {

    private static final int MIN_AUDIO_BUFFER_SIZE = 1048576;

    /**
     * @param startMs  start of the segment in milliseconds; the source is only sought there if it is positive
     * @param endMs    end of the segment in milliseconds; copying runs to the end of the source if it is not positive
     * @param useAudio true if the audio from the source should be added to the destination
     * @param useVideo true if the video from the source should be added to the destination
     */
    public void trim(String src, String dest, int startMs, int endMs, boolean useAudio, boolean useVideo) throws IOException {
        // Set up MediaExtractor to read from the source.
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            int trackCount = extractor.getTrackCount();

            // Set up MediaMuxer for the destination.
            muxer = new MediaMuxer(dest, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            // Set up the tracks and retrieve the max buffer size for selected
            // tracks.
            HashMap<Integer, Integer> indexMap = new HashMap<Integer, Integer>(trackCount);
            // Holds the largest KEY_MAX_INPUT_SIZE among the selected tracks; if no track declares
            // one, 1048576 bytes are used.
            int maxInputSize = -1;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                boolean useTrack = false;
                if (mime.startsWith("audio/") && useAudio) {
                    useTrack = true;
                } else if (mime.startsWith("video/") && useVideo) {
                    useTrack = true;
                }
                if (useTrack) {
                    extractor.selectTrack(i);
                    int dstIndex = muxer.addTrack(format);
                    // Maps extractor track indices to muxer track indices; only selected tracks yield
                    // samples, so the lookup when writing finds an entry.
                    indexMap.put(i, dstIndex);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        int newSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                        maxInputSize = newSize > maxInputSize ? newSize : maxInputSize;
                    }
                }
            }
            if (maxInputSize < 0) {
                maxInputSize = MIN_AUDIO_BUFFER_SIZE;
            }

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String rotation;
            try {
                retriever.setDataSource(src);
                int keyRotationValue = MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION;
                rotation = retriever.extractMetadata(keyRotationValue);
            } finally {
                retriever.release();
            }
            // The rotation is in degrees; a value that cannot be parsed, or a negative one, adds no
            // orientation hint.
            if(rotation != null) {
                try {
                    int orientationOffset = Integer.parseInt(rotation);
                    if (orientationOffset >= 0) muxer.setOrientationHint(orientationOffset);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Copy the samples from MediaExtractor to MediaMuxer. We will loop
            // for copying each sample and stop when we get to the end of the source
            // file or exceed the end time of the trimming.
            if (startMs > 0) {
                // Converts to microseconds, so 2500 ms becomes 2,500,000 µs, and seeks to the sync
                // sample closest to that time, which may lie on either side of it.
                extractor.seekTo(startMs * 1000L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            }

            // A single buffer, sized from the largest declared input, is reused for every sample.
            ByteBuffer dstBuf = ByteBuffer.allocate(maxInputSize);
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            // Tracks and the orientation hint have to be set before start, as MediaMuxer requires.
            muxer.start();
            while (true) {
                bufferInfo.offset = 0;
                bufferInfo.size = extractor.readSampleData(dstBuf, 0);
                if (bufferInfo.size < 0) {
                    bufferInfo.size = 0;
                    break;
                } else {
                    bufferInfo.presentationTimeUs = extractor.getSampleTime();
                    // Stops at the first sample later than endMs; with endMs 10000, a sample at
                    // exactly 10,000,000 µs is still written.
                    if (endMs > 0 && bufferInfo.presentationTimeUs > (endMs * 1000L)) {
                        break;
                    } else {
                        bufferInfo.flags = extractor.getSampleFlags();
                        int trackIndex = extractor.getSampleTrackIndex();
                        muxer.writeSampleData(indexMap.get(trackIndex), dstBuf, bufferInfo);
                        extractor.advance();
                    }
                }
            }

            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
        return;
    }


}
