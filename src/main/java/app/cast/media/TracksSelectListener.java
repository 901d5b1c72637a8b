/*
 * Dialog confirm handler that collects the chosen track ids and asks the session to make them the
 * active tracks. It reads the selection from two TracksAdapter instances and adds ids from
 * fragment.B0 that are found in neither fragment.A0 nor fragment.z0. It then sorts the result and
 * executes an ActiveTracksRequest. fragment.v0() is called on every path.
 */
package app.cast.media;

import android.content.DialogInterface;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import checks.ThreadChecks;

/**
 * Sets the selected tracks based on user selection.
 */
public final class TracksSelectListener implements DialogInterface.OnClickListener {

    public final TracksChooserDialogFragment fragment;
    public final TracksAdapter captionAdapter;
    public final TracksAdapter englishAdapter;

    public TracksSelectListener(TracksChooserDialogFragment fragment, TracksAdapter englishAdapter, TracksAdapter captionAdapter) {
        this.fragment = fragment;
        this.englishAdapter = englishAdapter;
        this.captionAdapter = captionAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // When fragment.y0 is false, or the session reports no media session, nothing is sent and
        // v0() is still called.
        if (!fragment.y0) {
            fragment.v0();
            return;
        }
        Objects.requireNonNull(fragment.D0, "null reference");
        CastSession session = fragment.D0;
        if (!session.hasMediaSession()) {
            fragment.v0();
            return;
        }

        ArrayList arrayList = new ArrayList();
        MediaTrack selectedTrackID = this.englishAdapter.getSelectedTrack();
        if (selectedTrackID != null) {
            // A track id of -1 from the first adapter is not added; the caption adapter's
            // selection is added whatever its id.
            if (selectedTrackID.a != -1) {
                arrayList.add(Long.valueOf(selectedTrackID.a));
            }
        }

        selectedTrackID = this.captionAdapter.getSelectedTrack();
        if (selectedTrackID != null) {
            arrayList.add(Long.valueOf(selectedTrackID.a));
        }

        // keep active track IDs that are not listed in either track list
        if (this.fragment.B0 != null && this.fragment.B0.length > 0) {
            // Worked case: with B0 = [1, 5, 9], and A0 and z0 holding ids 1 and 9, only 5 is kept
            // from B0 alongside the adapter selections.
            long[] array = this.fragment.B0;
            Set<Long> set = new HashSet<Long>();
            Iterator<MediaTrack> it = this.fragment.A0.iterator();
            while (it.hasNext()) {
                set.add(it.next().a);
            }
            Iterator<MediaTrack> it2 = this.fragment.z0.iterator();
            while (it2.hasNext()) {
                set.add(it2.next().a);
            }
            for (long j : array) {
                Long objectJ = Long.valueOf(j);
                if (!set.contains(objectJ)) {
                    arrayList.add(objectJ);
                }
            }
        }

        long[] array = new long[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            array[i] = ((Long) arrayList.get(i)).longValue();
        }

        // Sorting makes the id order independent of adapter and B0 order, so [9, 2, 5] is sent as
        // [2, 5, 9].
        Arrays.sort(array);
        ThreadChecks.checkMainThread("Must be called from the main thread.");

        // When disconnected, only a failed result with status 17 is created; no
        // ActiveTracksRequest is executed.
        if (!session.isConnected()) {
            CastSession.createFailedResult(17, null);
        } else {
            ActiveTracksRequest request = new ActiveTracksRequest(session, array);
            CastSession.execute(request);
        }
        fragment.v0();
    }
}
