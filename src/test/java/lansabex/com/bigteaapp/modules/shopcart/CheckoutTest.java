/*
 * Covers order confirmation, the coupon and invoice screens it opens, and the help-success screen
 * shown after an order, all under Robolectric with a stub API server. openFromCart parses the
 * confirm stub file with Gson into the CheckoutInfo the cart passes. It then starts
 * OrderSubmitPreActivity with that data and cart ids 501 and 502, keeping the activity in the
 * confirm field so shown() can read its screen text. Robolectric does not run started activities,
 * so the screens started from the confirm screen are built by hand from the captured intents.
 * Their results are fed back through receiveResult.
 */
package lansabex.com.bigteaapp.modules.shopcart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.MyFragmentPagerAdapter;
import lansabex.com.bigteaapp.modules.order.OrderDetailActivity;
import lansabex.com.bigteaapp.modules.shopcart.bean.CheckoutInfo;
import lansabex.com.bigteaapp.widgets.PayMethodDialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private ApiServer server;
    /**
     * Set by openFromCart. shown() reads it, so openFromCart must run first in every test.
     */
    private OrderSubmitPreActivity confirm;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.loggedIn();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    /** The order confirm screen as the cart starts it, with the server's /api/order/confirm data. */
    private String openFromCart() throws Exception {
        // The path is resolved against the working directory the tests run in.
        ApiResponse<CheckoutInfo> checkout = new Gson().fromJson(new FileReader("stubs/apiserver/data/api/order/confirm.json"),
                new TypeToken<ApiResponse<CheckoutInfo>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSubmitPreActivity.class)
                .putExtra("data", checkout.data).putExtra("carids", "501,502");
        confirm = Robolectric.buildActivity(OrderSubmitPreActivity.class, intent).setup().get();
        return shown();
    }

    private String shown() {
        return Screens.texts(confirm.findViewById(android.R.id.content));
    }

    private Intent next(Activity from) throws Exception {
        // Returns the next started intent once there is one. getNextStartedActivity removes it
        // from the shadow's queue, so each intent is returned once.
        return Screens.waitFor(() -> shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void orderConfirmShowsTheOrderAndSubmitsItForPayment() throws Exception {
        String shown = openFromCart();
        assertTrue(shown, shown.contains("收货人：张三") && shown.contains("茗香茶庄") && shown.contains("共3件商品  小计："));
        assertTrue(shown, shown.contains("可用200积分抵扣2.00元") && shown.contains("￥344.00") && shown.contains("包邮"));
        // The screen offers 200 points worth 2.00 against a 344.00 total. Switching points on
        // lowers the amount to 344.00 − 2.00 = 342.00.
        confirm.findViewById(R.id.item_switch).performClick();
        assertEquals("￥342.00", ((TextView) confirm.findViewById(R.id.shopcart_amount)).getText().toString());
        confirm.findViewById(R.id.shopcart_op).performClick();
        // Submitting sends the order and then shows PayMethodDialog2. The lambda returns null
        // until the latest dialog is of that type.
        Dialog pay = Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayMethodDialog2 ? ShadowDialog.getLatestDialog() : null);
        String submit = Screens.sent(server, "/teas/api/order/submit");
        // The submit body holds the cart ids as one comma-joined string, address 31, and
        // use_integral "1" from the switch. It also holds a details object whose first key is
        // "11".
        assertTrue(submit, submit.contains("\"cars_id\":\"501,502\"") && submit.contains("\"address_id\":\"31\"") && submit.contains("\"use_integral\":\"1\""));
        assertTrue(submit, submit.contains("\"details\":{\"11\":{"));
        assertEquals("344.00", ((TextView) pay.findViewById(R.id.pay_money)).getText().toString());
        assertEquals("确认订单", ((TextView) pay.findViewById(R.id.pay_title)).getText().toString());
    }

    @Test
    public void couponPickerReturnsTheChosenCouponAndTheTotalIsRecomputed() throws Exception {
        openFromCart();
        confirm.findViewById(R.id.item_rl_coupon_order).performClick();
        // The coupon picker receives the cart ids as extra_shop_id_list and the order price
        // 344.00.
        Intent start = next(confirm);
        assertEquals("501,502", start.getStringExtra("extra_shop_id_list"));
        assertEquals("344.00", start.getStringExtra("extra_order_price"));
        ShopcartCouponActivity picker = Robolectric.buildActivity(ShopcartCouponActivity.class, start).setup().get();
        ViewPager pager = picker.findViewById(R.id.viewPager_shopcart_coupon);
        // The usable coupons are the pager adapter's first fragment, and its view is searched
        // directly.
        View usable = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        Screens.waitFor(() -> Screens.texts(usable).contains("满300减10"));
        assertTrue(Screens.sent(server, "/teas/api/user/coupon/list"), Screens.sent(server, "/teas/api/user/coupon/list").contains("\"cars_id\":\"501,502\""));
        ListView list = usable.findViewById(R.id.recycler_coupon_dialog);
        // Selecting the first row and confirming sets a result that carries coupon id 601.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        usable.findViewById(R.id.btn_sure_shopcart_coupon).performClick();
        ShadowActivity result = shadowOf(picker);
        assertEquals("601", result.getResultIntent().getStringExtra("couponId"));
        // Back on the confirm screen, coupon 601 takes 10.00 off, so 344.00 becomes 334.00. The
        // price reset request carries user_coupon_id 601.
        shadowOf(confirm).receiveResult(start, result.getResultCode(), result.getResultIntent());
        Screens.waitFor(() -> shown().contains("￥334.00"));
        assertTrue(shown(), shown().contains("优惠10.00元"));
        assertTrue(Screens.sent(server, "/teas/api/order/total_price_reset").contains("\"user_coupon_id\":\"601\""));
    }

    @Test
    public void withPointsOnEachCouponChangeSendsTheTotalLessPointsOnly() throws Exception {
        openFromCart();
        // With points on, every coupon round below must send total_price 342. That is the 344.00
        // total less the 2.00 of points, never a total already lowered by an earlier coupon.
        confirm.findViewById(R.id.item_switch).performClick();
        View pick = confirm.findViewById(R.id.item_rl_coupon_order);
        for (String coupon : new String[]{"601", "602", "", "603"}) {
            // Clearing the recorded requests makes the reset request found below belong to this
            // round alone.
            server.requests.clear();
            pick.performClick();
            shadowOf(confirm).receiveResult(next(confirm), Activity.RESULT_OK, new Intent().putExtra("couponId", coupon));
            // For the empty id the loop skips the request checks and moves to the next round.
            if (coupon.isEmpty()) continue;
            String sent = Screens.waitFor(() -> Screens.sent(server, "/teas/api/order/total_price_reset"));
            // The number may be followed by a comma or close the object, so both forms are
            // accepted while a longer number such as 3420 is not.
            assertTrue(coupon + " " + sent, sent.contains("\"total_price\":342,") || sent.contains("\"total_price\":342}"));
            // The next click waits until the latest dialog has closed.
            Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // The amount shown after the last coupon, 603.
        assertEquals("￥334.00", ((TextView) confirm.findViewById(R.id.shopcart_amount)).getText().toString());
    }

    @Test
    public void invoiceFormChecksTheCompanyFieldsAndReturnsTheInvoice() throws Exception {
        openFromCart();
        confirm.findViewById(R.id.item_confirm_order_invoice).performClick();
        Intent start = next(confirm);
        // The invoice screen is started with type "1".
        assertEquals("1", start.getStringExtra("type"));
        InvoiceManagerActivity form = Robolectric.buildActivity(InvoiceManagerActivity.class, start).setup().get();
        // Choosing the company title makes the company fields required. Confirming an empty form
        // only gives the fill-in toast.
        form.findViewById(R.id.invoice_title_company).performClick();
        View ok = form.findViewById(R.id.invoice_confirm);
        ok.performClick();
        assertEquals("请填写对应的信息", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.invoice_company_name)).setText("厦门茶业有限公司");
        ((EditText) form.findViewById(R.id.invoice_company_id)).setText("91350200MA0000000X");
        ((EditText) form.findViewById(R.id.invoice_company_phone)).setText("0592123");
        ok.performClick();
        // The seven-digit company phone is refused. The eleven-digit mobile number typed next
        // passes this check.
        assertEquals("公司电话号码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.invoice_company_phone)).setText("13800000000");
        ((EditText) form.findViewById(R.id.invoice_bank_id)).setText("6222");
        ok.performClick();
        // A four-digit bank number is refused. The nineteen-digit number typed next lets the form
        // finish with its result.
        assertEquals("请填写正确的银行卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.invoice_bank_id)).setText("6222020200112233445");
        ok.performClick();
        assertTrue(form.isFinishing());
        shadowOf(confirm).receiveResult(start, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // The returned invoice is shown on the confirm screen as a company plain invoice.
        assertTrue(shown(), shown().contains("普票（公司）"));
    }

    @Test
    public void helpSuccessShowsTheGroupAndOpensTheOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopcartHelpSuccessActivity.class).putExtra("extra_order_id", "9002");
        ShopcartHelpSuccessActivity help = Robolectric.buildActivity(ShopcartHelpSuccessActivity.class, intent).setup().get();
        // Opening with order 9002 sends the share request for that order. The test waits for the
        // remaining-helpers text to appear.
        Screens.waitFor(() -> Screens.texts(help.findViewById(android.R.id.content)).contains("还差3人换高端茶礼"));
        assertTrue(Screens.sent(server, "/teas/api/order/share").contains("\"order_id\":\"9002\""));
        help.findViewById(R.id.btn_invite_help).performClick();
        // Inviting helpers goes to sharing, which reports cancellation in this environment.
        assertEquals("分享已取消", Screens.waitFor(ShadowToast::getTextOfLatestToast));
        help.findViewById(R.id.tv_order_detail_help).performClick();
        Intent detail = next(help);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order detail screen gets the same order id the help screen was opened with.
        assertEquals("9002", detail.getStringExtra("extra_order_id"));
    }
}
