/*
 * Draws recommended goods (MorePush.MorePushsBean) in the goods-list row layout through
 * BaseQuickAdapter, which inflates layoutResId for each row and calls convert with the row's
 * holder and its item. convert sets the prices, sales count, price label, main image, name and
 * inspect badge by view id, so the layout passed in must contain every id used there.
 */
package lansabex.com.bigteaapp.modules.search.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.beans.MorePush;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.RecommendIconSpan;
import lansabex.com.bigteaapp.utils.UserUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchMorePushAdapter extends BaseQuickAdapter<MorePush.MorePushsBean, BaseViewHolder> {

    public SearchMorePushAdapter(int layoutResId, @Nullable List<MorePush.MorePushsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MorePush.MorePushsBean item) {

        helper.setText(R.id.item_price_goodsList,item.getSalePrice());
        helper.setText(R.id.item_tv_saleCount_goodsList,"销量:" + item.getSale_cnt() + "笔");
        helper.setText(R.id.item_tv_old_price_goodsList,"￥" +item.getPrice());
        TextView oldPrice = helper.getView(R.id.item_tv_old_price_goodsList);
        // Reads the current paint flags and writes them back with strike-through added, so the
        // original price is crossed out without losing other flags.
        oldPrice.getPaint().setFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A getIsNew value of "1" selects the new-user price label; any other value gives the
        // limited-time label.
        if (UserUtils.getIsNew(mContext).equals("1")) {
            helper.setText(R.id.item_price_type,"新人价");
        } else {
            helper.setText(R.id.item_price_type,"限时价");
        }
        // Always loads the main image; there is no branch on the item's sale state here.
        ImageLoader.loadImage(mContext, item.getMain_img(),(ImageView) helper.getView(R.id.item_img_goodsList), R.mipmap.pic_default_goods);

        // When is_self is "1", the name gets two leading spaces and the first space is covered by
        // the recommend icon span, as in SearchAdapter's list rows.
        if (item.getIs_self().equals("1")) {
            SpannableString spannableString = new SpannableString("  " + item.getGoods_name());
            Drawable d = mContext.getResources().getDrawable(R.mipmap.icon_recommend);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            RecommendIconSpan span = new RecommendIconSpan(d);
            spannableString.setSpan(span, 0, 1, 1);
            helper.setText(R.id.item_tv_name_goodsList,spannableString);
        } else {
            helper.setText(R.id.item_tv_name_goodsList,item.getGoods_name());
        }
        // Both visibility states are set on each call because BaseViewHolder rows are recycled,
        // and a reused row must not keep a previous item's badge.
        if (item.getIs_pass().equals("1")) {
            helper.getView(R.id.item_tv_inspect_goodsList).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_tv_inspect_goodsList).setVisibility(View.GONE);
        }

    }
}
