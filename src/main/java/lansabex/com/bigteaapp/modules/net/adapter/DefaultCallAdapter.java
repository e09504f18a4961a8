/*
 * Passes a Call through unchanged, only recasting its type parameter.
 */
package lansabex.com.bigteaapp.modules.net.adapter;

/**
 * 默认的访问请求适配器，原样返回请求
 */
public class DefaultCallAdapter<T> implements CallAdapter {
    public DefaultCallAdapter() {
    }

    @Override
    public Object adapt(Call call) {
        return cast(call);
    }

    public static <T> DefaultCallAdapter<T> create() {
        return new DefaultCallAdapter<>();
    }

    /**
     * Because of erasure the cast checks nothing at runtime.
     */
    public <R> Call<T> cast(Call<R> call) {
        return (Call<T>) call;
    }
}
