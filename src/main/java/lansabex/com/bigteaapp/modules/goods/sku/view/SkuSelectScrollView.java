/*
 * Renders one titled, horizontally scrolling row of value buttons per attribute key found across a
 * Sku list, and tracks at most one chosen value per row. setSkuList rebuilds keys, values, buttons
 * and selected together, and these share row and column indexes. Every click first updates
 * selected. It then calls refreshButtons, which recomputes which values can still reach an
 * in-stock variant given the other rows. Last, it notifies the listener, reporting a Sku once
 * every row holds a value and some variant matches them all.
 */
package lansabex.com.bigteaapp.modules.goods.sku.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.modules.goods.sku.bean.Sku;
import lansabex.com.bigteaapp.modules.goods.sku.bean.SkuAttribute;
import lansabex.com.bigteaapp.modules.goods.sku.widget.SkuMaxHeightScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格选择：每个属性一行按钮，选定全部属性后对应到一个Sku。
 * 某个值只有在与其他已选值组合后仍有库存时才可点。
 */
public class SkuSelectScrollView extends SkuMaxHeightScrollView {

    /**
     * Vertical child that holds the title and row pairs; the constructor adds it as the only child
     * of this scroll view.
     */
    private final LinearLayout container;
    private List<Sku> skuList = new ArrayList<>();
    /**
     * keys[i], values[i] and buttons[i] describe the same row, and buttons[i][j] is the button for
     * values[i][j]. refreshButtons depends on this pairing.
     */
    private final List<String> keys = new ArrayList<>();
    private final List<List<String>> values = new ArrayList<>();
    private final List<List<TextView>> buttons = new ArrayList<>();
    /**
     * One slot per key, where null means nothing is chosen in that row. setSkuList resets its
     * length to keys.size().
     */
    private String[] selected = new String[0];
    private SkuAttributeListener listener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setListener(SkuAttributeListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<Sku> skuList) {
        // A null list is treated as empty and produces no rows.
        this.skuList = skuList == null ? new ArrayList<Sku>() : skuList;
        container.removeAllViews();
        keys.clear();
        values.clear();
        buttons.clear();
        // Keys and values are collected in first-seen order with duplicates dropped. For example,
        // variants {color:red,size:S} and {color:blue,size:S} give keys [color, size] and values
        // [[red, blue], [S]].
        for (Sku sku : this.skuList) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                int index = keys.indexOf(attribute.getKey());
                if (index < 0) {
                    keys.add(attribute.getKey());
                    values.add(new ArrayList<String>());
                    index = keys.size() - 1;
                }
                if (!values.get(index).contains(attribute.getValue())) {
                    values.get(index).add(attribute.getValue());
                }
            }
        }
        // The array is reallocated with every slot null, so any earlier choice is cleared whenever
        // the list is replaced.
        selected = new String[keys.size()];
        // This is 8 dp in pixels. Buttons use twice this for horizontal padding and half of it for
        // vertical padding.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < keys.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(keys.get(i));
            title.setPadding(padding, padding, padding, 0);
            container.addView(title);
            LinearLayout row = new LinearLayout(getContext());
            HorizontalScrollView rowScroll = new HorizontalScrollView(getContext());
            rowScroll.addView(row);
            container.addView(rowScroll);
            List<TextView> rowButtons = new ArrayList<>();
            for (final String value : values.get(i)) {
                // Copied into a final local so the click listener captures this row's index rather
                // than the changing loop variable.
                final int index = i;
                TextView button = new TextView(getContext());
                button.setText(value);
                button.setPadding(2 * padding, padding / 2, 2 * padding, padding / 2);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding, padding, 0, 0);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onValueClicked(index, value);
                    }
                });
                row.addView(button, params);
                rowButtons.add(button);
            }
            buttons.add(rowButtons);
        }
        // Applies the initial colours and disables values that lead to no in-stock variant.
        refreshButtons();
    }

    /**
     * Tapping the value already chosen in a row clears it, and tapping another value replaces the
     * row's choice. The buttons are refreshed before any callback runs, so the screen already
     * shows the new state when the listener is called.
     */
    private void onValueClicked(int index, String value) {
        SkuAttribute attribute = new SkuAttribute(keys.get(index), value);
        if (value.equals(selected[index])) {
            selected[index] = null;
            refreshButtons();
            if (listener != null) {
                listener.onUnselected(attribute);
            }
            return;
        }
        selected[index] = value;
        refreshButtons();
        // Without a listener the selection still changes, but no Sku lookup happens.
        if (listener == null) {
            return;
        }
        listener.onSelect(attribute);
        // The result is non-null only when every row has a value and some variant matches all of
        // them. Clearing a value never reports a Sku, only onUnselected.
        Sku sku = findSelectedSku();
        if (sku != null) {
            listener.onSkuSelected(sku);
        }
    }

    private void refreshButtons() {
        for (int i = 0; i < buttons.size(); i++) {
            for (int j = 0; j < buttons.get(i).size(); j++) {
                TextView button = buttons.get(i).get(j);
                String value = values.get(i).get(j);
                // A chosen value stays enabled even when it is no longer available, so it can
                // still be tapped to clear it. Chosen buttons show white text on the gold
                // background, enabled ones dark grey text and disabled ones light grey text.
                boolean isSelected = value.equals(selected[i]);
                boolean enabled = isSelected || isAvailable(i, value);
                button.setEnabled(enabled);
                button.setSelected(isSelected);
                button.setTextColor(isSelected ? Color.WHITE : enabled ? Color.DKGRAY : Color.LTGRAY);
                button.setBackgroundColor(isSelected ? Color.parseColor("#C9A063") : Color.parseColor("#F2F2F2"));
            }
        }
    }

    /**
     * 与其他行已选值组合后是否还有有库存的Sku
     */
    private boolean isAvailable(int index, String value) {
        // Looks for any variant with stock above zero that carries this value and agrees with the
        // choices in all other rows. Example: red/S has stock 3, red/M stock 0 and blue/M stock 2.
        // With red chosen, M is disabled because red/M has no stock and blue/M differs on colour,
        // while S stays enabled.
        for (Sku sku : skuList) {
            if (sku.getStockQuantity() <= 0 || !value.equals(valueOf(sku, keys.get(index)))) {
                continue;
            }
            boolean match = true;
            for (int i = 0; i < keys.size(); i++) {
                // This row's own choice is skipped so that alternatives in the same row stay
                // tappable, and rows with nothing chosen impose no condition.
                if (i != index && selected[i] != null && !selected[i].equals(valueOf(sku, keys.get(i)))) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    private Sku findSelectedSku() {
        // Returns null while any row is empty. Otherwise it returns the first variant whose values
        // equal all the choices, comparing attribute values only and not stock.
        for (String value : selected) {
            if (value == null) {
                return null;
            }
        }
        for (Sku sku : skuList) {
            boolean match = true;
            for (int i = 0; i < keys.size(); i++) {
                if (!selected[i].equals(valueOf(sku, keys.get(i)))) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return sku;
            }
        }
        return null;
    }

    private static String valueOf(Sku sku, String key) {
        // The first attribute with the key wins. The method returns null when the variant lacks
        // that key, which makes every equals test against the result fail.
        for (SkuAttribute attribute : sku.getAttributes()) {
            if (attribute.getKey().equals(key)) {
                return attribute.getValue();
            }
        }
        return null;
    }
}
