/*
 * Wraps each request in a loading dialog. onBefore creates and shows it on the caller's thread
 * when showLoading is true, and onAfter, which follows both success and error, dismisses it.
 */
package lansabex.com.bigteaapp.modules.net.callback;

import android.app.Activity;

import lansabex.com.bigteaapp.modules.net.request.BaseRequest;
import lansabex.com.bigteaapp.widgets.LoadingDialog;

/**
 * 请求期间显示 LoadingDialog（showLoading 为 false 时不显示），onAfter 中关闭。
 */
public abstract class LoadingCallback<T> extends JsonCallback<T> {

    private final String message;
    private final boolean showLoading;
    private LoadingDialog dialog;

    public LoadingCallback(Activity activity) {
        this(activity, null);
    }

    public LoadingCallback(Activity activity, String message) {
        this(activity, message, true);
    }

    public LoadingCallback(Activity activity, String message, boolean showLoading) {
        super(activity);
        this.message = message;
        this.showLoading = showLoading;
    }

    @Override
    public void onBefore(BaseRequest request) {
        if (!showLoading) return;
        dialog = new LoadingDialog.LoadingDialogBuilder(context).setTipText(message).create();
        dialog.show();
    }

    @Override
    public void onAfter(T t, Exception e) {
        // The null check covers showLoading false, where no dialog was made. A subclass that
        // overrides onBefore or onAfter must call super to keep this pair working.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
