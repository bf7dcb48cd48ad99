/*
 * Drives the app's launch under Robolectric, from SplashActivity to MainActivity, against a local
 * HTTP server that AppServer starts from the files under DATA. Each test chooses what the server
 * answers: the shipped files, copies edited by serve, or one path replaced by answer. It then
 * builds the splash and hands it to home, which follows the started intent to MainActivity and
 * runs the main looper so ad preloads settle. Checks read ad views, dialogs, shared preferences
 * and started intents. The server field is shared by the helpers and stopped after every test.
 */
package app.minebex.mirror.scrapbook.photo.editor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.minebex.mirror.scrapbook.photo.editor.activities.MainActivity;
import app.minebex.mirror.scrapbook.photo.editor.activities.SplashActivity;
import app.minebex.mirror.scrapbook.photo.editor.utils.ads.AdmobAds;
import app.minebex.mirror.scrapbook.photo.editor.utils.ads.FacebookAds;

import appserver.AppServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The launch flow, SplashActivity to MainActivity, against the stand-in of the app's server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    /**
     * Resolved against the test's working directory; serve reads apps.json and CONFIG from here.
     */
    private static final File DATA = new File("stubs/server/data");
    private static final String PACKAGE = "app.minebex.mirror.scrapbook.photo.editor";
    private static final String CONFIG = "config/" + PACKAGE + ".json";

    /**
     * Gives each test a fresh folder, removed afterwards, where serve writes its edited copies.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freeAdLoaders() {
        // The loaders' busy flags are static: a test that ended while a load was pending leaves
        // them set, and a busy loader never answers the splash's preload.
        ReflectionHelpers.setStaticField(AdmobAds.class, "loading", true);
        ReflectionHelpers.setStaticField(FacebookAds.class, "nativeLoading", true);
    }

    @After
    public void stopServer() {
        // The field stays null when a test fails before any server is started.
        if (server != null) {
            // A delay of 0 stops the server at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void launchReachesTheHomeScreenWithHouseAdsAndTheStoredAdConfig() throws Exception {
        // Seeding the counter at 4 lets the check after launch see that one launch adds exactly
        // one, giving 5.
        app.getSharedPreferences("PHOTO_COLLAGE", 0).edit().putInt("open_rate_count", 4).commit();
        server = AppServer.start(DATA);
        // setup runs the splash through create, start and resume; home then waits for it to start
        // MainActivity.
        MainActivity main = home(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(5, app.getSharedPreferences("PHOTO_COLLAGE", 0).getInt("open_rate_count", 0));

        // the Native config chose Admob with the server's unit id
        assertTrue(Screen.text(main.findViewById(R.id.native_ad_container)).contains("Test ad server-admob-native"));
        View notes = main.findViewById(R.id.ad_layout_small_1);
        assertTrue(Screen.text(notes).contains("Sample Notes\nQuick notes and lists"));
        ImageView icon = notes.findViewById(R.id.iv_app_icon);
        ImageView banner = notes.findViewById(R.id.ad_banner);
        // Checked through waitFor, since the icon and banner need not be set yet when the card's
        // text already is.
        assertTrue(Screen.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable && banner.getDrawable() instanceof BitmapDrawable));

        Uri store = Uri.parse("market://details?id=com.example.notes");
        // Registers an activity for the market Uri so the package manager can resolve that view
        // intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), new ResolveInfo());
        notes.findViewById(R.id.card_custom_ad).performClick();
        assertEquals(store, shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogThenTheStoreThenGoesOnAfterResume() throws Exception {
        // Raises the version in the served app list and config from 2 to 3; the splash then shows
        // the update dialog checked below.
        serve("\"version\": 2", "\"version\": 3", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The dialog appears only after the server's reply, so the test waits for it.
        assertTrue(Screen.waitFor(() -> Screen.dialog() != null));
        Dialog dialog = Screen.dialog();
        assertEquals("Update available\nA new version of Photo Collage Editor is ready.\nUpdate\n", Screen.text(dialog.getWindow().getDecorView()));
        Uri store = Uri.parse("market://details?id=" + PACKAGE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), new ResolveInfo());

        dialog.findViewById(R.id.btnupdate).performClick();
        assertEquals(store, shadowOf(controller.get()).getNextStartedActivity().getData());
        // Pausing and resuming the splash, as on return from the store, lets it carry on to the
        // home screen.
        controller.pause().resume();
        home(controller.get());
    }

    @Test
    public void getdataFailingStillOpensTheHomeScreenWithDefaultUnits() throws Exception {
        // Replacing the empty string with itself leaves apps.json as shipped, and config false
        // leaves the config file out of the folder, so the ad config request fails.
        serve("", "", false);
        MainActivity main = home(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(Screen.text(main.findViewById(R.id.native_ad_container)).contains("Test ad placeholder-admob-native"));
    }

    @Test
    public void aNativeConfigOfNetwork2ShowsFacebookAds() throws Exception {
        // Changes the Native entry's show_network from 1 to 2.
        serve("\"Native\", \"show_network\": 1", "\"Native\", \"show_network\": 2", true);
        MainActivity main = home(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(Screen.text(main.findViewById(R.id.native_ad_container)).contains("Test ad server-fb-native"));
    }

    @Test
    public void anUnreachableServerShowsTheConnectionDialogWhoseButtonRetries() throws Exception {
        // No server is running yet, so the splash's first request can't connect.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Screen.waitFor(() -> Screen.dialog() != null));
        AlertDialog dialog = (AlertDialog) Screen.dialog();
        assertTrue(Screen.text(dialog.getWindow().getDecorView()).contains(app.getString(R.string.network_connection_title)));

        // The server starts before the retry click so the retried request can succeed.
        server = AppServer.start(DATA);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        home(splash);
    }

    @Test
    public void anAppListThatFailsOrIsNoListGoesOnToTheAdConfigAndHome() throws Exception {
        // Each pair is a status and a body: a 401 with an empty body, then a 200 whose apps list
        // is empty; both rounds must still reach home.
        for (String[] reply : new String[][]{{"401", ""}, {"200", "{\"apps\": []}"}}) {
            answer("/getapps", Integer.parseInt(reply[0]), reply[1]);
            home(Robolectric.buildActivity(SplashActivity.class).setup().get());
        }
    }

    @Test
    public void anAdConfigThatIsEmptyOrNamesNoPackageStillOpensTheHomeScreen() throws Exception {
        // An empty body, then a config whose types array has no entries.
        for (String config : new String[]{"", "{\"types\": []}"}) {
            answer("/api/getdata", 200, config);
            home(Robolectric.buildActivity(SplashActivity.class).setup().get());
        }
    }

    /** Serves the shipped data, but answers path with status and body. */
    private void answer(String path, int status, String body) throws IOException {
        stopServer();
        server = AppServer.start(DATA);
        // HttpServer.createContext throws when the path already has a context, so the shipped
        // handler is removed first.
        server.removeContext(path);
        server.createContext(path, exchange -> AppServer.send(exchange, status, body, "application/json"));
    }

    /** Serves the shipped app list (and config, if asked) with from replaced by to. */
    private void serve(String from, String to, boolean config) throws IOException {
        // newFolder creates tmp/config, whose parent is the temporary root, so CONFIG's config/
        // prefix lands in an existing folder; newFolder throws if the folder exists, so serve runs
        // at most once per test.
        File data = tmp.newFolder("config").getParentFile();
        for (String name : config ? new String[]{"apps.json", CONFIG} : new String[]{"apps.json"}) {
            String text = new String(Files.readAllBytes(new File(DATA, name).toPath()), UTF_8);
            // String.replace changes every occurrence of from in each copied file.
            Files.write(new File(data, name).toPath(), text.replace(from, to).getBytes(UTF_8));
        }
        server = AppServer.start(data);
    }

    /** Follows the splash to the home screen and lets the home screen's ad preloads finish. */
    private static MainActivity home(SplashActivity splash) {
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity then takes it.
        assertTrue(Screen.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the splash's own intent, so any extras it carries arrive.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Advances the main looper by two seconds, running work posted with delays up to that
        // long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }
}
