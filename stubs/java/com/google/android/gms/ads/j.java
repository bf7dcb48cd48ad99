// Stand-in of the AdMob SDK initializer (com.google.android.gms.ads.j) for this project's
// builds and tests; not the real SDK. Initializing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class j {

    private j() {
    }

    public static void a(Context context, String appId) {
    }
}
