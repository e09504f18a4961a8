/*
 * Presents a bottom-sheet dialog for buying one agency package with account balance, WeChat or
 * Alipay, using the package at packageIndex in the AgencyInfo. The commit button branches on the
 * checked radio button. Balance goes through PayPasswordDialog and then submitPayment, while
 * WeChat and Alipay go through startPay, which fetches a payment payload from the server and hands
 * it to the matching helper. Each outcome writes the static payFailed flag before the dialog is
 * dismissed, and the dismiss listener reads it to decide whether to run the delayed reset. The
 * hosting context must be an Activity, and setCallback must be called before a balance payment can
 * reach the callback.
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
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgencyInfo;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgentPayResult;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.shopcart.bean.OrderInfo;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.PriceFormatter;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;

public class AgencyPayDialog extends Dialog {

    /**
     * Receives the password events from the balance path. It is used without a null check, so
     * setCallback must be called before the user commits with no deal password set or taps forget
     * password.
     */
    PackagePayCallback callback;

    private Context context;
    private AgencyInfo accountInfo; //这里需要用到 余额、是否冻结
    /**
     * Index into accountInfo.getPackages(). Every price and package_id lookup in this class reads
     * the entry at this position, so it must be within the list's bounds.
     */
    private int packageIndex;
    RelativeLayout accountLayout;

    RelativeLayout wechatLayout;

    RelativeLayout alipayLayout;

    RadioButton accountRadio;

    RadioButton wechatRadio;

    RadioButton alipayRadio;

    TextView amountText;

    private TextView titleText;

    /**
     * Static, so every instance of this class shares it. Cancel and Alipay failure set it to true,
     * success paths set it to false, and the dismiss listener schedules the reset only when it is
     * false. A true value left by one instance carries over to the next until a payment path sets
     * it back.
     */
    public static boolean payFailed = false;

    boolean paymentPending;
    private int responseCode;
    private String pendingMessage;

    private Handler handler = new Handler();
    /**
     * Dismissed along with this dialog after a successful balance payment, so it must not be null
     * when submitPayment receives code 200.
     */
    private AngcySelectPackageDialog packageDialog;

    public AgencyPayDialog(@NonNull Context context, AgencyInfo accountInfo, int packageIndex,
                           AngcySelectPackageDialog packageDialog) {
        super(context, R.style.MyDialogBottom);
        this.context = context;
        this.accountInfo = accountInfo;
        this.packageIndex = packageIndex;
        this.packageDialog = packageDialog;
    }

    @Override
    public void show() {
        super.show();

        // Window attributes are applied after super.show() so the dialog sits at the bottom, spans
        // the full width and wraps its content height. Clearing the decor padding keeps it flush
        // with the screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The back key and outside touches cannot close it, so it closes only through the cancel
        // button or a payment outcome.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is inflated without a parent, so explicit layout params are set to keep it at
        // full width.
        View contentView = View.inflate(context, R.layout.view_pay_method, null);

        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(contentView);

        amountText = (TextView) contentView.findViewById(R.id.pay_money);

        // The shown amount is the selected package's sale_price, parsed as a double and passed
        // through PriceFormatter. A non-numeric price throws NumberFormatException here.
        amountText.setText(PriceFormatter.formatPrice(Double.parseDouble(accountInfo.getPackages().get(packageIndex).getSale_price())));

        TextView accountText = (TextView) contentView.findViewById(R.id.pay_account_banlance);

        titleText = (TextView) contentView.findViewById(R.id.pay_title);

        accountText.setText(String.format("可用余额%s元", accountInfo.getAccount()));

        accountRadio = ((RadioButton) contentView.findViewById(R.id.pay_account_rb));

        accountLayout = (RelativeLayout) contentView.findViewById(R.id.pay_account_rl);

        wechatRadio = ((RadioButton) contentView.findViewById(R.id.pay_wx_rb));

        wechatLayout = (RelativeLayout) contentView.findViewById(R.id.pay_wx_rl);

        alipayRadio = ((RadioButton) contentView.findViewById(R.id.pay_ali_rb));

        alipayLayout = (RelativeLayout) contentView.findViewById(R.id.pay_ali_rl);


        // The three rows act as one radio group by hand: each row click checks its own button and
        // clears the other two. The balance option starts checked.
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

                // Set before dismiss() so the dismiss listener sees the failure and skips the
                // delayed reset.
                payFailed = true;

                dismiss();
            }
        });

        contentView.findViewById(R.id.pay_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Balance payment is blocked when is_frozen is "1" or when the balance is below
                // the package price. For example, a balance of "50" against a price of 99.9 shows
                // the insufficient-balance toast and sends no request.
                if (accountRadio.isChecked()) {
                    if (accountInfo.getIs_frozen().equals("1")) {
                        ToastUtils.showShortToastText(context, "您的账户已冻结，请先解冻");
                    } else {

                        if (Float.parseFloat(accountInfo.getAccount()) < Float.parseFloat(PriceFormatter.formatPrice(Double.parseDouble(accountInfo.getPackages().get(packageIndex).getSale_price())))) {

                            ToastUtils.showShortToastText(context, "余额不足");
                        } else {

                            String hasDealPwd = UserPrefs.getHasDealPwd(context);

                            if (hasDealPwd.equals("0")) { // "0": no deal password set yet
                                callback.onNoPayPassword();
                            } else {
                                // The context is cast to Activity here and in startPay, so this
                                // dialog must be created with an Activity.
                                PayPasswordDialog passwordDialog = new PayPasswordDialog((Activity) context);

                                passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
                                    @Override
                                    public void onPasswordComplete(String password, PayPasswordDialog pwdDialog) {

                                        // "3" is the pay_type sent for balance payments; startPay
                                        // sends 1 for WeChat and 2 for Alipay.
                                        submitPayment("3", password, pwdDialog);
                                    }

                                    @Override
                                    public void onForgetPassword(PayPasswordDialog passwordDialog) {

                                        callback.onForgetPassword(AgencyPayDialog.this, passwordDialog);
                                    }
                                });

                                passwordDialog.show();
                            }
                        }
                    }
                } else if (wechatRadio.isChecked()) {
                    // Only a formatted price equal to the exact string "0.00" is refused. Any
                    // other amount starts a server request with pay_type 1.
                    if (PriceFormatter.formatPrice(Double.parseDouble(accountInfo.getPackages().get(packageIndex).getSale_price())).
                            equals("0.00")) {
                        ToastUtils.showShortToastText(context, "此订单不支持微信支付");
                    } else {
                        startPay(1);
                    }
                    LogUtils.log("wechat", "wechat");
                } else if (alipayRadio.isChecked()) {
                    if (PriceFormatter.formatPrice(Double.parseDouble(accountInfo.getPackages().get(packageIndex).getSale_price())).
                            equals("0.00")) {
                        ToastUtils.showShortToastText(context, "此订单不支持支付宝支付");
                    } else {
                        startPay(2);
                    }
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // After a dismissal that is not a failure, this waits one second, then calls
                // TimeUtils.reset and removes the apply-result activity through the application
                // instance.
                if (!payFailed) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TimeUtils.reset(context);
                            TeaApp.getInstance().removeApplyResultActivity();

                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Posts pay_type and package_id to the agency pay endpoint while a loading dialog shows, then
     * builds the client payment from the response. For type 1 it copies the seven WeChat fields
     * into an OrderInfo.PayInfo; for type 2 it passes the Alipay payload to AlipayHelper.
     */
    private void startPay(final int payType) {
        JsonParams params = new JsonParams.Builder()
                .addParam("pay_type", payType + "")
                .addParam("package_id", accountInfo.getPackages().get(packageIndex).getPackage_id())
                .build();

        PostRequest request = HttpClient.post("https://www.teashop.example/teas/api/agency/pay")
                .params("params", params.toJson());

        request.execute(new LoadingCallback<ApiResponse<AgentPayResult>>((Activity) context, "正在支付中...") {
            @Override
            public void onSuccess(ApiResponse<AgentPayResult> response, Call call,
                                  Response response1) {
                if (payType == 1) {
                    OrderInfo.PayInfo info = new OrderInfo.PayInfo();

                    info.setAppid(response.data.getWx().getAppid());

                    info.setNoncestr(response.data.getWx().getNoncestr());

                    info.setPackagevalue(response.data.getWx().getPackagevalue());

                    info.setPartnerid(response.data.getWx().getPartnerid());

                    info.setPrepayid(response.data.getWx().getPrepayid());

                    info.setSign(response.data.getWx().getSign());

                    info.setTimestamp(response.data.getWx().getTimestamp());

                    // The dialog is not dismissed on the WeChat path. The flag is only reset here,
                    // and the outcome is left to WeChatHelper.
                    payFailed = false;

                    WeChatHelper helper = new WeChatHelper();
                    helper.pay(AgencyPayDialog.this.context, info);
                } else if (payType == 2) {
                    LogUtils.log("isclose", payFailed + "");
                    AlipayHelper helper = new AlipayHelper(AgencyPayDialog.this.context, new AlipayHelper.PayCallback() {

                        @Override
                        public void onPaySuccess() {

                            // The flag is written before dismiss() because the dismiss listener
                            // reads it at once to decide on the reset. A broadcast then announces
                            // the Alipay success.
                            payFailed = false;

                            AgencyPayDialog.this.dismiss();

                            AgencyPayDialog.this.context.sendBroadcast(new Intent("com.dachasi.app.agency.alipay"));

                        }

                        @Override
                        public void onPayFailure() {

                            payFailed = true;

                            AgencyPayDialog.this.dismiss();

                            Toast.makeText(AgencyPayDialog.this.context, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    helper.pay(response.data.getAlipay());
                }
            }
        });

    }

    public void setCallback(PackagePayCallback callback) {
        this.callback = callback;
    }

    /**
     * titleText is assigned in onCreate, so this must be called only after the dialog has been
     * shown.
     */
    public void setTitleText(String titleText) {
        this.titleText.setText(titleText);
    }

    public interface PackagePayCallback {

        void onNoPayPassword();

        void onForgetPassword(AgencyPayDialog methodDialog, PayPasswordDialog passwordDialog);
    }

    /**
     * Sends a balance payment with the entered deal password. On code 200 it dismisses the
     * password dialog, this dialog and the package dialog. Otherwise it shows the server message
     * and clears the password input so the user can retry.
     */
    public void submitPayment(String type, String password, final PayPasswordDialog passwordDialog) {

        JsonParams params = new JsonParams.Builder()
                .addParam("pay_type", type)
                .addParam("package_id", accountInfo.getPackages().get(packageIndex).getPackage_id())
                .addParam("deal_passwd", password)
                .build();

        PostRequest request = HttpClient.post("https://www.teashop.example/teas/api/agency/pay")
                .params("params", params.toJson());

        request.execute(new JsonCallback<ApiResponse<Void>>(context) {
            @Override
            public void onSuccess(final ApiResponse<Void> response, Call call,
                                  Response response1) {

                // The server message is toasted on both branches: here for 200, and in the else
                // branch below for any other code.
                if (response.code == 200) {
                    ToastUtils.showShortToastText(AgencyPayDialog.this.getContext(), response.msg);
                }

                responseCode = response.code;

                if (responseCode == 200) {

                    payFailed = false;

                    if (passwordDialog != null) {
                        passwordDialog.dismiss();
                    }

                    AgencyPayDialog.this.dismiss();

                    packageDialog.dismiss();

                } else {

                    ToastUtils.showShortToastText(AgencyPayDialog.this.context, response.msg);

                    if (passwordDialog != null) {
                        passwordDialog.clearInput();
                    }
                }
            }

        });
    }
}
