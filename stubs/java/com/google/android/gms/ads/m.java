// Stand-in of the AdMob SDK video controller (com.google.android.gms.ads.m) for this project's
// builds and tests; not the real SDK. Placeholder ads have no video.
package com.google.android.gms.ads;

public final class m {

    /** Has video. */
    public boolean b() {
        return false;
    }
}
