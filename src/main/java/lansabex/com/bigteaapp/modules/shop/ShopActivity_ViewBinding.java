/*
 * Connects ShopActivity's layout views to its fields, and sends clicks on five of them to the
 * activity's onViewClicked. Those five are head_ll, head_fl, img_shop_change, tv_shop_detail and
 * tv_contact_seller. Every other view is bound as a plain field with no listener. The constructor
 * looks up each id in the source tree and checks its type. It keeps separate references to the
 * five clickable views, so unbind can detach their listeners after nulling the activity's fields.
 * unbind is one-shot: a second call throws IllegalStateException.
 */
package lansabex.com.bigteaapp.modules.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.DrawableCenterTextView;
import lansabex.com.bigteaapp.widgets.FilterView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  /**
   * Saved click source for head_ll, kept so its listener can be removed in unbind.
   */
  private View viewHeadLl;

  private View viewHeadFl;

  private View viewShopChange;

  private View viewShopDetail;

  private View viewContactSeller;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Searches the window's decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // The id carries a _shop suffix that the field name lacks. No click listener is attached here.
    target.titleLeftButton = Utils.findRequiredViewAsType(source, R.id.title_left_button_shop, "field 'titleLeftButton'", ImageView.class);
    // findRequiredView throws with this description when head_ll is missing. castView then checks
    // that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.head_ll, "field 'headLl' and method 'onViewClicked'");
    target.headLl = Utils.castView(view, R.id.head_ll, "field 'headLl'", RelativeLayout.class);
    viewHeadLl = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // double tap dispatches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.resultTvSearch = Utils.findRequiredViewAsType(source, R.id.result_tv_search, "field 'resultTvSearch'", EditText.class);
    target.rlSearchShop = Utils.findRequiredViewAsType(source, R.id.rl_search_shop, "field 'rlSearchShop'", RelativeLayout.class);
    // The id head_fl fills the field headRr, and its listener is saved as viewHeadFl. Error
    // messages name headRr, not the id.
    view = Utils.findRequiredView(source, R.id.head_fl, "field 'headRr' and method 'onViewClicked'");
    target.headRr = Utils.castView(view, R.id.head_fl, "field 'headRr'", FrameLayout.class);
    viewHeadFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSearchShop = Utils.findRequiredViewAsType(source, R.id.rv_search_shop, "field 'rvSearchShop'", RecyclerView.class);
    // findRequiredViewAsType throws when the view under the id is not the requested class.
    // FilterView and DrawableCenterTextView must therefore match the layout's widgets.
    target.filterviewShop = Utils.findRequiredViewAsType(source, R.id.filterview_shop, "field 'filterviewShop'", FilterView.class);
    target.imgShopFilterChange = Utils.findRequiredViewAsType(source, R.id.img_shop_filter_change, "field 'imgShopFilterChange'", ImageView.class);
    target.llFilterSwitchShop = Utils.findRequiredViewAsType(source, R.id.ll_filter_switch_shop, "field 'llFilterSwitchShop'", LinearLayout.class);
    // The id has a capital F. R.id names are case-sensitive Java identifiers, so it must match the
    // layout exactly.
    target.llFilterShop = Utils.findRequiredViewAsType(source, R.id.ll_Filter_shop, "field 'llFilterShop'", LinearLayout.class);
    // These four DrawableCenterTextViews get no listener here.
    target.salecountShop = Utils.findRequiredViewAsType(source, R.id.salecount_shop, "field 'salecountShop'", DrawableCenterTextView.class);
    target.priceShop = Utils.findRequiredViewAsType(source, R.id.price_shop, "field 'priceShop'", DrawableCenterTextView.class);
    target.newProductShop = Utils.findRequiredViewAsType(source, R.id.new_product_shop, "field 'newProductShop'", DrawableCenterTextView.class);
    target.filtrateShop = Utils.findRequiredViewAsType(source, R.id.filtrate_shop, "field 'filtrateShop'", DrawableCenterTextView.class);
    // Bound as an ImageView and given a click listener, so the activity can tell it apart by id in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_shop_change, "field 'imgShopChange' and method 'onViewClicked'");
    target.imgShopChange = Utils.castView(view, R.id.img_shop_change, "field 'imgShopChange'", ImageView.class);
    viewShopChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSwitchShop = Utils.findRequiredViewAsType(source, R.id.ll_switch_shop, "field 'llSwitchShop'", LinearLayout.class);
    target.filterShop = Utils.findRequiredViewAsType(source, R.id.filter_shop, "field 'filterShop'", LinearLayout.class);
    target.llTitleShop = Utils.findRequiredViewAsType(source, R.id.ll_title_shop, "field 'llTitleShop'", LinearLayout.class);
    // A DrawableCenterTextView that is clickable; its listener is saved as viewShopDetail.
    view = Utils.findRequiredView(source, R.id.tv_shop_detail, "field 'tvShopDetail' and method 'onViewClicked'");
    target.tvShopDetail = Utils.castView(view, R.id.tv_shop_detail, "field 'tvShopDetail'", DrawableCenterTextView.class);
    viewShopDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // SmartRefreshLayout comes from the scwang refresh library and is bound like any other view.
    target.refreshShop = Utils.findRequiredViewAsType(source, R.id.refresh_shop, "field 'refreshShop'", SmartRefreshLayout.class);
    target.appbarShop = Utils.findRequiredViewAsType(source, R.id.appbar_shop, "field 'appbarShop'", AppBarLayout.class);
    target.headerImgLogoShop = Utils.findRequiredViewAsType(source, R.id.header_img_logo_shop, "field 'headerImgLogoShop'", ImageView.class);
    target.headerTvNameShop = Utils.findRequiredViewAsType(source, R.id.header_tv_name_shop, "field 'headerTvNameShop'", TextView.class);
    target.headerTvFollowShop = Utils.findRequiredViewAsType(source, R.id.header_tv_follow_shop, "field 'headerTvFollowShop'", TextView.class);
    target.headerAttentionShop = Utils.findRequiredViewAsType(source, R.id.header_attention_shop, "field 'headerAttentionShop'", TextView.class);
    // The last clickable view bound; it routes to the same shared handler.
    view = Utils.findRequiredView(source, R.id.tv_contact_seller, "field 'tvContactSeller' and method 'onViewClicked'");
    target.tvContactSeller = Utils.castView(view, R.id.tv_contact_seller, "field 'tvContactSeller'", DrawableCenterTextView.class);
    viewContactSeller = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerRlInfoShop = Utils.findRequiredViewAsType(source, R.id.header_rl_info_shop, "field 'headerRlInfoShop'", RelativeLayout.class);
    // These views are bound with plain lookups like the rest, even those named for the empty
    // state.
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyTxt = Utils.findRequiredViewAsType(source, R.id.empty_txt, "field 'emptyTxt'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.llEmptyViewShop = Utils.findRequiredViewAsType(source, R.id.ll_empty_view_shop, "field 'llEmptyViewShop'", LinearLayout.class);
    target.imgDotsShop = Utils.findRequiredViewAsType(source, R.id.img_dots_shop, "field 'imgDotsShop'", ImageView.class);
    // Final binding. Every lookup is independent of the others, so their order carries no
    // dependency.
    target.recyclerCouponShop = Utils.findRequiredViewAsType(source, R.id.recycler_coupon_shop, "field 'recyclerCouponShop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // One-shot guard: target is nulled next, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the fields set in the constructor is nulled. A new binding needs a matching line
    // here, or the activity keeps that view after unbinding.
    target.titleLeftButton = null;
    target.headLl = null;
    target.resultTvSearch = null;
    target.rlSearchShop = null;
    target.headRr = null;
    target.rvSearchShop = null;
    target.filterviewShop = null;
    target.imgShopFilterChange = null;
    target.llFilterSwitchShop = null;
    target.llFilterShop = null;
    target.salecountShop = null;
    target.priceShop = null;
    target.newProductShop = null;
    target.filtrateShop = null;
    target.imgShopChange = null;
    target.llSwitchShop = null;
    target.filterShop = null;
    target.llTitleShop = null;
    target.tvShopDetail = null;
    target.refreshShop = null;
    target.appbarShop = null;
    target.headerImgLogoShop = null;
    target.headerTvNameShop = null;
    target.headerTvFollowShop = null;
    target.headerAttentionShop = null;
    target.tvContactSeller = null;
    target.headerRlInfoShop = null;
    target.emptyImg = null;
    target.emptyTxt = null;
    target.llShop = null;
    target.llEmptyViewShop = null;
    target.imgDotsShop = null;
    target.recyclerCouponShop = null;

    // Removes each listener through the saved reference, since the matching target fields are
    // already null.
    viewHeadLl.setOnClickListener(null);
    viewHeadLl = null;
    viewHeadFl.setOnClickListener(null);
    viewHeadFl = null;
    viewShopChange.setOnClickListener(null);
    viewShopChange = null;
    viewShopDetail.setOnClickListener(null);
    viewShopDetail = null;
    viewContactSeller.setOnClickListener(null);
    viewContactSeller = null;
  }
}
