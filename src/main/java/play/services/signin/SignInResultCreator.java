/*
 * Rebuilds a zak from a parcel read with SafeParcelReader. Field 1 is an int, field 2 is a
 * ConnectionResult and field 3 is a zav, each nested object read through its own CREATOR. Unknown
 * ids are skipped, and absent fields keep 0 or null.
 */
package play.services.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;

        zav response = null;
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Fields may arrive in any order, because the switch matches each one by the low 16
            // bits of its header.
            switch ((char) header) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 3:
                    response = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading ended anywhere but the object's end offset, so a malformed parcel
        // fails here instead of returning a partial zak.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zak(i, connectionResult, response);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zak[i];
    }
}
