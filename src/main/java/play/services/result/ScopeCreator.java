package play.services.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String scope = null;
        int version = 0;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
                case '\u0001':
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    scope = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // Scope's version code is always 1, which the public constructor sets itself.
        return new Scope(scope);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
