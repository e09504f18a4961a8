/*
 * Shows a centered dialog for entering a six-digit payment password with the soft keyboard forced
 * open. When the text reaches exactly six characters it MD5-hashes it and passes the hash, never
 * the raw digits, to the PasswordListener. Cancel only dismisses. Forget-password dismisses first
 * and then notifies the listener. The listener must be set before the user types or taps forget.
 */
package lansabex.com.bigteaapp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.utils.Md5Utils;

public class PayPasswordDialog extends Dialog {


    /**
     * Bound in onCreate, so clearInput only works once the dialog has been shown.
     */
    PasswordInputView passwordInput;
    private Context context;

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = null;
        Window dialogWindow = getWindow();
        lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
        //清除不可获取焦点的标志，使输入法能够弹出并保持显示
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // ALWAYS_VISIBLE keeps the keyboard up while the dialog shows, and ADJUST_PAN shifts the
        // window so the field stays above the keyboard instead of resizing it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public interface PasswordListener {
        void onPasswordComplete(String pwd, PayPasswordDialog dialog);

        void onForgetPassword(PayPasswordDialog dialog);
    }

    PasswordListener listener;

    //清空数据

    public void clearInput() {
        // Setting empty text fires afterTextChanged with length 0, which does not reach the
        // listener, so clearing never submits.
        passwordInput.setText("");
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.e("onWindowFocusChanged", "hasFocus:" + hasFocus);

    }

    @Override
    public void onAttachedToWindow() {
        Log.e("PayPasswordDialog", "onAttachedToWindow");
        super.onAttachedToWindow();
    }


    InputMethodManager inputMethodManager;

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = View.inflate(context, R.layout.view_pay_password, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(view);
        passwordInput = (PasswordInputView) view.findViewById(R.id.passwordInputView);
        passwordInput.setFocusable(true);
        passwordInput.setFocusableInTouchMode(true);
        // Focus is requested at creation so that keystrokes from the forced-open keyboard go
        // straight into the password field.
        passwordInput.requestFocus();
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Fires each time the length becomes exactly 6; e.g. typing the sixth digit of
                // "123456" sends Md5Utils.md5("123456"), while a seventh character would not fire
                // again.
                if (s.length() == 6) {
                    String pwd = s.toString();
                    listener.onPasswordComplete(Md5Utils.md5(pwd), PayPasswordDialog.this);
                }
            }
        });

        view.findViewById(R.id.pay_pwd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id._forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback, so the listener receives a dialog
                // that is already closed.
                dismiss();
                listener.onForgetPassword(PayPasswordDialog.this);
            }
        });
    }

    public PayPasswordDialog(@NonNull Context context) {
        super(context, R.style.MyDialogBottom);
        this.context = context;
    }
}
