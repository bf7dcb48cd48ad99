// Stand-in of the AdMob SDK native-ad options (com.google.android.gms.ads.formats.NativeAdOptions) for this
// project's builds and tests; not the real SDK. It carries nothing.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
