/*
 * Checks the user's current six-digit payment password before letting them change it. A text
 * watcher keeps the typed value and a completeness flag up to date, and the Next click reads both.
 * When the flag is set, the click sends the MD5 hash of the password to the check endpoint. On
 * code 200 it opens ChangePayPwdActivity with the plain password and a "check" flag, then closes
 * itself; any other code shows the server message.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.Md5Utils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.PasswordInputView;

public class CheckPayPwdActivity extends BaseActivity {


    @BindView(R.id.tv_checkPay)
    TextView tvCheckPay;
    @BindView(R.id.passwordView_checkPwd)
    PasswordInputView passwordViewCheckPwd;
    @BindView(R.id.bt_next_checkPwd)
    Button btNextCheckPwd;
    private Context context = this;
    private String oldPayPwd;
    /**
     * True only while the field holds exactly six characters. The click handler relies on this
     * flag, not on oldPayPwd, because oldPayPwd keeps its last six-character value after the text
     * gets shorter.
     */
    private boolean passwordComplete=false;

    @Override
    public void initData() {
        this.setTitle("修改支付密码");
        this.setBackButton();


        passwordViewCheckPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, typing the sixth digit stores "123456" and sets the flag. Deleting
                // one digit clears the flag but leaves oldPayPwd as "123456".
                if(editable.length() == 6){
                    oldPayPwd=editable.toString();
                    passwordComplete=true;
                }else{
                    passwordComplete=false;

                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_pay_pwd;
    }

    @OnClick(R.id.bt_next_checkPwd)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_next_checkPwd:
                // Below six digits, nothing is sent and only a toast is shown.
                LogUtils.log("isOver", "onViewClicked: --->>" + passwordComplete);
                if (passwordComplete) {
                    // Only the MD5 hash is sent, under "deal_passwd". The resulting JSON string
                    // travels as the "params" form field.
                    String json = new JsonParams.Builder().addParam("deal_passwd", Md5Utils.md5(oldPayPwd)).build().toJson();
                    checkPayPwd(json);
                } else {
                    ToastUtils.showShortToastText(context, "请输入6位支付密码");
                }
                break;

        }
    }

    private void checkPayPwd(final String json) {

        HttpClient.post("https://www.shop.example/teas/api/user/checkDealPwd", true)
                .params("params", json)
                .execute(new JsonCallback<ApiResponse<Void>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                        if (response.code == 200) {
                            Intent intent = new Intent();
                            intent.setClass(context, ChangePayPwdActivity.class);
                            // The next screen gets the unhashed password as "oldPwd" and the mode
                            // "check" in "extra_flag". Calling finish removes this screen, so Back
                            // from the change screen skips it.
                            intent.putExtra("oldPwd",oldPayPwd);
                            intent.putExtra("extra_flag","check");
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showShortToastText(context, response.msg);
                        }
                    }
                });
    }
}
