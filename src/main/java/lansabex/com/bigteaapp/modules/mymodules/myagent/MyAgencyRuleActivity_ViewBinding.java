/*
 * Binds the single rule text view of MyAgencyRuleActivity, found either in the window decor view
 * or in a given root view, and clears it again in unbind.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class MyAgencyRuleActivity_ViewBinding implements Unbinder {
  private MyAgencyRuleActivity target;

  @UiThread
  public MyAgencyRuleActivity_ViewBinding(MyAgencyRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAgencyRuleActivity_ViewBinding(MyAgencyRuleActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no tv_agency_rule view or if that view is not a
    // TextView, and the message names the field.
    target.tvAgencyRule = Utils.findRequiredViewAsType(source, R.id.tv_agency_rule, "field 'tvAgencyRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAgencyRuleActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgencyRule = null;
  }
}
