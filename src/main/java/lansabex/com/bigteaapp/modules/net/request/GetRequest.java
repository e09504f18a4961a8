/*
 * Builds a GET call. params and cacheMode only record state, and builder, called from
 * BaseRequest.execute, appends each collected parameter to the url's query in insertion order.
 */
package lansabex.com.bigteaapp.modules.net.request;

import java.util.Map;

import lansabex.com.bigteaapp.modules.net.cache.CacheMode;
import lansabex.com.bigteaapp.modules.net.response.RequestParams;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求：参数放在查询串中。
 */
public class GetRequest<T> extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest params(RequestParams requestParams) {
        params.putAll(requestParams);
        return this;
    }

    public GetRequest cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    @Override
    protected Request.Builder builder() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // addQueryParameter encodes keys and values and keeps any query already in the url.
        for (Map.Entry<String, String> e : params.entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        return new Request.Builder().url(builder.build());
    }
}
