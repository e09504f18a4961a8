/*
 * Fills the view fields of a ProductAdapter.ViewHolder from one inflated product row, and clears
 * them again on unbind. The constructor looks up eleven widgets by resource id inside the given
 * row view and assigns each to its matching holder field. unbind nulls the same eleven fields and
 * releases the holder; a binding can be unbound only once.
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

/**
 * Created once per holder by ButterKnife.bind in the ViewHolder constructor. It keeps the holder
 * only so that unbind can reach it later.
 */
public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ViewHolder target;

  @UiThread
  public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only within the row view passed in. ButterKnife throws an
    // IllegalStateException naming the quoted field when the id is absent or the view has a
    // different class, so a layout without these ids fails at bind time, not later.
    target.itemGoodsPicAgency = Utils.findRequiredViewAsType(source, R.id.item_goods_pic_agency, "field 'itemGoodsPicAgency'", ImageView.class);
    target.itemShopcartGoodsStatus = Utils.findRequiredViewAsType(source, R.id.item_shopcart_goods_status, "field 'itemShopcartGoodsStatus'", ImageView.class);
    target.itemGoodsNameAgency = Utils.findRequiredViewAsType(source, R.id.item_goods_name_agency, "field 'itemGoodsNameAgency'", TextView.class);
    target.itemGoodsPriceAgency = Utils.findRequiredViewAsType(source, R.id.item_goods_price_agency, "field 'itemGoodsPriceAgency'", TextView.class);
    target.itemIvRemoveAgency = Utils.findRequiredViewAsType(source, R.id.item_iv_remove_agency, "field 'itemIvRemoveAgency'", ImageView.class);
    target.itemTvGoodsAcountAgency = Utils.findRequiredViewAsType(source, R.id.item_tv_goods_acount_agency, "field 'itemTvGoodsAcountAgency'", TextView.class);
    target.itemIvAddAgency = Utils.findRequiredViewAsType(source, R.id.item_iv_add_agency, "field 'itemIvAddAgency'", ImageView.class);
    target.itemLlEdit = Utils.findRequiredViewAsType(source, R.id.item_ll_edit, "field 'itemLlEdit'", LinearLayout.class);
    target.itemLlGoodsDetailAgency = Utils.findRequiredViewAsType(source, R.id.item_ll_goods_detail_agency, "field 'itemLlGoodsDetailAgency'", LinearLayout.class);
    // The divider field is declared as a plain View, so no cast is needed.
    target.itemShopcartDivider = Utils.findRequiredView(source, R.id.item_shopcart_divider, "field 'itemShopcartDivider'");
    target.itemGoodsReturnPriceAgency = Utils.findRequiredViewAsType(source, R.id.item_goods_return_price_agency, "field 'itemGoodsReturnPriceAgency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points at the holder
    // even while the fields are being nulled.
    this.target = null;

    target.itemGoodsPicAgency = null;
    target.itemShopcartGoodsStatus = null;
    target.itemGoodsNameAgency = null;
    target.itemGoodsPriceAgency = null;
    target.itemIvRemoveAgency = null;
    target.itemTvGoodsAcountAgency = null;
    target.itemIvAddAgency = null;
    target.itemLlEdit = null;
    target.itemLlGoodsDetailAgency = null;
    target.itemShopcartDivider = null;
    target.itemGoodsReturnPriceAgency = null;
  }
}
