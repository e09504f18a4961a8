/*
 * Lets the user confirm a bank card binding with an SMS code. It reads the mobile number and card
 * details from the launching intent, asks the server for a code when the get-code view is tapped,
 * then submits card number, owner name, mobile and the typed code. A 59-second countdown on the
 * get-code view blocks repeat requests; it is cancelled in onPause and onDestroy and started again
 * in onResume if it was running. On success it opens VertifySuccessActivity, whose finish view
 * broadcasts the action this page listens for, so both pages close.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.JsonParams;

public class VertifyMobileActivity extends BaseActivity {
    @BindView(R.id.tv_tip_text)
    TextView tvTipText;
    @BindView(R.id.et_code_vertify)
    EditText etCodeVertify;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.bt_next_vertify)
    Button btNextVertify;
    /**
     * 扩展属性
     */
    public static final String EXTRA_MOBILE = "extra_mobile";
    public static final String EXTRA_CARD_NAME = "extra_card_name";
    public static final String EXTRA_CARD_TYPE = "extra_card_type";


    public static final String EXTRA_CARD_USE = "extra_card_use";
    public static final String EXTRA_CARD_NUM = "extra_card_num";

    /**
     * Created in initData; onPause and onDestroy call cancel on it, so initData must have run
     * before either lifecycle step.
     */
    private VertifyMobileActivity.CodeCountDownTimer countDownTimer;
    /**
     * Set on every tick and cleared only in onFinish; cancel does not call onFinish, so a
     * countdown stopped by onPause stays marked and onResume starts it again.
     */
    private boolean isCounting;




    /**
     * cardName and cardType are only passed on to the success page; mobile is used for the tip
     * text and the get-code request.
     */
    private String mobile,cardName,cardType;
    @Override
    public void initData() {
        setTitle("验证手机号");
        setBackButton();
        cardName=getIntent().getStringExtra(EXTRA_CARD_NAME);
        cardType=getIntent().getStringExtra(EXTRA_CARD_TYPE);
        mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        tvTipText.setText("绑定银行卡需要短信确认，验证码将发送至手机：" + StringUtils.formatMobile(mobile) + "，请按提示操作");
        // 59 seconds in total with a tick each second, which drives the label and disabled state
        // of tvGetCode.
        countDownTimer = new VertifyMobileActivity.CodeCountDownTimer(59 * 1000, 1000);
        // VertifySuccessActivity broadcasts this action when its finish view is tapped, and
        // onAction then closes this page too.
        registerActions(new String[]{"com.dachasi.app.add.bank"});
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        if (intent.getAction().equals("com.dachasi.app.add.bank")) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start runs the countdown from the full 59 seconds again, not from the time that was
        // left.
        if (isCounting) {
            countDownTimer.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vertify_mobile;
    }


    @OnClick({R.id.tv_get_code, R.id.bt_next_vertify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The request body is a JSON string with the mobile and a type of "4", sent as the
                // form field "params".
                String params = new JsonParams.Builder().addParam("mobile", mobile).addParam("type", "4").build().toJson();
                sendSmsCode(params);
                break;
            case R.id.bt_next_vertify://前往绑定银行卡成功页
                initPage();
                break;
        }
    }



    /**
     * 获取验证码
     */
    private void sendSmsCode(String params) {
        // The sign header carries the current timestamp passed through AesUtils. The countdown
        // starts only on code 200; any other code just shows the message, so the user can tap
        // again at once.
        HttpClient.post("https://www.shop.example/teas/api/sms/send")
                .headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(context)))
                .params("params", params)
                .execute(new JsonCallback<ApiResponse<Void>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<Void> result, Call call, Response response) {
                        if (result.code == 200) {
                            ToastUtils.showShortToastText(context, result.msg);
                            countDownTimer.start();
                        }else {
                            ToastUtils.showShortToastText(context, result.msg);
                        }
                    }
                });
    }

    private void initPage() {
        // Card number, owner name and mobile are read from the intent again; the typed code is
        // sent as is, whether empty or not.
        String params = new JsonParams.Builder().addParam("bank_card", getIntent().getStringExtra(EXTRA_CARD_NUM)).addParam("owner_name", getIntent().getStringExtra(EXTRA_CARD_USE)).addParam("mobile", getIntent().getStringExtra(EXTRA_MOBILE)).addParam("verify_code", etCodeVertify.getText().toString()).build().toJson();
        HttpClient.post("https://www.shop.example/teas/api/wallet/card/add")
                .params("params", params)
                .execute(new LoadingCallback<ApiResponse<Void>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<Void> result, Call call, Response response) {
                        // This page stays open under the success page and closes only when the
                        // broadcast from that page arrives.
                        if (result.isSuccess()) {
                            Intent intent = new Intent();
                            intent.setClass(context, VertifySuccessActivity.class);
                            intent.putExtra(VertifySuccessActivity.EXTRA_CARD_NAME,cardName);
                            intent.putExtra(VertifySuccessActivity.EXTRA_CARD_TYPE,cardType);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToastText(context, result.msg);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    /**
     * 获取验证码倒计时
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Re-enables the get-code view and restores its label once the full time has run out.
         */
        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
            isCounting = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the seconds, so 30500 ms left shows "(30)"; disabling on
            // each tick keeps the view blocked for the whole countdown.
            tvGetCode.setEnabled(false);
            tvGetCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
            isCounting = true;
        }
    }
}
