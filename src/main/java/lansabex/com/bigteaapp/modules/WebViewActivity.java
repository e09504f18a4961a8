/*
 * Shows web pages in a WebView and lets those pages call into the app through a JavaScript object
 * named android. The first page depends on the launching intent: a data URI, or a query of exactly
 * teasa_type=1, leads to a token page built from the stored base URL plus an AES-encrypted access
 * token. A user who is not logged in is sent to login first. The bridge's share calls report to
 * the server, and a successful report reloads the token page, as do a successful login result and
 * two registered broadcasts. baseUrl and currentUrl are the state these paths share.
 */
package lansabex.com.bigteaapp.modules;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.shopcart.OrderSubmitPreActivity;
import lansabex.com.bigteaapp.modules.shopcart.bean.CheckoutInfo;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ShareUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;
import lansabex.com.bigteaapp.utils.UserUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Keys of the launching intent's extras that initData reads.
     */
    public static final String EXTRA_URL="extra_url";
    public static final String EXTRA_TITLE="extra_title";
    public static final String EXTRA_TEA_TREE="extra_tea_tree";
    /**
     * Holds the URL from EXTRA_URL and is replaced by the token page URL when a broadcast reloads
     * it.
     */
    private String currentUrl;
    /**
     * Read from user prefs in initData and used as the prefix of every token page URL.
     */
    private String baseUrl;
    /**
     * A result code a login screen can return through onActivityResult to close this activity as
     * well.
     */
    public static final int RESULT_FINISH=10019;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        setBackButton();
        // Broadcasts with either of these actions reach onAction, which reloads the token page.
        registerActions(new String[]{"com.dachasi.app.refresh.tea.tree",
                "com.dachasi.app.tea.tree.wxbind"});
        if (getIntent().hasExtra(EXTRA_TITLE)){
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }else {
            // Fallback title used when the intent carries no title extra.
            setTitle("示例商城");
        }
        // Read before any page loads, because every token URL below is built on it.
        baseUrl = UserPrefs.getPlantActivity(context);

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        // The pages rely on scripts and DOM storage, and the bridge below can only be reached from
        // script.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Pages are always fetched from the network, never from the web cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Page scripts call the bridge as window.android followed by a method name; only methods
        // marked @JavascriptInterface are reachable.
        webView.addJavascriptInterface(new ShareBridge(), "android");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link loading inside this WebView instead of handing
                // it to another app.
                return false;
            }
        });
        // A data URI on the intent means the token page is opened directly, and a logged-out user
        // just closes the screen. Exceptions from encryption are only printed, so no page is
        // loaded.
        if (getIntent().getData()!=null){
            try {
                if (!UserUtils.isLoggedIn(context)){
                    finish();
                }else {
                    // Token page URL: baseUrl, a question mark, then the encrypted text
                    // "accesstoken=" plus the token as the whole query string.
                    webView.loadUrl(baseUrl+ "?" + AesUtils.encrypt("accesstoken=" + UserUtils.getAccessToken(context)));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Without a data URI, the intent is expected to carry EXTRA_URL.
            currentUrl = getIntent().getStringExtra(EXTRA_URL);
            if (currentUrl.contains("?")){
                // The limit of -1 keeps empty pieces: "page?teasa_type=2" gives ["page",
                // "teasa_type=2"], and "page?" gives ["page", ""]. With more question marks,
                // split[1] holds only the text between the first two.
                String[] split = currentUrl.split("\\?", -1);
                // The whole query must equal teasa_type=1 exactly. A logged-out user is sent to
                // login with from=teatree, and the page loads later in onActivityResult.
                if (split[1]!=null&&!UserUtils.isLoggedIn(context)&&split[1].equals("teasa_type=1")){
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    intent.putExtra("from","teatree");
                    startActivityForResult(intent, LoginActivity.REQUEST_CODE_LOGIN);
                }else if (split[1]!=null&&UserUtils.isLoggedIn(context)&&split[1].equals("teasa_type=1")){
                    webView.loadUrl(baseUrl + "?" + AesUtils.encrypt("accesstoken=" + UserUtils.getAccessToken(context)));
                }else if (split[1]!=null&&split[1].equals("teasa_type=2")){
                    webView.loadUrl(split[0]);
                }else {
                    // Any other query, including an empty one, loads the URL unchanged.
                    webView.loadUrl(currentUrl);
                }
            }else {
                webView.loadUrl(currentUrl);
            }

            LogUtils.log("url111",currentUrl);

        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only login results that come back with a non-null intent are handled. RESULT_OK loads
        // the token page now that a token exists, RESULT_FINISH closes this screen, and any other
        // code leaves it as it is.
        if (data != null&& requestCode == LoginActivity.REQUEST_CODE_LOGIN){
            if (resultCode == RESULT_OK) {
                webView.loadUrl(baseUrl + "?" + AesUtils.encrypt("accesstoken=" + UserUtils.getAccessToken(context)));
            }else {
                if (resultCode==WebViewActivity.RESULT_FINISH){
                    finish();
                }
            }

        }
    }


    /**
     * Methods that page scripts call with a JSON string. WebView delivers these calls on a
     * background thread, not the UI thread.
     */
    public class ShareBridge {
        @JavascriptInterface
        public void support(String data){
            LogUtils.log("support111",data);
            String title=null;
            String des=null;
            String pic=null;
            String url=null;
            UMMin mUMMin = null;
            String refresh=null;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
                String mTitle = jsonObject.getString("title");
                title=mTitle;
                String mDes = jsonObject.getString("des");
                des=mDes;
                String mPic = jsonObject.getString("pic");
                pic=mPic;
                String mUrl = jsonObject.getString("url");
                url=mUrl;
                String mRefresh = jsonObject.getString("refresh");
                refresh = mRefresh;
                String mPath = jsonObject.getString("path"); // 小程序路径
                String mUserName = jsonObject.getString("userName"); //小程序id
                LogUtils.log("title",title);
                mUMMin = new UMMin(url);
                mUMMin.setThumb(new UMImage(context,pic));
                mUMMin.setTitle(title);
                mUMMin.setDescription(des);
                mUMMin.setPath(mPath);
                mUMMin.setUserName(mUserName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Copied to a final local so the anonymous listener can read it.
            final String mRefresh = refresh;
            new ShareAction(WebViewActivity.this)
                    .withMedia(mUMMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            LogUtils.log("onStart","onStart");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtils.showShortToastText(context,"分享成功");
                            //分享成功之后刷新h5页
                            webView.loadUrl(mRefresh);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            LogUtils.log("onError",throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    })
                    .share();
        }
        @JavascriptInterface
        public void shareFriends(String data){
            LogUtils.log("shareFriends",data);
            String title=null;
            String des=null;
            String pic=null;
            String url=null;
            String type=null;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
                String mTitle = jsonObject.getString("title");
                title=mTitle;
                String mDes = jsonObject.getString("des");
                des=mDes;
                String mPic = jsonObject.getString("pic");
                pic=mPic;
                String mUrl = jsonObject.getString("url");
                url=mUrl;
                String mType = jsonObject.getString("type");
                type=mType;
                LogUtils.log("title",title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if ("2".equals(type)){
                ShareUtils.shareWebPageFromActivity(WebViewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, title, des, url, pic, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // 2+"" turns the number into the string "2". The JSON text is sent by
                        // reportShare as its single params field.
                        String params= new JsonParams.Builder()
                                .addParam("share_type",2+"")
                                .addParam("share_uuid", TimeUtils.getShareUuid(context))
                                .build()
                                .toJson();
                        reportShare(params);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
            }

        }
        @JavascriptInterface
        public void shareWeChat(String data){
            LogUtils.log("shareWeChat",data);
            String title=null;
            String des=null;
            String pic=null;
            String miniPath=null;
            String type=null;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
                String mTitle = jsonObject.getString("title");
                title=mTitle;
                String mDes = jsonObject.getString("des");
                des=mDes;
                String mPic = jsonObject.getString("pic");
                pic=mPic;
                jsonObject.getString("url");
                String mMiniPath = jsonObject.getString("miniPath");
                miniPath=mMiniPath;
                String mType = jsonObject.getString("type");
                type=mType;
                LogUtils.log("title",title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if ("1".equals(type)){
                /*小程序分享*/
                ShareUtils.shareMiniProgram(context,pic,title,des,miniPath,"YOUR_MINIPROGRAM_ID",new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                                String params= new JsonParams.Builder()
                                        .addParam("share_type",1+"")
                                        .addParam("share_uuid", TimeUtils.getShareUuid(context))
                                        .build()
                                        .toJson();
                        reportShare(params);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShortToastText(context,"分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
            }

        }
        @JavascriptInterface
        public void collectSeeds(String goodId){
            LogUtils.log("goodsId",goodId);
            if(TextUtils.isEmpty(goodId)||goodId.equals("undefined")){
                ToastUtils.showShortToastText(context,"请选择要领取的商品");
                return;
            }
            String params= new JsonParams.Builder()
                    .addParam("goods_id",goodId)
                    .build()
                    .toJson();
            confirmOrder(params,goodId);
        }
        @JavascriptInterface
        public void scholartree(){
            // The same login check as initData. loadUrl must run on the UI thread, hence
            // runOnUiThread. Login goes through onActivityResult, which loads the page after
            // success.
            if (UserUtils.isLoggedIn(context)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(baseUrl+ "?" + AesUtils.encrypt("accesstoken=" + UserUtils.getAccessToken(context)));
                    }
                });
            }else {
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                intent.putExtra("from","teatree");
                startActivityForResult(intent, LoginActivity.REQUEST_CODE_LOGIN);
            }
        }
    }

    /**
     * Posts the goods JSON to the tree confirm endpoint. Only code 200 opens
     * OrderSubmitPreActivity, passing the tea_tree marker, the goods id and the returned
     * CheckoutInfo as extras; other codes produce nothing here.
     */
    private void confirmOrder(String params, final String goodsId) {
        String url= "https://www.teashop.example/teas/api/tree/confirm";
        HttpClient
                .post(url)
                .params("params",params)
                .execute(new JsonCallback<ApiResponse<CheckoutInfo>>(context){
                    @Override
                    public void onSuccess(ApiResponse<CheckoutInfo> data, Call call, Response response) {
                        if (data.code==200){
                            Intent intent=new Intent();
                            intent.setClass(context,OrderSubmitPreActivity.class);
                            intent.putExtra("extra_groupbuy_order","tea_tree");
                            intent.putExtra("extra_goods_id",goodsId);
                            intent.putExtra("data",data.data);
                            startActivity(intent);
                        }
                    }
                });
    }
    /**
     * Posts a share record. On success it shows a toast about the extra watering chance and
     * reloads the token page so the page shows the new state; otherwise it shows the server's msg.
     */
    private void reportShare(String params) {
        String url="https://www.teashop.example/teas/api/tree/share";
        HttpClient
                .post(url)
                .params("params",params)
                .execute(new JsonCallback<ApiResponse<Void>>(context){
                    @Override
                    public void onSuccess(ApiResponse<Void> data, Call call, Response response) {
                        if (data.isSuccess()){
                            ToastUtils.showShortToastText(context,"恭喜您获得一次浇水机会");
                            webView.loadUrl(baseUrl + "?" + AesUtils.encrypt("accesstoken=" + UserUtils.getAccessToken(context)));
                        }else {
                            ToastUtils.showShortToastText(context,data.msg);
                        }
                    }
                });
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        //小程序绑定成功刷新
        if (intent.getAction().equals("com.dachasi.app.refresh.tea.tree")
                ||intent.getAction().equals("com.dachasi.app.tea.tree.wxbind")){
            LogUtils.log("refresh111",intent.getAction());
            webView.loadUrl(baseUrl + "?" + AesUtils.encrypt("accesstoken=" + UserUtils.getAccessToken(context)));
            currentUrl = baseUrl + "?" + AesUtils.encrypt("accesstoken=" + UserUtils.getAccessToken(context));
        }
    }

}
