/*
 * Groups one album's items, bucket id, name and position with lists of selected ids and positions.
 */
package app.minebex.mirror.scrapbook.photo.editor.gallery;

import java.util.ArrayList;
import java.util.List;

public class AlbumFolder {
    List<GalleryItem> items;
    long bucketId;
    String name;
    int position;
    List<Long> selectedIds = new ArrayList<Long>();
    List<Integer> selectedPositions = new ArrayList<Integer>();
}
