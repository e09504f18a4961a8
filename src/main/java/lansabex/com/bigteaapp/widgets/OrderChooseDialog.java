/*
 * Bottom, full-width dialog with a title over a single-choice list of return reasons. The list
 * reads its text straight from options and takes its starting check from each reason's isChecked.
 * A tap writes the choice back into the same ReturnReason objects before telling the listener.
 */
package lansabex.com.bigteaapp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;

import java.util.List;

/**
 * Bottom list of reasons with a title; the picked one becomes the only checked item.
 */
public class OrderChooseDialog extends Dialog {
    private OnOrderChooseListener listener;

    public OrderChooseDialog(Context context, final List<OrderDetail.ReturnReason> options, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView);
        final ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The adapter has no backing array of its own; the overridden getCount and getItem serve
        // options, and ArrayAdapter's row views read their text from them.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice) {
            @Override
            public int getCount() {
                return options.size();
            }

            @Override
            public String getItem(int position) {
                return options.get(position).getContent();
            }
        });
        // In single-choice mode each check clears the previous one, so if several reasons are
        // marked checked, the last of them is the one shown.
        for (int i = 0; i < options.size(); i++) {
            listView.setItemChecked(i, options.get(i).isChecked());
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller's objects are changed, so reopening a dialog on the same list shows
                // this pick as checked.
                for (int i = 0; i < options.size(); i++) {
                    options.get(i).setChecked(i == position);
                }
                // The dialog stays open after a pick; closing it is left to the caller.
                if (listener != null) {
                    listener.onOrderChoose(options.get(position));
                }
            }
        });
        root.addView(listView);
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setListener(OnOrderChooseListener listener) {
        this.listener = listener;
    }

    public interface OnOrderChooseListener {
        void onOrderChoose(OrderDetail.ReturnReason data);
    }
}
