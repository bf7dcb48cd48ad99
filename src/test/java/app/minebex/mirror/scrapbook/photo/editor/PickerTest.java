/*
 * Tests the home screen's photo picker and camera. Before each test three PNGs are put in
 * Robolectric's media store. home builds MainActivity, click presses a feature button, and tap
 * clicks cells of the picker's gridView: the first tap opens an album. In collage and scrapbook
 * modes later taps select photos until Done hands the paths to CollageActivity; in single and
 * mirror modes one photo tap starts the editor. MirrorTest reuses these static helpers. Checks
 * read the grid's text, toasts, requested permissions and started intents.
 */
package app.minebex.mirror.scrapbook.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import app.minebex.mirror.scrapbook.photo.editor.activities.MainActivity;
import app.minebex.mirror.scrapbook.photo.editor.activities.MirrorNewActivity;
import app.minebex.mirror.scrapbook.photo.editor.collagelib.CollageActivity;
import app.minebex.mirror.scrapbook.photo.editor.collagelib.CollageFragmentFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /**
     * Camera comes first, then the two storage permissions; the camera test grants indices 1 and 2
     * alone.
     */
    static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /** Album DCIM holds photos 0 (newest) and 1, album Pictures photo 2. */
    static String[] photos;

    @Before
    public void addPhotos() throws Exception {
        // Dates 3, 2, 1 make photo 0 the newest; bucket 1 groups the first two as DCIM, and bucket
        // 2 puts photo 2 alone in Pictures.
        photos = new String[]{photo("DCIM/", 1, 3), photo("DCIM/", 1, 2), photo("Pictures/", 2, 1)};
    }

    /** A 4x2 PNG, its left half red, its right half blue, in the media store; returns its path. */
    static String photo(String folder, long bucket, long date) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "p.png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        values.put(MediaStore.Images.Media.BUCKET_ID, bucket);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        values.clear();
        // DATE_ADDED is written by an update once the row exists.
        values.put(MediaStore.Images.Media.DATE_ADDED, date);
        resolver.update(uri, values, null, null);
        // The store picks the file path; reading it back from DATA puts the PNG at the path the
        // store reports for the row.
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        cursor.close();
        BufferedImage image = new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB);
        // setRGB with width 2, height 2 and scan size 2 fills columns 0-1 of both rows red; the
        // next call fills columns 2-3 blue.
        image.setRGB(0, 0, 2, 2, new int[]{0xFFFF0000, 0xFFFF0000, 0xFFFF0000, 0xFFFF0000}, 0, 2);
        image.setRGB(2, 0, 2, 2, new int[]{0xFF0000FF, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF}, 0, 2);
        // The folder named by DATA may not exist yet on the test's disk.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    static MainActivity home(boolean granted) {
        if (granted) {
            // With granted false nothing is granted, so the feature buttons have to request
            // permissions.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screen.waitFor(() -> true);
    }

    static void tap(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridView);
        // No view is passed, and the position doubles as the row id.
        grid.performItemClick(null, position, position);
        Screen.waitFor(() -> true);
    }

    /** Opens the first album, taps its first photo, and returns what that started. */
    static Intent pickFirst(MainActivity activity) {
        // The first tap opens album 0, DCIM; the second selects its first photo, photos[0], the
        // newest.
        tap(activity, 0);
        tap(activity, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    static boolean pickerOpen(MainActivity activity) {
        return CollageFragmentFactory.findCollageFragment(activity) != null;
    }

    @Test
    public void collageFromHomeScreenHandsTheChosenPathsToTheEditor() {
        MainActivity activity = home(true);
        click(activity, R.id.layout_college);
        String albums = Screen.text(activity.findViewById(R.id.gridView));
        // (?s) lets .* span line breaks; each album shows its name then its photo count, DCIM 2
        // and Pictures 1.
        assertTrue(albums, albums.matches("(?s).*DCIM\n2\n.*Pictures\n1\n.*"));

        // Opens DCIM, selects photo 0 twice and photo 1 once; each cell then shows its pick count.
        tap(activity, 0);
        tap(activity, 0);
        tap(activity, 0);
        tap(activity, 1);
        String cells = Screen.text(activity.findViewById(R.id.gridView));
        assertEquals("[Photo]\n2\n[Photo]\n1\n", cells);

        // Back returns to the album list with the picks kept; Pictures' only photo is added, and
        // nothing starts before Done.
        activity.onBackPressed();
        tap(activity, 1);
        tap(activity, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.buttonDone);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), intent.getComponent().getClassName());
        // Paths come in pick order with repeats kept: photos 0, 0, 1, 2.
        assertEquals(Arrays.asList(photos[0], photos[0], photos[1], photos[2]), intent.getStringArrayListExtra(CollageActivity.EXTRA_PATHS));
        assertEquals(CollageActivity.MODE_COLLAGE, intent.getIntExtra(CollageActivity.EXTRA_MODE, -1));
        assertFalse(pickerOpen(activity));
    }

    @Test
    public void singleAndMirrorHandOverTheTappedPhoto() {
        MainActivity activity = home(true);
        click(activity, R.id.layout_single_editor);
        Intent intent = pickFirst(activity);
        assertEquals(CollageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(photos[0]), intent.getStringArrayListExtra(CollageActivity.EXTRA_PATHS));
        assertEquals(CollageActivity.MODE_SINGLE, intent.getIntExtra(CollageActivity.EXTRA_MODE, -1));

        // Scrapbook collects picks like collage and starts the editor on Done.
        click(activity, R.id.layout_scrapbook);
        tap(activity, 0);
        tap(activity, 1);
        click(activity, R.id.buttonDone);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollageActivity.MODE_SCRAPBOOK, intent.getIntExtra(CollageActivity.EXTRA_MODE, -1));

        click(activity, R.id.layout_mirror);
        intent = pickFirst(activity);
        assertEquals(MirrorNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(photos[0], intent.getStringExtra("selectedImagePath"));
        // The default passed is true, so false proves the extra is set to false.
        assertFalse(intent.getBooleanExtra("isSession", true));
        assertTrue(intent.getIntExtra("MAX_SIZE", 0) > 0);
    }

    @Test
    public void doneWithNothingSelectedToastsAndCollageStopsAtTheLayoutCount() {
        MainActivity activity = home(true);
        click(activity, R.id.layout_college);
        // Done on an empty selection only toasts.
        click(activity, R.id.buttonDone);
        assertEquals(activity.getString(R.string.select_photo_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // One tap opens the album, then the loop taps 11 times, i from 0 to 10, one past the limit
        // of 10, so the last tap gets the limit toast.
        tap(activity, 0);
        for (int i = 0; i <= 10; i++) {
            tap(activity, 0);
        }
        assertEquals(activity.getString(R.string.max_photos_message, 10), ShadowToast.getTextOfLatestToast());
        click(activity, R.id.buttonDone);
        // The eleventh pick was refused, leaving 10 paths.
        assertEquals(10, shadowOf(activity).getNextStartedActivity().getStringArrayListExtra(CollageActivity.EXTRA_PATHS).size());

        click(activity, R.id.layout_college);
        tap(activity, 0);
        // The first back leaves the album for the album list with the picker still open; the
        // second closes the picker.
        activity.onBackPressed();
        assertTrue(pickerOpen(activity));
        activity.onBackPressed();
        assertFalse(pickerOpen(activity));
    }

    @Test
    public void aGrantAfterADenialResumesTheFeatureThatAsked() {
        // -1 and 0 are PackageManager's PERMISSION_DENIED and PERMISSION_GRANTED, one entry per
        // requested permission.
        int[] denied = {-1, -1, -1};
        int[] granted = {0, 0, 0};
        for (int button : new int[]{R.id.layout_single_editor, R.id.layout_mirror}) {
            MainActivity activity = home(false);
            click(activity, button);
            int code = shadowOf(activity).getLastRequestedPermission().requestCode;
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            activity.onRequestPermissionsResult(code, asked, denied);
            assertFalse(pickerOpen(activity));

            // The shadow grant makes permission checks agree with the granted result passed next.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked);
            activity.onRequestPermissionsResult(code, asked, granted);
            Screen.waitFor(() -> true);
            Intent intent = pickFirst(activity);
            if (button == R.id.layout_mirror) {
                assertEquals(MirrorNewActivity.class.getName(), intent.getComponent().getClassName());
            } else {
                assertEquals(CollageActivity.MODE_SINGLE, intent.getIntExtra(CollageActivity.EXTRA_MODE, -1));
            }
            // Revokes them so the next round's home(false) starts ungranted again.
            shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(asked);
        }
    }

    @Test
    public void theCameraWaitsForItsOwnGrantAndToastsWhenNoPhotoFileCanBeMade() throws Exception {
        MainActivity activity = home(false);
        click(activity, R.id.layout_camera);
        shadowOf(activity).getNextStartedActivity(); // the permission request
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[1], PERMISSIONS[2]);
        // The camera, first in the request, is denied while storage is granted, so no capture may
        // start.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, new int[]{0, -1, 0});
        assertNull(shadowOf(activity).getNextStartedActivity());

        // no folder can be made for the photo: Pictures leads to /proc, where even root makes none
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Replaces the public Pictures folder with a link to /proc, so the photo file's folder
        // can't be created.
        Path pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toPath();
        Files.delete(pictures);
        Files.createSymbolicLink(pictures, Paths.get("/proc"));
        click(activity, R.id.layout_camera);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Sorry! Failed to capture image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraCaptureOpensTheEditorAndCancelOrFailureToasts() {
        MainActivity activity = home(true);
        click(activity, R.id.layout_camera);
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // "output" is the key of MediaStore.EXTRA_OUTPUT, the Uri the camera writes to.
        Uri output = capture.getParcelableExtra("output");

        // The result intent is null, so the editor's path can only come from the output Uri given
        // in the capture request.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(output.getPath(), intent.getStringExtra(CollageActivity.EXTRA_PATH));

        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals("User cancelled image capture", ShadowToast.getTextOfLatestToast());
        // Any code other than OK or cancelled, here 5, counts as failure.
        shadowOf(activity).receiveResult(capture, 5, null);
        assertEquals("Sorry! Failed to capture image", ShadowToast.getTextOfLatestToast());
    }
}
