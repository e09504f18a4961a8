/*
 * Gives typed access to the views of the dialog_agency_product_sku layout, the SKU picker dialog
 * for a dealer's product detail page. Each view is exposed as a final field that the constructor
 * fills once, so callers reach views without looking them up by id. The static inflate and bind
 * factories all funnel into DataBindingUtil with this layout's id, which builds the concrete
 * subclass; the variants without a component pass the default one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.sku.view.SkuSelectScrollView;

/**
 * 经销商 商品详情 商品sku 对话框
 */
public abstract class AgencyProductSkuDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ImageView skuLogo;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final SkuSelectScrollView skuListScroll;
    @NonNull
    public final TextView sellingPrice;
    @NonNull
    public final TextView skuSpec;
    @NonNull
    public final TextView skuTitle;

    /**
     * The view arguments arrive in the order the subclass casts them from its bindings array;
     * swapping two of the same type, such as the TextViews, would silently wire the wrong view to
     * a field.
     */
    protected AgencyProductSkuDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, ImageView skuLogo, LinearLayout rootLayout, SkuSelectScrollView skuListScroll, TextView sellingPrice, TextView skuSpec, TextView skuTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.skuLogo = skuLogo;
        this.rootLayout = rootLayout;
        this.skuListScroll = skuListScroll;
        this.sellingPrice = sellingPrice;
        this.skuSpec = skuSpec;
        this.skuTitle = skuTitle;
    }

    @NonNull
    public static AgencyProductSkuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AgencyProductSkuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds because DataBindingUtil builds the binding class registered for this
        // layout id.
        return (AgencyProductSkuDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_agency_product_sku, root, attachToRoot, component);
    }

    @NonNull
    public static AgencyProductSkuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AgencyProductSkuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the caller must place the returned
        // root view into a dialog or container itself.
        return (AgencyProductSkuDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_agency_product_sku, null, false, component);
    }

    public static AgencyProductSkuDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AgencyProductSkuDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds to a view tree that already exists; the cast relies on that view having been
        // inflated from this same layout.
        return (AgencyProductSkuDialogBinding)bind(component, view, R.layout.dialog_agency_product_sku);
    }

}
