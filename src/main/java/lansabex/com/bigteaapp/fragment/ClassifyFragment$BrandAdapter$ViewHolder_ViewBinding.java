/*
 * Binds the one image view of a brand grid row into BrandAdapter.ViewHolder when constructed, and
 * nulls it again on unbind. Because unbind clears the target reference first, a second unbind call
 * throws instead of running twice.
 */
package lansabex.com.bigteaapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ClassifyFragment$BrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassifyFragment.BrandAdapter.ViewHolder target;

  @UiThread
  public ClassifyFragment$BrandAdapter$ViewHolder_ViewBinding(ClassifyFragment.BrandAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row has no view with this id, naming the field in its
    // message.
    target.itemImageBrand = Utils.findRequiredViewAsType(source, R.id.item_image_brand, "field 'itemImageBrand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment.BrandAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImageBrand = null;
  }
}
