/*
 * Robolectric tests of the collage editor's tools. Photos open in CollageActivity, and touches,
 * clicks and key presses go to its views. The tests then read back each piece's Paint, the slider
 * positions and the text items. They check three things: a filter and the adjustments change only
 * the selected photo, added text is dragged by the pointer's offset and drawn with its own Paint,
 * and empty text adds no item.
 */
package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import static app.minebex.mirror.scrapbook.photo.editor.collagelib.CollageActivityTest.open;
import static app.minebex.mirror.scrapbook.photo.editor.collagelib.CollageActivityTest.photo;
import static app.minebex.mirror.scrapbook.photo.editor.collagelib.CollageActivityTest.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.minebex.mirror.scrapbook.photo.editor.R;
import app.minebex.mirror.scrapbook.photo.editor.Screen;
import app.minebex.mirror.scrapbook.photo.editor.text.TextItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class CollageToolsTest {

    /**
     * Returns the filter's 4x5 colour matrix as a 20-float row-major array, the same form as the
     * FILTERS entries it is compared with. The cast expects the paint to carry a
     * ColorMatrixColorFilter.
     */
    static float[] colorMatrix(Paint paint) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) paint.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    /**
     * (150, 100) is the centre of a 300x200 photo in the piece's own coordinates. Mapping it
     * through the piece's matrix puts the touch inside the piece wherever the layout placed or
     * scaled it. Down and up come at the same point, with no move between.
     */
    static void tap(CollageView view, CollageView.Piece piece) {
        float[] centre = {150, 100};
        piece.matrix.mapPoints(centre);
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, centre[0], centre[1]));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, centre[0], centre[1]));
    }

    /**
     * Sends only a key-down, which the tests expect to move the slider by one step.
     */
    static void press(View slider, int key) {
        slider.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }

    /**
     * Depth-first search that returns the first EditText found, checking a view before its
     * children, or null if there is none. For a view that is not a ViewGroup the loop does not
     * run.
     */
    static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = field(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /**
     * Opens the text dialog, types the text and clicks font position 0, which confirms the dialog
     * with the first font.
     */
    static void addText(CollageActivity activity, String text) {
        activity.findViewById(R.id.collage_text).performClick();
        AlertDialog dialog = (AlertDialog) Screen.dialog();
        field(dialog.getWindow().getDecorView()).setText(text);
        ListView fonts = dialog.getListView();
        fonts.performItemClick(null, 0, 0);
    }

    @Test
    public void filterAndAdjustmentsChangeTheSelectedPhotoAlone() throws Exception {
        CollageActivity activity = open(CollageActivity.MODE_SCRAPBOOK, photo(300, 200), photo(300, 200));
        CollageView view = activity.collageView;
        CollageView.Piece first = view.pieces.get(0), second = view.pieces.get(1);
        // Selects the second photo, so the filter and sliders below apply to it.
        tap(view, second);

        activity.findViewById(R.id.collage_filter).performClick();
        RecyclerView filters = activity.findViewById(R.id.collage_filters);
        // The holder is null until the RecyclerView has laid out that row, so the click waits for
        // it.
        Screen.waitFor(() -> filters.findViewHolderForAdapterPosition(1) != null);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick(); // grey
        activity.findViewById(R.id.collage_adjust).performClick();
        press(activity.sliders[1], KeyEvent.KEYCODE_DPAD_RIGHT); // temperature 50 -> 55
        press(activity.sliders[4], KeyEvent.KEYCODE_DPAD_LEFT); // opacity 100 -> 95

        // Temperature 55 is 5 above 50, so the red offset (index 4) becomes +5 and the blue offset
        // (index 14) becomes -5.
        float[] warmGrey = CollageView.FILTERS[1].clone();
        warmGrey[4] = 5;
        warmGrey[14] = -5;
        assertArrayEquals(warmGrey, colorMatrix(second.paint), 0.001f);
        // Opacity 95 gives 255 × 95 / 100 = 242.25, stored as 242.
        assertEquals(242, second.paint.getAlpha());
        assertArrayEquals(CollageView.FILTERS[0], colorMatrix(first.paint), 0.001f);
        assertEquals(255, first.paint.getAlpha());

        // Selecting a piece reloads the sliders from that piece's own settings.
        tap(view, first);
        assertEquals(100, activity.sliders[4].getProgress());
        tap(view, second);
        assertEquals(95, activity.sliders[4].getProgress());
        assertEquals(55, activity.sliders[1].getProgress());
    }

    @Test
    public void addedTextIsDraggedAndDrawnIntoThePicture() throws Exception {
        CollageActivity activity = open(CollageActivity.MODE_COLLAGE, photo(300, 200));
        CollageView view = activity.collageView;
        addText(activity, "Hello");
        assertEquals(1, view.items.size());
        TextItem item = (TextItem) view.items.get(0);
        assertEquals("fonts/arcon_rounded_regular.otf", item.getFontPath());

        float x = item.positionX, y = item.positionY;
        // The pointer goes from (x+1, y-1) to (x+11, y+9). The text moves by that offset of (10,
        // 10); it does not jump to the pointer.
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x + 1, y - 1));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 11, y + 9));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, x + 11, y + 9));
        assertEquals(x + 10, item.positionX, 0.01f);
        assertEquals(y + 10, item.positionY, 0.01f);
        assertEquals(-1, view.selection.getSelectedIndex());

        // Switching the layout does not move the text: it is still drawn at its dragged position,
        // with the item's own Paint instance.
        CollageActivityTest.chooseLayout(activity, 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.drawPicture(canvas);
        ShadowCanvas.TextHistoryEvent drawn = shadowOf(canvas).getDrawnTextEvent(0);
        assertEquals("Hello", drawn.text);
        assertEquals(x + 10, drawn.x, 0.01f);
        assertEquals(y + 10, drawn.y, 0.01f);
        assertSame(item.paint, drawn.paint);
    }

    @Test
    public void emptyTextAddsNothing() throws Exception {
        CollageActivity activity = open(CollageActivity.MODE_COLLAGE, photo(300, 200));
        // Confirming with an empty string must leave the item list empty.
        addText(activity, "");
        assertEquals(0, activity.collageView.items.size());
    }
}
