/*
 * Sends Volley string requests and reports each outcome to a ResultListener together with the
 * request path. sendRequest builds the request, sends params only for POST, turns caching off and
 * sets a retry policy. Some error types open a dialog whose button calls sendRequest again with
 * the same arguments. getInstance hands out one shared object.
 */
package app.minebex.mirror.scrapbook.photo.editor.network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.minebex.mirror.scrapbook.photo.editor.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

/**
 * This class help sending/receiving from server
 */
public class NetworkHelper {

    private static NetworkHelper instance = null;

    public static final String adsLink = CipherClient.adslink();
    public static final String appAdsLink = CipherClient.appadslink();

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static NetworkHelper getInstance() {
        if (instance == null) {
            instance = new NetworkHelper();
        }
        return instance;
    }

    /**
     * The dialog cannot be cancelled, so its button is the only way to close it, and pressing the
     * button resends the identical request. A request that keeps failing shows the dialog again
     * after each attempt, with no limit.
     */
    private void showErrorDialog(final Context context, String button, String title, String message, final int method, final String baseUrl, final String path, final Map<String, String> params, final ResultListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                sendRequest(context, method, baseUrl, path, params, listener);
                            }
                        }).show();
    }

    /**
     * The URL is baseUrl and path joined with no separator, so one of them must supply the slash.
     * path is also handed back to every callback and decides how errors are handled.
     */
    public void sendRequest(final Context context, final int method, final String baseUrl, final String path, final Map<String, String> params, final ResultListener listener) {
        StringRequest request = new StringRequest(method, baseUrl + path, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onSuccess(response, path);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures on "api/getdata" skip the dialogs and go straight to onFailure with an
                // empty code. On other paths, errors that no dialog retries reach onFailure too.
                if (path.equals("api/getdata")) {
                    listener.onFailure("", path);
                } else {
                    // NoConnectionError is a Volley subclass of NetworkError, so a missing
                    // connection also gets the network dialog.
                    if (error instanceof NetworkError) {
                        showErrorDialog(context, "Ok", context.getString(R.string.network_connection_title), context.getString(R.string.network_connection_message), method, baseUrl, path, params, listener);
                    } else if (error instanceof TimeoutError || error instanceof ServerError) {
                        showErrorDialog(context, context.getString(R.string.retry_title), context.getString(R.string.retry_title), context.getString(R.string.try_again_message), method, baseUrl, path, params, listener);
                    } else {
                        listener.onFailure("", path);
                    }
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // The params map is supplied only for POST; otherwise null is returned
                // even when params is set.
                if (method == Request.Method.POST) {
                    if (params != null) {
                        return params;
                    }
                }
                return null;
            }

        };

        // With caching off, a resent request goes to the network instead of returning a stored
        // response.
        request.setShouldCache(false);
        // A 5000 ms initial timeout and 2 retries mean Volley makes up to three attempts before
        // the error listener runs; the dialogs then allow more attempts by hand.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        Volley.newRequestQueue(context).add(request);
    }

    /**
     * Both callbacks are empty, so callers subclass this and override only what they need. In this
     * class errorCode is always an empty string.
     */
    public static class ResultListener {
        public void onSuccess(String response, String path) {
        }

        public void onFailure(String errorCode, String path) {
        }
    }

}
