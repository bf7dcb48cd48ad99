// Stand-in of the AdMob SDK native-ad options (com.google.android.gms.ads.formats.c) for this
// project's builds and tests; not the real SDK. It carries nothing.
package com.google.android.gms.ads.formats;

public final class c {

    private c() {
    }

    /** Builder. */
    public static final class a {

        public c a() {
            return new c();
        }
    }
}
