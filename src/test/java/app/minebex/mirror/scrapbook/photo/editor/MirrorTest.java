/*
 * Checks MirrorNewActivity opened from the home screen's mirror picker on a 4x2 photo whose left
 * half is red and right half blue. The shown bitmap must be four pixels wide and all red, so the
 * left half is reflected onto the right. Saving must start SaveImageActivity with a path to an
 * existing file. A path that can't be decoded must toast and finish the activity.
 */
package app.minebex.mirror.scrapbook.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.minebex.mirror.scrapbook.photo.editor.activities.MainActivity;
import app.minebex.mirror.scrapbook.photo.editor.activities.MirrorNewActivity;
import app.minebex.mirror.scrapbook.photo.editor.activities.SaveImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MirrorTest {
    /**
     * Opaque red in ARGB, the colour PickerTest.photo paints in the left half.
     */
    static final int RED = 0xFFFF0000;

    @Test
    public void thePickersMirrorShowsTheLeftHalfReflectedAndSavesIt() throws Exception {
        // PickerTest's setup doesn't run in this class, so this is the store's only photo and
        // pickFirst taps it.
        PickerTest.photo("DCIM/", 1, 1);
        MainActivity home = PickerTest.home(true);
        PickerTest.click(home, R.id.layout_mirror);
        MirrorNewActivity mirror = Robolectric.buildActivity(MirrorNewActivity.class, PickerTest.pickFirst(home)).setup().get();

        Bitmap shown = ((BitmapDrawable) ((ImageView) mirror.findViewById(R.id.imageViewMirror)).getDrawable()).getBitmap();
        assertEquals(4, shown.getWidth());
        // Covers both rows and all four columns; a blue pixel anywhere would mean the right half
        // was kept.
        for (int x = 0; x < 4; x++) {
            assertEquals(RED, shown.getPixel(x, 0));
            assertEquals(RED, shown.getPixel(x, 1));
        }

        mirror.findViewById(R.id.buttonSave).performClick();
        // Saving ends after the click returns, so the test waits for the started activity.
        assertTrue(Screen.waitFor(() -> shadowOf(mirror).peekNextStartedActivity() != null));
        Intent saved = shadowOf(mirror).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), saved.getComponent().getClassName());
        assertTrue(new File(saved.getStringArrayListExtra("data").get(0)).isFile());
    }

    @Test
    public void aPathThatCantBeLoadedToastsAndLeaves() {
        // Makes Robolectric's BitmapFactory return null for data it can't decode, so the missing
        // path really fails to load.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Intent intent = new Intent().putExtra("selectedImagePath", "/missing/photo.png").putExtra("MAX_SIZE", 100);
        MirrorNewActivity mirror = Robolectric.buildActivity(MirrorNewActivity.class, intent).setup().get();
        assertEquals(mirror.getString(R.string.error_img_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(mirror.isFinishing());
    }
}
