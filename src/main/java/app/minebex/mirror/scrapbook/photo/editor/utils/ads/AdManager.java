/*
 * Routes banner and native ad requests to either AdMob or Facebook Audience Network, chosen by an
 * integer in default shared preferences: 2 means Facebook, 1 means AdMob where the method handles
 * it, and 100 splits between them on the parity of a random number. fetchAdConfig fills those
 * integers, and the unit IDs the two network helpers read, from a server response, then preloads a
 * banner and a native ad. Show methods render ads already cached by AdmobAds or FacebookAds and
 * can trigger the next preload, while load methods fill those caches or hand the result to an
 * AdListener.
 */
package app.minebex.mirror.scrapbook.photo.editor.utils.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.facebook.ads.NativeBannerAdView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.minebex.mirror.scrapbook.photo.editor.network.NetworkHelper;
import app.minebex.mirror.scrapbook.photo.editor.utils.ads.model.AdPackageConfig;
import app.minebex.mirror.scrapbook.photo.editor.utils.ads.model.AdTypeConfig;
import app.minebex.mirror.scrapbook.photo.editor.utils.ads.model.AdUnitConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AdManager {

    static String TAG = "AdManager";
    private static AdManager instance = null;

    /**
     * Returns nextInt(maxVal - minVal) + 1, so minVal only sets the width: randomInt(1, 100)
     * yields 1 to 99. Callers use only its parity. maxVal must exceed minVal, because
     * Random.nextInt rejects a bound of zero or less.
     */
    public static int randomInt(int minVal, int maxVal) {
        Random random = new Random();
        return random.nextInt(maxVal - minVal) + 1;
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Show facebook banner
     */
    private void showFbBanner(Activity activity, LinearLayout layout, int width) {
        // Widths above 50 get the taller layout: 320 gives HEIGHT_120, while 50 or less gives
        // HEIGHT_50. The banner comes from the FacebookAds cache and is not loaded here.
        if (width > 50) {
            FacebookAds.getInstance().showBannerAd(activity, layout, NativeBannerAdView.Type.HEIGHT_120);
        } else {
            FacebookAds.getInstance().showBannerAd(activity, layout, NativeBannerAdView.Type.HEIGHT_50);
        }
    }

    /**
     * Show admob banner
     */
    private void showGoogleBanner(Activity activity, LinearLayout layout, int width) {
        // Uses the same threshold of 50 as the Facebook path: wider slots get LARGE_BANNER, and 50
        // or less gets SMART_BANNER.
        if (width > 50) {
            AdmobAds.loadGoogleBanner(activity, layout, AdSize.LARGE_BANNER);
        } else {
            AdmobAds.loadGoogleBanner(activity, layout, AdSize.SMART_BANNER);

        }

    }

    /**
     * Shows the last loaded native ad and preloads another one
     */
    public void showNative(Activity activity, LinearLayout layout) {
        // Height 0 selects the large layout in both network helpers, since they test height >= 0.
        // autoPreload requests the next ad after showing this one.
        showLargeNativeFlagged(activity, layout, 0, true,null);
    }


    /**
     * Preloads a facebook banner ad (100 picks the network at random)
     */
    public void showSmallBanner(Activity activity, LinearLayout layout, int height) {
        // This method only requests Facebook native banners for the cache that showBanner later
        // draws from. Value 2 requests one on every call, and 100 requests one when the random
        // number is odd. Value 1 (the default) or any other value requests nothing.
        int show_status = AdUtils.getDefaultPreferences(activity).getInt("sp_t_small_key", 1);
        switch (show_status) {
            case 100:
                if (randomInt(1, 100) % 2 != 0) {
                    Log.d(TAG, "fb banner");
                    FacebookAds.getInstance().loadBannerAd(activity);
                }
                break;
            case 2:
                Log.d(TAG, "fb banner");
                FacebookAds.getInstance().loadBannerAd(activity);
                break;
        }
    }

    /**
     * Loads a native ad from the configured network (100 picks the network at random)
     */
    public void showLargeNative(Activity activity, LinearLayout layout, int height, AdListener nativeAdListener) {
        // Value 1 (the default) asks AdMob, 2 asks Facebook, and 100 asks AdMob on an even random
        // number and Facebook on an odd one. Any other value loads nothing, and the listener is
        // never called. A height of -1 makes the AdMob helper cache the loaded ad instead of only
        // handing it to the listener.
        int show_status = AdUtils.getDefaultPreferences(activity).getInt("sp_t_large_key", 1);
        switch (show_status) {
            case 1:
                Log.d(TAG, "google native");
                AdmobAds.loadGoogleNative(activity, layout, nativeAdListener, height);
                break;
            case 2:
                Log.d(TAG, "fb native");
                FacebookAds.getInstance().loadNativeAd(activity, layout, nativeAdListener, height);
                break;
            case 100:
                if (randomInt(1, 100) % 2 == 0) {
                    Log.d(TAG, "google native");
                    AdmobAds.loadGoogleNative(activity, layout, nativeAdListener, height);
                } else {
                    Log.d(TAG, "fb native");
                    FacebookAds.getInstance().loadNativeAd(activity, layout, nativeAdListener, height);
                }
                break;
        }
    }

    /**
     * show native Ad as big type or small type (100 picks the network at random)
     */
    public void showLargeNativeFlagged(Activity activity, LinearLayout layout, int height, boolean autoPreload, AdListener nativeAdListener) {
        // Shows from the cache instead of loading. The same value decides which network's newest
        // cached ad goes into layout. The listener gets onResult(true) if a cached ad existed and
        // onResult(false) if not. A value other than 1, 2 or 100 shows nothing and calls nothing.
        int show_status = AdUtils.getDefaultPreferences(activity).getInt("sp_t_large_key", 1);
        switch (show_status) {
            case 1:
                Log.d(TAG, "google native");
                AdmobAds.showGoogleNative(activity, layout, height, autoPreload, nativeAdListener);
                break;
            case 2:
                Log.d(TAG, "fb native");
                FacebookAds.getInstance().showNativeAd(activity, layout, height, autoPreload, nativeAdListener);
                break;
            case 100:
                if (randomInt(1, 100) % 2 == 0) {
                    Log.d(TAG, "google native");
                    AdmobAds.showGoogleNative(activity, layout, height, autoPreload, nativeAdListener);
                } else {
                    Log.d(TAG, "fb native");
                    FacebookAds.getInstance().showNativeAd(activity, layout, height, autoPreload, nativeAdListener);
                }
                break;
        }
    }

    /**
     * Same as showNative, but the listener is told whether a cached ad was available.
     */
    public void showNativeWithListener(Activity activity, LinearLayout layout, AdListener nativeAdListener) {

        showLargeNativeFlagged(activity, layout, 0, true, nativeAdListener);
    }

    /**
     * get latest remote setting from server
     */
    public void fetchAdConfig(final Activity activity, final NetworkHelper.ResultListener resultListener) {

        // One editor collects every preference written from the response. It is applied in the
        // finally block once parsing ends.
        final SharedPreferences.Editor editor = AdUtils.getDefaultPreferences(activity).edit();
        Map<String, String> params = new HashMap<>();
        final String url = "api/getdata";
        // The server picks the configuration by the app's package name, sent as a POST form field.
        params.put("package_name", activity.getPackageName());
        NetworkHelper.getInstance().sendRequest(activity, Request.Method.POST, NetworkHelper.adsLink, url, params,
                new NetworkHelper.ResultListener() {

                    // Runs after both failure and success. Two seconds later it requests a
                    // Facebook banner (if the stored banner value allows) and loads a native ad
                    // with no container. Both outcomes of that native load report onSuccess("",
                    // url) to the caller. So the caller hears back when a native attempt ends, not
                    // when the config arrives. If no native load starts (one is already in flight,
                    // or the stored value is not 1, 2 or 100), the caller gets no callback.
                    private void retryFetch(final Activity activity) {

                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                showSmallBanner(activity, null, 50);
                                showLargeNativeListener(activity, new AdListener() {
                                    @Override
                                    public void onNativeLoaded(int height, UnifiedNativeAd nativeAd) {
                                        if (resultListener != null)
                                            resultListener.onSuccess("", url);
                                    }

                                    @Override
                                    public void onAdFailed(int errorCode, Object ad) {
                                        if (resultListener != null)
                                            resultListener.onSuccess("", url);
                                    }
                                });
                            }
                        };
                        // new Handler() binds to the looper of the thread running this callback,
                        // so the delayed preload runs on that thread.
                        new Handler().postDelayed(r, 2000);
                    }

                    @Override
                    public void onFailure(String error, String error_id) {
                        // A failed request leaves earlier stored settings in place and still goes
                        // on to the delayed preload.
                        retryFetch(activity);
                    }

                    @Override
                    public void onSuccess(String result, String error_id) {
                        try {
                            Gson gson = new Gson();
                            AdPackageConfig mAdPackageConfig;
                            // Malformed JSON throws JsonSyntaxException, which is caught below. In
                            // that case nothing from this response is stored, but the preload
                            // still runs.
                            mAdPackageConfig = gson.fromJson(result, AdPackageConfig.class);
                            // An empty body parses to no config: nothing is applied, and finally
                            // still goes on.
                            if (mAdPackageConfig == null) {
                                return;
                            }
                            System.out.println("package name+" + mAdPackageConfig.getPackageName());
                            // A response naming another package is ignored entirely, so this app's
                            // stored values stay as they were.
                            if (activity.getPackageName().equals(mAdPackageConfig.getPackageName())) {
                                List<AdTypeConfig> types_list = mAdPackageConfig.getTypes();
                                // Each entry writes two kinds of value. sp_t_<slot> holds the
                                // network choice (1, 2 or 100). For each unit, networkId 1 stores
                                // its ID under sp_a_<slot> for AdMob, and networkId 2 stores it
                                // under sp_f_<slot> for Facebook. Example: a Native entry with
                                // showNetwork 2 and one unit {networkId 2, uId X} sets
                                // sp_t_large_key = 2 and sp_f_large_key = X. The next
                                // showLargeNative then goes to FacebookAds.loadNativeAd, which
                                // uses unit X.
                                for (AdTypeConfig type : types_list) {
                                    // Names are matched exactly, and unknown names are skipped.
                                    // Interstitial maps to the full slot, Native to large, Reward
                                    // to rfull and Banner to small.
                                    switch (type.getTypeName()) {

                                        case "Interstitial":
                                            // An entry without showNetwork is skipped whole, units
                                            // included, so its stored unit IDs keep their earlier
                                            // values.
                                            if (type.getShowNetwork() != null) {
                                                // commit writes synchronously, so each value is
                                                // stored before the next one is put.
                                                editor.putInt("sp_t_full_key", type.getShowNetwork()).commit();
                                                List<AdUnitConfig> fullUnits = type.getUnits();
                                                if (!fullUnits.isEmpty()) {
                                                    for (AdUnitConfig unit : fullUnits) {
                                                        // Units with other network IDs are ignored. When
                                                        // several units share a network, the last one wins,
                                                        // because each overwrites the same key.
                                                        switch (unit.getNetworkId()) {
                                                            case 1:
                                                                editor.putString("sp_a_full_key", unit.getUId()).commit();
                                                                break;
                                                            case 2:
                                                                editor.putString("sp_f_full_key", unit.getUId()).commit();
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                            break;
                                        case "Native":
                                            if (type.getShowNetwork() != null) {
                                                // Read back by showLargeNative and
                                                // showLargeNativeFlagged.
                                                editor.putInt("sp_t_large_key", type.getShowNetwork()).commit();
                                                List<AdUnitConfig> fullUnits = type.getUnits();
                                                if (!fullUnits.isEmpty()) {
                                                    for (AdUnitConfig unit : fullUnits) {
                                                        switch (unit.getNetworkId()) {
                                                            case 1:
                                                                // Read by AdmobAds.loadGoogleNative.
                                                                editor.putString("sp_a_large_key", unit.getUId()).commit();
                                                                break;
                                                            case 2:
                                                                // Read by FacebookAds.loadNativeAd.
                                                                editor.putString("sp_f_large_key", unit.getUId()).commit();
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                            break;
                                        case "Reward":
                                            if (type.getShowNetwork() != null) {
                                                editor.putInt("sp_t_rfull_key", type.getShowNetwork()).commit();
                                                List<AdUnitConfig> fullUnits = type.getUnits();
                                                if (!fullUnits.isEmpty()) {
                                                    for (AdUnitConfig unit : fullUnits) {
                                                        switch (unit.getNetworkId()) {
                                                            case 1:
                                                                editor.putString("sp_a_rfull_key", unit.getUId()).commit();
                                                                break;
                                                            case 2:
                                                                editor.putString("sp_f_rfull_key", unit.getUId()).commit();
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                            break;
                                        case "Banner":
                                            if (type.getShowNetwork() != null) {
                                                // Read by showSmallBanner and showBanner. The unit
                                                // IDs below feed AdmobAds.loadGoogleBanner
                                                // (sp_a_small_key) and FacebookAds.loadBannerAd
                                                // (sp_f_small_key).
                                                editor.putInt("sp_t_small_key", type.getShowNetwork()).commit();
                                                List<AdUnitConfig> fullUnits = type.getUnits();
                                                if (!fullUnits.isEmpty()) {
                                                    for (AdUnitConfig unit : fullUnits) {
                                                        switch (unit.getNetworkId()) {
                                                            case 1:
                                                                editor.putString("sp_a_small_key", unit.getUId()).commit();
                                                                break;
                                                            case 2:
                                                                editor.putString("sp_f_small_key", unit.getUId()).commit();
                                                                break;
                                                        }
                                                    }
                                                }

                                            }

                                            break;
                                    }

                                }

                            }


                        } catch (JsonSyntaxException e1) {
                            e1.printStackTrace();
                        } finally {
                            // Runs after a normal end, after the early return for a null config,
                            // and after a parse error alike, so every successful response is
                            // followed by the preload.
                            editor.apply();
                            retryFetch(activity);
                        }

                    }
                });

    }

    /**
     * Loads a native ad without a container, reporting to the listener
     */
    public void showLargeNativeListener(Activity activity, final AdListener nativeAdListener) {
        // Passes height -1 and no layout. AdMob then caches the loaded ad and reports failures to
        // the listener, and all container handling is skipped.
        showLargeNative(activity, null, -1, nativeAdListener);
    }


    /**
     * Shows a banner ad in the given layout
     */
    public void showBanner(Activity activity, LinearLayout layout, int width) {

        // layout must not be null here. The banner is centred horizontally whichever network fills
        // it.
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Unlike showSmallBanner, value 1 (the default) shows AdMob here. Value 100 gives AdMob on
        // an even random number and Facebook on an odd one.
        int show_status = AdUtils.getDefaultPreferences(activity).getInt("sp_t_small_key", 1);
        switch (show_status) {
            case 100:
                if (randomInt(1, 100) % 2 == 0) {
                    Log.d(TAG, "google banner");
                    showGoogleBanner(activity, layout, width);
                } else {
                    Log.d(TAG, "fb banner");
                    showFbBanner(activity, layout, width);
                }
                break;
            case 1:
                Log.d(TAG, "google banner");
                showGoogleBanner(activity, layout, width);
                break;
            case 2:
                Log.d(TAG, "fb banner");
                showFbBanner(activity, layout, width);
                break;

        }
    }

    /**
     * Every callback has an empty body, so callers override only what they need. onNativeLoaded
     * comes from load paths (AdMob passes the ad, Facebook passes null), and onAdFailed comes from
     * failed loads. onResult comes from show paths and tells whether a cached ad was shown.
     */
    public static class AdListener {

        public void onNativeLoaded(int height, UnifiedNativeAd nativeAd) {
        }

        public void onAdFailed(int errorCode, Object ad) {
        }

        public void onResult(boolean success) {
        }
    }

}
