/*
 * Runs the countdown on a get-verification-code button: once the caller starts it, CountDownTimer
 * calls onTick at each interval and onFinish at the end. While counting, the view is disabled and
 * shows the whole seconds left, so 59999 ms reads 59S; onFinish re-enables it, restores the label
 * and the idle background, and clears the Counting flag.
 */
package lansabex.com.bigteaapp.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;

public class VerifyCodeTimer extends CountDownTimer {
    private boolean Counting;
    private TextView textView;
    private Context context;

    public VerifyCodeTimer(Context context, TextView tv, boolean counting, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = tv;
        this.Counting = counting;
        this.context = context;
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("获取验证码");
        textView.setBackground(context.getResources().getDrawable(R.drawable.tv_get_code_style));
        Counting = false;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText((millisUntilFinished / 1000) + "S");
        Log.i("----", "onTick: ---->>" + millisUntilFinished / 1000);
        textView.setBackground(context.getResources().getDrawable(R.drawable.tv_start_code_style));

        Counting = true;
    }}
