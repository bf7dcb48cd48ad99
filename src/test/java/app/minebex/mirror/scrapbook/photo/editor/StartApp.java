package app.minebex.mirror.scrapbook.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import app.minebex.mirror.scrapbook.photo.editor.activities.MainActivity;
import app.minebex.mirror.scrapbook.photo.editor.activities.SplashActivity;

import appserver.AppServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stand-in of the app's server on stubs/server/data, runs
 * the app as the launcher does, from SplashActivity under Robolectric, follows it to the home
 * screen (MainActivity) and prints what each screen shows. Not a test (Surefire's name patterns
 * leave it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = AppServer.start(new File("stubs/server/data"));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("== SplashActivity ==\n" + Screen.text(splash.getWindow().getDecorView()));
            Screen.waitFor(() -> Screen.dialog() != null || shadowOf(splash).peekNextStartedActivity() != null);
            Dialog dialog = Screen.dialog();
            if (dialog != null) {
                System.out.println("== dialog ==\n" + Screen.text(dialog.getWindow().getDecorView()));
            }
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                // the house ads' images come through Glide from the stand-in server
                ImageView icon = main.findViewById(R.id.ad_layout_small_1).findViewById(R.id.iv_app_icon);
                Screen.waitFor(() -> icon.getDrawable() != null);
                System.out.println("== MainActivity ==\n" + Screen.text(main.getWindow().getDecorView()));
            }
        } finally {
            server.stop(0);
        }
    }
}
