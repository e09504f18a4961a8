/*
 * Drives the agency screens under Robolectric against a local stub API server: routing from the me
 * tab, applying, paying the package fee, the agency hub, earnings, orders, and the sample-tea cart
 * and order submit. Before each test, setUp starts the server and a logged-in user. A test that
 * needs a different reply calls serve, which overwrites one endpoint file in a private copy of the
 * stub data and restarts the server on it. Screens are opened directly or from the intent the last
 * screen started, driven with click and type, and checked by waiting for toasts, dialogs and
 * texts, while sent pulls out and decrypts the newest POST body for a path.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.order.LogisticsInfoActivity;
import lansabex.com.bigteaapp.modules.setting.AddressManageActivity;
import lansabex.com.bigteaapp.modules.setting.model.ItemContainer;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.Md5Utils;
import lansabex.com.bigteaapp.widgets.PayPasswordDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {

    /**
     * Replaced by serve on every restart, so helpers must read this field each time rather than
     * keep an earlier reference.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Screens.startServer() serves the default stub data; serve later switches to
        // Screens.startServer(data) on a copied folder.
        server = Screens.startServer();
        Screens.loggedIn();
        // Written into the same "user" preferences file that the routing test edits for is_agency
        // and agency_status, before any screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("has_deal_pwd", "1").commit();
    }

    @After
    public void tearDown() {
        // Screens.stop is given the current field, so it stops whichever server serve last
        // started.
        Screens.stop(server);
    }

    /**
     * Private copy of the stub data for one test; JUnit 4 builds a new test instance per test, so
     * each test starts with a fresh copy and its overrides pile up across serve calls.
     */
    private File data;

    /**
     * Replaces the reply for one endpoint, for example path "teas/api/agency/reapply" writes
     * data/teas/api/agency/reapply.json, then serves the whole folder again.
     */
    private void serve(String path, String json) throws Exception {
        // Stopped first so the restarted server reads the rewritten file.
        server.stop();
        // Copies only on the first call of a test; later calls keep earlier overrides in place.
        if (data == null) {
            data = Files.createTempDirectory("agent").toFile();
            Path from = Paths.get("stubs/apiserver/data");
            // Files.walk lists each directory before its contents, so copying a directory creates
            // it empty before its files are copied in.
            try (Stream<Path> all = Files.walk(from)) {
                for (Path p : (Iterable<Path>) all::iterator) {
                    // The root itself is skipped because its relative path is empty and would
                    // resolve to the temp folder, which already exists.
                    if (!p.equals(from)) Files.copy(p, data.toPath().resolve(from.relativize(p).toString()));
                }
            }
        }
        File file = new File(data, path + ".json");
        // Makes the folders of a new endpoint path that the stub data does not yet contain.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        server = Screens.startServer(data);
    }

    /**
     * Returns the decrypted body of the newest POST whose request line starts with "POST " + path
     * + " ", waiting until one arrives.
     */
    private String sent(String path) throws Exception {
        String r = Screens.waitFor(() -> {
            // Scans from the end so the latest request wins when the same endpoint was posted more
            // than once.
            for (int i = server.requests.size() - 1; i >= 0; i--) {
                if (server.requests.get(i).startsWith("POST " + path + " ")) return server.requests.get(i);
            }
            return null;
        });
        // Clears the whole log, so the next sent for the same path waits for a fresh request
        // instead of matching this one.
        server.requests.clear();
        // "params=" is 7 characters, so the encoded value starts at at + 7; without that field an
        // empty string is returned.
        int at = r.indexOf("params=");
        return at < 0 ? "" : AesUtils.decrypt(URLDecoder.decode(r.substring(at + 7), "UTF-8"));
    }

    /**
     * setup() runs the create, start and resume steps, so views and the first load requests exist
     * on return.
     */
    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Compares against the latest toast only, so an earlier toast with the same text already
     * satisfies the wait.
     */
    private static void toast(String text) throws Exception {
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(View view) {
        // Runs queued main-thread work, such as delivered server replies, so the click meets the
        // screen's current state.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Parsing is lenient, so the expected bodies may use single quotes and unquoted keys;
     * JsonElement equality then ignores key order but tells "1" from 1.
     */
    private static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until the latest dialog is of the given type and is showing, then returns it cast to
     * that type.
     */
    private static <D extends Dialog> D dialog(Class<D> type) throws Exception {
        return Screens.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()
                ? type.cast(ShadowDialog.getLatestDialog()) : null);
    }

    /**
     * findViewHolderForAdapterPosition gives null until the row is laid out, so the wait keeps
     * polling, walking the list's texts on each pass, until the holder exists.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        return Screens.waitFor(() -> {
            Screens.texts(list);
            return list.findViewHolderForAdapterPosition(position);
        }).itemView;
    }

    @Test
    public void theMeTabOpensTheAgentPageThatFitsTheUsersAgencyState() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the balance text means the me tab has loaded before the agency entry is
        // tapped.
        click(main.findViewById(R.id.bottomBarItem_me_main));
        Screens.waitFor(() -> Screens.texts(main.findViewById(R.id.me_refreshView_home)).contains("88.50"));
        // Each row is is_agency, agency_status and the screen the entry must start, so the same
        // click is checked for four stored states.
        String[][] states = {{"0", "0", ApplyAgentActivity.class.getName()}, {"1", "0", MyAgencyActivity.class.getName()},
                {"2", "3", ApplyResultActivity.class.getName()}, {"2", "4", SampleDrinkActivity.class.getName()}};
        for (String[] state : states) {
            // commit() writes synchronously, so the click right after reads the new values.
            main.getSharedPreferences("user", 0).edit().putString("is_agency", state[0]).putString("agency_status", state[1]).commit();
            click(main.findViewById(R.id.ll_my_agent));
            assertEquals(state[2], Screens.next(main).getComponent().getClassName());
        }
        // The tea shop entry on the same tab leads to the share hub.
        click(main.findViewById(R.id.ll_my_tea_shop));
        assertEquals(lansabex.com.bigteaapp.modules.myshare.MyShareActivity.class.getName(), Screens.next(main).getComponent().getClassName());
    }

    @Test
    public void applyingChecksTheFormPicksTheAreaAndOpensTheResult() throws Exception {
        ApplyAgentActivity apply = open(ApplyAgentActivity.class, new Intent());
        View submit = apply.findViewById(R.id.bt_apply_submit);
        // The first submit with an empty form fails on the name check; the following steps fix one
        // field at a time to reach the id number, area and referrer checks in that order.
        click(submit);
        toast("请输入申请人姓名");
        type(apply, R.id.et_apply_name, "王芳");
        type(apply, R.id.et_apply_mobile, "13800000001");
        type(apply, R.id.et_apply_idcard, "1101011990");
        click(submit);
        toast("请输入正确的身份证号码");
        type(apply, R.id.et_apply_idcard, "110101199003077777");
        click(submit);
        toast("请选择申请区域");
        click(apply.findViewById(R.id.tv_apply_area));
        // The area picker's root is the first child of the dialog's content view, and its second
        // child is the list of choices.
        ViewGroup selector = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ListView areas = (ListView) selector.getChildAt(1);
        // Tapping position 0 three times takes the first entry at each level, which yields the
        // area text below and the area_code 110101 in the body.
        for (int i = 0; i < 3; i++) areas.performItemClick(null, 0, 0);
        assertEquals("北京市 东城区", ((TextView) apply.findViewById(R.id.tv_apply_area)).getText().toString());
        type(apply, R.id.et_apply_recommend_mobile, "123");
        click(submit);
        toast("请输入正确的推荐人手机号");
        // An empty referrer number passes and is sent as an empty string.
        type(apply, R.id.et_apply_recommend_mobile, "");
        click(submit);
        assertEquals(json("{name:'王芳',mobile:'13800000001',id_num:'110101199003077777',area:'北京市 东城区',area_code:'110101',referrer_mobile:''}"),
                json(sent("/teas/api/agency/apply")));
        toast("提交成功");
        // After success the form starts the result screen and finishes itself.
        assertEquals(ApplyResultActivity.class.getName(), Screens.next(apply).getComponent().getClassName());
        assertTrue(apply.isFinishing());
    }

    @Test
    public void aRefusedApplicationShowsTheReasonAndIsSentAgainAsAReapplyThatStaysOpenWhenRefused() throws Exception {
        // The detail reply has status "2" and a refusal reason, and the reapply reply is a 400
        // whose msg should reach the user.
        serve("teas/api/agency/detail", "{\"code\":200,\"msg\":\"\",\"data\":{\"status\":\"2\",\"name\":\"王芳\",\"mobile\":\"13800000001\",\"id_num\":\"110101199003077777\",\"area\":\"福建省 安溪县\",\"area_code\":\"350524\",\"referrer_mobile\":\"\",\"refuse_reason\":\"资料不全\"}}");
        serve("teas/api/agency/reapply", "{\"code\":400,\"msg\":\"该身份证号已申请\",\"data\":null}");
        ApplyResultActivity result = open(ApplyResultActivity.class, new Intent());
        Screens.shown(result.findViewById(android.R.id.content), "审核状态：审核拒绝\n审核备注：资料不全");
        assertEquals("重新提交申请", ((TextView) result.findViewById(R.id.bt_audit_submit)).getText().toString());
        click(result.findViewById(R.id.bt_audit_submit));
        // The resubmit button reopens the form filled from the detail, which is checked through
        // the preselected area.
        ApplyAgentActivity again = Screens.openNext(result);
        assertEquals("福建省 安溪县", ((TextView) again.findViewById(R.id.tv_apply_area)).getText().toString());
        click(again.findViewById(R.id.bt_apply_submit));
        // The second submit goes to the reapply endpoint rather than apply, carrying the stored
        // area code.
        assertTrue(sent("/teas/api/agency/reapply").contains("\"area_code\":\"350524\""));
        toast("该身份证号已申请");
        // On an error reply the form neither finishes nor starts another screen.
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * Opens the result screen with the default detail stub, which shows the approved text, and
     * follows its button to the rules screen.
     */
    private ApplyRuleActivity rules() throws Exception {
        ApplyResultActivity result = open(ApplyResultActivity.class, new Intent());
        Screens.shown(result.findViewById(android.R.id.content), "您的资料已经通过审核");
        click(result.findViewById(R.id.bt_audit_submit));
        return Screens.openNext(result);
    }

    /**
     * Opens the package dialog, waits for its prices, taps the row at position unless position is
     * negative, then confirms; it returns the package dialog so callers can check whether it
     * closed.
     */
    private Dialog choosePackage(ApplyRuleActivity rules, int position) throws Exception {
        click(rules.findViewById(R.id.tv_pay_apply_rule));
        // Read right after the click, so it is the dialog that click opened.
        Dialog packages = ShadowDialog.getLatestDialog();
        RecyclerView list = packages.findViewById(R.id.dialog_recycler_package);
        Screens.shown(list, "￥299.00");
        if (position >= 0) click(row(list, position));
        click(packages.findViewById(R.id.dialog_sure));
        return packages;
    }

    @Test
    public void anApprovedAgentPaysThePackageFeeFromTheBalance() throws Exception {
        ApplyRuleActivity rules = rules();
        String texts = Screens.texts(rules.findViewById(android.R.id.content));
        assertTrue(texts, texts.contains("合伙人规则：缴纳代理费后开通") && texts.contains("客服微信号：tea_service"));
        click(rules.findViewById(R.id.tv_copy_apply_rule));
        assertEquals("tea_service", ((ClipboardManager) rules.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // Confirming with no row tapped should only raise the choose-a-package toast.
        choosePackage(rules, -1);
        toast("请选择套餐");
        // Row 0 is package p1 in the stub data; confirming it opens the payment-method dialog,
        // fetched next as the latest dialog.
        Dialog packages = choosePackage(rules, 0);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(pay.findViewById(android.R.id.content)).contains("代理费缴纳"));
        // Committing with the default method asks for the trade password, since has_deal_pwd was
        // set to "1" in setUp.
        click(pay.findViewById(R.id.pay_commit));
        ((TextView) dialog(PayPasswordDialog.class).findViewById(R.id.passwordInputView)).setText("123456");
        // The balance payment sends pay_type "3", the package id and the MD5 of the typed
        // password.
        assertEquals(json("{pay_type:'3',package_id:'p1',deal_passwd:'" + Md5Utils.md5("123456") + "'}"), json(sent("/teas/api/agency/pay")));
        toast("缴费成功");
        assertTrue(!pay.isShowing() && !packages.isShowing());
    }

    @Test
    public void theFeeIsRefusedForAFrozenAccountOrAShortBalanceAndAlipayComesBackUnpaid() throws Exception {
        ApplyRuleActivity rules = rules();
        // Row 1 is package p2, which the default stub balance cannot cover.
        choosePackage(rules, 1);
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.pay_commit));
        toast("余额不足");
        // Switching to the Alipay row changes the method to pay_type "2", sent without a password.
        click(pay.findViewById(R.id.pay_ali_rl));
        // The pay reply is replaced only now, so the balance attempt above still used the default
        // reply.
        serve("teas/api/agency/pay", "{\"code\":200,\"msg\":\"\",\"data\":{\"alipay\":\"alipay_sdk=stand-in\"}}");
        click(pay.findViewById(R.id.pay_commit));
        assertEquals(json("{\"pay_type\":\"2\",\"package_id\":\"p2\"}"), json(sent("/teas/api/agency/pay")));
        // No payment result comes back from the Alipay order string, so the screen reports failure
        // and closes the dialog.
        toast("支付失败");
        assertTrue(!pay.isShowing());

        // Reads the detail reply from the private copy; data is already set because serve ran
        // above.
        String detail = new String(Files.readAllBytes(new File(data, "teas/api/agency/detail.json").toPath()), "UTF-8");
        // Only the is_frozen flag changes, so the fresh rules screen reaches the pay step and is
        // refused there.
        serve("teas/api/agency/detail", detail.replace("\"is_frozen\":\"0\"", "\"is_frozen\":\"1\""));
        ApplyRuleActivity frozen = rules();
        choosePackage(frozen, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_commit));
        toast("您的账户已冻结，请先解冻");
    }

    @Test
    public void theAgencyHubShowsTheIncomeAndOpensItsPages() throws Exception {
        MyAgencyActivity hub = open(MyAgencyActivity.class, new Intent());
        // Waiting for the income figure means the hub has loaded before its entries are tapped.
        Screens.shown(hub.findViewById(android.R.id.content), "￥356.80");
        click(hub.findViewById(R.id.tv_rule_my_agency));
        MyAgencyRuleActivity rule = Screens.openNext(hub);
        assertEquals("代理中心规则正文", ((TextView) rule.findViewById(R.id.tv_agency_rule)).getText().toString());
        click(hub.findViewById(R.id.ll_earnings_my_agency));
        assertEquals(MyEarningsActivity.class.getName(), Screens.next(hub).getComponent().getClassName());
        click(hub.findViewById(R.id.img_selected_sample_tea));
        assertEquals(AgencyOrderListActivity.class.getName(), Screens.next(hub).getComponent().getClassName());
        click(hub.findViewById(R.id.img_my_tea_counter));
        assertEquals(AgencyDistributeActivity.class.getName(), Screens.next(hub).getComponent().getClassName());
        // The invite share is dismissed without completing, so only the cancel toast is expected.
        click(hub.findViewById(R.id.img_invite_my_agency));
        toast("分享已取消");
        click(hub.findViewById(R.id.img_invite_tea_counter));
        InviteTeaManagerActivity invite = Screens.openNext(hub);
        Screens.shown(invite.findViewById(android.R.id.content), "邀请茶柜规则正文");
        // Cleared because the next share shows the same cancel text, which would otherwise satisfy
        // toast at once.
        ShadowToast.reset();
        click(invite.findViewById(R.id.img_invite_manager));
        toast("分享已取消");
    }

    @Test
    public void earningsListPromotionIncomeByTypeAndRebates() throws Exception {
        MyEarningsActivity earnings = open(MyEarningsActivity.class, new Intent());
        View page = earnings.findViewById(R.id.viewPager_my_earnings);
        // Screens.shown waits for the text and returns everything the page shows, which the next
        // line checks.
        String texts = Screens.shown(page, "安溪铁观音礼盒");
        assertTrue(texts, texts.contains("已结算") && texts.contains("￥19.90"));
        // The first page loads all income types, sent as an empty type, six per page.
        assertEquals(json("{page_index:'1',page_size:'6',type:''}"), json(sent("/teas/api/agency/incomes")));
        // The second filter tab reloads the list with type "0".
        click(earnings.findViewById(R.id.radio_button_second));
        assertEquals(json("{page_index:'1',page_size:'6',type:'0'}"), json(sent("/teas/api/agency/incomes")));
        ((android.support.v4.view.ViewPager) page).setCurrentItem(1);
        // Page 1 of the pager holds the rebate list, checked by its member name and rebate amount.
        texts = Screens.shown(page, "茶柜小李");
        assertTrue(texts, texts.contains("+3") && texts.contains("代理回扣"));
    }

    @Test
    public void agencyOrdersOpenTheirDetailWithLogistics() throws Exception {
        AgencyOrderListActivity orders = open(AgencyOrderListActivity.class, new Intent());
        RecyclerView list = orders.findViewById(R.id.recycler_agency_order_list);
        // The list shows the first page of orders from the request checked next.
        Screens.shown(list, "AG20261201001");
        assertEquals(json("{\"page_index\":\"1\",\"page_size\":\"6\"}"), json(sent("/teas/api/agency/order/list")));
        // Only the order-code area of a row opens the detail, which then asks for that order id.
        click(row(list, 0).findViewById(R.id.item_ll_order_code_agency));
        AgencyOrderDetailActivity detail = Screens.openNext(orders);
        assertEquals(json("{\"order_id\":\"AG20261201001\"}"), json(sent("/teas/api/agency/order/detail")));
        String texts = Screens.shown(detail.findViewById(android.R.id.content), "商家已发货");
        assertTrue(texts, texts.contains("物流公司：顺丰速运  物流单号：SF1234567") && texts.contains("样品铁观音") && texts.contains("x2"));
        click(detail.findViewById(R.id.tv_order_copy));
        assertEquals("AG20261201001", ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // The logistics entry hands the order id to the shared logistics screen under
        // extra_agent_order_id.
        click(detail.findViewById(R.id.ll_logistics));
        Intent logistics = Screens.next(detail);
        assertEquals(LogisticsInfoActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("AG20261201001", logistics.getStringExtra("extra_agent_order_id"));
        // Tapping a goods row in the detail passes its goods id onward.
        click(row(detail.findViewById(R.id.list_view_order_detail), 0));
        assertEquals("g1", Screens.next(detail).getStringExtra("extra_goodsid"));
    }

    @Test
    public void teaCountersListTheirDeals() throws Exception {
        AgencyDistributeActivity counters = open(AgencyDistributeActivity.class, new Intent());
        String texts = Screens.shown(counters.findViewById(R.id.recycler_agency_distribute), "茶柜老张");
        assertTrue(texts, texts.contains("成交金额：￥980.00") && texts.contains("成交单数:5"));
    }

    /**
     * Builds a fresh, unattached row view from the goods adapter once it holds two items; each
     * call makes a new view, so it reflects counts at that moment.
     */
    private View goodsRow(SampleDrinkActivity shop, int position) throws Exception {
        ListView goods = shop.findViewById(R.id.lv_good);
        // The default cart stub holds two goods, so reaching 2 means the cart list has loaded.
        Screens.waitFor(() -> goods.getAdapter().getCount() == 2);
        return goods.getAdapter().getView(position, null, goods);
    }

    @Test
    public void theSampleTeaShopAddsToTheCartAndConfirmsTheOrder() throws Exception {
        SampleDrinkActivity shop = open(SampleDrinkActivity.class, new Intent());
        Screens.shown(shop.findViewById(android.R.id.content), "返后实付￥356.00");
        String texts = Screens.shown(shop.findViewById(android.R.id.content), "售价:￥198.00");
        assertTrue(texts, texts.contains("乌龙茶") && texts.contains("￥396.00"));
        assertEquals("2", ((TextView) goodsRow(shop, 0).findViewById(R.id.item_tv_goods_acount_agency)).getText().toString());
        click(goodsRow(shop, 0).findViewById(R.id.item_iv_add_agency));
        // Row 0 shows a count of 2, so plus sends its cart line k1 with num 3.
        assertEquals(json("{\"car_id\":\"k1\",\"num\":\"3\"}"), json(sent("/teas/api/agency/car/edit")));
        // Row 1 has specs, so minus on the shop list is refused and only a toast is shown.
        click(goodsRow(shop, 1).findViewById(R.id.item_iv_remove_agency));
        toast("多规格以及带属性商品只能去购物车删除哦");
        // Plus on the spec item fetches its specs and opens the spec dialog instead of editing the
        // cart.
        click(goodsRow(shop, 1).findViewById(R.id.item_iv_add_agency));
        assertEquals(json("{\"goods_id\":\"g2\"}"), json(sent("/teas/api/agency/skus")));
        AgencySkuDialog sku = dialog(AgencySkuDialog.class);
        click(sku.findViewById(R.id.btn_sku_submit));
        toast("请选择商品属性");
        // Polls the spec list for the "50g" value view, since the dialog fills its values after
        // the reply.
        View value = Screens.waitFor(() -> findText(sku.findViewById(R.id.scroll_sku_list), "50g"));
        click(value);
        click(sku.findViewById(R.id.btn_sku_submit));
        // A chosen value adds a new line with the matching sku id and a count of 1.
        assertEquals(json("{\"goods_id\":\"g2\",\"sku_id\":\"s11\",\"num\":\"1\"}"), json(sent("/teas/api/agency/car/add")));
        ViewGroup sheet = shop.findViewById(R.id.bottomSheetLayout);
        // The cart sheet adds views to this layout when opened, so the count taken before locates
        // the cart list at index before + 1.
        int before = sheet.getChildCount();
        click(shop.findViewById(R.id.iv_car));
        ListView cart = (ListView) sheet.getChildAt(before + 1);
        click(cart.getAdapter().getView(0, null, cart).findViewById(R.id.item_iv_remove_agency));
        // Minus on the cart line lowers k1 from 2 to 1; the stub reply does not change, so the
        // counts stay as the default data gives them.
        assertEquals(json("{car_id:'k1',num:'1'}"), json(sent("/teas/api/agency/car/edit")));

        // The total button starts the order-submit screen, carrying an OrderConfirmData whose fact
        // price matches the after-rebate total shown.
        click(shop.findViewById(R.id.tv_count));
        Intent submit = Screens.next(shop);
        assertEquals(AgencyOrderSubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals("356.00", ((lansabex.com.bigteaapp.modules.mymodules.myagent.model.OrderConfirmData)
                submit.getSerializableExtra(AgencyOrderSubmitActivity.EXTRA_ORDER_SUBMIT_INIT_DATA)).getFact_price());
    }

    @Test
    public void plusOnAGoodsWithTwoCartLinesAddsOneToItsFirstLine() throws Exception {
        // Cart line template filled with a car_id suffix and a num; both lines belong to goods g1.
        String line = "{\"car_id\":\"k%s\",\"goods_id\":\"g1\",\"has_spec\":\"0\",\"goods_name\":\"样品铁观音\",\"main_img\":\"\",\"sale_price\":\"198.00\",\"num\":%s,\"rebate_amt\":\"20.00\",\"specs_name\":\"\"}";
        // Lines k1 with 2 and k2 with 1 give goods g1 a shown count of 3.
        serve("teas/api/agency/car/list", "{\"code\":200,\"msg\":\"\",\"data\":{\"goods_count\":\"3\",\"total_price\":\"594.00\",\"pay_amt\":\"534.00\",\"cars\":["
                + String.format(line, 1, 2) + "," + String.format(line, 2, 1) + "]}}");
        SampleDrinkActivity shop = open(SampleDrinkActivity.class, new Intent());
        Screens.waitFor(() -> "3".equals(((TextView) goodsRow(shop, 0).findViewById(R.id.item_tv_goods_acount_agency)).getText().toString()));
        click(goodsRow(shop, 0).findViewById(R.id.item_iv_add_agency));
        // Plus edits only the first line: k1 goes from 2 to 3, and k2 stays as it is.
        assertEquals(json("{car_id:'k1',num:'3'}"), json(sent("/teas/api/agency/car/edit")));
    }

    /**
     * Depth-first search for the first TextView whose text equals text, returning null when no
     * view under view matches.
     */
    private static View findText(View view, String text) {
        // contentEquals compares characters, so styled or span-carrying text still matches a plain
        // string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Builds the submit screen from the intent the shop started, so it receives the same
     * order-confirm extra.
     */
    private AgencyOrderSubmitActivity submitScreen() throws Exception {
        SampleDrinkActivity shop = open(SampleDrinkActivity.class, new Intent());
        Screens.shown(shop.findViewById(android.R.id.content), "返后实付￥356.00");
        click(shop.findViewById(R.id.tv_count));
        return open(AgencyOrderSubmitActivity.class, Screens.next(shop));
    }

    @Test
    public void anAgencyOrderNeedsAnAddressAndIsPaidFromTheBalance() throws Exception {
        AgencyOrderSubmitActivity submit = submitScreen();
        RecyclerView list = submit.findViewById(R.id.recyclerView_agency);
        String texts = Screens.shown(submit.findViewById(android.R.id.content), "样品铁观音");
        assertTrue(texts, texts.contains("共2件商品  合计：") && texts.contains("￥356.00"));
        // Submitting before any address is picked only raises the empty-address toast.
        click(submit.findViewById(R.id.shopcart_op_agency));
        toast("收货地址不能为空");
        click(list.findViewById(R.id.header_show_add_address));
        // The address header starts the address manager for a result; the test answers it directly
        // with receiveResult.
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(AddressManageActivity.class.getName(), pick.getComponent().getClassName());
        ItemContainer.AddressBean address = new com.google.gson.Gson().fromJson(
                "{\"address_id\":\"a9\",\"consignee\":\"王芳\",\"mobile\":\"13800000001\",\"address\":\"安溪县茶乡路1号\"}", ItemContainer.AddressBean.class);
        // The chosen address goes back under the "data" extra, and its text appears in the list
        // header.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", address));
        assertTrue(Screens.texts(list).contains("收货地址：安溪县茶乡路1号"));
        type(submit, R.id.item_confirm_order_message_agency, "尽快发货");
        click(submit.findViewById(R.id.shopcart_op_agency));
        // The order body carries the address id, source "1" and the typed note.
        assertEquals(json("{\"address_id\":\"a9\",\"source\":\"1\",\"message\":\"尽快发货\"}"), json(sent("/teas/api/agency/order/submit")));
        // The default submit reply opens the pay-method dialog with a balance that is too small,
        // then Alipay ends unpaid.
        Dialog pay = dialog(lansabex.com.bigteaapp.widgets.PayMethodDialog.class);
        click(pay.findViewById(R.id.pay_commit));
        toast("余额不足");
        click(pay.findViewById(R.id.pay_ali_rl));
        click(pay.findViewById(R.id.pay_commit));
        toast("支付失败");

        // The new submit reply has a balance of 500.00 against a total of 356.00, so paying from
        // the balance can go ahead.
        serve("teas/api/agency/order/submit", "{\"code\":200,\"msg\":\"\",\"data\":{\"total\":\"356.00\",\"balance\":\"500.00\",\"flow_id\":\"F100\"}}");
        click(submit.findViewById(R.id.shopcart_op_agency));
        // Waits for a new PayMethodDialog rather than the earlier one, which is still the latest
        // dialog until the second submit completes.
        Dialog paid = Screens.waitFor(() -> ShadowDialog.getLatestDialog() != pay && ShadowDialog.getLatestDialog() instanceof lansabex.com.bigteaapp.widgets.PayMethodDialog ? ShadowDialog.getLatestDialog() : null);
        click(paid.findViewById(R.id.pay_commit));
        ((TextView) dialog(PayPasswordDialog.class).findViewById(R.id.passwordInputView)).setText("123456");
        // Balance payment sends the flow id from the submit reply and the MD5 of the password.
        assertEquals(json("{flow_id:'F100',deal_passwd:'" + Md5Utils.md5("123456") + "'}"), json(sent("/teas/api/agency/order/balPay")));
        toast("支付成功");
        assertTrue(submit.isFinishing());
        // Advances the main looper by two seconds so work queued with a delay in that window runs
        // before the next started screen is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MyAgencyActivity.class.getName(), Screens.next(submit).getComponent().getClassName());
    }
}
