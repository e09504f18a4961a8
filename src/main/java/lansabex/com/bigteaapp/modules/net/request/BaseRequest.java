/*
 * Shared engine of GET and POST. Subclasses supply builder(), and execute builds the call, runs it
 * through one shared OkHttp client, and hands every outcome to deliver, which posts it to the main
 * thread. The static CACHE, keyed by url plus parameters, is written on success and read on
 * failure only in REQUEST_FAILED_READ_CACHE mode. It has no removal step here and is shared by all
 * requests for the life of the process.
 */
package lansabex.com.bigteaapp.modules.net.request;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lansabex.com.bigteaapp.modules.net.cache.CacheMode;
import lansabex.com.bigteaapp.modules.net.callback.Callback;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求基类：保存参数、请求头、缓存模式；异步执行，回调在主线程。
 */
public abstract class BaseRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Headers.Builder headers = new Headers.Builder();
    protected CacheMode cacheMode;

    protected BaseRequest(String url) {
        this.url = url;
    }

    protected abstract Request.Builder builder();

    /**
     * HTTP 状态非 2xx、网络异常或解析失败走 onError（REQUEST_FAILED_READ_CACHE 时有缓存则以缓存走 onSuccess），最后 onAfter。
     */
    public <T> void execute(final Callback<T> callback) {
        // The key is the url followed by the map's text form, such as the url then {page=1}. Auth
        // parameters such as tokens are therefore part of it, and insertion order matters.
        final String key = url + params;
        // onBefore runs on the calling thread before the call is queued, so anything shown there
        // appears first.
        callback.onBefore(this);
        CLIENT.newCall(builder().headers(headers.build()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Non-2xx statuses become an exception, so convertResponse only sees
                    // successful bodies.
                    if (!response.isSuccessful()) throw new IOException(message(response));
                    T t = callback.convertResponse(response);
                    if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) CACHE.put(key, t);
                    deliver(callback, t, call, response, null);
                } catch (Exception e) {
                    fail(call, response, e);
                }
            }

            @SuppressWarnings("unchecked")
            private void fail(Call call, Response response, Exception e) {
                Object cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? CACHE.get(key) : null;
                // A cache hit clears the error, so the callback gets onSuccess with the stored
                // value, and after a network failure the response is null.
                deliver(callback, (T) cached, call, response, cached == null ? e : null);
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final T t, final Call call, final Response response, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (e == null) callback.onSuccess(t, call, response);
                else callback.onError(call, response, e);
                callback.onAfter(t, e);
            }
        });
    }

    // The server's {"msg"} when the error body is its envelope, else the status line.
    private static String message(Response response) {
        try {
            return new JSONObject(response.body().string()).getString("msg");
        } catch (Exception e) {
            return response.code() + " " + response.message();
        }
    }
}
