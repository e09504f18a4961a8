/*
 * Robolectric tests for the address list and the add/edit screens, run against a stub API server
 * with the user logged in. The list loads one canned address with id 31. The tests click its row
 * controls, the area picker dialog and the save button. They then find the matching POST in the
 * server's request log, decrypt its params field and look for JSON fields in the result.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.modules.setting.model.ItemContainer;
import lansabex.com.bigteaapp.utils.AesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.loggedIn();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    /**
     * Polls the request log for the first POST whose line starts with the path and returns its
     * params decrypted.
     */
    private String waitForRequest(String path) throws Exception {
        String request = Screens.waitFor(() -> {
            for (String r : server.requests) if (r.startsWith("POST " + path)) return r;
            return null;
        });
        // Clearing the log means the next wait can only match a request made after this one.
        server.requests.clear();
        // Takes the params form value up to the next &, URL-decodes it and AES-decrypts it; for
        // example, a body with params=ab%2Bc&x=1 yields the decryption of ab+c. A request without
        // params= fails here with an index error.
        return AesUtils.decrypt(URLDecoder.decode(request.split("params=")[1].split("&")[0], "UTF-8"));
    }

    /**
     * Waits until the canned street text is shown, so the list has loaded, before returning the
     * first row view.
     */
    private View firstRow(AddressManageActivity manage) throws Exception {
        RecyclerView list = manage.findViewById(R.id.rcy_address_manage);
        Screens.waitFor(() -> Screens.texts(list).contains("北京市东城区东四大街8号"));
        return list.getChildAt(0);
    }

    /**
     * The picker dialog's content holds a layout whose second child is the list. Each given row is
     * clicked in turn, one per level, so 1, 0, 0 picks the second top-level entry and then the
     * first entry at each next level.
     */
    private void pickArea(int... rows) {
        ViewGroup selector = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) selector.getChildAt(1);
        for (int row : rows) list.performItemClick(null, row, row);
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void pickingAnAddressReturnsIt() throws Exception {
        // With type extra_address the list acts as a chooser: tapping a row returns that address
        // to the caller instead of editing it.
        Intent intent = new Intent().putExtra("type", "extra_address");
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
        View row = firstRow(manage);
        assertTrue(Screens.texts(row).contains("张三   138****0000"));
        row.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
        // The chosen address comes back as a serializable extra named data with id 31.
        assertEquals("31", ((ItemContainer.AddressBean) shadowOf(manage).getResultIntent().getSerializableExtra("data")).getAddress_id());
    }

    @Test
    public void addressesAreSetDefaultDeletedAndEdited() throws Exception {
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class, new Intent()).setup().get();
        View row = firstRow(manage);
        // Requests from the list load are dropped, so only the ones caused by the taps below are
        // searched.
        server.requests.clear();
        row.findViewById(R.id.item_img_check).performClick();
        assertTrue(waitForRequest("/teas/api/user/address/setDefault").contains("\"address_id\":\"31\""));

        // The same row view is reused for delete and edit; the delete request is sent only after
        // the confirmation's positive button is clicked.
        row.findViewById(R.id.item_ll_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("{\"address_id\":\"31\"}", waitForRequest("/teas/api/user/address/del"));
        Screens.waitFor(() -> "删除地址成功".equals(ShadowToast.getTextOfLatestToast()));

        row.findViewById(R.id.item_ll_edit).performClick();
        AddAddressActivity edit = Screens.openNext(manage);
        // The edit screen is prefilled from the row, so saving without changes sends the stored
        // id, area code and consignee.
        assertEquals("北京市东城区", ((TextView) edit.findViewById(R.id.tv_area_add)).getText().toString());
        edit.findViewById(R.id.bt_save).performClick();
        String sent = waitForRequest("/teas/api/user/address/edit");
        assertTrue(sent, sent.contains("\"address_id\":\"31\"") && sent.contains("\"a_code\":\"110101\"") && sent.contains("\"consignee\":\"张三\""));
    }

    @Test
    public void aNewAddressTakesItsAreaFromThePicker() throws Exception {
        // All five extras are empty strings, which opens the screen for a new address.
        Intent intent = new Intent().putExtra("extra_flag", "").putExtra("extra_name", "").putExtra("extra_mobile", "")
                .putExtra("extra_address", "").putExtra("extra_detailaddress", "");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        // A one-character consignee is rejected on save with a toast, before any request is made.
        type(add, R.id.et_consignee_addAddr, "李");
        type(add, R.id.et_mobile_addAddr, "13900000000");
        type(add, R.id.et_address_addAddr, "南京东路100号");
        add.findViewById(R.id.bt_save).performClick();
        assertEquals("收货人姓名至少两个字", ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_consignee_addAddr, "李四");
        // Pending main-looper tasks run before the area row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.tv_area_add).performClick();
        pickArea(1, 0, 0);
        // The label joins province and district with a space, while the request below carries an
        // empty city and code 310101 for this pick.
        assertEquals("上海市 黄浦区", ((TextView) add.findViewById(R.id.tv_area_add)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.bt_save).performClick();
        String sent = waitForRequest("/teas/api/user/address/add");
        assertTrue(sent, sent.contains("\"province\":\"上海市\"") && sent.contains("\"city\":\"\"") && sent.contains("\"area\":\"黄浦区\"") && sent.contains("\"a_code\":\"310101\""));
        // A successful add closes the screen.
        Screens.waitFor(add::isFinishing);
    }
}
