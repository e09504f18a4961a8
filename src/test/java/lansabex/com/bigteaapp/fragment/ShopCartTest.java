/*
 * Tests the shopping-cart tab of MainActivity for a logged-in user against a local ApiServer.
 * setUp opens the tab, takes the ShopCartFragment's root view from the fragment manager and waits
 * for the served cart to show, so each test starts from a filled cart. Rows are nested: the outer
 * list holds shops and each shop's innerRecycler holds its goods, which goods() reaches for the
 * first shop. The tests cover checkout, quantity limits, and edit-mode deletion and clearing,
 * checking the requests the cart sends along the way.
 */
package lansabex.com.bigteaapp.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.shopcart.OrderSubmitPreActivity;
import lansabex.com.bigteaapp.modules.shopcart.bean.CheckoutInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {

    private ApiServer server;
    private MainActivity main;
    /**
     * Root view of the attached ShopCartFragment; it stays null if none is found, and every later
     * lookup then throws.
     */
    private View cart;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomBarItem_shopCart_main).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCartFragment) cart = f.getView();
        }
        Screens.waitFor(() -> Screens.texts(cart).contains("正山小种红茶 250g"));
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    /** The goods row at this position of the first shop. */
    private View goods(int position) {
        Screens.texts(cart);
        RecyclerView list = cart.findViewById(R.id.shopcart_goods_list);
        // Outer position 0 is the first shop. Its inner positions count only that shop's goods, so
        // goods(1) is the shop's second row. A holder that is not laid out comes back null and
        // throws here.
        RecyclerView inner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.innerRecycler);
        return inner.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int id) {
        cart.findViewById(id).performClick();
    }

    @Test
    public void cartTabListsTheCartAndChecksOutTheSelectedGoods() throws Exception {
        assertTrue(Screens.texts(cart).contains("茗香茶庄"));
        click(R.id.shopcart_select_all);
        // After select-all the total is 344.00 and the checkout button shows a count of 3.
        assertEquals("344.00", ((TextView) cart.findViewById(R.id.shopcart_amount)).getText().toString());
        assertEquals("去结算(3)", ((TextView) cart.findViewById(R.id.shopcart_op)).getText().toString());
        click(R.id.shopcart_op);
        Intent next = Screens.waitFor(() -> shadowOf(main).getNextStartedActivity());
        // The confirm request must carry car ids 501 and 502 comma-joined. The same string reaches
        // OrderSubmitPreActivity as "carids", with the server's CheckoutInfo serialized under
        // "data".
        assertTrue(Screens.sent(server, "/api/order/confirm"), Screens.sent(server, "/api/order/confirm").contains("\"cars_id\":\"501,502\""));
        assertEquals(OrderSubmitPreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501,502", next.getStringExtra("carids"));
        assertEquals("344.00", ((CheckoutInfo) next.getSerializableExtra("data")).getTotal_price());
    }

    @Test
    public void quantityStaysWithinOneAndTheStock() throws Exception {
        // Row 1 sits at its stock, so add is refused with 库存不足. It also sits at a quantity of one,
        // so reduce is refused with 不能再减少了.
        goods(1).findViewById(R.id.item_shopcart_add).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        goods(1).findViewById(R.id.item_shopcart_reduce).performClick();
        assertEquals("不能再减少了", ShadowToast.getTextOfLatestToast());
        goods(0).findViewById(R.id.item_shopcart_add).performClick();
        Screens.waitFor(() -> Screens.sent(server, "/teas/api/car/edit"));
        // Row 0 can still grow. The edit request carries car 501 with the resulting quantity "3",
        // and the count view is polled until it shows 3.
        assertTrue(Screens.sent(server, "/teas/api/car/edit"), Screens.sent(server, "/teas/api/car/edit").contains("\"car_id\":\"501\",\"num\":\"3\""));
        Screens.waitFor(() -> ((TextView) goods(0).findViewById(R.id.item_shopcart_count)).getText().toString().equals("3"));
    }

    @Test
    public void checkoutNeedsGoodsAndEditModeDeletesTheCheckedOnesOrClearsTheCart() throws Exception {
        click(R.id.shopcart_op);
        // Checkout with nothing selected only shows a toast and starts nothing.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // The title's right text switches the cart into edit mode, which shows the delete button.
        click(R.id.title_right_textview);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.shopcart_delete).getVisibility());
        click(R.id.shopcart_delete);
        assertEquals("您还没有选定商品哦", ShadowToast.getTextOfLatestToast());
        goods(1).findViewById(R.id.item_shopcart_check).performClick();
        // With only row 1 (car 502) checked, delete sends ids "502". After the "删除成功" toast, that
        // row's goods name is gone from the cart.
        click(R.id.shopcart_delete);
        Screens.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.sent(server, "/api/car/del"), Screens.sent(server, "/api/car/del").contains("\"ids\":\"502\""));
        assertTrue(Screens.texts(cart), !Screens.texts(cart).contains("正山小种红茶 250g"));
        // Clearing removes the remaining goods. The test waits for 安化黑茶千两茶 to show and then
        // expects 安溪铁观音 500g to be gone.
        click(R.id.shopcart_clear);
        Screens.waitFor(() -> Screens.texts(cart).contains("安化黑茶千两茶"));
        assertTrue(!Screens.texts(cart).contains("安溪铁观音 500g"));
    }
}
