/*
 * Binds group-buy deal cards three to a row, sizing each card to one third of the usable screen
 * width and filling image, name, units sold, group price, group size and single-purchase price.
 */
package lansabex.com.bigteaapp.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.discountgroupbuy.model.DiscountGroupBuyResponse;
import lansabex.com.bigteaapp.modules.goods.sku.utils.ScreenUtils;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.widgets.SquareImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiscountGroupBuyAdapter extends BaseQuickAdapter<DiscountGroupBuyResponse.GroupItem,BaseViewHolder> {
    public DiscountGroupBuyAdapter(int layoutResId, @Nullable List<DiscountGroupBuyResponse.GroupItem> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DiscountGroupBuyResponse.GroupItem item) {
        LinearLayout linearLayout = helper.getView(R.id.item_ll_discount_group);
        // Usable width is the screen width less 45dp of margins, split three ways with integer
        // division: on a 1080px screen at density 3, 45dp is 135px, so each card is (1080 - 135) /
        // 3 = 315px wide.
        int width = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 45f) ;
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.width=width/3;
        linearLayout.setLayoutParams(params);
        SquareImageView imageView = helper.getView(R.id.item_img_discount_group);
        ImageLoader imageLoader = new ImageLoader();
        ImageLoader.loadImage(mContext,item.getMain_img(),imageView);
        helper.setText(R.id.item_tv_goods_name_discount,item.getActi_name());
        // Counts and prices are concatenated exactly as the model returns them, with no number
        // formatting.
        helper.setText(R.id.item_tv_discount,"已拼"+item.getSale_cnt()+"件");
        ((TextView)helper.getView(R.id.item_tv_groupPrice)).setText("￥"+item.getSale_price());
        helper.setText(R.id.item_tv_group_num,item.getActi_num()+"人团");
        helper.setText(R.id.item_tv_singlePrice,"单买价￥"+item.getPrice());
    }
}
