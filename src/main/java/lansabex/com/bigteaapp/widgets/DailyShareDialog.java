/*
 * Dialog that shows a share text, copies that text to the system clipboard as soon as the dialog
 * is built, and shares an image URL to the WEIXIN_CIRCLE platform through ShareUtils when the
 * share button is tapped. Every constructor runs initView, so the layout and listeners exist
 * before showCenter is called. Only the constructor that takes content and url sets the fields
 * that initView reads.
 */
package lansabex.com.bigteaapp.widgets;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.utils.ShareUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class DailyShareDialog extends Dialog {

    private String shareUrl;
    private String content;
    private Context context;

    /**
     * content and shareUrl are assigned before initView because initView reads both; the other
     * constructors leave them null.
     */
    public DailyShareDialog(@NonNull Context context, String content, String url) {
        super(context);
        this.context = context;
        this.content = content;
        this.shareUrl = url;
        initView(context);
    }

    public DailyShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected DailyShareDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.daily_share_dialog, null);
        setContentView(view);

        ImageView img = (ImageView) view.findViewById(R.id.dialog_close_daily_share);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content_daily_share);
        TextView tvShare = (TextView) view.findViewById(R.id.tv_share_daily_share);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvContent.setText(content);

        // This runs during construction, so the clipboard is overwritten when the dialog is
        // created, even if it is never shown.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cmb.setText(tvContent.getText());
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onStart toasts a wait message, a result dismisses the dialog and toasts success,
                // a cancel dismisses it, and an error is only logged, leaving the dialog open.
                ShareUtils.shareImageUrl(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        ToastUtils.showShortToastText(context, "请稍等...");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        dismiss();
                        ToastUtils.showShortToastText(context, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable throwable) {
                        Log.e("ERRPR", "onError", throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        dismiss();
                    }
                });

            }
        });
    }

    /**
     * Attributes are set before show(): full width, wrapped height and centered. An outside tap
     * does not close the dialog.
     */
    public void showCenter() {
        this.setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = -1;
        lp.height = -2;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        show();
    }

}
