/*
 * Walks the first-run path in one test: splash, guide, privacy agreement, then the main screen,
 * printing each screen's texts through Screens.texts. The splash starts the guide for a result.
 * Its intent is peeked before openNext consumes it, so that same intent can later be answered with
 * RESULT_OK, after which the next activity the splash started is the main one.
 */
package lansabex.com.bigteaapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.AppGuideActivity;
import lansabex.com.bigteaapp.modules.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a new user would, against the stand-in API server, and prints what each screen
 * shows until the home tab has the server's data. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        ApiServer server = Screens.startServer();
        System.out.println("stand-in API server: " + server.url());
        // Storage permissions are granted before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        Intent guideIntent = shadowOf(splash).peekNextStartedActivityForResult().intent;
        AppGuideActivity guide = Screens.openNext(splash);
        show(guide);
        AlertDialog privacy = Screens.agreeAndFinishGuide(guide);
        System.out.println("== privacy dialog (agreed)\n" + Screens.texts(privacy.getWindow().getDecorView()));
        System.out.println("guide finished: " + guide.isFinishing());

        shadowOf(splash).receiveResult(guideIntent, Activity.RESULT_OK, null);
        MainActivity main = Screens.openNext(splash);
        View tabs = main.findViewById(R.id.viewPage_main);
        // Waits until the pager shows the tab text or more than eight lines of text, taken to mean
        // the home data has arrived. waitFor gives up after thirty seconds.
        Screens.waitFor(() -> Screens.texts(tabs).contains("更多") || Screens.texts(tabs).split("\n").length > 8);
        show(main);
        // Stopped directly rather than through Screens.stop, so requests still in flight are not
        // waited for.
        server.stop();
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + Screens.texts(activity.getWindow().getDecorView()));
    }
}
