/*
 * Holds an item array and the index of the selected item, which is -1 until one is set.
 */
package app.minebex.mirror.scrapbook.photo.editor.collagelib;

public class SelectionState {
    SelectableItem[] items;

    public SelectionState(SelectableItem[] items) {
        this.items = items;
    }

    boolean hasSelection = false;
    int selectedIndex = -1;

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(int index) {
        // Out-of-range values, including -1, are ignored, so this cannot clear the selection.
        if (index >= 0 && index < items.length) {
            this.selectedIndex = index;
        }
    }
}
