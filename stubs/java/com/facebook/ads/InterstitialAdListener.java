// Stand-in of the Facebook Audience Network SDK interface com.facebook.ads.InterstitialAdListener
// for this project's builds and tests; not the real SDK.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
