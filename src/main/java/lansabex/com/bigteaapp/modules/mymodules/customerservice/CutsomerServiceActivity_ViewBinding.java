/*
 * Binds the activity's annotated view fields to views found by id in a root view, the window's
 * decor view by default, and routes clicks on the contact view to onViewClicked. unbind nulls
 * those fields and removes the click listener, and may run only once for each binding.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.CustomerHeaderView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CutsomerServiceActivity_ViewBinding implements Unbinder {
    private CutsomerServiceActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View customerContactView;

    @UiThread
    public CutsomerServiceActivity_ViewBinding(CutsomerServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CutsomerServiceActivity_ViewBinding(final CutsomerServiceActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception when its id is absent from source or the
        // view has another type.
        target.mCustomerRecycler = Utils.findRequiredViewAsType(source, R.id.customer_recycler, "field 'mCustomerRecycler'", RecyclerView.class);
        target.mCustomerHeader = Utils.findRequiredViewAsType(source, R.id.customer_header, "field 'mCustomerHeader'", CustomerHeaderView.class);
        target.mCustomerCategory = Utils.findRequiredViewAsType(source, R.id.customer_category, "field 'mCustomerCategory'", RadioGroup.class);
        target.mSuperrefreshCustonerService = Utils.findRequiredViewAsType(source, R.id.superrefresh_custoner_service, "field 'mSuperrefreshCustonerService'", SmartRefreshLayout.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.customer_contact, "method 'onViewClicked'");
        customerContactView = view;
        // The debouncing listener drops a click that comes too soon after the one before, so
        // onViewClicked is not run twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CutsomerServiceActivity target = this.target;
        // Clearing target below makes any second call fail here rather than clear the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomerRecycler = null;
        target.mCustomerHeader = null;
        target.mCustomerCategory = null;
        target.mSuperrefreshCustonerService = null;
        target.mAppbar = null;

        customerContactView.setOnClickListener(null);
        customerContactView = null;
    }
}
