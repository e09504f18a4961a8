/*
 * Butter Knife binding for the goods search-result screen: the constructor looks up each view,
 * stores it in the activity's fields, and sends clicks on five views (head_img_change, head_ll,
 * result_tv_search, rl_search_result, img_ad_goods_list) to target.onViewClicked. Those views are
 * kept here so unbind can detach their listeners; unbind nulls every field and may run only once.
 */
package lansabex.com.bigteaapp.modules.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class SearchGoodsResultActivity_ViewBinding implements Unbinder {
  private SearchGoodsResultActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View headImgChangeView;
  private View headLlView;
  private View resultTvSearchView;
  private View rlSearchResultView;
  private View imgAdGoodsListView;

  @UiThread
  public SearchGoodsResultActivity_ViewBinding(SearchGoodsResultActivity target) {
    // The decor view is the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsResultActivity_ViewBinding(final SearchGoodsResultActivity target,
                                               View source) {
    this.target = target;

    View view;
    // Throws if head_img_change is missing or not an ImageView.
    view = Utils.findRequiredView(source, R.id.head_img_change, "field 'headImgChange' and method 'onViewClicked'");
    target.headImgChange = Utils.castView(view, R.id.head_img_change, "field 'headImgChange'", ImageView.class);
    headImgChangeView = view;
    // The debouncing listener suppresses rapid repeated clicks; every clickable view goes to the
    // same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_ll, "field 'headLl' and method 'onViewClicked'");
    target.headLl = Utils.castView(view, R.id.head_ll, "field 'headLl'", RelativeLayout.class);
    headLlView = view;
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
    // Views without click handlers are only looked up and cast.
    target.superRefresh = Utils.findRequiredViewAsType(source, R.id.super_refresh, "field 'superRefresh'", SmartRefreshLayout.class);
    target.llEmptyViewGoodsList = Utils.findRequiredViewAsType(source, R.id.ll_empty_view_goods_list, "field 'llEmptyViewGoodsList'", LinearLayout.class);
    target.emptyTxt = Utils.findRequiredViewAsType(source, R.id.empty_txt, "field 'emptyTxt'", TextView.class);
    // The advert image is the only clickable view bound after the plain ones, but it follows the
    // same pattern.
    view = Utils.findRequiredView(source, R.id.img_ad_goods_list, "field 'imgAdGoodsList' and method 'onViewClicked'");
    target.imgAdGoodsList = Utils.castView(view, R.id.img_ad_goods_list, "field 'imgAdGoodsList'", ImageView.class);
    imgAdGoodsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerMoreGoods = Utils.findRequiredViewAsType(source, R.id.recycler_more_goods, "field 'recyclerMoreGoods'", RecyclerView.class);
    target.llMoreGoods = Utils.findRequiredViewAsType(source, R.id.ll_more_goods, "field 'llMoreGoods'", LinearLayout.class);
    target.scrollViewSearchGoods = Utils.findRequiredViewAsType(source, R.id.scroll_view_search_goods, "field 'scrollViewSearchGoods'", NestedScrollView.class);
    target.imgBtnHomeSearchGoods = Utils.findRequiredViewAsType(source, R.id.imgBtn_home_search_goods, "field 'imgBtnHomeSearchGoods'", ImageButton.class);
    target.tvMoreGoodsTip = Utils.findRequiredViewAsType(source, R.id.tv_more_goods_tip, "field 'tvMoreGoodsTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsResultActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity keeping references to its views.
    target.headImgChange = null;
    target.headLl = null;
    target.resultTvSearch = null;
    target.rlSearchResult = null;
    target.superRefresh = null;
    target.llEmptyViewGoodsList = null;
    target.emptyTxt = null;
    target.imgAdGoodsList = null;
    target.recyclerMoreGoods = null;
    target.llMoreGoods = null;
    target.scrollViewSearchGoods = null;
    target.imgBtnHomeSearchGoods = null;
    target.tvMoreGoodsTip = null;

    // Each listener captures target, so removing it stops the view keeping the activity reachable.
    headImgChangeView.setOnClickListener(null);
    headImgChangeView = null;
    headLlView.setOnClickListener(null);
    headLlView = null;
    resultTvSearchView.setOnClickListener(null);
    resultTvSearchView = null;
    rlSearchResultView.setOnClickListener(null);
    rlSearchResultView = null;
    imgAdGoodsListView.setOnClickListener(null);
    imgAdGoodsListView = null;
  }
}
