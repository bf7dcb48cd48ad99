package app.minebex.mirror.scrapbook.photo.editor.collagelib;

/**
 * A piece of the editor's picture that a tap can select.
 */
public interface SelectableItem {
    /**
     * Whether the point, in the view's coordinates, lies on this piece.
     */
    boolean contains(float x, float y);
}
