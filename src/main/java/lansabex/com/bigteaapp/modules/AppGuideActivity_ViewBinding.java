/*
 * Binds AppGuideActivity's banner view into its convenientBanner field and clears it on unbind.
 * The one-argument constructor searches from the window's decor view, and unbind works only once
 * because it drops the activity reference first.
 */
package lansabex.com.bigteaapp.modules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class AppGuideActivity_ViewBinding implements Unbinder {
    private AppGuideActivity target;

    @UiThread
    public AppGuideActivity_ViewBinding(AppGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppGuideActivity_ViewBinding(AppGuideActivity target, View source) {
        this.target = target;

        // A required lookup, so a missing id or a view that is not a ConvenientBanner fails here
        // with a message naming the field.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppGuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first makes any second unbind call throw at the guard above.
        this.target = null;

        target.convenientBanner = null;
    }
}
