/*
 * Runs the photo picker inside a host activity. loadAlbums reads MediaStore when the view is made,
 * and one GridView then switches between album rows in one column and the open album's photos in
 * three, with openFolder telling which is shown. Picks are kept per album in each AlbumFolder's
 * selectedIds, so they survive moving between albums. done gathers them all, starts the editor or
 * the mirror screen, and removes this fragment. The host chooses the mode through the setters and
 * calls hideEditor to step back.
 */
package app.minebex.mirror.scrapbook.photo.editor.gallery;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.minebex.mirror.scrapbook.photo.editor.R;
import app.minebex.mirror.scrapbook.photo.editor.activities.MirrorNewActivity;
import app.minebex.mirror.scrapbook.photo.editor.collagelib.CollageActivity;
import app.minebex.mirror.scrapbook.photo.editor.layout.GridLayout;
import app.minebex.mirror.scrapbook.photo.editor.picker.ImagePicker;
import app.minebex.mirror.scrapbook.photo.editor.utils.ImageSizeHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The photo picker: the device's albums, then one album's photos, in one grid. The chosen photos go
 * to CollageActivity, or in mirror mode to MirrorNewActivity.
 */
public class CollageFragment extends Fragment {
    /**
     * Collage is the default mode and the only one with a limit on picks.
     */
    public static final int DEFAULT_MODE = CollageActivity.MODE_COLLAGE;
    public boolean skipBottomMargin;
    int mode = DEFAULT_MODE;
    /**
     * Mirror mode overrides mode: the first pick goes to MirrorNewActivity as soon as it is made.
     */
    boolean mirrorMode;
    List<AlbumFolder> folders;
    List<GalleryItem> albumItems = new ArrayList<GalleryItem>();
    /**
     * The album whose photos the grid shows; null while it shows the albums.
     */
    AlbumFolder openFolder;
    GridView gridView;
    AlbumGridAdapter adapter;

    public void setMirrorMode(boolean mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public void setScrapbookMode(boolean scrapbookMode) {
        // Passing false leaves the mode as it is rather than resetting it to the default;
        // setSingleMode does the same.
        if (scrapbookMode) {
            mode = CollageActivity.MODE_SCRAPBOOK;
        }
    }

    public void setSingleMode(boolean singleMode) {
        if (singleMode) {
            mode = CollageActivity.MODE_SINGLE;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collage, container, false);
        loadAlbums();
        gridView = view.findViewById(R.id.gridView);
        adapter = new AlbumGridAdapter(getActivity(), getActivity(), albumItems, gridView, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // At album level the position is also an index into folders, since albumItems is
                // built from folders in the same order.
                if (openFolder == null) {
                    openFolder = folders.get(position);
                    gridView.setNumColumns(3);
                    adapter.setItems(openFolder.items);
                } else {
                    select(position);
                }
            }
        });
        view.findViewById(R.id.buttonDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        return view;
    }

    /**
     * Groups MediaStore's images by bucket, newest first; each album's row shows its first photo.
     */
    private void loadAlbums() {
        LinkedHashMap<Long, AlbumFolder> buckets = new LinkedHashMap<Long, AlbumFolder>();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // Rows come newest first, and the LinkedHashMap keeps buckets in the order first seen.
        // Albums are therefore ordered by their newest photo, and each album lists its photos
        // newest first. A null cursor leaves no albums.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The projection's order fixes the column numbers read here: 0 the id, 1 the
                // bucket, 2 its name, 3 the orientation.
                AlbumFolder folder = buckets.get(cursor.getLong(1));
                if (folder == null) {
                    folder = new AlbumFolder();
                    folder.bucketId = cursor.getLong(1);
                    folder.name = cursor.getString(2);
                    folder.items = new ArrayList<GalleryItem>();
                    buckets.put(folder.bucketId, folder);
                }
                folder.items.add(new GalleryItem(getActivity(), "", "", false, cursor.getLong(0), cursor.getInt(3)));
            }
            cursor.close();
        }
        folders = new ArrayList<AlbumFolder>(buckets.values());
        for (AlbumFolder folder : folders) {
            // Every folder holds at least one item, since a folder is made only for a row that is
            // then added to it. get(0) is therefore the album's newest photo, used as its cover.
            GalleryItem first = folder.items.get(0);
            // The album row carries the album's name and its photo count as text.
            albumItems.add(new GalleryItem(getActivity(), folder.name, String.valueOf(folder.items.size()), false, first.imageId, first.rotation));
        }
    }

    private int selectedCount() {
        int count = 0;
        for (AlbumFolder folder : folders) {
            // Counts picks across all albums, with a photo picked twice counting twice.
            count += folder.selectedIds.size();
        }
        return count;
    }

    /**
     * Adds the photo once more; single and mirror modes hand it over at once.
     */
    private void select(int position) {
        // Picks grow one at a time, so the equality check stops them at GridLayout.count.
        // Scrapbook mode has no limit, and single and mirror modes hand over the first pick.
        if (mode == DEFAULT_MODE && !mirrorMode && selectedCount() == GridLayout.count) {
            Toast.makeText(getActivity(), getString(R.string.max_photos_message, GridLayout.count), Toast.LENGTH_SHORT).show();
            return;
        }
        GalleryItem item = openFolder.items.get(position);
        // A repeated pick adds the id again, so that photo's path is handed over that many times.
        item.selectedCount++;
        openFolder.selectedIds.add(item.imageId);
        openFolder.selectedPositions.add(position);
        adapter.notifyDataSetChanged();
        // These modes take one photo, so the first pick is handed over at once.
        if (mirrorMode || mode == CollageActivity.MODE_SINGLE) {
            done();
        }
    }

    private void done() {
        FragmentActivity activity = getActivity();
        ImagePicker picker = new ImagePicker(activity);
        ArrayList<String> paths = new ArrayList<String>();
        // Paths follow album order, then pick order within each album, not the overall order of
        // picking.
        for (AlbumFolder folder : folders) {
            for (long id : folder.selectedIds) {
                paths.add(picker.getImagePath(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)));
            }
        }
        // With nothing picked, the picker stays open and shows a hint.
        if (paths.isEmpty()) {
            Toast.makeText(activity, R.string.select_photo_message, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        if (mirrorMode) {
            intent = new Intent(activity, MirrorNewActivity.class);
            intent.putExtra("selectedImagePath", paths.get(0));
            intent.putExtra("isSession", false);
            // The size bound is reckoned for one photo, as MirrorNewActivity loads only this first
            // path.
            intent.putExtra("MAX_SIZE", ImageSizeHelper.getMaxSize(activity, 1, 1500.0F));
        } else {
            intent = new Intent(activity, CollageActivity.class);
            intent.putStringArrayListExtra(CollageActivity.EXTRA_PATHS, paths);
            intent.putExtra(CollageActivity.EXTRA_MODE, mode);
        }
        startActivity(intent);
        // After the next screen starts, the picker removes itself from its host.
        close();
    }

    private void close() {
        // commitNow removes the fragment at once, so isOpen reads false right after.
        getParentFragmentManager().beginTransaction().remove(this).commitNow();
    }

    public boolean isOpen() {
        return isAdded();
    }

    /**
     * Back: from an album's photos to the albums, from the albums out of the picker.
     */
    public void hideEditor() {
        // Going back to the albums keeps every album's picks; only the grid's columns and items
        // change.
        if (openFolder != null) {
            openFolder = null;
            gridView.setNumColumns(1);
            adapter.setItems(albumItems);
        } else {
            close();
        }
    }
}
