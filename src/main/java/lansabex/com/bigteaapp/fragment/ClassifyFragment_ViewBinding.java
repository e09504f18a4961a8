/*
 * Binds the ClassifyFragment's six view fields to the views with matching IDs inside source and
 * clears them again in unbind, implementing Butter Knife's Unbinder contract.
 */
package lansabex.com.bigteaapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as released.
   */
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view is not the requested type,
    // with the quoted field name in the message, so a layout mismatch fails at bind time.
    target.headLl = Utils.findRequiredViewAsType(source, R.id.head_ll, "field 'headLl'", LinearLayout.class);
    target.xrvClassify = Utils.findRequiredViewAsType(source, R.id.xrv_classify, "field 'xrvClassify'", XRecyclerView.class);
    target.headImgScan = Utils.findRequiredViewAsType(source, R.id.head_img_scan, "field 'headImgScan'", ImageView.class);
    target.headImgMessage = Utils.findRequiredViewAsType(source, R.id.head_img_message, "field 'headImgMessage'", ImageView.class);
    target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.rl_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a destroyed layout.
    target.headLl = null;
    target.xrvClassify = null;
    target.headImgScan = null;
    target.headImgMessage = null;
    target.rlSearchBar = null;
    target.tv = null;
  }
}
