// Stand-in of the AdMob SDK banner size (com.google.android.gms.ads.e_2) for this project's
// builds and tests; not the real SDK. The two sizes the app passes are plain tokens.
package com.google.android.gms.ads;

public final class e_2 {
    public static final e_2 c = new e_2();
    public static final e_2 g = new e_2();

    private e_2() {
    }
}
