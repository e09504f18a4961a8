/*
 * Wires a ShopDetailActivity to the views of its layout and later detaches them. The constructor
 * finds each required view by id under a source view and stores it in the activity's fields.
 * Clicks on four of those views go through debouncing listeners to the activity's single
 * onViewClicked handler. unbind may be called only once; it clears the activity fields and removes
 * the listeners.
 */
package lansabex.com.bigteaapp.modules.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here means the bindings were already
   * cleared, which is what unbind checks for.
   */
  private ShopDetailActivity target;

  /**
   * Kept only so unbind can remove their listeners; title_right_rl has no activity field, so
   * titleRightView is the only reference to that view.
   */
  private View attentionShopDetailView;
  private View llContactSellerView;
  private View llQrCodeView;
  private View titleRightView;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imgLogoShopDetail = Utils.findRequiredViewAsType(source, R.id.img_logo_shop_detail, "field 'imgLogoShopDetail'", ImageView.class);
    target.tvNameShopDetail = Utils.findRequiredViewAsType(source, R.id.tv_name_shop_detail, "field 'tvNameShopDetail'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the view's
    // type, and the description string goes into the error if the id is missing or the type
    // differs.
    view = Utils.findRequiredView(source, R.id.attention_shop_detail, "field 'attentionShopDetail' and method 'onViewClicked'");
    target.attentionShopDetail = Utils.castView(view, R.id.attention_shop_detail, "field 'attentionShopDetail'", TextView.class);
    attentionShopDetailView = view;
    // All four listeners call the same onViewClicked, so the activity has to tell the views apart
    // by the View it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFollowShopDetail = Utils.findRequiredViewAsType(source, R.id.tv_follow_shop_detail, "field 'tvFollowShopDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_seller, "field 'llContactSeller' and method 'onViewClicked'");
    target.llContactSeller = Utils.castView(view, R.id.ll_contact_seller, "field 'llContactSeller'", LinearLayout.class);
    llContactSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "field 'llQrCode' and method 'onViewClicked'");
    target.llQrCode = Utils.castView(view, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    llQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopIntro = Utils.findRequiredViewAsType(source, R.id.tv_shop_intro, "field 'tvShopIntro'", TextView.class);
    target.tvShopArea = Utils.findRequiredViewAsType(source, R.id.tv_shop_area, "field 'tvShopArea'", TextView.class);
    target.tvShopOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_open_time, "field 'tvShopOpenTime'", TextView.class);
    // This view is never cast or stored in the activity, because only the click binding needs it.
    view = Utils.findRequiredView(source, R.id.title_right_rl, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogoShopDetail = null;
    target.tvNameShopDetail = null;
    target.attentionShopDetail = null;
    target.tvFollowShopDetail = null;
    target.llContactSeller = null;
    target.llQrCode = null;
    target.tvShopIntro = null;
    target.tvShopArea = null;
    target.tvShopOpenTime = null;

    // Listeners are removed as well as references, because the views may outlive this binding and
    // would otherwise still call into the activity.
    attentionShopDetailView.setOnClickListener(null);
    attentionShopDetailView = null;
    llContactSellerView.setOnClickListener(null);
    llContactSellerView = null;
    llQrCodeView.setOnClickListener(null);
    llQrCodeView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
