/*
 * Wires AddLogisticsInfoActivity to its layout through ButterKnife. The constructor finds each
 * required view under the source view and stores it in the activity's fields. It then routes the
 * scanner icon to onViewClicked(View) and the submit button to onViewClicked(). unbind undoes this
 * by nulling the fields and removing both listeners, and it can succeed only once.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class AddLogisticsInfoActivity_ViewBinding implements Unbinder {
  private AddLogisticsInfoActivity target;

  private View qrcodeView;
  private View submitView;

  @UiThread
  public AddLogisticsInfoActivity_ViewBinding(AddLogisticsInfoActivity target) {
    // With no explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLogisticsInfoActivity_ViewBinding(final AddLogisticsInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain every bound id.
    target.listCourierName = Utils.findRequiredViewAsType(source, R.id.list_courier_name, "field 'listCourierName'", ListView.class);
    target.mAddCourierName = Utils.findRequiredViewAsType(source, R.id.add_courier_name, "field 'mAddCourierName'", EditText.class);
    target.mAddCourierCode = Utils.findRequiredViewAsType(source, R.id.add_courier_code, "field 'mAddCourierCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_courier_code_by_qrcode, "field 'mAddCourierCodeByQrcode' and method 'onViewClicked'");
    target.mAddCourierCodeByQrcode = Utils.castView(view, R.id.add_courier_code_by_qrcode, "field 'mAddCourierCodeByQrcode'", ImageView.class);
    qrcodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickFlags) {
        // The clicked view is passed on so that the activity's switch on its id can pick the
        // scanner case.
        target.onViewClicked(clickFlags);
      }
    });
    target.mAddCourierInfo = Utils.findRequiredViewAsType(source, R.id.add_courier_info, "field 'mAddCourierInfo'", EditText.class);
    // The submit button has no activity field; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.add_courier_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickFlags) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLogisticsInfoActivity target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCourierName = null;
    target.mAddCourierName = null;
    target.mAddCourierCode = null;
    target.mAddCourierCodeByQrcode = null;
    target.mAddCourierInfo = null;

    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
