/*
 * Drives the account settings screen. initData fills the cache-size and version labels, asking for
 * storage read permission first. onResume reloads the avatar and the decoded nickname from
 * UserPrefs. onViewClicked routes each tapped row either to another screen or to a local action.
 * Clearing the cache wipes Glide's disk and memory caches, the image_manager_disk_cache folder and
 * whatever TimeUtils.clearAllCache removes. Logout posts to the server and, on code 200, sends
 * reset broadcasts, blanks the "user" preferences and finishes. The update check asks the server
 * for version info, offers a download when the reported version differs, and installs the APK only
 * if its package name and signature set match the running app.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.main.model.AppVersionModel;
import lansabex.com.bigteaapp.modules.authentication.PrivacyActivity;
import lansabex.com.bigteaapp.modules.authentication.PrivacyUserActivity;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.myshare.MyShareActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.cache.CacheMode;
import lansabex.com.bigteaapp.modules.net.callback.FileDownloadCallback;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.net.request.BaseRequest;
import lansabex.com.bigteaapp.modules.net.request.GetRequest;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ClickUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;

import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashSet;

public class AccountSettingActivity extends BaseActivity {
    @BindView(R.id.ll_person_info)
    LinearLayout llPersonInfo;
    @BindView(R.id.tv_account_security)
    TextView tvAccountSecurity;
    @BindView(R.id.tv_address_manage)
    TextView tvAddressManage;
    @BindView(R.id.tv_func_tickling)
    TextView tvFuncTickling;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.bt_exit_login)
    TextView btExitLogin;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.img_head_setting)
    ImageView imgHeadSetting;
    @BindView(R.id.tv_name_setting)
    TextView tvNameSetting;
    @BindView(R.id.tv_update_ver)
    TextView tvUpdateVer;
    @BindView(R.id.ll_update_ver)
    LinearLayout llUpdateVer;
    @BindView(R.id.ll_share_code)
    LinearLayout llShareCode;
    @BindView(R.id.tv_to_score)
    TextView tvToScore;

    /**
     * Request code sent with the storage permission request made in initData.
     */
    private  int permissionRequestCode = 2;
    /**
     * Field initializers run while the activity is constructed, so this is the activity itself. It
     * serves as the Context for dialogs, preferences, toasts and intents, including inside the
     * anonymous callbacks below.
     */
    private Context context = this;
    /**
     * A single loader instance is reused for every avatar load in onResume.
     */
    private ImageLoader imageLoader = new ImageLoader();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    public void initData() {
        setTitle("账户设置");
        initTitleBar();
        //请求读取sd卡权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            //申请READ_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    permissionRequestCode);
        } else {
            try {
                // Any exception while measuring the cache is only logged, and the label is left
                // unchanged.
                tvClearCache.setText(TimeUtils.getCacheSize(getApplicationContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvUpdateVer.setText(TimeUtils.getVersionName(context));
        // The share-code row is hidden here, so its click case runs only if something makes the
        // row visible again.
        llShareCode.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //头像
        if (!StringUtils.isEmpty(UserPrefs.getIconUrl(context)) && UserPrefs.getIconUrl(context).contains("http")) {
            // A stored icon value containing "http" is loaded as is. Any other value, including an
            // empty one, is appended to the fixed images base URL. For example, "/u/1.png" becomes
            // base + "/u/1.png", and an empty value loads the bare base.
            imageLoader.loadImage(context,UserPrefs.getIconUrl(context),imgHeadSetting);
        } else {
            imageLoader.loadImage(context,"http://www.app-host.example/app/images"+UserPrefs.getIconUrl(context),imgHeadSetting);
        }
        //昵称
        if (!StringUtils.isEmpty(UserPrefs.getUserName(context))) {
            try {
                // The stored name is URL-encoded and decoded as UTF-8 here, so "Tea%20Cup" shows
                // as "Tea Cup". An empty name skips this step and leaves the earlier text.
                tvNameSetting.setText(URLDecoder.decode(UserPrefs.getUserName(context),"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.ll_person_info, R.id.tv_account_security,
            R.id.tv_address_manage, R.id.tv_func_tickling, R.id.ll_clear_cache, R.id.bt_exit_login, R.id.ll_update_ver,
            R.id.tv_user_policy, R.id.tv_private_policy, R.id.tv_about_us, R.id.tv_to_score, R.id.ll_share_code})
    public void onViewClicked(View view) {
        //不重复点击
        if (ClickUtils.isFastClick()) {
            // A tap that ClickUtils judges too soon after the previous one is dropped before any
            // navigation or dialog.
            return;
        }
        // This intent is shared by the cases that only set a target class. The other cases build
        // their own intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_person_info:
                //个人资料
                intent.setClass(context, PersonInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_account_security:
                //账户安全
                intent.setClass(context, AccountSafeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_address_manage:
                //地址管理
                intent.setClass(context, AddressManageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_func_tickling:
                //功能挠一挠
                intent.setClass(context, FuncTicklingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_share_code:
                startActivity(new Intent(context, MyShareActivity.class));
                break;
            case R.id.ll_clear_cache:
                //清除缓存
                showClearCacheDialog();
                break;
            case R.id.ll_update_ver:
                //检查版本更新
                checkAppVersion();
                break;
            case R.id.tv_user_policy:
                startActivity(new Intent(context, PrivacyUserActivity.class));
                break;
            case R.id.tv_private_policy:
                startActivity(new Intent(context, PrivacyActivity.class));
                break;
            case R.id.tv_about_us:
                //关于我们
                intent.setClass(context, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_to_score:
                try {
                    // Opens the store listing for this app's own package. If no installed app
                    // handles the market scheme, startActivity throws, and the catch shows a toast
                    // instead of crashing.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } catch (Exception e) {
                    ToastUtils.showShortToastText(context, "您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
                break;
            case R.id.bt_exit_login:
                //退出登录
                new AlertDialog.Builder(context)
                        .setMessage("确定退出登录吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Logout runs only from the positive button. The negative button
                                // has a null listener and just dismisses the dialog.
                                logout();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Sent in the buy-success broadcast as both the extra's key and its value.
     */
    public static String clearKey = "clear";

    private void logout() {
        HttpClient.post("https://www.app-host.example/teas/api/user/logout", true)
                .execute(new JsonCallback<ApiResponse<Void>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {
                        // Local state is cleared only when the server answers 200. Any other code
                        // shows the server's message and leaves the user's stored data untouched.
                        if (apiResponse.code == 200) {
                            //清除小红点
                            Intent intent1 = new Intent("com.dachasi.app.query.ureadmessage");
                            // Sends the unread count as the string "0" so that listeners drop
                            // their badge.
                            intent1.putExtra("num", "0");
                            sendBroadcast(intent1);
                            Intent intent2 = new Intent("com.dachasi.app.add.buysuccess");
                            intent2.putExtra(clearKey, clearKey);
                            sendBroadcast(intent2);
                            //清除sp中用户数据
                            SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            // The keys are overwritten with empty strings rather than removed. The
                            // exception is is_new, which is reset to "0". apply() writes
                            // asynchronously.
                            editor.putString("accesstoken", "");
                            editor.putString("name", "");
                            editor.putString("uid", "");
                            editor.putString("iconurl", "");
                            editor.putString("has_deal_pwd", "");
                            editor.putString("ry_token", "");
                            editor.putString("is_new", "0");
                            editor.putString("is_agency", "");
                            editor.apply();
                            // The activity finishes before the refresh broadcast is sent, so other
                            // screens update after this one closes.
                            finish();
                            //广播通知其他页面刷新
                            sendBroadcast(new Intent("com.dachasi.app.refresh"));

                        } else {
                            ToastUtils.showShortToastText(context, apiResponse.msg);
                        }
                    }
                });
    }

    /**
     * 显示清除缓存的提示框
     */
    private void showClearCacheDialog(){
        new AlertDialog.Builder(context)
                .setMessage("确定清除本地缓存吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Glide caches and the image folder are cleared first, then
                        // TimeUtils.clearAllCache runs. The logged size shows what remains
                        // immediately afterwards.
                        clearCache(context);
                        TimeUtils.clearAllCache(context);
                        try {
                            Log.i("getCache", "onClick: --->>"+ TimeUtils.getCacheSize(context));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The label is set to a fixed zero value rather than measured again. A new
                        // measurement could still count files that the background Glide disk clear
                        // has not deleted yet.
                        tvClearCache.setText("0.0M");
                    }
                })
                .show();
    }

    /**
     * The steps run in order: disk cache, memory cache, then the image folder under the external
     * cache directory, with that folder itself also removed.
     */
    public  void clearCache(Context context) {
        //清除glide磁盘缓存
        clearGlideDiskCache(context);
        //清除glide 内存缓存
        clearGlideMemoryCache(context);
        //清除图片磁盘缓存目录
        deleteFiles(context.getExternalCacheDir() + File.separator + "image_manager_disk_cache", true);
    }

    /**
     * 清除glide磁盘缓存
     */
    public  void clearGlideDiskCache(final Context context) {
        try {
            // Glide's clearDiskCache refuses to run on the main thread. So from the UI thread it
            // moves to a new thread and returns before clearing finishes. From any other thread it
            // runs inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        com.bumptech.glide.Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                com.bumptech.glide.Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除glide内存缓存
     */
    public  void clearGlideMemoryCache(Context context) {
        try {
            //只在主线程中清除
            if (Looper.myLooper() == Looper.getMainLooper()) {
                com.bumptech.glide.Glide.get(context).clearMemory();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件夹或文件
     */
    private  void deleteFiles(String filePath, boolean deleteThisPath) {
        // Deletion is depth-first. Every child is deleted first, with deleteThisPath true, so a
        // directory is empty when it is checked. A directory is removed only if nothing is left in
        // it, so one child that fails to delete keeps all its parents. With false, the top path
        // survives but its contents are removed. Exceptions are logged and end this level.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    for (File file1 : files) {
                        deleteFiles(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查版本更新
     */
    private void checkAppVersion() {
        // The local version name is captured before the request so the callback can compare it
        // with the server's answer.
        final String currentVersion = TimeUtils.getVersionName(context);
        String params = new JsonParams.Builder()
                .addParam("type", "1")
                .build()
                .toJson();
        // The request carries a "sign" header, the AesUtils.encrypt output of the current
        // timestamp, and a "params" field holding the JSON built above.
        PostRequest req = HttpClient.post("https://www.app-host.example/teas/api/sys/version")
                .headers("sign", AesUtils.encrypt(TimeUtils.getTimestamp(context)))
                .params("params", params);
        //请求失败时读取缓存
        req.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<ApiResponse<AppVersionModel>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<AppVersionModel> apiResponse, Call call, Response response) {
                        // Responses with any code other than 200 end here with no message.
                        if (apiResponse.code == 200) {
                            /*已经是最新版本*/
                            if (apiResponse.data == null || new Gson().toJson(apiResponse.data).equals("{}")) {
                                ToastUtils.showShortToastText(context, "当前已经是最新版本");
                                return;
                            }
                            // Versions are compared by string equality, not by order. Any
                            // difference counts as an update, so a server value of "1.0.9" against
                            // a local "1.1.0" still offers a download.
                            if (apiResponse.data.getVersion().equals(currentVersion)) {
                                ToastUtils.showShortToastText(context, "当前已经是最新版本");
                            } else {
                                /*有新版本*/
                                final String url =apiResponse. data.getUrl();
                                /*下载链接无效*/
                                if (!url.contains("apk")) {
                                    // A URL without "apk" in it ends the check silently, with no
                                    // dialog or toast.
                                    return;
                                }
                                String apkMsg = apiResponse.data.getMsg();
                                //is_force为"0"时可以取消
                                final boolean cancelable = apiResponse.data.getIs_force().equals("0");
                                android.support.v7.app.AlertDialog.Builder mDialog = new android.support.v7.app.AlertDialog.Builder(context);
                                mDialog.setTitle("发现新版本");
                                mDialog.setIcon(R.mipmap.ic_launcher);
                                mDialog.setMessage(apkMsg);
                                mDialog.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        downloadApk(url, cancelable);
                                    }
                                });
                                // A forced update shows only the update button. Together with
                                // setCancelable(false) below, the back key cannot dismiss the
                                // dialog in either case.
                                if (cancelable){
                                    mDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                                mDialog.setCancelable(false);
                                mDialog.create().setCanceledOnTouchOutside(false);
                                mDialog.create().show();
                            }
                        }
                    }
                });
    }

    private void downloadApk(final String url, final boolean cancelable) {
        // The APK is saved as "updata.apk" in the ".teaapp" folder at the external storage root,
        // and the folder is created if it is missing.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.teaapp");
        if (!file.exists()) {
            file.mkdirs();
        }
        GetRequest request = HttpClient.get(url);
        request.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new FileDownloadCallback(file.getAbsolutePath(), "updata.apk") {
                    ProgressDialog progressDialog;

                    @Override
                    public void onStart(BaseRequest request) {
                        super.onStart(request);
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        // The progress dialog can be cancelled only when the update was optional.
                        progressDialog.setCancelable(cancelable);
                        progressDialog.setIcon(R.mipmap.ic_launcher);
                        progressDialog.setTitle("下载中...");
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // A null or zero-length result skips installation entirely. An APK whose
                        // package or signatures do not match is deleted instead of being
                        // installed.
                        if (file != null && file.length() > 0) {
                            if (isSignedBySameKey(file)) {
                                TimeUtils.installApk(file.getAbsolutePath(), context);
                            } else {
                                file.delete();
                                return;
                            }
                        }
                        LogUtils.log("lzzz  ", file.getAbsolutePath());
                    }

                    @Override//下载出错
                    public void onError(Call call, Response response, Exception e) {
                        // When the download fails, the URL is passed to an ACTION_VIEW intent, so
                        // a browser or other handler can fetch the APK instead.
                        super.onError(call, response, e);
                        //下载出错->通过浏览器进行下载
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.onProgress(currentSize, totalSize, progress, networkSpeed);
                        // Progress arrives as a fraction from 0 to 1, and ProgressDialog's default
                        // maximum is 100. For example, 0.375 becomes 37.
                        progressDialog.setProgress((int) (progress * 100));
                        LogUtils.log("lzzz  ", (int) (progress * 100) + "%");
                    }
                });
    }

    /**
     * 校验安装包与当前应用包名和签名一致
     */
    private boolean isSignedBySameKey(File apk) {
        // Returns false when the archive cannot be parsed, carries no signatures, or declares a
        // package other than this app's.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Both signature arrays are compared as sets, so order does not matter. Identical
            // certificates in a different order match, while an extra or different certificate on
            // either side fails. A NameNotFoundException also yields false.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
