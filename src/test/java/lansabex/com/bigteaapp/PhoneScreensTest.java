/*
 * One test walks splash, the guide with its privacy dialog, the main screen once its home list
 * loads, search, a goods detail, each bottom tab and login. Each screen is checked with
 * assertFits, and the test moves between screens only with tap. tap sends a DOWN/UP pair at the
 * view's middle through the root view, so a touch blocked by another view leaves open finding
 * nothing or the wrong screen. setUp and tearDown start and stop the API server around the test.
 */
package lansabex.com.bigteaapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.AppGuideActivity;
import lansabex.com.bigteaapp.modules.SplashActivity;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.search.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first screens on a phone of 360 x 740 dp, reached by touches from the start as a user
 * would: every text, picture and control that shows has a size and lies on the screen (or in a
 * list that scrolls), and each touch reaches the control under it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreensTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        // Screens.stop lets requests still in flight finish and their callbacks run before the
        // server stops, so none of them reach a later test.
        Screens.stop(server);
    }

    @Test
    public void firstScreensFitThePhoneAndAnswerTouches() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFits(splash.getWindow().getDecorView());
        // The guide was started for a result. Its intent is peeked here because openNext consumes
        // it, and it is needed later to deliver RESULT_OK.
        Intent guideIntent = shadowOf(splash).peekNextStartedActivityForResult().intent;
        AppGuideActivity guide = Screens.openNext(splash);
        AlertDialog privacy = Screens.waitFor(ShadowAlertDialog::getLatestAlertDialog);
        assertFits(privacy.getWindow().getDecorView());
        tap(privacy.findViewById(R.id.dialog_btn_agree));
        assertFalse(privacy.isShowing());
        ConvenientBanner banner = guide.findViewById(R.id.convenientBanner);
        // Jumps to the third guide page without animation, whose item is tapped below to finish
        // the guide.
        banner.setCurrentItem(2, false);
        assertFits(guide.getWindow().getDecorView());
        tap(((RecyclerView) banner.getChildAt(0)).findViewHolderForAdapterPosition(2).itemView);
        assertTrue(guide.isFinishing());

        shadowOf(splash).receiveResult(guideIntent, Activity.RESULT_OK, null);
        MainActivity main = Screens.openNext(splash);
        ViewPager tabs = main.findViewById(R.id.viewPage_main);
        RecyclerView home = main.findViewById(R.id.rv_home);
        // More than five home items is taken to mean the server's data has arrived.
        Screens.waitFor(() -> home.getAdapter().getItemCount() > 5);
        assertFits(main.getWindow().getDecorView());

        tap(main.findViewById(R.id.rl_search_bar));
        assertFits(open(main, SearchActivity.class).getWindow().getDecorView());
        // Taps the last home item, which must open a goods detail.
        tap(home.getLayoutManager().findViewByPosition(home.getAdapter().getItemCount() - 1));
        Activity goods = open(main, GoodsDetailActivity.class);
        Screens.waitFor(() -> ((TextView) goods.findViewById(R.id.tv_goods_title)).length() > 0);
        assertFits(goods.getWindow().getDecorView());

        int[] tabIds = {R.id.bottomBarItem_classify_main, R.id.bottomBarItem_shopCart_main, R.id.bottomBarItem_me_main};
        for (int i = 0; i < tabIds.length; i++) {
            tap(main.findViewById(tabIds[i]));
            // Tab i in tabIds should show pager page i + 1, since page 0 is home.
            assertEquals(i + 1, tabs.getCurrentItem());
            assertFits(main.getWindow().getDecorView());
        }
        tap(main.findViewById(R.id.tv_login_me));
        assertFits(open(main, LoginActivity.class).getWindow().getDecorView());
    }

    /** Opens the activity that this one started last, which must be of this class. */
    private static Activity open(Activity from, Class<? extends Activity> type) throws Exception {
        // peek leaves the intent in place so openNext can consume it after the checks.
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertTrue("the touch opened nothing", next != null);
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity opened = Screens.openNext(from);
        // Idles the main looper so work the new screen posted runs before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /**
     * Scrolls the view onto the screen, then touches its middle as a finger would: the window hands the
     * touch to what lies there.
     */
    private static void tap(View view) throws Exception {
        Screens.allowClicks();
        // Asks the ancestors to scroll the whole view into sight at once, then idles so the new
        // position is laid out before it is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        // Dispatching from the root lets every parent, and any view lying on top, intercept as
        // with a real finger. The UP follows 50 ms after the DOWN.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails with every text, picture or control that shows but is 0 px or lies outside the window. */
    private static void assertFits(View window) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder faults = new StringBuilder();
        // The window's size is the bound, and with no scrolling ancestor yet, both directions are
        // checked.
        check(window, window.getWidth(), window.getHeight(), false, false, faults);
        assertEquals("", faults.toString());
    }

    private static void check(View view, int width, int height, boolean acrossScrolls, boolean downScrolls, StringBuilder faults) {
        if (view.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view counts if it is a TextView with text, an ImageView with an id, or any other view
        // with a click listener. An empty TextView is skipped even if it is clickable.
        boolean control = view instanceof TextView ? ((TextView) view).length() > 0
                : view instanceof ImageView && view.getId() != View.NO_ID || view.hasOnClickListeners();
        // A zero width or height always fails, while a position outside the window fails only in a
        // direction no ancestor scrolls. On the 720 px wide window, a 40 px view at x 700 ends at
        // 740 and fails unless it sits inside a horizontal scroller.
        if (control && (view.getWidth() == 0 || view.getHeight() == 0
                || !acrossScrolls && (at[0] < 0 || at[0] + view.getWidth() > width)
                || !downScrolls && (at[1] < 0 || at[1] + view.getHeight() > height))) {
            // Ids of 0 or below, such as NO_ID, print as empty.
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            faults.append(view.getClass().getSimpleName()).append(' ').append(id)
                    .append(view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                    .append(" at ").append(at[0]).append(',').append(at[1]).append(' ')
                    .append(view.getWidth()).append('x').append(view.getHeight()).append('\n');
        }
        if (!(view instanceof ViewGroup)) return;
        // Once an ancestor scrolls horizontally or vertically, its whole subtree may lie off
        // screen that way, so the flags are passed down.
        boolean across = acrossScrolls || view instanceof HorizontalScrollView
                || view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager().canScrollHorizontally();
        boolean down = downScrolls || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof AbsListView
                || view instanceof WebView || view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager().canScrollVertically();
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A pager shows only its current page.
            if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                check(child, width, height, across, down, faults);
            }
        }
    }
}
