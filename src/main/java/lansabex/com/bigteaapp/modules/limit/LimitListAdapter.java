/*
 * Binds each flash-sale goods item to one row, showing its picture, name, current price,
 * struck-through original price, sold percentage and an animated progress bar. The buy button
 * switches between a disabled sold-out look and an enabled look. The enabled button opens
 * GoodsDetailActivity with the item's goods id.
 */
package lansabex.com.bigteaapp.modules.limit;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.limit.flashsale.LimitData;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.widgets.CustomProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LimitListAdapter extends BaseQuickAdapter<LimitData.LimitGoods, BaseViewHolder> {

    public LimitListAdapter(int layoutResId, List<LimitData.LimitGoods> items) {
        super(layoutResId, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LimitData.LimitGoods item) {
        // Every field arrives as a string; sale_ratio and surplus_stock are parsed to numbers
        // below.
        String goods_pic=item.getGoods_pic();
        String goods_name = item.getGoods_name();
        String curr_price = item.getCurr_price();
        String price = item.getPrice();
        final String goods_id = item.getGoods_id();
        String sale_stock = item.getSale_stock();
        String surplus_stock = item.getSurplus_stock();
        String sale_ratio = item.getSale_ratio();

        ImageLoader imgLoader=new ImageLoader();
        ImageLoader.loadImage(mContext,goods_pic, helper.getView(R.id.item_img_goodsPic));
        helper.setText(R.id.item_tv_name, goods_name);
        // Prices are prefixed with ￥. The original price below is struck through; setFlags
        // replaces every paint flag, so anti-aliasing has to be switched back on right after it.
        helper.setText(R.id.item_tv_currPrice, "￥"+curr_price);
        ((TextView) helper.getView(R.id.item_tv_orginalPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) helper.getView(R.id.item_tv_orginalPrice)).getPaint().setAntiAlias(true);
        helper.setText(R.id.item_tv_orginalPrice, "￥"+price);
        // sale_ratio is a fraction scaled to a whole percent by truncation; for example, "0.357"
        // gives 35 and the text 已售35%. The same percent drives the progress bar animation, and a
        // non-numeric value throws NumberFormatException.
        int percent= (int) (Float.parseFloat(sale_ratio)*100);
        helper.setText(R.id.item_tv_percent, "已售"+percent+"%");

        // Zero or negative stock shows the disabled sold-out button. Both branches set the
        // background, enabled state, text and colour, so a recycled row never keeps the other
        // state's look.
        if (Integer.parseInt(surplus_stock) <= 0) {
            helper.getView(R.id.button_limit).setBackground(mContext.getResources().getDrawable(R.drawable.et_grey_search_style));
            helper.getView(R.id.button_limit).setEnabled(false);
            ((Button) helper.getView(R.id.button_limit)).setText("已抢完");
            ((Button) helper.getView(R.id.button_limit)).setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            helper.getView(R.id.button_limit).setBackground(mContext.getResources().getDrawable(R.drawable.bt_exit_style));
            helper.getView(R.id.button_limit).setEnabled(true);
            ((Button) helper.getView(R.id.button_limit)).setText("立即抢购");
            ((Button) helper.getView(R.id.button_limit)).setTextColor(mContext.getResources().getColor(R.color.white));
            // The listener is set only for items in stock; a sold-out row disables the button
            // instead of removing any listener it had.
            helper.getView(R.id.button_limit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GoodsDetailActivity.class);
                    // The detail screen receives the goods id under
                    // GoodsDetailActivity.extraGoodsId.
                    intent.putExtra(GoodsDetailActivity.extraGoodsId, item.getGoods_id());
                    mContext.startActivity(intent);
                }
            });
        }

        ((CustomProgressBar)helper.getView(R.id.cpb_progresbar2)).setOnAnimationEndListener(new CustomProgressBar.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
            }
        });

        ((CustomProgressBar)helper.getView(R.id.cpb_progresbar2)).setProgressDesc("剩余");
        ((CustomProgressBar)helper.getView(R.id.cpb_progresbar2)).setMaxProgress(100);
        ((CustomProgressBar)helper.getView(R.id.cpb_progresbar2)).setProgressColor(mContext.getResources().getColor(R.color.progress_color));
        ((CustomProgressBar)helper.getView(R.id.cpb_progresbar2)).animateProgress(percent,2000);
    }
}
