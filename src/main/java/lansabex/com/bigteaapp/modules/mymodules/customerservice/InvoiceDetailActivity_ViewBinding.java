/*
 * Butter Knife binding for InvoiceDetailActivity. The constructor finds each of the ten views by
 * resource id and stores it in the matching field of the activity, and unbind drops those
 * references again. The fields must be bound before the activity touches them, and unbind can
 * succeed only once per binding object.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are bound. unbind sets this to null, and that is how a second unbind
     * is detected.
     */
    private InvoiceDetailActivity target;

    @UiThread
    public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
        // Without an explicit root, the window's decor view is searched, so every id must exist
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted field name goes into that error message.
        target.tvInvoiceDetailState = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_state, "field 'tvInvoiceDetailState'", TextView.class);
        target.tvInvoiceDetailOrderid = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_orderid, "field 'tvInvoiceDetailOrderid'", TextView.class);
        target.tvInvoiceDetailOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_ordertime, "field 'tvInvoiceDetailOrdertime'", TextView.class);
        target.tvInvoiceDetailType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_type, "field 'tvInvoiceDetailType'", TextView.class);
        target.tvInvoiceDetailHead = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_head, "field 'tvInvoiceDetailHead'", TextView.class);
        target.llInvoiceDetailHead = Utils.findRequiredViewAsType(source, R.id.ll_invoice_detail_head, "field 'llInvoiceDetailHead'", LinearLayout.class);
        target.tvInvoiceDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_content, "field 'tvInvoiceDetailContent'", TextView.class);
        target.llInvoiceDetailContent = Utils.findRequiredViewAsType(source, R.id.ll_invoice_detail_content, "field 'llInvoiceDetailContent'", LinearLayout.class);
        target.tvInvoiceDetailPeoplenum = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_peoplenum, "field 'tvInvoiceDetailPeoplenum'", TextView.class);
        target.llInvoiceDetailPeoplenum = Utils.findRequiredViewAsType(source, R.id.ll_invoice_detail_peoplenum, "field 'llInvoiceDetailPeoplenum'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InvoiceDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every field to null releases the views, so the activity no longer holds them
        // after unbind.
        target.tvInvoiceDetailState = null;
        target.tvInvoiceDetailOrderid = null;
        target.tvInvoiceDetailOrdertime = null;
        target.tvInvoiceDetailType = null;
        target.tvInvoiceDetailHead = null;
        target.llInvoiceDetailHead = null;
        target.tvInvoiceDetailContent = null;
        target.llInvoiceDetailContent = null;
        target.tvInvoiceDetailPeoplenum = null;
        target.llInvoiceDetailPeoplenum = null;
    }
}
