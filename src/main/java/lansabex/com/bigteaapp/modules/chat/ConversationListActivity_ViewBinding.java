/*
 * Binds ConversationListActivity's two header text rows and its SmartRefreshLayout by id, and
 * sends debounced clicks on both rows to onViewClicked. unbind clears the fields and detaches the
 * listeners. The lookups throw when an id is missing or has the wrong type, so the layout must
 * contain all three views.
 */
package lansabex.com.bigteaapp.modules.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConversationListActivity_ViewBinding implements Unbinder {
  private ConversationListActivity target;

  /**
   * Kept, like viewNotification, only so that unbind can remove the click listener.
   */
  private View viewLogistics;

  private View viewNotification;

  @UiThread
  public ConversationListActivity_ViewBinding(ConversationListActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationListActivity_ViewBinding(final ConversationListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.conversation_logistics, "field 'mConversationLogistics' and method 'onViewClicked'");
    target.mConversationLogistics = Utils.castView(view, R.id.conversation_logistics, "field 'mConversationLogistics'", TextView.class);
    viewLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both rows share onViewClicked, which switches on the view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_notification, "field 'mConversationNotification' and method 'onViewClicked'");
    target.mConversationNotification = Utils.castView(view, R.id.conversation_notification, "field 'mConversationNotification'", TextView.class);
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener; initData attaches its own refresh listener.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListActivity target = this.target;
    // Blocks a second unbind, which would otherwise fail on the already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConversationLogistics = null;
    target.mConversationNotification = null;
    target.mRefresh = null;

    // Dropping the listeners stops the views from keeping the activity reachable.
    viewLogistics.setOnClickListener(null);
    viewLogistics = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
  }
}
