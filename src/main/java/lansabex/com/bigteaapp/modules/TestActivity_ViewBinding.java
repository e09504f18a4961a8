/*
 * Binds TestActivity's image, frame and text fields to their layout views by id, and fails with a
 * message naming the field if any id is missing. unbind nulls all three fields and throws on a
 * repeat call, so each binding object is cleared only once.
 */
package lansabex.com.bigteaapp.modules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's class, so a layout that changes a view's type makes
    // binding fail here.
    target.mTest = Utils.findRequiredViewAsType(source, R.id.test, "field 'mTest'", ImageView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", FrameLayout.class);
    target.mSpan = Utils.findRequiredViewAsType(source, R.id.span, "field 'mSpan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTest = null;
    target.mView = null;
    target.mSpan = null;
  }
}
