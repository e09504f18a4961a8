/*
 * Binds the footer holder's one RecyclerView field from its item view and nulls it again on
 * unbind; the constructor fills the field, and unbind may run only once.
 */
package lansabex.com.bigteaapp.modules.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class SearchAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.FooterViewHolder target;

  @UiThread
  public SearchAdapter$FooterViewHolder_ViewBinding(SearchAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.recyclerMoreGoods = Utils.findRequiredViewAsType(source, R.id.recycler_more_goods, "field 'recyclerMoreGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.FooterViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMoreGoods = null;
  }
}
