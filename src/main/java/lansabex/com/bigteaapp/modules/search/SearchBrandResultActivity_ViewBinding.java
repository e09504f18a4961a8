/*
 * Butter Knife binding for the brand search-result screen: the constructor looks up each view by
 * id, stores it in the activity's fields, and sends clicks on five of them (head_ll,
 * head_img_change, result_tv_search, rl_search_result, header_brand_shop) to target.onViewClicked.
 * Those five views are also kept here so unbind can detach their listeners. Unbind nulls every
 * field it set and may run only once.
 */
package lansabex.com.bigteaapp.modules.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchBrandResultActivity_ViewBinding implements Unbinder {
  private SearchBrandResultActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View headLlView;
  private View headImgChangeView;
  private View resultTvSearchView;
  private View rlSearchResultView;
  private View headerBrandShopView;

  @UiThread
  public SearchBrandResultActivity_ViewBinding(SearchBrandResultActivity target) {
    // The decor view is the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBrandResultActivity_ViewBinding(final SearchBrandResultActivity target,
                                               View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.head_ll, "field 'headLl' and method 'onViewClicked'");
    target.headLl = Utils.castView(view, R.id.head_ll, "field 'headLl'", RelativeLayout.class);
    headLlView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler, so it has to tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img_change, "field 'headImgChange' and method 'onViewClicked'");
    target.headImgChange = Utils.castView(view, R.id.head_img_change, "field 'headImgChange'", ImageView.class);
    headImgChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.result_tv_search, "field 'resultTvSearch' and method 'onViewClicked'");
    target.resultTvSearch = Utils.castView(view, R.id.result_tv_search, "field 'resultTvSearch'", TextView.class);
    resultTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_result, "field 'rlSearchResult' and method 'onViewClicked'");
    target.rlSearchResult = Utils.castView(view, R.id.rl_search_result, "field 'rlSearchResult'", RelativeLayout.class);
    rlSearchResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler and are only looked up and cast to the stated type.
    target.drawerLayoutBrand = Utils.findRequiredViewAsType(source, R.id.drawer_layout_brand, "field 'drawerLayoutBrand'", DrawerLayout.class);
    target.navViewBrand = Utils.findRequiredViewAsType(source, R.id.nav_view_brand, "field 'navViewBrand'", LinearLayout.class);
    target.headerImgLogoSearchResult = Utils.findRequiredViewAsType(source, R.id.header_img_logo_search_result, "field 'headerImgLogoSearchResult'", ImageView.class);
    target.headerTvNameSearchResult = Utils.findRequiredViewAsType(source, R.id.header_tv_name_search_result, "field 'headerTvNameSearchResult'", TextView.class);
    target.headerTvFollowSearchResult = Utils.findRequiredViewAsType(source, R.id.header_tv_follow_search_result, "field 'headerTvFollowSearchResult'", TextView.class);
    target.headerBrandShopCount = Utils.findRequiredViewAsType(source, R.id.header_brand_shop_count, "field 'headerBrandShopCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_brand_shop, "field 'headerBrandShop' and method 'onViewClicked'");
    target.headerBrandShop = Utils.castView(view, R.id.header_brand_shop, "field 'headerBrandShop'", TextView.class);
    headerBrandShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerImgBigLogo = Utils.findRequiredViewAsType(source, R.id.header_img_big_logo, "field 'headerImgBigLogo'", ImageView.class);
    target.headerLlImgBigLogo = Utils.findRequiredViewAsType(source, R.id.header_ll_img_big_logo, "field 'headerLlImgBigLogo'", LinearLayout.class);
    target.customerRecycler = Utils.findRequiredViewAsType(source, R.id.customer_recycler, "field 'customerRecycler'", RecyclerView.class);
    target.refreshSearch = Utils.findRequiredViewAsType(source, R.id.refresh_search, "field 'refreshSearch'", SmartRefreshLayout.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    target.recyclerMoreGoods = Utils.findRequiredViewAsType(source, R.id.recycler_more_goods, "field 'recyclerMoreGoods'", RecyclerView.class);
    target.llMoreGoods = Utils.findRequiredViewAsType(source, R.id.ll_more_goods, "field 'llMoreGoods'", LinearLayout.class);
    target.imgBtnHomeSearchBrand = Utils.findRequiredViewAsType(source, R.id.imgBtn_home_search_brand, "field 'imgBtnHomeSearchBrand'", ImageButton.class);
    target.scrollViewSearchBrand = Utils.findRequiredViewAsType(source, R.id.scroll_view_search_brand, "field 'scrollViewSearchBrand'", NestedScrollView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvMoreGoodsTipBrand = Utils.findRequiredViewAsType(source, R.id.tv_more_goods_tip_brand, "field 'tvMoreGoodsTipBrand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBrandResultActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity keeping references to its views after unbinding.
    target.headLl = null;
    target.headImgChange = null;
    target.resultTvSearch = null;
    target.rlSearchResult = null;
    target.drawerLayoutBrand = null;
    target.navViewBrand = null;
    target.headerImgLogoSearchResult = null;
    target.headerTvNameSearchResult = null;
    target.headerTvFollowSearchResult = null;
    target.headerBrandShopCount = null;
    target.headerBrandShop = null;
    target.headerImgBigLogo = null;
    target.headerLlImgBigLogo = null;
    target.customerRecycler = null;
    target.refreshSearch = null;
    target.llEmptyView = null;
    target.recyclerMoreGoods = null;
    target.llMoreGoods = null;
    target.imgBtnHomeSearchBrand = null;
    target.scrollViewSearchBrand = null;
    target.appBarLayout = null;
    target.tvMoreGoodsTipBrand = null;

    // Each listener captures target, so removing it stops the view keeping the activity reachable.
    headLlView.setOnClickListener(null);
    headLlView = null;
    headImgChangeView.setOnClickListener(null);
    headImgChangeView = null;
    resultTvSearchView.setOnClickListener(null);
    resultTvSearchView = null;
    rlSearchResultView.setOnClickListener(null);
    rlSearchResultView = null;
    headerBrandShopView.setOnClickListener(null);
    headerBrandShopView = null;
  }
}
