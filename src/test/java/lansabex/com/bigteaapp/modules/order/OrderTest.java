/*
 * Exercises the order screens (list, detail, evaluation and logistics) under Robolectric against a
 * local ApiServer that records every raw request in server.requests. setUp starts the server and
 * marks the user as logged in; tearDown stops whichever server is current and clears the
 * imagepicker.dir property that the evaluation test sets. Tests click through the UI and use
 * Screens.waitFor until asynchronous loads land, then check toasts, dialogs and started intents.
 * sent() recovers the decrypted body the app posted to a path, so assertions can look at
 * individual request fields.
 */
package lansabex.com.bigteaapp.modules.order;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;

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

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.Md5Utils;
import lansabex.com.bigteaapp.widgets.PayMethodDialog2;
import lansabex.com.bigteaapp.widgets.PayPasswordDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * One test replaces this with a server serving different canned data, and tearDown stops
     * whichever instance the field holds at the end.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.loggedIn();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
        // Clearing the property keeps the temporary picture folder from reaching later tests in
        // the same JVM.
        System.clearProperty("imagepicker.dir");
    }

    /**
     * Scans the requests newest-first, so a path posted more than once yields its latest body.
     */
    private String sent(String path) throws Exception {
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            String r = server.requests.get(i);
            if (r.startsWith("POST " + path + " ")) {
                // indexOf(' ', 5) skips the space after "POST" and finds the one that ends the
                // path. For a recorded "POST /teas/api/order/list params=abc%3D", body becomes
                // "params=abc%3D", which is URL-decoded to "abc=" and then decrypted.
                String body = r.substring(r.indexOf(' ', 5) + 1);
                // Form posts carry the ciphertext after "params="; any other body is read as
                // multipart, and the first line after the first blank line (the first part's
                // value) is taken as the ciphertext.
                return AesUtils.decrypt(body.startsWith("params=") ? URLDecoder.decode(body.substring(7), "UTF-8")
                        : body.split("\r\n\r\n")[1].split("\r\n")[0]);
            }
        }
        // Null means the path was never posted, so callers that call contains() on it fail with an
        // exception rather than a plain assertion failure.
        return null;
    }

    /**
     * Set by open() so that tests can pick up the activity it starts next through
     * Screens.openNext.
     */
    private OrderListActivity activity;

    /**
     * Opens the list on the tab passed in "extra_tab" and takes that tab's fragment view from the
     * pager adapter. It waits until the canned orders' shop name appears, so the returned list is
     * already filled.
     */
    private RecyclerView open(int tab) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("extra_tab", tab);
        activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager_order_list);
        View page = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        Screens.waitFor(() -> Screens.texts(page).contains("武夷茶庄"));
        return page.findViewById(R.id.recycler_order_list);
    }

    @Test
    public void myOrdersListsTheOrdersAndCancelsOneWithTheChosenReason() throws Exception {
        RecyclerView list = open(0);
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("共2件商品 合计：￥59.00"));
        assertTrue(shown, shown.contains("等待买家付款"));
        // Tab 0 is expected to request order_status "0".
        assertTrue(sent("/teas/api/order/list").contains("\"order_status\":\"0\""));
        // The first action button on the first order opens the bottom sheet of cancel reasons.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_first_order).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView reasons = sheet.findViewById(R.id.mCancelOrderRecyclerView);
        assertTrue(Screens.texts(reasons).contains("地址填错了"));
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        sheet.findViewById(R.id.confirm).performClick();
        assertEquals("订单已取消", Screens.waitFor(ShadowToast::getTextOfLatestToast));
        // Picking the reason at position 1 is expected to send reason_id "12".
        assertTrue(sent("/teas/api/order/cancel"), sent("/teas/api/order/cancel").contains("\"reason_id\":\"12\""));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void payingAnOrderTheServerRefusesToastsItsMessageAndOpensNoPayDialog() throws Exception {
        // Swaps in a server whose orderPay reply is an error code with a message, reassigning the
        // field so that tearDown stops the new instance.
        server.stop();
        server = Screens.startServer(Screens.dataWith("teas/api/order/orderPay.json", "{\"code\":500,\"msg\":\"订单已支付\",\"data\":null}"));
        RecyclerView list = open(0);
        // The second action button on the first order starts payment for order A1001.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_second_order).performClick();
        Screens.waitFor(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sent("/teas/api/order/orderPay").contains("\"order_id\":\"A1001\""));
        // The refusal must end the flow before the pay-method dialog opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayMethodDialog2);
    }

    @Test
    public void orderDetailShowsTheOrderAndConfirmsReceiptWithThePayPassword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("extra_order_id", "A1003");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        View page = detail.getWindow().getDecorView();
        // waitFor returns the page text only after the shipped status has appeared, so shown holds
        // the loaded detail rather than an empty layout.
        String shown = Screens.waitFor(() -> Screens.texts(page).contains("商家已发货") ? Screens.texts(page) : null);
        assertTrue(shown, shown.contains("收货人：林小姐") && shown.contains("物流公司：顺丰速运  物流单号：SF1234567890"));
        detail.findViewById(R.id.tv_order_copy).performClick();
        // The copy button is expected to put the bare order id on the clipboard.
        assertEquals("A1003", ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        detail.findViewById(R.id.tv_second_order).performClick();
        PayPasswordDialog password = (PayPasswordDialog) ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.passwordInputView)).setText("123456");
        assertEquals("已确认收货", Screens.waitFor(ShadowToast::getTextOfLatestToast));
        // The pay password is sent as its MD5 hash under deal_passwd, never as the typed digits.
        assertTrue(sent("/teas/api/order/receive"), sent("/teas/api/order/receive").contains("\"deal_passwd\":\"" + Md5Utils.md5("123456") + "\""));
        assertFalse(password.isShowing());
    }

    @Test
    public void evaluatingAnOrderSendsTheTextStarsAndPicturesOfItsGoods() throws Exception {
        // Writes one 8x8 PNG into a temporary folder and points imagepicker.dir at it, so the
        // picker below has a picture at grid position 0.
        File pictures = Files.createTempDirectory("pictures").toFile();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(pictures, "tea.png")));
        System.setProperty("imagepicker.dir", pictures.getPath());
        RecyclerView list = open(0);
        // The second action button of the order at position 2 opens the evaluation screen through
        // the list activity.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_tv_second_order).performClick();
        OrderEvaluateActivity evaluate = Screens.openNext(activity);
        RecyclerView rows = evaluate.findViewById(R.id.recycler_view);
        String shown = Screens.texts(rows);
        // Only one of that order's goods is expected to be offered for evaluation.
        assertTrue(shown, shown.contains("普洱熟茶饼 357g") && !shown.contains("滇红金芽"));
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        ((ViewGroup) row.findViewById(R.id.item_rating_score)).getChildAt(3).performClick();
        RecyclerView grid = row.findViewById(R.id.recycler_view_pic);
        // The first cell of the picture grid opens a choice dialog, and its entry at position 1
        // starts the image grid for result.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        choices.performItemClick(null, 1, 1);
        // The intent is peeked rather than taken, so openNext can still build the picker from it,
        // and receiveResult can match it later.
        Intent pick = shadowOf(evaluate).peekNextStartedActivityForResult().intent;
        ImageGridActivity picker = Screens.openNext(evaluate);
        // Walks the picker's content root by position: its second child is used as the photo grid,
        // and a click on its first child finishes the pick.
        ViewGroup pickerRoot = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) pickerRoot.getChildAt(1)).performItemClick(null, 0, 0);
        pickerRoot.getChildAt(0).performClick();
        // Robolectric does not pass results between activities on its own, so the picker's result
        // code and intent are delivered to the evaluation screen by hand.
        shadowOf(evaluate).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // One picked photo plus the add cell gives an item count of 2.
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        evaluate.findViewById(R.id.title_right_rl).performClick();
        assertEquals("评价成功", Screens.waitFor(ShadowToast::getTextOfLatestToast));
        // No text was typed, so the default praise text is sent together with the star count from
        // the fourth star.
        assertEquals("{\"evaluates\":[{\"content\":\"此用户没有填写评价，默认好评\",\"goods_id\":\"33\",\"odetail_id\":\"D41\",\"star\":4}],\"order_id\":\"A1004\"}",
                sent("/teas/api/order/evaluate"));
        // The picture is uploaded as a multipart part named after the order-detail id D41.
        assertTrue(server.requests.toString().contains("Content-Disposition: form-data; name=\"D41\"; filename="));
        assertTrue(evaluate.isFinishing());
        // After finishing, the list is expected to reload, which shows up as the last request
        // being an order-list post.
        Screens.waitFor(() -> server.requests.get(server.requests.size() - 1).startsWith("POST /teas/api/order/list "));
    }

    @Test
    public void theShareTabAsksForStatus99AndAnOrderUnderComplaintCannotBeReceived() throws Exception {
        RecyclerView list = open(2);
        // The third tab (index 2) is expected to request status "99".
        assertTrue(sent("/teas/api/order/list").contains("\"order_status\":\"99\""));
        // The order at position 1 on this tab is under complaint, so its receive button should
        // only toast and open no dialog.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_tv_second_order).performClick();
        assertEquals("该订单正在维权中", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aComplaintOnTheDetailOpensTheComplaintFormWithTheOrdersReasons() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("extra_order_id", "A1003");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        Screens.waitFor(() -> Screens.texts(detail.getWindow().getDecorView()).contains("商家已发货"));
        detail.findViewById(R.id.ll_complaint_seller).performClick();
        // The complaint form is started for result with request code 10088. It receives the order
        // id and the order's return reasons as a serialized list under "data".
        ShadowActivity.IntentForResult complaint = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(10088, complaint.requestCode);
        assertEquals("A1003", complaint.intent.getStringExtra("order_id"));
        assertEquals("发货太慢", ((List<OrderDetail.ReturnReason>) complaint.intent.getSerializableExtra("data")).get(0).getContent());
    }

    @Test
    public void withNoGoodsTheEvaluationSendsNothing() throws Exception {
        // With an empty goods list, submitting only shows a toast, and the server gets no request
        // at all.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderEvaluateActivity.class)
                .putExtra("extra_goods_list", new ArrayList<>()).putExtra("extra_order_id", "A1004");
        OrderEvaluateActivity evaluate = Robolectric.buildActivity(OrderEvaluateActivity.class, intent).setup().get();
        evaluate.findViewById(R.id.title_right_rl).performClick();
        assertEquals("没有可评价的订单", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void logisticsOfAShippedOrderShowItsTrace() throws Exception {
        RecyclerView list = open(0);
        // The first button on the order at position 1 opens logistics for that shipped order.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_tv_first_order).performClick();
        LogisticsInfoActivity logistics = Screens.openNext(activity);
        View step = logistics.findViewById(R.id.step_view);
        // Waits until the oldest trace step has been drawn before reading the whole page.
        String shown = Screens.waitFor(() -> Screens.texts(step).contains("卖家已发货") ? Screens.texts(logistics.getWindow().getDecorView()) : null);
        // Expected order: carrier, tracking number and order code, then the trace entries newest
        // first, each followed by its time.
        assertTrue(shown, shown.contains("顺丰速运\nSF1234567890\nA1003\n快件已到达武夷山转运中心\n2026-12-03 08:00\n卖家已发货\n2026-12-02 09:00"));
        assertTrue(sent("/teas/api/order/logistics").contains("\"order_id\":\"A1003\""));
    }

    @Test
    public void aReturnParcelWithoutTraceShowsTheEmptyView() throws Exception {
        // The carrier code, name, number and order code come straight from the extras, with no
        // order lookup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsInfoActivity.class)
                .putExtra("extra_data_logistics_code", "zto").putExtra("extra_data_logistics_name", "中通快递")
                .putExtra("extra_data_logistics_num", "ZT998877").putExtra("extra_order_code", "A1003");
        LogisticsInfoActivity logistics = Robolectric.buildActivity(LogisticsInfoActivity.class, intent).setup().get();
        View empty = logistics.findViewById(R.id.ll_empty_logistics_info);
        // An empty trace should show the empty view and hide the scroll view, while the header
        // still shows the values that were passed in.
        Screens.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, logistics.findViewById(R.id.scroll_view).getVisibility());
        assertTrue(Screens.texts(logistics.getWindow().getDecorView()).contains("中通快递\nZT998877\nA1003"));
        // These extras are posted unchanged to the system logistics endpoint.
        assertEquals("{\"logistics\":\"中通快递\",\"logistics_code\":\"zto\",\"logistics_num\":\"ZT998877\"}", sent("/teas/api/sys/logistics"));
    }
}
