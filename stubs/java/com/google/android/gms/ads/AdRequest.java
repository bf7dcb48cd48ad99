// Stand-in of the AdMob SDK ad request (com.google.android.gms.ads.AdRequest) for this project's
// builds and tests; not the real SDK. It carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
