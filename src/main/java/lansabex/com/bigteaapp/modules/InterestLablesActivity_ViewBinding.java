/*
 * Wires InterestLablesActivity's skip text, select button, scroll view and recycler to their views
 * in the layout, and sends clicks on the first two to the activity's onViewClicked. Every lookup
 * is required, so the constructor must run after the content view is set. unbind reverses the
 * wiring exactly once and detaches both click listeners.
 */
package lansabex.com.bigteaapp.modules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class InterestLablesActivity_ViewBinding implements Unbinder {
  private InterestLablesActivity target;

  /**
   * Kept apart from the activity's own field so that unbind can still detach the listener after it
   * has nulled that field.
   */
  private View viewTvSkipInterest;

  private View viewBtnInterestSelect;

  @UiThread
  public InterestLablesActivity_ViewBinding(InterestLablesActivity target) {
    // With no explicit root, lookups search the window's decor view, so the layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestLablesActivity_ViewBinding(final InterestLablesActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when this id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_skip_interest, "field 'tvSkipInterest' and method 'onViewClicked'");
    target.tvSkipInterest = Utils.castView(view, R.id.tv_skip_interest, "field 'tvSkipInterest'", TextView.class);
    viewTvSkipInterest = view;
    // Both clickable views share one handler, and onViewClicked tells them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_interest_select, "field 'btnInterestSelect' and method 'onViewClicked'");
    target.btnInterestSelect = Utils.castView(view, R.id.btn_interest_select, "field 'btnInterestSelect'", Button.class);
    viewBtnInterestSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollLable = Utils.findRequiredViewAsType(source, R.id.scroll_lable, "field 'scrollLable'", ScrollView.class);
    target.recyclerInterestLable = Utils.findRequiredViewAsType(source, R.id.recycler_interest_lable, "field 'recyclerInterestLable'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestLablesActivity target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkipInterest = null;
    target.btnInterestSelect = null;
    target.scrollLable = null;
    target.recyclerInterestLable = null;

    viewTvSkipInterest.setOnClickListener(null);
    viewTvSkipInterest = null;
    viewBtnInterestSelect.setOnClickListener(null);
    viewBtnInterestSelect = null;
  }
}
