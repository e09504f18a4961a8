/*
 * Binds ChangeNickNameActivity's confirm text and input field from its layout and sends clicks on
 * the confirm text to the no-argument onViewClicked(). unbind clears both fields and detaches that
 * listener. Both lookups are required, so a layout missing either id fails at construction.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ChangeNickNameActivity_ViewBinding implements Unbinder {
    private ChangeNickNameActivity target;

    /**
     * Held separately so unbind can still detach the listener after the activity's field is
     * nulled.
     */
    private View viewTvChangeNickName;

    @UiThread
    public ChangeNickNameActivity_ViewBinding(ChangeNickNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeNickNameActivity_ViewBinding(final ChangeNickNameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_change_nick_name, "field 'tvChangeNickName' and method 'onViewClicked'");
        target.tvChangeNickName = Utils.castView(view, R.id.tv_change_nick_name, "field 'tvChangeNickName'", TextView.class);
        viewTvChangeNickName = view;
        // The clicked view is not passed on, because the target method takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.edtChangeNickName = Utils.findRequiredViewAsType(source, R.id.edt_change_nick_name, "field 'edtChangeNickName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeNickNameActivity target = this.target;
        // Guards against unbinding twice; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvChangeNickName = null;
        target.edtChangeNickName = null;

        viewTvChangeNickName.setOnClickListener(null);
        viewTvChangeNickName = null;
    }
}
