// Stand-in of the Facebook Audience Network SDK class com.facebook.ads.InterstitialAd for this
// project's builds and tests; not the real SDK. Nothing is shown: show reports displayed, then
// dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private static final long DELAY_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads a moment later, or fails with "No fill" when the placement id is empty. */
    public void loadAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean filled = placementId != null && !placementId.isEmpty();
                loaded = filled;
                if (adListener == null) {
                    return;
                }
                if (filled) {
                    adListener.onAdLoaded(InterstitialAd.this);
                } else {
                    adListener.onError(InterstitialAd.this, new AdError("No fill"));
                }
            }
        }, DELAY_MS);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Reports displayed, then dismissed. Does nothing when no ad is loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDisplayed(InterstitialAd.this);
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
    }

    /** Drops the loaded ad and any callback still pending. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}
