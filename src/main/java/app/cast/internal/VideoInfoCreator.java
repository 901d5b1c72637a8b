/*
 * Rebuilds a VideoInfo from a parcel of three int fields, ids 2, 3 and 4. Each is read with
 * SafeParcelReader.s until the position reaches the bound from SafeParcelReader.w.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VideoInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.w(parcel);

        // An absent id leaves its value at 0, so a parcel with only id 3 gives a VideoInfo of 0,
        // that height, and 0.
        int videoResolution = 0;
        int videoHeight = 0;
        int hdrType = 0;

        while(parcel.dataPosition() < end) {
            final int field = parcel.readInt();

            // A header such as 65540 (65536 + 4) masks to 4 and sets hdrType; other ids go to
            // SafeParcelReader.v.
            switch (field & 65535) {
                case 2:
                    videoResolution = SafeParcelReader.s(parcel, field);
                    break;
                case 3:
                    videoHeight = SafeParcelReader.s(parcel, field);
                    break;
                case 4:
                    hdrType = SafeParcelReader.s(parcel, field);
                    break;
                default:
                    SafeParcelReader.v(parcel, field);
            }
        }

        SafeParcelReader.n(parcel, end);

        return new VideoInfo(videoResolution, videoHeight, hdrType);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new VideoInfo[size];
    }
}
