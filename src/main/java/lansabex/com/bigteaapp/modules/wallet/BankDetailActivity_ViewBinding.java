/*
 * Connects BankDetailActivity to its layout. The constructor finds the card's logo, text views,
 * background layout and amount-limit texts and stores them in the activity's fields. It then makes
 * the delete-card text a click target that calls onViewClicked. unbind nulls those fields and
 * removes the listener, and it throws if run a second time.
 */
package lansabex.com.bigteaapp.modules.wallet;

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

public class BankDetailActivity_ViewBinding implements Unbinder {
    private BankDetailActivity target;

    /**
     * The delete view has no activity field. This reference exists so unbind can remove its click
     * listener.
     */
    private View tvDeleteCardView;

    @UiThread
    public BankDetailActivity_ViewBinding(BankDetailActivity target) {
        // Binds against the window's decor view, so the content layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankDetailActivity_ViewBinding(final BankDetailActivity target, View source) {
        this.target = target;
        target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'imgBankLogo'", ImageView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
        target.llBackgroud = Utils.findRequiredViewAsType(source, R.id.ll_backgroud, "field 'llBackgroud'", LinearLayout.class);
        target.tvMinAmount = Utils.findRequiredViewAsType(source, R.id.tv_min_amount, "field 'tvMinAmount'", TextView.class);
        target.tvMaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_max_amount, "field 'tvMaxAmount'", TextView.class);

        View view;
        // findRequiredView fails binding, with the quoted description in its message, if the
        // layout lacks this id.
        view = Utils.findRequiredView(source, R.id.tv_delete_card, "method 'onViewClicked'");
        tvDeleteCardView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap does not reach onViewClicked twice.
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
        BankDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBankLogo = null;
        target.tvCardName = null;
        target.tvCardType = null;
        target.tvCardNum = null;
        target.llBackgroud = null;
        target.tvMinAmount = null;
        target.tvMaxAmount = null;

        // The listener captured target, so removing it drops the view's path back to the activity.
        tvDeleteCardView.setOnClickListener(null);
        tvDeleteCardView = null;
    }
}
