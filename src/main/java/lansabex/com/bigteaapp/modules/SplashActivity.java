/*
 * Picks the first route from the "guide_showed" preference. When it is set, a delayed post opens
 * MainActivity after SPLASH_MILLIS (1500 ms). Otherwise AppGuideActivity is started for a result.
 * onDestroy drops the pending post, so leaving during the delay does not still open MainActivity.
 */
package lansabex.com.bigteaapp.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.base.BaseActivity;

/**
 * Launcher: shows the splash picture; the first start goes through the guide and privacy consent, later
 * starts go straight to the main tabs.
 */
public class SplashActivity extends BaseActivity {

    private static final int REQUEST_GUIDE = 1;
    private static final long SPLASH_MILLIS = 1500;

    private final Handler handler = new Handler();

    @BindView(R.id.ll_splash)
    RelativeLayout llSplash;
    @BindView(R.id.image_splash)
    ImageView imageSplash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        if ("guide_showed".equals(getSharedPreferences("user", Context.MODE_PRIVATE).getString("guide_showed", ""))) {
            handler.postDelayed(this::toMain, SPLASH_MILLIS);
        } else {
            startActivityForResult(new Intent(this, AppGuideActivity.class), REQUEST_GUIDE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the guide request leads on; backing out of the guide or any other
        // result just finishes the splash, so no further screen opens.
        if (requestCode == REQUEST_GUIDE && resultCode == Activity.RESULT_OK) {
            toMain();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message on this handler, including the pending
        // toMain post.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
