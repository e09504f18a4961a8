/*
 * Fills rows for a list of FilterOptions on top of BaseListAdapter, which holds the context and
 * list. getLayoutId names the row layout item_right_sideslip_lay, and bindView receives each row's
 * holder and returns the row view.
 */
package lansabex.com.bigteaapp.modules.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.search.model.FilterOptions;
import lansabex.com.bigteaapp.widgets.AutoMeasureHeightGridView;

import java.util.List;

public class SideslipAdapter extends BaseListAdapter<FilterOptions> {


    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Public, and can also be set through setOnSelectListener; it stays null until one of them
     * assigns it.
     */
    public OnSelectListener selectListener;

    public SideslipAdapter(Context context, List<FilterOptions> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_right_sideslip_lay;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {

        TextView titleTv = ((TextView)holder.getView(R.id.item_title));
        LinearLayout selectLay = ((LinearLayout)holder.getView(R.id.item_select_lay));
        AutoMeasureHeightGridView gvView = ((AutoMeasureHeightGridView)holder.getView(R.id.item_selectGv));

        // The grid view carries its row position as its tag, so a handler given only the view can
        // read back which FilterOptions row it belongs to.
        gvView.setTag(position);

        // Returns the convertView it was given.
        return convertView;
    }

    /**
     * Callback that takes a list of id strings and a name.
     */
    public interface OnSelectListener{

        void onSelect(List<String> idList, String name);
    }
}
