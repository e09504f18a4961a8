/*
 * Connects ChangeLoginPwdActivity's annotated fields to views in its layout and routes clicks on
 * the submit area and the three eye icons to onViewClicked(View); unbind reverses all of it. Every
 * lookup is required and fails when its id is missing, so the binding must be built after the
 * layout is set. Views that carry listeners are also kept in this object's own fields, so unbind
 * can detach them after the activity's fields are cleared.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ChangeLoginPwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a second call.
     */
    private ChangeLoginPwdActivity target;

    /**
     * Kept only so unbind can remove the click listeners, because the activity's fields are nulled
     * first and no longer reach these views.
     */
    private View viewTitleRightRl;
    private View viewImgVisible1;
    private View viewImgVisible2;
    private View viewImgVisible3;

    @UiThread
    public ChangeLoginPwdActivity_ViewBinding(ChangeLoginPwdActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeLoginPwdActivity_ViewBinding(final ChangeLoginPwdActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when the view is missing, naming both
        // the field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.title_right_rl, "field 'titleRightRl' and method 'onViewClicked'");
        target.titleRightRl = Utils.castView(view, R.id.title_right_rl, "field 'titleRightRl'", RelativeLayout.class);
        viewTitleRightRl = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on submit
        // does not normally start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields without click handlers need only a typed lookup and are not tracked for unbind.
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etComfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_comfirm_pwd, "field 'etComfirmPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_visible_1, "field 'imgVisible1' and method 'onViewClicked'");
        target.imgVisible1 = Utils.castView(view, R.id.img_visible_1, "field 'imgVisible1'", ImageView.class);
        viewImgVisible1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_visible_2, "field 'imgVisible2' and method 'onViewClicked'");
        target.imgVisible2 = Utils.castView(view, R.id.img_visible_2, "field 'imgVisible2'", ImageView.class);
        viewImgVisible2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_visible_3, "field 'imgVisible3' and method 'onViewClicked'");
        target.imgVisible3 = Utils.castView(view, R.id.img_visible_3, "field 'imgVisible3'", ImageView.class);
        viewImgVisible3 = view;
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
        ChangeLoginPwdActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleRightRl = null;
        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etComfirmPwd = null;
        target.imgVisible1 = null;
        target.imgVisible2 = null;
        target.imgVisible3 = null;

        // Listeners are detached so the views no longer hold anonymous listeners that reference
        // the activity.
        viewTitleRightRl.setOnClickListener(null);
        viewTitleRightRl = null;

        viewImgVisible1.setOnClickListener(null);
        viewImgVisible1 = null;

        viewImgVisible2.setOnClickListener(null);
        viewImgVisible2 = null;

        viewImgVisible3.setOnClickListener(null);
        viewImgVisible3 = null;
    }
}
