/*
 * Runs each Callback's onBegin on the AsyncTask background thread, then reports the outcome to the
 * same callbacks. doInBackground stores its argument array in the callbacks field, and the later
 * hooks read that field. Callbacks therefore hear of completion or cancellation only if
 * doInBackground ran. A normal finish sends onComplete, and a cancellation sends onCancel and then
 * onEnd.
 */
package app.minebex.mirror.scrapbook.photo.editor.task;

import android.os.AsyncTask;

public class CallbackTask extends AsyncTask<Callback, Void, Boolean> {
    private Callback[] callbacks;
    private final String tag = "AsyncTaskLoader";


    protected Boolean runCallbacks(Callback... callbackArr) {
        if (callbackArr != null) {
            this.callbacks = callbackArr;
            for (Callback callback : callbackArr) {
                callback.onBegin();
            }
        }
        // Always TRUE, even when no callbacks were passed.
        return Boolean.TRUE;
    }

    protected void notifyComplete(Boolean result) {
        Callback[] callbackArr = this.callbacks;
        if (callbackArr != null) {
            for (Callback callback : callbackArr) {
                callback.onComplete();
            }
        }
    }

    protected void notifyCancelled(Boolean result) {
        // AsyncTask's default onCancelled(Result) calls onCancelled(), so this first runs the
        // override below. Each callback's onCancel therefore comes before its onEnd.
        super.onCancelled(result);
        Callback[] callbackArr = this.callbacks;
        if (callbackArr != null) {
            for (Callback callback : callbackArr) {
                callback.onEnd(result);
            }
        }
    }

    @Override
    protected Boolean doInBackground(Callback... callbackArr) {
        return runCallbacks(callbackArr);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Callback[] callbackArr = this.callbacks;
        if (callbackArr != null) {
            for (Callback callback : callbackArr) {
                callback.onCancel();
            }
        }
    }

    @Override
    protected void onCancelled(Boolean result) {
        notifyCancelled(result);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyComplete(result);
    }
}
