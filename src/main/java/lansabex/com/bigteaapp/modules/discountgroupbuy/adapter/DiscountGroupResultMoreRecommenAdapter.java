/*
 * Fills each "more group-buy" recommendation row from a GroupItem: name, enlarged group price,
 * sold count, group size and main image. It also shows up to two participant avatars. Unlike the
 * main list adapter, it attaches no click handling to the row.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.discountgroupbuy.model.DiscountGroupBuyResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 更多拼团推荐：适配器
 */

public class DiscountGroupResultMoreRecommenAdapter extends BaseQuickAdapter<DiscountGroupBuyResponse.GroupItem,BaseViewHolder>{


    public DiscountGroupResultMoreRecommenAdapter(int layoutResId, @Nullable List<DiscountGroupBuyResponse.GroupItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DiscountGroupBuyResponse.GroupItem item) {

        baseViewHolder.setText(R.id.item_tv_goods_name_spell,item.getActi_name());
        TextView price = baseViewHolder.getView(R.id.item_tv_spell_price);
        price.setText("拼团价 ￥"+item.getSale_price());
        Spannable s = new SpannableString(price.getText());
        // Index 5 skips the label "拼团价 ￥", so the 1.3 times size applies only to the price digits.
        s.setSpan(new RelativeSizeSpan(1.3f),5,price.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setText(s);
        baseViewHolder.setText(R.id.item_tv_spell_count,"已拼"+item.getSale_cnt( )+"件");
        baseViewHolder.setText(R.id.item_tv_cluster,item.getActi_num()+"人拼团");
        ImageLoader.loadImage(this.mContext,item.getMain_img(),(ImageView)baseViewHolder.getView(R.id.item_img_goods_pic_discount));
        // The icon list is read with size() directly, so each item is expected to carry a non-null
        // list.
        List<String> iconList = item.getIconurl_list();

        LinearLayout linearLayout = (LinearLayout)baseViewHolder.getView(R.id.item_ll_icon);
        RelativeLayout rl1 = (RelativeLayout) baseViewHolder.getView(R.id.item_rl_first_img);
        RelativeLayout rl2 = (RelativeLayout) baseViewHolder.getView(R.id.item_rl_second_img);
        ImageView img1 = (ImageView)baseViewHolder.getView(R.id.item_img_first_header);
        ImageView img2 = (ImageView)baseViewHolder.getView(R.id.item_img_second_img);

        // With no icons the whole avatar row is hidden. The two slots inside keep whatever
        // visibility a previous item left, but they are not seen.
        if (iconList.size() == 0) {
            linearLayout.setVisibility(View.GONE);
        } else if (iconList.size() == 1) {
            linearLayout.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.GONE);
            rl1.setVisibility(View.VISIBLE);
            ImageLoader.loadHeaderImage(this.mContext, iconList.get(0), img1);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.VISIBLE);
            rl1.setVisibility(View.VISIBLE);
            ImageLoader.loadHeaderImage(this.mContext, iconList.get(0), img1);
            ImageLoader.loadHeaderImage(this.mContext, iconList.get(1), img2);
        }
    }
}
