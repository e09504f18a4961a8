/*
 * White panel holding a full-size list whose SideslipAdapter starts with an empty list of filter
 * options. Only the Context constructor exists, so the panel is built in code rather than inflated
 * from XML.
 */
package lansabex.com.bigteaapp.widgets;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.RelativeLayout;

import lansabex.com.bigteaapp.modules.search.adapter.SideslipAdapter;
import lansabex.com.bigteaapp.modules.search.model.FilterOptions;

import java.util.ArrayList;

/**
 * 右侧筛选面板: the filter groups of SideslipAdapter in a list.
 */
public class RightSideslipLay extends RelativeLayout {

    public RightSideslipLay(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        ListView listView = new ListView(context);
        listView.setAdapter(new SideslipAdapter(context, new ArrayList<FilterOptions>()));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
