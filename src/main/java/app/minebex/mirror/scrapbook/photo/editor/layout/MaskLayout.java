/*
 * Builds twelve mask presets for a frame of the given width and height. Each preset is a
 * ShapeGroup holding one rectangle that covers the whole frame. The first group has no GridSpan.
 * Each of the other eleven adds a single GridSpan pairing index 0 with a different mask drawable
 * resource. Groups are appended in corner_N order, so a group's index in shapeGroups equals its N.
 */
package app.minebex.mirror.scrapbook.photo.editor.layout;

import android.graphics.PointF;

import app.minebex.mirror.scrapbook.photo.editor.R;

import java.util.ArrayList;

public class MaskLayout extends LayoutBase {
    /**
     * Holds 1, matching the single rectangle in every group built here.
     */
    public static int count = 1;

    /**
     * Width and height only scale the corner fractions, so every rectangle is (0,0), (0,height),
     * (width,height), (width,0). For 500 by 400 that is (0,0), (0,400), (500,400), (500,0).
     */
    public MaskLayout(int width, int height) {
        // Assigns a new list, so each construction holds exactly these twelve groups.
        shapeGroups = new ArrayList<ShapeGroup>();

        //corner_0
        {
            // Declared inside a brace block, so the name goes out of scope afterwards and can be
            // declared again for corner_1 below.
            ArrayList<PointF[]> cornerPtsList = new ArrayList<PointF[]>();
            // Unlike GridLayout, the vertices go down the left edge first: top-left, bottom-left,
            // bottom-right, top-right. That order is counter-clockwise on a screen where y grows
            // downward.
            cornerPtsList.add(new PointF[]{
                    new PointF(width * 0.0f, height * (0.0f)),
                    new PointF(width * 0.0f, height * (1.0f)),
                    new PointF(width * (1.0f), height * (1.0f)),
                    new PointF(width * (1.0f), height * (0.0f))
            });
            // Added with no GridSpan, so this is the only plain full-frame group here.
            shapeGroups.add(new ShapeGroup(cornerPtsList));
        }

        //corner_1
        ArrayList<PointF[]> cornerPtsList = new ArrayList<PointF[]>();
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.0f, height * (1.0f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (1.0f), height * (0.0f))
        });
        ShapeGroup z_corner_1 = new ShapeGroup(cornerPtsList);
        // The first argument, 0, is the index of the group's only cell. The second is the mask
        // drawable resource id.
        z_corner_1.gridSpans.add(new GridSpan(0, R.drawable.mask_butterfly));
        shapeGroups.add(z_corner_1);

        //corner_2
        cornerPtsList = new ArrayList<PointF[]>();
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.0f, height * (1.0f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (1.0f), height * (0.0f))
        });
        ShapeGroup z_corner_2 = new ShapeGroup(cornerPtsList);
        z_corner_2.gridSpans.add(new GridSpan(0, R.drawable.mask_cloud));
        shapeGroups.add(z_corner_2);

        //corner_3
        cornerPtsList = new ArrayList<PointF[]>();
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.0f, height * (1.0f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (1.0f), height * (0.0f))
        });
        ShapeGroup z_corner_3 = new ShapeGroup(cornerPtsList);
        z_corner_3.gridSpans.add(new GridSpan(0, R.drawable.mask_clover));
        shapeGroups.add(z_corner_3);

        //corner_4
        cornerPtsList = new ArrayList<PointF[]>();
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.0f, height * (1.0f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (1.0f), height * (0.0f))
        });
        ShapeGroup z_corner_4 = new ShapeGroup(cornerPtsList);
        z_corner_4.gridSpans.add(new GridSpan(0, R.drawable.mask_leaf));
        shapeGroups.add(z_corner_4);

        //corner_5
        cornerPtsList = new ArrayList<PointF[]>();
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.0f, height * (1.0f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (1.0f), height * (0.0f))
        });
        ShapeGroup z_corner_5 = new ShapeGroup(cornerPtsList);
        z_corner_5.gridSpans.add(new GridSpan(0, R.drawable.mask_left_foot));
        shapeGroups.add(z_corner_5);

        //corner_6
        cornerPtsList = new ArrayList<PointF[]>();
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.0f, height * (1.0f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (1.0f), height * (0.0f))
        });
        ShapeGroup z_corner_6 = new ShapeGroup(cornerPtsList);
        z_corner_6.gridSpans.add(new GridSpan(0, R.drawable.mask_diamond));
        shapeGroups.add(z_corner_6);

        //corner_7
        {
            // This block declares its own list, cornerPtsList1, instead of reassigning the outer
            // one. The outer list still holds corner_6's rectangle until corner_8 replaces it.
            ArrayList<PointF[]> cornerPtsList1 = new ArrayList<PointF[]>();
            cornerPtsList1.add(new PointF[]{
                    new PointF(width * 0.0f, height * (0.0f)),
                    new PointF(width * 0.0f, height * (1.0f)),
                    new PointF(width * (1.0f), height * (1.0f)),
                    new PointF(width * (1.0f), height * (0.0f))
            });
            ShapeGroup z_corner_7 = new ShapeGroup(cornerPtsList1);
            z_corner_7.gridSpans.add(new GridSpan(0, R.drawable.mask_hexagon));
            shapeGroups.add(z_corner_7);
        }

        //corner_8
        cornerPtsList = new ArrayList<PointF[]>();
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.0f, height * (1.0f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (1.0f), height * (0.0f))
        });
        ShapeGroup z_corner_8 = new ShapeGroup(cornerPtsList);
        z_corner_8.gridSpans.add(new GridSpan(0, R.drawable.mask_heart));
        shapeGroups.add(z_corner_8);

        //corner_9
        cornerPtsList = new ArrayList<PointF[]>();
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.0f, height * (1.0f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (1.0f), height * (0.0f))
        });
        ShapeGroup z_corner_9 = new ShapeGroup(cornerPtsList);
        z_corner_9.gridSpans.add(new GridSpan(0, R.drawable.mask_paw));
        shapeGroups.add(z_corner_9);

        //corner_10
        cornerPtsList = new ArrayList<PointF[]>();
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.0f, height * (1.0f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (1.0f), height * (0.0f))
        });
        ShapeGroup z_corner_10 = new ShapeGroup(cornerPtsList);
        z_corner_10.gridSpans.add(new GridSpan(0, R.drawable.mask_circle));
        shapeGroups.add(z_corner_10);

        //corner_11
        cornerPtsList = new ArrayList<PointF[]>();
        cornerPtsList.add(new PointF[]{
                new PointF(width * 0.0f, height * (0.0f)),
                new PointF(width * 0.0f, height * (1.0f)),
                new PointF(width * (1.0f), height * (1.0f)),
                new PointF(width * (1.0f), height * (0.0f))
        });
        ShapeGroup z_corner_11 = new ShapeGroup(cornerPtsList);
        z_corner_11.gridSpans.add(new GridSpan(0, R.drawable.mask_twitter));
        // Last of the twelve groups, at index 11.
        shapeGroups.add(z_corner_11);
    }
}
