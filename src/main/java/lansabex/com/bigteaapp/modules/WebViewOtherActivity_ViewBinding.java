/*
 * Copies the web_view view of WebViewOtherActivity into its webView field and clears it again on
 * unbind. The one-argument constructor searches the activity's whole decor view. unbind works only
 * once; a second call throws IllegalStateException because target is already null.
 */
package lansabex.com.bigteaapp.modules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class WebViewOtherActivity_ViewBinding implements Unbinder {
  private WebViewOtherActivity target;

  @UiThread
  public WebViewOtherActivity_ViewBinding(WebViewOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewOtherActivity_ViewBinding(WebViewOtherActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks web_view or that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
