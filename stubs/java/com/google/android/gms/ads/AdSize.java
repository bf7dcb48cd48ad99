// Stand-in of the AdMob SDK banner size (com.google.android.gms.ads.AdSize) for this project's
// builds and tests; not the real SDK. The two sizes the app passes are plain tokens.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
