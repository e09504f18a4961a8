/*
 * Looks up the name and value text views of a config row and assigns them to a ListAdapter row
 * holder, failing if either id is absent or has another view type. unbind nulls those fields and
 * the stored target, so a second unbind throws IllegalStateException.
 */
package lansabex.com.bigteaapp.modules.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class GoodsConfigFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GoodsConfigFragment.ListAdapter.ViewHolder target;

    @UiThread
    public GoodsConfigFragment$ListAdapter$ViewHolder_ViewBinding(GoodsConfigFragment.ListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is what appears in the error raised when the view is missing or has
    // the wrong type.
    target.itemConfigName = Utils.findRequiredViewAsType(source, R.id.item_config_name, "field 'itemConfigName'", TextView.class);
    target.itemConfigValue = Utils.findRequiredViewAsType(source, R.id.item_config_value, "field 'itemConfigValue'", TextView.class);
  }

    @Override
    @CallSuper
    public void unbind() {
    GoodsConfigFragment.ListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemConfigName = null;
    target.itemConfigValue = null;
  }
}
