// Stand-in of the AdMob SDK ad listener (com.google.android.gms.ads.AdListener) for this project's
// builds and tests; not the real SDK.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    /** 3 means no fill. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    /** The stand-in never reports it. */
    public void onAdLeftApplication() {
    }
}
