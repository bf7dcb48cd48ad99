// Stand-in of the Facebook Audience Network SDK view com.facebook.ads.MediaView for this
// project's builds and tests; not the real SDK. A plain FrameLayout that NativeAd colours in.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
