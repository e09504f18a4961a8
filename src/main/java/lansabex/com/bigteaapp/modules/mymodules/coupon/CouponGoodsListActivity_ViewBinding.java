/*
 * Connects the coupon goods screen to its layout. The constructor looks up five views by id and
 * stores them in the activity's fields, and unbind nulls them again. The one-argument constructor
 * searches the window's decor view, so it needs the activity's content view to be set first.
 */
package lansabex.com.bigteaapp.modules.mymodules.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponGoodsListActivity_ViewBinding implements Unbinder {
  private CouponGoodsListActivity target;

  @UiThread
  public CouponGoodsListActivity_ViewBinding(CouponGoodsListActivity target) {
    // Delegates with the whole window's view tree as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponGoodsListActivity_ViewBinding(CouponGoodsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.recyclerCouponGoodsList = Utils.findRequiredViewAsType(source, R.id.recycler_coupon_goods_list, "field 'recyclerCouponGoodsList'", RecyclerView.class);
    target.refreshCouponGoodsList = Utils.findRequiredViewAsType(source, R.id.refresh_coupon_goods_list, "field 'refreshCouponGoodsList'", SmartRefreshLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyTxt = Utils.findRequiredViewAsType(source, R.id.empty_txt, "field 'emptyTxt'", TextView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponGoodsListActivity target = this.target;
    // The target is cleared before the fields are, so unbind works only once; a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCouponGoodsList = null;
    target.refreshCouponGoodsList = null;
    target.emptyImg = null;
    target.emptyTxt = null;
    target.llEmptyView = null;
  }
}
