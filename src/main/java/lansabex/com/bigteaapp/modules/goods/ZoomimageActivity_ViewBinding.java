/*
 * Binds the zoom screen's pager and dot group to the two fields of a ZoomimageActivity, finding
 * each by id under a root view and failing if either is missing or of another type.
 */
package lansabex.com.bigteaapp.modules.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.widgets.BigPhotoViewPager;

public class ZoomimageActivity_ViewBinding implements Unbinder {
  private ZoomimageActivity target;

  @UiThread
  public ZoomimageActivity_ViewBinding(ZoomimageActivity target) {
    // The decor view serves as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZoomimageActivity_ViewBinding(ZoomimageActivity target, View source) {
    this.target = target;

    target.viewPagerZoomImage = Utils.findRequiredViewAsType(source, R.id.viewPager_zoomImage, "field 'viewPagerZoomImage'", BigPhotoViewPager.class);
    target.radioGroupZoomImage = Utils.findRequiredViewAsType(source, R.id.radioGroup_zoomImage, "field 'radioGroupZoomImage'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoomimageActivity target = this.target;
    // The target reference doubles as the bound flag, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerZoomImage = null;
    target.radioGroupZoomImage = null;
  }
}
