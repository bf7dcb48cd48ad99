// Stand-in of the AdMob SDK ad listener (com.google.android.gms.ads.b_2) for this project's
// builds and tests; not the real SDK.
package com.google.android.gms.ads;

public abstract class b_2 {

    /** Loaded. */
    public void a() {
    }

    /** Failed to load; 3 means no fill. */
    public void a(int errorCode) {
    }

    /** Closed. */
    public void b() {
    }

    /** Opened. */
    public void c() {
    }

    /** Another ad event; the stand-in never reports it. */
    public void d() {
    }
}
