package lansabex.com.bigteaapp.modules.net.adapter;

/**
 * 访问请求适配接口
 */
public interface CallAdapter<T> {

    <R> T adapt(Call<R> call);
}
