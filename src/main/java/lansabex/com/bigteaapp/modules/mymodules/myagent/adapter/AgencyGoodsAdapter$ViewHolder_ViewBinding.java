/*
 * Connects the goods-row holder to the child views of one inflated row, and later clears those
 * links. The constructor looks up each id under the source view and stores the result in the
 * matching holder field. Every view except the divider is cast to its declared widget type. unbind
 * releases all eleven fields and may run only once. A second call finds the stored target already
 * null and throws IllegalStateException.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class AgencyGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays non-null until unbind, and the null value afterwards is how
   * a repeated unbind is detected.
   */
  private AgencyGoodsAdapter.ViewHolder target;

  @UiThread
  public AgencyGoodsAdapter$ViewHolder_ViewBinding(AgencyGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an exception naming the quoted field if the row layout lacks this id
    // or the view has another type, so each id here must exist in
    // item_agency_shopcart_right_listview.
    target.itemGoodsPicAgency = Utils.findRequiredViewAsType(source, R.id.item_goods_pic_agency, "field 'itemGoodsPicAgency'", ImageView.class);
    target.itemShopcartGoodsStatus = Utils.findRequiredViewAsType(source, R.id.item_shopcart_goods_status, "field 'itemShopcartGoodsStatus'", ImageView.class);
    target.itemGoodsNameAgency = Utils.findRequiredViewAsType(source, R.id.item_goods_name_agency, "field 'itemGoodsNameAgency'", TextView.class);
    target.itemGoodsPriceAgency = Utils.findRequiredViewAsType(source, R.id.item_goods_price_agency, "field 'itemGoodsPriceAgency'", TextView.class);
    target.itemIvRemoveAgency = Utils.findRequiredViewAsType(source, R.id.item_iv_remove_agency, "field 'itemIvRemoveAgency'", ImageView.class);
    target.itemTvGoodsAcountAgency = Utils.findRequiredViewAsType(source, R.id.item_tv_goods_acount_agency, "field 'itemTvGoodsAcountAgency'", TextView.class);
    target.itemIvAddAgency = Utils.findRequiredViewAsType(source, R.id.item_iv_add_agency, "field 'itemIvAddAgency'", ImageView.class);
    target.itemLlEdit = Utils.findRequiredViewAsType(source, R.id.item_ll_edit, "field 'itemLlEdit'", LinearLayout.class);
    // The divider is only needed as a plain View, so it is fetched without a type cast.
    target.itemShopcartDivider = Utils.findRequiredView(source, R.id.item_shopcart_divider, "field 'itemShopcartDivider'");
    target.itemLlGoodsDetailAgency = Utils.findRequiredViewAsType(source, R.id.item_ll_goods_detail_agency, "field 'itemLlGoodsDetailAgency'", LinearLayout.class);
    target.itemGoodsReturnPriceAgency = Utils.findRequiredViewAsType(source, R.id.item_goods_return_price_agency, "field 'itemGoodsReturnPriceAgency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so that the rest of the
    // method works on the copy while any later call sees the cleared state.
    AgencyGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemGoodsPicAgency = null;
    target.itemShopcartGoodsStatus = null;
    target.itemGoodsNameAgency = null;
    target.itemGoodsPriceAgency = null;
    target.itemIvRemoveAgency = null;
    target.itemTvGoodsAcountAgency = null;
    target.itemIvAddAgency = null;
    target.itemLlEdit = null;
    target.itemShopcartDivider = null;
    target.itemLlGoodsDetailAgency = null;
    target.itemGoodsReturnPriceAgency = null;
  }
}
