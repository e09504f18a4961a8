/*
 * Connects a CourierListAdapter.ViewHolder to its row view. The constructor finds the required
 * courier-name TextView in the source view and stores it in the holder. unbind clears that field
 * and the reference to the holder.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class CourierListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourierListAdapter.ViewHolder target;

  @UiThread
  public CourierListAdapter$ViewHolder_ViewBinding(CourierListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemCourierName = Utils.findRequiredViewAsType(source, R.id.item_courier_name, "field 'itemCourierName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourierListAdapter.ViewHolder target = this.target;
    // Clearing target before the field means a second unbind call lands here and throws, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCourierName = null;
  }
}
