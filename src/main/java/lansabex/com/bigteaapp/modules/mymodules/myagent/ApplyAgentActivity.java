/*
 * Collects a partner application (name, mobile, ID number, region and optional referrer mobile),
 * validates it field by field and posts it to the server as one JSON string. When the launching
 * intent carries an AgencyInfo, the form is prefilled from it and submitApply posts to the reapply
 * endpoint instead of the apply endpoint. The agency field, set once in initData, is what later
 * picks both the endpoint and the success branch. The region picker callback writes the area label
 * and areaCode, and the submit handler reads them back, so areaCode holds either the prefilled
 * code or the most recent pick.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.modules.authentication.model.AddressEntry;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgencyInfo;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.address.AddressPicker;
import lansabex.com.bigteaapp.utils.address.AddressSelector;

public class ApplyAgentActivity extends BaseActivity {
    /**
     * Intent key for the serializable AgencyInfo. ApplyResultActivity passes this same string as a
     * literal rather than through the constant, so the two must be kept identical.
     */
    public static final String EXTRA_AGENCY_DETAIL = "extra_apply_agency_detail_data";
    @BindView(R.id.et_apply_name)
    EditText etApplyName;
    @BindView(R.id.et_apply_mobile)
    EditText etApplyMobile;
    @BindView(R.id.et_apply_idcard)
    EditText etApplyIdcard;
    @BindView(R.id.tv_apply_area)
    TextView tvApplyArea;
    @BindView(R.id.et_apply_recommend_mobile)
    EditText etApplyRecommendMobile;
    @BindView(R.id.bt_apply_submit)
    TextView btApplySubmit;
    /**
     * Null for a first application and non-null when editing one that was returned. It is read
     * again inside the network callback to choose the success branch.
     */
    private AgencyInfo agency;

    @Override
    public void initData() {
        setBackButton();
        setTitle("申请合伙人");
        // getSerializableExtra returns null when the extra is absent, which leaves the form blank
        // and keeps the activity in first-application mode.
        agency = (AgencyInfo) getIntent().getSerializableExtra(EXTRA_AGENCY_DETAIL);
        if (agency != null) {
            etApplyName.setText(agency.getName());
            etApplyMobile.setText(agency.getMobile());
            etApplyIdcard.setText(agency.getId_num());
            tvApplyArea.setText(agency.getArea());
            etApplyRecommendMobile.setText(agency.getReferrer_mobile());
            // Seeding areaCode here lets a resubmission send the stored code without the user
            // reopening the region picker.
            areaCode = agency.getArea_code();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_agent;
    }

    @OnClick({R.id.tv_apply_area, R.id.bt_apply_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply_area:  //选择区域
                AddressPicker picker = new AddressPicker(context);
                picker.setOCLickenter(new AddressPicker.OnAddressSelectedListener() {
                    @Override
                    public void onClick(AddressSelector.AddressItem item, String cityName) {
                        AddressEntry item1 = (AddressEntry) item;
                        // cityName is split on single spaces, and pieces 0, 1 and 2 are taken as
                        // province, city and district. For example, "A B C" gives province A, city
                        // B and district C, and the label shows "A B C".
                        String[] strings = cityName.split(" ");
                        province = strings[0];
                        city = strings[1];
                        district = strings[2];
                        // When the city piece equals either of the two literals compared here,
                        // city is cleared and the label keeps only the province and the district.
                        // For example, "A 县 C" is shown as "A C".
                        if (city.equals("市辖区")|| city.equals("县")){
                            city = "";
                            tvApplyArea.setText(province+" "+ district);
                        }else {
                            // When the province and city pieces are identical, only the district
                            // is shown. For example, "X X D" is shown as "D". In both special
                            // cases city ends up empty.
                            if (province.equals(city)) {
                                city = "";
                                tvApplyArea.setText(district);
                            } else {
                                tvApplyArea.setText(cityName.trim());
                            }
                        }
                        // The callback's item is cast to AddressEntry, so a picker that delivers
                        // any other AddressItem subtype would throw ClassCastException here.
                        // areaCode is the string form of that entry's code.
                        areaCode = String.valueOf(item1.getCode());
                        Log.e("icon_code", "onClick: " + item.getCityName() + "; icon_code : " + item1.getCode());
                        Log.i("province", "onClick: ---->>" + province);
                        Log.i("city", "onClick: ---->>" + city);
                        Log.i("area", "onClick: ---->>" + district);
                    }
                });
                picker.show();
                break;
            case R.id.bt_apply_submit:
                // Values are read untrimmed. TextUtils.isEmpty rejects only zero-length text, so
                // input made only of spaces passes the emptiness checks.
                String name = etApplyName.getText().toString();
                String mobile = etApplyMobile.getText().toString();
                String idcard = etApplyIdcard.getText().toString();
                String area = tvApplyArea.getText().toString();
                String recommendMobile = etApplyRecommendMobile.getText().toString();
                // Checks run in form order and return at the first failure, so each tap shows at
                // most one toast. The mobile number is checked for emptiness before its format is
                // checked.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToastText(context, "请输入申请人姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShortToastText(context, "请输入申请人手机号");
                    return;
                }
                if (!StringUtils.isMobileNumber(mobile)) {
                    ToastUtils.showShortToastText(context, "请输入正确的申请人手机号");
                    return;
                }
                if (TextUtils.isEmpty(idcard)) {
                    ToastUtils.showShortToastText(context, "请输入申请人身份证");
                    return;
                }
                if (!StringUtils.isIdCardNumber(idcard)) {
                    ToastUtils.showShortToastText(context, "请输入正确的身份证号码");
                    return;
                }
                // This check reads the label text rather than areaCode.
                if (TextUtils.isEmpty(area)) {
                    ToastUtils.showShortToastText(context, "请选择申请区域");
                    return;
                }
                // The referrer mobile is optional. Empty text skips the format check and is still
                // sent as an empty "referrer_mobile" value.
                if (!TextUtils.isEmpty(recommendMobile) && !StringUtils.isMobileNumber(recommendMobile)) {
                    ToastUtils.showShortToastText(context, "请输入正确的推荐人手机号");
                    return;
                }

                // All six values go into one JSON string, which submitApply sends as the single
                // form parameter "params".
                String params = new JsonParams
                        .Builder()
                        .addParam("name", name)
                        .addParam("mobile", mobile)
                        .addParam("id_num", idcard)
                        .addParam("area", area)
                        .addParam("area_code", areaCode)
                        .addParam("referrer_mobile", recommendMobile)
                        .build()
                        .toJson();
                submitApply(params);
                break;
        }
    }

    /**
     * Posts the JSON to the endpoint chosen by agency. LoadingCallback is given this activity and
     * the progress text to show while the request runs.
     */
    private void submitApply(String params) {
        //如果agency是空，表示申请，否则表示修改审核资料
        PostRequest request = agency != null ? HttpClient.post("https://www.shop.example/teas/api/agency/reapply") :
                HttpClient.post("https://www.shop.example/teas/api/agency/apply");
        request.params("params",params)
                .execute(new LoadingCallback<ApiResponse<Void>>(this,"正在提交中...") {

                    @Override
                    public void onSuccess(ApiResponse<Void> o, Call call, Response response) {
                        // The server message is toasted whether or not the call succeeded. On
                        // failure the form stays open with its input intact, so the user can
                        // correct it and tap submit again.
                        ToastUtils.showShortToastText(context,o.msg);
                        if (!o.isSuccess()) {
                            return;
                        }
                        // On success both branches close this form and open a new ApplyResultActivity. On the
                        // editing path, removeApplyResultActivity is called first, pairing with
                        // addApplyResultActivity in ApplyResultActivity.initData.
                        if(agency == null){
                            finish();
                            Intent intent = new Intent();
                            intent.setClass(context,ApplyResultActivity.class);
                            startActivity(intent);
                        }else{
                            TeaApp.getInstance().removeApplyResultActivity();
                            finish();
                            Intent intent = new Intent();
                            intent.setClass(context,ApplyResultActivity.class);
                            startActivity(intent);
                        }

                    }
                });
    }
    /**
     * province, city and district are written only by the picker callback. areaCode is also seeded
     * from AgencyInfo in initData and is sent with each submission.
     */
    private String province,city,district,areaCode;

}
