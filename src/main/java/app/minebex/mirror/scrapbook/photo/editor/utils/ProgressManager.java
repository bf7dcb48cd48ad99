/*
 * Queues UI work through one Handler. sendTask posts a CompletionListener as a message, and
 * MessageCallback runs its onComplete on the handler's thread in the order the work was sent. A
 * progress dialog is created on show and dismissed and cleared on hide. Because both go through
 * the same queue, a hide sent after a show always runs after it. runInBackground uses the same
 * queue to start a CallbackTask on AsyncTask's thread pool. The callback's onBegin and onEnd hooks
 * are bridged into the task's steps.
 */
package app.minebex.mirror.scrapbook.photo.editor.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.minebex.mirror.scrapbook.photo.editor.R;
import app.minebex.mirror.scrapbook.photo.editor.task.CallbackStep;
import app.minebex.mirror.scrapbook.photo.editor.task.CallbackTask;
import app.minebex.mirror.scrapbook.photo.editor.task.CancelListener;
import app.minebex.mirror.scrapbook.photo.editor.task.CompletionListener;
import app.minebex.mirror.scrapbook.photo.editor.task.TaskCallback;
import app.minebex.mirror.scrapbook.photo.editor.task.TaskStartListener;

public class ProgressManager {
    private static ProgressManager instance;
    public ProgressDialog progressDialog;
    public final int MSG_SHOW = 10001;

    final Handler handler;

    class MessageCallback implements Handler.Callback {
        MessageCallback() {
        }

        /**
         * The what code is ignored. obj must be a CompletionListener, which every sendTask call
         * supplies, or the cast throws.
         */
        public boolean handleMessage(Message message) {
            ((CompletionListener) message.obj).onComplete();
            return true;
        }
    }

    private ProgressManager() {
        // A Handler without an explicit Looper binds to the current thread's Looper. The first
        // getInstance call must therefore come from a thread that has one, normally the main
        // thread, or the constructor throws.
        this.handler = new Handler(new MessageCallback());
    }

    public static ProgressManager getInstance() {
        if (instance == null) {
            instance = new ProgressManager();
        }
        return instance;
    }

    public void showProgress(Activity activity) {
        showProgressWithCallback(activity, null);
    }

    public void showProgressWithCallback(final Activity activity, final CancelListener cancelListener) {
        // With a null activity, nothing is queued and no dialog appears.
        if (activity != null) {
            sendTask(new CompletionListener() {

                public void onComplete() {
                    // Only one dialog is held at a time. A show while one already exists does
                    // nothing, so two shows still need only one hide.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(activity) {
                            // The dialog is not cancelable, so the super call leaves it open. A
                            // back press only reaches cancelListener, which must hide the dialog
                            // itself if that is wanted.
                            public void onBackPressed() {
                                super.onBackPressed();
                                if (cancelListener != null) {
                                    cancelListener.onCancel();
                                }
                            }
                        };
                        progressDialog.setMessage(activity.getString(R.string.pc_message_loading));
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                }
            });
        }
    }

    public void runInBackground(final TaskCallback callback, final TaskStartListener startListener) {
        sendTask(new CompletionListener() {

            public void onComplete() {
                // The task is created and started on the handler's thread, not on the caller's
                // thread.
                final CallbackTask task = new CallbackTask();
                // run reports the task's cancelled state to onEnd, and complete forwards to
                // onBegin. When each of them fires is decided by CallbackTask and CallbackStep.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new CallbackStep(null) {

                    public void run() {
                        super.run();
                        callback.onEnd(task.isCancelled());
                    }

                    public void onResult(boolean success) {
                        super.onResult(success);
                    }

                    public void complete() {
                        super.complete();
                        callback.onBegin();
                    }

                    public void cancel() {
                        super.cancel();
                    }
                });
                // The caller receives the running task only after it has started, and only when a
                // start listener was given.
                if (startListener != null) {
                    startListener.onTaskReady(task);
                }
            }
        });
    }

    public void sendTask(CompletionListener listener) {
        // The listener rides in the message's obj with what set to 0, and obtainMessage draws the
        // Message from the handler's pool.
        this.handler.sendMessage(this.handler.obtainMessage(0, listener));
    }

    public void hideProgress() {
        sendTask(new DismissTask());
    }

    class DismissTask implements CompletionListener {
        DismissTask() {
        }

        public void onComplete() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared, even when the dialog no longer shows, so the next show creates a fresh dialog.
            progressDialog = null;
        }
    }
}
