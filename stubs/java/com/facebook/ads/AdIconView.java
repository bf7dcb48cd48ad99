// Stand-in of the Facebook Audience Network SDK view com.facebook.ads.AdIconView for this
// project's builds and tests; not the real SDK. A plain ImageView that NativeAd colours in.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdIconView extends ImageView {

    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
