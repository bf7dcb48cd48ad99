package app.minebex.mirror.scrapbook.photo.editor.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.minebex.mirror.scrapbook.photo.editor.MyApplication;
import app.minebex.mirror.scrapbook.photo.editor.R;
import app.minebex.mirror.scrapbook.photo.editor.model2.AppInfo;
import app.minebex.mirror.scrapbook.photo.editor.network.NetworkHelper;
import app.minebex.mirror.scrapbook.photo.editor.utils.ads.AdManager;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Counts launches, then asks the server for the app list. Depending on the reply it shows an
 * update dialog or fetches the ad config; a failed or unreadable app list fetches the ad config
 * too. Any getdata reply, success or failure, opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    private SharedPreferences prefs;
    private NetworkHelper.ResultListener adCallback = new NetworkHelper.ResultListener() {
        @Override
        public void onFailure(String reason, String endPoint) {
            // A failed getdata leaves the splash. A failed getapps request goes on to the ad
            // config, as an empty app list does.
            if ("api/getdata".equals(endPoint)) {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(i);
                SplashActivity.this.finish();
            } else {
                loadAds();
            }
        }

        @Override
        public void onSuccess(String res, String endPoint) {
            try {
                // getapps is matched by substring, while getdata is matched exactly.
                if (endPoint.contains("getapps")) {
                    JSONArray obj = new JSONArray(res);
                    // The reply is used only when the app already holds a non-null ad list.
                    // Otherwise nothing else happens.
                    if (MyApplication.getInstance().getAdItems() != null) {
                        Gson gson = new Gson();
                        Type appListType = new TypeToken<List<AppInfo>>() {
                        }.getType();

                        List<AppInfo> list = gson.fromJson(obj.toString(), appListType);
                        // diff counts entries for other packages. With 3 entries and one match,
                        // diff is 2 and the method returns. With no match, diff is 3 and ads load.
                        int diff = 0;
                        if (list.size() > 0) {
                            MyApplication.getInstance().setAdItems(list);
                            for (final AppInfo appInfo : list) {
                                if (getPackageName().equals(appInfo.getAppId())) {
                                    // An entry for this package with a version above 2 shows the
                                    // update dialog instead of loading ads.
                                    if (2 < appInfo.getVersion()) {
                                        SplashActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showUpdateDialog(SplashActivity.this,appInfo.getUpdateMessage(), appInfo.getRedirectLink());
                                            }
                                        });
                                    } else {
                                        // A matching entry at version 2 or below loads ads from
                                        // inside the loop.
                                        SplashActivity.this.loadAds();
                                    }
                                } else {
                                    ++diff;
                                }
                            }
                            // Go on only when no entry matched this app
                            if (diff != list.size()) {
                                return;
                            }
                            loadAds();
                        } else {
                            loadAds();
                        }
                    }

                } else if ("api/getdata".equals(endPoint)) {
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(i);
                    SplashActivity.this.finish();
                }

            } catch (JSONException ex) {
                ex.printStackTrace();
                // A getapps reply that is not a JSON array is treated as no app list.
                loadAds();
            }
        }

    };

    private boolean shouldRefreshOnResume;



    /**
     * The dialog cannot be cancelled, so only its button closes it.
     */
    private void showUpdateDialog(final Context context, String message, final String url) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_updateapp_dialog);
        dialog.setCancelable(false);
        try {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((TextView) dialog.findViewById(R.id.txtDescription)).setText(message);

        // The button reads "Open" when the link is something other than this package id.
        if (!url.equals(context.getPackageName())) {
            ((Button) dialog.findViewById(R.id.btnupdate)).setText("Open");
        }
        dialog.findViewById(R.id.btnupdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes onResume fetch the ad config when the user comes back.
                shouldRefreshOnResume = true;
                if (url.equals(context.getPackageName())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + url));
                    // Starts only if some activity resolves the intent. Either way the dialog then
                    // closes.
                    if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() < 1) {

                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    Uri uri;
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        uri = Uri.parse(url);
                    } else {
                        uri = Uri.parse("http://" + url);
                    }
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }

                dialog.dismiss();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A failure to show is only logged.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadAds() {
        AdManager.getInstance().fetchAdConfig(this, adCallback);
    }

    private void requestApps() {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", getPackageName());

        NetworkHelper.getInstance().sendRequest(this, Request.Method.POST, NetworkHelper.appAdsLink, "getapps", params, adCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        prefs = this.getSharedPreferences(
                "PHOTO_COLLAGE", Context.MODE_PRIVATE);
        int openCount = prefs.getInt("open_rate_count", 0);
        // commit writes synchronously. The count rises on every onCreate, including recreation,
        // for example 0 to 1 on the first launch.
        prefs.edit().putInt("open_rate_count", openCount + 1).commit();

        requestApps();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so a later resume does not fetch again.
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false;
            SplashActivity.this.loadAds();
        }
    }

}
