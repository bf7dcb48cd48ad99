package app.minebex.mirror.scrapbook.photo.editor.picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.minebex.mirror.scrapbook.photo.editor.collagelib.CollageActivity;

public class ImagePicker {
    private final Activity activity;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * The file path of a file: Uri, or the DATA column of a content: Uri; null when the query finds
     * no row.
     */
    public String getImagePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Opens the editor on the picked photo, as the camera's result does.
     */
    public void handleResult(Intent data) {
        Intent intent = new Intent(activity, CollageActivity.class);
        intent.putExtra(CollageActivity.EXTRA_PATH, getImagePath(data.getData()));
        activity.startActivity(intent);
    }
}
