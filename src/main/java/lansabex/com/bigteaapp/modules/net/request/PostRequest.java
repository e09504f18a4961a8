/*
 * Builds a POST call from collected state. String parameters go into params and files go into two
 * parallel lists, and builder picks a url-encoded form when no file was added and a multipart form
 * otherwise. Setters return this so calls chain, and nothing is sent until BaseRequest.execute
 * calls builder.
 */
package lansabex.com.bigteaapp.modules.net.request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lansabex.com.bigteaapp.modules.net.cache.CacheMode;
import lansabex.com.bigteaapp.modules.net.response.RequestParams;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 请求：表单参数，带文件时为 multipart。
 */
public class PostRequest<T> extends BaseRequest {

    /**
     * fileKeys and files grow together in params(String, File), so index i of one belongs to index
     * i of the other.
     */
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(String key, String value, boolean... isReplace) {
        // put replaces an earlier value for the same key while keeping its first position.
        params.put(key, value);
        return this;
    }

    public PostRequest params(RequestParams requestParams) {
        params.putAll(requestParams);
        return this;
    }

    public PostRequest params(String key, File file) {
        fileKeys.add(key);
        files.add(file);
        return this;
    }

    public PostRequest addFiles(String key, List<File> fileList) {
        // Each file is added under the same key, giving several parts with one name.
        for (File file : fileList) params(key, file);
        return this;
    }

    public PostRequest headers(String key, String value) {
        headers.set(key, value);
        return this;
    }

    public PostRequest cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    @Override
    protected Request.Builder builder() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            return new Request.Builder().url(url).post(form.build());
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) body.addFormDataPart(e.getKey(), e.getValue());
        for (int i = 0; i < files.size(); i++) {
            // Each file part sends the file's own name with a generic binary type; OkHttp reads
            // the file when the body is written, not here.
            body.addFormDataPart(fileKeys.get(i), files.get(i).getName(), RequestBody.create(MediaType.parse("application/octet-stream"), files.get(i)));
        }
        return new Request.Builder().url(url).post(body.build());
    }
}
