/*
 * Fills the ShopEnterActivity form fields from its window and connects the submit button to
 * onViewClicked, then undoes both on unbind. The one-argument constructor searches the activity's
 * whole decor view. The two-argument one does the lookups and installs a debouncing click
 * listener, which passes the tapped view to the activity. unbind nulls the fields, removes that
 * listener and can run only once.
 */
package lansabex.com.bigteaapp.modules.mymodules.shopEnter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ShopEnterActivity_ViewBinding implements Unbinder {
  private ShopEnterActivity target;

  private View btShopEnterView;

  @UiThread
  public ShopEnterActivity_ViewBinding(ShopEnterActivity target) {
    // The activity's decor view is used as the search root, so any view in the window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopEnterActivity_ViewBinding(final ShopEnterActivity target, View source) {
    this.target = target;

    View view;
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.radioGroupShopEnter = Utils.findRequiredViewAsType(source, R.id.radio_group_shop_enter, "field 'radioGroupShopEnter'", RadioGroup.class);
    target.etProductShopEnter = Utils.findRequiredViewAsType(source, R.id.et_product_shop_enter, "field 'etProductShopEnter'", EditText.class);
    target.etLinkPeopleShopEnter = Utils.findRequiredViewAsType(source, R.id.et_link_people_shop_enter, "field 'etLinkPeopleShopEnter'", EditText.class);
    target.etLinkMobileShopEnter = Utils.findRequiredViewAsType(source, R.id.et_link_mobile_shop_enter, "field 'etLinkMobileShopEnter'", EditText.class);
    target.etEmailShopEnter = Utils.findRequiredViewAsType(source, R.id.et_email_shop_enter, "field 'etEmailShopEnter'", EditText.class);
    // The submit button is needed for both a field and a click method, so it is looked up once,
    // cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_shop_enter, "field 'btShopEnter' and method 'onViewClicked'");
    target.btShopEnter = Utils.castView(view, R.id.bt_shop_enter, "field 'btShopEnter'", TextView.class);
    btShopEnterView = view;
    // The debouncing listener ignores further taps until the current one has been posted through,
    // which keeps a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEnterActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyName = null;
    target.radioGroupShopEnter = null;
    target.etProductShopEnter = null;
    target.etLinkPeopleShopEnter = null;
    target.etLinkMobileShopEnter = null;
    target.etEmailShopEnter = null;
    target.btShopEnter = null;

    // The listener is removed so that the button no longer holds the activity through the click
    // callback.
    btShopEnterView.setOnClickListener(null);
    btShopEnterView = null;
  }
}
