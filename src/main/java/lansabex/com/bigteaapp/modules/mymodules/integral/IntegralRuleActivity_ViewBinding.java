/*
 * Connects IntegralRuleActivity's WebView field to the view with id webView_integral under a root
 * view. unbind clears the field and may run only once.
 */
package lansabex.com.bigteaapp.modules.mymodules.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class IntegralRuleActivity_ViewBinding implements Unbinder {
  private IntegralRuleActivity target;

  @UiThread
  public IntegralRuleActivity_ViewBinding(IntegralRuleActivity target) {
    // The window's decor view is the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRuleActivity_ViewBinding(IntegralRuleActivity target, View source) {
    this.target = target;

    // Fails with a message naming the field if the view is missing or not a WebView.
    target.webViewIntegral = Utils.findRequiredViewAsType(source, R.id.webView_integral, "field 'webViewIntegral'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewIntegral = null;
  }
}
