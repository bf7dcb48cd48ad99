/*
 * Builds ten preset collage layouts for a frame of the given width and height. Each layout is a
 * ShapeGroup of ten rectangular cells, stored in the inherited shapeGroups list. Every cell is a
 * four-point PointF array whose coordinates are fixed fractions of width and height, so the same
 * fractions scale to any frame size. Groups are appended in corner_N order, which fixes each
 * group's index in shapeGroups. Within a group, a cell's position follows the order of its add
 * call. The second group is the only one that carries ShapeLink entries and has its enabled flag
 * cleared.
 */
package app.minebex.mirror.scrapbook.photo.editor.layout;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * The ten rectangles of each group cover the whole frame edge to edge, with no gaps or overlaps.
 * Neighbouring cells compute a shared edge with the identical float product, such as width *
 * (0.75f), so the coordinates on both sides of a boundary match exactly.
 */
public class GridLayout extends LayoutBase {
    /**
     * Holds 10, which matches both the ten cells built in every group and the ten groups the
     * constructor appends.
     */
    public static int count = 10;

    /**
     * Width and height only scale the fractions, in whatever unit the caller uses. A zero size
     * therefore puts every point at the origin, and a negative size mirrors the cells across that
     * axis.
     */
    public GridLayout(int width, int height) {
        // Assigns a new list rather than adding to an existing one, so each construction holds
        // exactly the ten groups built below.
        shapeGroups = new ArrayList<ShapeGroup>();
        ArrayList<PointF[]> pointLines = new ArrayList<PointF[]>();

        //corner_0
        ArrayList<PointF[]> cornerPtsList = new ArrayList<PointF[]>();
        // Group 0 has four bands, each 0.25 of the height. The top and bottom bands are split into
        // halves, and the two middle bands into a quarter, a half and a quarter. Vertices run
        // top-left, top-right, bottom-right, bottom-left, which is clockwise on a screen where y
        // grows downward. For an 800 by 600 frame this first cell is (0,0), (400,0), (400,150),
        // (0,150).
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.5f, height * (0.0f)),
                new PointF(width * 0.5f, height * (0.25f)),
                new PointF(width * 0.0f, height * (0.25f))
        });
        // Index 1, the right half of the top band. For width 800 it runs from x 400 to 800.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.5f, height * (0.0f)),
                new PointF(width * 1.0f, height * (0.0f)),
                new PointF(width * 1.0f, height * (0.25f)),
                new PointF(width * 0.5f, height * (0.25f))
        });

        // The second band starts here, with quarter-width cells at both sides around a half-width
        // middle cell. With width 800 the column edges fall at x 200 and 600.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.25f)),
                new PointF(width * (0.25f), height * (0.25f)),
                new PointF(width * (0.25f), height * (0.5f)),
                new PointF(width * 0.0f, height * (0.5f))
        });
        // Index 3, the half-width middle cell. For 800 by 600 it is x 200 to 600 and y 150 to 300.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.25f)),
                new PointF(width * (0.75f), height * (0.25f)),
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * (0.25f), height * (0.5f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.25f)),
                new PointF(width * (1.0f), height * (0.25f)),
                new PointF(width * (1.0f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.5f))
        });

        // The third band repeats the second band's columns one quarter lower, from y 0.5 to 0.75,
        // as indices 5 to 7.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.5f)),
                new PointF(width * (0.25f), height * (0.5f)),
                new PointF(width * (0.25f), height * (0.75f)),
                new PointF(width * 0.0f, height * (0.75f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (0.25f), height * (0.75f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * (1.0f), height * (0.5f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (0.75f), height * (0.75f))
        });

        // The bottom band mirrors the top band's halves, so the group totals 2 + 3 + 3 + 2 = 10
        // cells.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.75f)),
                new PointF(width * 0.5f, height * (0.75f)),
                new PointF(width * 0.5f, height * 1.0f),
                new PointF(width * 0.0f, height * 1.0f)
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.5f, height * (0.75f)),
                new PointF(width * 1.0f, height * (0.75f)),
                new PointF(width * 1.0f, height * 1.0f),
                new PointF(width * 0.5f, height * 1.0f)
        });
        // The finished list goes to ShapeGroup as it is. Each cell's index inside the group is the
        // order of the add calls above, 0 through 9.
        shapeGroups.add(new ShapeGroup(cornerPtsList));

        //corner_1
        cornerPtsList = new ArrayList<PointF[]>();
        // Each group starts from a new list instead of clearing the previous one, so the list
        // already given to the previous ShapeGroup stays as it was. Group 1 has a left half
        // holding two stacked cells. To its right are two quarter-width columns, x 0.5 to 0.75 and
        // x 0.75 to 1, each cut into four rows of height 0.25.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.5f, height * (0.0f)),
                new PointF(width * 0.5f, height * (0.5f)),
                new PointF(width * 0.0f, height * (0.5f))
        });

        // Index 1, the lower left half. For height 600 it runs from y 300 to 600.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.5f)),
                new PointF(width * 0.5f, height * (0.5f)),
                new PointF(width * 0.5f, height * (1.0f)),
                new PointF(width * 0.0f, height * (1.0f))
        });

        // Index 2, the top row of the x 0.5 to 0.75 column.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.5f, height * (0.0f)),
                new PointF(width * (0.75f), height * (0.0f)),
                new PointF(width * (0.75f), height * (0.25f)),
                new PointF(width * 0.5f, height * (0.25f))
        });
        // This cell is in the same column, row y 0.25 to 0.5, but its vertices start at the
        // top-right corner and run down, left, then up. The winding stays clockwise; only the
        // starting vertex moves. The next two cells in this column use the same order.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.25f)),
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * 0.5f, height * (0.5f)),
                new PointF(width * 0.5f, height * (0.25f))
        });

        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * 0.5f, height * (0.75f)),
                new PointF(width * 0.5f, height * (0.5f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (0.75f), height * (1.0f)),
                new PointF(width * 0.5f, height * (1.0f)),
                new PointF(width * 0.5f, height * (0.75f))
        });

        // The rightmost column starts at index 6. Its top cell starts at the top-left vertex, the
        // cell below starts at the top-right, and its lower two cells go back to a top-left start.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.25f)),
                new PointF(width * (0.75f), height * (0.25f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (1.0f), height * (0.25f)),
                new PointF(width * (1.0f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.25f))
        });

        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * (1.0f), height * (0.5f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (0.75f), height * (0.75f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (0.75f), height * (1.0f))
        });
        // Kept in a variable rather than added directly, because its links and enabled flag are
        // set before it is appended.
        ShapeGroup z_corner_1 = new ShapeGroup(cornerPtsList);
        // one link per cell
        z_corner_1.links.add(new ShapeLink(0, 0));
        // The first argument of the ten links runs from 0 to 9, the same range as the cell indices
        // added above. The second argument is 0 in all of them.
        z_corner_1.links.add(new ShapeLink(1, 0));
        z_corner_1.links.add(new ShapeLink(2, 0));
        z_corner_1.links.add(new ShapeLink(3, 0));
        z_corner_1.links.add(new ShapeLink(4, 0));
        z_corner_1.links.add(new ShapeLink(5, 0));
        z_corner_1.links.add(new ShapeLink(6, 0));
        z_corner_1.links.add(new ShapeLink(7, 0));
        z_corner_1.links.add(new ShapeLink(8, 0));
        z_corner_1.links.add(new ShapeLink(9, 0));
        // No other group in this class has its enabled flag cleared or any links added.
        z_corner_1.enabled = false;
        // Appended second, so it sits at index 1 of shapeGroups.
        shapeGroups.add(z_corner_1);

        //corner_2
        cornerPtsList = new ArrayList<PointF[]>();
        // Group 2 keeps group 0's half-width top and bottom bands, but merges the middle into one
        // band from y 0.25 to 0.75. That band holds a full-height quarter column at each side
        // around a 2 by 2 block of quarter cells.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.5f, height * (0.0f)),
                new PointF(width * 0.5f, height * (0.25f)),
                new PointF(width * 0.0f, height * (0.25f))
        });
        // Index 1, the top band's right half, x 0.5 to 1.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.5f, height * (0.0f)),
                new PointF(width * (1.0f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.25f)),
                new PointF(width * 0.5f, height * (0.25f))
        });

        // This left edge cell spans both middle rows. For height 600 it runs from y 150 to 450.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.25f)),
                new PointF(width * (0.25f), height * (0.25f)),
                new PointF(width * (0.25f), height * (0.75f)),
                new PointF(width * 0.0f, height * (0.75f))
        });
        // Index 3, the top-left cell of the central block, x 0.25 to 0.5 and y 0.25 to 0.5.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.25f)),
                new PointF(width * 0.5f, height * (0.25f)),
                new PointF(width * 0.5f, height * (0.5f)),
                new PointF(width * (0.25f), height * (0.5f))
        });
        // The lower-left cell of the central block is listed from its top-right corner (0.5, 0.5).
        // The block's cells are added top-left, bottom-left, top-right, bottom-right, as indices 3
        // to 6.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.5f, height * (0.5f)),
                new PointF(width * 0.5f, height * (0.75f)),
                new PointF(width * (0.25f), height * (0.75f)),
                new PointF(width * (0.25f), height * (0.5f))
        });
        // Index 5, the top-right cell of the central block.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.5f, height * (0.25f)),
                new PointF(width * (0.75f), height * (0.25f)),
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * 0.5f, height * (0.5f))
        });
        // Index 6, the bottom-right cell of the central block. For 800 by 600 it is x 400 to 600
        // and y 300 to 450.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.5f, height * (0.5f)),
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * 0.5f, height * (0.75f))
        });
        // Index 7, the right edge cell, mirroring the left one at x 0.75 to 1.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.25f)),
                new PointF(width * (1.0f), height * (0.25f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (0.75f), height * (0.75f))
        });

        // Indices 8 and 9 are the bottom band's two halves.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.75f)),
                new PointF(width * 0.5f, height * (0.75f)),
                new PointF(width * 0.5f, height * (1.0f)),
                new PointF(width * 0.0f, height * (1.0f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.5f, height * (0.75f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * 0.5f, height * (1.0f))
        });
        shapeGroups.add(new ShapeGroup(cornerPtsList));

        //corner_3
        cornerPtsList = new ArrayList<PointF[]>();
        // Group 3 mixes quarters and thirds across the width. The top band is a quarter-width cell
        // plus a three-quarter cell. The two middle bands split at x 0.25 and 0.6666667, and the
        // bottom band splits at 0.6666667 only.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * (0.25f), height * (0.0f)),
                new PointF(width * (0.25f), height * (0.25f)),
                new PointF(width * 0.0f, height * (0.25f))
        });
        // Index 1 covers the rest of the top band. For width 800 that is x 200 to 800.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.25f)),
                new PointF(width * (0.25f), height * (0.25f))
        });

        // Index 2 starts the second band with a quarter-width cell.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.0f), height * (0.25f)),
                new PointF(width * (0.25f), height * (0.25f)),
                new PointF(width * (0.25f), height * (0.5f)),
                new PointF(width * (0.0f), height * (0.5f))
        });
        // For width 900 this cell's edges are at x 225 and about 600, because 0.6666667f is a
        // rounded two-thirds.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.25f)),
                new PointF(width * (0.6666667f), height * (0.25f)),
                new PointF(width * (0.6666667f), height * (0.5f)),
                new PointF(width * (0.25f), height * (0.5f))
        });
        // Index 4, the right third of the second band, x 0.6666667 to 1.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.6666667f), height * (0.25f)),
                new PointF(width * (1.0f), height * (0.25f)),
                new PointF(width * (1.0f), height * (0.5f)),
                new PointF(width * (0.6666667f), height * (0.5f))
        });

        // Indices 5 to 7 repeat the second band's three columns for y 0.5 to 0.75.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.5f)),
                new PointF(width * (0.25f), height * (0.5f)),
                new PointF(width * (0.25f), height * (0.75f)),
                new PointF(width * 0.0f, height * (0.75f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.5f)),
                new PointF(width * (0.6666667f), height * (0.5f)),
                new PointF(width * (0.6666667f), height * (0.75f)),
                new PointF(width * (0.25f), height * (0.75f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.6666667f), height * (0.5f)),
                new PointF(width * (1.0f), height * (0.5f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (0.6666667f), height * (0.75f))
        });

        // This wide bottom cell covers two thirds of the width. Its right edge uses the same
        // product as the middle cells above, so the vertical boundary lines up.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.75f)),
                new PointF(width * (0.6666667f), height * (0.75f)),
                new PointF(width * (0.6666667f), height * (1.0f)),
                new PointF(width * 0.0f, height * (1.0f))
        });
        // Index 9, the bottom band's right third.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.6666667f), height * (0.75f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (0.6666667f), height * (1.0f))
        });
        shapeGroups.add(new ShapeGroup(cornerPtsList));

        //corner_4
        cornerPtsList = new ArrayList<PointF[]>();
        // Group 4 has a top band split at x 0.25 and a bottom band split at x 0.75. Between them,
        // from y 0.25 to 0.75, are four columns of width 0.25. The outer two columns are cut into
        // two rows each, and the inner two are left whole.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * (0.25f), height * (0.0f)),
                new PointF(width * (0.25f), height * (0.25f)),
                new PointF(width * 0.0f, height * (0.25f))
        });
        // Index 1, the rest of the top band, x 0.25 to 1.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.25f)),
                new PointF(width * (0.25f), height * (0.25f))
        });

        // Index 2, the upper cell of the left column, y 0.25 to 0.5.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.0f), height * (0.25f)),
                new PointF(width * (0.25f), height * (0.25f)),
                new PointF(width * (0.25f), height * (0.5f)),
                new PointF(width * (0.0f), height * (0.5f))
        });
        // The lower cell of the left column starts at its top-right vertex, like the reordered
        // cells in group 1.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.5f)),
                new PointF(width * (0.25f), height * (0.75f)),
                new PointF(width * (0.0f), height * (0.75f)),
                new PointF(width * (0.0f), height * (0.5f))
        });

        // Each inner column spans the full middle height, half the frame. For height 600 that is y
        // 150 to 450.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.25f)),
                new PointF(width * (0.5f), height * (0.25f)),
                new PointF(width * (0.5f), height * (0.75f)),
                new PointF(width * (0.25f), height * (0.75f))
        });
        // Index 5, the second inner column, x 0.5 to 0.75.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.5f), height * (0.25f)),
                new PointF(width * (0.75f), height * (0.25f)),
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (0.5f), height * (0.75f))
        });
        // Index 6, the upper cell of the right column.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.25f)),
                new PointF(width * (1.0f), height * (0.25f)),
                new PointF(width * (1.0f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.5f))
        });
        // The lower cell of the right column is also listed from its top-right vertex, (1, 0.5).
        cornerPtsList.add(new PointF[]{
                new PointF(width * (1.0f), height * (0.5f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (0.75f), height * (0.5f))
        });

        // The bottom band's wide cell covers three quarters of the width, the reverse of the top
        // band's quarter-first split.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.75f)),
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (0.75f), height * (1.0f)),
                new PointF(width * 0.0f, height * (1.0f))
        });
        // Index 9, the bottom band's right quarter.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (0.75f), height * (1.0f))
        });
        shapeGroups.add(new ShapeGroup(cornerPtsList));

        //corner_5
        cornerPtsList = new ArrayList<PointF[]>();
        // Group 5 splits the top and bottom bands into three columns: x 0 to 0.25, 0.25 to 0.75
        // and 0.75 to 1. In the middle band the side cells stay whole, while the centre is cut
        // into two rows.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * (0.25f), height * (0.0f)),
                new PointF(width * (0.25f), height * (0.25f)),
                new PointF(width * 0.0f, height * (0.25f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.0f)),
                new PointF(width * (0.75f), height * (0.0f)),
                new PointF(width * (0.75f), height * (0.25f)),
                new PointF(width * (0.25f), height * (0.25f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.25f)),
                new PointF(width * (0.75f), height * (0.25f))
        });

        // Index 3, the left side cell, spanning y 0.25 to 0.75. For height 600 that is y 150 to
        // 450.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.0f), height * (0.25f)),
                new PointF(width * (0.25f), height * (0.25f)),
                new PointF(width * (0.25f), height * (0.75f)),
                new PointF(width * (0.0f), height * (0.75f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.25f)),
                new PointF(width * (0.75f), height * (0.25f)),
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * (0.25f), height * (0.5f))
        });
        // The right tall cell is added between the two centre cells. The indices therefore run
        // left 3, centre-top 4, right 5, centre-bottom 6, rather than in column order.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.25f)),
                new PointF(width * (1.0f), height * (0.25f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (0.75f), height * (0.75f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (0.25f), height * (0.75f))
        });

        // Indices 7 to 9 repeat the top band's three columns for y 0.75 to 1.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.75f)),
                new PointF(width * (0.25f), height * (0.75f)),
                new PointF(width * (0.25f), height * (1.0f)),
                new PointF(width * 0.0f, height * (1.0f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.75f)),
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (0.75f), height * (1.0f)),
                new PointF(width * (0.25f), height * (1.0f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (0.75f), height * (1.0f))
        });
        shapeGroups.add(new ShapeGroup(cornerPtsList));

        //corner_6
        cornerPtsList = new ArrayList<PointF[]>();
        // Group 6 divides the height into thirds instead of quarters. The top and bottom thirds
        // use column widths of 0.25, 0.5 and 0.25, and the middle third holds four equal quarter
        // columns, for 3 + 4 + 3 cells. For height 600, 0.3333333f and 0.6666667f give row edges
        // at about 200 and 400.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * (0.25f), height * (0.0f)),
                new PointF(width * (0.25f), height * (0.3333333f)),
                new PointF(width * 0.0f, height * (0.3333333f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.0f)),
                new PointF(width * (0.75f), height * (0.0f)),
                new PointF(width * (0.75f), height * (0.3333333f)),
                new PointF(width * (0.25f), height * (0.3333333f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.3333333f)),
                new PointF(width * (0.75f), height * (0.3333333f))
        });

        // Indices 3 to 6 are the middle third's four quarter-width cells, from left to right.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.0f), height * (0.3333333f)),
                new PointF(width * (0.25f), height * (0.3333333f)),
                new PointF(width * (0.25f), height * (0.6666667f)),
                new PointF(width * (0.0f), height * (0.6666667f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.3333333f)),
                new PointF(width * (0.5f), height * (0.3333333f)),
                new PointF(width * (0.5f), height * (0.6666667f)),
                new PointF(width * (0.25f), height * (0.6666667f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.5f), height * (0.3333333f)),
                new PointF(width * (0.75f), height * (0.3333333f)),
                new PointF(width * (0.75f), height * (0.6666667f)),
                new PointF(width * (0.5f), height * (0.6666667f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.3333333f)),
                new PointF(width * (1.0f), height * (0.3333333f)),
                new PointF(width * (1.0f), height * (0.6666667f)),
                new PointF(width * (0.75f), height * (0.6666667f))
        });

        // Indices 7 to 9 repeat the top third's column widths for the bottom third.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.6666667f)),
                new PointF(width * (0.25f), height * (0.6666667f)),
                new PointF(width * (0.25f), height * (1.0f)),
                new PointF(width * 0.0f, height * (1.0f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.6666667f)),
                new PointF(width * (0.75f), height * (0.6666667f)),
                new PointF(width * (0.75f), height * (1.0f)),
                new PointF(width * (0.25f), height * (1.0f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.6666667f)),
                new PointF(width * (1.0f), height * (0.6666667f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (0.75f), height * (1.0f))
        });
        shapeGroups.add(new ShapeGroup(cornerPtsList));


        //corner_7
        cornerPtsList = new ArrayList<PointF[]>();
        // Group 7 puts two half-by-half cells across the top. The lower half is filled with two
        // rows of four quarter cells, for 2 + 4 + 4 = 10.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * (0.5f), height * (0.0f)),
                new PointF(width * (0.5f), height * (0.5f)),
                new PointF(width * 0.0f, height * (0.5f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.5f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.5f)),
                new PointF(width * (0.5f), height * (0.5f))
        });


        // Indices 2 to 5 form the row from y 0.5 to 0.75. For 800 by 600 each cell is 200 wide and
        // 150 high.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.0f), height * (0.5f)),
                new PointF(width * (0.25f), height * (0.5f)),
                new PointF(width * (0.25f), height * (0.75f)),
                new PointF(width * (0.0f), height * (0.75f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.5f)),
                new PointF(width * (0.5f), height * (0.5f)),
                new PointF(width * 0.5f, height * (0.75f)),
                new PointF(width * (0.25f), height * (0.75f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.5f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (0.5f), height * (0.75f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * (1.0f), height * (0.5f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (0.75f), height * (0.75f))
        });

        // Indices 6 to 9 form the bottom row, y 0.75 to 1.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.75f)),
                new PointF(width * (0.25f), height * (0.75f)),
                new PointF(width * (0.25f), height * (1.0f)),
                new PointF(width * 0.0f, height * (1.0f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.25f), height * (0.75f)),
                new PointF(width * (0.5f), height * (0.75f)),
                new PointF(width * (0.5f), height * (1.0f)),
                new PointF(width * (0.25f), height * (1.0f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.5f), height * (0.75f)),
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (0.75f), height * (1.0f)),
                new PointF(width * (0.5f), height * (1.0f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (0.75f), height * (1.0f))
        });
        shapeGroups.add(new ShapeGroup(cornerPtsList));

        //corner_8
        cornerPtsList = new ArrayList<PointF[]>();
        // Group 8 works in thirds and sixths. A left column two thirds wide holds two stacked
        // cells a third high, above a bottom third made of a narrow stacked pair and one wider
        // cell. The right third holds a top cell, a middle row cut at x 0.8333333, and two bottom
        // rows cut at y 0.8333333.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * (0.6666667f), height * (0.0f)),
                new PointF(width * (0.6666667f), height * (0.3333333f)),
                new PointF(width * 0.0f, height * (0.3333333f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.0f), height * (0.3333333f)),
                new PointF(width * (0.6666667f), height * (0.3333333f)),
                new PointF(width * (0.6666667f), height * (0.6666667f)),
                new PointF(width * (0.0f), height * (0.6666667f))
        });
        // With height 600 this cell runs from about y 400 to 500, half the height of the bottom
        // third.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.0f), height * (0.6666667f)),
                new PointF(width * (0.3333333f), height * (0.6666667f)),
                new PointF(width * (0.3333333f), height * (0.8333333f)),
                new PointF(width * (0.0f), height * (0.8333333f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.0f), height * (0.8333333f)),
                new PointF(width * (0.3333333f), height * (0.8333333f)),
                new PointF(width * (0.3333333f), height * (1.0f)),
                new PointF(width * (0.0f), height * (1.0f))
        });

        // Index 4, beside the stacked pair, spanning the whole bottom third from x 0.3333333 to
        // 0.6666667.
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.3333333f), height * (0.6666667f)),
                new PointF(width * 0.6666667f, height * (0.6666667f)),
                new PointF(width * 0.6666667f, height * (1.0f)),
                new PointF(width * (0.3333333f), height * (1.0f))
        });
        // The right-column cells start here, after all five left-column cells, so indices 5 to 9
        // belong to the right third.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.6666667f, height * (0.0f)),
                new PointF(width * 1.0f, height * (0.0f)),
                new PointF(width * 1.0f, height * (0.3333333f)),
                new PointF(width * 0.6666667f, height * (0.3333333f))
        });
        // Indices 6 and 7 split the middle of the right third at x 0.8333333. For width 600 that
        // is about x 400, 500 and 600.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.6666667f, height * (0.3333333f)),
                new PointF(width * 0.8333333f, height * (0.3333333f)),
                new PointF(width * 0.8333333f, height * (0.6666667f)),
                new PointF(width * 0.6666667f, height * (0.6666667f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.8333333f, height * (0.3333333f)),
                new PointF(width * 1.0f, height * (0.3333333f)),
                new PointF(width * 1.0f, height * (0.6666667f)),
                new PointF(width * 0.8333333f, height * (0.6666667f))
        });
        // Indices 8 and 9 split the bottom of the right third at y 0.8333333.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.6666667f, height * (0.6666667f)),
                new PointF(width * 1.0f, height * (0.6666667f)),
                new PointF(width * 1.0f, height * (0.8333333f)),
                new PointF(width * 0.6666667f, height * (0.8333333f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.6666667f, height * (0.8333333f)),
                new PointF(width * 1.0f, height * (0.8333333f)),
                new PointF(width * 1.0f, height * (1.0f)),
                new PointF(width * 0.6666667f, height * (1.0f))
        });
        shapeGroups.add(new ShapeGroup(cornerPtsList));

        //corner_9
        cornerPtsList = new ArrayList<PointF[]>();
        // Group 9 repeats group 1's ten rectangles, with the same cell order and vertex order. It
        // adds no links and does not touch the enabled flag.
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.5f, height * (0.0f)),
                new PointF(width * 0.5f, height * (0.5f)),
                new PointF(width * 0.0f, height * (0.5f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.5f)),
                new PointF(width * 0.5f, height * (0.5f)),
                new PointF(width * 0.5f, height * (1.0f)),
                new PointF(width * 0.0f, height * (1.0f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.5f, height * (0.0f)),
                new PointF(width * 0.75f, height * (0.0f)),
                new PointF(width * 0.75f, height * (0.25f)),
                new PointF(width * 0.5f, height * (0.25f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.75f, height * (0.25f)),
                new PointF(width * 0.75f, height * (0.5f)),
                new PointF(width * 0.5f, height * (0.5f)),
                new PointF(width * 0.5f, height * (0.25f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.75f, height * (0.5f)),
                new PointF(width * 0.75f, height * (0.75f)),
                new PointF(width * 0.5f, height * (0.75f)),
                new PointF(width * 0.5f, height * (0.5f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.75f, height * (0.75f)),
                new PointF(width * 0.75f, height * (1.0f)),
                new PointF(width * 0.5f, height * (1.0f)),
                new PointF(width * 0.5f, height * (0.75f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.0f)),
                new PointF(width * (1.0f), height * (0.25f)),
                new PointF(width * (0.75f), height * (0.25f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (1.0f), height * (0.25f)),
                new PointF(width * (1.0f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * (0.75f), height * (0.25f))
        });

        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.5f)),
                new PointF(width * (1.0f), height * (0.5f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (0.75f), height * (0.75f))
        });
        cornerPtsList.add(new PointF[]{
                new PointF(width * (0.75f), height * (0.75f)),
                new PointF(width * (1.0f), height * (0.75f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (0.75f), height * (1.0f))
        });
        // Appended last at index 9, which makes ten groups in all.
        shapeGroups.add(new ShapeGroup(cornerPtsList));
    }
}
