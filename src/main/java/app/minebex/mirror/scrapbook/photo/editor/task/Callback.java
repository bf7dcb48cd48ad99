package app.minebex.mirror.scrapbook.photo.editor.task;

/**
 * What CallbackTask calls: onBegin in the background, onComplete, onCancel and onEnd on the main
 * thread.
 */
public interface Callback extends TaskCallback, CompletionListener, CancelListener {
}
