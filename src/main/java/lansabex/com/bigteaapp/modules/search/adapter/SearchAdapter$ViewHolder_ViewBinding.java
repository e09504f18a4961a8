/*
 * Fills the seven view fields of a SearchAdapter.ViewHolder, the list-style goods row, from its
 * item view, and nulls them again on unbind. The target reference is kept only so that unbind can
 * reach the holder. It is set to null there, so a second unbind throws.
 */
package lansabex.com.bigteaapp.modules.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ViewHolder target;

  @UiThread
  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order, and the first id missing from source throws and aborts the
    // constructor, so the fields after it stay unset.
    target.itemImgGoodsList = Utils.findRequiredViewAsType(source, R.id.item_img_goodsList, "field 'itemImgGoodsList'", ImageView.class);
    target.itemTvNameGoodsList = Utils.findRequiredViewAsType(source, R.id.item_tv_name_goodsList, "field 'itemTvNameGoodsList'", TextView.class);
    target.itemPriceGoodsList = Utils.findRequiredViewAsType(source, R.id.item_price_goodsList, "field 'itemPriceGoodsList'", TextView.class);
    target.itemTvSaleCountGoodsList = Utils.findRequiredViewAsType(source, R.id.item_tv_saleCount_goodsList, "field 'itemTvSaleCountGoodsList'", TextView.class);
    // The class passed to each lookup must match the widget declared in the layout, or the lookup
    // throws even though the id is present.
    target.itemTvInspectGoodsList = Utils.findRequiredViewAsType(source, R.id.item_tv_inspect_goodsList, "field 'itemTvInspectGoodsList'", ImageView.class);
    target.itemTvOldPriceGoodsList = Utils.findRequiredViewAsType(source, R.id.item_tv_old_price_goodsList, "field 'itemTvOldPriceGoodsList'", TextView.class);
    target.itemPriceType = Utils.findRequiredViewAsType(source, R.id.item_price_type, "field 'itemPriceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so each new binding above needs a
    // matching null.
    target.itemImgGoodsList = null;
    target.itemTvNameGoodsList = null;
    target.itemPriceGoodsList = null;
    target.itemTvSaleCountGoodsList = null;
    target.itemTvInspectGoodsList = null;
    target.itemTvOldPriceGoodsList = null;
    target.itemPriceType = null;
  }
}
