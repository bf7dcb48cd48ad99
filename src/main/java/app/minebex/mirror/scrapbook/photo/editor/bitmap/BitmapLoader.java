package app.minebex.mirror.scrapbook.photo.editor.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a photo file down to fit within {maxWidth, maxHeight}; null when the file can't be
 * decoded.
 */
public class BitmapLoader {

    public Bitmap loadBitmap(Context context, int[] maxSize, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // The largest power of two that keeps both sides at or above the target.
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxSize[0] && options.outHeight / (sampleSize * 2) >= maxSize[1]) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) maxSize[0] / bitmap.getWidth(), (float) maxSize[1] / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
