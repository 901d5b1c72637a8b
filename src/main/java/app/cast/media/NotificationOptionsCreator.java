/*
 * Rebuilds a NotificationOptions from a safe-parcel stream. validateObjectHeader gives the end
 * position of the object. The loop then reads one field header at a time, stores the value for
 * each known field id in a local and skips unknown ids by their encoded size. ensureAtEnd checks
 * the final position, and all locals go to the constructor in field-id order. A field missing from
 * the parcel keeps its default of null, 0 or false.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Raw Parcelable.Creator, so createFromParcel returns Object and callers cast the result.
 */
public final class NotificationOptionsCreator implements Parcelable.Creator {

    public NotificationOptionsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel parcel2 = parcel;
        // Returns the absolute parcel position where this object's fields end, not a length.
        int w = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> arrayList = null;
        int[] iArr = null;
        String str = null;
        IBinder binder = null;
        // Defaults used when a field is absent: 0 for the long and for the 27 int fields (ids 6 to
        // 32), false for the two booleans, and null for the list, array, string and binder.
        long j = 0;
        int i = 0;
        int i2 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        int i7 = 0;
        int i8 = 0;
        int i9 = 0;
        int i10 = 0;
        int i11 = 0;
        int i12 = 0;
        int i13 = 0;
        int i14 = 0;
        int i15 = 0;
        int i16 = 0;
        int i17 = 0;
        int i18 = 0;
        int i19 = 0;
        int i20 = 0;
        int i21 = 0;
        int i22 = 0;
        int i23 = 0;
        int i24 = 0;
        int i25 = 0;
        int i26 = 0;
        int i27 = 0;
        int i28 = 0;
        boolean z = false;
        boolean z2 = false;
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            // The header int packs the field id in its low 16 bits and the size in the high bits.
            // The char cast keeps only the id, while the whole readInt is passed on so the reader
            // can find the size.
            switch ((char) readInt) {
                case 2:
                    arrayList = SafeParcelReader.createStringList(parcel2, readInt);
                    break;
                case 3:
                    iArr = SafeParcelReader.createIntArray(parcel2, readInt);
                    break;
                case 4:
                    j = SafeParcelReader.readLong(parcel2, readInt);
                    break;
                case 5:
                    str = SafeParcelReader.createString(parcel2, readInt);
                    break;
                case 6:
                    // Ids 6 to 32 are all plain ints, read in order into i, i2 and i4 through i28;
                    // there is no i3.
                    i = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 7:
                    i2 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 8:
                    i4 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 9:
                    i5 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 10:
                    i6 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 11:
                    i7 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 12:
                    i8 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 13:
                    i9 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 14:
                    i10 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 15:
                    i11 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 16:
                    i12 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 17:
                    i13 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 18:
                    i14 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 19:
                    i15 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 20:
                    i16 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 21:
                    i17 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 22:
                    i18 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 23:
                    i19 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 24:
                    i20 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 25:
                    i21 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 26:
                    i22 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 27:
                    i23 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 28:
                    i24 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 29:
                    i25 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 30:
                    i26 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 31:
                    i27 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                // The char literals continue the numbering: ' ' is 32, '!' is 33, '\"' is 34 and
                // '#' is 35.
                case ' ':
                    i28 = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case '!':
                    binder = SafeParcelReader.readIBinder(parcel2, readInt);
                    break;
                case '\"':
                    z = SafeParcelReader.readBoolean(parcel2, readInt);
                    break;
                case '#':
                    z2 = SafeParcelReader.readBoolean(parcel2, readInt);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so a parcel written with
                    // extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel2, readInt);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end position, which catches fields that
        // overran their declared size.
        SafeParcelReader.ensureAtEnd(parcel, w);
        // Argument order follows field ids: list, int array, long, string, the 27 ints, binder,
        // then the two booleans.
        return new NotificationOptions(arrayList, iArr, j, str, i, i2, i4, i5, i6, i7, i8, i9, i10, i11, i12, i13, i14, i15, i16, i17, i18, i19, i20, i21, i22, i23, i24, i25, i26, i27, i28, binder, z, z2);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed as NotificationOptions[] so arrays of these parcelables can be unmarshalled.
        return new NotificationOptions[i];
    }
}
