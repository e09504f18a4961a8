package lansabex.com.bigteaapp.modules.net.response;

import b.ae;
import b.u;

/**
 * 自定义封装响应类
 */
public final class Response<T> {

    private final ae rawResponse;
    private final T        body;  // 真正的数据，不过改成了我们泛型制定的类型

    /**
     * Private, so every instance comes from success() and its raw response has passed the
     * isSuccessful() check.
     */
    private Response(ae rawResponse, T body) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    public ae raw() {
        return rawResponse;
    }

    public int code() {
        return rawResponse.c();
    }

    public String message() {
        return rawResponse.e();
    }

    public u headers() {
        return rawResponse.g();
    }

    public boolean isSuccessful() {
        return rawResponse.d();
    }

    public T body() {
        return body;
    }

    /**
     * Create a new successful response.
     *
     * @param rawResponse The raw response from the HTTP client.
     * @see #isSuccessful()
     */
    public static <T> Response<T> success(T body, ae rawResponse) {
        if (rawResponse == null)
            throw new NullPointerException("rawResponse == null");
        // A raw response for which isSuccessful() would be false is rejected, but a null body is
        // still accepted.
        if (!rawResponse.d()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new Response<>(rawResponse, body);
    }

}
