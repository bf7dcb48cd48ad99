/*
 * Carries one image's transform data: its source bounds with a cached integer rounding, plus
 * start, mid, third and end rectangles and start, mid and end matrices, an index and flags. The
 * source RectF is the caller's own object, held by reference, so the caller and this class share
 * changes to it. Code that edits it directly must then call refreshRounded to keep getRounded in
 * sync.
 */
package app.minebex.mirror.scrapbook.photo.editor.utils;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageTransform {

    public int index;
    public int flags;

    public RectF startRect, midRect, thirdRect, endRect;
    public RectF boundsOut;
    public Matrix startMatrix, midMatrix, endMatrix;
    private RectF source;
    private Rect roundedBounds = new Rect();

    /**
     * In this short form, midRect, thirdRect, midMatrix and endMatrix stay null.
     */
    public ImageTransform(int index, RectF bounds, RectF from, RectF to, Matrix mtx, int flags, RectF boundsOut) {
        this.index = index;
        source = bounds;
        // The rounding is computed once here. For example, bounds (0.4, 0.6, 10.5, 20.4) give (0,
        // 1, 11, 20).
        source.round(roundedBounds);
        startRect = from;
        endRect = to;
        startMatrix = mtx;
        this.flags = flags;
        this.boundsOut = boundsOut;
    }

    public ImageTransform(int index, RectF bounds, RectF startRect, RectF endRect, RectF midRect, RectF thirdRect, Matrix startMatrix, Matrix midMatrix, Matrix endMatrix, int flags, RectF boundsOut) {
        this.index = index;
        source = bounds;
        source.round(roundedBounds);
        this.startRect = startRect;
        this.endRect = endRect;
        this.midRect = midRect;
        this.thirdRect = thirdRect;
        this.startMatrix = startMatrix;
        this.midMatrix = midMatrix;
        this.endMatrix = endMatrix;
        this.flags = flags;
        this.boundsOut = boundsOut;
    }

    public RectF getSource() {
        return source;
    }

    /**
     * The values are copied into the existing source object instead of replacing it, so anyone
     * holding the old reference sees the new values. The rounded copy is then recomputed.
     */
    public void setSource(RectF newSrc) {
        source.set(newSrc);
        refreshRounded();
    }

    public Rect getRounded() {
        return roundedBounds;
    }

    /**
     * Call this after changing the RectF from getSource directly, because the rounded bounds do
     * not track it on their own.
     */
    public void refreshRounded() {
        source.round(roundedBounds);
    }

}
