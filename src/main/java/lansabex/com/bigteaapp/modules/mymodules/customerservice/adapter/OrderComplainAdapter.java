/*
 * Binds each complaint order to the shared complaint-list row: order id, creation date, status
 * name and description, and a nested RecyclerView of the complained goods. The cancel button is
 * shown or hidden per row from the complaint status code. Taps on the cancel button or the step
 * area go to the OnComplainActionListener with the row's adapter position. Each bind builds a
 * fresh inner adapter: a one-column list with titles for a single good, or a four-column image
 * grid for any other count.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.ComplainList.ComplainOrder;
import lansabex.com.bigteaapp.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderComplainAdapter extends BaseQuickAdapter<ComplainOrder,BaseViewHolder> {

    /**
     * Used on click without a null check, so setListener has to be called before rows can be
     * tapped.
     */
    OnComplainActionListener listener;

    public OrderComplainAdapter(List<ComplainOrder> data){
        super(R.layout.item_complain_list,data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ComplainOrder item) {
        TextView order_id = holder.getView(R.id.item_orderId);
        TextView time = holder.getView(R.id.item_time);
        TextView status = holder.getView(R.id.item_status_name_left);    //状态
        TextView status_c = holder.getView(R.id.item_status_name_right);
        LinearLayout layout = holder.getView(R.id.item_view_step);
        TextView cancel = holder.getView(R.id.cancel);



        //通过判断取消按钮所处于的layout控制取消按钮的显示和隐藏
        LinearLayout layout_cancel = holder.getView(R.id.cancel_ll);
        // Status codes "3" and "4" hide both the button and its container, and every other code
        // shows them. The else branch matters because a recycled row may still be hidden from an
        // earlier item: for example, a row last bound to status "3" and now bound to status "1"
        // must be made visible again.
        if(item.getComplain_status().equals("3")||item.getComplain_status().equals("4")){
            cancel.setVisibility(View.GONE);
            layout_cancel.setVisibility(View.GONE);
        }else {
            cancel.setVisibility(View.VISIBLE);
            layout_cancel.setVisibility(View.VISIBLE);
        }



            // The position is read at click time, so it follows rows that have moved since
            // binding.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelClick(holder.getAdapterPosition());
                }
            });
        // Tapping the step area opens the order; taps inside the inner goods list are not
        // forwarded here.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });

        RecyclerView innercycler = holder.getView(R.id.compalin_inner_recycler);
        order_id.setText(item.getOrder_id());
        time.setText(item.getCreate_date());
        status.setText(item.getComplain_statusName());
        status_c.setText(item.getComplain_statusNameDesc());

        // One good uses a vertical list with its title shown; any other count uses the grid with
        // titles hidden and no cap. For example, 6 goods wrap onto two grid rows of four and two.
        if (item.getGoods().size()==1){
            innercycler.setLayoutManager(new LinearLayoutManager(mContext));
            innercycler.setAdapter(new BaseQuickAdapter<ComplainOrder.ComplainGoods,BaseViewHolder>(R.layout.item_complain_good_details,item.getGoods()) {
                @Override
                protected void convert(BaseViewHolder holder, ComplainOrder.ComplainGoods good) {
                    // This loader overload passes no placeholder resource, unlike the calls that
                    // supply pic_default_goods.
                    ImageLoader.loadImage(mContext, good.getGoods_url(), (ImageView) holder.getView(R.id.item_complain_img));
                    TextView textView = holder.getView(R.id.item_complain_name);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(good.getGoods_title());
                }
            });
        }else {
            innercycler.setLayoutManager(new GridLayoutManager(mContext,4));
            innercycler.setAdapter(new BaseQuickAdapter<ComplainOrder.ComplainGoods,BaseViewHolder>(R.layout.item_complain_good_details,item.getGoods()) {
                @Override
                protected void convert(BaseViewHolder holder, ComplainOrder.ComplainGoods good) {
                    ImageLoader.loadImage(mContext, good.getGoods_url(), (ImageView) holder.getView(R.id.item_complain_img));
                    TextView textView = holder.getView(R.id.item_complain_name);
                    textView.setVisibility(View.GONE);
                }
            });
        }

    }

    public void setListener(OnComplainActionListener listener){
        this.listener = listener;
    }

    public interface OnComplainActionListener{

        void onItemClick(int position);
        void onCancelClick(int position);

    }
}
