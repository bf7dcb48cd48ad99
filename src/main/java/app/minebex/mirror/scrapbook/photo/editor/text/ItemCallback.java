/*
 * Callback that receives one DrawableItem.
 */
package app.minebex.mirror.scrapbook.photo.editor.text;

public interface ItemCallback {
    public void onItem(DrawableItem drawableItem);
}
