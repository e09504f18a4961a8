/*
 * Fills the two view fields of DiscountGroupResultActivity that carry @BindView, looking each one
 * up by id and type in a given view tree, and clears them again on unbind. The one-argument
 * constructor uses the activity window's decor view as that tree.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscountGroupResultActivity_ViewBinding implements Unbinder {
  private DiscountGroupResultActivity target;

  @UiThread
  public DiscountGroupResultActivity_ViewBinding(DiscountGroupResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountGroupResultActivity_ViewBinding(DiscountGroupResultActivity target,
      View source) {
    this.target = target;

    target.recyclerMoreDiscountRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_more_discount_recommend, "field 'recyclerMoreDiscountRecommend'", RecyclerView.class);
    target.refreshDiscountRecommend = Utils.findRequiredViewAsType(source, R.id.refresh_discount_recommend, "field 'refreshDiscountRecommend'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountGroupResultActivity target = this.target;
    // A second unbind call throws IllegalStateException, because the first one sets the target
    // reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMoreDiscountRecommend = null;
    target.refreshDiscountRecommend = null;
  }
}
