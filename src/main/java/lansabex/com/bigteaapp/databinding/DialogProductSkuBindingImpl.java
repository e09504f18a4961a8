/*
 * Builds the concrete binding for the product SKU dialog from an inflated view tree. A static
 * table gives each of 15 view ids a slot from 1 to 15, and mapBindings fills a 16-element array
 * with slot 0 as the root. The private constructor casts every slot and hands the views to the
 * superclass constructor in its declared parameter order. As with the dealer dialog, the layout
 * binds no variables, so setVariable accepts any id, and executeBindings only clears the dirty
 * flag set by invalidateAll.
 */
package lansabex.com.bigteaapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.sku.view.SkuSelectScrollView;

import com.makeramen.roundedimageview.RoundedImageView;

public class DialogProductSkuBindingImpl extends DialogProductSkuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot the constructor reads for that view; renumbering one without
        // changing the matching cast breaks the wiring or the cast.
        sViewsWithIds.put(R.id.ib_sku_close, 1);
        sViewsWithIds.put(R.id.tv_sku_info, 2);
        sViewsWithIds.put(R.id.ll_sku_price, 3);
        sViewsWithIds.put(R.id.tv_sku_selling_price, 4);
        sViewsWithIds.put(R.id.tv_sku_selling_price_unit, 5);
        sViewsWithIds.put(R.id.scroll_sku_list, 6);
        sViewsWithIds.put(R.id.rl_sku_goods_num, 7);
        sViewsWithIds.put(R.id.tv_sku_quantity_label, 8);
        sViewsWithIds.put(R.id.tv_sku_quantity, 9);
        sViewsWithIds.put(R.id.item_ll_edit, 10);
        sViewsWithIds.put(R.id.btn_sku_quantity_minus, 11);
        sViewsWithIds.put(R.id.et_sku_quantity_input, 12);
        sViewsWithIds.put(R.id.btn_sku_quantity_plus, 13);
        sViewsWithIds.put(R.id.btn_submit, 14);
        sViewsWithIds.put(R.id.iv_sku_logo, 15);
    }

    private long mDirtyFlags;

    public DialogProductSkuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots is the root plus the 15 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DialogProductSkuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not the slot numbers. For example,
        // slot 11 (btn_sku_quantity_minus) is cast to TextView and passed first, and slot 15
        // (iv_sku_logo) is cast to RoundedImageView.
        super(bindingComponent, root, 0, (TextView)bindings[11], (TextView)bindings[13], (Button)bindings[14], (EditText)bindings[12], (ImageButton)bindings[1], (LinearLayout)bindings[10], (RoundedImageView)bindings[15], (LinearLayout)bindings[0], (LinearLayout)bindings[3], (RelativeLayout)bindings[7], (SkuSelectScrollView) bindings[6], (TextView)bindings[2], (TextView)bindings[9], (TextView)bindings[8], (TextView)bindings[4], (TextView)bindings[5]);
        // All bits set first, then invalidateAll leaves only the single bit used here.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        // Replaces the layout tag on the root with this binding, so binding the same root again
        // can find it.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True for any id with nothing stored, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock so hasPendingBindings turns false; no view is
        // written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound here, so a field change never asks for a rebind.
        return false;
    }
}
