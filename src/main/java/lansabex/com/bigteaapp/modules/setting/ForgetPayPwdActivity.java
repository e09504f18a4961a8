/*
 * Resets a forgotten payment password by SMS verification. The screen reads the stored mobile
 * number, shows only its last four digits, and registers itself through TeaApp's
 * addForgetActivity. "Get code" posts a type "3" SMS request with a signed header and starts a
 * 59-second countdown on success. "Next" verifies the entered code, then opens
 * ChangePayPwdActivity for a result with the "forgetPay" flag and the mobile number. A result
 * under request code 10012 is passed back to this screen's caller, and the screen finishes.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.VerifyCodeTimer;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.UserUtils;

public class ForgetPayPwdActivity extends BaseActivity {


    @BindView(R.id.et_phone_forgetPay)
    TextView etPhoneForgetPay;
    @BindView(R.id.et_code_forgetPay)
    EditText etCodeForgetPay;
    @BindView(R.id.tv_getCode_forgetPay)
    TextView tvGetCodeForgetPay;
    @BindView(R.id.bt_next_forgetPay)
    Button btNextForgetPay;

    private Context context = this;
    private VerifyCodeTimer countDownTimer;
    /**
     * Filled once in initData. Both requests send this value, never anything the user types.
     */
    private String phone;


    @Override
    public void initData() {
        TeaApp.getInstance().addForgetActivity(this);
        this.phone = UserUtils.getMobile(context);
        // substring(7, 11) takes characters 7 to 10, the last four of an 11-digit number:
        // "13800001234" gives "1234". A shorter string throws StringIndexOutOfBoundsException.
        etPhoneForgetPay.setText("请获取手机尾号为" + UserUtils.getMobile(context).substring(7, 11) + "验证码");
        this.setTitle("忘记支付密码");
        this.setBackButton();
        // 59 000 ms in total with a tick every 1000 ms. The timer is created here but only started
        // after a send succeeds.
        this.countDownTimer = new VerifyCodeTimer(context, tvGetCodeForgetPay, false, 59 * 1000, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pay_pwd;
    }

    @OnClick({R.id.tv_getCode_forgetPay, R.id.bt_next_forgetPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //请求验证码
            case R.id.tv_getCode_forgetPay:
                String json = new JsonParams.Builder().addParam("mobile", phone)
                        .addParam("type", "3")
                        .build().toJson();
                sendSmsCode(json);
                break;
            case R.id.bt_next_forgetPay:
                // Only emptiness is checked here. The server checks whether the code is correct.
                if (TextUtils.isEmpty(etCodeForgetPay.getText().toString())) {
                    ToastUtils.showShortToastText(context, "验证码不能为空");
                    return;
                }
                String json2 = new JsonParams.Builder().addParam("mobile", phone)
                        .addParam("verify_code", etCodeForgetPay.getText().toString())
                        .build().toJson();
                verifySmsCode(json2);
                break;
        }
    }


    /**
     * 验证验证码
     *
     * @param json
     */
    private void verifySmsCode(String json) {
        HttpClient.post("https://www.shop.example/teas/api/sms/check")
                .headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(context)))
                .params("params", json)
                .execute(new LoadingCallback<ApiResponse<Void>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                        if (response.code == 200) {
                            Intent intent = new Intent(context, ChangePayPwdActivity.class);
                            intent.putExtra("extra_flag", "forgetPay");
                            Log.i("phone111", "onSuccess: --->>"+phone);
                            intent.putExtra("extra_mobile", phone);
                            // onActivityResult handles the result under the literal 10012, so this
                            // request code must equal that value for the outcome to be forwarded.
                            startActivityForResult(intent,ChangePayPwdActivity.REQUEST_CODE_SET_PAY_PWD);
                        } else {
                            ToastUtils.showShortToastText(context, response.msg);
                        }
                    }
                });
    }

    /**
     * 发送验证码
     *
     * @param json
     */
    private void sendSmsCode(String json) {
        HttpClient.post("https://www.shop.example/teas/api/sms/send")
                .headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(context)))
                .params("params", json)
                .execute(new LoadingCallback<ApiResponse<Void>>(this, "获取中...") {
                    @Override
                    public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                        if (response.code == 200) {
                            ToastUtils.showShortToastText(context, response.msg);
                            // The countdown starts only when the server accepts the send. A failed
                            // send leaves the "get code" view ready to retry.
                            countDownTimer.start();
                        } else {
                            ToastUtils.showShortToastText(context, response.msg);
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10012:
                // Passes ChangePayPwdActivity's result code and data upward unchanged, then
                // finishes, so whoever opened this screen receives the outcome.
                setResult(resultCode,data);
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from updating the view of a destroyed activity.
        this.countDownTimer.cancel();
    }
}
