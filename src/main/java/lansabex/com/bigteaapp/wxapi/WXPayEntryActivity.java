/*
 * Passes each intent it is started or re-delivered with to the SDK, which calls back onReq or
 * onResp. For a pay response, onResp maps the error code to fixed broadcast actions: success sends
 * two, cancel sends one, and any other code sends a failure action. The screen then finishes
 * whatever the response type.
 */
package lansabex.com.bigteaapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the pay result; it is passed on as the pay broadcasts the screens listen for.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery, which the SDK then reads.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                sendBroadcast(new Intent("com.dachasi.app.wxpay"));
                sendBroadcast(new Intent("com.dachasi.app.agency.wxpay.success"));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                sendBroadcast(new Intent("com.dachasi.app.wxpay.cancle"));
            } else {
                sendBroadcast(new Intent("com.dachasi.app.wxpay.failed"));
            }
        }
        // Finishes after every response, pay or not, so this screen never stays open behind the
        // result.
        finish();
    }
}
