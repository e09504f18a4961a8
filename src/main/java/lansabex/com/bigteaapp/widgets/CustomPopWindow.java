/*
 * Popup sized to wrap its content; the Builder collects a content view and two flags, then applies
 * them in create.
 */
package lansabex.com.bigteaapp.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉菜单弹窗, made through Builder.
 */
public class CustomPopWindow extends PopupWindow {

    private CustomPopWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background, so only the content view's own drawing is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public static class Builder {
        private View contentView;
        private boolean focusable;
        private boolean outsideTouchable;

        /**
         * The context is not kept; the Builder needs only the view passed to setContentView.
         */
        public Builder(Context context) {
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setFocusable2(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            CustomPopWindow window = new CustomPopWindow(contentView);
            // Both flags stay false unless their setters were called before create.
            window.setFocusable(focusable);
            window.setOutsideTouchable(outsideTouchable);
            return window;
        }
    }
}
