// Stand-in of the AdMob SDK native-ad class com.google.android.gms.ads.formats.b, here only the
// holder of its image type b_2, for this project's builds and tests; not the real SDK.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public final class b {

    private b() {
    }

    /** Native-ad image. */
    public static class b_2 {
        private final Drawable drawable;

        b_2(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }
}
