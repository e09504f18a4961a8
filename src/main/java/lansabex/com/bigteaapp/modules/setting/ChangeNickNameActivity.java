/*
 * Lets the user edit a nickname and hands it back to the caller as an activity result instead of
 * saving it here. On start the field is pre-filled from the "nickname" extra, limited to 11
 * characters and focused with the soft keyboard forced visible. Tapping the confirm text finishes
 * with RESULT_OK and the text under "data", unless the field is empty.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.utils.StringUtils;

/**
 * 更改昵称
 */
public class ChangeNickNameActivity extends BaseActivity {


    @BindView(R.id.tv_change_nick_name)
    TextView tvChangeNickName;
    @BindView(R.id.edt_change_nick_name)
    EditText edtChangeNickName;

    @Override
    public void initData() {
        setTitle("修改昵称");
        setBackButton();

        EditText edit = edtChangeNickName;
        // 弹出软键盘
        showSoftInput(this, edit);
        // 限制输入长度
        InputFilter[] filters = new InputFilter[1];
        // The filter is installed before the text is set, so a passed-in nickname longer than 11
        // characters is cut to its first 11.
        filters[0] = new InputFilter.LengthFilter(11);
        edit.setFilters(filters);


        if (!StringUtils.isEmpty(getIntent().getStringExtra("nickname"))) {
            edtChangeNickName.setText(getIntent().getStringExtra("nickname"));
        }
        // 点击时显示光标
        edtChangeNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtChangeNickName.setCursorVisible(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_nick_name;
    }

    @OnClick(R.id.tv_change_nick_name)
    public void onViewClicked() {
        String data = edtChangeNickName.getText().toString();
        // Only an empty string is rejected; spaces count as content and are returned as typed.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, R.string.change_nickname_notblank, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", data);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

     //弹出软键盘的方法,获取焦点
    public static void showSoftInput(Activity activity, EditText et) {
        // 设置可获得焦点
        et.setFocusable(true);
        // Focusable-in-touch-mode is needed for requestFocus to succeed while the device is in
        // touch mode.
        et.setFocusableInTouchMode(true);
        // 请求获得焦点
        et.requestFocus();
        // 软键盘始终显示
        activity.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
