/*
 * Rebuilds a TextTrackStyle from a parcel. Headers are read until the position reaches the bound
 * from SafeParcelReader.w, ids 2 to 13 fill twelve locals, and the constructor takes them in id
 * order.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextTrackStyleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.w(parcel);

        // Absent ids leave these defaults. A parcel with only id 10, for example, gives a style
        // with scale 0.0, every int field 0 and a null language.
        float fontScale = 0.0F;
        int foregroundColor = 0;
        int backgroundColor = 0;
        int edgeType = 0;
        int edgeColor = 0;
        int windowType = 0;
        int windowColor = 0;
        int windowRoundedCornerRadius = 0;
        String fontFamily = null;
        int fontGenericFamily = 0;
        int fontStyle = 0;
        String language = null;

        while (parcel.dataPosition() < end) {
            // A header of 65548 (65536 + 12) masks to 12 and sets fontStyle; a later header with
            // the same id overwrites it.
            final int field = parcel.readInt();

            // Id 2 is the one float, read with SafeParcelReader.q. Ids 10 and 13 are strings, and
            // every other id is an int read with SafeParcelReader.s.
            switch (field & 65535) {
                case 2:
                    fontScale = SafeParcelReader.q(parcel, field);
                    break;
                case 3:
                    foregroundColor = SafeParcelReader.s(parcel, field);
                    break;
                case 4:
                    backgroundColor = SafeParcelReader.s(parcel, field);
                    break;
                case 5:
                    edgeType = SafeParcelReader.s(parcel, field);
                    break;
                case 6:
                    edgeColor = SafeParcelReader.s(parcel, field);
                    break;
                case 7:
                    windowType = SafeParcelReader.s(parcel, field);
                    break;
                case 8:
                    windowColor = SafeParcelReader.s(parcel, field);
                    break;
                case 9:
                    windowRoundedCornerRadius = SafeParcelReader.s(parcel, field);
                    break;
                case 10:
                    fontFamily = SafeParcelReader.i(parcel, field);
                    break;
                case 11:
                    fontGenericFamily = SafeParcelReader.s(parcel, field);
                    break;
                case 12:
                    fontStyle = SafeParcelReader.s(parcel, field);
                    break;
                case 13:
                    language = SafeParcelReader.i(parcel, field);
                    break;
                default:
                    // Ids outside 2 to 13 are handed to SafeParcelReader.v and leave every local
                    // unchanged.
                    SafeParcelReader.v(parcel, field);
            }
        }

        SafeParcelReader.n(parcel, end);

        // The argument order matches ids 2 through 13, so a new field needs a case above and an
        // argument at the matching position.
        return new TextTrackStyle(
                    fontScale,
                    foregroundColor,
                    backgroundColor,
                    edgeType,
                    edgeColor,
                    windowType,
                    windowColor,
                    windowRoundedCornerRadius,
                    fontFamily,
                    fontGenericFamily,
                    fontStyle,
                    language
                );
    }

    @Override
    public final Object[] newArray(final int size) {
        return new TextTrackStyle[size];
    }
}
