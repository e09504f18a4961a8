/*
 * Pairs a parsed body of type T with the OkHttp response it came from, passing status, message and
 * headers straight through. The only constructor is private and success() is its only caller, so
 * every instance wraps a successful response.
 */
package lansabex.com.bigteaapp.modules.net.response;


/**
 * 自定义封装响应类
 */
public final class Response<T> {

    private final okhttp3.Response rawResponse;
    private final T        body;  // 真正的数据，不过改成了我们泛型制定的类型

    private Response(okhttp3.Response rawResponse, T body) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    public okhttp3.Response raw() {
        return rawResponse;
    }

    public int code() {
        return rawResponse.code();
    }

    public String message() {
        return rawResponse.message();
    }

    public okhttp3.Headers headers() {
        return rawResponse.headers();
    }

    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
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
    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        // A null response raises NullPointerException and a non-2xx one raises
        // IllegalArgumentException; body itself may be null.
        if (rawResponse == null)
            throw new NullPointerException("rawResponse == null");
        if (!rawResponse.isSuccessful()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new Response<>(rawResponse, body);
    }

}
