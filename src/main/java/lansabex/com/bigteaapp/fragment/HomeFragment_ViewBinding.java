/*
 * Binds HomeFragment's view fields to views found by ID in source and wires the scan and message
 * icons so that a click calls the fragment's onViewClicked with the clicked view. unbind reverses
 * both steps: it nulls every field, then removes the two click listeners through view references
 * kept only for that purpose. Every lookup is required, so a missing or mistyped view aborts
 * binding with an exception.
 */
package lansabex.com.bigteaapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private HomeFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's own field has been nulled.
   */
  private View viewHeadImgScan;

  private View viewHeadImgMessage;

  /**
   * target is final so the anonymous click listeners can still reach it after the constructor
   * returns.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped, cast into the field, remembered, then given a
    // listener.
    View view;
    target.headSearchRr = Utils.findRequiredViewAsType(source, R.id.head_search_rr, "field 'headSearchRr'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.nScrollView = Utils.findRequiredViewAsType(source, R.id.n_scroll_view, "field 'nScrollView'", NestedScrollView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.refreshViewHome = Utils.findRequiredViewAsType(source, R.id.refreshView_home, "field 'refreshViewHome'", SmartRefreshLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The description names both the field and the click method, so a missing view reports both in
    // its error.
    view = Utils.findRequiredView(source, R.id.head_img_scan, "field 'headImgScan' and method 'onViewClicked'");
    target.headImgScan = Utils.castView(view, R.id.head_img_scan, "field 'headImgScan'", ImageView.class);
    viewHeadImgScan = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // One method handles both icons and receives the clicked view itself.
        target.onViewClicked(clicked);
      }
    });
    target.headTvSearch = Utils.findRequiredViewAsType(source, R.id.head_tv_search, "field 'headTvSearch'", TextView.class);
    target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.rl_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.head_img_message, "field 'headImgMessage' and method 'onViewClicked'");
    target.headImgMessage = Utils.castView(view, R.id.head_img_message, "field 'headImgMessage'", ImageView.class);
    viewHeadImgMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgBtnHome = Utils.findRequiredViewAsType(source, R.id.imgBtn_home, "field 'imgBtnHome'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headSearchRr = null;
    target.banner = null;
    target.appbar = null;
    target.nScrollView = null;
    target.rvHome = null;
    target.refreshViewHome = null;
    target.tv = null;
    target.headImgScan = null;
    target.headTvSearch = null;
    target.rlSearchBar = null;
    target.headImgMessage = null;
    target.imgBtnHome = null;

    // Removing the listeners stops later clicks on views that still exist from calling a fragment
    // that is no longer bound; these fields are non-null because the constructor either set both
    // or threw.
    viewHeadImgScan.setOnClickListener(null);
    viewHeadImgScan = null;
    viewHeadImgMessage.setOnClickListener(null);
    viewHeadImgMessage = null;
  }
}
