/*
 * Rebuilds a zag from a parcel read with SafeParcelReader, reading fields until the end offset
 * given by the object header. Field 1 is read as a string list and field 2 as a string, and
 * unknown ids are skipped. Absent fields stay null.
 */
package play.services.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class SignInListCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> list = null;
        String value = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which carry the field id matched
            // below.
            switch ((char) header) {
                case 1:
                    list = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zag(list, value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zag[i];
    }
}
