/*
 * Shows the cart items of a sample-drink screen as list rows. Each row has an image, a name, a
 * sale price, a rebate price and plus/minus controls. getView reuses rows through a tagged
 * ViewHolder and shows or hides the count and minus button according to the item's quantity. The
 * plus and minus taps go to SampleDrinkActivity.updateCartItem, which receives the item, its
 * current count and the row's widgets. The list is held by reference, not copied, so changes the
 * activity makes to it appear on the next refresh.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.mymodules.myagent.SampleDrinkActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.ShoppingCart;
import lansabex.com.bigteaapp.utils.ImageLoader;

import java.util.List;

public class ProductAdapter extends BaseAdapter {

    private SampleDrinkActivity activity;
    private List<ShoppingCart.CartItem> products;
    /**
     * This is a second adapter that every row render asks to refresh, so it redraws whenever this
     * list draws a row.
     */
    AgencyGoodsAdapter agencyAdapter;

    public ProductAdapter(SampleDrinkActivity activity, AgencyGoodsAdapter agencyAdapter, List<ShoppingCart.CartItem> products) {
        this.agencyAdapter=agencyAdapter;
        this.activity = activity;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id names a slot, not a particular cart item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder rowHolder;
        // Only a new row is inflated and bound. A recycled row already carries its holder as the
        // view tag.
        if (convertView == null) {
            // The layout is inflated with a null parent, so the row gets no layout params from the
            // list's container.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_agency_shopcart_right_listview, null);
            rowHolder = new ViewHolder(convertView);
            convertView.setTag(rowHolder);
        } else {
            rowHolder = (ViewHolder) convertView.getTag();
        }
        // The item is read by position. Position 0 with an empty list would throw, but the list
        // calls getView only for positions below getCount.
        ImageLoader.loadImage(activity,
                products.get(position).getMain_img(), rowHolder.itemGoodsPicAgency);
        rowHolder.itemGoodsNameAgency.setText(products.get(position).getGoods_name());
        // The sale and rebate prices are shown with a "sale price ￥" and "rebate ￥" prefix,
        // concatenated as-is with no number formatting.
        rowHolder.itemGoodsPriceAgency.setText("售价:￥"+products.get(position).getSale_price());
        rowHolder.itemGoodsReturnPriceAgency.setText("返价:￥"+products.get(position).getRebate_amt());
        //判断数据是否为空
        if(products.get(position)!=null) {
            //判断数量是否为0
            if (products.get(position).getNum() < 1) {
                // A quantity below 1 (for example 0) hides the count and the minus button but
                // keeps their space, so the plus button stays where it was.
                rowHolder.itemTvGoodsAcountAgency.setVisibility(View.INVISIBLE);
                rowHolder.itemIvRemoveAgency.setVisibility(View.INVISIBLE);
                agencyAdapter.notifyDataSetChanged();
            } else {
                rowHolder.itemTvGoodsAcountAgency.setVisibility(View.VISIBLE);
                rowHolder.itemIvRemoveAgency.setVisibility(View.VISIBLE);
                // For a quantity of 3, for example, the count shows "3" and the minus button
                // becomes visible again. This is needed because a recycled row may have been
                // hidden for an earlier item.
                rowHolder.itemTvGoodsAcountAgency.setText(String.valueOf(products.get(position).getNum()));

                agencyAdapter.notifyDataSetChanged();
            }
        }else{
            // When the item at this position is null, the count and minus button are hidden and
            // the other adapter is not refreshed.
            rowHolder.itemTvGoodsAcountAgency.setVisibility(View.INVISIBLE);
            rowHolder.itemIvRemoveAgency.setVisibility(View.INVISIBLE);
        }

        // Listeners are replaced on every bind, so a recycled row always acts on the position it
        // currently shows. Plus passes 1 as the first argument and minus passes 0. Both pass the
        // current count, the three row widgets, the position and a trailing 1.
        rowHolder.itemIvAddAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.updateCartItem(1, true, products.get(position), products.get(position).getNum(), rowHolder.itemTvGoodsAcountAgency, rowHolder.itemIvRemoveAgency, rowHolder.itemIvAddAgency,position,1);
            }
        });
        rowHolder.itemIvRemoveAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.updateCartItem(0, true, products.get(position), products.get(position).getNum(), rowHolder.itemTvGoodsAcountAgency, rowHolder.itemIvRemoveAgency, rowHolder.itemIvAddAgency,position,1);
            }
        });
        return convertView;
    }


    /**
     * Holds the row widgets so that a recycled row skips the id lookups.
     */
    static class ViewHolder{
        @BindView(R.id.item_shopcart_goods_status)
        ImageView itemShopcartGoodsStatus;
        @BindView(R.id.item_goods_pic_agency)
        ImageView itemGoodsPicAgency;
        @BindView(R.id.item_goods_name_agency)
        TextView itemGoodsNameAgency;
        @BindView(R.id.item_goods_price_agency)
        TextView itemGoodsPriceAgency;
        @BindView(R.id.item_iv_remove_agency)
        ImageView itemIvRemoveAgency;
        @BindView(R.id.item_tv_goods_acount_agency)
        TextView itemTvGoodsAcountAgency;
        @BindView(R.id.item_iv_add_agency)
        ImageView itemIvAddAgency;
        @BindView(R.id.item_ll_edit)
        LinearLayout itemLlEdit;
        @BindView(R.id.item_ll_goods_detail_agency)
        LinearLayout itemLlGoodsDetailAgency;
        @BindView(R.id.item_shopcart_divider)
        View itemShopcartDivider;
        @BindView(R.id.item_goods_return_price_agency)
        TextView itemGoodsReturnPriceAgency;
        /**
         * ButterKnife fills these fields through the generated
         * ProductAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
