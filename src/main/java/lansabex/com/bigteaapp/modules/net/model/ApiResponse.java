/*
 * JsonCallback's Gson parsing fills the public fields; isSuccess compares only code and does not
 * look at data.
 */
package lansabex.com.bigteaapp.modules.net.model;

import java.io.Serializable;

/**
 * 服务端返回的 {"code","msg","data"}，code 为 200 表示成功。
 */
public class ApiResponse<T> implements Serializable {

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }
}
