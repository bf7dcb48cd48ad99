// Stand-in of the AdMob SDK initializer (com.google.android.gms.ads.MobileAds) for this project's
// builds and tests; not the real SDK. Initializing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }
}
