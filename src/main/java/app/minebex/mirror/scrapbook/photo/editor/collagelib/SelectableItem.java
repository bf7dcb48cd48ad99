package app.minebex.mirror.scrapbook.photo.editor.collagelib;

/**
 * A piece of the editor's picture that a tap can select.
 */
public interface SelectableItem {
}
