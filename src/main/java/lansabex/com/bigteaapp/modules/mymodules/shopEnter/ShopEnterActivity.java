/*
 * Shows a merchant-application form and posts it once every field passes the checks. initData sets
 * the title and back button and tracks which company-type radio button is checked in companyType.
 * The submit button runs the checks in a fixed order and stops at the first failing field with a
 * toast. When all pass, it packs the fields into one JSON string and sends it to the server
 * through HttpClient. A successful reply closes the screen.
 */
package lansabex.com.bigteaapp.modules.mymodules.shopEnter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

public class ShopEnterActivity extends BaseActivity {


    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.radio_group_shop_enter)
    RadioGroup radioGroupShopEnter;
    @BindView(R.id.et_product_shop_enter)
    EditText etProductShopEnter;
    @BindView(R.id.et_link_people_shop_enter)
    EditText etLinkPeopleShopEnter;
    @BindView(R.id.et_link_mobile_shop_enter)
    EditText etLinkMobileShopEnter;
    @BindView(R.id.et_email_shop_enter)
    EditText etEmailShopEnter;
    @BindView(R.id.bt_shop_enter)
    TextView btShopEnter;

    /**
     * 0: nothing selected; otherwise the 1-based index of the checked radio button
     */
    private int companyType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_enter;
    }

    @Override
    public void initData() {
        // The back button and the title ("merchant entry") are set here, because the base activity
        // asks each screen for them.
        setBackButton();
        setTitle("商家入驻");
        //公司类型选择监听
        radioGroupShopEnter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checkedId argument is not used. Instead every child of the group is scanned
                // and cast to RadioButton, so the group must contain only radio buttons. When the
                // third child is checked, i is 2 and companyType becomes 3, matching the 1-based
                // rule on the field.
                int childCount = radioGroupShopEnter.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RadioButton radioButton = (RadioButton) radioGroupShopEnter.getChildAt(i);
                    if (radioButton.isChecked()) {
                        companyType = i + 1;
                    }
                }
            }
        });
    }

    @OnClick(R.id.bt_shop_enter)
    public void onViewClicked(View view) {
        // The click is bound only to this id. The check still protects the body if more ids are
        // added to the annotation.
        if (view.getId() == R.id.bt_shop_enter) {
            String companyName = etCompanyName.getText().toString();
            String product = etProductShopEnter.getText().toString();
            String linkPeople = etLinkPeopleShopEnter.getText().toString();
            String linkMobile = etLinkMobileShopEnter.getText().toString();
            String email = etEmailShopEnter.getText().toString();

            // The checks run in form order: company name, company type, product, contact, mobile,
            // then email. Only the first failure is reported.
            if (TextUtils.isEmpty(companyName)) {
                ToastUtils.showShortToastText(context, "请输入公司名称");
                return;
            }
            if(companyType ==0){
                ToastUtils.showShortToastText(context, "请选择公司类型");
                return;
            }
            if (TextUtils.isEmpty(product)) {
                ToastUtils.showShortToastText(context, "请输入主营产品");
                return;
            }
            if (TextUtils.isEmpty(linkPeople)) {
                ToastUtils.showShortToastText(context, "请输入联系人");
                return;
            }
            if (TextUtils.isEmpty(linkMobile)) {
                ToastUtils.showShortToastText(context, "请输入手机号");
                return;
            }
            // A number is accepted if it matches either the mobile or the landline format.
            if(!(StringUtils.isMobileNumber(linkMobile)||StringUtils.isPhoneNumber(linkMobile))){
                ToastUtils.showShortToastText(context, "请输入正确的联系电话");
                return;
            }
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showShortToastText(context, "请输入邮箱地址");
                return;
            }
            // The email field is checked twice: first for emptiness, then for format. Each check
            // has its own prompt.
            if(!StringUtils.isEmail(email)){
                ToastUtils.showShortToastText(context, "请输入正确的邮箱");
                return;
            }
            // The keys sent are the ones the server expects. The type is sent as the 1-based radio
            // index in text form, for example "2".
            String params = new JsonParams.Builder()
                    .addParam("companyname", companyName)
                    .addParam("link_people", linkPeople)
                    .addParam("link_mobile", linkMobile)
                    .addParam("email", email)
                    .addParam("type", String.valueOf(companyType))
                    .addParam("product", product)
                    .build().toJson();
            submit(params);
        }
    }

    private void submit(String params) {
        // The JSON travels as a single form parameter named "params", while a loading dialog is
        // shown.
        HttpClient.post("https://www.shop-api.example/teas/api/sys/shop/add")
                .params("params", params, new boolean[0])
                .execute(new LoadingCallback<ApiResponse<Void>>(this, "正在加载中...") {
                    @Override
                    public void onSuccess(ApiResponse<Void> data, Call call, Response response) {
                        // Both outcomes show the server's message. Only a successful reply
                        // finishes the activity; on failure the form stays filled in so the user
                        // can correct it.
                        if(data.isSuccess()){
                            ToastUtils.showShortToastText(ShopEnterActivity.this.context, data.msg);
                            ShopEnterActivity.this.finish();
                        }else{
                            ToastUtils.showShortToastText(ShopEnterActivity.this.context, data.msg);
                        }
                    }
                });
    }

}
