/*
 * Fills each group-buy list row from a GroupItem: activity name, enlarged group price, single-buy
 * price, sold count, group size and main image. The row's button opens GoodsDetailActivity in
 * group-buy mode for that item's group id. BaseQuickAdapter calls convert for every bound row, so
 * every view is set afresh each time.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.discountgroupbuy.model.DiscountGroupBuyResponse;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiscountGroupBuyListAdapter extends BaseQuickAdapter<DiscountGroupBuyResponse.GroupItem,BaseViewHolder>{

    public DiscountGroupBuyListAdapter(int layoutResId, @Nullable List<DiscountGroupBuyResponse.GroupItem> data) {
        super(layoutResId, data);
    }


    /**
     * item is final so the click listener below can read its group id when the button is pressed.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DiscountGroupBuyResponse.GroupItem item) {
        baseViewHolder.setText(R.id.item_tv_goods_name_spell,item.getActi_name());
        TextView price = baseViewHolder.getView(R.id.item_tv_spell_price);
        price.setText("拼团价 ￥"+item.getSale_price());
        Spannable s = new SpannableString(price.getText());
        // The span starts at index 5, just past the five-character label "拼团价 ￥", so only the
        // price is enlarged 1.3 times. For example, a sale price of 19.9 gives "拼团价 ￥19.9", length
        // 9, and the span covers 5 to 9.
        s.setSpan(new RelativeSizeSpan(1.3f),5,price.getText().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setText(s);
        baseViewHolder.setText(R.id.item_tv_single_price,"单买价 ￥"+item.getPrice());
        baseViewHolder.setText(R.id.item_tv_spell_count,"已拼"+item.getSale_cnt( )+"件");
        baseViewHolder.setText(R.id.item_tv_cluster,item.getActi_num()+"人拼团");
        ImageLoader.loadImage(this.mContext,item.getMain_img(),(ImageView)baseViewHolder.getView(R.id.item_img_goods_pic_discount));
        Button btn = (Button)baseViewHolder.getView(R.id.item_btn_spell);
        // A new listener replaces the one from the row's previous item, because recycled rows keep
        // their old listener otherwise.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(DiscountGroupBuyListAdapter.this.mContext,GoodsDetailActivity.class);
                // The detail screen receives a mode flag and the group id under its own extra
                // keys.
                intent.putExtra(GoodsDetailActivity.extraDiscountGroup,"discount_group");
                intent.putExtra(GoodsDetailActivity.extraGroupId,item.getGroup_id());
                DiscountGroupBuyListAdapter.this.mContext.startActivity(intent);
            }
        });
    }
}
