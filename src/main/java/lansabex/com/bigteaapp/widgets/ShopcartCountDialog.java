/*
 * Shows a quantity-editing dialog for the cart: an EditText between minus and plus buttons, with
 * the title, button labels and starting count from the constructor. A text watcher keeps the caret
 * at the end, disables minus at empty, "0" or "1", and caps typed values at maxCount. Confirm
 * passes only a positive count to the CountListener, otherwise it shows a toast; cancel calls
 * onCancel. The window takes 80% of the screen width, and the keyboard is requested shortly after
 * creation.
 */
package lansabex.com.bigteaapp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.utils.StringUtils;

public class ShopcartCountDialog extends Dialog {
    private Context context;
    private String titleText;
    private String confirmText;
    private String cancelText;
    private String countText;
    private int maxCount;
    EditText countEdit;
    private CountListener listener;
    /**
     * Created on the thread that builds the dialog and used only to delay the keyboard request.
     */
    Handler handler = new Handler();
    /**
     * countText is the starting value and must not be null; maxCount is the highest value the
     * watcher lets stay in the field.
     */
    public ShopcartCountDialog(Context context,String titleText,String confirmText,String cancelText,String countText,int maxCount) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.countText = countText;
        this.maxCount = maxCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }

    public void initViews(){
        View view= LayoutInflater.from(context).inflate(R.layout.shopcartcount_dialog, null);
        setContentView(view);
        TextView title=(TextView)view.findViewById(R.id.tv_shopcartvount_dialog_title);
        TextView confirm=(TextView)view.findViewById(R.id.tv_shopcartvount_dialog_confirm);
        TextView cancel=(TextView)view.findViewById(R.id.tv_shopcartvount_dialog_cancle);
        final TextView reduce=(TextView)view.findViewById(R.id.tv_shopcartvount_dialog_reduce);
        TextView add=(TextView)view.findViewById(R.id.tv_shopcartvount_dialog_add);
        countEdit=(EditText) view.findViewById(R.id.tv_shopcartvount_dialog_count);
        countEdit.setFocusableInTouchMode(true);
        countEdit.requestFocus();
        // The 100 ms delay lets the dialog window attach and take focus, so the showSoftInput
        // request is not ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager)countEdit.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(countEdit, 0);
            }
        }, 100);

        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field becomes "1"; otherwise the value drops by one, and the watcher
                // then disables minus once it reads "1" or "0".
                if (!StringUtils.isEmpty(countEdit.getText().toString())) {
                    int count = Integer.parseInt(countEdit.getText().toString());
                    countEdit.setText(""+(count-1));
                } else{
                    countEdit.setText("1");
                }
                countEdit.setSelection(countEdit.getText().toString().length());
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(countEdit.getText().toString())) {
                    // Increments are capped by the watcher; e.g. with maxCount 5, "5" becomes "6"
                    // and is reset at once to "5".
                    int count = Integer.parseInt(countEdit.getText().toString());
                    countEdit.setText(""+(count+1));
                } else {
                    countEdit.setText("1");
                }
                countEdit.setSelection(countEdit.getText().toString().length());
            }
        });

        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the caret at the end after every change, including the programmatic ones
                // from the buttons and the cap.
                countEdit.setSelection(s.toString().length());
                if (!StringUtils.isEmpty(s.toString())) {
                    if (s.toString().equals("1") || s.toString().equals("0")) {
                        reduce.setEnabled(false);
                    } else{
                        reduce.setEnabled(true);
                    }
                } else{
                    reduce.setEnabled(false);
                }
                // The setText call here re-enters this watcher once with the capped value, which
                // is not above maxCount, so the recursion stops there.
                if (!StringUtils.isEmpty(s.toString()) && Integer.parseInt(s.toString()) > maxCount) {
                    countEdit.setText(""+maxCount);
                }
            }
        });

        title.setText(titleText);
        // The watcher is already attached, so the starting value is run through the minus-button
        // rule and the maxCount cap.
        countEdit.setText(countText);
        countEdit.setSelection(countText.length());
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        confirm.setOnClickListener(new CountClickListener());
        cancel.setOnClickListener(new CountClickListener());


        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Example: on a 1080 px wide screen the dialog is 864 px wide.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        win.setAttributes(lp);

    }

    public void setListener(CountListener listener){
        this.listener=listener;

    }

    /**
     * One handler class serves both buttons and branches on the view id; setListener must have
     * been called before either is tapped.
     */
    private class CountClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tv_shopcartvount_dialog_cancle:
                    listener.onCancel();
                    break;
                case R.id.tv_shopcartvount_dialog_confirm:
                    // Example: "3" calls onConfirm(3), while "0" or an empty field shows the
                    // at-least-one-item toast; the dialog itself is not dismissed here.
                    if (!StringUtils.isEmpty(countEdit.getText().toString()) &&Integer.parseInt(countEdit.getText().toString()) > 0)
                    listener.onConfirm(Integer.parseInt(countEdit.getText().toString()));
                    else {
                        Toast.makeText(context, "最少选择一件商品", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public interface CountListener{
        public void onCancel();
        public void onConfirm(int count);
    }
}
