package lansabex.com.bigteaapp.modules.net.response;

import java.util.LinkedHashMap;

/**
 * 请求参数（键值对）。
 */
public class RequestParams extends LinkedHashMap<String, String> {
}
