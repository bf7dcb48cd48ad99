// Stand-in of the Facebook Audience Network SDK interface com.facebook.ads.NativeAdListener for
// this project's builds and tests; not the real SDK.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
