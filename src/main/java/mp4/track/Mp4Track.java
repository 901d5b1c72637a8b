/*
 * Read-only view of one MP4 track in mp4parser box types. It exposes the samples with their sizes
 * and chunk offsets, the timing data (duration, composition-time entries and edits), dependency
 * and sub-sample information, sample-group assignments, the sample description, and a TrackHeader
 * with track metadata. Because it is Closeable, callers release whatever an implementation holds
 * by calling close().
 */
package mp4.track;

import com.coremedia.iso.boxes.CompositionTimeToSample;
import com.coremedia.iso.boxes.SampleDependencyTypeBox;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.SubSampleInformationBox;
import com.googlecode.mp4parser.authoring.Edit;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.boxes.mp4.samplegrouping.GroupEntry;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

public interface Mp4Track extends Closeable {
    long[] getSampleSizes();

    List<CompositionTimeToSample.Entry> getCompositionTimeEntries();

    long getDuration();

    String getHandler();

    String getTrackName();

    List<SampleDependencyTypeBox.Entry> getSampleDependencies();
    SampleDescriptionBox getSampleDescriptionBox();
    TrackHeader getTrackHeader();
    SubSampleInformationBox getSubSampleInformation();

    List<Edit> getEdits();

    Map<GroupEntry, long[]> getSampleGroups();

    List<Sample> getSamples();

    long[] getChunkOffsets();
}
