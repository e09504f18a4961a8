/*
 * Butter Knife binding for the category picker: the constructor looks up category_recycler in the
 * given root view and stores it in the activity's field, and unbind clears that field. Unbind may
 * run only once; a second call throws.
 */
package lansabex.com.bigteaapp.modules.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class SearchAllCategoryActivity_ViewBinding implements Unbinder {
  private SearchAllCategoryActivity target;

  @UiThread
  public SearchAllCategoryActivity_ViewBinding(SearchAllCategoryActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAllCategoryActivity_ViewBinding(SearchAllCategoryActivity target, View source) {
    this.target = target;

    // Throws if category_recycler is missing or is not a RecyclerView; the message names the
    // field.
    target.mCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.category_recycler, "field 'mCategoryRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllCategoryActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryRecycler = null;
  }
}
