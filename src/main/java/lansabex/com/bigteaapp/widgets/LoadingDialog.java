/*
 * Loading indicator dialog built through its nested builder. The builder collects a tip text and
 * the cancel behaviour, then create() inflates the loading layout, attaches a rotation to the
 * spinner image and returns a transparent dialog with no dimming. The builder keeps the dialog it
 * made, so a second create() reuses that same dialog with a newly inflated view.
 */
package lansabex.com.bigteaapp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;

import com.bumptech.glide.Glide;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeRes) {
        super(context, themeRes);
    }

    public static class LoadingDialogBuilder {
        private Context context;
        private String tipText;
        private boolean showProgress = true;
        /**
         * By default the dialog cannot be closed by back or by an outside tap.
         */
        private boolean cancelable = false;
        private boolean canceledOnTouchOutside = false;

        private LoadingDialog dialog;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        public LoadingDialogBuilder setTipText(String tipText) {
            this.tipText = tipText;
            return this;
        }

        public LoadingDialogBuilder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        public LoadingDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public LoadingDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_loading, null);
            // Only the first create() makes the dialog; later calls replace its content view and
            // reapply the settings on the same instance.
            if (dialog == null)
                dialog = new LoadingDialog(context, R.style.MyDialogStyle);

            Window window = dialog.getWindow();
            // A transparent background with no dimming means only the layout's own views show over
            // the screen.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            ImageView loadingImageView = (ImageView) view.findViewById(R.id.loadingImageView);
            TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
            tipTextView.setText(tipText);

            // setAnimation attaches the rotation so it plays once the view is drawn, and Glide
            // loads the icon into the same image view.
            Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
            loadingImageView.setAnimation(rotateAnimation);
            // Integer.valueOf boxes the resource id so Glide treats it as a drawable resource to
            // load.
            Glide.with(context).load(Integer.valueOf(R.mipmap.icon_loading)).into(loadingImageView);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            return dialog;
        }
    }

}
