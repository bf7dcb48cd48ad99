package app.minebex.mirror.scrapbook.photo.editor;

import android.app.Dialog;

import app.minebex.mirror.scrapbook.photo.editor.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app as the launcher does, SplashActivity under Robolectric,
 * and prints what the screen shows. Not a test (Surefire's name patterns leave it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screen.waitFor(() -> Screen.dialog() != null);
        System.out.println("== SplashActivity ==\n" + Screen.text(splash.getWindow().getDecorView()));
        Dialog dialog = Screen.dialog();
        if (dialog != null) {
            System.out.println("== dialog ==\n" + Screen.text(dialog.getWindow().getDecorView()));
        }
    }
}
