/*
 * Connects AddressManageActivity's annotated fields to the views of its layout and routes clicks
 * on the add-address container to onViewClicked through a debouncing listener. The constructor
 * fills the recycler, button, empty-text and refresh-layout fields, and unbind clears them along
 * with that listener.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  private View viewBtAddAddress;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.rcyAddressManage = Utils.findRequiredViewAsType(source, R.id.rcy_address_manage, "field 'rcyAddressManage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_address, "field 'btAddAddress' and method 'onViewClicked'");
    target.btAddAddress = Utils.castView(view, R.id.bt_add_address, "field 'btAddAddress'", LinearLayout.class);
    viewBtAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.itemTvEmpty = Utils.findRequiredViewAsType(source, R.id.item_tv_empty, "field 'itemTvEmpty'", TextView.class);
    target.srlAddressManager = Utils.findRequiredViewAsType(source, R.id.srl_address_manager, "field 'srlAddressManager'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageActivity target = this.target;
    // target is cleared on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyAddressManage = null;
    target.btAddAddress = null;
    target.itemTvEmpty = null;
    target.srlAddressManager = null;

    viewBtAddAddress.setOnClickListener(null);
    viewBtAddAddress = null;
  }
}
