/*
 * Rebuilds an ApplicationMetadata from a parcel. Field headers are read until the position reaches
 * the bound from SafeParcelReader.w, each recognised id from 2 to 9 is stored in a local, and
 * seven of those locals go to the constructor. Id 4 is read with WebImage.CREATOR, but no images
 * are passed on to the constructor.
 */
package app.cast.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ApplicationMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.w(parcel);

        // Each local stays null when its id is absent, and that null goes straight into the
        // constructor.
        String sessionId = null;
        String applicationId = null;
        ArrayList<String> namespaces = null;
        String senderAppIdentifier = null;
        Uri senderAppLaunchUrl = null;
        String namespacesBelow = null;
        String namespacesAbove = null;

        while (parcel.dataPosition() < end) {
            final int field = parcel.readInt();

            // Ids 2, 3, 6, 8 and 9 are strings, 5 is a string list, and 7 is a Uri read with
            // Uri.CREATOR. A header of 65543 (65536 + 7) masks to 7 and sets senderAppLaunchUrl.
            switch (field & 65535) {
                case 2:
                    sessionId = SafeParcelReader.i(parcel, field);
                    break;
                case 3:
                    applicationId = SafeParcelReader.i(parcel, field);
                    break;
                case 4:
                    // The images are read past but not kept.
                    SafeParcelReader.m(parcel, field, WebImage.CREATOR);
                    break;
                case 5:
                    namespaces = SafeParcelReader.k(parcel, field);
                    break;
                case 6:
                    senderAppIdentifier = SafeParcelReader.i(parcel, field);
                    break;
                case 7:
                    senderAppLaunchUrl = SafeParcelReader.h(parcel, field, Uri.CREATOR);
                    break;
                case 8:
                    namespacesBelow = SafeParcelReader.i(parcel, field);
                    break;
                case 9:
                    namespacesAbove = SafeParcelReader.i(parcel, field);
                    break;
                default:
                    SafeParcelReader.v(parcel, field);
            }
        }

        SafeParcelReader.n(parcel, end);

        // Argument order follows field ids 2, 3, 5, 6, 7, 8 and 9, leaving out the discarded id 4.
        // A new field therefore needs both a case above and a slot here.
        return new ApplicationMetadata(
                    sessionId,
                    applicationId,
                    namespaces,
                    senderAppIdentifier,
                    senderAppLaunchUrl,
                    namespacesBelow,
                    namespacesAbove
                );
    }

    @Override
    public final Object[] newArray(final int size) {
        return new ApplicationMetadata[size];
    }
}
