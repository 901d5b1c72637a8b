/*
 * Rebuilds an AdBreakInfo from a parcel. The loop reads one field header at a time, picks the
 * target local by the header's low 16 bits, and passes everything to the AdBreakInfo constructor
 * once the parcel position reaches the end bound. Fields may come in any order, and a repeated id
 * overwrites the earlier value.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdBreakInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.w(parcel);

        // These defaults stand for fields the parcel leaves out: an absent id 2 or 4 gives 0, an
        // absent 3 or 6 gives null, and an absent 5, 7 or 8 gives false.
        long id = 0L;
        String title = null;
        long duration = 0L;
        boolean watched = false;
        String[] clipIds = null;
        boolean expanded = false;
        boolean embedded = false;

        while (parcel.dataPosition() < end) {
            final int field = parcel.readInt();

            // Only the low 16 bits select the field, so a header of 65539 (65536 + 3) masks to 3
            // and sets title.
            switch (field & 65535) {
                case 2:
                    id = SafeParcelReader.t(parcel, field);
                    break;
                case 3:
                    title = SafeParcelReader.i(parcel, field);
                    break;
                case 4:
                    duration = SafeParcelReader.t(parcel, field);
                    break;
                case 5:
                    watched = SafeParcelReader.o(parcel, field);
                    break;
                case 6:
                    clipIds = SafeParcelReader.j(parcel, field);
                    break;
                case 7:
                    expanded = SafeParcelReader.o(parcel, field);
                    break;
                case 8:
                    embedded = SafeParcelReader.o(parcel, field);
                    break;
                default:
                    SafeParcelReader.v(parcel, field);
            }
        }

        SafeParcelReader.n(parcel, end);

        return new AdBreakInfo(id, title, duration, watched, clipIds, expanded, embedded);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new AdBreakInfo[size];
    }
}
