package lansabex.com.bigteaapp.modules.net.cache;

/**
 * 缓存模式：REQUEST_FAILED_READ_CACHE 为请求失败时使用同一 url 与参数上次成功的结果。
 */
public enum CacheMode {
    REQUEST_FAILED_READ_CACHE
}
