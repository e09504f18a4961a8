/*
 * Assigns the fragment's two NoScrollListView fields and its food-safety heading from the inflated
 * layout, raising an error if any id is missing or has another type. unbind clears the stored
 * target before nulling the three fields, so calling it twice throws IllegalStateException.
 */
package lansabex.com.bigteaapp.modules.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.NoScrollListView;

public class GoodsConfigFragment_ViewBinding implements Unbinder {
    private GoodsConfigFragment target;

    @UiThread
    public GoodsConfigFragment_ViewBinding(GoodsConfigFragment target, View source) {
    this.target = target;

    // The quoted field names appear in the error raised when a lookup fails.
    target.lvConfig = Utils.findRequiredViewAsType(source, R.id.lv_config, "field 'lvConfig'", NoScrollListView.class);
    target.lvConfigGoodsAttr = Utils.findRequiredViewAsType(source, R.id.lv_config_goods_attr, "field 'lvConfigGoodsAttr'", NoScrollListView.class);
    target.tvFoodSafe = Utils.findRequiredViewAsType(source, R.id.tv_food_safe, "field 'tvFoodSafe'", TextView.class);
  }

    @Override
    @CallSuper
    public void unbind() {
    GoodsConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvConfig = null;
    target.lvConfigGoodsAttr = null;
    target.tvFoodSafe = null;
  }
}
