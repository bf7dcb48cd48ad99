// Stand-in of the Facebook Audience Network SDK view com.facebook.ads.AdOptionsView for this
// project's builds and tests; not the real SDK. A plain TextView label.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("AdChoices");
    }
}
