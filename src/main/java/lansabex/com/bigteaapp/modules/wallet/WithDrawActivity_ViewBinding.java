/*
 * Connects WithDrawActivity to its layout: it assigns the view pager, the two arrow images, the
 * amount input and the usable-balance text to the activity's fields. Clicks on the all-money view,
 * the withdraw button and the right title area go through debouncing listeners to the activity's
 * onViewClicked. Those three views have no field on the activity, so references to them are kept
 * here for unbind, which clears the fields, removes the listeners and throws if called a second
 * time.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View viewTvAllMoney;

  private View viewBtWithDraw;

  private View viewTitleRightRl;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mainToLeft = Utils.findRequiredViewAsType(source, R.id.main_to_left, "field 'mainToLeft'", ImageView.class);
    target.mainToRight = Utils.findRequiredViewAsType(source, R.id.main_to_right, "field 'mainToRight'", ImageView.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    target.tvUsableMoney = Utils.findRequiredViewAsType(source, R.id.tv_usable_money, "field 'tvUsableMoney'", TextView.class);
    // The description names only the method, since this view is bound for clicks alone and has no
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_all_money, "method 'onViewClicked'");
    viewTvAllMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_with_draw, "method 'onViewClicked'");
    viewBtWithDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_rl, "method 'onViewClicked'");
    viewTitleRightRl = view;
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
    WithDrawActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mainToLeft = null;
    target.mainToRight = null;
    target.etInputMoney = null;
    target.tvUsableMoney = null;

    // Removing the listeners stops these views from calling onViewClicked on the released
    // activity.
    viewTvAllMoney.setOnClickListener(null);
    viewTvAllMoney = null;
    viewBtWithDraw.setOnClickListener(null);
    viewBtWithDraw = null;
    viewTitleRightRl.setOnClickListener(null);
    viewTitleRightRl = null;
  }
}
