/*
 * Binds the goods detail screen's views to the fields of a GoodsDetailActivity and sends clicks on
 * nine of them to its single onViewClicked method. The constructor finds each view by id under a
 * root view, casts it to the field's type and stores it on the activity. For clickable views it
 * also keeps its own reference, so that unbind can later detach the listener. unbind may run only
 * once; it clears every field this class set and every listener it attached.
 */
package lansabex.com.bigteaapp.modules.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private GoodsDetailActivity target;

  /**
   * Each view in this group is held only so unbind can remove its click listener.
   */
  private View viewTvShopGoods;

  private View viewTvCustomerGoods;

  private View viewTvCollectGoods;

  private View viewTvShopCarGoods;

  private View viewBtAddShopCarGoods;

  private View viewLlBack;

  private View viewLlRightDot;

  /**
   * The two discount buy views have no field on the activity, so these references are the only
   * ones kept to them.
   */
  private View viewLlDiscountSingleBuy;

  private View viewLlDiscountSpellBuy;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is not
    // found under source, so a layout without one of these ids fails here instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.tv_shop_goods, "field 'tvShopGoods' and method 'onViewClicked'");
    // castView throws with the field description if the found view is not a TextView, so the
    // layout element and the field type must agree.
    target.tvShopGoods = Utils.castView(view, R.id.tv_shop_goods, "field 'tvShopGoods'", TextView.class);
    viewTvShopGoods = view;
    // Every listener in this constructor calls the same onViewClicked with the clicked view, so
    // the activity must tell the nine views apart by v's id. DebouncingOnClickListener drops
    // further clicks on any debounced view until a re-enable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind clears the listener.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_goods, "field 'tvCustomerGoods' and method 'onViewClicked'");
    target.tvCustomerGoods = Utils.castView(view, R.id.tv_customer_goods, "field 'tvCustomerGoods'", TextView.class);
    viewTvCustomerGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect_goods, "field 'tvCollectGoods' and method 'onViewClicked'");
    target.tvCollectGoods = Utils.castView(view, R.id.tv_collect_goods, "field 'tvCollectGoods'", TextView.class);
    viewTvCollectGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_car_goods, "field 'tvShopCarGoods' and method 'onViewClicked'");
    target.tvShopCarGoods = Utils.castView(view, R.id.tv_shop_car_goods, "field 'tvShopCarGoods'", TextView.class);
    viewTvShopCarGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_shop_car_goods, "field 'btAddShopCarGoods' and method 'onViewClicked'");
    target.btAddShopCarGoods = Utils.castView(view, R.id.bt_add_shop_car_goods, "field 'btAddShopCarGoods'", Button.class);
    viewBtAddShopCarGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_dot, "field 'llRightDot' and method 'onViewClicked'");
    target.llRightDot = Utils.castView(view, R.id.ll_right_dot, "field 'llRightDot'", FrameLayout.class);
    viewLlRightDot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get fields only, with no click listener; findRequiredViewAsType does the lookup
    // and cast in one step and fails the same way on a missing id or a wrong type.
    target.flBottomDetail = Utils.findRequiredViewAsType(source, R.id.fl_bottom_detail, "field 'flBottomDetail'", FrameLayout.class);
    target.llEmptyViewGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_empty_view_goods_detail, "field 'llEmptyViewGoodsDetail'", LinearLayout.class);
    target.rlGoodsDetailParent = Utils.findRequiredViewAsType(source, R.id.rl_goods_detail_parent, "field 'rlGoodsDetailParent'", RelativeLayout.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.imageRightDot = Utils.findRequiredViewAsType(source, R.id.image_right_dot, "field 'imageRightDot'", ImageView.class);
    target.rlAddShopCart = Utils.findRequiredViewAsType(source, R.id.rl_add_shop_cart, "field 'rlAddShopCart'", RelativeLayout.class);
    target.llDiscountBuy = Utils.findRequiredViewAsType(source, R.id.ll_discount_buy, "field 'llDiscountBuy'", LinearLayout.class);
    target.tvDiscountSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_single_price, "field 'tvDiscountSinglePrice'", TextView.class);
    target.tvDiscountSpellPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_spell_price, "field 'tvDiscountSpellPrice'", TextView.class);
    target.tvDiscountCountDetail = Utils.findRequiredViewAsType(source, R.id.tv_discount_count_detail, "field 'tvDiscountCountDetail'", TextView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyTxt = Utils.findRequiredViewAsType(source, R.id.empty_txt, "field 'emptyTxt'", TextView.class);
    // This view and the next are looked up only to attach listeners, so the description names just
    // the method and no activity field is set.
    view = Utils.findRequiredView(source, R.id.ll_discount_single_buy, "method 'onViewClicked'");
    viewLlDiscountSingleBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount_spell_buy, "method 'onViewClicked'");
    viewLlDiscountSpellBuy = view;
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
    GoodsDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds the views, and any later use of these
    // fields sees null.
    target.tvShopGoods = null;
    target.tvCustomerGoods = null;
    target.tvCollectGoods = null;
    target.tvShopCarGoods = null;
    target.btAddShopCarGoods = null;
    target.llBack = null;
    target.llRightDot = null;
    target.flBottomDetail = null;
    target.llEmptyViewGoodsDetail = null;
    target.rlGoodsDetailParent = null;
    target.iconBack = null;
    target.imageRightDot = null;
    target.rlAddShopCart = null;
    target.llDiscountBuy = null;
    target.tvDiscountSinglePrice = null;
    target.tvDiscountSpellPrice = null;
    target.tvDiscountCountDetail = null;
    target.emptyImg = null;
    target.emptyTxt = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the activity; the stored view reference is released after that.
    viewTvShopGoods.setOnClickListener(null);
    viewTvShopGoods = null;
    viewTvCustomerGoods.setOnClickListener(null);
    viewTvCustomerGoods = null;
    viewTvCollectGoods.setOnClickListener(null);
    viewTvCollectGoods = null;
    viewTvShopCarGoods.setOnClickListener(null);
    viewTvShopCarGoods = null;
    viewBtAddShopCarGoods.setOnClickListener(null);
    viewBtAddShopCarGoods = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlRightDot.setOnClickListener(null);
    viewLlRightDot = null;
    viewLlDiscountSingleBuy.setOnClickListener(null);
    viewLlDiscountSingleBuy = null;
    viewLlDiscountSpellBuy.setOnClickListener(null);
    viewLlDiscountSpellBuy = null;
  }
}
