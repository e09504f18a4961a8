/*
 * Binds six views from MainActivity's layout into the activity's fields, and clears those fields
 * again on unbind. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up each id under the given root and casts it to the field's type.
 * unbind works once only: it drops its reference to the activity before nulling the fields, so a
 * second call fails.
 */
package lansabex.com.bigteaapp.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.NoScrollViewPager;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        // The activity is kept only so unbind can reach its fields later; this reference also
        // marks the binding as live.
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails here with a
        // message naming the field, instead of leaving a null for later code.
        target.viewPageMain = Utils.findRequiredViewAsType(source, R.id.viewPage_main, "field 'viewPageMain'", NoScrollViewPager.class);
        target.bottomBarItemHomeMain = Utils.findRequiredViewAsType(source, R.id.bottomBarItem_home_main, "field 'bottomBarItemHomeMain'", BottomBarItem.class);
        target.bottomBarItemClassifyMain = Utils.findRequiredViewAsType(source, R.id.bottomBarItem_classify_main, "field 'bottomBarItemClassifyMain'", BottomBarItem.class);
        target.bottomBarItemShopCartMain = Utils.findRequiredViewAsType(source, R.id.bottomBarItem_shopCart_main, "field 'bottomBarItemShopCartMain'", BottomBarItem.class);
        target.bottomBarItemMeMain = Utils.findRequiredViewAsType(source, R.id.bottomBarItem_me_main, "field 'bottomBarItemMeMain'", BottomBarItem.class);
        target.bottomBarLayoutHomeMain = Utils.findRequiredViewAsType(source, R.id.bottomBarLayout_home_main, "field 'bottomBarLayoutHomeMain'", BottomBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied into a local so it can be cleared on the instance before the
        // fields are nulled through the copy.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first is what makes any later unbind call hit the guard above and throw.
        this.target = null;

        target.viewPageMain = null;
        target.bottomBarItemHomeMain = null;
        target.bottomBarItemClassifyMain = null;
        target.bottomBarItemShopCartMain = null;
        target.bottomBarItemMeMain = null;
        target.bottomBarLayoutHomeMain = null;
    }
}
