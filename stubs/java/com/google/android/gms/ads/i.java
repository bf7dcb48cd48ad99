// Stand-in of the AdMob SDK interstitial ad (com.google.android.gms.ads.i) for this project's
// builds and tests; not the real SDK. Nothing is shown: show reports opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
    private static final long DELAY_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private b_2 adListener;
    private boolean loaded;

    public i(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads a moment later, or fails with a(3) (no fill) when the unit id is empty. */
    public void a(d_2 request) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean filled = adUnitId != null && !adUnitId.isEmpty();
                loaded = filled;
                if (adListener == null) {
                    return;
                }
                if (filled) {
                    adListener.a();
                } else {
                    adListener.a(3);
                }
            }
        }, DELAY_MS);
    }

    /** Is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad: c() (opened), then b() (closed). Does nothing when none is loaded. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.c();
                    adListener.b();
                }
            }
        });
    }
}
