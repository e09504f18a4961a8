/*
 * Defines the hooks that BaseRequest.execute drives for one request: onBefore on the calling
 * thread, then convertResponse to turn the body into T, then one of onSuccess or onError per
 * delivery.
 */
package lansabex.com.bigteaapp.modules.net.callback;

import lansabex.com.bigteaapp.modules.net.request.BaseRequest;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调：convertResponse 在后台线程，其余在主线程；onError 之后与 onSuccess 之后都调用 onAfter。
 */
public abstract class Callback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(T t, Exception e) {
    }
}
