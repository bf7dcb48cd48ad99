/*
 * Checks that the manifest makes SplashActivity the launcher entry and that the splash screen
 * shows the app name.
 */
package app.minebex.mirror.scrapbook.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import app.minebex.mirror.scrapbook.photo.editor.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheSplashScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The launcher intent is limited to this package, so the resolved activity comes from the
        // app's own manifest.
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Screen.text gathers the visible texts, which must include the app_name string.
        assertTrue(Screen.text(splash.getWindow().getDecorView()).contains(context.getString(R.string.app_name)));
    }
}
