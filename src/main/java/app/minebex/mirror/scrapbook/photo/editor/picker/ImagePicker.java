package app.minebex.mirror.scrapbook.photo.editor.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ImagePicker {
    private final Activity activity;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public String getImagePath(Uri uri) {
        return uri.getPath();
    }

    public void handleResult(Intent data) {
    }
}
