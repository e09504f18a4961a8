/*
 * Connects AgencyOrderSubmitActivity's four bound fields to views found under a root view, and
 * routes clicks on the submit view to onViewClicked. unbind clears those fields and the listener
 * again, and it can succeed only once per binding.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class AgencyOrderSubmitActivity_ViewBinding implements Unbinder {
    private AgencyOrderSubmitActivity target;

    /**
     * Keeps the submit view so that unbind can remove its click listener later.
     */
    private View view2131755422;

    @UiThread
    public AgencyOrderSubmitActivity_ViewBinding(AgencyOrderSubmitActivity target) {
        // When only the activity is given, its window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgencyOrderSubmitActivity_ViewBinding(final AgencyOrderSubmitActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has the wrong type, and the quoted field text
        // names the field in the error.
        target.recyclerViewAgency = Utils.findRequiredViewAsType(source, R.id.recyclerView_agency, "field 'recyclerViewAgency'", RecyclerView.class);
        target.shopcartAmountAgency = Utils.findRequiredViewAsType(source, R.id.shopcart_amount_agency, "field 'shopcartAmountAgency'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shopcart_op_agency, "field 'shopcartOpAgency' and method 'onViewClicked'");
        target.shopcartOpAgency = Utils.castView(view, R.id.shopcart_op_agency, "field 'shopcartOpAgency'", TextView.class);
        view2131755422 = view;
        // DebouncingOnClickListener forwards clicks through doClick; the same view is stored in
        // the field and given the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shopcartBottomAgency = Utils.findRequiredViewAsType(source, R.id.shopcart_bottom_agency, "field 'shopcartBottomAgency'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgencyOrderSubmitActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewAgency = null;
        target.shopcartAmountAgency = null;
        target.shopcartOpAgency = null;
        target.shopcartBottomAgency = null;

        view2131755422.setOnClickListener(null);
        view2131755422 = null;
    }
}
