package app.minebex.mirror.scrapbook.photo.editor.text;

import android.graphics.Canvas;

/**
 * Something the editor draws over the photos.
 */
public interface DrawableItem {
    void draw(Canvas canvas);

    /**
     * Whether the point, in the picture's coordinates, lies on this item.
     */
    boolean contains(float x, float y);

    void moveBy(float dx, float dy);
}
