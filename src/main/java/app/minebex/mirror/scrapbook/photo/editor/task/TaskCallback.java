/*
 * Callback pair: onBegin takes nothing, and onEnd receives a primitive boolean.
 */
package app.minebex.mirror.scrapbook.photo.editor.task;

public interface TaskCallback {
    void onBegin();

    void onEnd(boolean result);
}
