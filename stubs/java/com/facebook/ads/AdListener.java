// Stand-in of the Facebook Audience Network SDK interface com.facebook.ads.AdListener for this
// project's builds and tests; not the real SDK. Base of the native and interstitial listeners.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
