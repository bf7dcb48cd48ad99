/*
 * Builds twelve collage layouts when constructed, each a ShapeGroup of four-corner polygons whose
 * corners are fractions of the given width and height. Every template follows the same steps:
 * start a fresh point list, add one PointF[4] per piece, wrap the list in a ShapeGroup and append
 * it to the inherited shapeGroups list. Most templates tile the frame exactly, but some lay a
 * centered square over tiled cells or let neighboring pieces overlap. Only the group at index 5 is
 * changed after it is built, through setDivisions.
 */
package app.minebex.mirror.scrapbook.photo.editor.layout;

import android.graphics.PointF;

import java.util.ArrayList;

public class CollageTemplates extends LayoutBase {
    /**
     * Each corner is a fraction times the int width or height, computed as a float, so with width
     * 1080 the LEFT-RIGHT split lands at x 540. Neither dimension is checked: a width of 0 puts
     * every corner at x 0, and negative sizes give negative coordinates.
     */
    public CollageTemplates(int width, int height) {
        // Templates are appended in the order below, so each one's position in shapeGroups depends on
        // this sequence. Adding new templates at the end keeps the positions of existing ones.
        shapeGroups = new ArrayList<>();
        // A new list is started before each template; reusing one list would carry the earlier
        // template's pieces into the next group.
        ArrayList<PointF[]> points = new ArrayList<>();
        //FULL
        points.add(new PointF[]{new PointF(0, 0), new PointF(0, 1 * height), new PointF(1 * width, 1 * height), new PointF(1 * width, 0)});
        // Index 0 holds the whole frame as a single piece.
        shapeGroups.add(new ShapeGroup(points));

        //LEFT-RIGHT
        points = new ArrayList<>();
        // Index 1 has two halves split at x = width/2; for width 800 the left piece spans x 0..400
        // and the right spans 400..800, and both compute that edge with the same product, so they
        // meet exactly.
        points.add(new PointF[]{new PointF(0, 1 * height), new PointF(1 * width * 0.5f, 1 * height), new PointF(1 * width * 0.5f, 0), new PointF(0, 0)});
        points.add(new PointF[]{new PointF(1 * width * 0.5f, 0), new PointF(1 * width, 0), new PointF(1 * width, 1 * height), new PointF(1 * width * 0.5f, 1 * height)});
        shapeGroups.add(new ShapeGroup(points));

        //TOP-BOTTOM
        points = new ArrayList<>();
        // Index 2 makes the same split on the y axis: the first piece spans y height/2..height and
        // the second spans 0..height/2.
        points.add(new PointF[]{new PointF(0, 1 * height), new PointF(0, 0.5f * height), new PointF(1 * width, 0.5f * height), new PointF(1 * width, 1 * height)});
        points.add(new PointF[]{new PointF(0, 0.5f * height), new PointF(0, 0), new PointF(1 * width, 0), new PointF(1 * width, 0.5f * height)});
        shapeGroups.add(new ShapeGroup(points));

        //T TYPE
        points = new ArrayList<>();
        // Index 3: this piece spans x 0.2w..0.8w and y 0..0.6h, while the two pieces after it
        // start at y 0.4h, so with height 1000 all three cover the band y 400..600.
        points.add(new PointF[]{new PointF(0.2f * width, 0.6f * height), new PointF(0.8f * width, 0.6f * height), new PointF(0.8f * width, 0), new PointF(0.2f * width, 0)});
        points.add(new PointF[]{new PointF(0, 1 * height), new PointF(1 * width * 0.5f, 1 * height), new PointF(1 * width * 0.5f, 0.4f * height), new PointF(0, 0.4f * height)});
        points.add(new PointF[]{new PointF(1 * width * 0.5f, 1 * height), new PointF(1 * width * 1, 1 * height), new PointF(1 * width, 0.4f * height), new PointF(1 * width * 0.5f, 0.4f * height)});
        shapeGroups.add(new ShapeGroup(points));

        //4 pieces
        points = new ArrayList<>();
        // Index 4 cuts quarters at width/2 and height/2. The first three quarters list their
        // corners in one rotation and the fourth lists them in the opposite rotation, so code
        // reading these arrays cannot assume a single winding.
        points.add(new PointF[]{new PointF(0, 0.5f * height), new PointF(1 * width * 0.5f, 0.5f * height), new PointF(1 * width * 0.5f, 0), new PointF(0, 0)});
        points.add(new PointF[]{new PointF(0, 1 * height), new PointF(1 * width * 0.5f, 1 * height), new PointF(1 * width * 0.5f, 0.5f * height), new PointF(0, 0.5f * height)});
        points.add(new PointF[]{new PointF(1 * width * 0.5f, 0.5f * height), new PointF(1 * width * 1, 0.5f * height), new PointF(1 * width, 0), new PointF(1 * width * 0.5f, 0)});
        points.add(new PointF[]{new PointF(1 * width * 0.5f, 1 * height), new PointF(1 * width * 0.5f, 0.5f * height), new PointF(1 * width, 0.5f * height), new PointF(1 * width, 1 * height)});
        shapeGroups.add(new ShapeGroup(points));

        //4 PIECES WITH BITTY
        points = new ArrayList<>();
        // Index 5 repeats the four quarters of index 4 and adds a fifth piece from 0.25 to 0.75 of
        // each side; in a 400 by 400 frame that square spans 100..300 on both axes and lies over
        // the inner corners of all four quarters.
        points.add(new PointF[]{new PointF(0, 0.5f * height), new PointF(1 * width * 0.5f, 0.5f * height), new PointF(1 * width * 0.5f, 0), new PointF(0, 0)});
        points.add(new PointF[]{new PointF(0, 1 * height), new PointF(1 * width * 0.5f, 1 * height), new PointF(1 * width * 0.5f, 0.5f * height), new PointF(0, 0.5f * height)});
        points.add(new PointF[]{new PointF(1 * width * 0.5f, 0.5f * height), new PointF(1 * width * 1, 0.5f * height), new PointF(1 * width, 0), new PointF(1 * width * 0.5f, 0)});
        points.add(new PointF[]{new PointF(1 * width * 0.5f, 1 * height), new PointF(1 * width * 0.5f, 0.5f * height), new PointF(1 * width, 0.5f * height), new PointF(1 * width, 1 * height)});
        points.add(new PointF[]{new PointF(1 * width * 0.25f, 1 * height * 0.25f), new PointF(1 * width * 0.25f, 1 * height * 0.75f), new PointF(1 * width * 0.75f, 1 * height * 0.75f), new PointF(1 * width * 0.75f, 1 * height * 0.25f)});
        ShapeGroup group = new ShapeGroup(points);
        // This is the only template given a division count. The value 4 equals the number of
        // quarter pieces, not the five pieces in the group, and indices 8 and 9 add a similar
        // center square without this call.
        group.setDivisions(4);
        shapeGroups.add(group);

        //3 LEFT 3 RIGHT
        points = new ArrayList<>();
        // Index 6 has two columns split at width/2 and three rows cut at thirds of the height. A
        // float keeps about seven significant digits, so every two-thirds literal in this file,
        // however many digits it is written with, rounds to the same float near 0.6666667, and
        // shared edges line up.
        points.add(new PointF[]{new PointF(0, 1 * height), new PointF(0, 0.66666666666667f * height), new PointF(0.5f * width, 0.66666666666667f * height), new PointF(0.5f * width, 1 * height)});
        points.add(new PointF[]{new PointF(0.5f * width, 1 * height), new PointF(1 * width, 1 * height), new PointF(1 * width, 0.66666666666667f * height), new PointF(0.5f * width, 0.66666666666667f * height)});
        points.add(new PointF[]{new PointF(0, 0.66666666666667f * height), new PointF(0, 0.3333333f * height), new PointF(0.5f * width, 0.3333333f * height), new PointF(0.5f * width, 0.66666666666667f * height)});
        points.add(new PointF[]{new PointF(0.5f * width, 0.3333333f * height), new PointF(1 * width, 0.3333333f * height), new PointF(1 * width, 0.66666666666667f * height), new PointF(0.5f * width, 0.66666666666667f * height)});
        points.add(new PointF[]{new PointF(0, 0.3333333f * height), new PointF(0, 0), new PointF(0.5f * width, 0), new PointF(0.5f * width, 0.3333333f * height)});
        points.add(new PointF[]{new PointF(1 * width, 0.3333333f * height), new PointF(1 * width, 0), new PointF(0.5f * width, 0), new PointF(0.5f * width, 0.3333333f * height)});
        shapeGroups.add(new ShapeGroup(points));

        //DIVISIONS BY HORIZONTAL
        points = new ArrayList<>();
        // Index 7 has three columns cut at thirds of the width and two rows split at height/2, six
        // cells in all; with width 900 the column edges fall at about 300 and 600.
        points.add(new PointF[]{new PointF(0, 1 * height), new PointF(0, 0.5f * height), new PointF(0.3333333f * width, 0.5f * height), new PointF(0.3333333f * width, 1 * height)});
        points.add(new PointF[]{new PointF(0, 0.5f * height), new PointF(0, 0), new PointF(0.3333333f * width, 0), new PointF(0.3333333f * width, 0.5f * height)});
        points.add(new PointF[]{new PointF(0.3333333f * width, 0), new PointF(0.6666666666f * width, 0), new PointF(0.6666666666f * width, 0.5f * height), new PointF(0.3333333f * width, 0.5f * height)});
        points.add(new PointF[]{new PointF(0.3333333f * width, 1 * height), new PointF(0.6666666666f * width, 1 * height), new PointF(0.6666666666f * width, 0.5f * height), new PointF(0.3333333f * width, 0.5f * height)});
        points.add(new PointF[]{new PointF(0.6666666666f * width, 0), new PointF(1 * width, 0), new PointF(1 * width, 0.5f * height), new PointF(0.6666666666f * width, 0.5f * height)});
        points.add(new PointF[]{new PointF(1 * width, 0.5f * height), new PointF(1 * width, 1 * height), new PointF(0.6666666666f * width, 1 * height), new PointF(0.6666666666f * width, 0.5f * height)});
        shapeGroups.add(new ShapeGroup(points));

        //DIVISIONS BY HORIZONTAL & VERTICAL
        points = new ArrayList<>();
        // Index 8 repeats the six cells of index 6 and adds a seventh square from 0.25 to 0.75 of
        // each side over the middle; in a 600 by 900 frame it covers x 150..450 and y 225..675.
        points.add(new PointF[]{new PointF(0, 1 * height), new PointF(0 * width, 0.66666666666f * height), new PointF(0.5f * width, 0.66666666666f * height), new PointF(0.5f * width, 1 * height)});
        points.add(new PointF[]{new PointF(0.5f * width, 1 * height), new PointF(1 * width, 1 * height), new PointF(1 * width, 0.66666666666f * height), new PointF(0.5f * width, 0.66666666666f * height)});
        points.add(new PointF[]{new PointF(0 * width, 0.66666666666f * height), new PointF(0 * width, 0.3333333f * height), new PointF(0.5f * width, 0.3333333f * height), new PointF(0.5f * width, 0.66666666666f * height)});
        points.add(new PointF[]{new PointF(0.5f * width, 0.3333333f * height), new PointF(1 * width, 0.3333333f * height), new PointF(1 * width, 0.66666666666f * height), new PointF(0.5f * width, 0.66666666666f * height)});
        points.add(new PointF[]{new PointF(0 * width, 0.3333333f * height), new PointF(0 * width, 0 * height), new PointF(0.5f * width, 0), new PointF(0.5f * width, 0.3333333f * height)});
        points.add(new PointF[]{new PointF(1 * width, 0.3333333f * height), new PointF(1 * width, 0 * height), new PointF(0.5f * width, 0), new PointF(0.5f * width, 0.3333333f * height)});
        points.add(new PointF[]{new PointF(0.25f * width, 0.25f * height), new PointF(0.25f * width, 0.75f * height), new PointF(0.75f * width, 0.75f * height), new PointF(0.75f * width, 0.25f * height)});
        shapeGroups.add(new ShapeGroup(points));


        //DIVISIONS BY HORIZONTAL & VERTICAL
        points = new ArrayList<>();
        // Index 9 repeats the six cells of index 7 and adds the same centered square as its
        // seventh piece.
        points.add(new PointF[]{new PointF(0, 1 * height), new PointF(0 * width, 0.5f * height), new PointF(0.3333333f * width, 0.5f * height), new PointF(0.3333333f * width, 1 * height)});
        points.add(new PointF[]{new PointF(0 * width, 0.5f * height), new PointF(0 * width, 0), new PointF(0.3333333f * width, 0), new PointF(0.3333333f * width, 0.5f * height)});
        points.add(new PointF[]{new PointF(0.3333333f * width, 0), new PointF(0.6666666666f * width, 0), new PointF(0.6666666666f * width, 0.5f * height), new PointF(0.3333333f * width, 0.5f * height)});
        points.add(new PointF[]{new PointF(0.3333333f * width, 1 * height), new PointF(0.6666666666f * width, 1 * height), new PointF(0.6666666666f * width, 0.5f * height), new PointF(0.3333333f * width, 0.5f * height)});
        points.add(new PointF[]{new PointF(0.6666666666f * width, 0), new PointF(1 * width, 0), new PointF(1 * width, 0.5f * height), new PointF(0.6666666666f * width, 0.5f * height)});
        points.add(new PointF[]{new PointF(1 * width, 0.5f * height), new PointF(1 * width, 1 * height), new PointF(0.6666666666f * width, 1 * height), new PointF(0.6666666666f * width, 0.5f * height)});
        points.add(new PointF[]{new PointF(0.25f * width, 0.25f * height), new PointF(0.25f * width, 0.75f * height), new PointF(0.75f * width, 0.75f * height), new PointF(0.75f * width, 0.25f * height)});
        shapeGroups.add(new ShapeGroup(points));

        //DIVISIONS BY HORIZONTAL & VERTICAL
        points = new ArrayList<>();
        // Index 10 has eight overlapping rectangles around the edges and none at the center. There
        // is a 0.4-sized square in each corner, a top and a bottom middle piece spanning x
        // 0.3..0.7 that reach 0.45 of the height from their edge, and a left and a right middle
        // piece spanning y 0.3..0.7 that reach 0.45 of the width. In a 1000 by 1000 frame the
        // corner square ends at x 400 while the top middle piece starts at 300, so they overlap by
        // 100, and the square x 450..550, y 450..550 stays uncovered.
        points.add(new PointF[]{new PointF(0, 0.4f * height), new PointF(0 * width, 0), new PointF(0.4f * width, 0), new PointF(0.4f * width, 0.4f * height)});
        points.add(new PointF[]{new PointF(0.3f * width, 0.45f * height), new PointF(0.7f * width, 0.45f * height), new PointF(0.7f * width, 0), new PointF(0.3f * width, 0)});
        points.add(new PointF[]{new PointF(0.6f * width, 0), new PointF(1 * width, 0), new PointF(1 * width, 0.4f * height), new PointF(0.6f * width, 0.4f * height)});
        points.add(new PointF[]{new PointF(0, 0.7f * height), new PointF(0, 0.3f * height), new PointF(0.45f * width, 0.3f * height), new PointF(0.45f * width, 0.7f * height)});
        points.add(new PointF[]{new PointF(0, 1 * height), new PointF(0, 0.6f * height), new PointF(0.4f * width, 0.6f * height), new PointF(0.4f * width, 1 * height)});
        points.add(new PointF[]{new PointF(0.3f * width, 0.55f * height), new PointF(0.7f * width, 0.55f * height), new PointF(0.7f * width, 1 * height), new PointF(0.3f * width, 1 * height)});
        points.add(new PointF[]{new PointF(0.6f * width, 0.6f * height), new PointF(1 * width, 0.6f * height), new PointF(1 * width, 1 * height), new PointF(0.6f * width, 1 * height)});
        points.add(new PointF[]{new PointF(0.55f * width, 0.7f * height), new PointF(0.55f * width, 0.3f * height), new PointF(1 * width, 0.3f * height), new PointF(1 * width, 0.7f * height)});
        shapeGroups.add(new ShapeGroup(points));

        //DIVISIONS BY HORIZONTAL & VERTICAL
        points = new ArrayList<>();
        // Index 11 is a three by three grid cut at thirds of both sides, with nine cells and no
        // overlap. The eight border cells are listed first, going around the frame, and the center
        // cell comes last.
        points.add(new PointF[]{new PointF(0, 0.3333333f * height), new PointF(0 * width, 0), new PointF(0.3333333f * width, 0), new PointF(0.3333333f * width, 0.3333333f * height)});
        points.add(new PointF[]{new PointF(0.3333333f * width, 0.3333333f * height), new PointF(0.6666666666f * width, 0.3333333f * height), new PointF(0.6666666666f * width, 0), new PointF(0.3333333f * width, 0)});
        points.add(new PointF[]{new PointF(0.6666666666f * width, 0), new PointF(1 * width, 0), new PointF(1 * width, 0.3333333f * height), new PointF(0.6666666666f * width, 0.3333333f * height)});
        points.add(new PointF[]{new PointF(0, 0.666666666666f * height), new PointF(0 * width, 0.3333333f * height), new PointF(0.3333333f * width, 0.3333333f * height), new PointF(0.3333333f * width, 0.666666666666f * height)});
        points.add(new PointF[]{new PointF(0, 1 * height), new PointF(0 * width, 0.666666666666f * height), new PointF(0.3333333f * width, 0.666666666666f * height), new PointF(0.3333333f * width, 1 * height)});
        points.add(new PointF[]{new PointF(0.3333333f * width, 0.666666666666f * height), new PointF(0.6666666666f * width, 0.666666666666f * height), new PointF(0.6666666666f * width, 1 * height), new PointF(0.3333333f * width, 1 * height)});
        points.add(new PointF[]{new PointF(0.6666666666f * width, 0.666666666666f * height), new PointF(1 * width, 0.666666666666f * height), new PointF(1 * width, 1 * height), new PointF(0.6666666666f * width, 1 * height)});
        points.add(new PointF[]{new PointF(0.6666666666f * width, 0.666666666666f * height), new PointF(0.6666666666f * width, 0.3333333f * height), new PointF(1 * width, 0.3333333f * height), new PointF(1 * width, 0.666666666666f * height)});
        points.add(new PointF[]{new PointF(0.6666666666f * width, 0.666666666666f * height), new PointF(0.6666666666f * width, 0.3333333f * height), new PointF(0.3333333f * width, 0.3333333f * height), new PointF(0.3333333f * width, 0.666666666666f * height)});
        shapeGroups.add(new ShapeGroup(points));

    }
}
