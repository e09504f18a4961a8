/*
 * Builds the concrete binding for the dealer SKU dialog from a view tree that is already inflated.
 * A static table gives each view id a slot from 1 to 6, slot 0 being the root, and mapBindings
 * walks the tree to fill a 7-element array. The constructor casts each slot to the matching field.
 * The layout declares no variables or observed fields, so the rebind cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears a dirty flag and never changes the views.
 */
package lansabex.com.bigteaapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.sku.view.SkuSelectScrollView;

/**
 * 经销商 商品详情 商品sku 对话框
 */

public class AgencyProductSkuDialogBindingImpl extends AgencyProductSkuDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are indexes into the bindings array, so each must match the index the
        // private constructor casts for that view.
        sViewsWithIds.put(R.id.iv_sku_logo, 1);
        sViewsWithIds.put(R.id.tv_sku_title, 2);
        sViewsWithIds.put(R.id.tv_sku_spec, 3);
        sViewsWithIds.put(R.id.tv_sku_selling_price, 4);
        sViewsWithIds.put(R.id.scroll_sku_list, 5);
        sViewsWithIds.put(R.id.btn_sku_submit, 6);
    }

    private long mDirtyFlags;

    public AgencyProductSkuDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots is the root plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AgencyProductSkuDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btn_sku_submit sits in slot 6 and becomes btnSubmit, while slot 0, the
        // root, becomes rootLayout.
        super(bindingComponent, root, 0, (Button)bindings[6], (ImageView)bindings[1], (LinearLayout)bindings[0], (SkuSelectScrollView) bindings[5], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        // Starts with all bits set, then invalidateAll narrows this to the single bit this binding
        // uses.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        // Clears the layout tag that mapBindings read and stores this binding on the root, so a
        // later bind on the same view can find it.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1;
        }
        // Schedules executeBindings rather than running it now.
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
        // Reports success for any id even though nothing is stored, since the layout has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending flags under the lock, so hasPendingBindings reports false
        // afterward.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }
}
