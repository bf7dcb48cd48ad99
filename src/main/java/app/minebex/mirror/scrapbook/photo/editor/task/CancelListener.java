/*
 * Callback interface with one no-argument onCancel notification.
 */
package app.minebex.mirror.scrapbook.photo.editor.task;

public interface CancelListener {
    void onCancel();
}
