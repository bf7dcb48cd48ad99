// Stand-in of the AdMob SDK native-ad class com.google.android.gms.ads.formats.NativeAd, here only
// the holder of its image type Image, for this project's builds and tests; not the real SDK.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public final class NativeAd {

    private NativeAd() {
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
