// Stand-in of the Facebook Audience Network SDK class com.facebook.ads.NativeBannerAdView for
// this project's builds and tests; not the real SDK. render builds a TextView with the ad's title.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class NativeBannerAdView {

    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        TextView view = new TextView(context);
        view.setText(nativeBannerAd.getAdvertiserName());
        view.setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        view.setMinHeight(Math.round(type.heightDp * density));
        return view;
    }

    public enum Type {
        HEIGHT_50(50),
        HEIGHT_100(100),
        HEIGHT_120(120);

        private final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }
}
