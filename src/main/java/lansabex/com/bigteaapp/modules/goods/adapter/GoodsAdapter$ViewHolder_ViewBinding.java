/*
 * Does the same job for the list-row GoodsAdapter.ViewHolder. The constructor fills its seven view
 * fields from the item view by id, each cast to ImageView or TextView. unbind clears the holder
 * reference, then nulls those fields, and refuses a second call.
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

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.ViewHolder target;

  @UiThread
  public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemImgGoodsList = Utils.findRequiredViewAsType(source, R.id.item_img_goodsList, "field 'itemImgGoodsList'", ImageView.class);
    target.itemTvNameGoodsList = Utils.findRequiredViewAsType(source, R.id.item_tv_name_goodsList, "field 'itemTvNameGoodsList'", TextView.class);
    target.itemPriceGoodsList = Utils.findRequiredViewAsType(source, R.id.item_price_goodsList, "field 'itemPriceGoodsList'", TextView.class);
    target.itemTvSaleCountGoodsList = Utils.findRequiredViewAsType(source, R.id.item_tv_saleCount_goodsList, "field 'itemTvSaleCountGoodsList'", TextView.class);
    // This id is cast to ImageView, not TextView, so the layout must declare an image view there
    // for the lookup to succeed.
    target.itemTvInspectGoodsList = Utils.findRequiredViewAsType(source, R.id.item_tv_inspect_goodsList, "field 'itemTvInspectGoodsList'", ImageView.class);
    target.itemTvOldPriceGoodsList = Utils.findRequiredViewAsType(source, R.id.item_tv_old_price_goodsList, "field 'itemTvOldPriceGoodsList'", TextView.class);
    target.itemPriceType = Utils.findRequiredViewAsType(source, R.id.item_price_type, "field 'itemPriceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check above
    // instead of clearing the fields again.
    this.target = null;

    // Nulling each field means the holder no longer references its views once unbound.
    target.itemImgGoodsList = null;
    target.itemTvNameGoodsList = null;
    target.itemPriceGoodsList = null;
    target.itemTvSaleCountGoodsList = null;
    target.itemTvInspectGoodsList = null;
    target.itemTvOldPriceGoodsList = null;
    target.itemPriceType = null;
  }
}
