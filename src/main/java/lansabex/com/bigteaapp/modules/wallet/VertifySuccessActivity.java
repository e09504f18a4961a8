/*
 * Shows which card was added, from card name and type in the intent, and blocks the back key so
 * the user leaves only through the finish view. Tapping finish closes this page and broadcasts the
 * bank-added action, which VertifyMobileActivity handles by finishing itself.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.modules.base.BaseActivity;

/**
 * 绑定银行卡成功，验证成功页面
 */
public class VertifySuccessActivity extends BaseActivity {
    @BindView(R.id.tv_card_name_vertify)
    TextView tvCardNameVertify;
    @BindView(R.id.tv_finish_vertify)
    TextView tvFinishVertify;
    /**
     * 扩展属性
     */
    public static final String EXTRA_CARD_NAME = "extra_card_name";
    public static final String EXTRA_CARD_TYPE = "extra_card_type";


    @Override
    public void initData() {
        // Name and type are joined with no separator, and a missing extra appears as the text
        // "null".
        tvCardNameVertify.setText("您已添加" + getIntent().getStringExtra(EXTRA_CARD_NAME) + getIntent().getStringExtra(EXTRA_CARD_TYPE));
        tvFinishVertify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                TeaApp.activities.size();
                // The broadcast still goes out after finish, since finish only schedules this page
                // to close.
                sendBroadcast(new Intent("com.dachasi.app.add.bank"));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //不做任何  禁用返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vertify_success;
    }
}
