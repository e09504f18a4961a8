/*
 * Looks up the card-name and finish text views under the given root and assigns them to
 * VertifySuccessActivity's fields; unbind nulls both again.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class VertifySuccessActivity_ViewBinding implements Unbinder {
  private VertifySuccessActivity target;

  @UiThread
  public VertifySuccessActivity_ViewBinding(VertifySuccessActivity target) {
    // Uses the window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VertifySuccessActivity_ViewBinding(VertifySuccessActivity target, View source) {
    this.target = target;

    target.tvCardNameVertify = Utils.findRequiredViewAsType(source, R.id.tv_card_name_vertify, "field 'tvCardNameVertify'", TextView.class);
    target.tvFinishVertify = Utils.findRequiredViewAsType(source, R.id.tv_finish_vertify, "field 'tvFinishVertify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VertifySuccessActivity target = this.target;
    // A second unbind throws, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNameVertify = null;
    target.tvFinishVertify = null;
  }
}
