/*
 * Copies the nine grid-cell views out of an inflated item view into a GoodsAdapter.MyViewHolder
 * and later lets them go. The constructor finds each view by resource id and stores it, cast to
 * its widget type, in the matching holder field. unbind drops the holder reference and sets every
 * field back to null, and it may run only once per binding.
 */
package lansabex.com.bigteaapp.modules.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.SquareImageView;

public class GoodsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind, which uses null here to mark the binding
   * as cleared.
   */
  private GoodsAdapter.MyViewHolder target;

  @UiThread
  public GoodsAdapter$MyViewHolder_ViewBinding(GoodsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the match to the given class. The quoted
    // field name is the text reported when the view is missing or of another type.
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
    GoodsAdapter.MyViewHolder target = this.target;
    // A second call lands here and throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer references these views once unbound.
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
