/*
 * Robolectric tests for paying an order. Each test opens the order confirm screen from the
 * confirm.json fixture, clicks submit, and waits for a new PayMethodDialog2. It then pays by
 * balance, WeChat or Alipay and checks the toast, the requests the ApiServer recorded, and the
 * screens started from the confirm activity. submit must run first, because resubmit, next and
 * payByBalance all work on the confirm field it sets. One test swaps in a server over a temporary
 * directory so it can rewrite the submit response between attempts.
 */
package lansabex.com.bigteaapp.widgets;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.discountgroupbuy.DiscountGroupResultActivity;
import lansabex.com.bigteaapp.modules.discountgroupbuy.PaySuccessActivity;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.setting.ChangePayPwdActivity;
import lansabex.com.bigteaapp.modules.shopcart.OrderSubmitPreActivity;
import lansabex.com.bigteaapp.modules.shopcart.ShopcartHelpSuccessActivity;
import lansabex.com.bigteaapp.modules.shopcart.bean.CheckoutInfo;
import lansabex.com.bigteaapp.utils.Md5Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Replaced in the pay-stops test by a server over a temp directory; tearDown stops whichever
     * server is current.
     */
    private ApiServer server;
    /**
     * Set by submit. resubmit clicks this same activity again, and next reads the screens it
     * starts.
     */
    private OrderSubmitPreActivity confirm;

    /** Alipay answering paid: set by the tests only. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            // The order string is ignored and status 9000 is always returned. Only the test whose
            // @Config lists this shadow gets it; the unpaid Alipay test runs the library's PayTask
            // and expects "支付失败".
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.loggedIn();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    /** Opens order confirm as its starter does for this order kind ("" cart, "yes" group buy, "discount_spell") and submits. */
    private Dialog submit(String kind) throws Exception {
        // Read relative to the working directory; its data goes to the screen as the "data" extra,
        // the same way the screen's own starter passes it.
        ApiResponse<CheckoutInfo> checkout = new Gson().fromJson(new FileReader("stubs/apiserver/data/api/order/confirm.json"),
                new TypeToken<ApiResponse<CheckoutInfo>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSubmitPreActivity.class).putExtra("data", checkout.data);
        // An empty kind makes this a cart order for cart ids "501,502". Any other kind adds the
        // group-buy extras instead, and the record id "77" from those extras is what the
        // addGroupbuy request must carry as gbrId.
        if (kind.isEmpty()) intent.putExtra("carids", "501,502");
        else intent.putExtra("extra_groupbuy_order", kind).putExtra("extra_groupbuy_id", "21").putExtra("extra_groupbuy_sku_id", "5")
                .putExtra("extra_groupbuy_help", 1).putExtra("extra_record_id", "77").putExtra("extra_goods_num", "1");
        confirm = Robolectric.buildActivity(OrderSubmitPreActivity.class, intent).setup().get();
        Screens.texts(confirm.findViewById(android.R.id.content));
        return resubmit();
    }

    private Dialog resubmit() throws Exception {
        // Only a dialog other than the one already showing is accepted. Otherwise a second
        // submission would return the previous dialog at once, before the new response arrives.
        Dialog before = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.shopcart_op).performClick();
        return Screens.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof PayMethodDialog2 && latest != before ? latest : null;
        });
    }

    private Dialog payByBalance(Dialog pay) {
        // No method is chosen before commit, and the tests rely on that meaning balance pay. The
        // latest dialog returned here is the password dialog that callers type into.
        pay.findViewById(R.id.pay_commit).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private Intent next() throws Exception {
        return Screens.waitFor(() -> shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void balancePayWithThePayPasswordPaysAndGoesBackToTheCartTab() throws Exception {
        Dialog pay = submit("");
        Dialog password = payByBalance(pay);
        ((EditText) password.findViewById(R.id.passwordInputView)).setText("123456");
        Screens.waitFor(() -> !pay.isShowing());
        String balPay = Screens.sent(server, "/teas/api/order/balPay");
        // The balPay request carries the flow_id from the submit response and the MD5 of the
        // password, not the password itself.
        assertTrue(balPay, balPay.contains("\"flow_id\":\"F9001\"") && balPay.contains("\"deal_passwd\":\"" + Md5Utils.md5("123456") + "\""));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Tab 2 is the cart tab the test name refers to.
        assertEquals(2, main.getIntExtra("tab", -1));
    }

    @Test
    public void payStopsOnAFrozenAccountAShortBalanceNoPayPasswordAWrongOneOrAFreeOrderForWeChat() throws Exception {
        // Stops the shared server so this test can serve its own submit.json and balPay.json, and
        // rewrite them between attempts.
        server.stop();
        File data = Files.createTempDirectory("pay").toFile();
        server = Screens.startServer(data);
        File order = new File(data, "teas/api/order");
        order.mkdirs();
        // The format arguments are total, balance, is_frozen and has_dealpwd. The steps below
        // change one at a time: frozen "1", then balance 100.00 against a total of 344.00, then no
        // pay password, then a total of 0.00, then a balPay error.
        String paid = "{\"code\":200,\"msg\":\"\",\"data\":{\"order_id\":\"9001\",\"flow_id\":\"F9001\",\"total\":\"%s\",\"balance\":\"%s\",\"is_frozen\":\"%s\",\"has_dealpwd\":\"%s\"}}";
        Files.write(new File(order, "submit.json").toPath(), String.format(paid, "344.00", "500.00", "1", "1").getBytes(StandardCharsets.UTF_8));
        payByBalance(submit(""));
        assertEquals("您的账户已冻结，请先解冻", ShadowToast.getTextOfLatestToast());
        Files.write(new File(order, "submit.json").toPath(), String.format(paid, "344.00", "100.00", "0", "1").getBytes(StandardCharsets.UTF_8));
        // The same confirm screen submits again and picks up the rewritten response.
        payByBalance(resubmit());
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        Files.write(new File(order, "submit.json").toPath(), String.format(paid, "344.00", "500.00", "0", "0").getBytes(StandardCharsets.UTF_8));
        payByBalance(resubmit());
        // Without a pay password, the app opens the password setup screen with extra_flag "pay"
        // rather than asking for one.
        Intent set = next();
        assertEquals(ChangePayPwdActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("pay", set.getStringExtra("extra_flag"));
        Files.write(new File(order, "submit.json").toPath(), String.format(paid, "0.00", "500.00", "0", "1").getBytes(StandardCharsets.UTF_8));
        // With a total of 0.00, WeChat pay is refused with a toast even though WeChat is chosen.
        Dialog free = resubmit();
        free.findViewById(R.id.pay_wx_rl).performClick();
        free.findViewById(R.id.pay_commit).performClick();
        assertEquals("此订单不支持微信支付", ShadowToast.getTextOfLatestToast());
        Files.write(new File(order, "submit.json").toPath(), String.format(paid, "344.00", "500.00", "0", "1").getBytes(StandardCharsets.UTF_8));
        // Code 201 makes the app show the server's msg as the toast.
        Files.write(new File(order, "balPay.json").toPath(), "{\"code\":201,\"msg\":\"支付密码错误\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        Dialog pay = resubmit();
        EditText input = payByBalance(pay).findViewById(R.id.passwordInputView);
        input.setText("654321");
        // A cleared input is the sign that the failed response was handled; the pay dialog must
        // then still be open so the user can retry.
        Screens.waitFor(() -> input.getText().length() == 0);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isShowing());
    }

    @Test
    public void weChatPayIsRefusedWithoutWeChat() throws Exception {
        Dialog pay = submit("");
        pay.findViewById(R.id.pay_wx_rl).performClick();
        pay.findViewById(R.id.pay_commit).performClick();
        assertEquals("您没有安装微信请安装微信", ShadowToast.getTextOfLatestToast());
        // A refused WeChat pay closes the dialog and starts no screen.
        assertFalse(pay.isShowing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void unpaidAlipayShowsTheFailureAndGoesBackToTheCartTab() throws Exception {
        Dialog pay = submit("");
        pay.findViewById(R.id.pay_ali_rl).performClick();
        pay.findViewById(R.id.pay_commit).performClick();
        Screens.waitFor(() -> !pay.isShowing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, next().getIntExtra("tab", -1));
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void paidAlipayForAGroupBuyReachesOrderConfirmWhichOpensHelpSuccess() throws Exception {
        Dialog pay = submit("yes");
        // The group-buy order is sent to addGroupbuy during submit, before any payment is made.
        assertTrue(Screens.sent(server, "/teas/api/order/addGroupbuy").contains("\"gbrId\":\"77\""));
        pay.findViewById(R.id.pay_ali_rl).performClick();
        pay.findViewById(R.id.pay_commit).performClick();
        // Two screens follow a paid group buy: help success first, then main on tab 0.
        Intent help = next();
        assertEquals(0, next().getIntExtra("tab", -1));
        assertEquals(ShopcartHelpSuccessActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("9002", help.getStringExtra("extra_order_id"));
    }

    @Test
    public void paidSpellGroupOrderShowsPaySuccessWhichOpensTheGroupResult() throws Exception {
        Dialog pay = submit("discount_spell");
        // The spell-group order shows 256.00 to pay in the dialog.
        assertEquals("256.00", ((TextView) pay.findViewById(R.id.pay_money)).getText().toString());
        ((EditText) payByBalance(pay).findViewById(R.id.passwordInputView)).setText("123456");
        Intent success = next();
        assertEquals(0, next().getIntExtra("tab", -1));
        assertEquals("9003", success.getStringExtra("extra_order_id"));
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        // The success screen repeats the paid amount with a "￥" prefix.
        assertEquals("￥256.00", ((TextView) screen.findViewById(R.id.tv_money_pay_discount)).getText().toString());
        screen.findViewById(R.id.btn_pay_finish).performClick();
        // Finishing from the success screen opens the group result for the same order id, 9003.
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(DiscountGroupResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("9003", result.getStringExtra("extra_order_id"));
    }
}
