package lansabex.com.bigteaapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.bigkoo.convenientbanner.ConvenientBanner;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.fragment.ClassifyFragment;
import lansabex.com.bigteaapp.modules.AppGuideActivity;
import lansabex.com.bigteaapp.modules.net.request.BaseRequest;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.ClickUtils;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the stand-in API server, waiting for the main looper, opening the screen an activity
 * started, and what a screen shows.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the stand-in server on the shipped data and points the app's requests at it. */
    public static ApiServer startServer() throws Exception {
        return startServer(new File("stubs/apiserver/data"));
    }

    public static ApiServer startServer(File data) throws Exception {
        allowClicks();
        // Static state that a new process starts without.
        setStatic(ClassifyFragment.class, "categories", new ArrayList<>());
        ApiServer server = new ApiServer(data, 0).start();
        System.setProperty("teashop.api.base", server.url());
        return server;
    }

    /** The decrypted "params" of the last POST to this path that the server received, or null. */
    public static String sent(ApiServer server, String path) throws Exception {
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            String r = server.requests.get(i);
            if (r.startsWith("POST " + path + " ")) {
                return AesUtils.decrypt(URLDecoder.decode(r.substring(r.indexOf("params=") + 7), "UTF-8"));
            }
        }
        return null;
    }

    /** A copy of the shipped data in which the file (a path under the data folder) holds this JSON. */
    public static File dataWith(String file, String json) throws Exception {
        Path from = Paths.get("stubs/apiserver/data");
        Path to = Files.createTempDirectory("data");
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target);
            }
        }
        Files.write(to.resolve(file), json.getBytes(StandardCharsets.UTF_8));
        return to.toFile();
    }

    /**
     * Clears the click guards that earlier clicks left: ButterKnife's debounce is re-enabled by a task that
     * may never run here, and ClickUtils compares with a time on an earlier test's clock.
     */
    public static void allowClicks() throws Exception {
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(ClickUtils.class, "lastClickTime", 0L);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Lets the requests still in flight answer and their callbacks run, then stops the server and takes
     * the app's requests off it, so that no callback lands in the next test's start.
     */
    public static void stop(ApiServer server) {
        try {
            Field field = BaseRequest.class.getDeclaredField("CLIENT");
            field.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) field.get(null)).dispatcher();
            do {
                waitFor(() -> calls.runningCallsCount() == 0);
                shadowOf(Looper.getMainLooper()).idle();
            } while (calls.runningCallsCount() > 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        server.stop();
        System.clearProperty("teashop.api.base");
    }

    /** A user who has been through the guide and is logged in (the login state is a non-empty accesstoken). */
    public static void loggedIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("guide_showed", "guide_showed").putString("accesstoken", "token-1")
                .putString("id", "7").putString("mobile", "13800000000").commit();
    }

    /** Runs the main looper until the value is there (non-null and not false), for up to thirty seconds. */
    public static <T> T waitFor(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.call();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Opens the activity that this one started last. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A openNext(Activity from) throws Exception {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Runs the main looper until this activity has started another, and returns that intent. */
    public static Intent next(Activity from) throws Exception {
        return waitFor(() -> shadowOf(from).getNextStartedActivity());
    }

    /** Runs the main looper until the view shows this text, and returns all that it shows. */
    public static String shown(View view, String text) throws Exception {
        return waitFor(() -> texts(view).contains(text) ? texts(view) : null);
    }

    /** Agrees to the privacy policy once its dialog is up, then taps the last guide page. */
    public static AlertDialog agreeAndFinishGuide(AppGuideActivity guide) throws Exception {
        AlertDialog privacy = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        privacy.findViewById(R.id.dialog_btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConvenientBanner banner = guide.findViewById(R.id.convenientBanner);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        banner.setCurrentItem(2, false);
        waitFor(() -> {
            pages.measure(480, 800);
            pages.layout(0, 0, 480, 800);
            return pages.findViewHolderForAdapterPosition(2);
        }).itemView.performClick();
        return privacy;
    }

    /** The texts of the visible text views under this view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
