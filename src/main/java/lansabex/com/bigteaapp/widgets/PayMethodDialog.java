/*
 * Presents a bottom-sheet dialog for paying an existing agency order with account balance, WeChat
 * or Alipay, reading the amount, the balance and prebuilt payment payloads from the AgentOrder.
 * WeChat and Alipay start directly from the order's payloads without a server request. Balance
 * payment asks for a deal password through PayPasswordDialog and posts it with the order's flow_id
 * in payWithBalance. Each outcome writes the static payFailed flag before dismissal, and the
 * dismiss listener uses it to decide whether to open MyAgencyActivity after a delay. The context
 * must be an Activity, and setCallback must be called before a balance payment can reach the
 * callback.
 */
package lansabex.com.bigteaapp.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.modules.pay.AlipayHelper;
import lansabex.com.bigteaapp.modules.pay.WeChatHelper;
import lansabex.com.bigteaapp.modules.mymodules.myagent.MyAgencyActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgentOrder;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.shopcart.bean.OrderInfo;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;

import com.google.gson.Gson;

public class PayMethodDialog extends Dialog {

    /**
     * Used without a null check when no deal password is set or forget password is tapped, so
     * setCallback must be called before the user commits a balance payment.
     */
    PayCallback callback;

    private Context context;
    /**
     * Supplies the total and balance as strings plus the WeChat and Alipay payloads. All three
     * payment paths read it, so it must be non-null when onCreate runs.
     */
    private AgentOrder orderInfo;

    RelativeLayout accountLayout;

    RelativeLayout wechatLayout;

    RelativeLayout alipayLayout;

    RadioButton accountRadio;

    RadioButton wechatRadio;

    RadioButton alipayRadio;

    TextView amountText;

    private TextView titleText;

    /**
     * Static, so every instance shares it. Cancel and Alipay failure set it to true, while success
     * paths and the WeChat launch set it to false. Only a false value lets the dismiss listener
     * schedule its navigation.
     */
    public static boolean payFailed = false;

    boolean paymentPending;
    private int responseCode;
    private String pendingMessage;

    private Handler handler = new Handler();

    public PayMethodDialog(@NonNull Context context, AgentOrder orderInfo) {
        super(context, R.style.MyDialogBottom);
        this.context = context;
        this.orderInfo = orderInfo;
    }

