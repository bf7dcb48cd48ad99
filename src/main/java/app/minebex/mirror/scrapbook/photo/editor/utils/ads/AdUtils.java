package app.minebex.mirror.scrapbook.photo.editor.utils.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;

public class AdUtils {

    /**
     * Every ad setting that fetchAdConfig writes and the ad loaders read back is kept in this
     * default preferences file.
     */
    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Builds a default ad request for admob banner and native ads.
     */
    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }
}
