// Stand-in of the AdMob SDK ad request (com.google.android.gms.ads.d_2) for this project's
// builds and tests; not the real SDK. It carries nothing.
package com.google.android.gms.ads;

public final class d_2 {

    private d_2() {
    }

    /** Builder. */
    public static final class a {

        public d_2 a() {
            return new d_2();
        }
    }
}
