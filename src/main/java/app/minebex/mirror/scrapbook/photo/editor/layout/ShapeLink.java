package app.minebex.mirror.scrapbook.photo.editor.layout;

/**
 * Links a shape of a group, by index, to another index.
 */
public class ShapeLink {
    public int shapeIndex;
    public int linkedIndex;

    public ShapeLink(int shapeIndex, int linkedIndex) {
        this.shapeIndex = shapeIndex;
        this.linkedIndex = linkedIndex;
    }
}
