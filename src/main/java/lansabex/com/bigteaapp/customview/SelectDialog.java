/*
 * Dialog that shows a list of strings as a full-width menu, plus a cancel button and an optional
 * title. Constructors only store the activity, listeners, items and title. The views are built in
 * onCreate, so these values must be in place before the dialog is first shown. Tapping a row
 * passes it to ItemSelectListener and then dismisses the dialog. The cancel button calls
 * CancelListener, if one was given, and then dismisses. Row text colors come from setColors, or
 * from the blue color resource when it was never called.
 */
package lansabex.com.bigteaapp.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;

import java.util.List;

public class SelectDialog extends Dialog implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private Activity activity;
    private Button cancelButton;
    private ItemSelectListener itemSelectListener;
    private CancelListener cancelListener;
    private List<String> items;
    private TextView titleView;
    private String title;
    private boolean colorsSet = false;
    private int otherColor;
    private int firstColor;

    /**
     * Of the four constructors, only this one turns off dismissal by touching outside; the other
     * three turn it on.
     */
    public SelectDialog(Activity context, int theme,
                        ItemSelectListener itemSelectListener,
                        CancelListener cancelListener, List<String> items) {
        super(context, theme);
        this.activity = context;
        this.itemSelectListener = itemSelectListener;
        this.cancelListener = cancelListener;
        this.items = items;
        this.setCanceledOnTouchOutside(false);
    }

    public SelectDialog(Activity context, int theme,
                        ItemSelectListener itemSelectListener,
                        CancelListener cancelListener, List<String> items, String title) {
        super(context, theme);
        this.activity = context;
        this.itemSelectListener = itemSelectListener;
        this.cancelListener = cancelListener;
        this.items = items;
        this.title = title;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * No CancelListener here, so the cancel button only dismisses.
     */
    public SelectDialog(Activity context, int theme,
                        ItemSelectListener itemSelectListener, List<String> items) {
        super(context, theme);
        this.activity = context;
        this.itemSelectListener = itemSelectListener;
        this.items = items;
        this.setCanceledOnTouchOutside(true);
    }

    public SelectDialog(Activity context, int theme,
                        ItemSelectListener itemSelectListener, List<String> items, String title) {
        super(context, theme);
        this.activity = context;
        this.itemSelectListener = itemSelectListener;
        this.items = items;
        this.title = title;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null root; setContentView below supplies match-parent width and
        // wrap-content height instead.
        View view = getLayoutInflater().inflate(R.layout.view_dialog_select,
                null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        int x = 0;
        lp.x = x;
        // The window is given x = 0 and y equal to the display height in pixels, for example 1920
        // on a 1920-pixel-tall screen. These offsets are read relative to the window's gravity.
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(lp);
        // Must run after setContentView, because initViews finds its views inside that content.
        initViews();
    }

    private void initViews() {
        // The adapter shares the same list reference; a null list throws as soon as the ListView
        // asks for the count.
        ItemAdapter adapter = new ItemAdapter(items);
        ListView listView = (ListView) findViewById(R.id.dialog_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        cancelButton = (Button) findViewById(R.id.mBtn_Cancel);
        titleView = (TextView) findViewById(R.id.mTv_Title);
        // The button uses this inner listener, which calls the CancelListener while the dialog is
        // still showing and only then dismisses it.
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onCancel(view);
                }

                dismiss();
            }
        });
        // The title row is shown only for a non-empty title; a null or empty title hides it with
        // GONE, so it takes no space.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Every constructor requires an ItemSelectListener, and position indexes straight into
        // items. The listener runs before dismiss.
        itemSelectListener.onItemSelected(parent, view, position, id);
        dismiss();
    }

    /**
     * Sets the colors of the dialog items.
     *
     * @param firstAndLast the first color
     * @param other        the other items color
     */
    public void setColors(int firstAndLast, int other) {
        // firstColor colors only row 0, or the row when there is just one; the last of several
        // rows uses otherColor. Call this before the rows are drawn, because rows already bound
        // keep their colors until they are rebound.
        firstColor = firstAndLast;
        otherColor = other;
        colorsSet = true;
    }

    /**
     * Stored as the row view's tag so a recycled row can reach its TextView without another
     * findViewById.
     */
    public static class ItemHolder {
        public TextView text;
    }

    private class ItemAdapter extends BaseAdapter {
        private List<String> items;
        private LayoutInflater inflater;
        /**
         * Shared across getView calls and reassigned on each one, so it only refers to the row
         * currently being bound.
         */
        private ItemHolder holder;

        public ItemAdapter(List<String> items) {
            this.items = items;
            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so onItemClick receives the same number as both
            // position and id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // A null convertView means no recycled row is available, so a new one is inflated and
            // tagged; otherwise the tagged holder is reused.
            if (convertView == null) {
                holder = new ItemHolder();
                view = inflater.inflate(R.layout.view_dialog_item, null);
                holder.text = (TextView) view.findViewById(R.id.dialog_item_bt);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ItemHolder) view.getTag();
            }
            String text = items.get(position);
            holder.text.setText(text);

            // Without setColors, both colors take the same blue resource, so every row looks the
            // same.
            if (!colorsSet) {
                firstColor = activity.getResources().getColor(R.color.blue);
                otherColor = activity.getResources().getColor(R.color.blue);
            }

            // The background depends on position: with three items, rows 0, 1 and 2 get top,
            // center and bottom; with two, top and bottom; with one, the single-item background.
            // Every branch sets both color and background, so a recycled row never keeps styling
            // from its earlier position.
            if (1 == items.size()) {
                holder.text.setTextColor(firstColor);
                holder.text
                        .setBackgroundResource(R.drawable.dialog_item_bg_only);
            } else if (position == 0) {
                holder.text.setTextColor(firstColor);
                holder.text
                        .setBackgroundResource(R.drawable.select_dialog_item_bg_top);
            } else if (position == items.size() - 1) {
                holder.text.setTextColor(otherColor);
                holder.text
                        .setBackgroundResource(R.drawable.select_dialog_item_bg_buttom);
            } else {
                holder.text.setTextColor(otherColor);
                holder.text
                        .setBackgroundResource(R.drawable.select_dialog_item_bg_center);

            }
            return view;
        }

    }

    /**
     * Receives the raw ListView click arguments; position is the index into the item list.
     */
    public interface ItemSelectListener {
        void onItemSelected(AdapterView<?> parent, View parentView, int position,
                            long id);
    }

    /**
     * Called with the cancel button view, before the dialog dismisses.
     */
    public interface CancelListener {
        void onCancel(View view);
    }
}
