/*
 * Connects LimitListActivity's bound fields to views found by id under a root view, and routes
 * clicks on the title back area to onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. unbind nulls every bound field and removes the click listener. After
 * unbind, target is null, so a second call throws IllegalStateException.
 */
package lansabex.com.bigteaapp.modules.limit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LimitListActivity_ViewBinding implements Unbinder {
  private LimitListActivity target;

  private View titleLeftView;

  @UiThread
  public LimitListActivity_ViewBinding(LimitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitListActivity_ViewBinding(final LimitListActivity target, View source) {
    this.target = target;

    target.recyclerViewLimit = Utils.findRequiredViewAsType(source, R.id.recyclerView_limit, "field 'recyclerViewLimit'", RecyclerView.class);
    target.llTimeLimit = Utils.findRequiredViewAsType(source, R.id.ll_time_limit, "field 'llTimeLimit'", RelativeLayout.class);
    target.superRefreshLimit = Utils.findRequiredViewAsType(source, R.id.superRefresh_limit, "field 'superRefreshLimit'", SmartRefreshLayout.class);
    // The back area is kept in titleLeftView as well as in the target field, so unbind can still
    // detach its listener after the field is nulled.
    titleLeftView = Utils.findRequiredView(source, R.id.title_left_rl, "field 'titleLeftRl' and method 'onViewClicked'");
    target.titleLeftRl = Utils.castView(titleLeftView, R.id.title_left_rl, "field 'titleLeftRl'", RelativeLayout.class);
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches
    // onViewClicked, and finish, only once.
    titleLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLimit = null;
    target.llTimeLimit = null;
    target.superRefreshLimit = null;
    target.titleLeftRl = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
