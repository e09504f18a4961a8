/*
 * Fetches the daily share entry from the server, shows its main image as the screen background and
 * resizes the image view to the picture's aspect ratio. It also keeps the returned code URL and
 * content so a tap on the share text can open a DailyShareDialog with them. initData starts the
 * request. The response callback writes codeUrl and content, which onViewClicked later reads, so
 * both stay null until a successful response has arrived.
 */
package lansabex.com.bigteaapp.modules.mymodules.dailyshare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.dailyshare.bean.DailyShareBean;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.BitmapLoader;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.DailyShareDialog;

public class DailyShareActivity extends BaseActivity {
    @BindView(R.id.img_bg_daily_share)
    ImageView imgBgDailyShare;
    @BindView(R.id.tv_daily_share)
    TextView tvDailyShare;
    private String codeUrl;
    private String content;
    /**
     * Written on a worker thread and then read on the UI thread through runOnUiThread, which runs
     * only after the assignment.
     */
    private Bitmap mainBitmap;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_share;
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitle("每日一言");
        loadDailyShare();
    }

    /**
     * The request sends no parameters; the LoadingCallback shows a loading message while it runs.
     */
    private void loadDailyShare() {
        HttpClient.post("https://www.shop.example/teas/api/sys/daily/share")
                .execute(new LoadingCallback<ApiResponse<DailyShareBean>>(this, "正在加载中...") {
                    @Override
                    public void onSuccess(final ApiResponse<DailyShareBean> result, Call call, Response response) {
                        if (result.isSuccess()) {
                            ImageLoader.loadImage(context,result.data.getMain_img(),imgBgDailyShare);
                            // Glide-style loading above only sets the picture; to size the view
                            // the raw bitmap is needed, so it is fetched on a separate thread and
                            // the layout change is posted back to the UI thread, where views may
                            // be changed.
                            if (!TextUtils.isEmpty(result.data.getMain_img())){
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mainBitmap = BitmapLoader.getInstance().load(result.data.getMain_img());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                int imgWidth = mainBitmap.getWidth();
                                                int imgHeight = mainBitmap.getHeight();
                                                int width = com.bigkoo.convenientbanner.utils.ScreenUtil.a(context);
                                                // Scales the height by the same factor as the width,
                                                // multiplying first so integer division keeps
                                                // precision, e.g. an 800x600 bitmap with width 1080
                                                // gives 600*1080/800 = 810.
                                                int height = imgHeight * width / imgWidth;
                                                ViewGroup.LayoutParams layoutParams = imgBgDailyShare.getLayoutParams();
                                                layoutParams.height = height;
                                                imgBgDailyShare.setLayoutParams(layoutParams);
                                            }
                                        });
                                    }
                                }).start();
                            }
                            // Saved whether or not an image URL came back, so the share dialog
                            // works even without a background picture.
                            codeUrl = result.data.getCodeurl();
                            content = result.data.getContent();
                        } else {
                            // On a non-success result the server's message is shown and the saved
                            // fields keep their previous values.
                            ToastUtils.showShortToastText(context,result.msg);
                        }
                    }
                });
    }

    @OnClick({R.id.tv_daily_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_daily_share:
                LogUtils.log("fastclick","fastclick");
                // Taps less than two seconds after the previous tap are ignored, so the dialog is
                // not opened twice.
                if (!isFastClick()){
                        LogUtils.log("fastclickno","nofastclick");
                    new DailyShareDialog(context,content,codeUrl).showCenter();
                }
                break;
        }
    }
    /**
     * Static, so the timestamp is shared by every instance of this activity and survives it being
     * recreated.
     */
    private static long lastClickTime;
    private static final int DOUBLE_CLICK_INTERVAL = 2000;
    //按钮连续快速点击判断
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Example: last tap at 10000 ms, now 11500 ms, 1500 < 2000 gives true. The first call
        // compares against 0 and returns false. The time is stored even for ignored taps, so taps
        // kept under two seconds apart keep being ignored.
        boolean flag = (time - lastClickTime) < DOUBLE_CLICK_INTERVAL;
        lastClickTime = time;
        return flag;
    }

    /**
     * Only passes the result to the base class; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
