/*
 * Connects MyAgencyActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's package-visible fields and attaches click listeners that all call onViewClicked.
 * unbind reverses this by nulling the fields and detaching the listeners, and it can run only once
 * per instance. The private view fields exist so unbind can reach the clickable views again,
 * including the rule text and the earnings row, which have no activity field.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.MySecondScrollView;

public class MyAgencyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that null to detect a second unbind.
   */
  private MyAgencyActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View viewTitleLeftRl;

  private View viewSelectedSampleTea;

  private View viewMyTeaCounter;

  private View viewInviteTeaCounter;

  private View viewInviteMyAgency;

  private View viewRuleMyAgency;

  private View viewEarningsMyAgency;

  /**
   * Binds against the activity's window decor view, so the views of the content layout must
   * already exist when this runs.
   */
  @UiThread
  public MyAgencyActivity_ViewBinding(MyAgencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source, and its description string names the
   * field or method that needed the view. A layout change that drops one of these ids therefore
   * fails here, at bind time, rather than at first use.
   */
  @UiThread
  public MyAgencyActivity_ViewBinding(final MyAgencyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks only that the view exists, and castView then checks its type. For
    // example, a layout where title_left_rl_my_agency is not a RelativeLayout fails at this step.
    view = Utils.findRequiredView(source, R.id.title_left_rl_my_agency, "field 'titleLeftRlMyAgency' and method 'onViewClicked'");
    target.titleLeftRlMyAgency = Utils.castView(view, R.id.title_left_rl_my_agency, "field 'titleLeftRlMyAgency'", RelativeLayout.class);
    viewTitleLeftRl = view;
    // DebouncingOnClickListener ignores further clicks until the current click's frame has passed,
    // so a fast double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgHeadMyAgency = Utils.findRequiredViewAsType(source, R.id.img_head_my_Agency, "field 'imgHeadMyAgency'", ImageView.class);
    target.tvNameMyAgency = Utils.findRequiredViewAsType(source, R.id.tv_name_my_agency, "field 'tvNameMyAgency'", TextView.class);
    target.tvBalanceMyAgency = Utils.findRequiredViewAsType(source, R.id.tv_balance_my_agency, "field 'tvBalanceMyAgency'", TextView.class);
    target.tvSettledAmount = Utils.findRequiredViewAsType(source, R.id.tv_settled_amount, "field 'tvSettledAmount'", TextView.class);
    target.imgAdMyAgency = Utils.findRequiredViewAsType(source, R.id.img_ad_my_agency, "field 'imgAdMyAgency'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_selected_sample_tea, "field 'imgSelectedSampleTea' and method 'onViewClicked'");
    target.imgSelectedSampleTea = Utils.castView(view, R.id.img_selected_sample_tea, "field 'imgSelectedSampleTea'", ImageView.class);
    viewSelectedSampleTea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_my_tea_counter, "field 'imgMyTeaCounter' and method 'onViewClicked'");
    target.imgMyTeaCounter = Utils.castView(view, R.id.img_my_tea_counter, "field 'imgMyTeaCounter'", ImageView.class);
    viewMyTeaCounter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_invite_tea_counter, "field 'imgInviteTeaCounter' and method 'onViewClicked'");
    target.imgInviteTeaCounter = Utils.castView(view, R.id.img_invite_tea_counter, "field 'imgInviteTeaCounter'", ImageView.class);
    viewInviteTeaCounter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgRcodeMyAgency = Utils.findRequiredViewAsType(source, R.id.img_rcode_my_agency, "field 'imgRcodeMyAgency'", ImageView.class);
    // The invite view is cast to TextView, which matches the declared type of the activity field.
    view = Utils.findRequiredView(source, R.id.img_invite_my_agency, "field 'imgInviteMyAgency' and method 'onViewClicked'");
    target.imgInviteMyAgency = Utils.castView(view, R.id.img_invite_my_agency, "field 'imgInviteMyAgency'", TextView.class);
    viewInviteMyAgency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollMyAgency = Utils.findRequiredViewAsType(source, R.id.scroll_my_agency, "field 'scrollMyAgency'", MySecondScrollView.class);
    target.rlTitleMyAgency = Utils.findRequiredViewAsType(source, R.id.rl_title_my_agency, "field 'rlTitleMyAgency'", RelativeLayout.class);
    target.titleLeftButton = Utils.findRequiredViewAsType(source, R.id.title_left_button, "field 'titleLeftButton'", ImageView.class);
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    // The rule text and the earnings row get only a click handler and no activity field; the view
    // is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_rule_my_agency, "method 'onViewClicked'");
    viewRuleMyAgency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_earnings_my_agency, "method 'onViewClicked'");
    viewEarningsMyAgency = view;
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
    MyAgencyActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbind, and any later
    // access to them in the activity sees null.
    target.titleLeftRlMyAgency = null;
    target.imgHeadMyAgency = null;
    target.tvNameMyAgency = null;
    target.tvBalanceMyAgency = null;
    target.tvSettledAmount = null;
    target.imgAdMyAgency = null;
    target.imgSelectedSampleTea = null;
    target.imgMyTeaCounter = null;
    target.imgInviteTeaCounter = null;
    target.imgRcodeMyAgency = null;
    target.imgInviteMyAgency = null;
    target.scrollMyAgency = null;
    target.rlTitleMyAgency = null;
    target.titleLeftButton = null;
    target.titleTextview = null;

    // Removing the listeners drops each view's reference to the activity, which every listener
    // holds through the captured target.
    viewTitleLeftRl.setOnClickListener(null);
    viewTitleLeftRl = null;
    viewSelectedSampleTea.setOnClickListener(null);
    viewSelectedSampleTea = null;
    viewMyTeaCounter.setOnClickListener(null);
    viewMyTeaCounter = null;
    viewInviteTeaCounter.setOnClickListener(null);
    viewInviteTeaCounter = null;
    viewInviteMyAgency.setOnClickListener(null);
    viewInviteMyAgency = null;
    viewRuleMyAgency.setOnClickListener(null);
    viewRuleMyAgency = null;
    viewEarningsMyAgency.setOnClickListener(null);
    viewEarningsMyAgency = null;
  }
}
