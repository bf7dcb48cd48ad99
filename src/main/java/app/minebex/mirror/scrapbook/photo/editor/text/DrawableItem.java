package app.minebex.mirror.scrapbook.photo.editor.text;

/**
 * Something the editor draws over the photos.
 */
public interface DrawableItem {
}
