/*
 * ButterKnife binding that fills mCategoryRecycler of SearchAllBrandsActivity from
 * category_recycler; unbind nulls it, and a second call throws IllegalStateException.
 */
package lansabex.com.bigteaapp.modules.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class SearchAllBrandsActivity_ViewBinding implements Unbinder {
  private SearchAllBrandsActivity target;

  @UiThread
  public SearchAllBrandsActivity_ViewBinding(SearchAllBrandsActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAllBrandsActivity_ViewBinding(SearchAllBrandsActivity target, View source) {
    this.target = target;

    // Throws if category_recycler is absent or is not a RecyclerView.
    target.mCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.category_recycler, "field 'mCategoryRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllBrandsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryRecycler = null;
  }
}
