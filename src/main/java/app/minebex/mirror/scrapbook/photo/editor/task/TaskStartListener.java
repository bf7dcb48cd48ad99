/*
 * Single-method listener that receives a CallbackTask through onTaskReady.
 */
package app.minebex.mirror.scrapbook.photo.editor.task;

public interface TaskStartListener {
    void onTaskReady(CallbackTask callbackTask);
}
