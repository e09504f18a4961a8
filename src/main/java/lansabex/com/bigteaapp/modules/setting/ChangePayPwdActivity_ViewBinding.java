/*
 * Binds ChangePayPwdActivity's password input, submit area and text view from its layout, and
 * sends debounced clicks on the submit area to onViewClicked(View). unbind nulls the three fields
 * and detaches that listener. All three lookups are required, so a missing id fails when the
 * binding is built. That must happen after the layout is set, because the one-argument constructor
 * searches the window's decor view.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.PasswordInputView;

public class ChangePayPwdActivity_ViewBinding implements Unbinder {
    private ChangePayPwdActivity target;

    /**
     * Only the submit view is tracked, since it alone has a listener to remove in unbind.
     */
    private View viewTitleRightRl;

    @UiThread
    public ChangePayPwdActivity_ViewBinding(ChangePayPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePayPwdActivity_ViewBinding(final ChangePayPwdActivity target, View source) {
        this.target = target;

        View view;
        target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", PasswordInputView.class);
        view = Utils.findRequiredView(source, R.id.title_right_rl, "field 'titleRightRl' and method 'onViewClicked'");
        target.titleRightRl = Utils.castView(view, R.id.title_right_rl, "field 'titleRightRl'", RelativeLayout.class);
        viewTitleRightRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvChangePay = Utils.findRequiredViewAsType(source, R.id.tv_changePay, "field 'tvChangePay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePayPwdActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.passwordView = null;
        target.titleRightRl = null;
        target.tvChangePay = null;

        viewTitleRightRl.setOnClickListener(null);
        viewTitleRightRl = null;
    }
}
