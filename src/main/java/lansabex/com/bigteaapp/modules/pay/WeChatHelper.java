/*
 * Sends a WeChat Pay request built from the server-provided PayInfo. Each call to pay creates and
 * registers the API object with the configured app id and checks that WeChat is installed. It then
 * copies the PayInfo fields into a PayReq, sends it, and passes the current activity's intent to
 * handleIntent with a handler that only logs. Without WeChat installed, the user gets only a
 * toast.
 */
package lansabex.com.bigteaapp.modules.pay;

import android.app.Activity;
import android.content.Context;

import lansabex.com.bigteaapp.modules.shopcart.bean.OrderInfo;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatHelper {
    private IWXAPI api;



    /**
     * context must be an Activity for the handleIntent cast; the payment outcome is not returned
     * to the caller.
     */
    public void pay(Context context, OrderInfo.PayInfo payInfo){
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            PayReq req = new PayReq();
            // Each PayReq field is copied unchanged from the matching PayInfo getter.
            req.appId = payInfo.getAppid();
            req.partnerId = payInfo.getPartnerid();
            req.prepayId = payInfo.getPrepayid();
            req.nonceStr = payInfo.getNoncestr();
            req.timeStamp = payInfo.getTimestamp();
            req.packageValue = payInfo.getPackagevalue();
            req.sign = payInfo.getSign();
            req.extData = "123";
            api.sendReq(req);
            // Responses reaching this handler are only logged, so no result flows back to the app
            // from here.
            api.handleIntent(((Activity)context).getIntent(), new IWXAPIEventHandler() {
                @Override
                public void onReq(BaseReq baseReq) {

                }

                @Override
                public void onResp(BaseResp baseResp) {
                    LogUtils.log("111","1111");
                }
            });
        } else {
            ToastUtils.showShortToastText(context,"您没有安装微信请安装微信");
        }
    }
}
