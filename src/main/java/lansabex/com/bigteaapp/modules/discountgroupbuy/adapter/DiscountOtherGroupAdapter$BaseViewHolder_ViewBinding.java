/*
 * Looks up the five views of a DiscountOtherGroupAdapter row inside the row's item view and stores
 * them on the holder. unbind nulls them again.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class DiscountOtherGroupAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private DiscountOtherGroupAdapter.BaseViewHolder target;

  /**
   * The only constructor takes an explicit source view because a ViewHolder has no window. The
   * holder's own ButterKnife.bind call supplies its item view.
   */
  @UiThread
  public DiscountOtherGroupAdapter$BaseViewHolder_ViewBinding(
      DiscountOtherGroupAdapter.BaseViewHolder target, View source) {
    this.target = target;

    target.itemHeaderOther = Utils.findRequiredViewAsType(source, R.id.item_header_other, "field 'itemHeaderOther'", ImageView.class);
    target.itemNameOther = Utils.findRequiredViewAsType(source, R.id.item_name_other, "field 'itemNameOther'", TextView.class);
    // The time container is bound as a LinearLayout. The adapter clears it and adds a fresh
    // countdown view to it on every bind.
    target.itemTimeOther = Utils.findRequiredViewAsType(source, R.id.item_time_other, "field 'itemTimeOther'", LinearLayout.class);
    target.itemDiscountNumOther = Utils.findRequiredViewAsType(source, R.id.item_discount_num_other, "field 'itemDiscountNumOther'", TextView.class);
    target.itemBtnGoSpell = Utils.findRequiredViewAsType(source, R.id.item_btn_go_spell, "field 'itemBtnGoSpell'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountOtherGroupAdapter.BaseViewHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be collected even if the holder itself is still
    // referenced.
    target.itemHeaderOther = null;
    target.itemNameOther = null;
    target.itemTimeOther = null;
    target.itemDiscountNumOther = null;
    target.itemBtnGoSpell = null;
  }
}
