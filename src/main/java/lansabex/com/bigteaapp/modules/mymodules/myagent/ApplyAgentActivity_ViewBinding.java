/*
 * Wires ApplyAgentActivity's annotated fields to views looked up by id in the given root. Clicks
 * on the area label and on the submit button both go to onViewClicked, which tells them apart by
 * view id. unbind reverses all of this and can run only once.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ApplyAgentActivity_ViewBinding implements Unbinder {
  private ApplyAgentActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * own fields have been nulled.
   */
  private View viewApplyArea;

  private View viewApplySubmit;

  @UiThread
  public ApplyAgentActivity_ViewBinding(ApplyAgentActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAgentActivity_ViewBinding(final ApplyAgentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type. The quoted
    // description names the field in that error.
    target.etApplyName = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'etApplyName'", EditText.class);
    target.etApplyMobile = Utils.findRequiredViewAsType(source, R.id.et_apply_mobile, "field 'etApplyMobile'", EditText.class);
    target.etApplyIdcard = Utils.findRequiredViewAsType(source, R.id.et_apply_idcard, "field 'etApplyIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_area, "field 'tvApplyArea' and method 'onViewClicked'");
    target.tvApplyArea = Utils.castView(view, R.id.tv_apply_area, "field 'tvApplyArea'", TextView.class);
    viewApplyArea = view;
    // Butterknife's debouncing listener suppresses rapid repeat clicks, which keeps a double tap
    // from opening two pickers or sending two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etApplyRecommendMobile = Utils.findRequiredViewAsType(source, R.id.et_apply_recommend_mobile, "field 'etApplyRecommendMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_apply_submit, "field 'btApplySubmit' and method 'onViewClicked'");
    target.btApplySubmit = Utils.castView(view, R.id.bt_apply_submit, "field 'btApplySubmit'", TextView.class);
    viewApplySubmit = view;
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
    ApplyAgentActivity target = this.target;
    // target is read and then cleared before any field is nulled, so a second call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etApplyName = null;
    target.etApplyMobile = null;
    target.etApplyIdcard = null;
    target.tvApplyArea = null;
    target.etApplyRecommendMobile = null;
    target.btApplySubmit = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewApplyArea.setOnClickListener(null);
    viewApplyArea = null;
    viewApplySubmit.setOnClickListener(null);
    viewApplySubmit = null;
  }
}
