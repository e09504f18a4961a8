/*
 * Builds GET and POST requests for callers. Every url first passes through url(), and the auth
 * overloads then add the parameters from UserUtils before any parameter the caller adds.
 */
package lansabex.com.bigteaapp.modules.net;

import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.modules.net.request.GetRequest;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.utils.UserUtils;
import okhttp3.HttpUrl;

/**
 * 网络请求入口。auth 为 true 时附带登录参数 accesstoken 和 id。
 */
public final class HttpClient {

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url(url));
    }

    public static <T> PostRequest<T> post(String url, boolean auth) {
        PostRequest<T> request = post(url);
        // Auth parameters go in first; a later params call with the same key replaces the value
        // but keeps that key's first position.
        if (auth) request.params(UserUtils.createAuthParams(TeaApp.getAppContext()));
        return request;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url(url));
    }

    public static <T> GetRequest<T> get(String url, boolean auth) {
        GetRequest<T> request = get(url);
        if (auth) request.params(UserUtils.createAuthParams(TeaApp.getAppContext()));
        return request;
    }

    // System property teashop.api.base (e.g. http://127.0.0.1:8123) replaces scheme, host and port of every url.
    private static String url(String url) {
        String base = System.getProperty("teashop.api.base");
        if (base == null) return url;
        // HttpUrl.get throws IllegalArgumentException when the text is not a valid http or https
        // url; only scheme, host and port change, while path and query stay.
        HttpUrl b = HttpUrl.get(base);
        return HttpUrl.get(url).newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build().toString();
    }
}
