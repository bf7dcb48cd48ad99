package app.minebex.mirror.scrapbook.photo.editor.task;

/**
 * A Callback whose run, complete, onResult and cancel run at onBegin, onComplete, onEnd and
 * onCancel. Each also passes the call on to the next step, when there is one.
 */
public class CallbackStep implements Callback {
    private final Callback next;

    public CallbackStep(Callback next) {
        this.next = next;
    }

    public void run() {
        if (next != null) {
            next.onBegin();
        }
    }

    public void complete() {
        if (next != null) {
            next.onComplete();
        }
    }

    public void onResult(boolean success) {
        if (next != null) {
            next.onEnd(success);
        }
    }

    public void cancel() {
        if (next != null) {
            next.onCancel();
        }
    }

    @Override
    public void onBegin() {
        run();
    }

    @Override
    public void onComplete() {
        complete();
    }

    @Override
    public void onEnd(boolean result) {
        onResult(result);
    }

    @Override
    public void onCancel() {
        cancel();
    }
}