    @Override
    public void show() {
        super.show();

        // Applied after super.show() so the dialog is anchored to the bottom at full width with no
        // decor padding.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Not cancellable by the back key or an outside touch, so only the cancel button or a
        // payment outcome closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = View.inflate(context, R.layout.view_pay_method, null);

        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(contentView);

        amountText = (TextView) contentView.findViewById(R.id.pay_money);

        // The total is shown exactly as the order returns it, with no formatting. The zero checks
        // below compare this same string against "0.00".
        amountText.setText(orderInfo.getTotal());

        TextView accountText = (TextView) contentView.findViewById(R.id.pay_account_banlance);

        titleText = (TextView) contentView.findViewById(R.id.pay_title);

        accountText.setText(String.format("可用余额%s元", orderInfo.getBalance()));

        accountRadio = ((RadioButton) contentView.findViewById(R.id.pay_account_rb));

        accountLayout = (RelativeLayout) contentView.findViewById(R.id.pay_account_rl);

        wechatRadio = ((RadioButton) contentView.findViewById(R.id.pay_wx_rb));

        wechatLayout = (RelativeLayout) contentView.findViewById(R.id.pay_wx_rl);

        alipayRadio = ((RadioButton) contentView.findViewById(R.id.pay_ali_rb));

        alipayLayout = (RelativeLayout) contentView.findViewById(R.id.pay_ali_rl);

        // The rows form a radio group by hand: each row click checks one button and clears the
        // other two, starting with balance.
        accountRadio.setChecked(true);

        accountLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                accountRadio.setChecked(true);

                alipayRadio.setChecked(false);

                wechatRadio.setChecked(false);
            }
        });

        wechatLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                accountRadio.setChecked(false);

                alipayRadio.setChecked(false);

                wechatRadio.setChecked(true);
            }
        });

        alipayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                alipayRadio.setChecked(true);

                accountRadio.setChecked(false);

                wechatRadio.setChecked(false);
            }
        });

        findViewById(R.id.pay_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();

                // Set before dismiss() so the listener skips opening MyAgencyActivity.
                payFailed = true;

                dismiss();
            }
        });

        contentView.findViewById(R.id.pay_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (accountRadio.isChecked()) {

                    // Both strings are parsed as floats. A balance of "20.00" against a total of
                    // "35.50" gives 20.0 < 35.5, so the insufficient-balance toast shows and no
                    // password is asked for. Equal values pass.
                    if (Float.parseFloat(orderInfo.getBalance()) < Float.parseFloat(orderInfo.getTotal())) {

                        ToastUtils.showShortToastText(context, "余额不足");
                    }
                    else {

                        String hasDealPwd = UserPrefs.getHasDealPwd(context);

                        if (hasDealPwd.equals("0")) { // "0": no deal password set yet
                            callback.onNoPayPassword();
                        }
                        else {
                            // Requires the dialog's context to be an Activity.
                            PayPasswordDialog passwordDialog = new PayPasswordDialog((Activity) context);

                            passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
                                @Override
                                public void onPasswordComplete(String password, PayPasswordDialog pwdDialog) {

                                    payWithBalance(password, pwdDialog);
                                }

                                @Override
                                public void onForgetPassword(PayPasswordDialog passwordDialog) {

                                    callback.onForgetPassword(PayMethodDialog.this, passwordDialog);
                                }
                            });

                            passwordDialog.show();
                        }
                    }
                }
                else if (wechatRadio.isChecked()) {

                    // The check is on the exact string, so a total of "0.00" is refused while "0"
                    // or "0.0" would go on to payment.
                    if (orderInfo.getTotal().equals("0.00")) {
                        ToastUtils.showShortToastText(context, "此订单不支持微信支付");
                    }
                    else {
                        // Cleared before handing off to WeChatHelper. This dialog stays open on
                        // this path, so the dismiss listener does not run here.
                        payFailed = false;

                        OrderInfo.PayInfo info = new OrderInfo.PayInfo();

                        info.setAppid(orderInfo.getWx().getAppid());

                        info.setNoncestr(orderInfo.getWx().getNoncestr());

                        info.setPackagevalue(orderInfo.getWx().getPackagevalue());

                        info.setPartnerid(orderInfo.getWx().getPartnerid());

                        info.setPrepayid(orderInfo.getWx().getPrepayid());

                        info.setSign(orderInfo.getWx().getSign());

                        info.setTimestamp(orderInfo.getWx().getTimestamp());

                        WeChatHelper helper = new WeChatHelper();

                        helper.pay(context, info);
                    }
                }
                else if (alipayRadio.isChecked()) {

                    if (orderInfo.getTotal().equals("0.00")) {
                        ToastUtils.showShortToastText(context, "此订单不支持支付宝支付");
                    }
                    else {

                        // The callback sets payFailed before dismiss() because the dismiss
                        // listener reads it at once. Success also sends the broadcast; failure
                        // shows a failure toast.
                        AlipayHelper helper = new AlipayHelper(context, new AlipayHelper.PayCallback() {

                            @Override
                            public void onPaySuccess() {

                                payFailed = false;

                                PayMethodDialog.this.dismiss();

                                context.sendBroadcast(new Intent("com.dachasi.app.agency.alipay"));

                            }

                            @Override
                            public void onPayFailure() {

                                payFailed = true;

                                PayMethodDialog.this.dismiss();

                                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();

                            }
                        });
                        helper.pay(orderInfo.getAlipay());
                    }
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // After a dismissal that is not a failure, this waits one second, removes the
                // forget activity through the application instance and starts MyAgencyActivity
                // from the stored context.
                if (!payFailed) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            TeaApp.getInstance().removeForgetActivity();

                            context.startActivity(new Intent(context, MyAgencyActivity.class));
                        }
                    }, 1000);
                }
            }
        });
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * titleText is assigned in onCreate, so this works only after the dialog has been shown.
     */
    public void setTitleText(String titleText) {
        this.titleText.setText(titleText);
    }

    public interface PayCallback {

        void onNoPayPassword();

        void onForgetPassword(PayMethodDialog methodDialog, PayPasswordDialog passwordDialog);
    }

    /**
     * Posts the order's flow_id and the deal password to the balance-pay endpoint and toasts the
     * server message whatever the code. On 200 it dismisses the password dialog, finishes the host
     * Activity and dismisses this dialog. Otherwise it clears the password input for another try.
     */
    public void payWithBalance(String password, final PayPasswordDialog passwordDialog) {

        JsonParams params = new JsonParams.Builder()
                .addParam("flow_id", orderInfo.getFlow_id())
                .addParam("deal_passwd", password)
                .build();

        PostRequest request = HttpClient.post("https://www.teashop.example/teas/api/agency/order/balPay")
                .params("params", params.toJson());

        request.execute(new JsonCallback<ApiResponse<Void>>(context) {
            @Override
            public void onSuccess(ApiResponse<Void> response, Call call,
                                  Response response1) {

                ToastUtils.showShortToastText(PayMethodDialog.this.getContext(), response.msg);

                responseCode = response.code;

                if (responseCode == 200) {

                    payFailed = false;

                    if (passwordDialog != null) {
                        passwordDialog.dismiss();
                    }

                    ((Activity) PayMethodDialog.this.context).finish();

                    PayMethodDialog.this.dismiss();
                }
                else {

                    if (passwordDialog != null) {
                        passwordDialog.clearInput();
                    }
                }
            }

            // Keeps the base error handling, then logs the exception text twice: once raw and once
            // as a JSON-encoded string produced by Gson.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                LogUtils.log("eeee", e.toString());

                Gson gson = new Gson();

                String returnMsg = gson.toJson(e.toString());

                LogUtils.log("eeee", returnMsg);
            }
        });
    }

}
