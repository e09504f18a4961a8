/*
 * Connects ActiviytRuleActivity's web view field to the view with the matching id and clears that
 * field again on unbind.
 */
package lansabex.com.bigteaapp.modules.myshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ActiviytRuleActivity_ViewBinding implements Unbinder {
  private ActiviytRuleActivity target;

  @UiThread
  public ActiviytRuleActivity_ViewBinding(ActiviytRuleActivity target) {
    // When no root view is given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiviytRuleActivity_ViewBinding(ActiviytRuleActivity target, View source) {
    this.target = target;

    // The lookup needs a WebView with this id and fails at bind time, naming the field, if none is
    // found.
    target.webViewRule = Utils.findRequiredViewAsType(source, R.id.web_view_rule, "field 'webViewRule'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiviytRuleActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewRule = null;
  }
}
