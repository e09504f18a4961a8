/*
 * Drives the app's start-up screens under Robolectric against a local ApiServer that each test
 * starts in setUp and stops in tearDown. The first test walks the splash, guide and privacy
 * consent, then answers the splash's result request itself. The other two store "guide_showed" in
 * the "user" preferences first, so the splash goes on to MainActivity. One of them uses the normal
 * data and the other uses a server serving an empty directory.
 */
package lansabex.com.bigteaapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.AppGuideActivity;
import lansabex.com.bigteaapp.modules.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    @Test
    public void firstStartShowsGuideAndAfterConsentMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Peeking leaves the guide request in the queue for openNext. It also keeps the exact
        // intent the splash started, which the receiveResult call at the end must pass back.
        Intent guideIntent = shadowOf(splash).peekNextStartedActivityForResult().intent;
        AppGuideActivity guide = Screens.openNext(splash);

        AlertDialog privacy = Screens.agreeAndFinishGuide(guide);
        assertTrue(!privacy.isShowing());
        // Consent stores the privacy-policy address in the "user" preferences. The empty default
        // makes a missing entry fail the comparison instead of throwing.
        assertEquals("http://127.0.0.1/h5/privacy_policy.html", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("privacy_policy", ""));
        assertTrue(guide.isFinishing());
        assertEquals("guide_showed", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("guide_showed", ""));

        // The splash starts MainActivity only once the guide reports RESULT_OK for the request it
        // made.
        shadowOf(splash).receiveResult(guideIntent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartOpensMainWithTheServersHomeData() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("guide_showed", "guide_showed").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by two seconds, so work the splash schedules within
        // that time runs before openNext looks for the next activity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        MainActivity main = Screens.openNext(splash);
        assertTrue(splash.isFinishing());
        View home = main.findViewById(R.id.viewPage_main);
        // Returning null until the first goods name appears keeps waitFor polling. The texts it
        // finally returns serve as the assertion message, so a failure shows the whole screen.
        String shown = Screens.waitFor(() -> {
            String texts = Screens.texts(home);
            return texts.contains("安溪铁观音 500g") ? texts : null;
        });
        assertTrue(shown, shown.contains("正山小种红茶 250g"));
    }

    @Test
    public void aFailingStatusReachesTheCallbackAndTheScreenShowsItsMessage() throws Exception {
        server.stop();
        // With an empty temporary directory as its data, the server has nothing to answer with, so
        // MainActivity's first request gets a failing status. The test expects that status's
        // message, "not found", to reach a toast.
        server = Screens.startServer(Files.createTempDirectory("empty").toFile());
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("guide_showed", "guide_showed").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("not found", Screens.waitFor(ShadowToast::getTextOfLatestToast));
    }
}
