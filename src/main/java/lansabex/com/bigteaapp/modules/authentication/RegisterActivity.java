/*
 * First registration step. The user enters a phone number, requests an SMS code with type 1, then
 * submits the code for checking; a 200 reply opens RegisterVertifyActivity with the number. Both
 * requests post a JSON string under params, with a sign header made by AES-encrypting a timestamp.
 * The phone field carries the number from the click handler to the verify callback. A 60-second
 * VerifyCodeTimer on the get-code text starts after a successful send and is cancelled in
 * onDestroy.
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
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.VerifyCodeTimer;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone_rg)
    EditText etPhoneRg;
    @BindView(R.id.et_code_rg)
    EditText etCodeRg;
    @BindView(R.id.tv_getCode_rg)
    TextView tvGetCodeRg;
    @BindView(R.id.bt_next_rg)
    Button btNextRg;

    /**
     * Held as this so toasts, the timer and request callbacks get the activity as their context.
     */
    private Context context=this;
    /**
     * Written by both click branches and read by the verify callback when the response arrives, so
     * it holds the number from the latest click handled, and that is the number forwarded.
     */
    private String phone;
    private VerifyCodeTimer countDownTimer;
    /**
     * Key of an optional incoming extra; a non-empty value under it is passed on to
     * RegisterVertifyActivity as extra_code.
     */
    public static String EXTRA_CODE = "extra_code";

    @Override
    public void initData() {
        TeaApp.getInstance().addLoginActivity(this);
        setTitle("注册");
        setBackButton();
        // 60000 ms with a 1000 ms tick gives 60 one-second steps on the get-code text; it starts
        // only after a send succeeds.
        countDownTimer=new VerifyCodeTimer(context,tvGetCodeRg,false,60000, 1000);
    }


    @OnClick({R.id.tv_getCode_rg, R.id.bt_next_rg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode_rg:
                phone=etPhoneRg.getText().toString();
                // Emptiness is checked before format, so a blank field gets its own message
                // instead of the format one.
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showShortToastText(context,"手机号不能为空");
                    return;
                }
                if (!StringUtils.isMobileNumber(phone)){
                    ToastUtils.showShortToastText(context,"请输入正确的手机号");
                    return;
                }
                // Type 1 here, where the binding screen sends 2 to the same endpoint.
                JsonParams jsonParams=new JsonParams.Builder().addParam("mobile",phone).addParam("type","1").build();
                sendCode(jsonParams.toJson());
                break;
            case R.id.bt_next_rg:
                phone=etPhoneRg.getText().toString();
                // Neither value is format-checked on this branch; anything non-empty goes to the
                // server, whose response code decides.
                String code=etCodeRg.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showShortToastText(context,"手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showShortToastText(context,"验证码不能为空");
                    return;
                }
                JsonParams json_vertifycode=new JsonParams.Builder()
                        .addParam("mobile",phone)
                        .addParam("verify_code",etCodeRg.getText().toString())
                        .build();
                verifyCode(json_vertifycode.toJson());
                break;
        }
    }
    /**
     * 验证验证码
     */
    private void verifyCode(String json){
        PostRequest request = HttpClient.post("https://www.teastore.example/teas/api/sms/check");
        // Each request carries the AES-encrypted current timestamp in the sign header and the JSON
        // under params.
        request.headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(context)))
                .params("params", json)
                .execute(new JsonCallback<ApiResponse<Void>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                        // Only code 200 moves on; any other code shows the server's msg and leaves
                        // the user here to retry.
                        if (response.code==200){
                            //注册页面
                            Intent intent=new Intent(context,RegisterVertifyActivity.class);
                            intent.putExtra("extra_mobile",phone);
                            intent.putExtra("extra_flag","");
                            // The code is forwarded only when this screen was itself started with
                            // a non-empty EXTRA_CODE.
                            if (getIntent()!=null&&!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE))){
                                intent.putExtra("extra_code",getIntent().getStringExtra(EXTRA_CODE));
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
                .execute(new LoadingCallback<ApiResponse<Void>>(this,"获取中...") {
                    @Override
                    public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                        if (response.code==200){
                            ToastUtils.showShortToastText(context,response.msg);
                            // Both branches toast msg; the only difference is whether the
                            // 60-second countdown starts.
                            countDownTimer.start();
                        }else {
                            ToastUtils.showShortToastText(context,response.msg);
                        }
                    }

                });

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from ticking against this screen's text view after the
        // activity is gone.
        countDownTimer.cancel();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
}
