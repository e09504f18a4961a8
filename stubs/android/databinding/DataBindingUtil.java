// Stand-in for the data-binding runtime's DataBindingUtil (not served by any registry): written from the app's calls.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.databinding.AgencyProductSkuDialogBindingImpl;
import lansabex.com.bigteaapp.databinding.DialogProductSkuBindingImpl;

public class DataBindingUtil {
    private static DataBindingComponent defaultComponent;

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /** The binding class the data-binding compiler would map to each of the app's binding layouts. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        if (layoutId == R.layout.dialog_agency_product_sku) {
            return (T) new AgencyProductSkuDialogBindingImpl(bindingComponent, root);
        }
        if (layoutId == R.layout.dialog_product_sku) {
            return (T) new DialogProductSkuBindingImpl(bindingComponent, root);
        }
        // This stub throws for a layout it has no binding for, unlike the library's generated
        // mapper, which returns null, so the library's inflate would return null there.
        throw new IllegalArgumentException("no binding for layout " + layoutId);
    }
}
