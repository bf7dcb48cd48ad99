/*
 * Builds a self-promotion card from the app list held in MyApplication. showNativeAd picks the
 * entry at a given index and inflates a large or small card layout depending on the requested
 * width. It loads the card's icon and picture with Glide from paths under the string
 * CipherClient.appadslink() returns, and opens the store page when the card is tapped. getInstance
 * hands out one shared AdHelper, and dpToPx is a standalone conversion helper.
 */
package app.minebex.mirror.scrapbook.photo.editor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.minebex.mirror.scrapbook.photo.editor.model2.AppInfo;

import com.bumptech.glide.Glide;

import net.idik.lib.cipher.so.CipherClient;

import java.util.List;

public class AdHelper {
    /**
     * These URL strings are built once, when the class loads, by concatenating onto the value
     * appadslink() returns; showNativeAd builds its own paths inline from appadslink() instead of
     * reading these fields.
     */
    public static String baseUrl =CipherClient.appadslink();
    public static String imageUrl = baseUrl+"image";
    public static String nativeImageUrl = imageUrl+"/native/";
    public static String bannerImageUrl = imageUrl+"/banner";
    public static String iconImageUrl = imageUrl+"/icon/";
    public static String developerUrl = "market://developer?id=";
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=";

    private static AdHelper instance = null;
    /**
     * Uses the system display density, not a particular Context's configuration, and the cast
     * truncates; for example, 10 dp at density 2.75 gives 27.5, which becomes 27.
     */
    public static int dpToPx(int dp) {
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Creates the single instance on the first call and returns that same object on later calls.
     */
    public static AdHelper getInstance() {
        if (instance == null){
            instance=new AdHelper();
        }
        return instance;
    }


    /**
     * app_index selects the entry in MyApplication's ad list. If the list is null or has no more
     * than app_index entries, the container is left emptied and no card is shown.
     */
    public void showNativeAd(final Context context, int app_index, int ImageWidth, LinearLayout myAdView) {
        if (myAdView == null) {
            return;
        }
        // The container is cleared first so repeated calls replace the previous card instead of
        // stacking several cards.
        myAdView.removeAllViews();

        if (MyApplication.getInstance().getAdItems() != null && MyApplication.getInstance().getAdItems().size() > app_index) {
            final AppInfo appInfo = MyApplication.getInstance().getAdItems().get(app_index);
            int layout;
            // A width above 100 picks the full layout, and 100 or less picks the small one.
            if (ImageWidth > 100) {
                layout = R.layout.ad_layout;
            } else {
                layout = R.layout.ad_layout_small;
            }


            // The container is passed so the card gets layout params, but the view is not attached
            // here; addView at the end attaches it once it is filled in.
            final View view = LayoutInflater.from(context).inflate(layout, myAdView, false);
            ImageView adImageView = view.findViewById(R.id.iv_app_icon);
            ImageView bannerImageView = view.findViewById(R.id.ad_banner);

            TextView app_name = view.findViewById(R.id.tv_app_name);
            TextView app_desc = view.findViewById(R.id.tv_app_description);
            CardView cardView = view.findViewById(R.id.card_custom_ad);

            Glide.with(context).load(CipherClient.appadslink()+"image/icon/"+appInfo.getIcon()).into(adImageView);
            // A width below 100 loads the banner1 image, otherwise the native image; for example,
            // width 80 gives the small layout with a banner, and width 150 gives the large layout
            // with the native picture.
            if (ImageWidth < 100) {

                Glide.with(context).load(CipherClient.appadslink()+"image/banner1/"+appInfo.getBannerImage()).into(bannerImageView);
            } else {
                Glide.with(context).load(CipherClient.appadslink()+"image/native/"+appInfo.getNativeImage()).into(bannerImageView);
            }
            app_name.setText(appInfo.getAppName());
            app_desc.setText(appInfo.getDescription());
            cardView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=" + appInfo.getAppId()));
                    final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(rateIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (otherApps.size() >= 1) {
                        context.startActivity(rateIntent);
                    }
                }
            });
            myAdView.addView(view);
        }
    }

}
