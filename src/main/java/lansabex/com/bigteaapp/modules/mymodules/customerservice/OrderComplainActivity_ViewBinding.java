/*
 * Fills the six view fields of OrderComplainActivity from its layout and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view. Each lookup goes
 * through findRequiredViewAsType, which throws if an id is missing or the view has a different
 * type.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class OrderComplainActivity_ViewBinding implements Unbinder {
  private OrderComplainActivity target;

  @UiThread
  public OrderComplainActivity_ViewBinding(OrderComplainActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderComplainActivity_ViewBinding(OrderComplainActivity target, View source) {
    this.target = target;

    target.mCompalinReason = Utils.findRequiredViewAsType(source, R.id.compalin_reason, "field 'mCompalinReason'", TextView.class);
    target.mCompalinLeftNum = Utils.findRequiredViewAsType(source, R.id.compalin_left_num, "field 'mCompalinLeftNum'", TextView.class);
    target.mCompalinInfo = Utils.findRequiredViewAsType(source, R.id.compalin_info, "field 'mCompalinInfo'", EditText.class);
    target.mCompalinPhone = Utils.findRequiredViewAsType(source, R.id.compalin_phone, "field 'mCompalinPhone'", EditText.class);
    target.mRecyclerChoosePic = Utils.findRequiredViewAsType(source, R.id.recycler_choose_pic, "field 'mRecyclerChoosePic'", RecyclerView.class);
    target.mCompalinSubmit = Utils.findRequiredViewAsType(source, R.id.compalin_submit, "field 'mCompalinSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderComplainActivity target = this.target;
    // A second unbind throws, because the first call sets target to null. Nulling the fields means
    // the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompalinReason = null;
    target.mCompalinLeftNum = null;
    target.mCompalinInfo = null;
    target.mCompalinPhone = null;
    target.mRecyclerChoosePic = null;
    target.mCompalinSubmit = null;
  }
}
