/*
 * Binds the tab layout and pager fields of ExchangeGoodsServiceActivity to views found by id, in
 * the window's decor view unless another root is given. unbind nulls both fields and may run only
 * once.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ExchangeGoodsServiceActivity_ViewBinding implements Unbinder {
    private ExchangeGoodsServiceActivity target;

    @UiThread
    public ExchangeGoodsServiceActivity_ViewBinding(ExchangeGoodsServiceActivity target) {
        // The one-argument form searches the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeGoodsServiceActivity_ViewBinding(ExchangeGoodsServiceActivity target, View source) {
        this.target = target;

        target.mTabLayoutOrderList = Utils.findRequiredViewAsType(source, R.id.tabLayout_order_list, "field 'mTabLayoutOrderList'", TabLayout.class);
        target.mViewPagerOrderList = Utils.findRequiredViewAsType(source, R.id.viewPager_order_list, "field 'mViewPagerOrderList'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeGoodsServiceActivity target = this.target;
        // target is cleared below, so a second unbind ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayoutOrderList = null;
        target.mViewPagerOrderList = null;
    }
}
