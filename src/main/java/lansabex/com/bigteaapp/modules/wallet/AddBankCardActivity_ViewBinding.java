/*
 * Connects AddBankCardActivity to its layout. The constructor looks up the two text fields and the
 * clear icon and stores them in the activity's fields. It then attaches click listeners to the
 * clear icon and the next button, and both listeners call onViewClicked. unbind reverses this by
 * nulling the activity's view fields and detaching both listeners; it may run only once, and a
 * second call throws.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    private AddBankCardActivity target;

    /**
     * These references are kept so unbind can remove the click listeners. The next button has no
     * activity field of its own.
     */
    private View imgDeleteCardView;
    private View btNextView;

    @UiThread
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        // Binds against the window's decor view, so the content layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;
        target.etCardMan = Utils.findRequiredViewAsType(source, R.id.et_card_man, "field 'etCardMan'", EditText.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.img_delete_card_num, "field 'imgDeleteCardNum' and method 'onViewClicked'");
        target.imgDeleteCardNum = Utils.castView(view, R.id.img_delete_card_num, "field 'imgDeleteCardNum'", ImageView.class);
        imgDeleteCardView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled.
        // This helps keep a quick double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
        btNextView = view;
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
        AddBankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCardMan = null;
        target.etCardNum = null;
        target.imgDeleteCardNum = null;

        imgDeleteCardView.setOnClickListener(null);
        imgDeleteCardView = null;
        btNextView.setOnClickListener(null);
        btNextView = null;
    }
}
