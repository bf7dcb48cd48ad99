// Stand-in of the Facebook Audience Network SDK class com.facebook.ads.NativeBannerAd for this
// project's builds and tests; not the real SDK. Shown through NativeBannerAdView.render.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
