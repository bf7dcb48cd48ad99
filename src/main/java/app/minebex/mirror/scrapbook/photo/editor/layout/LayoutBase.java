package app.minebex.mirror.scrapbook.photo.editor.layout;

import java.util.ArrayList;

/**
 * A set of layouts for one canvas size; each ShapeGroup is one layout.
 */
public class LayoutBase {
    public ArrayList<ShapeGroup> shapeGroups;
}
