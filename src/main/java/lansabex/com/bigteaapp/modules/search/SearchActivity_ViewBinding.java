/*
 * ButterKnife binding for SearchActivity: it looks up the four annotated views and sends clicks on
 * ll_search_shop to onViewClicked through a debouncing listener. unbind clears those fields and
 * the listener, and a second call throws IllegalStateException.
 */
package lansabex.com.bigteaapp.modules.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View llSearchShopView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of the wrong type; the string names the
    // field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.tvSearchShop = Utils.findRequiredViewAsType(source, R.id.tv_search_shop, "field 'tvSearchShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_shop, "field 'llSearchShop' and method 'onViewClicked'");
    target.llSearchShop = Utils.castView(view, R.id.ll_search_shop, "field 'llSearchShop'", LinearLayout.class);
    // Kept so unbind can detach the click listener.
    llSearchShopView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts one result screen.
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind hits the check above.
    this.target = null;

    target.etSearch = null;
    target.searchTv = null;
    target.tvSearchShop = null;
    target.llSearchShop = null;

    llSearchShopView.setOnClickListener(null);
    llSearchShopView = null;
  }
}
