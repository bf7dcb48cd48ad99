/*
 * Handles the Facebook Audience Network side of AdManager. Native ads and native banner ads are
 * loaded into lists held by MyApplication and later rendered from their newest entries. Two static
 * flags each let one load of their kind run at a time. A load clears its flag, and an error, a
 * cached ad or an invalidated native ad sets it again one second later through a Handler. Unit IDs
 * come from preferences written by AdManager.fetchAdConfig, falling back to string resources.
 */
package app.minebex.mirror.scrapbook.photo.editor.utils.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.minebex.mirror.scrapbook.photo.editor.MyApplication;
import app.minebex.mirror.scrapbook.photo.editor.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import java.util.ArrayList;
import java.util.List;

public class FacebookAds {

    public static final String TAG = "FacebookAds";
    public static FacebookAds instance;
    /**
     * True when no native load is in flight. loadNativeAd clears it and resetNativeLoading
     * restores it.
     */
    private static boolean nativeLoading = true;
    /**
     * True when no banner load is in flight. loadBannerAd clears it and resetBannerLoading
     * restores it.
     */
    private static boolean bannerLoading = true;

    public static FacebookAds getInstance() {
        if (instance == null) {

            instance = new FacebookAds();
        }
        return instance;
    }

    /**
     * Restores the flag after one second, so a banner request made within that second returns
     * without loading.
     */
    private void resetBannerLoading() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bannerLoading = true;
            }
        }, 1000);
    }

    private void resetNativeLoading() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                nativeLoading = true;
            }
        };
        new Handler().postDelayed(r, 1000);
    }

    /**
     * The newest cached ad is rendered without being removed, so it is shown again until a newer
     * one arrives. linearLayout must be non-null when the cache holds an ad.
     */
    public void showNativeAd(Activity activity, LinearLayout linearLayout, final int height, boolean autoPreload, final AdManager.AdListener
            adListener) {

        if (MyApplication.getInstance().getNativeAds().size() > 0) {
            renderNativeAd(activity, linearLayout, MyApplication.getInstance().getNativeAds().get(MyApplication.getInstance().getNativeAds().size() - 1), height);
            if (adListener != null) {
                adListener.onResult(true);
            }
        } else {
            if (adListener != null)
                adListener.onResult(false);
        }

        // The preload has no layout or listener, so its ad only lands in the cache.
        if (autoPreload) {
            loadNativeAd(activity, null, null, -1);
        }
    }


    public void loadNativeAd(final Activity activity, LinearLayout linearLayout, final AdManager.AdListener adListener, final int height) {

        // The unit ID comes from sp_f_large_key and is read before the in-flight check.
        String ad_id = AdUtils.getDefaultPreferences(activity).getString("sp_f_large_key", activity.getResources().getString(R.string.fb_native_id));
        if (!nativeLoading)
            return;

        nativeLoading = false;
        final NativeAd nativeAd = new NativeAd(activity, ad_id);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(TAG, "onError: " + error.getErrorMessage());
                if (adListener != null) {
                    // Unlike the AdMob path, failures reach any listener whatever the height, with
                    // the failed NativeAd as the ad argument.
                    adListener.onAdFailed(-1, nativeAd);
                }
                resetNativeLoading();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any other ad object are ignored.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Skip an ad that was invalidated before it could be used
                if (nativeAd.isAdInvalidated()) {
                    resetNativeLoading();
                    return;
                }
                // The listener gets no ad object. The ad is cached whatever the height, so callers
                // reach it through showNativeAd.
                if (adListener != null)
                    adListener.onNativeLoaded(height, null);
                MyApplication.getInstance().getNativeAds().add(nativeAd);
                resetNativeLoading();


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

        });

        // Request an ad
        nativeAd.loadAd();
    }


    /**
     * Clears layout and detaches the ad from views it was registered on before, since a cached ad
     * can be rendered again. It then inflates a fresh view: height 0 or more picks the 300dp
     * layout, and a negative height the 200dp one. layout must be non-null.
     */
    public void renderNativeAd(Activity activity, LinearLayout layout, final NativeAd nativeAd, int height) {

        layout.removeAllViews();
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);

        int layoutId = height >= 0 ? R.layout.facebook_native_ad_layout_300dp :
                R.layout.fb_half_layout_200dp;
        // The container is passed only for layout params; addView attaches the view just below.
        NativeAdLayout adView = (NativeAdLayout) inflater.inflate(layoutId, layout, false);
        layout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is built from both the ad and its NativeAdLayout and is placed first in
        // its container.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // Without a call to action the button is INVISIBLE, keeping its space, and its text is
        // still set.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());


        // Register the title, CTA button and icon to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);
        // Only the title, button and icon react to clicks. The media and icon views are passed so
        // the SDK can draw the ad's creative into them.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    /**
     * The unit ID comes from sp_f_small_key. A request made while a banner load is in flight, or
     * within one second of its end, returns without loading.
     */
    public void loadBannerAd(Context context) {
        String ad_id = AdUtils.getDefaultPreferences(context).getString("sp_f_small_key",
                context.getResources().getString(R.string.fb_native_banner_id));
        if (!bannerLoading)
            return;
        bannerLoading = false;
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, ad_id);
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                resetBannerLoading();
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad == null) {
                    return;
                }
                // A loaded banner only joins the cache for showBannerAd; nothing is shown here.
                MyApplication.getInstance().getFacebookBannerAds().add(nativeBannerAd);
                resetBannerLoading();
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }


    /**
     * Renders the newest cached banner at the given type into layout, replacing its views. With no
     * layout or an empty cache nothing is shown. A new banner is requested either way to refill
     * the cache.
     */
    public void showBannerAd(Context context, LinearLayout layout, NativeBannerAdView.Type type) {

        if (MyApplication.getInstance().getFacebookBannerAds().size() > 0) {
            View adView = NativeBannerAdView.render(context, MyApplication.getInstance().getFacebookBannerAds().get
                    (MyApplication.getInstance().getFacebookBannerAds().size() - 1), type);
            if (layout != null) {
                layout.removeAllViews();
                layout.addView(adView);
            }
        }
        loadBannerAd(context);
    }


}
