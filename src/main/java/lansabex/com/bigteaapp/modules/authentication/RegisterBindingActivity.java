/*
 * Binds a phone number. The user asks for an SMS code with type 2, and the reply also reports
 * through RegistStatus whether the number is registered; the user then submits the code for
 * checking. A 200 reply opens BindingPwdActivity with the checked mobile and that status, plus a
 * marker when this screen was opened with EXTRA_FROM_TEA set to teatree. Fields carry data between
 * steps: sendCode's callback sets isRegist, and the next button sets pendingPhone just before
 * verifyCode reads it. A 59-second timer on the get-code text starts after a successful send.
 */
package lansabex.com.bigteaapp.modules.authentication;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.modules.authentication.model.RegistStatus;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.VerifyCodeTimer;

/**
 * 绑定手机号
 */
public class RegisterBindingActivity extends BaseActivity {
    @BindView(R.id.et_phone_rgBinding)
    EditText etPhoneRgBinding;
    @BindView(R.id.et_code_rgBinding)
    EditText etCodeRgBinding;
    @BindView(R.id.tv_getCode_rg)
    TextView tvGetCodeRg;
    @BindView(R.id.bt_next_rgBinding)
    Button btNextRgBinding;

    private Context context=this;
    private VerifyCodeTimer countDownTimer;
    private String statusHint = "";
    private String pendingName;
    private String pendingSource;
    /**
     * Set by the next-button branch immediately before verifyCode, which copies it; it is the
     * mobile forwarded to BindingPwdActivity.
     */
    private String pendingPhone;
    private String pendingCode;
    /**
     * Registration status from the latest successful send; it stays null until one succeeds in
     * this activity, and that value is forwarded as is.
     */
    private String isRegist;
    /**
     * Key of an optional incoming extra; only the value teatree is acted on, being passed on as
     * extra.from.tea.binding.
     */
    public static final String EXTRA_FROM_TEA = "extra.from.tea";

    @Override
    public void initData() {
        TeaApp.getInstance().addLoginActivity(this);
        setTitle("绑定手机号");
        setBackButton();
        initPage();
        // 59000 ms at a 1000 ms tick, so the countdown runs 59 one-second steps.
        countDownTimer=new VerifyCodeTimer(context,tvGetCodeRg,false,59000, 1000);
    }


    @OnClick({R.id.tv_getCode_rg, R.id.bt_next_rgBinding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode_rg:
                String phone = etPhoneRgBinding.getText().toString();
                // Blank and malformed numbers share one message here, unlike the register screen's
                // two.
                if (TextUtils.isEmpty(phone) || !StringUtils.isMobileNumber(phone)){
                    ToastUtils.showShortToastText(context,"请输入正确的手机号");
                    return;
                }
                // Type 2 on the shared send endpoint, where RegisterActivity sends 1.
                JsonParams jsonParams=new JsonParams.Builder().addParam("mobile",phone).addParam("type","2").build();
                sendCode(jsonParams.toJson());
                break;
            case R.id.bt_next_rgBinding:
                String et_phone=etPhoneRgBinding.getText().toString();
                String code=etCodeRgBinding.getText().toString();
                if (TextUtils.isEmpty(et_phone)){
                    ToastUtils.showShortToastText(context,"手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showShortToastText(context,"验证码不能为空");
                    return;
                }
                JsonParams jsonParams_code=new JsonParams.Builder()
                        .addParam("mobile",et_phone)
                        .addParam("verify_code",etCodeRgBinding.getText().toString())
                        .build();
                // Stored rather than passed, since verifyCode takes only the JSON and reads the
                // mobile from this field.
                pendingPhone=et_phone;
                verifyCode(jsonParams_code.toJson());
                break;
        }
    }
    /**
     * 验证验证码
     */
    private void verifyCode(String json){
        // A final local is needed for the anonymous callback to read the value, and it fixes that
        // value at send time.
        final String mobile = pendingPhone;
        PostRequest request = HttpClient.post("https://www.teastore.example/teas/api/sms/check");
        request.headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(context)))
                .params("params", json)
                .execute(new JsonCallback<ApiResponse<Void>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                        if (response.code==200){
                            Intent intent=new Intent();
                            intent.setClass(context,BindingPwdActivity.class);
                            // The mobile is the one that was sent with the check, not the
                            // current input.
                            intent.putExtra("extra_mobile",mobile);
                            intent.putExtra("extra_regist",isRegist);
                            // hasExtra is tested first so equals is reached only when the key
                            // exists; any value other than teatree adds no marker.
                            if (getIntent().hasExtra(EXTRA_FROM_TEA)
                                    && getIntent().getStringExtra(EXTRA_FROM_TEA).equals("teatree")){
                                intent.putExtra("extra.from.tea.binding","teatree");
                            }
                            startActivity(intent);
                        }else {
                            ToastUtils.showShortToastText(context,response.msg);
                        }
                    }
                });
    }
    /**
     * 获取手机验证码
     */
    private void sendCode(String json){
        PostRequest request = HttpClient.post("https://www.teastore.example/teas/api/sms/send");
        request.headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(context)))
                .params("params", json)
                .execute(new JsonCallback<ApiResponse<RegistStatus>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<RegistStatus> response, Call call, Response response2) {
                        if (response.code==200){
                            ToastUtils.showShortToastText(context,response.msg);
                            countDownTimer.start();
                            isRegist=response.data.getIs_regist();
                        }else {
                            ToastUtils.showShortToastText(context,response.msg);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating the get-code text after the screen is
        // destroyed.
        countDownTimer.cancel();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_binding;
    }
    private void initPage() {
    }
}
