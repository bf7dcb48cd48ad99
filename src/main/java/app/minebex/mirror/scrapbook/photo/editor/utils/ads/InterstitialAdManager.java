/*
 * Shows full-screen interstitial ads from AdMob or Facebook Audience Network, choosing the network
 * from the "sp_t_full_key" preference each time an ad is shown or preloaded. The ad objects live
 * in static fields of MyApplication. The ready flags, error count and context here are static too,
 * so every instance shares them. getInstance must run first to set the context, because a load
 * attempted without it only calls getInstance and returns. When an ad is closed, its listener
 * starts loading the next one and then runs the caller's AdCallback.
 */
package app.minebex.mirror.scrapbook.photo.editor.utils.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.minebex.mirror.scrapbook.photo.editor.MyApplication;
import app.minebex.mirror.scrapbook.photo.editor.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import java.util.Random;

public class InterstitialAdManager {
    /**
     * Load guard for AdMob. It is cleared just before a load request and set again by the loaded
     * or failed callback, so only one request is pending at a time.
     */
    static boolean googleAdReady = true;
    /**
     * Same load guard for Facebook, cleared in loadFacebookAd and set again by onAdLoaded or
     * onError.
     */
    private static boolean facebookAdReady = true;
    /**
     * Counts Facebook load errors since the last destroy; it is never reset on success (see
     * FacebookAdListener.onError).
     */
    private static int errorCount = 0;
    private static int maxErrorCount = 3;
    private static Context context;
    /**
     * Second instance from getAltInstance. It is created without the ad reset and context setup
     * that getInstance performs.
     */
    private static InterstitialAdManager altInstance;

    private static int adType;
    private static InterstitialAdManager instance;


    /**
     * Installed for every AdMob load or show. Loads from loadGoogleAd pass a null callback, and
     * only showGoogleAd passes the caller's callback.
     */
    private class GoogleAdListener extends AdListener {
        private final AdCallback callback;

        GoogleAdListener(AdCallback callback) {
            this.callback = callback;
        }

        /**
         * Both onAdLoaded and onAdFailedToLoad reset the guard. If either left it false, loadGoogleAd would never
         * request again.
         */
        @Override
        public void onAdLoaded() {
            googleAdReady = true;
            Log.e("InterAdsClass", "onAdLoaded: Google");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            googleAdReady = true;
            System.out.println("google ad error" + errorCode);
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Starts loading the next AdMob ad before telling the caller, so a fresh ad is on its
            // way for the next showAd call.
            loadGoogleAd();
            if (callback != null) {
                callback.onAdClosed();
            }

        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

    }




    /**
     * Lazily creates the second instance but leaves context unset, so its loads only trigger
     * getInstance until that has run.
     */
    public static InterstitialAdManager getAltInstance() {

        if (altInstance == null) {
            altInstance = new InterstitialAdManager();
        }
        return altInstance;
    }

    class FacebookAdListener implements InterstitialAdListener {
        private final AdCallback callback;

