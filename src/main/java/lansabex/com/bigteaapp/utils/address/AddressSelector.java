/*
 * Walks the user down the region table in three steps: provinces, then the cities of the picked
 * province, then the districts of the picked city. The tab row and the list share level and
 * picked. Each item tap stores the entry for the current level and moves on through showLevel,
 * which clears deeper picks, relabels the tabs and refills the list from AddressData.filter. After
 * the third pick the listener receives the district and the three names joined by spaces.
 */
package lansabex.com.bigteaapp.utils.address;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import lansabex.com.bigteaapp.modules.authentication.model.AddressEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区 selector: a row of tabs over the list of the current level; a tab goes back to its level.
 */
public class AddressSelector extends LinearLayout {

    public interface AddressItem {
        String getCityName();
    }

    private final List<AddressEntry> all;
    /**
     * picked[i] holds the entry chosen at level i; entries before the current level are always
     * set, and those from it onward are null.
     */
    private final AddressEntry[] picked = new AddressEntry[3];
    private final TextView[] tabs = new TextView[3];
    private final ArrayAdapter<AddressEntry> adapter;
    private final List<AddressEntry> shown = new ArrayList<>();
    private int level;
    private AddressPicker.OnAddressSelectedListener listener;

    public AddressSelector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        all = AddressData.loadProvinces(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(context);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(pad, pad, pad, pad);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the current tab or an earlier one responds, so a level whose parent has
                    // not been picked can't be opened.
                    if (tabLevel <= level) {
                        showLevel(tabLevel);
                    }
                }
            });
            tabRow.addView(tabs[i]);
        }
        addView(tabRow);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, shown);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // At level 2 the level does not advance, so tapping another district calls the
                // listener again with that district.
                picked[level] = shown.get(position);
                if (level < 2) {
                    showLevel(level + 1);
                } else if (listener != null) {
                    listener.onClick(picked[2], picked[0].getName() + " " + picked[1].getName() + " " + picked[2].getName());
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (300 * context.getResources().getDisplayMetrics().density)));
        showLevel(0);
    }

    void setListener(AddressPicker.OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        for (int i = newLevel; i < 3; i++) {
            picked[i] = null;
        }
        for (int i = 0; i < 3; i++) {
            tabs[i].setText(i < newLevel ? picked[i].getName() : i == newLevel ? "请选择" : "");
            tabs[i].setTextColor(i == newLevel ? Color.RED : Color.DKGRAY);
        }
        shown.clear();
        // The table level is one above the view level: view 0 lists table level 1 with no filter,
        // view 1 lists level 2 entries with picked[0]'s sheng, and view 2 lists level 3 entries
        // matching that sheng and picked[1]'s di.
        List<AddressEntry> list = AddressData.filter(all, newLevel + 1,
                newLevel > 0 ? picked[0].getSheng() : 0, newLevel > 1 ? picked[1].getDi() : 0);
        // filter returns null when the asset could not be read, which leaves the list empty.
        if (list != null) {
            shown.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
