/*
 * Shows a bottom-anchored payment sheet where the user picks account balance, WeChat or Alipay for
 * an order, then sends the confirm tap down the matching payment path. A balance payment opens a
 * PayPasswordDialog. Its hashed entry goes to requestBalancePay, which stores the server code in
 * resultCode. WeChat and Alipay hand the order's payloads to their helpers and set paidOk. On
 * dismiss, the listener reads resultCode, paidOk, payMode and the host Activity type to decide
 * whether to send a pay result, refresh the host through OnPayDoneListener, or open a success
 * screen.
 */
package lansabex.com.bigteaapp.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.discountgroupbuy.PaySuccessActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.OrderDetailActivity;
import lansabex.com.bigteaapp.modules.order.OrderListActivity;
import lansabex.com.bigteaapp.modules.pay.AlipayHelper;
import lansabex.com.bigteaapp.modules.pay.WeChatHelper;
import lansabex.com.bigteaapp.modules.shopcart.OrderSubmitPreActivity;
import lansabex.com.bigteaapp.modules.shopcart.ShopcartHelpSuccessActivity;
import lansabex.com.bigteaapp.modules.shopcart.bean.OrderInfo;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 支付弹框
 */

public class PayMethodDialog2 extends Dialog {

    /**
     * These views are bound in onCreate; each row's click handler checks its own radio and
     * unchecks the other two, so the confirm handler tests them in the order balance, WeChat,
     * Alipay.
     */
    RadioButton accountRadio;
    RadioButton wxRadio;
    RadioButton aliRadio;
    RelativeLayout accountLayout;
    RelativeLayout wxLayout;
    RelativeLayout aliLayout;
    TextView moneyText;
    /**
     * Supplies the total, balance, frozen flag, password flag, flow id and the WeChat and Alipay
     * payloads used by the confirm handler.
     */
    OrderInfo order;
    /**
     * Shown instead of the order total when payMode is "discount_spell", and passed to
     * PaySuccessActivity; it must be set before the dialog is first shown because onCreate reads
     * it.
     */
    private String payAmount;
    PayCallback passwordCallback;
    OnPayDoneListener payListener;
    private String orderId;
    /**
     * Holds the code from the balance-pay response; it stays 0 unless requestBalancePay succeeds
     * at the network level, and the dismiss listener treats 200 as a successful payment.
     */
    private int resultCode;
    private Context context;
    private String payMode;//拼团还是帮拼，拼团支付成功界面多一个选项
    private String payType;
    /**
     * Set once WeChat is launched or Alipay reports success, so the dismiss listener skips sending
     * the "closed without paying" result.
     */
    boolean paidOk;
    private TextView titleText;

