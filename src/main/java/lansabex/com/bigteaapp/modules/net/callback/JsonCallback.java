/*
 * Gson parsing runs on the background thread and the toast runs on the main thread, both driven by
 * BaseRequest.
 */
package lansabex.com.bigteaapp.modules.net.callback;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lansabex.com.bigteaapp.utils.ToastUtils;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 按子类的泛型参数（ApiResponse<X>）用 Gson 解析 {"code","msg","data"}；出错时提示错误信息。
 */
public abstract class JsonCallback<T> extends Callback<T> {

    protected Context context;

    public JsonCallback(Context context) {
        this.context = context;
    }

    @Override
    public T convertResponse(Response response) throws Exception {
        // Reads the type argument of the runtime class's direct superclass. The callback must
        // therefore be created as a subclass written with a concrete type, such as an anonymous
        // class, or the cast throws.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(response.body().string(), type);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        ToastUtils.showShortToastText(context, e.getMessage() != null ? e.getMessage() : "网络请求失败");
    }
}
