/*
 * Connects MyIntegralActivity's help text, balance text, records list and refresh layout to views
 * found under a root view, each by its id and expected type. Any missing or mistyped view fails
 * with a message naming its field. unbind clears all four fields and may run only once.
 */
package lansabex.com.bigteaapp.modules.mymodules.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyIntegralActivity_ViewBinding implements Unbinder {
  private MyIntegralActivity target;

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    // The window's decor view is the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target, View source) {
    this.target = target;

    target.tvHelpText = Utils.findRequiredViewAsType(source, R.id.tv_help_text, "field 'tvHelpText'", TextView.class);
    target.tvCurrentScore = Utils.findRequiredViewAsType(source, R.id.tv_current_score, "field 'tvCurrentScore'", TextView.class);
    target.recyclerMyIntegral = Utils.findRequiredViewAsType(source, R.id.recycler_my_integral, "field 'recyclerMyIntegral'", RecyclerView.class);
    target.superRefresh = Utils.findRequiredViewAsType(source, R.id.super_refresh, "field 'superRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHelpText = null;
    target.tvCurrentScore = null;
    target.recyclerMyIntegral = null;
    target.superRefresh = null;
  }
}
