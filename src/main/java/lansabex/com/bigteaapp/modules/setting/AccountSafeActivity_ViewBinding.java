/*
 * Connects AccountSafeActivity's views and clicks. The constructor looks up both password entries
 * in the given root view, stores the payment entry in the activity's tvChangePayPwd field, and
 * routes clicks on both to onViewClicked. It also keeps both views so that unbind can detach their
 * listeners. unbind undoes all of this and may run only once per binding.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
    private AccountSafeActivity target;

    private View viewTvChangeLoginPwd;

    private View viewTvChangePayPwd;

    @UiThread
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_change_login_pwd, "method 'onViewClicked'");
        viewTvChangeLoginPwd = view;
        // The debouncing listener ignores a click that comes right after another one, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_pay_pwd, "field 'tvChangePayPwd' and method 'onViewClicked'");
        target.tvChangePayPwd = Utils.castView(view, R.id.tv_change_pay_pwd, "field 'tvChangePayPwd'", TextView.class);
        viewTvChangePayPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountSafeActivity target = this.target;
        // A second unbind call finds target already cleared and throws instead of touching
        // released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvChangePayPwd = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        viewTvChangeLoginPwd.setOnClickListener(null);
        viewTvChangeLoginPwd = null;
        viewTvChangePayPwd.setOnClickListener(null);
        viewTvChangePayPwd = null;
    }
}
