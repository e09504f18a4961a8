/*
 * Binds the logo, name and row layout of a sub-category grid item into
 * SecondAdapter.SecondViewHolder at construction, and nulls all three on unbind. The view lookups
 * must happen before the adapter binds data, since onBindViewHolder writes to itemClassifyName and
 * itemClassifyLogo right away.
 */
package lansabex.com.bigteaapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ClassifyFragment$SecondAdapter$SecondViewHolder_ViewBinding implements Unbinder {
  private ClassifyFragment.SecondAdapter.SecondViewHolder target;

  @UiThread
  public ClassifyFragment$SecondAdapter$SecondViewHolder_ViewBinding(
      ClassifyFragment.SecondAdapter.SecondViewHolder target, View source) {
    this.target = target;

    target.itemClassifyLogo = Utils.findRequiredViewAsType(source, R.id.item_classify_logo, "field 'itemClassifyLogo'", ImageView.class);
    target.itemClassifyName = Utils.findRequiredViewAsType(source, R.id.item_classify_name, "field 'itemClassifyName'", TextView.class);
    target.itemLlSecond = Utils.findRequiredViewAsType(source, R.id.item_ll_second, "field 'itemLlSecond'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment.SecondAdapter.SecondViewHolder target = this.target;
    // Reading the target into a local and nulling the field before clearing the views makes any
    // later unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemClassifyLogo = null;
    target.itemClassifyName = null;
    target.itemLlSecond = null;
  }
}
