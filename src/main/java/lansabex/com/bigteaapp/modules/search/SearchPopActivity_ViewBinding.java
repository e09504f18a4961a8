/*
 * Binds SearchPopActivity's three view fields to views looked up by id in a source view, the
 * window's decor view by default, and nulls them again on unbind.
 */
package lansabex.com.bigteaapp.modules.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class SearchPopActivity_ViewBinding implements Unbinder {
    private SearchPopActivity target;

    @UiThread
    public SearchPopActivity_ViewBinding(SearchPopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchPopActivity_ViewBinding(SearchPopActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in its message if the id is absent or the
        // view has another type.
        target.mFilterReset = Utils.findRequiredViewAsType(source, R.id.filter_reset, "field 'mFilterReset'", TextView.class);
        target.mFilterConfirm = Utils.findRequiredViewAsType(source, R.id.filter_confirm, "field 'mFilterConfirm'", TextView.class);
        target.mFilterRecycler = Utils.findRequiredViewAsType(source, R.id.filter_recycler, "field 'mFilterRecycler'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchPopActivity target = this.target;
        // A second unbind throws because target is nulled just below; clearing the fields drops
        // the activity's references to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterReset = null;
        target.mFilterConfirm = null;
        target.mFilterRecycler = null;
    }
}
