/*
 * Uploads local image files to Qiniu storage one at a time and returns their public URLs. The
 * first upload fetches an upload token from the server, and later files reuse that cached token.
 * uploadAll chains the uploads: each completion stores the URL, bumps completedCount and starts
 * the next file, and after the last one drops empty-string entries and reports the list. A loading
 * dialog, shown from the constructor, is shown again for each batch or single upload and dismissed
 * when it ends. completedCount and uploadedUrls are shared instance state, so one instance runs
 * only one batch at a time.
 */
package lansabex.com.bigteaapp.widgets;

import android.content.Context;

import okhttp3.Response;
import okhttp3.Call;

import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QiniuImageUploader {
    private String fileNamePrefix;
    /**
     * Per-batch progress: the index of the next file and the URLs collected so far, both reset by
     * uploadAll.
     */
    private int completedCount = 0;
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Null until the first token response; after that every upload on this instance reuses it.
     */
    String qiniuToken;// 上传token
    /**
     * Prefixed to the key returned by a successful upload to build the image's public URL.
     */
    public static final String baseUrl = "http://sysqn.teashop.example/";
    com.qiniu.android.storage.UploadManager uploadManager;
    Context context;
    LoadingDialog progressDialog;
    public QiniuImageUploader(Context context,String fileNamePrefix){
        this.context = context;
        this.fileNamePrefix = fileNamePrefix;
        // System property teashop.api.base also points the upload at <base>/qiniu/upload (the stand-in server).
        String base = System.getProperty("teashop.api.base");
        uploadManager = base == null ? new com.qiniu.android.storage.UploadManager() : new com.qiniu.android.storage.UploadManager(new com.qiniu.android.storage.Configuration.Builder()
                .zone(new com.qiniu.android.common.FixedZone(new String[]{base.replaceFirst("^\\w+://", "") + "/qiniu/upload"})).build());

        progressDialog = new LoadingDialog.LoadingDialogBuilder(context)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .create();
        // The loading dialog appears as soon as the uploader is constructed, before any upload
        // starts.
        progressDialog.show();


    }
    /**
     *  上传多个文件，
     * @param fileNames 文件名的集合
     * @param callback 上传完回调
     */
    public void uploadAll(final List<String> fileNames, final BatchUploadCallback callback){
        // 当列表为空时，直接回调
        if(fileNames.size() == 0){
            // An empty list is reported at once with uploadedUrls as it stands, which is empty on
            // a fresh instance because the reset below is skipped.
            callback.onAllUploaded(uploadedUrls);
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            return;
        }
        if(progressDialog != null && progressDialog.isShowing() == false){
            progressDialog.show();
        }
        uploadedUrls = new ArrayList<>();

        completedCount = 0;
        // The chain starts at index 0; the same callback object is passed on at each step, so each
        // completion triggers the next file.
        fetchTokenAndUpload(fileNames.get(completedCount), completedCount, new SingleUploadCallback() {
            @Override
            public void onUploaded(String url) {
                // A failed or blank file still adds "" and advances the count; e.g. with three
                // files where the second fails, the list ["u1","","u3"] becomes ["u1","u3"] after
                // the removal below.
                uploadedUrls.add(url);
                completedCount++;

                // 表示已经上传完所有文件
                if(completedCount == fileNames.size()){
                    // 去掉空字符串结果
                    uploadedUrls.removeAll(Collections.singleton(""));
                    callback.onAllUploaded(uploadedUrls);
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }else{
                    fetchTokenAndUpload(fileNames.get(completedCount), completedCount, this);
                }

            }
        });
    }

    public void uploadFile(final String fileName, final SingleUploadCallback callback){
        if(progressDialog != null && progressDialog.isShowing() == false){
            progressDialog.show();
        }
        // A single upload always uses index 0 in its storage key, and the dialog is dismissed
        // after the caller's callback runs.
        fetchTokenAndUpload(fileName, 0, new SingleUploadCallback() {
            @Override
            public void onUploaded(String url) {
                callback.onUploaded(url);
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void fetchTokenAndUpload(final String fileName, final int index, final SingleUploadCallback callback){
        if(qiniuToken == null){
            // The upload continues only from onSuccess, after the token is read from the
            // "qn_token" field of the response data.
            HttpClient.<ApiResponse<Map<String, String>>>get("https://www.teashop.example/teas/api/sys/qnToken")
                    .execute(new JsonCallback<ApiResponse<Map<String, String>>>(context) {
                @Override
                public void onSuccess(ApiResponse<Map<String, String>> response, Call call, Response response2) {
                    qiniuToken = response.data.get("qn_token");
                    uploadToQiniu(fileName, index, callback);
                }
            });
        }else {
            uploadToQiniu(fileName, index, callback);
        }
    }

    private void uploadToQiniu(final String fileName, final int index, final SingleUploadCallback callback){
        // An empty file name skips the network and reports "", which keeps uploadAll's count
        // moving.
        if(fileName.equals("")){
            if(callback != null){
                callback.onUploaded("");
            }
            return;
        }
        // The key is built from the prefix, current millis and index, e.g. prefix "avatar" and
        // index 2 give "avatar_<millis>[2].jpg".
        uploadManager.put(fileName, fileNamePrefix+"_"+ System.currentTimeMillis()+"["+index+"].jpg", qiniuToken, new com.qiniu.android.storage.UpCompletionHandler() {
            @Override
            public void complete(String s, com.qiniu.android.http.ResponseInfo info, JSONObject jsonObject) {
                // Success reports baseUrl plus the returned key; any failure reports "", which
                // uploadAll later filters out.
                if(info.isOK()){
                    if(callback != null){
                        callback.onUploaded(baseUrl+s);
                    }
                    LogUtils.log("qiniu", "Upload Success");
                } else {
                    LogUtils.log("qiniu", "Upload Fail");
                    if(callback != null){
                        callback.onUploaded("");
                    }
                }

                LogUtils.log("qiniu", s + ",\r\n " + info + ",\r\n " + jsonObject);
            }
        }, null);
    }



    /**
     * 单个文件上传完成的回调
     */
    public interface SingleUploadCallback{
        void onUploaded(String url);
    }

    /**
     * 批量文件上传完成的回调
     */
    public interface BatchUploadCallback{
        void onAllUploaded(List<String> urls);
    }

}
