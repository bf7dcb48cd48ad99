/*
 * Exercises CollageActivity and its CollageView under Robolectric by reading the view's pieces
 * directly: each piece holds bounds, a bitmap, a transform matrix and an optional mask. Test
 * photos are blank PNGs written to temporary files, and open waits for the view to be laid out
 * because piece bounds depend on its size. Layouts are chosen by clicking items in the
 * collage_layouts list. Gestures are fed to onTouchEvent as hand-built multi-pointer events, after
 * which the tests check the selection and the matrix values.
 */
package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.minebex.mirror.scrapbook.photo.editor.R;
import app.minebex.mirror.scrapbook.photo.editor.Screen;
import app.minebex.mirror.scrapbook.photo.editor.activities.SaveImageActivity;
import app.minebex.mirror.scrapbook.photo.editor.utils.ImageSizeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {

    /**
     * Writes an all-black PNG of the given size to a new temporary file and returns its path.
     */
    static String photo(int width, int height) throws Exception {
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    static CollageActivity open(int mode, String... paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putStringArrayListExtra(CollageActivity.EXTRA_PATHS, new ArrayList<>(Arrays.asList(paths)))
                .putExtra(CollageActivity.EXTRA_MODE, mode);
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // Waits for layout, since until the view has a width the pieces have no size to fill.
        Screen.waitFor(() -> activity.collageView.getWidth() > 0);
        return activity;
    }

    static void chooseLayout(CollageActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.collage_layouts);
        // The list only creates holders for items it shows, so it scrolls first and waits until
        // the holder for that position exists.
        list.scrollToPosition(position);
        Screen.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Takes x, y pairs, one per pointer, with ids 0, 1 and so on; an odd final value is ignored
     * because the count is half the array length.
     */
    static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both 0, precision is 1, and the meta, button, device, edge,
        // source and flags values are 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void cameraPhotoIsSavedAndShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putExtra("selected_image_path", photo(3000, 2000));
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        Screen.waitFor(() -> activity.collageView.getWidth() > 0);
        CollageView view = activity.collageView;
        assertEquals(1, view.pieces.size());
        assertEquals(new RectF(0, 0, view.getWidth(), view.getHeight()), view.pieces.get(0).bounds);
        // The 3000 pixel wide photo must arrive scaled to the width ImageSizeHelper.getMaxSize
        // gives for one photo and 1500.
        assertEquals(ImageSizeHelper.getMaxSize(activity, 1, 1500f), view.pieces.get(0).bitmap.getWidth());

        activity.findViewById(R.id.collage_save).performClick();
        // Saving starts SaveImageActivity with a one-item list, index 0, and a path to a file that
        // exists.
        assertTrue(Screen.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(0, shown.getIntExtra("pos", -1));
        assertTrue(new File(shown.getStringArrayListExtra("data").get(0)).isFile());
    }

    @Test
    public void layoutSwitchRefillsTheShapes() throws Exception {
        CollageActivity activity = open(CollageActivity.MODE_COLLAGE, photo(300, 200), photo(200, 300));
        CollageView view = activity.collageView;
        float w = view.getWidth(), h = view.getHeight();
        // Before any layout is chosen, two photos still show as one piece.
        assertEquals(1, view.pieces.size());

        chooseLayout(activity, 1); // left and right halves
        assertEquals(2, view.pieces.size());
        assertEquals(new RectF(0, 0, w / 2, h), view.pieces.get(0).bounds);
        assertEquals(new RectF(w / 2, 0, w, h), view.pieces.get(1).bounds);
        // Each half gets its own photo.
        assertNotEquals(view.pieces.get(0).bitmap, view.pieces.get(1).bitmap);
        for (CollageView.Piece piece : view.pieces) {
            // The bitmap's rectangle mapped through the piece's matrix must contain the bounds, so
            // each photo covers its shape with no gap.
            RectF covered = new RectF(0, 0, piece.bitmap.getWidth(), piece.bitmap.getHeight());
            piece.matrix.mapRect(covered);
            assertTrue(covered.contains(piece.bounds));
        }

        chooseLayout(activity, 3); // three shapes: the first photo again in the third
        assertEquals(3, view.pieces.size());
        // assertSame requires the third shape to reuse the first photo's bitmap object, not a
        // copy.
        assertSame(view.pieces.get(0).bitmap, view.pieces.get(2).bitmap);
    }

    @Test
    public void singleModeShowsThePhotoInTheChosenMask() throws Exception {
        CollageActivity activity = open(CollageActivity.MODE_SINGLE, photo(300, 200));
        CollageView view = activity.collageView;
        RecyclerView list = activity.findViewById(R.id.collage_layouts);
        // In single mode the layout list shows masks, and its icon at position 1 is the butterfly
        // mask.
        assertEquals(R.drawable.mask_butterfly, ((IconAdapter) list.getAdapter()).iconResIds[1]);
        // Before any choice the piece has mask id 0 and no mask bitmap; choosing position 8 sets
        // the heart mask and loads it.
        assertEquals(0, view.pieces.get(0).maskId);
        assertNull(view.pieces.get(0).mask);

        chooseLayout(activity, 8);
        assertEquals(R.drawable.mask_heart, view.pieces.get(0).maskId);
        assertNotNull(view.pieces.get(0).mask);
    }

    @Test
    public void aPhotoThatCannotBeLoadedLeavesTheEditor() throws Exception {
        // decode as a device does: no picture from a missing file
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // No mode extra is given and the second path names no file, so during setup the activity
        // must toast error_img_not_found and finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putStringArrayListExtra(CollageActivity.EXTRA_PATHS, new ArrayList<>(Arrays.asList(photo(30, 20), "/missing.jpg")));
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.error_img_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapSelectsAndFingersDragScaleAndTurn() throws Exception {
        CollageActivity activity = open(CollageActivity.MODE_SCRAPBOOK, photo(300, 200), photo(300, 200));
        CollageView view = activity.collageView;
        // (150, 100) is the centre of the 300 by 200 photo in bitmap coordinates; mapping it
        // through piece 1's matrix gives the screen point where a touch lands on that piece.
        float[] centre = {150, 100};
        view.pieces.get(1).matrix.mapPoints(centre);
        float x = centre[0], y = centre[1];

        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        // A single-finger down on the photo selects piece 1.
        assertEquals(1, view.selection.getSelectedIndex());
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 10, y + 5));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, x + 10, y + 5));
        x += 10;
        y += 5;
        // After the drag, the photo's centre must map to the touch point moved by (10, 5), so the
        // drag translates the matrix by the finger's offset.
        Matrix matrix = view.pieces.get(1).matrix;
        float[] moved = {150, 100};
        matrix.mapPoints(moved);
        assertEquals(x, moved[0], 0.01f);
        assertEquals(y, moved[1], 0.01f);

        float[] before = new float[9];
        // The values from before the two-finger gesture supply the scale to compare against.
        matrix.getValues(before);
        // two fingers 40 apart across turn a quarter clockwise and end 80 apart
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 20, y));
        // The second finger goes down as pointer index 1, encoded in the action above
        // ACTION_POINTER_INDEX_SHIFT.
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y - 40, x, y + 40));
        float[] after = new float[9];
        matrix.getValues(after);
        // The vector between the fingers goes from (40, 0) to (0, 80), twice as long and a quarter
        // turn. A matrix with scale s and no turn therefore gets MSKEW_Y = 2s·sin 90° = 2s and
        // MSCALE_X = 2s·cos 90° = 0.
        assertEquals(2 * before[Matrix.MSCALE_X], after[Matrix.MSKEW_Y], 0.01f);
        assertEquals(0, after[Matrix.MSCALE_X], 0.01f);
        // The fingers' midpoint stays at (x, y) throughout, and the photo's centre still maps
        // there, so scaling and turning pivot about that midpoint.
        matrix.mapPoints(moved = new float[]{150, 100});
        assertEquals(x, moved[0], 0.01f);
        // The two-finger gesture keeps piece 1 selected.
        assertEquals(1, view.selection.getSelectedIndex());
    }
}
