/*
 * Renders a vertical timeline from a list of Logistics.TraceInfo entries, one inflated row per
 * entry. setAddressModels replaces the list and calls buildSteps, which clears every child and
 * inflates the rows again in list order. Row position decides the styling: the first row gets the
 * highlighted dot and text color and hides its top connector, and the last row hides its bottom
 * connector. The listener setters only store callbacks in fields.
 */
package lansabex.com.bigteaapp.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.model.Logistics;

import java.util.ArrayList;
import java.util.List;

public class MyStepView extends LinearLayout {
    private StepClickListener stepClickListener;
    private DelClickListener delClickListener;
    private Item0ClickListener item0ClickListener;
    private ItemClickListener itemClickListener;
    /**
     * Starts as an empty list, so buildSteps can run before any data is set. Passing null to
     * setAddressModels makes buildSteps throw on size().
     */
    List<Logistics.TraceInfo> steps = new ArrayList<>();

    public MyStepView(Context context) {
        super(context);

    }

    public MyStepView(Context context,
                      @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public MyStepView(Context context,
                      @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyStepView(Context context,
                      AttributeSet attrs,
                      int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Returns the live list; changing it does not redraw anything until buildSteps runs again.
     */
    public List<Logistics.TraceInfo> getAddressModels() {
        return steps;
    }

    public void setAddressModels(List<Logistics.TraceInfo> steps) {
        this.steps = steps;
        buildSteps();
    }


    /**
     * Removing all children first lets repeated calls replace the rows instead of stacking
     * duplicates. An empty list leaves the view with no children.
     */
    public void buildSteps() {
        // remove all children

        removeAllViews();
        // set style
        setOrientation(LinearLayout.VERTICAL);
        if (steps.size() == 0) {
            return;
        }
        for (int i = 0; i < steps.size(); i++) {
            // Inflated with a null parent, so the row root's XML layout attributes are not
            // applied; addView then gives it LinearLayout's default params.
            View view = inflate(getContext(), R.layout.item_my_step_view, null);
            View top = view.findViewById(R.id.view_top);
            final View bottom = view.findViewById(R.id.view_bottom);
            ImageView color = (ImageView) view.findViewById(R.id.view_color);
            TextView input = (TextView) view.findViewById(R.id.view_input);
            TextView input2 = (TextView) view.findViewById(R.id.view_input_2);
            LinearLayout clickLayout = (LinearLayout) view.findViewById(R.id.ll_click_layout);
            // Both texts, including the time, are set only when the context text is non-empty;
            // otherwise the row keeps the layout's default text.
            if (!TextUtils.isEmpty(steps.get(i).getContext())) {
                input.setText(steps.get(i).getContext());
                input2.setText(steps.get(i).getTime());
            }
            // With three steps, row 2 hides its bottom line and row 0 hides its top line, so row 1
            // keeps both. A single step is both first and last, so both of its lines are hidden.
            if (i == steps.size() - 1) {
                bottom.setVisibility(View.INVISIBLE);
            }
            if (i == 0) {
                color.setImageResource(R.drawable.tv_logistics_dot_first);
                input.setTextColor(getResources().getColor(R.color.tv_logistics_color));
                top.setVisibility(View.INVISIBLE);
            } else {
                color.setImageResource(R.drawable.tv_logistics_dot);
                input.setTextColor(getResources().getColor(R.color.text_other_login_color));
            }

            addView(view);

        }
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so it does not
     * replace the view's own click handling; it only stores the callback.
     */
    public void setOnClickListener(StepClickListener stepClickListener) {
        this.stepClickListener = stepClickListener;
    }

    public void setOnDelClickListener(DelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    public void setSetItem0ClickListener(Item0ClickListener item0ClickListener) {
        this.item0ClickListener = item0ClickListener;
    }

    public void setSetItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface StepClickListener {
        void onClick();
    }

    public interface Item0ClickListener {
        void onItem0Click();
    }

    public interface ItemClickListener {
        void onItemClick(String id);
    }


    public interface DelClickListener {
        void onDelClick(String id);
    }


}
