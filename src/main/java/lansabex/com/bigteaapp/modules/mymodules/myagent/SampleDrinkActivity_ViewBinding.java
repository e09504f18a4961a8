/*
 * Binds the views of SampleDrinkActivity's layout to its fields by resource id and routes clicks
 * on the cart icon and the count text to the activity's onViewClicked. The constructor looks up
 * each view with Utils.findRequiredViewAsType, or with findRequiredView plus castView; these throw
 * an exception naming the field when a view is missing or has the wrong type. The two clickable
 * views are also kept in fields of this class so that unbind can remove their listeners. unbind
 * clears every bound field on the activity and may run only once; a second call throws
 * IllegalStateException.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.FilterView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SampleDrinkActivity_ViewBinding implements Unbinder {
  private SampleDrinkActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View ivCarView;

  private View tvCountView;

  @UiThread
  public SampleDrinkActivity_ViewBinding(SampleDrinkActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleDrinkActivity_ViewBinding(final SampleDrinkActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchDrink = Utils.findRequiredViewAsType(source, R.id.et_search_drink, "field 'etSearchDrink'", EditText.class);
    target.lvCatogary = Utils.findRequiredViewAsType(source, R.id.lv_catogary, "field 'lvCatogary'", ListView.class);
    target.filterDrink = Utils.findRequiredViewAsType(source, R.id.filter_drink, "field 'filterDrink'", FilterView.class);
    target.lvGood = Utils.findRequiredViewAsType(source, R.id.lv_good, "field 'lvGood'", ListView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_car, "field 'ivCar' and method 'onViewClicked'");
    target.ivCar = Utils.castView(view, R.id.iv_car, "field 'ivCar'", ImageView.class);
    ivCarView = view;
    // The debouncing listener drops a rapid repeat click and passes the clicked view on, since
    // both clickable views share onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bvUnm = Utils.findRequiredViewAsType(source, R.id.bv_unm, "field 'bvUnm'", TextView.class);
    target.tvTotleMoney = Utils.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'tvTotleMoney'", TextView.class);
    target.llShopcar = Utils.findRequiredViewAsType(source, R.id.ll_shopcar, "field 'llShopcar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smartRefreshDrink = Utils.findRequiredViewAsType(source, R.id.smart_refresh_drink, "field 'smartRefreshDrink'", SmartRefreshLayout.class);
    target.imgAdPicDrink = Utils.findRequiredViewAsType(source, R.id.img_ad_pic_drink, "field 'imgAdPicDrink'", RoundedImageView.class);
    target.llEmptyViewDrink = Utils.findRequiredViewAsType(source, R.id.ll_empty_view_drink, "field 'llEmptyViewDrink'", LinearLayout.class);
    target.tvShortMoney = Utils.findRequiredViewAsType(source, R.id.tv_short_money, "field 'tvShortMoney'", TextView.class);
    target.rlSearchDrink = Utils.findRequiredViewAsType(source, R.id.rl_search_drink, "field 'rlSearchDrink'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleDrinkActivity target = this.target;
    // A null target marks the bindings as already cleared, so a repeated unbind fails at once
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchDrink = null;
    target.lvCatogary = null;
    target.filterDrink = null;
    target.lvGood = null;
    target.bottomSheetLayout = null;
    target.ivCar = null;
    target.bvUnm = null;
    target.tvTotleMoney = null;
    target.llShopcar = null;
    target.tvCount = null;
    target.smartRefreshDrink = null;
    target.imgAdPicDrink = null;
    target.llEmptyViewDrink = null;
    target.tvShortMoney = null;
    target.rlSearchDrink = null;

    // Removing the listeners drops their hold on the activity, which each listener keeps through
    // the captured target.
    ivCarView.setOnClickListener(null);
    ivCarView = null;
    tvCountView.setOnClickListener(null);
    tvCountView = null;
  }
}
