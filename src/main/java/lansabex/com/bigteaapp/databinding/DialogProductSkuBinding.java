/*
 * Binds the views of the dialog_product_sku layout, a SKU picker with a close button, price, SKU
 * list, quantity controls and a submit button. The abstract class holds the view references as
 * final fields, and DialogProductSkuBindingImpl fills them from its slot array. Every static
 * inflate or bind overload ends in DataBindingUtil, either with the component it is given or with
 * the default one. Callers use these factories and then read the public fields. No layout
 * variables are involved, so nothing needs to be set before use.
 */
package lansabex.com.bigteaapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.sku.view.SkuSelectScrollView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for dialog_product_sku: a SKU selection dialog with price, quantity minus, input and
 * plus controls, and a submit button.
 */
public abstract class DialogProductSkuBinding extends ViewDataBinding {
    /**
     * Typed as TextView but filled from slot 11 (btn_sku_quantity_minus). The view in the layout
     * must be a TextView or a subclass, or the cast in the Impl constructor fails.
     */
    @NonNull
    public final TextView quantityMinus;
    @NonNull
    public final TextView quantityPlus;
    @NonNull
    public final Button submitButton;
    /**
     * Filled from slot 12 (et_sku_quantity_input), which sits between the minus and plus slots.
     */
    @NonNull
    public final EditText quantityInput;
    /**
     * Filled from slot 1 (ib_sku_close), the first mapped id.
     */
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final LinearLayout itemEditLayout;
    /**
     * RoundedImageView from the makeramen library, filled from slot 15, the last mapped id.
     */
    @NonNull
    public final RoundedImageView skuLogo;
    /**
     * Slot 0, the inflated root itself. The Impl constructor clears its tag after binding.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final RelativeLayout goodsNumLayout;
    @NonNull
    public final SkuSelectScrollView skuListScroll;
    @NonNull
    public final TextView skuInfo;
    /**
     * Filled from slot 9 (tv_sku_quantity). The label next to it is slot 8.
     */
    @NonNull
    public final TextView quantity;
    @NonNull
    public final TextView quantityLabel;
    /**
     * Slots 4 and 5 hold the selling price text and its unit.
     */
    @NonNull
    public final TextView sellingPrice;
    @NonNull
    public final TextView sellingPriceUnit;

    /**
     * The 16 views arrive in this fixed order. DialogProductSkuBindingImpl passes them by slot, so
     * adding or reordering a parameter requires matching the call there.
     */
    protected DialogProductSkuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView quantityMinus, TextView quantityPlus, Button submitButton, EditText quantityInput, ImageButton closeButton, LinearLayout itemEditLayout, RoundedImageView skuLogo, LinearLayout rootLayout, LinearLayout priceLayout, RelativeLayout goodsNumLayout, SkuSelectScrollView skuListScroll, TextView skuInfo, TextView quantity, TextView quantityLabel, TextView sellingPrice, TextView sellingPriceUnit) {
        // The Impl passes 0 as the local field count, so the base class tracks no observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.quantityMinus = quantityMinus;
        this.quantityPlus = quantityPlus;
        this.submitButton = submitButton;
        this.quantityInput = quantityInput;
        this.closeButton = closeButton;
        this.itemEditLayout = itemEditLayout;
        this.skuLogo = skuLogo;
        this.rootLayout = rootLayout;
        this.priceLayout = priceLayout;
        this.goodsNumLayout = goodsNumLayout;
        this.skuListScroll = skuListScroll;
        this.skuInfo = skuInfo;
        this.quantity = quantity;
        this.quantityLabel = quantityLabel;
        this.sellingPrice = sellingPrice;
        this.sellingPriceUnit = sellingPriceUnit;
    }

    @NonNull
    public static DialogProductSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, as do the other overloads without a component
        // argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogProductSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on DataBindingUtil creating the binding class for the dialog_product_sku
        // layout id.
        return (DialogProductSkuBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_product_sku, root, attachToRoot, component);
    }

    @NonNull
    public static DialogProductSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogProductSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root itself.
        return (DialogProductSkuBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_product_sku, null, false, component);
    }

    public static DialogProductSkuBinding bind(@NonNull View view) {
        // Delegates to the two-argument overload with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogProductSkuBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of dialog_product_sku for this cast to hold.
        return (DialogProductSkuBinding)bind(component, view, R.layout.dialog_product_sku);
    }

}
