package app.minebex.mirror.scrapbook.photo.editor.layout;

public class GridSpan {
    public int columns;
    public int rows;

    /**
     * Argument order is columns then rows, the reverse of GridIndex.
     */
    public GridSpan(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }
}
