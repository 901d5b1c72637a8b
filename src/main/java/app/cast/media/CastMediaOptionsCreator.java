/*
 * Rebuilds a CastMediaOptions from a safe-parcel stream. It reads the object header to learn where
 * the object ends, then walks field headers up to that position. Each known field is stored in a
 * local and any other field is skipped, after which the locals go to the constructor. Fields
 * absent from the parcel keep their defaults of null or false.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CastMediaOptionsCreator implements Parcelable.Creator {
    public CastMediaOptionsCreator() {
    }
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel parcel2 = parcel;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        IBinder binder = null;
        NotificationOptions notificationOptions = null;
        boolean z = false;
        boolean z2 = false;
        // Each header int carries the field id in its low 16 bits, which the char cast extracts.
        // Ids outside 2 to 7 are skipped by their encoded size, so a parcel with extra fields
        // still reads.
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    str = SafeParcelReader.createString(parcel2, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel2, readInt);
                    break;
                case 4:
                    binder = SafeParcelReader.readIBinder(parcel2, readInt);
                    break;
                case 5:
                    notificationOptions = SafeParcelReader.createParcelable(parcel2, readInt, NotificationOptions.CREATOR);
                    break;
                case 6:
                    z = SafeParcelReader.readBoolean(parcel2, readInt);
                    break;
                case 7:
                    z2 = SafeParcelReader.readBoolean(parcel2, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel2, readInt);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end position reported by the header.
        SafeParcelReader.ensureAtEnd(parcel, w);
        return new CastMediaOptions(str, str2, binder, notificationOptions, z, z2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CastMediaOptions[i];
    }
}
