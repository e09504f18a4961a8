/*
 * Connects AttentionShopActivity's two view fields to the views with matching ids in a layout, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one searches any given root view.
 */
package lansabex.com.bigteaapp.modules.mymodules.attentionlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionShopActivity_ViewBinding implements Unbinder {
  private AttentionShopActivity target;

  @UiThread
  public AttentionShopActivity_ViewBinding(AttentionShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionShopActivity_ViewBinding(AttentionShopActivity target, View source) {
    this.target = target;

    target.recyclerAttention = Utils.findRequiredViewAsType(source, R.id.recycler_attention, "field 'recyclerAttention'", RecyclerView.class);
    target.refreshAttention = Utils.findRequiredViewAsType(source, R.id.refresh_attention, "field 'refreshAttention'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionShopActivity target = this.target;
    // unbind may run only once: the target reference is nulled on the first call, so a second call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAttention = null;
    target.refreshAttention = null;
  }
}
