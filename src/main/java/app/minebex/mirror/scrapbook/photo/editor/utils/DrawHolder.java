/*
 * Groups the drawing state for one item: an index starting at -1, an identity Matrix, and a Paint
 * with bitmap filtering enabled.
 */
package app.minebex.mirror.scrapbook.photo.editor.utils;

import android.graphics.Matrix;
import android.graphics.Paint;

public class DrawHolder {
    private static final String TAG = "app.minebex.mirror.scrapbook.photo.editor.utils.DrawHolder";
    int index = -1;
    Matrix matrix = new Matrix();
    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
}
