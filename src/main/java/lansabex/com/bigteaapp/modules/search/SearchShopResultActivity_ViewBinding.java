/*
 * Binds the shop result activity's views and click handlers by id, and releases them again. The
 * constructor fills the activity's four view fields and sends clicks on the search text and the
 * title-left area to onViewClicked. unbind clears those fields and listeners, and it may be called
 * only once.
 */
package lansabex.com.bigteaapp.modules.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchShopResultActivity_ViewBinding implements Unbinder {
  private SearchShopResultActivity target;

  private View viewTitleLeft;

  private View viewSearch;

  @UiThread
  public SearchShopResultActivity_ViewBinding(SearchShopResultActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopResultActivity_ViewBinding(final SearchShopResultActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchShopResult = Utils.findRequiredViewAsType(source, R.id.et_search_shop_result, "field 'etSearchShopResult'", EditText.class);
    // The search text view is needed both as a field and as a click target, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.search_tv_shop_result, "field 'searchTvShopResult' and method 'onViewClicked'");
    target.searchTvShopResult = Utils.castView(view, R.id.search_tv_shop_result, "field 'searchTvShopResult'", TextView.class);
    viewSearch = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerShopResult = Utils.findRequiredViewAsType(source, R.id.recycler_shop_result, "field 'recyclerShopResult'", RecyclerView.class);
    target.superRefreshShopResult = Utils.findRequiredViewAsType(source, R.id.superRefresh_shop_result, "field 'superRefreshShopResult'", SmartRefreshLayout.class);
    // The title-left view has no field; it is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_left_rl_shopResult, "method 'onViewClicked'");
    viewTitleLeft = view;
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
    SearchShopResultActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etSearchShopResult = null;
    target.searchTvShopResult = null;
    target.recyclerShopResult = null;
    target.superRefreshShopResult = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
