// Stand-in of the Facebook Audience Network SDK class com.facebook.ads.AdError for this
// project's builds and tests; not the real SDK.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
