// Stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The parameters of one ad request, built with {@link Builder}. */
public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private final List<String> keywords;

    protected AdRequest(Builder builder) {
        this.keywords = Collections.unmodifiableList(new ArrayList<>(builder.keywords));
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public static class Builder {
        private final List<String> keywords = new ArrayList<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
