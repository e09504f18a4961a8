/*
 * Connects BalanceDetailActivity to its layout. It looks up the list, the refresh layout and the
 * three empty-state views and stores them in the activity's fields, and unbind nulls those fields
 * again. No click listeners are attached here, because the activity sets its own listeners in
 * initData.
 */
package lansabex.com.bigteaapp.modules.wallet;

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

public class BalanceDetailActivity_ViewBinding implements Unbinder {
    private BalanceDetailActivity target;

    @UiThread
    public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target) {
        // Binds against the window's decor view, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target, View source) {
        this.target = target;
        target.recyclerBalanceDetail = Utils.findRequiredViewAsType(source, R.id.recycler_balance_detail, "field 'recyclerBalanceDetail'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
        target.emptyTxt = Utils.findRequiredViewAsType(source, R.id.empty_txt, "field 'emptyTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceDetailActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerBalanceDetail = null;
        target.refresh = null;
        target.llEmpty = null;
        target.emptyImg = null;
        target.emptyTxt = null;
    }
}
