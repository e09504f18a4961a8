/*
 * Looks up nine views by id in a grid cell's item view, stores them on a
 * SearchAdapter.MyViewHolder, and drops every one of those references when unbind is called. The
 * constructor must get the inflated item view whose layout holds all nine ids. Unbind works only
 * once, and the target field doubles as the flag that says whether the bindings are still live.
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
import lansabex.com.bigteaapp.widgets.SquareImageView;

public class SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.MyViewHolder target;

  @UiThread
  public SearchAdapter$MyViewHolder_ViewBinding(SearchAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view found is not of the requested class, so a layout lacking any of these ids cannot be
    // bound.
    target.item7ImageView = Utils.findRequiredViewAsType(source, R.id.item7_imageView, "field 'item7ImageView'", SquareImageView.class);
    target.item7ImgGoodsRemoveShelves = Utils.findRequiredViewAsType(source, R.id.item7_img_goods_remove_shelves, "field 'item7ImgGoodsRemoveShelves'", SquareImageView.class);
    target.item7ImgRecommend = Utils.findRequiredViewAsType(source, R.id.item7_img_recommend, "field 'item7ImgRecommend'", ImageView.class);
    target.item7TvShopName = Utils.findRequiredViewAsType(source, R.id.item7_tv_shopName, "field 'item7TvShopName'", TextView.class);
    target.item7PriceType = Utils.findRequiredViewAsType(source, R.id.item7_price_type, "field 'item7PriceType'", TextView.class);
    target.item7Price = Utils.findRequiredViewAsType(source, R.id.item7_price, "field 'item7Price'", TextView.class);
    target.item7Inspect = Utils.findRequiredViewAsType(source, R.id.item7_inspect, "field 'item7Inspect'", ImageView.class);
    target.item7OldPrice = Utils.findRequiredViewAsType(source, R.id.item7_old_price, "field 'item7OldPrice'", TextView.class);
    target.item7SaleCnt = Utils.findRequiredViewAsType(source, R.id.item7_saleCnt, "field 'item7SaleCnt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the null check above and
    // throws.
    this.target = null;

    // Every field the constructor sets is nulled here, so a field added to the binding above also
    // needs a matching line here.
    target.item7ImageView = null;
    target.item7ImgGoodsRemoveShelves = null;
    target.item7ImgRecommend = null;
    target.item7TvShopName = null;
    target.item7PriceType = null;
    target.item7Price = null;
    target.item7Inspect = null;
    target.item7OldPrice = null;
    target.item7SaleCnt = null;
  }
}
