/*
 * Rebuilds a SessionState from a parcel. Id 2 becomes a MediaLoadRequestData read with its
 * CREATOR, and id 3 is a string that CustomDataParser.parse turns into the constructor's second
 * argument.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.SessionState;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import castclient.CustomDataParser;

public final class SessionStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.w(parcel);

        MediaLoadRequestData mediaLoadRequestData = null;
        String queueData = null;

        // Reading stops at the bound from SafeParcelReader.w. Other ids go to SafeParcelReader.v,
        // and a repeated id keeps its last value.
        while(parcel.dataPosition() < end) {
            final int field = parcel.readInt();

            switch (field & 65535) {
                case 2:
                    mediaLoadRequestData = SafeParcelReader.h(parcel, field, MediaLoadRequestData.CREATOR);
                    break;
                case 3:
                    queueData = SafeParcelReader.i(parcel, field);
                    break;
                default:
                    SafeParcelReader.v(parcel, field);
            }
        }

        SafeParcelReader.n(parcel, end);

        // Without id 3, parse receives null; without id 2, the constructor gets a null
        // MediaLoadRequestData.
        return new SessionState(mediaLoadRequestData, CustomDataParser.parse(queueData));
    }

    @Override
    public final Object[] newArray(final int size) {
        return new SessionState[size];
    }
}
