/*
 * Connects AddAddressActivity's annotated fields and its onViewClicked handler to the views of its
 * layout. The constructor looks up each view in the source view and stores it on the activity. For
 * the region label and the save button it also installs a debouncing click listener that forwards
 * to onViewClicked, and unbind reverses all of this.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View viewTvAreaAdd;

  private View viewBtSave;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is missing
    // from the layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_area_add, "field 'tvAreaAdd' and method 'onViewClicked'");
    target.tvAreaAdd = Utils.castView(view, R.id.tv_area_add, "field 'tvAreaAdd'", TextView.class);
    viewTvAreaAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    viewBtSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etConsigneeAddAddr = Utils.findRequiredViewAsType(source, R.id.et_consignee_addAddr, "field 'etConsigneeAddAddr'", EditText.class);
    target.etMobileAddAddr = Utils.findRequiredViewAsType(source, R.id.et_mobile_addAddr, "field 'etMobileAddAddr'", EditText.class);
    target.etAddressAddAddr = Utils.findRequiredViewAsType(source, R.id.et_address_addAddr, "field 'etAddressAddAddr'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws; the click listeners are
    // removed as well so the views no longer reference the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaAdd = null;
    target.btSave = null;
    target.etConsigneeAddAddr = null;
    target.etMobileAddAddr = null;
    target.etAddressAddAddr = null;

    viewTvAreaAdd.setOnClickListener(null);
    viewTvAreaAdd = null;
    viewBtSave.setOnClickListener(null);
    viewBtSave = null;
  }
}
