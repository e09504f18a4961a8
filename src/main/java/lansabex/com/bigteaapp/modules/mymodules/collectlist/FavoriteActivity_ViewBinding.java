/*
 * Fills FavoriteActivity's three view fields and clears them again. The one-argument constructor
 * searches the window's decor view. The two-argument one looks up each id in source and fails if
 * the view is missing or of another type. unbind nulls the fields and works only once.
 */
package lansabex.com.bigteaapp.modules.mymodules.collectlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FavoriteActivity_ViewBinding implements Unbinder {
    private FavoriteActivity target;

    @UiThread
    public FavoriteActivity_ViewBinding(FavoriteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
        this.target = target;

        target.recyclerFavorite = Utils.findRequiredViewAsType(source, R.id.recycler_favorite, "field 'recyclerFavorite'", RecyclerView.class);
        target.refreshFavorite = Utils.findRequiredViewAsType(source, R.id.refresh_favorite, "field 'refreshFavorite'", SmartRefreshLayout.class);
        target.titleRightRl = Utils.findRequiredViewAsType(source, R.id.title_right_rl, "field 'titleRightRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a second unbind hits the check above and throws.
        this.target = null;

        target.recyclerFavorite = null;
        target.refreshFavorite = null;
        target.titleRightRl = null;
    }
}
