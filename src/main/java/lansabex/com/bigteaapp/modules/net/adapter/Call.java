package lansabex.com.bigteaapp.modules.net.adapter;

import lansabex.com.bigteaapp.modules.net.callback.Callback;
import lansabex.com.bigteaapp.modules.net.request.BaseRequest;
import lansabex.com.bigteaapp.modules.net.response.Response;

/**
 * 网络请求接口
 */
public interface Call<T> {

    /**
     * 执行网络请求
     */
    Response<T> execute() throws Exception;

    /**
     * 异步网络请求
     */
    void enqueue(Callback<T> callback);

    /**
     * 判断请求是否执行
     */
    boolean isExecuted();

    /**
     * 取消请求
     */
    void cancel();

    /**
     * 判断请求是否取消
     */
    boolean isCanceled();

    /**
     * request副本
     */
    Call<T> copy();

    /**
     * 获取下载进度
     */
    BaseRequest request();

}