    @Override
    public void show() {
        // The window attributes are changed after super.show(), pinning the sheet full-width to
        // the screen bottom with no decor padding and keeping the keyboard hidden.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;//设置靠下方
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//撑满屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//包裹内容
        dialogWindow.getDecorView().setPadding(0,0,0,0);//去除边框
        dialogWindow.setAttributes(lp);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * A null or empty payMode means a plain order, "discount_spell" selects the group-buy
     * branches, and any other non-empty value selects the help-buy branches of the dismiss
     * listener.
     */
    public PayMethodDialog2(@NonNull Context context, OrderInfo orderInfo, String payMode) {
        super(context, R.style.MyDialogBottom);
        this.context = context;
        this.order = orderInfo;
        this.payMode = payMode;


    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.view_pay_method, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(view);
        moneyText = (TextView) view.findViewById(R.id.pay_money);
        // Example: with payMode "discount_spell" and payAmount "39.90" the label shows "39.90"; in
        // every other mode it shows order.getTotal().
        if (!TextUtils.isEmpty(payMode) && payMode.equals("discount_spell")) {
            moneyText.setText(payAmount);
        } else {
            moneyText.setText(order.getTotal());
        }
        TextView accountBanlance = (TextView) view.findViewById(R.id.pay_account_banlance);

        titleText = (TextView) view.findViewById(R.id.pay_title);
        accountBanlance.setText(String.format("可用余额%s元", order.getBalance()));

        accountRadio = (RadioButton) view.findViewById(R.id.pay_account_rb);
        accountLayout = (RelativeLayout) view.findViewById(R.id.pay_account_rl);
        wxRadio = (RadioButton) view.findViewById(R.id.pay_wx_rb);
        wxLayout = (RelativeLayout) view.findViewById(R.id.pay_wx_rl);
        aliRadio = (RadioButton) view.findViewById(R.id.pay_ali_rb);
        aliLayout = (RelativeLayout) view.findViewById(R.id.pay_ali_rl);

        // Account balance is the default method, so tapping confirm without touching a row takes
        // the balance path.
        accountRadio.setChecked(true);
        //账户余额支付单击后回调监听
        accountLayout.setOnClickListener(new View.OnClickListener() { //设置单击事件
            @Override
            public void onClick(View view) {
                accountRadio.setChecked(true);
                aliRadio.setChecked(false);
                wxRadio.setChecked(false);
            }
        });
        wxLayout.setOnClickListener(new View.OnClickListener() { //设置单击事件
            @Override
            public void onClick(View view) {
                accountRadio.setChecked(false);
                aliRadio.setChecked(false);
                wxRadio.setChecked(true);
            }
        });
        aliLayout.setOnClickListener(new View.OnClickListener() { //设置单击事件
            @Override
            public void onClick(View view) {
                aliRadio.setChecked(true);
                accountRadio.setChecked(false);
                wxRadio.setChecked(false);
            }
        });
        findViewById(R.id.pay_cancel).setOnClickListener(new View.OnClickListener() { //设置单击事件
            @Override
            public void onClick(View view) {
                // Dismissing here leaves resultCode at 0 and paidOk false, so the dismiss listener
                // reports the payment as not completed.
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
/**
 * 确认
 * <p>
 * if 选择帐户支付 判断有没有设置支付密码
 * if 有 弹出密码弹框要求输入；没有 去设置支付密码
 * if  选择微信支付 启动微信支付
 * if 选择阿里支付  启动阿里支付
 */
        view.findViewById(R.id.pay_commit).setOnClickListener(new View.OnClickListener() { //设置单击事件
            @Override
            public void onClick(View view) {

                MobclickAgent.onEvent(context, "ImmediatePayment"); // 立即支付
                if (accountRadio.isChecked()) {

                    if (order.getIs_frozen().equals("1")) {
                        ToastUtils.showShortToastText(context, "您的账户已冻结，请先解冻");
                    } else {
                        // Balance and total are compared as floats; e.g. balance "12.50" against
                        // total "20.00" shows the insufficient-balance toast and opens no password
                        // dialog.
                        if (Float.parseFloat(order.getBalance()) < Float.parseFloat(order.getTotal())) {
                            ToastUtils.showShortToastText(context, "余额不足");
                        } else {
                            // "0" means the user has no payment password yet, so passwordCallback
                            // must have been set through setPasswordCallback before this tap.
                            if (order.getHas_dealpwd().equals("0")) {
                                passwordCallback.onSetPasswordRequired();

                            } else {
                                // The dialog's context is cast to Activity here, so this path
                                // needs the dialog to have been built with an Activity.
                                PayPasswordDialog payPasswordDialog = new PayPasswordDialog((Activity) context);
                                payPasswordDialog.setListener(new PayPasswordDialog.PasswordListener() {
                                    @Override
                                    public void onPasswordComplete(String password, PayPasswordDialog dialog) {
                                        // The password arrives already MD5-hashed by
                                        // PayPasswordDialog and is posted as deal_passwd.
                                        requestBalancePay(password, dialog);
                                    }

                                    @Override
                                    public void onForgetPassword(PayPasswordDialog dialog) {
                                        // PayPasswordDialog has already dismissed itself before
                                        // this call, and the host gets both dialogs to continue
                                        // the password reset.
                                        passwordCallback.onPasswordEntered(PayMethodDialog2.this, dialog);
                                    }
                                });
                                payPasswordDialog.show();

                            }
                        }
                    }
                } else if (wxRadio.isChecked()) {
                    // The check is an exact string match, so only a total written as "0.00" blocks
                    // WeChat; "0" or "0.0" would still be sent to the helper.
                    if (order.getTotal().equals("0.00")) {
                        ToastUtils.showShortToastText(context, "此订单不支持微信支付");
                    } else {
                        WeChatHelper weChatHelper = new WeChatHelper();
                        weChatHelper.pay(context, order.getWx());
                        // paidOk is set as soon as WeChat is launched, before any result arrives;
                        // cancel() then dismisses, and the dismiss listener sees paidOk true and
                        // does not report a closed payment.
                        paidOk = true;
                        cancel();
                    }

                } else if (aliRadio.isChecked()) {

                    if (order.getTotal().equals("0.00")) {
                        ToastUtils.showShortToastText(context, "此订单不支持支付宝支付");
                    } else {
                        new AlipayHelper(context, new AlipayHelper.PayCallback() {
                            @Override
                            public void onPaySuccess() {
                                paidOk = true;
                                // Dismiss runs before the broadcast, so the dismiss listener has
                                // already seen paidOk true when receivers handle the Alipay
                                // result.
                                dismiss();
                                context.sendBroadcast(new Intent("com.dachasi.app.alipay"));
                            }

                            @Override
                            public void onPayFailure() {
                                // paidOk stays false on failure, so the dismiss listener treats
                                // this like the user closing the sheet.
                                dismiss();
                                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }).pay(order.getAlipay());
                    }

                }
            }
        });

        // Runs on every dismissal, including cancel() and the dismiss after a balance payment, and
        // branches first on which Activity hosts the dialog.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // From order submission, a 200 balance result sends pay result 0 and opens the
                // success screen for the mode; an unpaid close sends 0 in the group and help modes
                // but 2 for a plain order.
                if (context instanceof OrderSubmitPreActivity) {
                    if (!TextUtils.isEmpty(payMode)) {
                        if (payMode.equals("discount_spell")) {  // 支付成功界面增加一个邀请好友拼团的选项
                            if (resultCode == 200) {
                                TimeUtils.sendPayResult(context, 0);
                                openPaySuccess();
                            } else {
                                if (!paidOk) {
                                    TimeUtils.sendPayResult(context, 0);

                                }
                            }

                        } else { // 支付成功界面增加一个邀请好友助拼的选项

                            if (resultCode == 200) {
                                TimeUtils.sendPayResult(context, 0);
                                openHelpSuccess();
                            } else {
                                if (!paidOk) {
                                    // 支付有关闭
                                    TimeUtils.sendPayResult(context, 0);

                                }
                            }

                        }
                    } else { // 支付有关闭
                        if (!paidOk) {
                            TimeUtils.sendPayResult(context, 2);
                        }
                    }

                } else if (context instanceof OrderListActivity) {
                    // From the order list, only a 200 balance result acts: it refreshes the host,
                    // and in the help-buy mode it also opens the help success screen; nothing
                    // happens when payMode is empty.
                    if (!TextUtils.isEmpty(payMode)) {

                        if (payMode.equals("discount_spell")) {  // 支付成功界面增加一个邀请好友拼团的选项
                            if (resultCode == 200) {
                                if (payListener != null) {

                                    payListener.initPage();
                                }
                            }

                        } else { // 支付成功界面增加一个邀请好友助拼的选项

                            if (resultCode == 200) {
                                if (payListener != null) {

                                    payListener.initPage();
                                }
                                openHelpSuccess();
                            }

                        }
                    }


                } else if (context instanceof OrderDetailActivity) {

                    // Order detail follows the same rules as the order list: refresh on a 200
                    // result, plus the help success screen outside "discount_spell".
                    if (!TextUtils.isEmpty(payMode)) {

                        if (payMode.equals("discount_spell")) {  // 支付成功界面增加一个邀请好友拼团的选项
                            if (resultCode == 200) {
                                if (payListener != null) {

                                    payListener.initPage();
                                }
                            }

                        } else { // 支付成功界面增加一个邀请好友助拼的选项

                            if (resultCode == 200) {
                                if (payListener != null) {

                                    payListener.initPage();
                                }
                                openHelpSuccess();
                            }

                        }
                    }


                }
            }
        });

    }

    /**
     * titleText is only assigned in onCreate, so this must be called after the dialog has been
     * shown.
     */
    public void setTitleText(String title) {

        this.titleText.setText(title);
    }

    /**
     * Uses the id given to setOrderId, which stays null if the caller never set it.
     */
    private void openHelpSuccess(){
        Intent intent = new Intent();
        intent.setClass(getContext(), ShopcartHelpSuccessActivity.class);
        intent.putExtra("extra_order_id", orderId);
        getContext().startActivity(intent);
    }
    /**
     * Unlike openHelpSuccess, this takes the order id from the OrderInfo and also passes
     * payAmount.
     */
    private void openPaySuccess(){
        Intent intent = new Intent();
        intent.setClass(getContext(), PaySuccessActivity.class);
        intent.putExtra("extra_pay_amount", payAmount);
        intent.putExtra("extra_order_id", order.getOrder_id());
        getContext().startActivity(intent);
    }
    public interface OnPayDoneListener {
        void initPage();
    }

    public void setOnPayDoneListener(OnPayDoneListener listener) {
        this.payListener = listener;
    }

    public void setPasswordCallback(PayCallback callback) {
        this.passwordCallback = callback;
    }

    /**
     * onSetPasswordRequired fires when the account has no payment password; onPasswordEntered
     * fires from the password dialog's forget-password link.
     */
    public interface PayCallback {
        void onSetPasswordRequired();

        void onPasswordEntered(PayMethodDialog2 payMethodDialog, PayPasswordDialog dialog);
    }

    /**
     * 余额支付
     *
     * @param pwd 支付密码
     * @param dialog 支付密码弹框
     */
    public void requestBalancePay(String pwd, final PayPasswordDialog dialog) {
        /**
         *deal_passwd   支付密码 md5
         flow_id 流水号**/
        String json = new JsonParams.Builder()
                .addParam("deal_passwd", pwd)
                .addParam("flow_id", order.getFlow_id())
                .build()
                .toJson();
        // The hashed password and flow id are packed into one JSON string and posted under the
        // single form key "params".
        PostRequest<ApiResponse<Void>> request = HttpClient.post("https://www.teashop.example/teas/api/order/balPay");
        request.params("params", json)
                .execute(new JsonCallback<ApiResponse<Void>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {

                        // The server's message is shown for every response, success or not.
                        ToastUtils.showShortToastText(PayMethodDialog2.this.getContext(), apiResponse.msg);
                        // resultCode must be stored before the dismiss below, because the dismiss
                        // listener reads it to choose the success screen.
                        resultCode = apiResponse.code;
                        if (resultCode == 200) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (payListener != null) {

                                payListener.initPage();
                            }
                            PayMethodDialog2.this.dismiss();
                        } else {
                            // On any other code the password dialog stays open and its input is
                            // cleared, so the user can type six digits again and retry.
                            if (dialog != null) {
                                dialog.clearInput();
                            }
                        }

                    }
                });

    }
}
