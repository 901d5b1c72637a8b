/*
 * Rebuilds a MediaTrack from a parcel. Field headers are read until the position reaches the bound
 * from SafeParcelReader.w, ids 2 to 10 fill locals, and the locals go to the constructor in id
 * order. The custom data arrives as a string and passes through CustomDataParser.parse before it
 * reaches the constructor.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import castclient.CustomDataParser;

public final class MediaTrackCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.w(parcel);

        // Locals keep these defaults when their id is absent, so a parcel with no id 10 hands null
        // to CustomDataParser.parse.
        long trackId = 0L;
        int type = 0;
        String trackContentId = null;
        String trackContentType = null;
        String name = null;
        String language = null;
        int subtype = 0;
        ArrayList<String> roles = null;
        String customData = null;

        while(parcel.dataPosition() < end) {
            final int field = parcel.readInt();

            // A header of 65540 (65536 + 4) masks to 4 and sets trackContentId. A second header
            // with the same id replaces the first value.
            switch (field & 65535) {
                case 2:
                    trackId = SafeParcelReader.t(parcel, field);
                    break;
                case 3:
                    type = SafeParcelReader.s(parcel, field);
                    break;
                case 4:
                    trackContentId = SafeParcelReader.i(parcel, field);
                    break;
                case 5:
                    trackContentType = SafeParcelReader.i(parcel, field);
                    break;
                case 6:
                    name = SafeParcelReader.i(parcel, field);
                    break;
                case 7:
                    language = SafeParcelReader.i(parcel, field);
                    break;
                case 8:
                    subtype = SafeParcelReader.s(parcel, field);
                    break;
                case 9:
                    // Id 9 is the one list field, a string list read through SafeParcelReader.k.
                    roles = SafeParcelReader.k(parcel, field);
                    break;
                case 10:
                    customData = SafeParcelReader.i(parcel, field);
                    break;
                default:
                    SafeParcelReader.v(parcel, field);
            }
        }

        SafeParcelReader.n(parcel, end);

        // Only id 10 is transformed here; every other value is passed on as it was read.
        return new MediaTrack(
                    trackId,
                    type,
                    trackContentId,
                    trackContentType,
                    name,
                    language,
                    subtype,
                    roles,
                    CustomDataParser.parse(customData)
                );
    }

    @Override
    public final Object[] newArray(final int size) {
        return new MediaTrack[size];
    }
}
