/*
 * Takes a recharge amount and a payment channel, posts them to the recharge endpoint, and hands
 * the returned payment data to WeChat or Alipay. payType is kept by the two radio buttons and
 * decides both the request field and which helper runs. On success, both paths close the screen
 * and broadcast the success action that MyWalletActivity uses to reload its balance. For WeChat,
 * that success arrives as a separate broadcast handled in onAction.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.pay.AlipayHelper;
import lansabex.com.bigteaapp.modules.pay.WeChatHelper;
import lansabex.com.bigteaapp.modules.shopcart.bean.OrderInfo;
import lansabex.com.bigteaapp.modules.wallet.card.RechargeResult;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.MoneyInputFilter;
import lansabex.com.bigteaapp.utils.ToastUtils;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    /**
     * 1 means WeChat and 2 means Alipay, matching pay_type in the request. It starts at 1, in step
     * with rbWechat being checked in initData.
     */
    private int payType = 1;

    @Override
    public void initData() {
        setTitle("充值");
        setBackButton();
        InputFilter[] filters = {new MoneyInputFilter()};
        // MoneyInputFilter limits what can be typed into the amount field, so submit only checks
        // for emptiness.
        etMoney.setFilters(filters);
        rbWechat.setChecked(true);
        rbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each listener unchecks the other button when its own becomes checked. The other
                // listener then finds its button unchecked and leaves payType alone, so the pair
                // does not bounce back and forth.
                if (rbWechat.isChecked()) {
                    payType = 1;
                    rbAlipay.setChecked(false);
                }
            }
        });
        rbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (rbAlipay.isChecked()) {
                    payType = 2;
                    rbWechat.setChecked(false);
                }
            }
        });

        // The WeChat path has no callback in this class, so its completion arrives as this
        // broadcast.
        registerActions(new String[]{"com.dachasi.app.wxpay"});
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        if (intent.getAction().equals("com.dachasi.app.wxpay")) {
            // Finishes and then re-broadcasts the success action, so the wallet screen refreshes
            // exactly as it does after an Alipay success.
            finish();
            sendBroadcast(new Intent("com.dachasi.app.wxpay.success"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @OnClick({R.id.ll_wechat_recharge, R.id.ll_alipay_recharge, R.id.bt_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat_recharge:
                break;
            case R.id.ll_alipay_recharge:
                break;
            case R.id.bt_recharge:
                String mMoney = etMoney.getText().toString();
                // The amount is sent as the typed text, for example "12.5", rather than as a
                // parsed number.
                if (TextUtils.isEmpty(mMoney)) {
                    ToastUtils.showShortToastText(context, "请输入充值金额");
                    return;
                }
                JsonParams request = new JsonParams.Builder()
                        .addParam("amount",mMoney)
                        .addParam("pay_type",payType)//支付类型 1微信2支付宝
                        .build();
                recharge(request.toJson());
                break;
        }
    }

    private void recharge(String params) {
        // The whole JSON body travels as one form field named params.
        PostRequest postRequest = HttpClient.post("https://www.shop.example/teas/api/wallet/recharge").params("params", params, new boolean[0]);
        postRequest.execute(new LoadingCallback<ApiResponse<RechargeResult>>(this) {
            @Override
            public void onSuccess(ApiResponse<RechargeResult> response, Call call, Response response1) {
                if (response.isSuccess()) {
                    // The Alipay string and every WeChat field are copied into an OrderInfo before
                    // the channel is chosen. Each helper then takes only its own part.
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setAlipay(response.data.getAlipay());
                    OrderInfo.PayInfo payInfo = new OrderInfo.PayInfo();
                    payInfo.setAppid(response.data.getWx().getAppid());
                    payInfo.setNoncestr(response.data.getWx().getNoncestr());
                    payInfo.setPackagevalue(response.data.getWx().getPackagevalue());
                    payInfo.setPartnerid(response.data.getWx().getPartnerid());
                    payInfo.setSign(response.data.getWx().getSign());
                    payInfo.setTimestamp(response.data.getWx().getTimestamp());
                    payInfo.setPrepayid(response.data.getWx().getPrepayid());
                    orderInfo.setWx(payInfo);
                    //微信支付
                    if (payType == 1) {
                        new WeChatHelper().pay(context, orderInfo.getWx());
                    } else if (payType == 2) {
                        new AlipayHelper(context, new AlipayHelper.PayCallback() {
                            @Override
                            public void onPaySuccess() {
                                // Follows the same finish-then-broadcast order as the WeChat path
                                // in onAction.
                                RechargeActivity.this.finish();
                                sendBroadcast(new Intent("com.dachasi.app.wxpay.success"));
                            }

                            @Override
                            public void onPayFailure() {

                            }
                        }).pay(orderInfo.getAlipay());
                    }
                } else {
                    // A response not marked as successful shows the server's message and starts no
                    // payment.
                    ToastUtils.showShortToastText(context, response.msg);
                }
            }
        });
    }
}
