package lansabex.com.bigteaapp.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that leaves vertical scrolling to the enclosing NestedScrollView.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
