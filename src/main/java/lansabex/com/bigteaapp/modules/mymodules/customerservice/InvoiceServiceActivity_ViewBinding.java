/*
 * Butter Knife binding for InvoiceServiceActivity: the constructor assigns the list view and
 * refresh layout from the activity's view tree, and unbind clears them once.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceServiceActivity_ViewBinding implements Unbinder {
    private InvoiceServiceActivity target;

    @UiThread
    public InvoiceServiceActivity_ViewBinding(InvoiceServiceActivity target) {
        // The window's decor view is the search root for both ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceServiceActivity_ViewBinding(InvoiceServiceActivity target, View source) {
        this.target = target;

        target.recyclerInvoiceList = Utils.findRequiredViewAsType(source, R.id.recycler_invoice_list, "field 'recyclerInvoiceList'", RecyclerView.class);
        // Throws if the view is missing or is not a SmartRefreshLayout.
        target.refreshInvoiceList = Utils.findRequiredViewAsType(source, R.id.refresh_invoice_list, "field 'refreshInvoiceList'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InvoiceServiceActivity target = this.target;
        // Clearing target first makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerInvoiceList = null;
        target.refreshInvoiceList = null;
    }
}
