/*
 * Callback told when a TextItem has changed.
 */
package app.minebex.mirror.scrapbook.photo.editor.text;

public interface TextItemListener {
    void onTextItemChanged(TextItem item);
}
