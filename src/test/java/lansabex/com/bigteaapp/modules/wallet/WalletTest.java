/*
 * Exercises the wallet screens under Robolectric against a stub API server: balance, recharge,
 * withdrawal, balance and bill records, bank cards and the add-card steps. setUp logs in and marks
 * the user as having a pay password, so withdrawal and card deletion go straight to the password
 * dialog. The helpers open activities from intents, click and wait for a toast, type into the pay
 * password dialog, and compare sent JSON bodies as parsed maps. serve restarts the server on a
 * temporary directory with one custom reply. Started screens are checked through their intents and
 * built by hand, and request counts show when a screen reloaded after a broadcast.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.setting.ChangePayPwdActivity;
import lansabex.com.bigteaapp.utils.UserPrefs;
import lansabex.com.bigteaapp.modules.setting.ForgetPayPwdActivity;
import lansabex.com.bigteaapp.utils.Md5Utils;
import lansabex.com.bigteaapp.widgets.PayPasswordDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * serve and some tests replace this server, so tearDown stops whichever one is current.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.loggedIn();
        prefs("1");
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    /**
     * Writes has_deal_pwd into the user preferences. setUp passes "1".
     */
    private void prefs(String hasDealPwd) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("has_deal_pwd", hasDealPwd).commit();
    }

    /**
     * Stops the running server, writes <path>.json into a fresh temp directory, and starts a new
     * server there. The file holds the data wrapped in a code 200 envelope with an empty msg. The
     * field is reassigned so tearDown stops the new server.
     */
    private void serve(String path, String data) throws Exception {
        server.stop();
        File dir = Files.createTempDirectory("wallet").toFile();
        File file = new File(dir, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"code\":200,\"msg\":\"\",\"data\":" + data + "}").getBytes("UTF-8"));
        server = Screens.startServer(dir);
    }

    private static void assertSent(String expected, String actual) {
        // Both sides are parsed into maps, so key order and spacing do not matter, but value types
        // do. Gson reads JSON numbers into a Map as Double, so "pay_type":1 does not equal
        // "pay_type":"1".
        assertEquals(new Gson().fromJson(expected, Map.class), new Gson().fromJson(actual, Map.class));
    }

    private long count(String request) {
        // Counts recorded requests that start with a method and path such as "POST
        // /teas/api/wallet/balance". A count of 2 after a broadcast means the first load plus one
        // reload.
        return server.requests.stream().filter(r -> r.startsWith(request)).count();
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void toast(String text) throws Exception {
        // showedToast looks at every toast shown since the last reset, not only the latest. A
        // message shown earlier therefore matches at once unless ShadowToast.reset was called.
        Screens.waitFor(() -> ShadowToast.showedToast(text));
    }

    /**
     * Used for validation paths where a toast is the only visible outcome of the click.
     */
    private static void click(Activity activity, int id, String text) throws Exception {
        Screens.allowClicks();
        activity.findViewById(id).performClick();
        toast(text);
    }

    private static void clickRow(RecyclerView list, int position) throws Exception {
        // Waits until a view holder exists at the position, then clicks its item view.
        Screens.waitFor(() -> {
            Screens.texts(list);
            return list.findViewHolderForAdapterPosition(position);
        }).itemView.performClick();
    }

    /**
     * Only types the password into the dialog. The callers then wait for the success toast or for
     * the screen to finish, with no confirm click in between.
     */
    private static void password(String pwd) throws Exception {
        PayPasswordDialog dialog = (PayPasswordDialog) Screens.waitFor(ShadowDialog::getLatestDialog);
        ((TextView) dialog.findViewById(R.id.passwordInputView)).setText(pwd);
    }

    /**
     * Opens the wallet and waits for the 1500.00 balance. The withdrawal tests check the fill-all
     * amount and the balance limit against this figure.
     */
    private MyWalletActivity wallet() throws Exception {
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent());
        Screens.waitFor(() -> "1500.00".equals(text(wallet, R.id.tv_all_balance)));
        return wallet;
    }

    private WithDrawActivity withdraw(MyWalletActivity wallet) throws Exception {
        wallet.findViewById(R.id.tv_with_draw).performClick();
        // The withdrawal screen must receive the shown balance as extra_money, and it is built
        // from that intent.
        Intent intent = Screens.next(wallet);
        assertEquals("1500.00", intent.getStringExtra("extra_money"));
        return open(WithDrawActivity.class, intent);
    }

    @Test
    public void meOpensTheWalletWhichShowsTheBalanceAndOpensItsScreens() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.bottomBarItem_me_main).performClick();
        // The me tab is only used once its text has loaded.
        Screens.waitFor(() -> Screens.texts(main.getWindow().getDecorView()).contains("茶友"));
        View entry = main.findViewById(R.id.ll_wallet_me);
        // As the asserted class names show, ll_accout_me opens BalanceDetailActivity and
        // ll_getCoupon_me opens AccountDetailActivity.
        main.findViewById(R.id.ll_accout_me).performClick();
        assertEquals(BalanceDetailActivity.class.getName(), Screens.next(main).getComponent().getClassName());
        main.findViewById(R.id.ll_getCoupon_me).performClick();
        assertEquals(AccountDetailActivity.class.getName(), Screens.next(main).getComponent().getClassName());
        entry.performClick();
        // The wallet entry, looked up before the other clicks, opens MyWalletActivity. Its three
        // buttons below each start their own screen.
        MyWalletActivity wallet = Screens.openNext(main);
        Screens.waitFor(() -> "1500.00".equals(text(wallet, R.id.tv_all_balance)));
        wallet.findViewById(R.id.tv_my_bank).performClick();
        assertEquals(MyBankActivity.class.getName(), Screens.next(wallet).getComponent().getClassName());
        wallet.findViewById(R.id.tv_recharge).performClick();
        assertEquals(RechargeActivity.class.getName(), Screens.next(wallet).getComponent().getClassName());
        wallet.findViewById(R.id.tv_balance_detail).performClick();
        assertEquals(BalanceDetailActivity.class.getName(), Screens.next(wallet).getComponent().getClassName());
    }

    @Test
    public void withdrawAsksForAPayPasswordFirstWhereTheUserHasNone() throws Exception {
        server.stop();
        String center = new String(Files.readAllBytes(new File("stubs/apiserver/data/teas/api/user/center.json").toPath()), "UTF-8");
        // Restarts the server with the user center reply edited so has_dealpwd is "0". This
        // overrides the "1" that setUp stored.
        server = Screens.startServer(Screens.dataWith("teas/api/user/center.json", center.replace("\"has_dealpwd\":\"1\"", "\"has_dealpwd\":\"0\"")));
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.bottomBarItem_me_main).performClick();
        // Clicking the wallet before the me tab has stored "0" would still find the "1" from
        // setUp.
        Screens.waitFor(() -> "0".equals(UserPrefs.getHasDealPwd(main)));
        main.findViewById(R.id.ll_wallet_me).performClick();
        MyWalletActivity wallet = Screens.openNext(main);
        wallet.findViewById(R.id.tv_with_draw).performClick();
        // With no pay password, withdrawing opens ChangePayPwdActivity and asks for a password
        // instead of opening the withdrawal screen.
        assertEquals(ChangePayPwdActivity.class.getName(), Screens.next(wallet).getComponent().getClassName());
        assertEquals("请设置交易密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeSendsTheAmountAndPayTypeAndAnUnpaidAlipayKeepsTheScreen() throws Exception {
        MyWalletActivity wallet = wallet();
        RechargeActivity recharge = open(RechargeActivity.class, new Intent());
        // An empty amount only toasts, and no recharge request is sent.
        click(recharge, R.id.bt_recharge, "请输入充值金额");
        assertNull(Screens.sent(server, "/teas/api/wallet/recharge"));
        ((EditText) recharge.findViewById(R.id.et_money)).setText("50");
        // With the default pay_type 1 the request for 50 is sent, and the screen then reports that
        // WeChat is not installed.
        click(recharge, R.id.bt_recharge, "您没有安装微信请安装微信");
        assertSent("{\"amount\":\"50\",\"pay_type\":1}", Screens.sent(server, "/teas/api/wallet/recharge"));
        // Selecting Alipay sends pay_type 2. The failed payment toasts and leaves the screen open.
        recharge.findViewById(R.id.rb_alipay).performClick();
        click(recharge, R.id.bt_recharge, "支付失败");
        assertSent("{\"amount\":\"50\",\"pay_type\":2}", Screens.sent(server, "/teas/api/wallet/recharge"));
        assertFalse(recharge.isFinishing());

        // The wxpay broadcast makes the screen reload the balance and then finish. That reload is
        // the second balance request, after the one wallet() caused.
        recharge.sendBroadcast(new Intent("com.dachasi.app.wxpay"));
        Screens.waitFor(() -> count("POST /teas/api/wallet/balance") == 2);
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void withdrawSendsTheShownCardAndAmountWithThePayPassword() throws Exception {
        MyWalletActivity wallet = wallet();
        WithDrawActivity draw = withdraw(wallet);
        assertEquals("可提现金额￥1500.00", text(draw, R.id.tv_usable_money));
        assertTrue(Screens.waitFor(() -> Screens.texts(draw.findViewById(R.id.view_pager)).contains("尾号1234的借记卡")));
        // Moving the pager right selects the second card, whose card_id 12 is what the withdrawal
        // sends.
        draw.findViewById(R.id.main_to_right).performClick();
        draw.findViewById(R.id.tv_all_money).performClick();
        // The all-money button fills in the whole 1500.00 only after the main looper has run.
        ShadowLooper.idleMainLooper();
        assertEquals("1500.00", text(draw, R.id.et_input_money));
        ((EditText) draw.findViewById(R.id.et_input_money)).setText("300");
        // 300 lies inside the 200 to 10000 range and within the 1500.00 balance, so the password
        // dialog opens.
        draw.findViewById(R.id.bt_with_draw).performClick();
        password("123456");
        toast("提现申请已提交");
        // The password is sent as its MD5 hash, card_id as a number and the amount as a string.
        assertSent("{\"deal_passwd\":\"" + Md5Utils.md5("123456") + "\",\"card_id\":12,\"amount\":\"300\"}", Screens.sent(server, "/teas/api/wallet/card/draw"));
        // The screen finishes after a delay, so the main looper is advanced one second before the
        // check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(draw.isFinishing());
        Screens.waitFor(() -> count("POST /teas/api/wallet/balance") == 2);
    }

    @Test
    public void withdrawAfterTheCardsReloadSendsTheFirstCardThatIsShown() throws Exception {
        WithDrawActivity draw = withdraw(wallet());
        ViewPager pager = draw.findViewById(R.id.view_pager);
        Screens.waitFor(() -> Screens.texts(pager).contains("尾号1234的借记卡"));
        draw.findViewById(R.id.main_to_right).performClick();
        assertEquals(1, pager.getCurrentItem());
        // A card-added broadcast reloads the card list, which is the second list request, and the
        // pager goes back to the first card. The withdrawal therefore sends card 11, although the
        // second card was chosen before.
        draw.sendBroadcast(new Intent("com.dachasi.app.add.bank"));
        Screens.waitFor(() -> count("POST /teas/api/wallet/card/list") == 2 && pager.getCurrentItem() == 0);
        ((EditText) draw.findViewById(R.id.et_input_money)).setText("300");
        draw.findViewById(R.id.bt_with_draw).performClick();
        password("123456");
        toast("提现申请已提交");
        assertSent("{\"deal_passwd\":\"" + Md5Utils.md5("123456") + "\",\"card_id\":11,\"amount\":\"300\"}", Screens.sent(server, "/teas/api/wallet/card/draw"));
    }

    @Test
    public void withdrawAmountMustBeBetween200And10000AndWithinTheBalance() throws Exception {
        WithDrawActivity draw = withdraw(wallet());
        EditText amount = draw.findViewById(R.id.et_input_money);
        // Each amount breaks one rule. The first is empty, 199.99 is under the 200 minimum, and
        // 10000.01 is over the 10000 maximum. 1500.01 is inside both bounds but one cent above the
        // 1500.00 balance.
        String[][] cases = {{"", "请输入提现金额"}, {"199.99", "最低提现金额不能小于200"},
                {"10000.01", "最大提现金额不能大于10000"}, {"1500.01", "提现金额超限"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            click(draw, R.id.bt_with_draw, c[1]);
        }
        // None of the refused amounts reached the password dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayPasswordDialog);
    }

    @Test
    public void balanceRecordsListTheRecordsAndOpenAWithdrawalDetail() throws Exception {
        BalanceDetailActivity records = open(BalanceDetailActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.recycler_balance_detail);
        String shown = Screens.waitFor(() -> Screens.texts(list).contains("提现") ? Screens.texts(list) : null);
        // Each row shows amount, time and type on separate lines. Income carries a plus sign and
        // the withdrawal a minus sign.
        assertTrue(shown, shown.contains("+100.00\n2026-12-01 10:00\n充值") && shown.contains("-300.00"));
        assertSent("{\"page_index\":\"1\",\"page_size\":\"10\"}", Screens.sent(server, "/teas/api/wallet/records"));
        // Row 1 is the withdrawal. Its detail screen gets extra_detail_type "2", loads record r2,
        // and shows the refused review, the failed state and the masked card.
        clickRow(list, 1);
        AccountItemActivity item = Screens.openNext(records);
        assertEquals("2", item.getIntent().getStringExtra("extra_detail_type"));
        String detail = Screens.waitFor(() -> Screens.texts(item.getWindow().getDecorView()).contains("审核拒绝") ? Screens.texts(item.getWindow().getDecorView()) : null);
        assertTrue(detail, detail.contains("-300.00") && detail.contains("提现失败") && detail.contains("招商银行(1234)"));
        assertSent("{\"record_id\":\"r2\"}", Screens.sent(server, "/teas/api/wallet/record/detail"));
    }

    @Test
    public void aCancelledOrderRecordShowsTheAmountReturned() throws Exception {
        // Serves a single record of type "04". The list must label it as a cancelled order and
        // show its amount with a plus sign.
        serve("teas/api/wallet/records", "{\"records\":[{\"record_id\":\"r3\",\"amount\":\"25.00\",\"type\":\"04\",\"record_date\":\"2026-12-03 09:00\"}]}");
        RecyclerView list = open(BalanceDetailActivity.class, new Intent()).findViewById(R.id.recycler_balance_detail);
        String shown = Screens.waitFor(() -> Screens.texts(list).contains("订单取消") ? Screens.texts(list) : null);
        assertTrue(shown, shown.contains("+25.00"));
    }

    @Test
    public void billsFilterByTypeAndOpenABillDetail() throws Exception {
        // Built through a controller so MainActivity can be paused once it has started the bills
        // screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.bottomBarItem_me_main).performClick();
        Screens.waitFor(() -> Screens.texts(main.getWindow().getDecorView()).contains("茶友"));
        main.findViewById(R.id.ll_getCoupon_me).performClick();
        controller.pause();
        AccountDetailActivity bills = Screens.openNext(main);
        RecyclerView list = bills.findViewById(R.id.recycler_account_detail);
        String shown = Screens.waitFor(() -> Screens.texts(list).contains("余额支付") ? Screens.texts(bills.getWindow().getDecorView()) : null);
        assertTrue(shown, shown.contains("-59.00"));
        // The header totals show expense and income separately.
        assertEquals("￥59.00", text(bills, R.id.tv_all_expend));
        assertEquals("￥100.00", text(bills, R.id.tv_all_income));
        // Tapping the expense total reloads the bills with type 1. At least two bill requests are
        // then recorded: the first load and this one.
        bills.findViewById(R.id.ll_all_expend).performClick();
        Screens.waitFor(() -> count("POST /teas/api/user/bill/bills") >= 2);
        assertSent("{\"page_index\":\"1\",\"page_size\":\"10\",\"type\":1}", Screens.sent(server, "/teas/api/user/bill/bills"));
        clickRow(list, 0);
        AccountItemActivity item = Screens.openNext(bills);
        String detail = Screens.waitFor(() -> Screens.texts(item.getWindow().getDecorView()).contains("支付宝") ? Screens.texts(item.getWindow().getDecorView()) : null);
        // The detail for bill b1 shows its amount, state and order number.
        assertTrue(detail, detail.contains("-59.00") && detail.contains("交易成功") && detail.contains("F100"));
        assertSent("{\"record_id\":\"b1\"}", Screens.sent(server, "/teas/api/user/bill/detail"));
    }

    @Test
    public void myBankListsTheCardsAndReloadsWhenACardIsAdded() throws Exception {
        MyBankActivity bank = open(MyBankActivity.class, new Intent());
        RecyclerView list = bank.findViewById(R.id.recycler_my_bank);
        String shown = Screens.waitFor(() -> Screens.texts(list).contains("中国农业银行") ? Screens.texts(list) : null);
        assertTrue(shown, shown.contains("招商银行\n**** **** **** 1234\n借记卡"));
        bank.findViewById(R.id.ll_add_bank).performClick();
        assertEquals(AddBankCardActivity.class.getName(), Screens.next(bank).getComponent().getClassName());
        bank.sendBroadcast(new Intent("com.dachasi.app.add.bank"));
        // The card list on this screen is a GET under /app/api, and the card-added broadcast must
        // send it a second time.
        Screens.waitFor(() -> count("GET /app/api/wallet/card/list") == 2);
    }

    @Test
    public void cardDetailDeletesTheCardWithThePayPasswordOrAfterAReset() throws Exception {
        MyBankActivity bank = open(MyBankActivity.class, new Intent());
        clickRow(bank.findViewById(R.id.recycler_my_bank), 0);
        BankDetailActivity detail = Screens.openNext(bank);
        String shown = Screens.texts(detail.getWindow().getDecorView());
        // The card detail shows the full card number and both limits.
        assertTrue(shown, shown.contains("招商银行\n6225880012341234\n借记卡") && shown.contains("￥50000") && shown.contains("￥200"));
        detail.findViewById(R.id.tv_delete_card).performClick();
        password("123456");
        toast("删除成功");
        // Here card_id is sent as a string, next to the hashed password, and the screen finishes
        // and reloads the card list.
        assertSent("{\"card_id\":\"11\",\"deal_passwd\":\"" + Md5Utils.md5("123456") + "\"}", Screens.sent(server, "/teas/api/wallet/card/del"));
        assertTrue(detail.isFinishing());
        Screens.waitFor(() -> count("GET /app/api/wallet/card/list") == 2);

        // A second detail screen, built from the same intent, covers the forgotten-password path.
        // The dialog's link starts ForgetPayPwdActivity for a result with flag "pay".
        BankDetailActivity again = open(BankDetailActivity.class, detail.getIntent());
        again.findViewById(R.id.tv_delete_card).performClick();
        Screens.waitFor(ShadowDialog::getLatestDialog).findViewById(R.id._forget_pwd).performClick();
        Intent forget = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(ForgetPayPwdActivity.class.getName(), forget.getComponent().getClassName());
        assertEquals("pay", forget.getStringExtra("extra_flag"));
        // The pwd returned by that screen is sent as deal_passwd unchanged, without hashing, and
        // the detail screen then finishes.
        shadowOf(again).receiveResult(forget, Activity.RESULT_OK, new Intent().putExtra("pwd", "new-md5"));
        Screens.waitFor(again::isFinishing);
        assertTrue(Screens.sent(server, "/teas/api/wallet/card/del").contains("\"deal_passwd\":\"new-md5\""));
    }

    @Test
    public void addCardLooksTheCardUpAndGoesOnWithItsDetails() throws Exception {
        AddBankCardActivity add = open(AddBankCardActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.et_card_man)).setText("张三");
        ((EditText) add.findViewById(R.id.et_card_num)).setText("6225880012341234");
        // Next looks the card number up on the server before moving on.
        add.findViewById(R.id.bt_next).performClick();
        Intent mobile = Screens.next(add);
        assertEquals(BankMobileActivity.class.getName(), mobile.getComponent().getClassName());
        // The looked-up bank name and card type, with the typed holder and number, are passed on
        // to BankMobileActivity.
        assertEquals("招商银行|借记卡|张三|6225880012341234", mobile.getStringExtra("extra_card_name") + "|" + mobile.getStringExtra("extra_card_type")
                + "|" + mobile.getStringExtra("extra_card_use") + "|" + mobile.getStringExtra("extra_card_num"));
        assertSent("{\"bank_card\":\"6225880012341234\"}", Screens.sent(server, "/teas/api/wallet/card/sel"));
    }

    @Test
    public void addCardChecksNameNumberLengthAndCardType() throws Exception {
        AddBankCardActivity add = open(AddBankCardActivity.class, new Intent());
        EditText name = add.findViewById(R.id.et_card_man);
        EditText num = add.findViewById(R.id.et_card_num);
        // Errors come in order: holder name first, then card number.
        click(add, R.id.bt_next, "请输入持卡人姓名");
        name.setText("张三");
        click(add, R.id.bt_next, "请输入银行卡号");
        num.setText("12345678901234");
        // A 14-digit and then a 22-digit number are both refused, and no lookup request is sent
        // for either.
        click(add, R.id.bt_next, "请输入正确的银行卡号");
        num.setText("1234567890123456789012");
        // The same message is expected again, and without this reset showedToast would match the
        // earlier toast at once.
        ShadowToast.reset();
        click(add, R.id.bt_next, "请输入正确的银行卡号");
        assertNull(Screens.sent(server, "/teas/api/wallet/card/sel"));
        // Restarts the server so the lookup answers with a credit card type. A 15-digit number
        // then passes the number check, but that card type is refused and no screen starts.
        serve("teas/api/wallet/card/sel", "{\"bank_name\":\"招商银行\",\"card_type\":\"信用卡\"}");
        num.setText("123456789012345");
        click(add, R.id.bt_next, "暂不支持添加该卡种,换一张卡试试哦");
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void reservedMobileMustBeAMobileNumberAndIsPassedOn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankMobileActivity.class).putExtra("extra_card_name", "招商银行")
                .putExtra("extra_card_type", "借记卡").putExtra("extra_card_use", "张三").putExtra("extra_card_num", "6225880012341234");
        BankMobileActivity mobile = open(BankMobileActivity.class, intent);
        assertEquals("招商银行", text(mobile, R.id.tv_card_name));
        // An empty field and then the five-digit number are refused. An eleven-digit mobile number
        // moves on to verification with the holder and card number.
        click(mobile, R.id.bt_next, "请输入银行预留手机号");
        EditText field = mobile.findViewById(R.id.et_mobile);
        field.setText("12345");
        click(mobile, R.id.bt_next, "请输入正确的手机号");
        field.setText("13800001111");
        mobile.findViewById(R.id.bt_next).performClick();
        Intent verify = Screens.next(mobile);
        assertEquals(VertifyMobileActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("13800001111|张三|6225880012341234", verify.getStringExtra("extra_mobile") + "|"
                + verify.getStringExtra("extra_card_use") + "|" + verify.getStringExtra("extra_card_num"));
    }

    @Test
    public void verifyMobileSendsTheCodeAndBindsTheCard() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VertifyMobileActivity.class).putExtra("extra_mobile", "13800001111")
                .putExtra("extra_card_name", "招商银行").putExtra("extra_card_type", "借记卡").putExtra("extra_card_use", "张三")
                .putExtra("extra_card_num", "6225880012341234");
        VertifyMobileActivity verify = open(VertifyMobileActivity.class, intent);
        // The tip shows the mobile number with its middle four digits masked.
        assertTrue(text(verify, R.id.tv_tip_text).contains("138****1111"));
        // Getting a code sends the mobile number with type "4".
        click(verify, R.id.tv_get_code, "ok");
        assertSent("{\"mobile\":\"13800001111\",\"type\":\"4\"}", Screens.sent(server, "/teas/api/sms/send"));
        // After two seconds of main-looper time, the button shows its countdown.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(text(verify, R.id.tv_get_code).startsWith("获取验证码(5"));
        ((EditText) verify.findViewById(R.id.et_code_vertify)).setText("1234");
        // Next sends the card number, holder, mobile number and typed code to bind the card, then
        // opens the success screen with the bank name and card type.
        verify.findViewById(R.id.bt_next_vertify).performClick();
        Intent success = Screens.next(verify);
        assertEquals(VertifySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("招商银行借记卡", success.getStringExtra("extra_card_name") + success.getStringExtra("extra_card_type"));
        assertSent("{\"bank_card\":\"6225880012341234\",\"owner_name\":\"张三\",\"mobile\":\"13800001111\",\"verify_code\":\"1234\"}", Screens.sent(server, "/teas/api/wallet/card/add"));
    }

    @Test
    public void cardBoundClosesTheAddCardScreensAndReloadsTheCards() throws Exception {
        MyBankActivity bank = open(MyBankActivity.class, new Intent());
        // The three add-card steps are opened before the success screen so the test can check that
        // its finish button closes each of them.
        List<Activity> steps = java.util.Arrays.asList(open(AddBankCardActivity.class, new Intent()),
                open(BankMobileActivity.class, new Intent()), open(VertifyMobileActivity.class, new Intent()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VertifySuccessActivity.class)
                .putExtra("extra_card_name", "招商银行").putExtra("extra_card_type", "借记卡");
        VertifySuccessActivity success = open(VertifySuccessActivity.class, intent);
        assertEquals("您已添加招商银行借记卡", text(success, R.id.tv_card_name_vertify));
        // Finishing sends a second card list GET and closes the success screen and every step,
        // while MyBankActivity stays open.
        success.findViewById(R.id.tv_finish_vertify).performClick();
        Screens.waitFor(() -> count("GET /app/api/wallet/card/list") == 2);
        assertTrue(success.isFinishing());
        for (Activity step : steps) assertTrue(step.getClass().getSimpleName(), step.isFinishing());
        assertFalse(bank.isFinishing());
    }
}
