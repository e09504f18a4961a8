/*
 * Runs an Alipay payment on a worker thread and reports the outcome through PayCallback. pay
 * starts a thread that calls PayTask.payV2 with the order string, wraps the result map in a
 * Message tagged SDK_PAY_FLAG and sends it to handler. handler builds a PayResult from the map,
 * shows a toast and calls onPaySuccess or onPayFailure. The Handler is built with its no-argument
 * constructor, so it posts to the Looper of the thread that creates the helper, and context must
 * be an Activity because PayTask is given a cast of it.
 */
package lansabex.com.bigteaapp.modules.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayHelper {

    Context context;
    /**
     * Message tag that links the worker thread's result to the case in handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    // msg.obj is the raw map returned by payV2, and PayResult reads the status
                    // from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // callback is called without a null check, so the constructor must receive
                        // one.
                        callback.onPaySuccess();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        callback.onPayFailure();
                    }
                    break;
                }

                // Messages with any other tag are ignored.
                default:
                    break;
            }
        }
    };

    PayCallback callback;

    public AlipayHelper(Context context, PayCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 支付宝支付
     */
    public void pay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // If context is not an Activity, this cast throws on the worker thread.
                PayTask alipay = new PayTask((Activity) context);
                // payV2 blocks until the payment flow returns, which is why it runs off the main
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付，结果通过handler回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * get the sdk version. 获取SDK版本号
     *
     */
    public void showSdkVersion() {
        // Unlike pay, this runs on the caller's thread and needs context to be an Activity.
        PayTask payTask = new PayTask((Activity) context);
        String version = payTask.getVersion();
        Toast.makeText(context, version, Toast.LENGTH_SHORT).show();
    }

    public interface PayCallback{
        public abstract void onPaySuccess();
        public abstract void onPayFailure();
    }
}
