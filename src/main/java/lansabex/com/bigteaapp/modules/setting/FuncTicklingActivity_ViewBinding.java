/*
 * Binds views from a layout into a FuncTicklingActivity's fields and routes clicks on the submit
 * view to the activity's onViewClicked, then undoes all of it in unbind. The constructor resolves
 * each view by ID and casts it to its field type. The submit view is also kept in a field of its
 * own so unbind can detach its listener after the target's fields are cleared. unbind may run only
 * once, because it clears the target reference before anything else.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class FuncTicklingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private FuncTicklingActivity target;

  /**
   * Held here because unbind nulls target.tvSubmitFunc, yet it still needs this view to remove the
   * click listener.
   */
  private View viewSubmitFunc;

  @UiThread
  public FuncTicklingActivity_ViewBinding(FuncTicklingActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found by
    // its ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuncTicklingActivity_ViewBinding(final FuncTicklingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is absent or the view has another type; the quoted text names the field in
    // that error.
    target.etContentFuncTickling = Utils.findRequiredViewAsType(source, R.id.et_content_funcTickling, "field 'etContentFuncTickling'", EditText.class);
    target.recyclerViewFunc = Utils.findRequiredViewAsType(source, R.id.recyclerView_func, "field 'recyclerViewFunc'", RecyclerView.class);
    target.tvFontCountFuncTickling = Utils.findRequiredViewAsType(source, R.id.tv_fontCount_funcTickling, "field 'tvFontCountFuncTickling'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_func, "field 'tvSubmitFunc' and method 'onViewClicked'");
    target.tvSubmitFunc = Utils.castView(view, R.id.tv_submit_func, "field 'tvSubmitFunc'", TextView.class);
    viewSubmitFunc = view;
    // The debouncing listener drops repeated taps that arrive before the first click is handled,
    // so one quick double tap forwards only one click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFuncFeed = Utils.findRequiredViewAsType(source, R.id.tv_func_feed, "field 'tvFuncFeed'", CheckBox.class);
    target.tvExperienceFunc = Utils.findRequiredViewAsType(source, R.id.tv_experience_func, "field 'tvExperienceFunc'", CheckBox.class);
    target.tvNewFunc = Utils.findRequiredViewAsType(source, R.id.tv_newFunc, "field 'tvNewFunc'", CheckBox.class);
    target.tvOtherFunc = Utils.findRequiredViewAsType(source, R.id.tv_other_func, "field 'tvOtherFunc'", CheckBox.class);
    target.etMobileFunc = Utils.findRequiredViewAsType(source, R.id.et_mobile_func, "field 'etMobileFunc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuncTicklingActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContentFuncTickling = null;
    target.recyclerViewFunc = null;
    target.tvFontCountFuncTickling = null;
    target.tvSubmitFunc = null;
    target.tvFuncFeed = null;
    target.tvExperienceFunc = null;
    target.tvNewFunc = null;
    target.tvOtherFunc = null;
    target.etMobileFunc = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    viewSubmitFunc.setOnClickListener(null);
    viewSubmitFunc = null;
  }
}
