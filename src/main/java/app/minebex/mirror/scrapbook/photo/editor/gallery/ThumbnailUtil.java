/*
 * Loads the MediaStore mini thumbnail for an image id and rotates it by the given angle. Returns
 * null when loading throws or yields nothing.
 */
package app.minebex.mirror.scrapbook.photo.editor.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.util.Log;

public class ThumbnailUtil {
    public static Bitmap loadThumbnail(Context context, long id, int rotation) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),id, MediaStore.Images.Thumbnails.MINI_KIND,null);
        } catch (Exception e) {
            Log.wtf("GalleryUtility bitmap : ", "bitmap failed " + e);
            return null;
        }

        if(bitmap ==null){
            return null;
        }
        Bitmap rotatedBitmap =  rotateBitmap(bitmap, rotation);

        // A null result means angle 0, so the original is kept. createBitmap may return the source
        // itself, so the source is recycled only when a new bitmap was made.
        if(rotatedBitmap ==null){
            return bitmap;
        } else if(rotatedBitmap ==bitmap){
            return rotatedBitmap;
        } else{
            bitmap.recycle();
            return rotatedBitmap;
        }
    }

    private static Bitmap rotateBitmap(Bitmap source, int angle)
    {

        Matrix matrix = new Matrix();
        if(angle ==90) {
            matrix.postRotate(90);
        } else if(angle ==180) {
            matrix.postRotate(180);
        } else if(angle ==270) {
            matrix.postRotate(270);}

        // Angle 0 returns null to signal no rotation. Any angle other than 90, 180 or 270 leaves
        // the matrix as identity and still goes to createBitmap.
        if(angle ==0){
            return null;
        }

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }
}
