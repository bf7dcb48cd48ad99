/*
 * Checks the gallery of saved photos and the save screen under Robolectric. Real JPEG files are
 * written to the PhotoCollage folder of external storage, and each screen is built from the intent
 * the previous screen started. Views are found by id or by their visible text. Each test clicks
 * buttons or menu items, or sends raw touch events, then reads the next started intent, the latest
 * toast, the showing dialog or whether the activity is finishing. A small content provider
 * registered under the media authority records which paths the delete test expects the app to
 * remove from the media store.
 */
package app.minebex.mirror.scrapbook.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.minebex.mirror.scrapbook.photo.editor.activities.GalleryActivity;
import app.minebex.mirror.scrapbook.photo.editor.activities.MainActivity;
import app.minebex.mirror.scrapbook.photo.editor.activities.SaveImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** My creations and the save screen: open, full screen, share, delete, menu links, leaving. */
@RunWith(RobolectricTestRunner.class)
public class SavedPhotosTest {

    /**
     * Writes a 40 by 30 JPEG at quality 90 into the PhotoCollage folder, creating the folder if
     * needed, and returns the file; a name already used is overwritten.
     */
    private static File photo(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "PhotoCollage");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Returns the first view in the window whose text matches; when none matches, get(0) throws
     * IndexOutOfBoundsException, which fails the calling test.
     */
    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The save screen on one photo, as the editors open it. */
    private static SaveImageActivity saveScreen(File file) {
        // The intent carries the single path under "data" and index 0 under "pos", the same extras
        // the gallery sends when a photo is tapped.
        Intent intent = new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(file.getPath()))).putExtra("pos", 0);
        return Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
    }

    @Test
    public void myCreationsListsPhotosThreeToARowAndOpensTheTappedOne() throws Exception {
        // Four photos give one full row of three and a second row holding one.
        for (int i = 0; i < 4; i++) {
            photo("p" + i + ".jpg");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        withText(main, "My creations").performClick();
        // The gallery intent may not be started within the click itself, so the looper runs until
        // one is queued.
        Screen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = gallery.findViewById(R.id.list);
        // Waiting for the fourth item's image means all rows are laid out and the thumbnails have
        // loaded before positions are compared.
        assertTrue(Screen.waitFor(() -> list.getChildCount() == 4
                && ((ImageView) list.getChildAt(3).findViewById(R.id.item_img)).getDrawable() != null));
        // Items 0 and 2 sharing a top while item 3 sits lower shows three columns.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(2).getTop());
        assertTrue(list.getChildAt(3).getTop() > list.getChildAt(0).getTop());

        View second = list.getChildAt(1);
        // A point 5 pixels inside the second item, sent as a down and then an up 50 ms later, taps
        // through the list's own touch handling rather than performClick.
        float x = second.getLeft() + 5, y = second.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), open.getComponent().getClassName());
        // The save screen receives every listed photo plus the tapped index 1.
        assertEquals(4, open.getStringArrayListExtra("data").size());
        assertEquals(1, open.getIntExtra("pos", -1));
        SaveImageActivity save = Robolectric.buildActivity(SaveImageActivity.class, open).setup().get();
        ImageView shown = save.findViewById(R.id.share_imageView);
        assertTrue(Screen.waitFor(() -> shown.getDrawable() != null));

        // The gallery's back arrow starts MainActivity and finishes the gallery.
        gallery.findViewById(R.id.imageBack).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void fullScreenClosesByBackOrArrowThenBackLeaves() throws Exception {
        SaveImageActivity save = saveScreen(photo("full.jpg"));
        View full = save.findViewById(R.id.ly_full_image);
        // ry_play opens the full-screen overlay. Back first closes the overlay without finishing,
        // the overlay's arrow closes it too, and only iv_back afterwards leaves, starting nothing.
        save.findViewById(R.id.ry_play).performClick();
        assertEquals(View.VISIBLE, full.getVisibility());
        assertTrue(Screen.waitFor(() -> ((ImageView) full.findViewById(R.id.im_full_image)).getDrawable() != null));
        save.onBackPressed();
        assertEquals(View.GONE, full.getVisibility());
        assertFalse(save.isFinishing());
        save.findViewById(R.id.ry_play).performClick();
        full.findViewById(R.id.imageBack).performClick();
        assertEquals(View.GONE, full.getVisibility());
        save.findViewById(R.id.iv_back).performClick();
        assertTrue(save.isFinishing());
        assertNull(shadowOf(save).getNextStartedActivity());
    }

    @Test
    public void homeGoesToTheHomeScreen() throws Exception {
        SaveImageActivity save = saveScreen(photo("home.jpg"));
        save.findViewById(R.id.iv_home).performClick();
        Intent home = shadowOf(save).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent must carry FLAG_ACTIVITY_CLEAR_TOP, checked by masking the flags.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(save.isFinishing());
    }

    @Test
    public void eachShareGoesToItsAppOrAsksToInstallIt() throws Exception {
        File file = photo("share.jpg");
        SaveImageActivity save = saveScreen(file);
        // Each row holds the button's text, the package the share must target, and the name shown
        // in the install toast.
        String[][] buttons = {{"WhatsApp", "com.whatsapp", "Whatsapp"}, {"Messenger", "com.facebook.orca", "Messenger"},
                {"Instagram", "com.instagram.android", "Instagram"}, {"Twitter", "com.twitter.android", "Twitter"},
                {"Facebook", "com.facebook.katana", "Facebook"}};
        for (String[] b : buttons) {
            withText(save, b[0]).performClick();
            // Before the package is installed, the button only toasts and starts nothing.
            assertEquals("Please Install " + b[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(save).getNextStartedActivity());
            PackageInfo app = new PackageInfo();
            app.packageName = b[1];
            // Installing a bare PackageInfo through the shadow package manager is enough for the
            // app to treat the target as present.
            shadowOf(save.getPackageManager()).installPackage(app);
            withText(save, b[0]).performClick();
            // Once installed, the share goes through a chooser that wraps an ACTION_SEND aimed at
            // that package, with the photo's file Uri as its stream.
            Intent chooser = shadowOf(save).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(b[1], send.getPackage());
            assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // The generic share button skips the chooser and sends ACTION_SEND with no package set.
        save.findViewById(R.id.share_other).performClick();
        Intent any = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, any.getAction());
        assertNull(any.getPackage());
        assertEquals(Uri.fromFile(file), any.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The media store's rows by path (Robolectric's own takes every delete for one item's). */
    public static class MediaRows extends ContentProvider {
        /**
         * Paths of the rows the media store still holds; the delete test seeds one and expects it
         * gone.
         */
        final Set<String> paths = new HashSet<>();

        @Override
        public int delete(Uri uri, String where, String[] args) {
            // Counts one deleted row only for the external files Uri, a where clause on the DATA
            // column and a path still in the set. The short-circuit means any mismatched call
            // leaves the set untouched and returns 0.
            return uri.equals(MediaStore.Files.getContentUri("external")) && where.equals(MediaStore.Images.Media.DATA + "=?")
                    && paths.remove(args[0]) ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only delete records anything; the other operations return null or 0.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    @Test
    public void deleteAsksFirstAndYesRemovesFileAndMediaRow() throws Exception {
        File file = photo("delete.jpg");
        // Registers MediaRows under the media authority for this test, so the app's deletes reach
        // it.
        MediaRows media = Robolectric.setupContentProvider(MediaRows.class, "media");
        // The set is seeded with the canonical path, so the test passes only if the app's delete
        // names the file by that exact string.
        media.paths.add(file.getCanonicalPath());
        SaveImageActivity save = saveScreen(file);
        withText(save, "Delete").performClick();
        Dialog ask = Screen.dialog();
        // The dialog's visible text must begin with the title line "Delete Photo".
        assertTrue(Screen.text(ask.getWindow().getDecorView()).startsWith("Delete Photo\n"));
        ask.findViewById(R.id.card_no).performClick();
        assertNull(Screen.dialog());
        // No keeps the file, its media row and the screen.
        assertTrue(file.exists() && media.paths.size() == 1);
        assertFalse(save.isFinishing());

        // The menu's delete item leads to the same dialog as the Delete button. Yes removes the
        // file, removes the row through the provider, and finishes the screen.
        shadowOf(save).clickMenuItem(R.id.action_delete);
        Screen.dialog().findViewById(R.id.card_yes).performClick();
        assertFalse(file.exists());
        assertTrue(media.paths.isEmpty());
        assertTrue(save.isFinishing());
    }

    @Test
    public void menuOpensMoreAppsShareAppAndTheStorePage() throws Exception {
        SaveImageActivity save = saveScreen(photo("menu.jpg"));
        String pkg = save.getPackageName();
        shadowOf(save).clickMenuItem(R.id.action_more);
        // With no activity able to handle the more-apps link, the item only toasts.
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(save).getNextStartedActivity());
        // The resolve info is registered for an intent equal in action and data to the one the
        // item opens, so the package manager now finds a handler.
        Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse(save.getString(R.string.more_apps)));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(save.getPackageManager()).addResolveInfoForIntent(more, store);
        shadowOf(save).clickMenuItem(R.id.action_more);
        assertEquals(more.getData(), shadowOf(save).getNextStartedActivity().getData());

        shadowOf(save).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(save).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing the app sends text containing the store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(save.getString(R.string.playstore_link) + pkg));

        // The rate item opens a market link by default, and an amzn link once the installer
        // package name is changed to a different store's.
        shadowOf(save).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=" + pkg, shadowOf(save).getNextStartedActivity().getDataString());
        save.getPackageManager().setInstallerPackageName(pkg, "com.amazon.venezia");
        shadowOf(save).clickMenuItem(R.id.action_rate);
        assertEquals("amzn://apps/android?p=" + pkg, shadowOf(save).getNextStartedActivity().getDataString());
    }
}
