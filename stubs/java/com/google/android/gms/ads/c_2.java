// Stand-in of the AdMob SDK native-ad loader (com.google.android.gms.ads.c_2) for this project's
// builds and tests; not the real SDK. A load answers on the main thread a moment later.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c_2 {
    private static final long DELAY_MS = 100;

    private final String unitId;
    private final com.google.android.gms.ads.formats.j.b nativeListener;
    private final b_2 adListener;

    private c_2(a builder) {
        this.unitId = builder.unitId;
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    /** Loads one placeholder native ad, or fails with no fill (3) when the unit id is empty. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    if (adListener != null) {
                        adListener.a(3);
                    }
                } else if (nativeListener != null) {
                    nativeListener.a(new com.google.android.gms.ads.formats.j(unitId));
                }
            }
        }, DELAY_MS);
    }

    /** Builder. */
    public static class a {
        private final String unitId;
        private com.google.android.gms.ads.formats.j.b nativeListener;
        private b_2 adListener;

        public a(Context context, String unitId) {
            this.unitId = unitId;
        }

        public a a(com.google.android.gms.ads.formats.j.b listener) {
            this.nativeListener = listener;
            return this;
        }

        public a a(b_2 listener) {
            this.adListener = listener;
            return this;
        }

        public a a(com.google.android.gms.ads.formats.c options) {
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
