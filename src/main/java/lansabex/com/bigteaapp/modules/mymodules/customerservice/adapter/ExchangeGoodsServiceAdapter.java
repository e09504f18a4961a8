/*
 * Binds each return or exchange order to the shared complaint-list row: order id, creation date, a
 * two-part status label and a nested RecyclerView of the order's goods. Each outer row builds a
 * fresh inner adapter. A single good is shown in a one-column list with its title, and any other
 * count is shown as images in a four-column grid capped at four. Clicks on the cancel button or on
 * any goods image go to the OnExchangeGoodsActionListener with the outer row's adapter position.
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
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.ReturnList.ReturnOrder;
import lansabex.com.bigteaapp.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExchangeGoodsServiceAdapter extends BaseQuickAdapter<ReturnOrder,BaseViewHolder> {

    /**
     * Read on every click with no null check, so setListener must be called before a cancel button
     * or thumbnail can be tapped.
     */
    OnExchangeGoodsActionListener listener;

    public ExchangeGoodsServiceAdapter(List<ReturnOrder> data){
        super(R.layout.item_complain_list,data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ReturnOrder item) {
        TextView order_id = holder.getView(R.id.item_orderId);
        TextView time = holder.getView(R.id.item_time);
        TextView status = holder.getView(R.id.item_status_name_left);    //状态
        TextView status_c = holder.getView(R.id.item_status_name_right);
        LinearLayout layout = holder.getView(R.id.item_view_step);
        TextView cancel = holder.getView(R.id.cancel);

        //不显示取消按钮
        holder.getView(R.id.cancel_ll).setVisibility(View.GONE);

        // The position is read when the click happens, not captured while binding, so it stays
        // correct after rows are inserted or removed above this one.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick(holder.getAdapterPosition());
            }
        });




        RecyclerView innercycler = holder.getView(R.id.compalin_inner_recycler);
        order_id.setText(item.getOrder_id());
        time.setText(item.getCreate_date());
        // getReturn_statusName must hold at least two entries: the first fills the left label and
        // the second fills the right one.
        status.setText(item.getReturn_statusName()[0]);
        status_c.setText(item.getReturn_statusName()[1]);
        // Declared outside the branch so the shared click listener below can be attached to
        // whichever inner adapter was built.
        final BaseQuickAdapter<ReturnOrder.ReturnGoods,BaseViewHolder> adapter;



        // Exactly one good uses a vertical list with its title visible; zero or several goods use
        // the grid with titles hidden.
        if (item.getGoods().size()==1){
            innercycler.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new BaseQuickAdapter<ReturnOrder.ReturnGoods,
                    BaseViewHolder>(R.layout.item_complain_good_details,item.getGoods()) {
                @Override
                protected void convert(BaseViewHolder holder, ReturnOrder.ReturnGoods good) {
                    ImageLoader.loadImage(mContext, good.getGoods_url(), (ImageView) holder.getView(R.id.item_complain_img), R.mipmap.pic_default_goods);
                    TextView textView = holder.getView(R.id.item_complain_name);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(good.getGoods_title());
                }
            };
            innercycler.setAdapter(adapter);
        }else {

            List<ReturnOrder.ReturnGoods>lists = item.getGoods();
            List<ReturnOrder.ReturnGoods>newList;
            // subList is a view of the order's own list capped at four entries. For example, 6
            // goods show only the first four, which fill one grid row.
            if (lists.size()>4){
                newList = lists.subList(0,4);
            }else {
                newList = lists;
            }
            innercycler.setLayoutManager(new GridLayoutManager(mContext,4));
            adapter = new BaseQuickAdapter<ReturnOrder.ReturnGoods,
                    BaseViewHolder>(R.layout.item_complain_good_details,newList) {
                @Override
                protected void convert(BaseViewHolder holder, ReturnOrder.ReturnGoods good) {
                    ImageLoader.loadImage(mContext, good.getGoods_url(), (ImageView) holder.getView(R.id.item_complain_img), R.mipmap.pic_default_goods);
                    TextView textView = holder.getView(R.id.item_complain_name);
                    textView.setVisibility(View.GONE);
                }
            };
            innercycler.setAdapter(adapter);
        }

        // Tapping any thumbnail reports the outer order's position, not the tapped good's index i,
        // so the whole goods area acts as one click target for the order.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });

    }

    public void setListener(OnExchangeGoodsActionListener listener){
        this.listener = listener;
    }

    /**
     * Positions passed here are outer adapter positions from getAdapterPosition.
     */
    public interface OnExchangeGoodsActionListener{
        void onItemClick(int position);
        void onCancelClick(int position);
    }
}
