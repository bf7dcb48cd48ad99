/*
 * Holds a row and a column as public mutable ints, with no range checks.
 */
package app.minebex.mirror.scrapbook.photo.editor.layout;

public class GridIndex {
    public int row;
    public int column;

    /**
     * Row comes first, then column.
     */
    public GridIndex(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
