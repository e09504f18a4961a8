/*
 * Butter Knife binding for TeamDetailActivity: the constructor finds the list and refresh layout
 * in the source view and assigns them to the activity's fields, throwing if either id is missing,
 * and unbind clears both fields once.
 */
package lansabex.com.bigteaapp.modules.myshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamDetailActivity_ViewBinding implements Unbinder {
  private TeamDetailActivity target;

  @UiThread
  public TeamDetailActivity_ViewBinding(TeamDetailActivity target) {
    // The window's decor view is the source, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDetailActivity_ViewBinding(TeamDetailActivity target, View source) {
    this.target = target;

    target.recyclerTeamDetal = Utils.findRequiredViewAsType(source, R.id.recycler_team_detal, "field 'recyclerTeamDetal'", RecyclerView.class);
    target.refreshTeamDetail = Utils.findRequiredViewAsType(source, R.id.refresh_team_detail, "field 'refreshTeamDetail'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDetailActivity target = this.target;
    // A second unbind throws, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields drops the activity's references to its views.
    target.recyclerTeamDetal = null;
    target.refreshTeamDetail = null;
  }
}
