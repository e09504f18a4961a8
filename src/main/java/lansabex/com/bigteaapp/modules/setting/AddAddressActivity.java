/*
 * Lets the user create a new delivery address or edit an existing one, then posts it to the
 * server. initData reads the EXTRA_FLAG extra: "edit" pre-fills the form and region label from the
 * other extras, and any other value leaves the form blank for a new entry. Tapping the region
 * label opens an AddressPicker whose callback stores province, city, area and aCode in fields.
 * Tapping save validates the input, builds a JSON body from those fields plus the typed text, and
 * sends it to the edit or add endpoint, closing the screen when the server answers code 200.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.authentication.model.AddressEntry;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.address.AddressPicker;
import lansabex.com.bigteaapp.utils.address.AddressSelector;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;

public class AddAddressActivity extends BaseActivity{

    /**
     * Intent extra keys read by initData and onViewClicked; AddressManageActivity puts several of
     * them as literal strings, so changing a value here also means changing it there.
     */
    public static final String EXTRA_ADDRESS_ID = "extra_addressid";
    public static final String EXTRA_FLAG = "extra_flag";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_MOBILE = "extra_mobile";
    public static final String EXTRA_ADDRESS = "extra_address";
    public static final String EXTRA_DETAIL_ADDRESS = "extra_detailaddress";
    public static final String EXTRA_PROVINCE = "extra_province";
    public static final String EXTRA_CITY ="extra_city";
    public static final String EXTRA_AREA = "extra_area";
    public static final String EXTRA_ACODE ="extra_acode";

    @BindView(R.id.tv_area_add)
    TextView tvAreaAdd;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.et_consignee_addAddr)
    EditText etConsigneeAddAddr;
    @BindView(R.id.et_mobile_addAddr)
    EditText etMobileAddAddr;
    @BindView(R.id.et_address_addAddr)
    EditText etAddressAddAddr;

    private String consigneeName;//收货人姓名
    private String mobile;//手机号
    private String detailAddress;//输入的详情地址
    private String fullAddress;//上次设置过得，完整的地址
    /**
     * In edit mode these region parts and the code come from the intent, and the picker callback
     * overwrites them; for a new address they stay null until the picker runs, and the empty area
     * check in save blocks the request until then.
     */
    private String province;
    private String city;
    private String area;
    private String aCode;

    private ProgressDialog progressDialog;
    private Context context = this;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_add_address;
    }

    @Override
    public void initData() {
        //获取上个页面的intent
        if(getIntent().getStringExtra(EXTRA_FLAG).equals("edit")) {
            setTitle("编辑地址");
            //取出数据
            province = getIntent().getStringExtra(EXTRA_PROVINCE);
            city = getIntent().getStringExtra(EXTRA_CITY);
            area = getIntent().getStringExtra(EXTRA_AREA);

            consigneeName = getIntent().getStringExtra(EXTRA_NAME);
            aCode = getIntent().getStringExtra(EXTRA_ACODE);
            fullAddress = getIntent().getStringExtra(EXTRA_ADDRESS);//完整地址
            mobile = getIntent().getStringExtra(EXTRA_MOBILE);//电话
            detailAddress = getIntent().getStringExtra(EXTRA_DETAIL_ADDRESS);//详细地址
            //设置数据
            etConsigneeAddAddr.setText(consigneeName);
            etMobileAddAddr.setText(mobile);
            etAddressAddAddr.setText(detailAddress);

            //设置完整地址
            if (province.equals(area)){
                tvAreaAdd.setText(fullAddress.substring(0, fullAddress.length() - detailAddress.length() - area.length()));
            }else {
                tvAreaAdd.setText(fullAddress.substring(0, fullAddress.length() - detailAddress.length()));
            }
        }else{
            setTitle("新增地址");
        }

        setBackButton();
    }

    /**
     * The local mobile declared below shadows the field of the same name, so the save path checks
     * and sends the typed text, not the value that came with the intent.
     */
    @OnClick({R.id.tv_area_add, R.id.bt_save})
    public void onViewClicked(View view) {
            String consignee_name = "";
            String address = "";
            String mobile = "";

            switch (view.getId()) {
                case R.id.tv_area_add:

                    // A new picker is built on each tap; its callback writes straight into the
                    // activity's fields, which the save branch reads later.
                    AddressPicker picker = new AddressPicker(context);
                    picker.setOCLickenter(new AddressPicker.OnAddressSelectedListener() {
                        @Override
                        public void onClick(AddressSelector.AddressItem addressItem, String area) {
                            // The cast requires the picker to hand back AddressEntry items, whose
                            // code becomes aCode below.
                            AddressEntry addressEntry = (AddressEntry) addressItem;
                            // Needs at least three space-separated parts, taken as province, city
                            // and area in that order.
                            String[] areaSpilts =area.split(" ");
                            province = areaSpilts[0];
                            city = areaSpilts[1];
                            AddAddressActivity.this.area = areaSpilts[2];
                            // When the middle part is one of these two literal values, city is
                            // cleared and the label shows province and area, so parts "P 市辖区 A"
                            // display as "P A". When province and city match, city is cleared and
                            // only the area is shown; otherwise the whole picked string is shown,
                            // trimmed.
                            if (city.equals("市辖区") || city.equals("县")) {
                                city = "";
                                tvAreaAdd.setText(province+" "+AddAddressActivity.this.area);
                            } else if (province.equals(city)) {
                                city = "";
                                tvAreaAdd.setText(AddAddressActivity.this.area);
                            } else {
                                tvAreaAdd.setText(area.trim());
                            }

                            aCode = String.valueOf(addressEntry.getCode());
                            Log.e("icon_code", "onClick: " + addressItem.getCityName() + "; " + "icon_code : " + addressEntry.getCode());
                            Log.i("province","onClick: ---->>"+province);
                            Log.i("city","onClick: ---->>"+city);
                            Log.i("area","onClick: ---->>"+AddAddressActivity.this.area);
                        }
                    });

                   picker.show();
                    break;
                case R.id.bt_save:
                consignee_name = etConsigneeAddAddr.getText().toString();
                mobile = etMobileAddAddr.getText().toString();
                address = etAddressAddAddr.getText().toString();

                // Checks run in this order and the first failure shows a toast and returns: name
                // present and at least 2 characters, mobile present, a region chosen, detail
                // present and at least 4 characters, then mobile format. So an empty name with a
                // 3-character detail reports the name, not the detail.
                if (TextUtils.isEmpty(consignee_name)) {
                    ToastUtils.showShortToastText(context, "请输入收货人真实姓名");
                    return;
                }
                if (consignee_name.length() < 2) {
                    ToastUtils.showShortToastText(context, "收货人姓名至少两个字");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShortToastText(context, "请输入收货人手机号");
                    return;
                }
                if (TextUtils.isEmpty(area)) {
                    ToastUtils.showShortToastText(context, "所在区域不能为空");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShortToastText(context, "详细地址不能为空");
                    return;
                }
                if (address.length() < 4) {
                    ToastUtils.showShortToastText(context, "详细地址至少四个字");
                    return;
                }
                if (!StringUtils.isMobileNumber(mobile)) {
                    //手机号格式不正确时，弹出提示
                    ToastUtils.showShortToastText(context, "请输入正确的手机号");
                    return;
                }
                    // Both bodies carry the same region fields and typed text; only the edit body
                    // adds address_id, taken from the intent.
                    if (getIntent().getStringExtra(EXTRA_FLAG).equals("edit")) {
                        String req = new JsonParams.Builder()
                                .addParam("address_id", getIntent().getStringExtra(EXTRA_ADDRESS_ID))
                                .addParam("province",province)
                                .addParam("city", city)
                                .addParam("area", area)
                                .addParam("address", address)
                                .addParam("consignee", consignee_name)
                                .addParam("mobile", mobile)
                                .addParam("a_code", aCode)
                                .build().toJson();
                        requestEditAddress(req);
                    } else {
                        String req = new JsonParams.Builder()
                                .addParam("province",province)
                                .addParam("city", city)
                                .addParam("area", area)
                                .addParam("address", address)
                                .addParam("consignee", consignee_name)
                                .addParam("mobile", mobile)
                                .addParam("a_code", aCode)
                                .build().toJson();
                        requestAddAddress(req);
                    }

                break;
            }

    }

    /**
     * Posts the JSON as a single form field named params while the LoadingCallback shows its text.
     * Code 200 toasts and finishes the activity, 602 shows the server's msg, and any other code
     * leaves the screen open with no message.
     */
    private void requestEditAddress(String params) {
        PostRequest<ApiResponse<Void>> postRequest = HttpClient.post("https://www.shop.example/teas/api/user/address/edit")
                .params("params", params, new boolean[0]);
        postRequest.execute(new LoadingCallback<ApiResponse<Void>>(AddAddressActivity.this, "正在增加...") {
            @Override
            public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {
                switch (apiResponse.code) {
                    case 200:
                        ToastUtils.showShortToastText(context, "编辑收货地址成功");
                        finish();
                        break;
                    case 602:
                        ToastUtils.showShortToastText(context, apiResponse.msg);
                        break;
                }
            }
        });
    }

    /**
     * Same flow as requestEditAddress against the add endpoint; when this screen was started from
     * AddressManageActivity, that screen's onResume reloads page 1 once it is back in front.
     */
    private void requestAddAddress(String params) {
        PostRequest<ApiResponse<Void>> postRequest = HttpClient.post("https://www.shop.example/teas/api/user/address/add")
                .params("params", params, new boolean[0]);
        postRequest.execute(new LoadingCallback<ApiResponse<Void>>(AddAddressActivity.this, "正在增加...") {
            @Override
            public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {
                switch (apiResponse.code) {
                    case 200:
                        ToastUtils.showShortToastText(context, "新增收货地址成功");
                        finish();
                        break;
                    case 602:
                        ToastUtils.showShortToastText(context, apiResponse.msg);
                        break;
                }
            }
        });
    }
}
