// Stand-in of the Facebook Audience Network SDK class com.facebook.ads.NativeAdBase for this
// project's builds and tests; not the real SDK. Shared loading of NativeAd and NativeBannerAd:
// a load answers a moment later with placeholder texts that name the placement id.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private static final long DELAY_MS = 100;

    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads a moment later, or fails with "No fill" when the placement id is empty. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean filled = placementId != null && !placementId.isEmpty();
                loaded = filled;
                if (adListener == null) {
                    return;
                }
                if (filled) {
                    adListener.onAdLoaded(NativeAdBase.this);
                } else {
                    adListener.onError(NativeAdBase.this, new AdError("No fill"));
                }
            }
        }, DELAY_MS);
    }

    public String getAdvertiserName() {
        return loaded ? "Test ad " + placementId : null;
    }

    public String getAdBodyText() {
        return loaded ? "Test ad body for " + placementId : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Sponsored" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    NativeAdListener getAdListener() {
        return adListener;
    }
}
