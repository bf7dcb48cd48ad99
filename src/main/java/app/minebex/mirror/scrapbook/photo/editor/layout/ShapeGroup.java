package app.minebex.mirror.scrapbook.photo.editor.layout;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * One layout: its shapes, each a four-corner quad in canvas coordinates, with optional grid spans
 * (a mask drawable per shape) and links.
 */
public class ShapeGroup {
    public ArrayList<PointF[]> shapes;
    public ArrayList<GridSpan> gridSpans = new ArrayList<>();
    public ArrayList<ShapeLink> links = new ArrayList<>();
    public boolean enabled = true;
    public int divisions;

    public ShapeGroup(ArrayList<PointF[]> shapes) {
        this.shapes = shapes;
    }

    public void setDivisions(int divisions) {
        this.divisions = divisions;
    }
}
