/*
 * Rebuilds a BitmapTeleporter from a Parcel in the SafeParcel layout. The object header gives the
 * end position, and each field header then selects a field: fields 1 and 3 are read as ints, field
 * 2 as a ParcelFileDescriptor, and unknown ids are skipped. Fields that are absent keep their
 * defaults of 0 or null.
 */
package parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BitmapTeleporterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int field1 = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field3 = 0;
        ParcelFileDescriptor parcelFileDescriptor = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits, the field id; the whole header is still passed
            // to the readers, which use the rest of it.
            switch ((char) readInt) {
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    parcelFileDescriptor = SafeParcelReader.createParcelable(parcel,
                                    readInt,
                                    ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    field3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BitmapTeleporter(field1, parcelFileDescriptor, field3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BitmapTeleporter[i];
    }
}
