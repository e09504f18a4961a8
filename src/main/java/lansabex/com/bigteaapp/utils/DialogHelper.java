/*
 * Shows two kinds of dialog for an Activity. A static method builds, shows and returns a
 * list-selection dialog. A loading dialog is held in the lazily created shared instance so that a
 * later dismissLoadingDialog call can close it. Call showLoadingDialog first; dismissing when
 * nothing is showing does nothing.
 */
package lansabex.com.bigteaapp.utils;

import android.app.Activity;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.customview.SelectDialog;
import lansabex.com.bigteaapp.widgets.LoadingDialog;

import java.util.List;

public class DialogHelper {

    public static DialogHelper instance;
    private LoadingDialog loadingDialog;

    public static synchronized DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    /**
     * The dialog is always built and returned, but it is shown only while the activity is not
     * finishing.
     */
    public static SelectDialog showSelectDialog(Activity activity, SelectDialog.ItemSelectListener listener, List<String> datas) {
        SelectDialog selectDialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, datas);
        if (!activity.isFinishing()) {
            selectDialog.show();
        }
        return selectDialog;
    }

    public void showLoadingDialog(Activity context) {
        // Each call replaces the stored reference, so if two loading dialogs overlap, only the
        // latest can be dismissed through this helper.
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(context)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .create();

        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }



}
