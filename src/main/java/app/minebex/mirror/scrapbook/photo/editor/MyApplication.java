/*
 * Application subclass that holds shared ad state: lists of loaded Facebook and AdMob native ads,
 * the AppInfo list that AdHelper reads for self-promotion cards, and two static interstitial
 * references. onCreate records the application context, sets a StrictMode VM policy on Android N
 * and later, and starts the Mobile Ads SDK with the app id from resources.
 */
package app.minebex.mirror.scrapbook.photo.editor;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import app.minebex.mirror.scrapbook.photo.editor.model2.AppInfo;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private static MyApplication instance = null;
    private static Context appContext = null;
    /**
     * These are static, so any screen can reach the loaded interstitials without holding the
     * application object.
     */
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static InterstitialAd facebookInterstitial;

       public static MyApplication getInstance() {
        if (instance == null){
            instance=new MyApplication();
        }
        return instance;
    }

     public static Context getAppContext(){
         if (appContext==null){
            appContext=new MyApplication().getApplicationContext();
         }
         return appContext;
     }

    List<NativeAd> facebookNativeAds = new ArrayList<>();
    public List<NativeBannerAd> facebookBannerAds = new ArrayList<>();
    List<UnifiedNativeAd> admobNativeAds = new ArrayList<>();
    /**
     * The list starts empty rather than null; setAdItems can swap in any list, including null,
     * which AdHelper checks for before indexing.
     */
    List<AppInfo> adItems = new ArrayList<>();

     public List<NativeAd> getNativeAds() {
        return facebookNativeAds;
    }

    public void setAdItems(List<AppInfo> adItems) {
        this.adItems = adItems;
    }

    public List<NativeBannerAd> getFacebookBannerAds() {
        return facebookBannerAds;
    }

    public List<UnifiedNativeAd> getAdmobNativeAds() {
        return admobNativeAds;
    }

    public List<AppInfo> getAdItems() {
        return adItems;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is stored here so that getAppContext returns it once the application has
        // started.
        appContext=getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Allows file:// URIs to be shared with other apps
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }
       // The app id is read from the admob_app_id string resource and handed to the SDK once, at
       // process start.
       String appId =  getResources().getString(R.string.admob_app_id);
        MobileAds.initialize(this,appId);

    }
}
