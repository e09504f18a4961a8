/*
 * Shows an AddressSelector as a full-width dialog pinned to the bottom of the screen, and hands
 * the final pick to the caller's listener after closing the dialog.
 */
package lansabex.com.bigteaapp.utils.address;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Bottom dialog around AddressSelector; closes once a district is picked.
 */
public class AddressPicker extends Dialog {

    public interface OnAddressSelectedListener {
        /**
         * item is the picked district, name is "省 市 区".
         */
        void onClick(AddressSelector.AddressItem item, String name);
    }

    private final AddressSelector selector;

    public AddressPicker(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        selector = new AddressSelector(context);
        setContentView(selector);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Wraps the caller's listener so the dialog is dismissed before the callback runs; the
     * selector calls it only after a district is chosen, never for a province or city.
     */
    public void setOCLickenter(final OnAddressSelectedListener listener) {
        selector.setListener(new OnAddressSelectedListener() {
            @Override
            public void onClick(AddressSelector.AddressItem item, String name) {
                dismiss();
                listener.onClick(item, name);
            }
        });
    }
}
