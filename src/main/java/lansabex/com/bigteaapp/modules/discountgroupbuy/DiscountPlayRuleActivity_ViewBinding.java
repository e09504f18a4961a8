/*
 * Binds the play-rule screen's WebView field on the activity, and releases that field when unbind
 * is called.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

/**
 * Activity 玩法页面  viewBinding
 */

public class DiscountPlayRuleActivity_ViewBinding implements Unbinder {
  private DiscountPlayRuleActivity target;

  @UiThread
  public DiscountPlayRuleActivity_ViewBinding(DiscountPlayRuleActivity target) {
    // Uses the window's decor view as the search root, so the WebView can be anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountPlayRuleActivity_ViewBinding(DiscountPlayRuleActivity target, View source) {
    this.target = target;

    target.webViewDisPlayRule= Utils.findRequiredViewAsType(source, R.id.webView_dis_play_rule, "field 'webViewDisPlayRule'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountPlayRuleActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its field is nulled, so the binding never again holds the
    // activity.
    this.target = null;

    target.webViewDisPlayRule = null;
  }
}
