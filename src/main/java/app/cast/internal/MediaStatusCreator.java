/*
 * Rebuilds a MediaStatus from a parcel. The loop reads one field header at a time until the
 * position reaches the bound from SafeParcelReader.w. It masks each header to its low 16 bits to
 * pick one of the ids 2 to 22 and stores the value in the matching local; nested objects are built
 * through their own CREATOR objects. After the loop and the SafeParcelReader.n call, all 21 locals
 * go to the MediaStatus constructor in id order.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.w(parcel);

        // Every local starts at 0, 0.0, false or null, and that is what the constructor receives
        // for any id the parcel omits. For example, a parcel holding only id 3 yields a null
        // mediaInfo and a playerState of 0.
        MediaInfo mediaInfo = null;
        long mediaSessionId = 0L;
        int playerState = 0;
        double playbackRate = 0.0D;
        int idleReason = 0;
        int interruption = 0;
        long absoluteTimeDiff = 0L;
        long currentTime = 0L;
        double volume = 0.0D;
        boolean activeTrackIds = false;
        long[] length = null;
        int loadingItemId = 0;
        int streamVolume = 0;
        String preloadedItemId = null;
        int obtainActiveTrackIds = 0;
        ArrayList obtainPreloadedItemId = null;
        boolean isPlaying = false;
        AdBreakStatus isPaused = null;
        VideoInfo player = null;
        MediaLiveSeekableRange failed = null;
        MediaQueueData videoInfo = null;

        while (parcel.dataPosition() < end) {
            final int field = parcel.readInt();

            // Ids can arrive in any order, and a repeated id replaces the earlier value. A header
            // of 65556 (65536 + 20) masks to 20 and fills player.
            switch (field & 65535) {
                case 2:
                    // Id 2 is the MediaInfo. Ids 19 to 22 are the other single nested objects,
                    // each read with its own type's CREATOR.
                    mediaInfo = SafeParcelReader.h(parcel, field, MediaInfo.CREATOR);
                    break;
                case 3:
                    mediaSessionId = SafeParcelReader.t(parcel, field);
                    break;
                case 4:
                    playerState = SafeParcelReader.s(parcel, field);
                    break;
                case 5:
                    // Ids 5 and 10 are the two double fields, both read with SafeParcelReader.p.
                    // Ids 4, 6, 7, 13, 14 and 16 are ints read with SafeParcelReader.s.
                    playbackRate = SafeParcelReader.p(parcel, field);
                    break;
                case 6:
                    idleReason = SafeParcelReader.s(parcel, field);
                    break;
                case 7:
                    interruption = SafeParcelReader.s(parcel, field);
                    break;
                case 8:
                    absoluteTimeDiff = SafeParcelReader.t(parcel, field);
                    break;
                case 9:
                    currentTime = SafeParcelReader.t(parcel, field);
                    break;
                case 10:
                    volume = SafeParcelReader.p(parcel, field);
                    break;
                case 11:
                    activeTrackIds = SafeParcelReader.o(parcel, field);
                    break;
                case 12:
                    // Id 12 is the only array field, read into a long[] through
                    // SafeParcelReader.f.
                    length = SafeParcelReader.f(parcel, field);
                    break;
                case 13:
                    loadingItemId = SafeParcelReader.s(parcel, field);
                    break;
                case 14:
                    streamVolume = SafeParcelReader.s(parcel, field);
                    break;
                case 15:
                    preloadedItemId = SafeParcelReader.i(parcel, field);
                    break;
                case 16:
                    obtainActiveTrackIds = SafeParcelReader.s(parcel, field);
                    break;
                case 17:
                    // Id 17 is a list of MediaQueueItem values, read with MediaQueueItem.CREATOR
                    // into a raw ArrayList.
                    obtainPreloadedItemId = SafeParcelReader.m(parcel, field, MediaQueueItem.CREATOR);
                    break;
                case 18:
                    isPlaying = SafeParcelReader.o(parcel, field);
                    break;
                case 19:
                    isPaused = SafeParcelReader.h(parcel, field, AdBreakStatus.CREATOR);
                    break;
                case 20:
                    player = SafeParcelReader.h(parcel, field, VideoInfo.CREATOR);
                    break;
                case 21:
                    failed = SafeParcelReader.h(parcel, field, MediaLiveSeekableRange.CREATOR);
                    break;
                case 22:
                    videoInfo = SafeParcelReader.h(parcel, field, MediaQueueData.CREATOR);
                    break;
                default:
                    SafeParcelReader.v(parcel, field);
            }
        }

        SafeParcelReader.n(parcel, end);

        // Arguments run in field id order from 2 to 22, one per id. Adding a field therefore means
        // a new case above and a constructor argument at the same position.
        return new MediaStatus(
                    mediaInfo,
                    mediaSessionId,
                    playerState,
                    playbackRate,
                    idleReason,
                    interruption,
                    absoluteTimeDiff,
                    currentTime,
                    volume,
                    activeTrackIds,
                    length,
                    loadingItemId,
                    streamVolume,
                    preloadedItemId,
                    obtainActiveTrackIds,
                    obtainPreloadedItemId,
                    isPlaying,
                    isPaused,
                    player,
                    failed,
                    videoInfo
                );
    }

    @Override
    public final Object[] newArray(final int size) {
        return new MediaStatus[size];
    }
}
