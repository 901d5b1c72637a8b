// Stand-in for the Google Cast SDK's CastMediaControlIntent (the Cast SDK is not served): the
// media-route control categories that name Cast receivers.
package com.google.android.gms.cast;

import android.text.TextUtils;

public final class CastMediaControlIntent {
    public static final String DEFAULT_MEDIA_RECEIVER_APPLICATION_ID = "CC1AD845";
    public static final String CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST";

    private CastMediaControlIntent() {
    }

    /** The route category of receivers able to run the given receiver application. */
    public static String categoryForCast(String applicationId) {
        if (TextUtils.isEmpty(applicationId)) {
            throw new IllegalArgumentException("applicationId cannot be null or empty");
        }
        return CATEGORY_CAST + "/" + applicationId;
    }
}
