/*
 * Binds MeFragment's sixteen view fields to views found by ID in source and attaches click
 * listeners to four of them, the settings icon, the message icon, the large head image and the
 * login text, each forwarding the clicked view to the fragment's onViewClicked. unbind nulls all
 * sixteen fields and then removes the four listeners through separately kept view references. Each
 * lookup is required, so a missing ID or wrong view type stops binding with an exception naming
 * the field.
 */
package lansabex.com.bigteaapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null afterwards means a repeat unbind throws.
   */
  private MeFragment target;

  /**
   * This and the next three view fields exist only so unbind can remove the click listeners.
   */
  private View viewImgSeting;

  private View viewImgSetingMessage;

  private View viewImgHeadBigMe;

  private View viewTvLoginMe;

  /**
   * target is final so the listeners created below can call it after the constructor returns.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields use the one-step typed lookup, which throws if the view is missing or not a
    // LinearLayout.
    target.meToolbar = Utils.findRequiredViewAsType(source, R.id.me_toolbar, "field 'meToolbar'", LinearLayout.class);
    target.meAppbar = Utils.findRequiredViewAsType(source, R.id.me_appbar, "field 'meAppbar'", AppBarLayout.class);
    target.meRvHome = Utils.findRequiredViewAsType(source, R.id.me_rv_home, "field 'meRvHome'", RecyclerView.class);
    target.meNScrollView = Utils.findRequiredViewAsType(source, R.id.me_nScroll_view, "field 'meNScrollView'", NestedScrollView.class);
    target.meRefreshViewHome = Utils.findRequiredViewAsType(source, R.id.me_refreshView_home, "field 'meRefreshViewHome'", SmartRefreshLayout.class);
    target.meImageHead = Utils.findRequiredViewAsType(source, R.id.me_image_head, "field 'meImageHead'", ImageView.class);
    target.meTvTitle = Utils.findRequiredViewAsType(source, R.id.me_tv_title, "field 'meTvTitle'", TextView.class);
    target.meTv = Utils.findRequiredViewAsType(source, R.id.me_tv, "field 'meTv'", TextView.class);
    // Clickable views use a two-step lookup so the untyped view can be stored for listener removal
    // as well as cast into the field.
    view = Utils.findRequiredView(source, R.id.img_seting, "field 'imgSeting' and method 'onViewClicked'");
    target.imgSeting = Utils.castView(view, R.id.img_seting, "field 'imgSeting'", ImageView.class);
    viewImgSeting = view;
    // Debouncing drops repeat clicks until the main thread re-enables the listener, so one quick
    // double tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views route to this same method with the view that was clicked.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_seting_message, "field 'imgSetingMessage' and method 'onViewClicked'");
    target.imgSetingMessage = Utils.castView(view, R.id.img_seting_message, "field 'imgSetingMessage'", ImageView.class);
    viewImgSetingMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head_big_me, "field 'imgHeadBigMe' and method 'onViewClicked'");
    target.imgHeadBigMe = Utils.castView(view, R.id.img_head_big_me, "field 'imgHeadBigMe'", ImageView.class);
    viewImgHeadBigMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Non-clickable fields between the clickable ones still use the one-step lookup and keep no
    // extra reference.
    target.llLoginMe = Utils.findRequiredViewAsType(source, R.id.ll_login_me, "field 'llLoginMe'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_me, "field 'tvLoginMe' and method 'onViewClicked'");
    target.tvLoginMe = Utils.castView(view, R.id.tv_login_me, "field 'tvLoginMe'", TextView.class);
    viewTvLoginMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgMoreMe = Utils.findRequiredViewAsType(source, R.id.img_more_me, "field 'imgMoreMe'", ImageView.class);
    target.toolBarMe = Utils.findRequiredViewAsType(source, R.id.toolBar_me, "field 'toolBarMe'", Toolbar.class);
    target.imgBtnMe = Utils.findRequiredViewAsType(source, R.id.imgBtn_me, "field 'imgBtnMe'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Clearing target first makes any later unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling fields releases the fragment's hold on views from a layout that is going away.
    target.meToolbar = null;
    target.meAppbar = null;
    target.meRvHome = null;
    target.meNScrollView = null;
    target.meRefreshViewHome = null;
    target.meImageHead = null;
    target.meTvTitle = null;
    target.meTv = null;
    target.imgSeting = null;
    target.imgSetingMessage = null;
    target.imgHeadBigMe = null;
    target.llLoginMe = null;
    target.tvLoginMe = null;
    target.imgMoreMe = null;
    target.toolBarMe = null;
    target.imgBtnMe = null;

    // These four references are non-null here, since the constructor either set all of them or
    // threw before any Unbinder existed.
    viewImgSeting.setOnClickListener(null);
    viewImgSeting = null;
    viewImgSetingMessage.setOnClickListener(null);
    viewImgSetingMessage = null;
    viewImgHeadBigMe.setOnClickListener(null);
    viewImgHeadBigMe = null;
    viewTvLoginMe.setOnClickListener(null);
    viewTvLoginMe = null;
  }
}
