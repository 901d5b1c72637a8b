/*
 * Rebuilds a zai from a parcel read with SafeParcelReader. Field 1 is an int, field 2 is a zat
 * read through zat.CREATOR, and other ids are skipped. Absent fields keep 0 and null.
 */
package play.services.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class SignInPayloadCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;

        zat payload = null;
        // Loops until the position reaches the end offset from the object header. Each field
        // header is read first so the reader calls know the field's size.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    payload = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zai(i, payload);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zai[i];
    }
}
