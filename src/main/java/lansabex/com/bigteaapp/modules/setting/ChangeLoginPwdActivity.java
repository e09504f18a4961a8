/*
 * Lets a signed-in user change the login password. Three password fields each have an eye icon
 * that switches between masked and plain text, and the title bar's right-hand text submits. On
 * submit the code checks login state, validates the inputs in a fixed order, MD5-hashes the old
 * and new passwords and posts them as one JSON string under the form key "params". When the server
 * answers code 200, TeaApp.exit() runs and initPage resets local account state and reopens login
 * on top of the main screen; any other code only shows the server message.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.Md5Utils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserUtils;

/**
 * 更改登录密码
 */
public class ChangeLoginPwdActivity extends BaseActivity {


    @BindView(R.id.title_right_rl)
    RelativeLayout titleRightRl;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_comfirm_pwd)
    EditText etComfirmPwd;
    @BindView(R.id.img_visible_1)
    ImageView imgVisible1;
    @BindView(R.id.img_visible_2)
    ImageView imgVisible2;
    @BindView(R.id.img_visible_3)
    ImageView imgVisible3;

    /**
     * Each flag records whether its field is currently shown as plain text. The click handler
     * flips the flag together with the transformation method and the icon, so the three must
     * always change together.
     */
    private boolean oldPwdVisible = false;
    private boolean newPwdVisible = false;
    private boolean confirmPwdVisible = false;
    /**
     * Set to this activity at construction; the request callback reads it through
     * ChangeLoginPwdActivity.this.context for its toasts.
     */
    private Context context = this;

    /**
     * Sent by initPage's second broadcast as the value under AccountSettingActivity.clearKey.
     */
    public static String CLEAR_FLAG = "clear";

    /**
     * Only sets up the title bar; the right-hand text "确定" is the submit control, handled as
     * title_right_rl in onViewClicked.
     */
    @Override
    public void initData() {
        setTitle("修改登录密码");
        setBackButton();
        setRightText("确定");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_login_pwd;
    }

    /**
     * One handler for the submit area and the three eye icons, dispatched by view id; the binding
     * class routes all four clicks here.
     */
    @OnClick({R.id.title_right_rl,R.id.img_visible_1, R.id.img_visible_2, R.id.img_visible_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_visible_1:
                // Toggles the old password's visibility: the hidden state shows icon_view_pwd and
                // the visible state shows icon_view. The new and confirm fields below repeat the
                // same pattern.
                if (oldPwdVisible) {
                    //隐藏
                    etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Swapping the transformation method can move the cursor, so it is put back
                    // after the last character.
                    etOldPwd.setSelection(etOldPwd.getText().toString().length());
                    oldPwdVisible = false;
                    imgVisible1.setImageResource(R.mipmap.icon_view_pwd);
                } else {
                    //显示
                    etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etOldPwd.setSelection(etOldPwd.getText().toString().length());
                    oldPwdVisible = true;
                    imgVisible1.setImageResource(R.mipmap.icon_view);
                }
                break;
            case R.id.img_visible_2:
                if (newPwdVisible) {
                    //隐藏
                    etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etNewPwd.setSelection(etNewPwd.getText().toString().length());
                    newPwdVisible = false;
                    imgVisible2.setImageResource(R.mipmap.icon_view_pwd);
                } else {
                    //显示
                    etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etNewPwd.setSelection(etNewPwd.getText().toString().length());
                    newPwdVisible = true;
                    imgVisible2.setImageResource(R.mipmap.icon_view);
                }
                break;
            case R.id.img_visible_3:
                if (confirmPwdVisible) {
                    //隐藏
                    etComfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etComfirmPwd.setSelection(etComfirmPwd.getText().toString().length());
                    confirmPwdVisible = false;
                    imgVisible3.setImageResource(R.mipmap.icon_view_pwd);
                } else {
                    //显示
                    etComfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etComfirmPwd.setSelection(etComfirmPwd.getText().toString().length());
                    confirmPwdVisible = true;
                    imgVisible3.setImageResource(R.mipmap.icon_view);
                }
                break;
            case R.id.title_right_rl:

                // Nothing is validated or sent unless UserUtils reports a login.
                if (UserUtils.isLoggedIn(context)) {
                    String oldPwd = etOldPwd.getText().toString();
                    String newPwd = etNewPwd.getText().toString();
                    String confirmPwd = etComfirmPwd.getText().toString();
                    // Checks run in this order and stop at the first failure, each with its own
                    // toast: empty old password, empty new password, empty confirmation, new
                    // password rejected by StringUtils.isValidPassword, then mismatch. For
                    // example, a new password that passes isValidPassword with a confirmation
                    // differing by one character gets only the mismatch toast.
                    if (TextUtils.isEmpty(oldPwd)) {
                        ToastUtils.showShortToastText(context, "请输入旧密码");
                        return;
                    }
                    if (TextUtils.isEmpty(newPwd)) {
                        ToastUtils.showShortToastText(context, "请输入新密码");
                        return;
                    }
                    if (TextUtils.isEmpty(confirmPwd)) {
                        ToastUtils.showShortToastText(context, "请确认密码");
                        return;
                    }
                    // Only the new password goes through the format check; the old one is sent,
                    // hashed, whatever its form.
                    if(!StringUtils.isValidPassword(newPwd)){
                        ToastUtils.showShortToastText(context, "密码必须为6-20位字母、数字组合");
                        return;
                    }
                    if (!newPwd.equals(confirmPwd)) {
                        ToastUtils.showShortToastText(context, "两次密码输入不一致");
                        return;
                    }


                    // Both passwords are MD5-hashed before they go into the JSON. "type" is "1"
                    // here, while ChangePayPwdActivity sends "2" to the same setPwd endpoint for
                    // the payment password.
                    String json = new JsonParams
                            .Builder()
                            .addParam("new_passwd", Md5Utils.md5(newPwd))
                            .addParam("password", Md5Utils.md5(oldPwd))
                            .addParam("type", "1")
                            .build()
                            .toJson();

                    requestPwdChange(json);
                } else {
                    // This screen stays in the back stack under the opened LoginActivity.
                    ToastUtils.showShortToastText(context, "请先登录");
                    startActivity(new Intent(context, LoginActivity.class));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Posts the JSON string as the single form parameter "params", and the LoadingCallback is
     * given a progress message. Only onSuccess is overridden, and inside it the response's code
     * field decides the outcome.
     */
    private void requestPwdChange(String json) {

        PostRequest request = HttpClient.post("https://www.shop-api.example/teas/api/user/setPwd", true)
                .params("params", json);
        request.execute(new LoadingCallback<ApiResponse<Void>>(this, "正在修改...") {
            @Override
            public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                // Code 200 ends the session locally: the toast appends a re-login prompt to the
                // server message, then TeaApp.exit() runs before initPage clears stored account
                // data and restarts navigation.
                if (response.code == 200) {
                    ToastUtils.showShortToastText(ChangeLoginPwdActivity.this.context, response.msg+",请重新登录");
                    TeaApp.getInstance().exit();
                    initPage();
                } else {
                    ToastUtils.showShortToastText(ChangeLoginPwdActivity.this.context, response.msg);
                }
            }
        });
    }

    /**
     * Resets client-side account state after the password change. Broadcasts go out first, then
     * the "user" preferences are blanked, and last this activity finishes and a new activity stack
     * is launched.
     */
    public void initPage() {
        // 清除未读消息小红点
        Intent intentNotice = new Intent("com.dachasi.app.query.ureadmessage");
        intentNotice.putExtra("num", "0");//0代表没有未读消息
        sendBroadcast(intentNotice);

        // Sends CLEAR_FLAG under AccountSettingActivity.clearKey to receivers of this action.
        Intent intentBuyNotice = new Intent("com.dachasi.app.add.buysuccess");
        intentBuyNotice.putExtra(AccountSettingActivity.clearKey, CLEAR_FLAG);
        sendBroadcast(intentBuyNotice);

        // Keys are overwritten with empty strings rather than removed, so later reads get ""
        // instead of their default value; apply() writes asynchronously.
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor spedit = sp.edit();
        spedit.putString("accesstoken", "");
        spedit.putString("name", "");
        spedit.putString("uid", "");
        spedit.putString("iconurl", "");
        spedit.putString("has_deal_pwd", "");
        spedit.putString("ry_token", "");
        spedit.apply();
        finish();
        // startActivities puts the last intent on top, so LoginActivity shows first and going back
        // from it lands on MainActivity.
        startActivities(new Intent[]{
                new Intent(this, MainActivity.class), new Intent(this, LoginActivity.class)});

    }
}
