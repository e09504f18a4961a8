/*
 * Fills each agency order row with the order id, the ￥ amount and the pay date. Tapping the
 * order-code area opens AgencyOrderDetailActivity for that order.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.mymodules.myagent.AgencyOrderDetailActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgencyOrderPage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 代理订单列表适配器
 */

public class AgencyOrderListAdapter extends BaseQuickAdapter<AgencyOrderPage.AgencyOrder, BaseViewHolder> {

    public AgencyOrderListAdapter(int layoutResId, @Nullable List<AgencyOrderPage.AgencyOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AgencyOrderPage.AgencyOrder order) {
        // The values are shown as raw strings, with only the amount given a ￥ prefix.
        helper.setText(R.id.item_tv_order_code_agency, order.getOrder_id());
        helper.setText(R.id.item_tv_order_amount, "￥" + order.getSale_price());
        helper.setText(R.id.item_tv_order_time_agency, order.getPay_date());
        LinearLayout mLinearLayout = (LinearLayout) helper.getView(R.id.item_ll_order_code_agency);
        // The listener is replaced on each bind; because order is final and captured here, a
        // recycled row always opens the order it currently shows.
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AgencyOrderDetailActivity.class);
                // The detail screen receives only the order id, under the key "extra_order_id".
                intent.putExtra("extra_order_id", order.getOrder_id());
                mContext.startActivity(intent);
            }
        });
    }
}
