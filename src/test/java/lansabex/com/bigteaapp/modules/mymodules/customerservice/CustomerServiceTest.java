/*
 * Robolectric tests drive the customer-service screens (help centre, returns, complaints,
 * invoices, refund application, modification and status, courier form, proof and consult history)
 * against a local stub API server. They check what each screen shows, which screen it opens next
 * and with which extras, and the decrypted params it sent. setUp gives each test a fresh server,
 * and tearDown stops whichever server is current and clears the two system properties that the
 * picture and barcode steps set. The helpers share that server: body finds the latest logged
 * request to a path, sent decrypts its params, serve swaps in altered stub data, and row, tab,
 * choose and pickPicture reach into lists, dialogs and the picker.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.lzy.imagepicker.ui.ImageGridActivity;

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

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;
import lansabex.com.bigteaapp.utils.AesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    /**
     * The running stub server. serve replaces it partway through a test, so this field always
     * holds the current one and tearDown stops the right server.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for every test starts with an empty request log, which is what lets the
        // category test count requests from one.
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        // Stopped here and not inside each test, so a failed assertion still releases the server.
        Screens.stop(server);
        // Both properties are set by helpers or by the courier test; clearing them keeps one
        // test's picture folder or barcode file from leaking into the next test in the same JVM.
        System.clearProperty("imagepicker.dir");
        System.clearProperty("capture.image");
    }

    @Test
    public void serviceCentreListsHelpsAndOpensAnArticle() throws Exception {
        CutsomerServiceActivity centre = Robolectric.buildActivity(CutsomerServiceActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.customer_recycler);
        // Waits for a known help title before checking the request, so the list call has both been
        // sent and answered.
        Screens.waitFor(() -> Screens.texts(list).contains("如何申请退款"));
        // json parses leniently, which allows the unquoted keys and single quotes, and JsonObject
        // equality ignores key order, so only names and values must match.
        assertEquals(json("{ques_type:1,page_index:1,page_size:20}"), sent("/teas/api/sys/helps"));
        // Row 1 of the stub help list is the article whose detail is then requested with help_id
        // 12.
        row(list, 1).performClick();
        QuestionAndAnswerActivity article = Screens.openNext(centre);
        Screens.waitFor(() -> Screens.sent(server, "/teas/api/sys/help/detail"));
        assertEquals(json("{help_id:'12'}"), sent("/teas/api/sys/help/detail"));
        WebView web = article.findViewById(R.id.webView);
        // getLastLoadDataWithBaseURL stays null until the page loads its HTML; returning null
        // keeps the wait going instead of throwing.
        String html = Screens.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals("<h3>如何申请退款</h3><p>在订单详情页申请。</p>", html);
    }

    @Test
    public void serviceCentreCategoriesAndTheLoginGateOfItsTabs() throws Exception {
        CutsomerServiceActivity centre = Robolectric.buildActivity(CutsomerServiceActivity.class).setup().get();
        // Waiting for the first list request before switching category makes the next request
        // count exactly two, so the second request is the category one.
        Screens.waitFor(() -> server.requests.size() == 1);
        ((android.widget.RadioGroup) centre.findViewById(R.id.customer_category)).getChildAt(3).performClick();
        Screens.waitFor(() -> server.requests.size() == 2);
        // The first load asked for ques_type 1; the fourth category, child 3, asks for ques_type
        // 4.
        assertEquals(4, sent("/teas/api/sys/helps").get("ques_type").getAsInt());
        tab(centre, 0).performClick();
        // Without a login, the returns tab goes to the login screen instead of its own page.
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        // After Screens.loggedIn the same kind of tab click reaches its target, here the invoice
        // list on tab 2.
        Screens.loggedIn();
        tab(centre, 2).performClick();
        assertEquals(InvoiceServiceActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returnsListShowsTheServersReturnsAndOpensItsStatus() throws Exception {
        Screens.loggedIn();
        CutsomerServiceActivity centre = Robolectric.buildActivity(CutsomerServiceActivity.class).setup().get();
        tab(centre, 0).performClick();
        ExchangeGoodsServiceActivity returns = Screens.openNext(centre);
        // settle idles the main looper for two seconds before the lookup, so the list view exists
        // and posted work has run.
        RecyclerView list = settle(returns).findViewById(R.id.recycler_order_list);
        // Returns the whole list text only once the stub order number is visible, so the next
        // assertion can print it as its message.
        String shown = Screens.waitFor(() -> Screens.texts(list).contains("O2001") ? Screens.texts(list) : null);
        // The status line and the goods title both come from the stub return record.
        assertTrue(shown, shown.contains("商家已同意，请填写物流单号") && shown.contains("安溪铁观音 500g"));
        // Unlike the help list, this call sends sel_type and page_size as strings and page_index
        // as a number; the comparison is strict about the types.
        assertEquals(json("{sel_type:'1',page_size:'6',page_index:1}"), sent("/app/api/return/list"));
        ((RecyclerView) row(list, 0).findViewById(R.id.compalin_inner_recycler)).getChildAt(0).performClick();
        // Clicking the first item of the inner goods list opens the status screen and carries that
        // return's id.
        Intent status = shadowOf(returns).getNextStartedActivity();
        assertEquals(RefundStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("31", status.getStringExtra("return_id"));
    }

    @Test
    public void complaintCentreListsComplaintsAndCancelsOne() throws Exception {
        Screens.loggedIn();
        CutsomerServiceActivity centre = Robolectric.buildActivity(CutsomerServiceActivity.class).setup().get();
        tab(centre, 1).performClick();
        ComplainCenterActivity complaints = Screens.openNext(centre);
        RecyclerView list = settle(complaints).findViewById(R.id.recycler_order_list);
        // The two stub complaints show one in progress and one finished, checked through their
        // status texts.
        String shown = Screens.waitFor(() -> Screens.texts(list).contains("O3002") ? Screens.texts(list) : null);
        assertTrue(shown, shown.contains("相关人员正在处理中，请耐心等待……") && shown.contains("您投诉的问题已经处理完成"));
        // The finished complaint in the second row hides its cancel button; only the open one can
        // be cancelled.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.cancel).getVisibility());
        // The step button hands over the complaint's id as the "id" extra, not the order id.
        row(list, 0).findViewById(R.id.item_view_step).performClick();
        Intent step = shadowOf(complaints).getNextStartedActivity();
        assertEquals(OrderComplainStepActivity.class.getName(), step.getComponent().getClassName());
        assertEquals("41", step.getStringExtra("id"));
        row(list, 0).findViewById(R.id.cancel).performClick();
        // The toast appears only after the cancel request returns, hence the wait.
        assertEquals("投诉已取消", Screens.waitFor(ShadowToast::getTextOfLatestToast));
        assertEquals(json("{complian_id:'41'}"), sent("/app/api/service/complian/cancel"));
        // After a successful cancel the first row's order O3001 leaves the list.
        assertTrue(Screens.waitFor(() -> !Screens.texts(list).contains("O3001")));
    }

    @Test
    public void invoiceListOpensTheInvoiceDetail() throws Exception {
        Screens.loggedIn();
        CutsomerServiceActivity centre = Robolectric.buildActivity(CutsomerServiceActivity.class).setup().get();
        tab(centre, 2).performClick();
        InvoiceServiceActivity invoices = Screens.openNext(centre);
        RecyclerView list = invoices.findViewById(R.id.recycler_invoice_list);
        String shown = Screens.waitFor(() -> Screens.texts(list).contains("O4001") ? Screens.texts(list) : null);
        assertTrue(shown, shown.contains("增值税专用发票") && shown.contains("已开票"));
        // The invoice list call is checked in its raw body because it carries the access token
        // from Screens.loggedIn outside the encrypted params.
        assertTrue(body("/teas/api/service/invoice/list").contains("accesstoken=token-1"));
        row(list, 0).findViewById(R.id.tv_invoice_item_detail).performClick();
        InvoiceDetailActivity detail = Screens.openNext(invoices);
        // The detail screen is read through its whole decor view, since the company name, tax
        // number and status sit in separate views.
        String page = Screens.waitFor(() -> Screens.texts(detail.getWindow().getDecorView()).contains("某某茶业有限公司") ? Screens.texts(detail.getWindow().getDecorView()) : null);
        assertTrue(page, page.contains("91350000123456789X") && page.contains("已开票") && page.contains("增值税专用发票"));
        assertEquals(json("{invoice_id:'51'}"), sent("/teas/api/service/invoice/detail"));
    }

    @Test
    public void orderComplaintUploadsItsPictureAndSendsTheComplaint() throws Exception {
        // Reasons travel as a serializable extra; the second one, c2, is the reason picked later.
        ArrayList<OrderDetail.ReturnReason> reasons = new ArrayList<>(Arrays.asList(
                new OrderDetail.ReturnReason("商品与描述不符", "c1"), new OrderDetail.ReturnReason("发货太慢", "c2")));
        OrderComplainActivity screen = Robolectric.buildActivity(OrderComplainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderComplainActivity.class).putExtra("order_id", "O5001").putExtra("data", reasons)).setup().get();
        View submit = screen.findViewById(R.id.compalin_submit);
        submit.performClick();
        // Validation runs in a fixed order, reason, then description, then phone, so each toast
        // here tests exactly one missing or bad field.
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.compalin_reason).performClick();
        Dialog reasonDialog = ShadowDialog.getLatestDialog();
        // Row 1 of the reason dialog selects c2, which the complaint later sends as reason_id.
        row((RecyclerView) reasonDialog.findViewById(R.id.mCancelOrderRecyclerView), 1).performClick();
        reasonDialog.findViewById(R.id.confirm).performClick();
        submit.performClick();
        assertEquals("请填写投诉说明", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.compalin_info)).setText("三天未发货");
        ((EditText) screen.findViewById(R.id.compalin_phone)).setText("12345");
        submit.performClick();
        // Five digits fail the phone check; the eleven-digit number set next passes.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.compalin_phone)).setText("13800000000");
        // The first cell of the picture grid opens the photo source dialog.
        row((RecyclerView) screen.findViewById(R.id.recycler_choose_pic), 0).findViewById(R.id.compalin_show_pic).performClick();
        // Source option 1 is picked here; the proof and refund screens use option 0.
        pickPicture(screen, 1);
        submit.performClick();
        // The screen finishes only after the upload and the complaint request have both completed.
        Screens.waitFor(screen::isFinishing);
        JsonObject complaint = sent("/teas/api/order/complian");
        // auth_pics carries a timestamp, so it is removed and matched by pattern: the name holds
        // the order id, a number and the picture's index [0].
        assertTrue(complaint.remove("auth_pics").getAsString().matches("http://sysqn\\.teashop\\.example/COMPLAIN_O5001_\\d+\\[0]\\.jpg"));
        assertEquals(json("{order_id:'O5001',reason_id:'c2',mobile:'13800000000',content:'三天未发货',type:'1',return_id:''}"), complaint);
        // The upload body must contain the access key followed by a colon, the start of the upload
        // token.
        assertTrue(body("/qiniu/upload").contains("ak-teashop:"));
        // The first broadcast after submitting is the refund-added action.
        assertEquals("com.dachasi.app.add.refund", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void aFailedPictureUploadLeavesThePictureOutOfTheProof() throws Exception {
        // Passing null deletes the upload stub from the copied data, so the picture upload gets no
        // stubbed answer.
        serve("qiniu/upload", null);
        ProofActivity proof = Robolectric.buildActivity(ProofActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProofActivity.class).putExtra("extra_return_id", "31")).setup().get();
        RecyclerView pictures = proof.findViewById(R.id.proof_img_recycler);
        row(pictures, 0).findViewById(R.id.item_iv_img_func).performClick();
        pickPicture(proof, 0);
        // The picture grid grows from one cell to two once the picked picture is added, even
        // though its upload will fail.
        Screens.waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        ((EditText) proof.findViewById(R.id.et_content_proof)).setText("茶叶受潮结块");
        proof.findViewById(R.id.refund_proof).performClick();
        Screens.waitFor(proof::isFinishing);
        // body throws when no such request was logged, so this line asserts that the upload was
        // attempted.
        body("/qiniu/upload");
        // The failed picture is left out, so the proof goes out with an empty picture list.
        assertEquals("", sent("/teas/api/return/platformIn").get("user_proof_pics").getAsString());
    }

    @Test
    public void complaintProgressShowsTheDisputeAndCancelsIt() throws Exception {
        // Only order_id is given, so complian_id and return_id are sent as empty strings.
        OrderComplainStepActivity step = Robolectric.buildActivity(OrderComplainStepActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderComplainStepActivity.class).putExtra("order_id", "O3001")).setup().get();
        View page = step.getWindow().getDecorView();
        String shown = Screens.waitFor(() -> Screens.texts(page).contains("投诉已申请") ? Screens.texts(page) : null);
        // The reason, the buyer's description and the in-progress state all come from the
        // complaint detail stub.
        assertTrue(shown, shown.contains("商品与描述不符") && shown.contains("茶叶受潮") && shown.contains("处理中"));
        assertEquals(json("{complian_id:'',order_id:'O3001',return_id:''}"), sent("/teas/api/service/complian/detail"));
        step.findViewById(R.id.compalin_cancel).performClick();
        Screens.waitFor(step::isFinishing);
        assertEquals(json("{complian_id:'41'}"), sent("/teas/api/service/complian/cancel"));
        // Finishing with RESULT_OK lets the screen that started this one know the complaint was
        // cancelled.
        assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
        assertEquals("com.dachasi.app.add.complain", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void refundTypesFollowTheOrderStatus() throws Exception {
        // Order status "4" offers all three types; status "2" offers only one.
        RefundChooseTypeActivity choose = chooseType("4");
        RecyclerView types = choose.findViewById(R.id.refoundRecycler);
        // (?s) lets .* cross line breaks, so the three labels must appear in this order anywhere
        // in the list text.
        assertTrue(Screens.texts(types).matches("(?s).*仅退款.*退货退款.*换货.*"));
        row(types, 2).performClick();
        Intent submit = shadowOf(choose).getNextStartedActivity();
        assertEquals(RefundSubmitActivity.class.getName(), submit.getComponent().getClassName());
        // Picking row 2 sends type 3, alongside the order status, detail id and return category
        // passed into chooseType.
        assertEquals("3 4 61 1", submit.getStringExtra("type") + " " + submit.getStringExtra("extra_order_status") + " "
                + submit.getStringExtra("odetail_id") + " " + submit.getStringExtra("return_cate"));
        assertEquals(1, ((RecyclerView) chooseType("2").findViewById(R.id.refoundRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void refundApplicationChecksItsFieldsAndSubmitsWithThePicture() throws Exception {
        RefundChooseTypeActivity choose = chooseType("4");
        row((RecyclerView) choose.findViewById(R.id.refoundRecycler), 0).performClick();
        RefundSubmitActivity submit = Screens.openNext(choose);
        EditText money = submit.findViewById(R.id.refund_money_tv);
        // The init reply fills the amount field with the refundable maximum, 50.00, which later
        // caps the entered amount.
        Screens.waitFor(() -> "50.00".equals(money.getText().toString()));
        assertEquals(json("{odetail_id:'61',cate:'1',type:'1'}"), sent("/teas/api/return/init"));
        View confirm = submit.findViewById(R.id.refund_confirm);
        confirm.performClick();
        assertEquals("请选择货物状态", ShadowToast.getTextOfLatestToast());
        submit.findViewById(R.id.refund_goods_status_choose).performClick();
        // choose(1) picks the second entry of the dialog the row just opened.
        choose(1);
        confirm.performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        submit.findViewById(R.id.refund_money_reason_ll).performClick();
        choose(1);
        money.setText("60");
        confirm.performClick();
        // 60 exceeds the 50.00 cap from init and is refused; 45.5 then passes.
        assertEquals("金额不得超过50.00", ShadowToast.getTextOfLatestToast());
        money.setText("45.5");
        RecyclerView pictures = submit.findViewById(R.id.refund_img_recycler);
        row(pictures, 0).findViewById(R.id.item_iv_img_func).performClick();
        pickPicture(submit, 0);
        Screens.waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        confirm.performClick();
        Screens.waitFor(submit::isFinishing);
        JsonObject refund = sent("/teas/api/return/submit");
        // imgs carries a timestamp, so it is removed and matched by pattern; the name holds a
        // number and the picture's index [0].
        assertTrue(refund.remove("imgs").getAsString().matches("http://sysqn\\.teashop\\.example/REFOUND_\\d+\\[0]\\.jpg"));
        // reason_id r2 is the second reason picked earlier, and des is empty because no
        // description was typed.
        assertEquals(json("{odetail_id:'61',status:'1',reason_id:'r2',cate:'1',type:'1',des:'',return_amt:'45.5'}"), refund);
        // Submitting finishes both the submit screen and the type chooser that opened it.
        assertTrue(choose.isFinishing());
        assertEquals("61", shadowOf(submit).getNextStartedActivity().getStringExtra("odetail_id"));
    }

    @Test
    public void modifyingARefundRestoresItAndSendsAnUpdate() throws Exception {
        // The replaced text must match the shipped stub exactly; if it did not, replace would
        // change nothing and the wait on the description would time out.
        serve("teas/api/return/init", shipped("teas/api/return/init").replace("\"is_received\":\"\",\"reason_id\":\"\",\"des\":\"\"",
                "\"is_received\":\"1\",\"reason_id\":\"r1\",\"des\":\"受潮\""));
        // The modify and load-data extras make the screen restore the saved refund from init
        // instead of starting a blank one.
        RefundSubmitActivity submit = Robolectric.buildActivity(RefundSubmitActivity.class, new Intent(RuntimeEnvironment.getApplication(), RefundSubmitActivity.class)
                .putExtra("type", "2").putExtra("extra_order_status", "4").putExtra("odetail_id", "61").putExtra("return_cate", "1")
                .putExtra("return_id", "31").putExtra("extra_modify", "modify").putExtra("extra_load_data", "load_data")).setup().get();
        Screens.waitFor(() -> "受潮".equals(((EditText) submit.findViewById(R.id.refund_info_input)).getText().toString()));
        // Reason r1 is shown by its label, so restoring maps the saved id back to the reason list.
        assertEquals("不想要了", ((TextView) submit.findViewById(R.id.refund_money_reason_choose)).getText().toString());
        submit.findViewById(R.id.refund_confirm).performClick();
        // The first confirm is refused with a 40.00 cap; setting exactly 40 then passes, so the
        // cap includes its own value.
        assertEquals("金额不得超过40.00", ShadowToast.getTextOfLatestToast());
        ((EditText) submit.findViewById(R.id.refund_money_tv)).setText("40");
        submit.findViewById(R.id.refund_confirm).performClick();
        Screens.waitFor(submit::isFinishing);
        // A modified refund is sent to update instead of submit, keyed by return_id, with type 2
        // from the extras and no images.
        assertEquals(json("{return_id:'31',reason_id:'r1',des:'受潮',cate:'1',type:'2',imgs:'',is_received:'1',return_amt:'40'}"), sent("/teas/api/return/update"));
    }

    @Test
    public void agreedReturnShowsTheAddressAndOpensTheCourierForm() throws Exception {
        RefundStatusActivity status = Robolectric.buildActivity(RefundStatusActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RefundStatusActivity.class).putExtra("return_id", "31")).setup().get();
        View page = status.getWindow().getDecorView();
        String shown = Screens.waitFor(() -> Screens.texts(page).contains("请尽快填写退货信息") ? Screens.texts(page) : null);
        // Receiver, address and amount including shipping are all read from the return detail stub
        // while the return is agreed, status 2.
        assertTrue(shown, shown.contains("收货人：李四  13900000000") && shown.contains("地址：厦门市思明区茶街1号") && shown.contains("退款金额：¥50.00(包含运费¥5.00)"));
        // Only return_id is passed in, so odetail_id goes out empty.
        assertEquals(json("{odetail_id:'',return_id:'31'}"), sent("/teas/api/return/detail"));
        status.findViewById(R.id.refund_add_logistic).performClick();
        Intent courier = shadowOf(status).getNextStartedActivity();
        assertEquals(AddLogisticsInfoActivity.class.getName(), courier.getComponent().getClassName());
        assertEquals("31", courier.getStringExtra("return_id"));
    }

    @Test
    public void pendingRefundCanBeModifiedOrCancelled() throws Exception {
        // Changing return_status to 1 puts the refund in its pending state, which offers modify
        // and cancel.
        serve("teas/api/return/detail", shipped("teas/api/return/detail").replace("\"return_status\":\"2\"", "\"return_status\":\"1\""));
        RefundStatusActivity status = Robolectric.buildActivity(RefundStatusActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RefundStatusActivity.class).putExtra("odetail_id", "61")).setup().get();
        Screens.waitFor(() -> Screens.texts(status.getWindow().getDecorView()).contains("请等待商家处理"));
        status.findViewById(R.id.refund_modify).performClick();
        Intent modify = shadowOf(status).getNextStartedActivity();
        assertEquals(RefundChooseTypeActivity.class.getName(), modify.getComponent().getClassName());
        // The modify intent carries the detail and return ids, type 2 and order status 4 from the
        // stub, and the modify marker.
        assertEquals("61 31 2 4 modify", modify.getStringExtra("odetail_id") + " " + modify.getStringExtra("return_id") + " "
                + modify.getStringExtra("type") + " " + modify.getStringExtra("orderStatus") + " " + modify.getStringExtra("extra_modify"));
        status.findViewById(R.id.refund_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(status::isFinishing);
        assertEquals(json("{return_id:'31'}"), sent("/teas/api/return/cancel"));
        // The first broadcast after cancelling is the order cancel action.
        assertEquals("com.dachasi.app.order.cancel.refuse", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void courierFormSearchesCouriersScansTheWaybillAndSends() throws Exception {
        // The camera permission is granted up front so the scan button goes on to start the
        // capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddLogisticsInfoActivity form = Robolectric.buildActivity(AddLogisticsInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddLogisticsInfoActivity.class).putExtra("return_id", "31")).setup().get();
        View submit = form.findViewById(R.id.add_courier_submit);
        // click idles the looper after each press; without it a debounced listener would drop the
        // next click.
        click(submit);
        assertEquals("请选择物流公司名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.add_courier_name)).setText("顺");
        ListView couriers = form.findViewById(R.id.list_courier_name);
        // Typing a keyword triggers a courier search; the stub returns two matches.
        Screens.waitFor(() -> couriers.getAdapter() != null && couriers.getAdapter().getCount() == 2);
        assertEquals(json("{keyword:'顺'}"), sent("/teas/api/sys/couriers"));
        // Picking the first match fills in both the courier name and its code, which the request
        // later sends as SF.
        couriers.performItemClick(null, 0, 0);
        click(submit);
        assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());
        File waybill = File.createTempFile("waybill", ".png");
        // Encodes the waybill number as a CODE_128 barcode of 400 by 120 modules.
        BitMatrix bars = new MultiFormatWriter().encode("SF1234567890", BarcodeFormat.CODE_128, 400, 120);
        BufferedImage image = new BufferedImage(440, 160, BufferedImage.TYPE_INT_RGB);
        // Draws the bars with a 20-pixel white margin: 440 = 400 + 2 × 20 and 160 = 120 + 2 × 20;
        // pixel (20, 20) reads bars(0, 0), and any set module becomes black.
        for (int x = 0; x < 440; x++) for (int y = 0; y < 160; y++) image.setRGB(x, y, x >= 20 && x < 420 && y >= 20 && y < 140 && bars.get(x - 20, y - 20) ? 0 : 0xffffff);
        ImageIO.write(image, "png", waybill);
        // The capture step gets the barcode image from this property, which tearDown clears.
        System.setProperty("capture.image", waybill.getPath());
        click(form.findViewById(R.id.add_courier_code_by_qrcode));
        // The request is peeked, not taken, because openNext then takes the same started intent to
        // build the capture screen.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity capture = Screens.openNext(form);
        // The capture screen's result goes back to the form as the answer to the original request,
        // which fills in the waybill field.
        shadowOf(form).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("SF1234567890", ((EditText) form.findViewById(R.id.add_courier_code)).getText().toString());
        click(submit);
        Screens.waitFor(form::isFinishing);
        // Name, code and waybill number go out together with the return id.
        assertEquals(json("{return_id:'31',courier_code:'SF',courier_name:'顺丰速运',buyer_num:'SF1234567890'}"), sent("/teas/api/return/mail"));
        // The first broadcast after submitting is the logistics-added action.
        assertEquals("com.dachasi.app.add.logistics", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void editingThePickedCourierNameAsksForACourierAgain() throws Exception {
        AddLogisticsInfoActivity form = Robolectric.buildActivity(AddLogisticsInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddLogisticsInfoActivity.class).putExtra("return_id", "31")).setup().get();
        EditText name = form.findViewById(R.id.add_courier_name);
        name.setText("顺");
        ListView couriers = form.findViewById(R.id.list_courier_name);
        Screens.waitFor(() -> couriers.getAdapter() != null && couriers.getAdapter().getCount() == 2);
        couriers.performItemClick(null, 0, 0);
        // Editing the name after a pick drops the picked courier, so submit asks for a company
        // again even though a waybill is filled in.
        name.setText("顺丰快运");
        ((EditText) form.findViewById(R.id.add_courier_code)).setText("SF1234567890");
        click(form.findViewById(R.id.add_courier_submit));
        assertEquals("请选择物流公司名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proofNeedsItsTextAndIsSentForThePlatform() throws Exception {
        ProofActivity proof = Robolectric.buildActivity(ProofActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProofActivity.class).putExtra("extra_return_id", "31")).setup().get();
        click(proof.findViewById(R.id.refund_proof));
        // The text is required; pictures are optional and go out empty.
        assertEquals("请填写凭证信息", ShadowToast.getTextOfLatestToast());
        ((EditText) proof.findViewById(R.id.et_content_proof)).setText("茶叶受潮结块");
        click(proof.findViewById(R.id.refund_proof));
        Screens.waitFor(proof::isFinishing);
        assertEquals(json("{return_id:'31',user_proof_info:'茶叶受潮结块',user_proof_pics:''}"), sent("/teas/api/return/platformIn"));
        // RESULT_OK tells the screen that started this one that the proof was sent.
        assertEquals(Activity.RESULT_OK, shadowOf(proof).getResultCode());
    }

    @Test
    public void consultHistoryShowsTheCaseAndTheVerdict() throws Exception {
        Screens.loggedIn();
        ConsultHistroyActivity history = Robolectric.buildActivity(ConsultHistroyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConsultHistroyActivity.class).putExtra("extra_in_id", "71")).setup().get();
        View page = history.getWindow().getDecorView();
        // Waits for the verdict line, the last part of the case history to appear.
        String shown = Screens.waitFor(() -> Screens.texts(page).contains("判决结果：买家赢") ? Screens.texts(page) : null);
        assertTrue(shown, shown.contains("买家手机号：13800000000") && shown.contains("买家发起了退货退款申请") && shown.contains("货物状态：收到货")
                && shown.contains("举证信息：茶叶受潮结块") && shown.contains("退款金额：50.00元"));
        // With no seller info in the stub, the seller section stays hidden.
        assertEquals(View.GONE, history.findViewById(R.id.ll_seller_info).getVisibility());
        assertEquals(json("{in_id:'71'}"), sent("/teas/api/return/inDetail"));
    }

    /**
     * Builds the type chooser for detail 61 and return category 1, passing the goods as JSON; only
     * the order status differs between callers.
     */
    private RefundChooseTypeActivity chooseType(String orderStatus) {
        OrderDetail.OrderGoods goods = new OrderDetail.OrderGoods();
        goods.setGoods_title("安溪铁观音 500g");
        return Robolectric.buildActivity(RefundChooseTypeActivity.class, new Intent(RuntimeEnvironment.getApplication(), RefundChooseTypeActivity.class)
                .putExtra("odetail_id", "61").putExtra("return_cate", "1").putExtra("data", new Gson().toJson(goods))
                .putExtra("orderStatus", orderStatus)).setup().get();
    }

    private static void choose(int position) {
        // The dialog's content holds one layout whose child 1 is the list; this depends on that
        // layout's child order.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).performItemClick(null, position, position);
    }

    /** Opens the photo source option, picks the first picture of a folder with one picture and hands it back. */
    private static void pickPicture(Activity screen, int option) throws Exception {
        // A folder holding a single 64 by 48 picture, so the picker's first cell is always that
        // picture.
        File folder = Files.createTempDirectory("pictures").toFile();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "tea.png"));
        // The picker reads its folder from this property, which tearDown clears.
        System.setProperty("imagepicker.dir", folder.getPath());
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, option, option);
        // Peeked before openNext takes the same started intent, so the result can be returned for
        // this request.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        ImageGridActivity picker = Screens.openNext(screen);
        // In the picker's layout, child 1 is the picture grid and child 0 the bar whose click
        // confirms the choice.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 0, 0);
        root.getChildAt(0).performClick();
        // The picker's result goes back to the calling screen as if the user had returned from it.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String shipped(String path) throws Exception {
        // Reads a stub reply from the shipped data, relative to the working directory, so tests
        // can edit a copy of it.
        return new String(Files.readAllBytes(Paths.get("stubs/apiserver/data", path + ".json")), "UTF-8");
    }

    /** Restarts the server on a copy of the shipped data with one file replaced (or removed when json is null). */
    private void serve(String path, String json) throws Exception {
        // Files.walk visits each folder before its contents, so folders are copied first (as empty
        // folders) and files then land inside them.
        Path copy = Files.createTempDirectory("data");
        Path shipped = Paths.get("stubs/apiserver/data");
        try (Stream<Path> files = Files.walk(shipped)) {
            for (Path file : (Iterable<Path>) files::iterator) Files.copy(file, copy.resolve(shipped.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        Path file = copy.resolve(path + ".json");
        // Deleting the file leaves the path unstubbed; otherwise the new text replaces the shipped
        // reply.
        if (json == null) Files.delete(file); else Files.write(file, json.getBytes("UTF-8"));
        // The old server is stopped before the new one starts on the copied data; the field then
        // points at the new one for tearDown.
        server.stop();
        server = Screens.startServer(copy.toFile());
    }

    private <T> T settle(T screen) {
        // Runs the main looper's queued and delayed work up to two seconds ahead.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return screen;
    }

    /** The params of the last request to this path, decrypted. */
    private JsonObject sent(String path) throws Exception {
        String body = body(path);
        // Takes the text after the first params=, up to the next &, URL-decodes it, decrypts it
        // with AesUtils and parses the JSON; for "params=abc%3D&x=1" the decrypted text is that of
        // "abc=".
        return JsonParser.parseString(AesUtils.decrypt(URLDecoder.decode(body.substring(body.indexOf("params=") + 7).split("&")[0], "UTF-8"))).getAsJsonObject();
    }

    private String body(String path) {
        // Scans the log from the end, so the latest request to a path wins when a path is called
        // more than once.
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            // The second space-separated field is the request path; the query after ? is cut off,
            // so "POST /teas/api/sys/helps?x=1" matches /teas/api/sys/helps.
            if (server.requests.get(i).split(" ")[1].split("\\?")[0].equals(path)) return server.requests.get(i);
        }
        // Fails the test with the whole request log, which shows what was sent instead.
        throw new AssertionError("no request to " + path + " in " + server.requests);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Clicks a view whose listener ButterKnife debounces, then lets the main looper re-enable clicks. */
    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the posted work that lets the view accept clicks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Called before the lookup, which returns null for a row whose holder is not bound yet.
        Screens.texts(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View tab(CutsomerServiceActivity centre, int position) {
        // Tabs by position: 0 returns, 1 complaints, 2 invoices, as the tests use them.
        return ((android.view.ViewGroup) centre.findViewById(R.id.customer_top_tab)).getChildAt(position);
    }
}
