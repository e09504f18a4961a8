/*
 * Runs the forgotten-password flow. The user enters a phone number and asks for an SMS code, then
 * submits that code; when the check succeeds, RegisterVertifyActivity opens with the number and a
 * "forget" flag. onViewClicked checks the input and builds a JSON params string, which sendSms and
 * checkSmsCode post with a sign header and then read the response code. The phone field is shared
 * between the click handler and the check callback. The countdown timer is created in initData,
 * started only by a successful send and cancelled in onDestroy.
 */
package lansabex.com.bigteaapp.modules.authentication;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.ClickUtils;
import lansabex.com.bigteaapp.utils.VerifyCodeTimer;

/**
 * @ 说明: 忘记密码
 */

public class ForgetPwdActivity extends BaseActivity {


  @BindView(R.id.et_phone_forget)
  EditText etPhoneForget;
  @BindView(R.id.et_code_forget)
  EditText etCodeForget;
  @BindView(R.id.tv_getCode_forget)
  TextView tvGetCodeForget;
  @BindView(R.id.bt_next_forget)
  Button btNextForget;
  @BindView(R.id.tv_contact_forget)
  TextView tvContactForget;

  /**
   * The activity itself, used for toasts, the timer, the sign timestamp and intents.
   */
  private Context context = this;
  private VerifyCodeTimer countDownTimer;
  private boolean sending = false;

  /**
   * The last number read by a click; checkSmsCode's callback reads it when the response arrives.
   */
  private String phone;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_forget_pwd;
  }

  @Override
  public void initData() {
    TeaApp.getInstance().addLoginActivity(this);
    setTitle("忘记密码");
    setBackButton();
    // The timer gets the get-code text view and the values 59000 and 1000. It does not start until
    // the server accepts an SMS request.
    countDownTimer = new VerifyCodeTimer(context, tvGetCodeForget, false, 59000, 1000);
    // setFlags replaces all paint flags, anti-aliasing included, so the next line turns
    // anti-aliasing back on.
    tvContactForget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    tvContactForget.getPaint().setAntiAlias(true);
  }


  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    countDownTimer.cancel();
  }

  @OnClick({R.id.tv_getCode_forget, R.id.bt_next_forget, R.id.tv_contact_forget})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_getCode_forget:
        // A click that ClickUtils.isFastClick reports as too quick is dropped before any
        // validation.
        if (ClickUtils.isFastClick()) {
          return;
        } else {
          phone = etPhoneForget.getText().toString();
          // An empty number and a number that fails StringUtils.isMobileNumber each stop with a
          // toast, so no request is sent.
          if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToastText(context, "手机号不能为空");
            return;
          }

          if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.showShortToastText(context, "请输入正确的手机号");
            return;
          }

          // The number and type go into one JSON string, which is posted as the single "params"
          // value.
          String json = new JsonParams.Builder()
              .addParam("mobile", phone)
              .addParam("type", "3")
              .build()
              .toJson();
          sendSms(json);
        }
        break;
      case R.id.bt_next_forget:
        if (ClickUtils.isFastClick()) {
          return;
        } else {
          // The number is read again here, so the check uses whatever is in the field now. Checks
          // run in this order: number empty, number format, code empty. The code is only checked
          // for being empty.
          phone = etPhoneForget.getText().toString();
          String code = etCodeForget.getText().toString();

          if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToastText(context, "手机号不能为空");
            return;
          }

          if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.showShortToastText(context, "请输入正确的手机号");
            return;
          }

          if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToastText(context, "验证码不能为空");
            return;
          }

          String json = new JsonParams.Builder()
              .addParam("mobile", phone)
              .addParam("verify_code",etCodeForget.getText().toString())
              .build()
              .toJson();
          checkSmsCode(json);
        }
        break;
      case R.id.tv_contact_forget:
        TimeUtils.callPhone(context, "400-000-0000");
        break;
    }

  }

  private void sendSms(String json) {
    // The sign header is computed anew for each request by passing the timestamp from TimeUtils
    // through AesUtils.encrypt.
    PostRequest request_forget = HttpClient.post("https://shop-api.example/teas/api/sms/send")
        .headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(context)))
        .params("params", json);
    request_forget.execute(new LoadingCallback<ApiResponse<Void>>(ForgetPwdActivity.this, "获取中...") {


      @Override
      public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {

        // Both branches show the server's message, but only code 200 starts the countdown.
        if (apiResponse.code == 200) {

          ToastUtils.showShortToastText(context, apiResponse.msg);
          countDownTimer.start();

        } else {

          ToastUtils.showShortToastText(context, apiResponse.msg);
        }
      }
    });
  }

  private void checkSmsCode(String json) {
    PostRequest request_forget = HttpClient.post("https://shop-api.example/teas/api/sms/check")
        .headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(context)))
        .params("params", json);
    request_forget.execute(new LoadingCallback<ApiResponse<Void>>(ForgetPwdActivity.this) {

      @Override
      public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {

        // Only code 200 moves on; any other code just shows the server's message and the user
        // stays on this screen.
        if (apiResponse.code == 200) {

          Intent intent = new Intent(context, RegisterVertifyActivity.class);
          intent.putExtra("extra_mobile", phone);
          intent.putExtra("extra_flag", "forget");
          startActivity(intent);

        } else {
          ToastUtils.showShortToastText(context, apiResponse.msg);
        }
      }
    });
  }

}
