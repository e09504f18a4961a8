/*
 * Connects VertifyMobileActivity to its layout. The constructor looks up each required view under
 * the given root, assigns the activity's fields, and sends clicks on the get-code view and the
 * next button through debouncing listeners to onViewClicked. The two clickable views are also kept
 * here so unbind can remove their listeners after nulling the activity's fields.
 */
package lansabex.com.bigteaapp.modules.wallet;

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

public class VertifyMobileActivity_ViewBinding implements Unbinder {
  private VertifyMobileActivity target;

  private View viewTvGetCode;

  private View viewBtNextVertify;

  @UiThread
  public VertifyMobileActivity_ViewBinding(VertifyMobileActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VertifyMobileActivity_ViewBinding(final VertifyMobileActivity target, View source) {
    this.target = target;

    View view;
    target.tvTipText = Utils.findRequiredViewAsType(source, R.id.tv_tip_text, "field 'tvTipText'", TextView.class);
    target.etCodeVertify = Utils.findRequiredViewAsType(source, R.id.et_code_vertify, "field 'etCodeVertify'", EditText.class);
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next_vertify, "field 'btNextVertify' and method 'onViewClicked'");
    target.btNextVertify = Utils.castView(view, R.id.bt_next_vertify, "field 'btNextVertify'", Button.class);
    viewBtNextVertify = view;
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
    VertifyMobileActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipText = null;
    target.etCodeVertify = null;
    target.tvGetCode = null;
    target.btNextVertify = null;

    // Removing the listeners stops these views from calling back into the released activity.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtNextVertify.setOnClickListener(null);
    viewBtNextVertify = null;
  }
}
