/*
 * Binds the rule screen's views from a layout into fields of an ApplyRuleActivity and sends clicks
 * on three of them to its onViewClicked method. The constructor looks up each view by id and
 * assigns it to the target. For each clickable view it also keeps its own reference, so that
 * unbind can later detach the listener. unbind must be called once, after binding: it clears the
 * target's fields and the listeners, and a second call throws.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ApplyRuleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private ApplyRuleActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the target's field has been
   * nulled.
   */
  private View titleLeftRlApplyRuleView;

  private View tvCopyApplyRuleView;

  private View tvPayApplyRuleView;

  @UiThread
  public ApplyRuleActivity_ViewBinding(ApplyRuleActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRuleActivity_ViewBinding(final ApplyRuleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the quoted description names the field and the
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.title_left_rl_apply_rule, "field 'titleLeftRlApplyRule' and method 'onViewClicked'");
    target.titleLeftRlApplyRule = Utils.castView(view, R.id.title_left_rl_apply_rule, "field 'titleLeftRlApplyRule'", RelativeLayout.class);
    titleLeftRlApplyRuleView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // being dispatched, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share this one handler, so onViewClicked must branch on the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.imgContactApplyRule = Utils.findRequiredViewAsType(source, R.id.img_contact_apply_rule, "field 'imgContactApplyRule'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_apply_rule, "field 'tvCopyApplyRule' and method 'onViewClicked'");
    target.tvCopyApplyRule = Utils.castView(view, R.id.tv_copy_apply_rule, "field 'tvCopyApplyRule'", TextView.class);
    tvCopyApplyRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_apply_rule, "field 'tvPayApplyRule' and method 'onViewClicked'");
    target.tvPayApplyRule = Utils.castView(view, R.id.tv_pay_apply_rule, "field 'tvPayApplyRule'", TextView.class);
    tvPayApplyRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvApplyRule = Utils.findRequiredViewAsType(source, R.id.tv_apply_rule, "field 'tvApplyRule'", TextView.class);
    target.tvServiceWxRule = Utils.findRequiredViewAsType(source, R.id.tv_service_wx_rule, "field 'tvServiceWxRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRuleActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftRlApplyRule = null;
    target.imgContactApplyRule = null;
    target.tvCopyApplyRule = null;
    target.tvPayApplyRule = null;
    target.tvApplyRule = null;
    target.tvServiceWxRule = null;

    // Removing the listener also drops the anonymous listener's reference to the target activity.
    titleLeftRlApplyRuleView.setOnClickListener(null);
    titleLeftRlApplyRuleView = null;
    tvCopyApplyRuleView.setOnClickListener(null);
    tvCopyApplyRuleView = null;
    tvPayApplyRuleView.setOnClickListener(null);
    tvPayApplyRuleView = null;
  }
}
