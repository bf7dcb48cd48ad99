package app.minebex.mirror.scrapbook.photo.editor.utils;

import android.graphics.Matrix;
import android.graphics.Paint;

public class DrawHolder {
    private static final String TAG = "app.minebex.mirror.scrapbook.photo.editor.utils.a";
    int index = -1;
    Matrix matrix = new Matrix();
    /**
     * Flag 2 is Paint.FILTER_BITMAP_FLAG, smoothing bitmaps drawn through the matrix.
     */
    Paint paint = new Paint(2);
}
