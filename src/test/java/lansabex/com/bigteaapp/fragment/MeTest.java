/*
 * Tests MainActivity's "me" tab against a local ApiServer. Signed in, it shows the user-centre
 * figures and opens orders, points and settings. Signed out, it shows zero values and the expanded
 * header, and its points entry leads to LoginActivity. openMeTab taps the bottom-bar item and
 * returns the tab's refresh layout, whose joined texts the tests poll until the server's data has
 * been bound.
 */
package lansabex.com.bigteaapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.mymodules.integral.MyIntegralActivity;
import lansabex.com.bigteaapp.modules.order.OrderListActivity;
import lansabex.com.bigteaapp.modules.setting.AccountSettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    /**
     * Reads a view's current text; the id must name a TextView or the cast throws.
     */
    private String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private View openMeTab(MainActivity main) throws Exception {
        main.findViewById(R.id.bottomBarItem_me_main).performClick();
        return main.findViewById(R.id.me_refreshView_home);
    }

    @Test
    public void meTabShowsTheUserCentreAndOpensItsEntries() throws Exception {
        Screens.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = openMeTab(main);
        // Polling until the balance 88.50 shows ensures the user-centre response has been bound
        // before the single fields are read.
        String shown = Screens.waitFor(() -> {
            String texts = Screens.texts(me);
            return texts.contains("88.50") ? texts : null;
        });
        assertTrue(shown, shown.contains("安化黑茶千两茶"));
        // Name, balance, points and coupon count are joined with spaces, so one comparison checks
        // all four fields.
        assertEquals("茶友 88.50 120 3", text(main, R.id.tv_login_me) + " " + text(main, R.id.tv_account_me) + " "
                + text(main, R.id.tv_score_me) + " " + text(main, R.id.tv_coupon_me));
        // The response's deal-password flag is saved as "has_deal_pwd" in the "user" preferences.
        assertEquals("1", main.getSharedPreferences("user", 0).getString("has_deal_pwd", ""));

        main.findViewById(R.id.layout_noPay_contentView_me).performClick();
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // The not-paid entry opens the order list on tab 1; -1 as the default makes a missing
        // extra fail.
        assertEquals(1, orders.getIntExtra("extra_tab", -1));
        main.findViewById(R.id.ll_score_me).performClick();
        assertEquals(MyIntegralActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.img_seting).performClick();
        assertEquals(AccountSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutEntriesAskForLogin() throws Exception {
        // Screens.loggedIn is not called, so the tab runs signed out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = openMeTab(main);
        // "0.00" appearing shows that the signed-out figures have been drawn.
        Screens.waitFor(() -> Screens.texts(me).contains("0.00"));
        // At rest the app bar is expanded: the big header, not the toolbar's small one.
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_head_big_me).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.me_image_head).getVisibility());
        main.findViewById(R.id.ll_score_me).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
