package lansabex.com.bigteaapp.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Cart grid; the cart list changes under the adapter while it lays out, so the
 * RecyclerView's inconsistency error is swallowed here.
 */
public class RecyclerGridLayoutManageShopCart extends GridLayoutManager {

    public RecyclerGridLayoutManageShopCart(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
