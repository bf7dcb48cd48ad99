package app.minebex.mirror.scrapbook.photo.editor.layout;

public class GridSpan {
    public int shapeIndex;
    public int maskId;

    /**
     * The shape of the group, by index, and the mask drawable that shapes it.
     */
    public GridSpan(int shapeIndex, int maskId) {
        this.shapeIndex = shapeIndex;
        this.maskId = maskId;
    }
}
