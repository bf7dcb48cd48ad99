/*
 * Handles the AdMob side of AdManager. Native ads are loaded into a list held by MyApplication and
 * later rendered from its newest entry, while banners are loaded straight into a layout. A static
 * flag lets one native load run at a time: it is cleared when a load starts and set again by the
 * loaded or failed callback. Unit IDs come from preferences written by AdManager.fetchAdConfig,
 * falling back to string resources.
 */
package app.minebex.mirror.scrapbook.photo.editor.utils.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.minebex.mirror.scrapbook.photo.editor.MyApplication;
import app.minebex.mirror.scrapbook.photo.editor.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdmobAds {

    /**
     * True when no native load is in flight. Only the loaded or failed callback restores it.
     */
    private static boolean loading = true;

    public static void showGoogleNative(Activity activity, LinearLayout linearLayout, final int height, boolean autoPreload, final AdManager.AdListener adListener) {
        // Non-negative heights (0 from AdManager.showNative) use the 300dp layout, and negative
        // heights use the 200dp one.
        int layoutId = height >= 0 ? R.layout.admob_custom_ad_app_install_300dp :
                R.layout.admob_half_app_install_200dp;
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
        // The newest cached ad is read, not removed, so later calls show the same ad until a newer
        // one is added. linearLayout must be non-null when the cache holds an ad.
        if (MyApplication.getInstance().getAdmobNativeAds().size() > 0) {
            populateAdView(MyApplication.getInstance().getAdmobNativeAds().get
                    (MyApplication.getInstance().getAdmobNativeAds().size() - 1), unifiedNativeAdView);

            linearLayout.removeAllViews();
            linearLayout.addView(unifiedNativeAdView);
            if (adListener != null)
                adListener.onResult(true);
        } else {
            if (adListener != null)
                adListener.onResult(false);
        }
        // The preload passes no layout, no listener and height -1, so its result goes into the
        // cache for the next call.
        if (autoPreload) {
            loadGoogleNative(activity, null, null, -1);
        }
    }

    public static void loadGoogleNative(final Activity activity, final LinearLayout linearLayout, final AdManager.AdListener adListener, final int height) {

        // The unit ID comes from sp_a_large_key and is read before the in-flight check.
        String ad_id = AdUtils.getDefaultPreferences(activity).getString("sp_a_large_key", activity.getResources().getString(R.string.admob_native_ad_id));
        if (!loading)
            return;
        loading = false;
        AdLoader adLoader = new AdLoader.Builder(activity, ad_id)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        loading = true;
                        // With a listener and a height of 0 or more, the listener takes the ad and
                        // it is not cached. Otherwise any listener is told and the ad joins the
                        // cache. For example, the preload (no listener, -1) and
                        // showLargeNativeListener (-1) both end up caching.
                        if (adListener != null && height > -1) {
                            adListener.onNativeLoaded(height, nativeAd);
                            return;
                        } else {
                            if (adListener != null)
                                adListener.onNativeLoaded(height, nativeAd);
                        }
                        MyApplication.getInstance().getAdmobNativeAds().add(nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loading = true;
                        // The container, if one was given, is hidden so no empty slot stays on
                        // screen.
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.GONE);
                        }
                        // Only callers passing height -1 hear of a failure. A listener passed with
                        // a real height gets no callback on error.
                        if (adListener != null && height == -1) {
                            adListener.onAdFailed(-1, null);
                        }
                        System.out.println("google error" + errorCode);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(AdUtils.buildAdRequest());
    }


    /**
     * The unit ID comes from sp_a_small_key. layout must be non-null. It is filled only when the
     * banner loads, replacing what it held, and is set INVISIBLE on failure so it keeps its space.
     */
    public static void loadGoogleBanner(Activity activity, final LinearLayout layout, AdSize adSize) {
        String ad_id = AdUtils.getDefaultPreferences(activity).getString("sp_a_small_key", activity.getResources().getString(R.string.admob_banner_ad_id));
        final AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(ad_id);
        adView.loadAd(AdUtils.buildAdRequest());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.removeAllViews();
                layout.setVisibility(View.VISIBLE);
                layout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                layout.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Binds the asset views by id, fills them from the ad, and hands the ad to the view last.
     */
    public static void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        LinearLayout clLayout = adView.findViewById(R.id.mainView);
        AppCompatTextView headline = (AppCompatTextView) adView.getHeadlineView();
        TextView bodyView;
        adView.setBodyView(adView.findViewById(R.id.txtadbody));


        ImageView googleicon = adView.findViewById(R.id.imggoogle);
        bodyView = adView.findViewById(R.id.txtadbody);

        // Everything below needs the headline view. Without it the ad view stays unfilled and
        // setNativeAd is never called.
        if (headline != null) {
            headline.setText(nativeAd.getHeadline());
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            // If either step throws, for example when the ad has no icon, the icon view is hidden
            // instead.
            try {
                bodyView.setText(nativeAd.getBody());
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            } catch (Exception e) {
                ((ImageView) adView.getIconView()).setVisibility(View.GONE);
            }
            MediaView googlemediaview = adView.findViewById(R.id.appinstall_media);
            ImageView googleimageview = adView.findViewById(R.id.appinstall_image);
            // Video ads use the MediaView. Other ads show their first image in the ImageView, and
            // the unused view is hidden.
            if (vc.hasVideoContent()) {
                adView.setMediaView(googlemediaview);
                googlemediaview.setVisibility(View.VISIBLE);
                googleimageview.setVisibility(View.GONE);
            } else {
                adView.setImageView(googleimageview);
                googlemediaview.setVisibility(View.GONE);
                googleimageview.setVisibility(View.VISIBLE);
                NativeAd.Image img = nativeAd.getImages().get(0);
                googleimageview.setImageDrawable(img.getDrawable());
            }

            TextView store = (TextView) adView.getStoreView();

            // The store label and the Google icon are made visible together only when the ad names
            // a store. Otherwise the icon keeps its inflated visibility.
            if (nativeAd.getStore() == null) {
                store.setVisibility(View.GONE);
            } else {
                store.setVisibility(View.VISIBLE);
                googleicon.setVisibility(View.VISIBLE);
                store.setText(nativeAd.getStore());
            }

            RatingBar starRating = (RatingBar) adView.getStarRatingView();
            if (nativeAd.getStarRating() == null) {
                starRating.setVisibility(View.GONE);
            } else {

                starRating.setRating(nativeAd.getStarRating().floatValue());
                starRating.setVisibility(View.VISIBLE);
            }
            // This is done after every asset view is set, so the ad is registered against the
            // final views.
            adView.setNativeAd(nativeAd);
        }
    }
}
