// Stand-in of the AdMob SDK native-ad media view (com.google.android.gms.ads.formats.MediaView)
// for this project's builds and tests; not the real SDK. A plain, empty FrameLayout.
package com.google.android.gms.ads.formats;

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
