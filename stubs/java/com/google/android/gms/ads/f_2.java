// Stand-in of the AdMob SDK banner view (com.google.android.gms.ads.f_2) for this project's
// builds and tests; not the real SDK. It draws nothing; a load only reports to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class f_2 extends View {
    private static final long DELAY_MS = 100;

    private e_2 adSize;
    private String adUnitId;
    private b_2 adListener;

    public f_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    /** Reports a() a moment later, or a(3) (no fill) when the unit id is empty. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (adUnitId == null || adUnitId.isEmpty()) {
                    adListener.a(3);
                } else {
                    adListener.a();
                }
            }
        }, DELAY_MS);
    }
}