        public FacebookAdListener(AdCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // As with AdMob, the next Facebook load starts before the caller's callback runs.
            loadFacebookAd();
            if (this.callback != null) {
                this.callback.onAdClosed();
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            facebookAdReady = true;
            // Trace: errors one to three raise the count from 0 to 3. The fourth error destroys
            // the Facebook interstitial and resets the count to 0, and the ready flag is already
            // set so a later load may retry.
            if (errorCount < maxErrorCount) {
                errorCount++;
            } else {
                errorCount = 0;
                MyApplication.facebookInterstitial.destroy();
            }
            System.out.println("facebook ad error" + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            facebookAdReady = true;
            Log.e("InterAdsClass", "onAdLoaded: Facebbok");
        }

        @Override
        public void onAdClicked(Ad ad) {
        }


        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }

    /**
     * Every call, not just the first, drops the AdMob interstitial reference and destroys the
     * Facebook one, so any ad already loaded is lost. It then refreshes context and adType. Only
     * the instance itself is created just once.
     */
    public static InterstitialAdManager getInstance() {
        if (MyApplication.admobInterstitial != null) {
            MyApplication.admobInterstitial=null;
        }
        if (MyApplication.facebookInterstitial != null) {
            MyApplication.facebookInterstitial.destroy();
        }
        context = MyApplication.getAppContext();

        SharedPreferences preferences = AdUtils.getDefaultPreferences(context);
        adType = preferences.getInt("sp_t_full_key", 1);

        if (instance == null) {
            instance = new InterstitialAdManager();
        }

        return instance;
    }

    /**
     * Replaces the load listener with one carrying the caller's callback, so dismissing the ad
     * runs it. The caller must already have checked that the ad is non-null and loaded.
     */
    private void showFacebookAd(AdCallback callback) {
        MyApplication.facebookInterstitial.setAdListener(new FacebookAdListener(callback));
        MyApplication.facebookInterstitial.show();
    }

    private void showGoogleAd(AdCallback callback) {
        MyApplication.admobInterstitial.setAdListener(new GoogleAdListener(callback));
        MyApplication.admobInterstitial.show();
    }

    private void loadGoogleAd() {
        // With no context, the call only initializes through getInstance and returns, so this call
        // loads nothing and a later call must request again.
        if (context == null) {
            getInstance();
            return;
        }

        // Recreates the AdMob object after getInstance has cleared it, taking the unit ID from
        // "sp_a_full_key" or the resource default.
        if (MyApplication.admobInterstitial == null) {
            MyApplication.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            SharedPreferences preferences = AdUtils.getDefaultPreferences(context);
            String unitId = preferences.getString("sp_a_full_key", context.getString(R.string.admob_inter_ad_id));
            MyApplication.admobInterstitial.setAdUnitId(unitId);
        }

        // While a request is pending the flag is false, so repeated calls do nothing.
        if (googleAdReady) {
            googleAdReady = false;
            MyApplication.admobInterstitial.setAdListener(new GoogleAdListener(null));
            MyApplication.admobInterstitial.loadAd(AdUtils.buildAdRequest());
        }
    }

    private void loadFacebookAd() {
        if (context == null) {
            getInstance();
            return;
        }

        SharedPreferences preferences = AdUtils.getDefaultPreferences(context);

        String unitId = preferences.getString("sp_f_full_key", context.getString(R.string.fb_inter_ad_id));
        // An empty unit ID stored in preferences skips Facebook loading entirely.
        if(!unitId.equals("")) {
            if (MyApplication.facebookInterstitial == null) {
                MyApplication.facebookInterstitial = new InterstitialAd(context, unitId);
            }

            if (facebookAdReady) {
                facebookAdReady = false;
                MyApplication.facebookInterstitial.setAdListener(new FacebookAdListener(null));
                Log.e("InterAdsClass", "load_facebook_inter_ad: "+MyApplication.facebookInterstitial.getPlacementId());
                MyApplication.facebookInterstitial.loadAd();
            }
        }
    }

    // Ad type 1 is AdMob, 2 is Facebook, 100 picks one at random.
    // Returns false when an ad was shown, true when none was ready.
    public boolean showAd(AdCallback callback) {
        SharedPreferences preferences = AdUtils.getDefaultPreferences(context);
        int currentAdType = preferences.getInt("sp_t_full_key", 1);
        // Any type other than 1, 2 or 100 returns true without starting a load.
        switch (currentAdType) {

            case 1: {
                if (MyApplication.admobInterstitial != null && MyApplication.admobInterstitial.isLoaded()) {
                    showGoogleAd(callback);
                } else {
                    loadGoogleAd();
                    return true;
                }
                break;
            }

            case 2: {
                if (MyApplication.facebookInterstitial != null && MyApplication.facebookInterstitial.isAdLoaded()) {
                    showFacebookAd(callback);
                } else {
                    loadFacebookAd();
                    return true;
                }
                break;
            }
            case 100: {
                // randomInt(1, 100) yields 1 to 99, which gives 49 even and 50 odd values, so
                // Facebook is tried first slightly more often.
                int r = randomInt(1, 100);
                if (r % 2 == 0) {
                    // The preferred network is tried first and the other is the fallback. If
                    // neither is loaded, only the preferred network is asked to load.
                    if (MyApplication.admobInterstitial != null && MyApplication.admobInterstitial.isLoaded()) {
                        showGoogleAd(callback);
                    } else if(MyApplication.facebookInterstitial != null && MyApplication.facebookInterstitial.isAdLoaded()) {
                        showFacebookAd(callback);
                   }else {
                        loadGoogleAd();
                        return true;
                    }
                } else {
                    if (MyApplication.facebookInterstitial != null && MyApplication.facebookInterstitial.isAdLoaded()) {
                        showFacebookAd(callback);
                    } else if(MyApplication.admobInterstitial != null && MyApplication.admobInterstitial.isLoaded()) {
                        showGoogleAd(callback);
                    }else {
                        loadFacebookAd();
                        return true;
                    }
                }
                break;

            }
            default: {
                return true;
            }

        }
        return false;
    }

    /**
     * nextInt(max - min) gives 0 to max - min - 1, and adding 1 shifts the range. With (1, 100)
     * the result is 1 to 99, and min affects only the width.
     */
    private int randomInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt(max - min) + 1;
    }

    /**
     * Starts loads for the configured network. Type 100 loads both so that showAd can fall back to
     * either, and other values load nothing.
     */
    public void preloadAds() {
        SharedPreferences preferences = AdUtils.getDefaultPreferences(context);
        int currentAdType = preferences.getInt("sp_t_full_key", 1);
        switch (currentAdType) {
            case 1: {
                loadGoogleAd();
                break;
            }

            case 2: {
                loadFacebookAd();
                break;
            }
            case 100: {
                loadGoogleAd();
                loadFacebookAd();
                break;
            }
        }
    }

    /**
     * Base class with a no-op onAdClosed that callers subclass. It runs only when a shown ad is
     * dismissed, never when showAd returns true.
     */
    public static class AdCallback {
        public void onAdClosed() {
        }
    }
}
