/*
 * Connects ConsultHistroyActivity's annotated fields to views in its layout and wires the
 * contact_platform click, then releases them again on unbind. The constructor looks up each view
 * by id under a root view and casts it to the field's type, with the field name given for error
 * messages when a required view is missing or of the wrong type. The contact view is both stored
 * in a field and given a debouncing click listener that forwards to the activity's onViewClicked.
 * unbind must follow a successful bind and may run only once, since it clears the target it checks
 * on entry.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ConsultHistroyActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null and uses that null as its already-cleared marker.
     */
    private ConsultHistroyActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View viewContactPlatform;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public ConsultHistroyActivity_ViewBinding(ConsultHistroyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so a layout lacking any of these ids fails here instead of leaving
     * a null field in the activity.
     */
    @UiThread
    public ConsultHistroyActivity_ViewBinding(final ConsultHistroyActivity target, View source) {
        this.target = target;

        View view;
        target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
        target.tvUserProofTime = Utils.findRequiredViewAsType(source, R.id.tv_user_proof_time, "field 'tvUserProofTime'", TextView.class);
        target.tvPlatformInType = Utils.findRequiredViewAsType(source, R.id.tv_platform_in_type, "field 'tvPlatformInType'", TextView.class);
        target.tvIsReceived = Utils.findRequiredViewAsType(source, R.id.tv_is_received, "field 'tvIsReceived'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.tvReturnPrice = Utils.findRequiredViewAsType(source, R.id.tv_return_price, "field 'tvReturnPrice'", TextView.class);
        target.tvUserProofInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_proof_info, "field 'tvUserProofInfo'", TextView.class);
        target.recyclerUserProofPics = Utils.findRequiredViewAsType(source, R.id.recycler_user_proof_pics, "field 'recyclerUserProofPics'", RecyclerView.class);
        target.tvSellerMobile = Utils.findRequiredViewAsType(source, R.id.tv_seller_mobile, "field 'tvSellerMobile'", TextView.class);
        target.tvSellerTime = Utils.findRequiredViewAsType(source, R.id.tv_seller_time, "field 'tvSellerTime'", TextView.class);
        target.tvSellerIsReceived = Utils.findRequiredViewAsType(source, R.id.tv_seller_is_received, "field 'tvSellerIsReceived'", TextView.class);
        target.tvSellerProofPrice = Utils.findRequiredViewAsType(source, R.id.tv_seller_proof_price, "field 'tvSellerProofPrice'", TextView.class);
        target.tvSellerProofInfo = Utils.findRequiredViewAsType(source, R.id.tv_seller_proof_info, "field 'tvSellerProofInfo'", TextView.class);
        target.recyclerSellerPics = Utils.findRequiredViewAsType(source, R.id.recycler_seller_pics, "field 'recyclerSellerPics'", RecyclerView.class);
        target.llSellerInfo = Utils.findRequiredViewAsType(source, R.id.ll_seller_info, "field 'llSellerInfo'", LinearLayout.class);
        target.imgGoodsConsult = Utils.findRequiredViewAsType(source, R.id.img_goods_consult, "field 'imgGoodsConsult'", ImageView.class);
        target.tvGoodsNameConsult = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_consult, "field 'tvGoodsNameConsult'", TextView.class);
        target.tvCheckDate = Utils.findRequiredViewAsType(source, R.id.tv_check_date, "field 'tvCheckDate'", TextView.class);
        target.tvWinner = Utils.findRequiredViewAsType(source, R.id.tv_winner, "field 'tvWinner'", TextView.class);
        target.tvReturnFee = Utils.findRequiredViewAsType(source, R.id.tv_return_fee, "field 'tvReturnFee'", TextView.class);
        // The contact view is fetched as a plain View first because the same instance serves the
        // field, the listener and the reference kept for unbind; castView then checks that it is a
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.contact_platform, "field 'contactShop' and method 'onViewClicked'");
        target.contactShop = Utils.castView(view, R.id.contact_platform, "field 'contactShop'", LinearLayout.class);
        viewContactPlatform = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding the click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The result and deduction views are bound like the others, after the contact view, and
        // are cleared again in unbind.
        target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
        target.tvPunishSum = Utils.findRequiredViewAsType(source, R.id.tv_punish_sum, "field 'tvPunishSum'", TextView.class);
        target.tvPunishReason = Utils.findRequiredViewAsType(source, R.id.tv_punish_reason, "field 'tvPunishReason'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsultHistroyActivity target = this.target;
        // A second call, or one made after the target was cleared, throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserMobile = null;
        target.tvUserProofTime = null;
        target.tvPlatformInType = null;
        target.tvIsReceived = null;
        target.tvReason = null;
        target.tvReturnPrice = null;
        target.tvUserProofInfo = null;
        target.recyclerUserProofPics = null;
        target.tvSellerMobile = null;
        target.tvSellerTime = null;
        target.tvSellerIsReceived = null;
        target.tvSellerProofPrice = null;
        target.tvSellerProofInfo = null;
        target.recyclerSellerPics = null;
        target.llSellerInfo = null;
        target.imgGoodsConsult = null;
        target.tvGoodsNameConsult = null;
        target.tvCheckDate = null;
        target.tvWinner = null;
        target.tvReturnFee = null;
        target.contactShop = null;
        target.rlResult = null;
        target.tvPunishSum = null;
        target.tvPunishReason = null;

        // Removes the anonymous listener so the view no longer refers back to the activity, then
        // forgets the view itself.
        viewContactPlatform.setOnClickListener(null);
        viewContactPlatform = null;
    }
}
