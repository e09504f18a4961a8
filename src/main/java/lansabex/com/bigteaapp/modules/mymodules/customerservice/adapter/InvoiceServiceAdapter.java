/*
 * Fills each invoice row with the order number, the order time, the invoice type and billing state
 * mapped from code strings to Chinese labels, and the image and title of the invoice's first good.
 * Each invoice must therefore carry at least one good. The caller chooses the row layout through
 * the constructor. The detail link passes the invoice id to the OnInvoiceActionListener given to
 * setListener.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.InvoiceList.InvoiceInfo;
import lansabex.com.bigteaapp.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvoiceServiceAdapter extends BaseQuickAdapter<InvoiceInfo,BaseViewHolder> {

    private OnInvoiceActionListener listener;

    public InvoiceServiceAdapter(int layoutResId, @Nullable List<InvoiceInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InvoiceInfo item) {
        //填充数据
        //订单号
        helper.setText(R.id.tv_invoice_item_ordernum,item.getOrder_id());
        helper.setText(R.id.tv_invoice_item_ortime,item.getCreate_date());
        //发票类型
        if (item.getInvoice_type().equals("1")) {
            // Only the codes "1" and "2" set this label; any other value leaves its text as it
            // was.
            helper.setText(R.id.tv_invoice_item_type, "增值税普通发票");
        }
        else if (item.getInvoice_type().equals("2")){
            helper.setText(R.id.tv_invoice_item_type,"增值税专用发票");
        }
        //开票状态
        if (item.getState().equals("0")) {
            // Only the codes "0" and "1" set the state label; other values leave it as it was.
            helper.setText(R.id.tv_invoice_item_state, "未开票");
        }
        else if (item.getState().equals("1")) {
            helper.setText(R.id.tv_invoice_item_state, "已开票");
        }
        //查看详情
        helper.setOnClickListener(R.id.tv_invoice_item_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is final so the click reports this row's invoice id; listener must already
                // be set, because it is used without a null check.
                listener.onDetailClick(item.getInvoice_id());
            }
        });
        //展示商品图片
        ImageLoader.loadImage(mContext,item.getGoods().get(0).getGoods_url(),
                (ImageView) helper.getView(R.id.img_invoice_item_goodspic),R.mipmap.pic_default_goods);
        //商品名称
        helper.setText(R.id.tv_invoice_item_goodsname,item.getGoods().get(0).getGoods_title());
    }

    public void setListener(OnInvoiceActionListener listener) {
        this.listener = listener;
    }

    public interface OnInvoiceActionListener{
        void onDetailClick(String id);
    }
}
