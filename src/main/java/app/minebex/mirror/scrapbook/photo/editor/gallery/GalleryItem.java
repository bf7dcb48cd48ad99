/*
 * Describes one gallery entry: a display path, a count label, a checked flag, a media id and a
 * rotation. It loads its rotated thumbnail on demand through ThumbnailUtil, with the stored
 * activity as context.
 */
package app.minebex.mirror.scrapbook.photo.editor.gallery;

import android.app.Activity;
import android.graphics.Bitmap;

public class GalleryItem {
    String countLabel;
    Activity activity;
    long imageId;
    int rotation;
    private String path;
    private boolean checked;
    int selectedCount = 0;

    public GalleryItem(Activity activity, String path, String countLabel, boolean checked,long imageId,int rotation) {
        this.path = path;
        this.checked = checked;
        this.countLabel = countLabel;
        this.activity = activity;
        this.imageId =imageId;
        this.rotation=rotation;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Blocking call; AlbumGridAdapter runs it inside a background task.
     */
    public Bitmap getThumbnail(){

        return ThumbnailUtil.loadThumbnail(activity,imageId,rotation);

    }
}
