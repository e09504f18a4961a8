/*
 * Binds GroupBuyActivity's recycler and refresh-layout fields to views from its layout and clears
 * them again. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails with the given field description if a view is missing or has the
 * wrong type. unbind nulls both fields and the target, so a second call throws
 * IllegalStateException.
 */
package lansabex.com.bigteaapp.modules.groupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupBuyActivity_ViewBinding implements Unbinder {
    private GroupBuyActivity target;

    @UiThread
    public GroupBuyActivity_ViewBinding(GroupBuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupBuyActivity_ViewBinding(GroupBuyActivity target, View source) {
        this.target = target;

        target.recyclerGroupBuy = Utils.findRequiredViewAsType(source, R.id.recycler_group_buy, "field 'recyclerGroupBuy'", RecyclerView.class);
        target.smartGroupBuy = Utils.findRequiredViewAsType(source, R.id.smart_group_buy, "field 'smartGroupBuy'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerGroupBuy = null;
        target.smartGroupBuy = null;
    }
}
