/*
 * Connects DailyShareActivity's background image and share text fields to views found under a root
 * view and sends clicks on the share text to onViewClicked. unbind reverses both steps and may run
 * only once.
 */
package lansabex.com.bigteaapp.modules.mymodules.dailyshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class DailyShareActivity_ViewBinding implements Unbinder {
  private DailyShareActivity target;

  private View dailyShareView;

  @UiThread
  public DailyShareActivity_ViewBinding(DailyShareActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyShareActivity_ViewBinding(final DailyShareActivity target, View source) {
    this.target = target;

    View view;
    target.imgBgDailyShare = Utils.findRequiredViewAsType(source, R.id.img_bg_daily_share, "field 'imgBgDailyShare'", ImageView.class);
    // One lookup serves both the field and the click listener; the message names both so a missing
    // view reports what needed it.
    view = Utils.findRequiredView(source, R.id.tv_daily_share, "field 'tvDailyShare' and method 'onViewClicked'");
    target.tvDailyShare = Utils.castView(view, R.id.tv_daily_share, "field 'tvDailyShare'", TextView.class);
    // Kept so unbind can remove the listener after the field on the activity is cleared.
    dailyShareView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one is handled,
    // before onViewClicked's own two second check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyShareActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBgDailyShare = null;
    target.tvDailyShare = null;

    dailyShareView.setOnClickListener(null);
    dailyShareView = null;
  }
}
