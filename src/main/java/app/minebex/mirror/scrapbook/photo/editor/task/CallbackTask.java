package app.minebex.mirror.scrapbook.photo.editor.task;

import android.os.AsyncTask;

/**
 * onBegin runs on the worker thread inside doInBackground, while onComplete, onCancel and onEnd
 * run on the main thread.
 */
public class CallbackTask extends AsyncTask<Callback, Void, Boolean> {
    private Callback[] callbacks;
    private final String tag = "AsyncTaskLoader";


    protected Boolean runCallbacks(Callback... callbackArr) {
        if (callbackArr != null) {
            // The callbacks are stored only here, so a task cancelled before doInBackground runs
            // notifies nobody.
            this.callbacks = callbackArr;
            for (Callback onBegin : callbackArr) {
                onBegin.onBegin();
            }
        }
        return Boolean.TRUE;
    }

    protected void notifyComplete(Boolean bool) {
        Callback[] callbackArr = this.callbacks;
        if (callbackArr != null) {
            for (Callback onComplete : callbackArr) {
                onComplete.onComplete();
            }
        }
    }

    protected void notifyCancelled(Boolean bool) {
        // AsyncTask's default onCancelled(Result) calls onCancelled(), so every onCancel fires
        // before any onEnd.
        super.onCancelled(bool);
        Callback[] callbackArr = this.callbacks;
        if (callbackArr != null) {
            for (Callback onEnd : callbackArr) {
                onEnd.onEnd(bool);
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
            for (Callback onCancel : callbackArr) {
                onCancel.onCancel();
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
