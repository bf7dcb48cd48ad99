/*
 * Drives MainActivity under Robolectric to check its rate control and the rating prompt that back
 * can bring up. The helpers seed the stored open count before the activity is built and press
 * back. They then steer the prompt by setting the star bar and clicking its buttons, and each test
 * reads the outcome from the next started intent, the latest toast and which dialog is showing. A
 * stored count of 3 lets back leave at once, while 4 brings up the prompt, whose star choice leads
 * to the store page, a feedback form or leaving.
 */
package app.minebex.mirror.scrapbook.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RatingBar;

import app.minebex.mirror.scrapbook.photo.editor.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home screen's rate control, and the rate prompt on leaving the home screen. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {

    /** The home screen after the given number of opens; back pressed on it. */
    private static MainActivity backAfterOpens(int opens) {
        // The count is committed synchronously before the activity is built, so MainActivity's
        // setup already sees it; mode 0 is MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("PHOTO_COLLAGE", 0).edit().putInt("open_rate_count", opens).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        return main;
    }

    /**
     * Consumes the next started intent, which must carry the home category, and requires the
     * activity to be finishing; if nothing was started, the call on the null intent fails the
     * test.
     */
    private static void assertLeft(MainActivity main) {
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    private static Dialog rate(float stars) {
        Dialog dialog = Screen.dialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(stars);
        dialog.findViewById(R.id.btn5StareRate).performClick();
        // Returns whatever dialog shows after the click: the same prompt, a follow-up dialog, or
        // null when none is left.
        return Screen.dialog();
    }

    @Test
    public void rateControlOpensTheStorePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_rate).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksForARatingOnlyAfterThreeOpens() {
        assertLeft(backAfterOpens(3));
        assertNull(Screen.dialog());

        MainActivity main = backAfterOpens(4);
        // With the prompt up, back has not started anything yet.
        assertNull(shadowOf(main).getNextStartedActivity());
        rate(0);
        assertEquals("Please select star to give rate", ShadowToast.getTextOfLatestToast());
        Screen.dialog().findViewById(R.id.btnNoThanks).performClick();
        assertNull(Screen.dialog());
        assertLeft(main);
    }

    @Test
    public void fiveStarsRateOnTheStoreAndEndThePrompts() {
        MainActivity main = backAfterOpens(4);
        // Five stars leads to a dialog whose rate button opens the playstore_link string followed
        // by the package name, and closes every dialog.
        rate(5).findViewById(R.id.btnrateongoogle).performClick();
        assertEquals(main.getString(R.string.playstore_link) + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertNull(Screen.dialog());

        // A second back after a five-star rating leaves without prompting again.
        main.onBackPressed();
        assertNull(Screen.dialog());
        assertLeft(main);
    }

    @Test
    public void fewerStarsAskForFeedbackWithAReason() {
        MainActivity main = backAfterOpens(4);
        Dialog feedback = rate(3);
        feedback.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Please Select one option to give your feedback", ShadowToast.getTextOfLatestToast());
        // Submitting with no reason checked only toasts, keeping the form open and the activity
        // alive.
        assertTrue(feedback.isShowing());
        assertFalse(main.isFinishing());
        ((CheckBox) feedback.findViewById(R.id.chk_reason2)).setChecked(true);
        feedback.findViewById(R.id.btnsubmit).performClick();
        assertNull(Screen.dialog());
        assertLeft(main);
    }
}
