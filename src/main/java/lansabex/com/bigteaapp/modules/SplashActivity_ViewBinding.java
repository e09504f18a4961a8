/*
 * Looks up the splash activity's root layout and image by id and stores them in its fields; unbind
 * clears them again. unbind may run only once, because the first call nulls the stored target and
 * any later call throws.
 */
package lansabex.com.bigteaapp.modules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have been called
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.llSplash = Utils.findRequiredViewAsType(source, R.id.ll_splash, "field 'llSplash'", RelativeLayout.class);
    target.imageSplash = Utils.findRequiredViewAsType(source, R.id.image_splash, "field 'imageSplash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSplash = null;
    target.imageSplash = null;
  }
}
