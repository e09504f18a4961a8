/*
 * Header bar for sorting and filtering a product list, with sales, price, new-product and filter
 * buttons. currentType holds the chosen sort: 1 is sales, 2 and 3 are the two price directions,
 * and 4 is the filter page. saleState holds the new-product toggle. A click updates the selected
 * states and reports the type and the toggle through OnTypeChangeListener, while the filter button
 * only calls OnFilterClickListener.initPage. setType is the only method that swaps the price arrow
 * icon.
 */
package lansabex.com.bigteaapp.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;

public class FilterView extends LinearLayout implements View.OnClickListener {
    //1销量；2、3价格；4筛选页面
    private int previousType = 1, currentType = 1;
    //true新品
    private boolean saleState;
    /**
     * initView casts these views to DrawableCenterTextView, so the layout must use that class for
     * these ids.
     */
    private TextView saleCountView, priceView, filtrateView, newProductView;

    /**
     * Exposes the filter view so callers can restyle it or read its state.
     */
    public TextView getFiltrate() {
        return filtrateView;
    }

    /**
     * Either listener may be null; every call site checks before calling.
     */
    private OnTypeChangeListener typeListener;
    private OnFilterClickListener filterListener;

    /**
     * 隐藏筛选
     */
    public void hideFiltrate() {
        filtrateView.setVisibility(GONE);
    }

    public FilterView(Context context) {
        super(context);
        initView(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated layout directly to the view.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_brand_shop_filter, this);
        saleCountView = (DrawableCenterTextView) headerView.findViewById(R.id.header_brand_shop_filter_sale_count);
        priceView = (DrawableCenterTextView) headerView.findViewById(R.id.header_brand_shop_filter_price);
        newProductView = (DrawableCenterTextView) headerView.findViewById(R.id.header_brand_shop_filter_newProduct);
        filtrateView = (DrawableCenterTextView) headerView.findViewById(R.id.header_brand_shop_filter_filtrate);
        saleCountView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        newProductView.setOnClickListener(this);
        filtrateView.setOnClickListener(this);
        // The start state is sales selected, with the neutral price icon.
        setType(currentType);
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        filterListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_brand_shop_filter_sale_count:
                // previousType is stored before the change, so tapping sales while sales is
                // already chosen returns without notifying.
                previousType = currentType;
                currentType = 1;
                if (previousType == currentType) {
                    return;
                }
                // Only the sales and price selection changes here; the price icon is changed only
                // through setType.
                saleCountView.setSelected(true);
                priceView.setSelected(false);
                if (typeListener != null) {
                    typeListener.onTypeChanged(currentType, saleState);
                }
                break;
            case R.id.header_brand_shop_filter_price:
                previousType = currentType;
                // Price taps alternate between the two price directions: from 1 (sales) or 4 the
                // first tap gives 2, then 3, then 2 again.
                if (currentType == 2) {
                    currentType = 3;
                } else {
                    currentType = 2;
                }
                if (previousType == currentType) {
                    return;
                }
                saleCountView.setSelected(false);
                priceView.setSelected(true);
                if (typeListener != null) {
                    typeListener.onTypeChanged(currentType, saleState);
                }
                break;
            case R.id.header_brand_shop_filter_newProduct:
                // The toggle flips saleState and reports it with currentType unchanged, so the
                // sort order is kept.
                if (saleState) {
                    saleState = false;
                    newProductView.setSelected(false);
                } else {
                    saleState = true;
                    newProductView.setSelected(true);
                }
                if (typeListener != null) {
                    typeListener.onTypeChanged(currentType, saleState);
                }
                break;
            case R.id.header_brand_shop_filter_filtrate:
                // The filter tap does not change currentType or any selection.
                if (filterListener != null) {
                    filterListener.initPage();
                }
                break;
        }
    }

    /**
     * Types 1 to 3 reset all four selections and set the matching price icon, while type 4 only
     * selects the filter view. Any value is stored in currentType, so after setType(4) the next
     * price tap goes to type 2. Nothing here notifies the listener.
     */
    public void setType(int type) {
        if (1 == type) {
            saleCountView.setSelected(true);
            priceView.setSelected(false);
            newProductView.setSelected(false);
            filtrateView.setSelected(false);
            Drawable orderIcon = getContext().getResources().getDrawable(R.mipmap.icon_price_default);
            // Bounds must be set, because setCompoundDrawables draws the drawable within its
            // existing bounds and does not size it.
            orderIcon.setBounds(0, 0, orderIcon.getMinimumWidth(), orderIcon.getMinimumHeight());
            // The icon goes in the right slot, so DrawableCenterTextView's right-drawable branch
            // centres the price text and arrow together.
            priceView.setCompoundDrawables(null, null, orderIcon, null);
        } else if (2 == type) {
            saleCountView.setSelected(false);
            priceView.setSelected(true);
            newProductView.setSelected(false);
            filtrateView.setSelected(false);
            Drawable orderIcon = getContext().getResources().getDrawable(R.mipmap.icon_price_top);
            orderIcon.setBounds(0, 0, orderIcon.getMinimumWidth(), orderIcon.getMinimumHeight());
            priceView.setCompoundDrawables(null, null, orderIcon, null);
        } else if (3 == type) {
            saleCountView.setSelected(false);
            priceView.setSelected(true);
            newProductView.setSelected(false);
            filtrateView.setSelected(false);
            Drawable orderIcon = getContext().getResources().getDrawable(R.mipmap.icon_price_down);
            orderIcon.setBounds(0, 0, orderIcon.getMinimumWidth(), orderIcon.getMinimumHeight());
            priceView.setCompoundDrawables(null, null, orderIcon, null);
        } else if (4 == type) {
            filtrateView.setSelected(true);
        }
        currentType = type;
    }

    /**
     * This sets both the new-product selection and the flag without notifying the listener.
     */
    public void setSaleViewState(boolean saleState) {
        if (saleState) {
            newProductView.setSelected(true);
        } else {
            newProductView.setSelected(false);
        }
        this.saleState = saleState;
    }

    public void setOnTypeChangeLitener(OnTypeChangeListener typeListener) {
        this.typeListener = typeListener;
    }

    public boolean getSaleState() {
        return saleState;
    }

    /**
     * Unlike setSaleViewState, this changes only the flag and leaves the new-product view's
     * selected state as it was.
     */
    public void setSale(boolean saleState) {
        this.saleState = saleState;
    }

    /**
     * The type received here is 1, 2 or 3 when it comes from a click, together with the current
     * saleState.
     */
    public interface OnTypeChangeListener {
        void onTypeChanged(int type, boolean saleState);
    }

    /**
     * Called only when the filter button is tapped.
     */
    public interface OnFilterClickListener {
        void initPage();
    }
}
