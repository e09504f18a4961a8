/*
 * Plain AlertDialog with a cancel button that only closes it and a confirm button that calls the
 * listener given to setListener.
 */
package lansabex.com.bigteaapp.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框: title, message, cancel and confirm buttons.
 */
public class ConfirmDialog extends AlertDialog {
    private OnConfirmListener listener;

    public ConfirmDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is read at click time, so it may be set after construction or left
                // unset; the AlertDialog closes itself after either button.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
