package play.services.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zaa;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        Intent intent = null;
        int version = 0;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
                case '\u0001':
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zaa(version, code, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zaa[size];
    }
}
