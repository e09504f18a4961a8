/*
 * Supplies rows for an Android list view from a list of couriers, showing each courier's name in
 * an inflated row layout. setCouriers swaps the content and tells the view to redraw. getCount and
 * getCourierAt treat a missing list as empty. getView reuses recycled rows through a ViewHolder
 * kept in the row's tag.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.CourierList;

import java.util.List;

public class CourierListAdapter extends BaseAdapter {

    private List<CourierList.Courier> couriers;
    private Context context;
    private String keyword;

    public CourierListAdapter(Context context,List<CourierList.Courier> couriers){
        this.couriers = couriers;
        this.context = context;
    }

    /**
     * When a list is already held, it is cleared and refilled in place, so the list the caller
     * passed to the constructor changes too; only when no list is held yet is cs itself kept.
     */
    public void setCouriers(List<CourierList.Courier> cs){
        if (this.couriers == null){
            this.couriers = cs;
        }else {
            this.couriers.clear();
            this.couriers.addAll(cs);
        }
        notifyDataSetChanged();

    }
    @Override
    public int getCount() {
        return couriers == null ? 0 : couriers.size();
    }

    @Override
    public Object getItem(int i) {
        return getCourierAt(i);
    }

    public CourierList.Courier getCourierAt(int position) {
        // With no list set this returns null instead of throwing; an index outside a set list
        // still throws from List.get.
        return couriers == null ? null : couriers.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and gets its holder as the tag, while a recycled row reads the
        // holder back, so the TextView lookup happens once per row view.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_courier_list,viewGroup,false);
            holder = new ViewHolder(view);
            holder.itemCourierName = (TextView) view.findViewById(R.id.item_courier_name);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        holder.itemCourierName.setText(couriers.get(position).getCourier_name());

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.item_courier_name)
        TextView itemCourierName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
