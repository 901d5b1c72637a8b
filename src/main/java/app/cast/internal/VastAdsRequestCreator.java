/*
 * Rebuilds a VastAdsRequest from a parcel holding two optional strings: id 2 for the tag and id 3
 * for the ads response. Fields are read until the position reaches the bound from
 * SafeParcelReader.w.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.VastAdsRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VastAdsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.w(parcel);

        // Either string stays null if its id is absent, and a repeated id keeps the last value
        // read.
        String tag = null;
        String adsResponse = null;

        while(parcel.dataPosition() < end) {
            final int field = parcel.readInt();

            switch (field & 65535) {
                case 2:
                    tag = SafeParcelReader.i(parcel, field);
                    break;
                case 3:
                    adsResponse = SafeParcelReader.i(parcel, field);
                    break;
                default:
                    SafeParcelReader.v(parcel, field);
            }
        }

        SafeParcelReader.n(parcel, end);

        return new VastAdsRequest(tag, adsResponse);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new VastAdsRequest[size];
    }
}
