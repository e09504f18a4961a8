/*
 * Binds group-buy product rows with image, name, sale price and a struck-through original price.
 * Tapping a row's take-part button opens the goods detail screen for that deal.
 */
package lansabex.com.bigteaapp.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.groupbuy.model.GroupBuyListData;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupBuyAdapter extends BaseQuickAdapter<GroupBuyListData.GroupBuyItem,BaseViewHolder> {
    private ImageLoader imageLoader;
    public GroupBuyAdapter(int layoutResId, @Nullable List<GroupBuyListData.GroupBuyItem> data) {
        super(layoutResId, data);
        imageLoader=new ImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupBuyListData.GroupBuyItem item) {
        // A default goods picture is passed as the placeholder for the product image.
        imageLoader.loadImage(mContext,item.getPicUrl(), (ImageView) helper.getView(R.id.item11_main_image),R.mipmap.pic_default_goods);
        helper.setText(R.id.item11_goods_name,item.getActiName());
        helper.setText(R.id.item11_price, "￥"+item.getSalePrice());
        TextView view = helper.getView(R.id.item11_old_price);
        // setFlags replaces every paint flag with strike-through alone, which clears
        // anti-aliasing, so the next line turns it back on.
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);
        view.setText("原价:￥"+item.getOldPrice());
        helper.getView(R.id.item11_btn_takepart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(mContext,GoodsDetailActivity.class);
                // The deal is identified to the detail screen only by its id, under the key
                // GoodsDetailActivity.extraGroupBuyId.
                intent.putExtra(GoodsDetailActivity.extraGroupBuyId,item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
