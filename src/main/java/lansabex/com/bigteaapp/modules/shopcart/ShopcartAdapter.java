/*
 * Drives the cart screen's outer list, mixing shop cards (type 100), an empty-cart view (101), a
 * divider (102), recommended goods (103) and a layout registered as 104. Type 104 falls through
 * convert's default branch and keeps its layout as inflated. Each shop card gets a fresh
 * ShopCartInnerGoodsAdapter over that shop's goods list on every bind. The card wires the inner
 * check callback so the shop's flag mirrors whether all its goods are checked, then reports to
 * listener whether every shop is checked. selectAll and deselectAll set shop and goods flags
 * directly and redraw the whole list. Items are cast by view type, so type 100 must hold a
 * CartCount.CartShop and type 103 a MorePush.MorePushsBean.
 */
package lansabex.com.bigteaapp.modules.shopcart;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.beans.MorePush;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.modules.shopcart.bean.CartCount;
import lansabex.com.bigteaapp.multiitem.CartItem;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.UserUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopcartAdapter extends BaseMultiItemQuickAdapter<CartItem, BaseViewHolder> {
    /**
     * Each type id maps to the layout inflated for it; convert dispatches on the same ids.
     */
    public ShopcartAdapter(List<CartItem> data) {
        super(data);
        addItemType(100, R.layout.item_shopcart);
        addItemType(101, R.layout.view_empty_shopcart);
        addItemType(102, R.layout.view_divider_shopcart);
        addItemType(103,R.layout.home_item_type7);
        addItemType(104,R.layout.home_item_type9);


    }


    /**
     * The span lookup is installed only when the list uses a GridLayoutManager. Type 103 takes
     * half the span count, so with a span count of 2 each recommendation takes 1 and two sit side
     * by side. Every other type, 104 included, fills the row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {
                        case 101:
                            return gridLayoutManager.getSpanCount();
                        case 102:
                            return gridLayoutManager.getSpanCount();
                        case 100:
                            return gridLayoutManager.getSpanCount();
                        case 103:
                            return gridLayoutManager.getSpanCount() /2;
                        default:
                            return gridLayoutManager.getSpanCount();
                    }
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CartItem item) {
        // Dispatches on the holder's view type and casts the item to match it.
        switch (holder.getItemViewType()) {
            case 100:
                bindShopGroup(holder, (CartCount.CartShop) item);
                break;
            case 103:
                bindPushItem(holder, (MorePush.MorePushsBean) item);
                break;
            case 101:
                bindEmptyItem(holder, item);
                break;
            case 102:
                bindDividerItem(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * 推荐
     */
    private void bindPushItem(BaseViewHolder holder, MorePush.MorePushsBean item) {
        // Fills a recommendation card with name, image, sale count, current price and
        // struck-through original price, both prefixed with the yuan sign.
        String shopName = item.getGoods_name();
        String newPrice = item.getSalePrice();
        String saleCnt = item.getSale_cnt();
        String logo = item.getMain_img();
        ImageView logoView = holder.getView(R.id.item7_imageView);
        ImageLoader loader = new ImageLoader();
        holder.setText(R.id.item7_tv_shopName, shopName);
        ImageLoader.loadImage(mContext,logo,logoView, R.mipmap.pic_default_goods);
        holder.setText(R.id.item7_price, "￥" + newPrice);
        holder.setText(R.id.item7_saleCnt,"销量:"+saleCnt+"笔" );
        holder.setText(R.id.item7_old_price, "￥"+item.getPrice());
        TextView oldPrice = holder.getView(R.id.item7_old_price);
        // The strike-through is added to the paint's other flags, which are kept.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The price label depends on the user's stored is-new value, with "1" picking the new-user
        // label and any other value the limited-time label.
        if(UserUtils.getIsNew(mContext).equals("1")){
            holder.setText(R.id.item7_price_type, "新人价");
        }else{
            holder.setText(R.id.item7_price_type, "限时价");
        }
        // Each badge is shown only when its flag equals "1"; any other value hides it.
        if(item.getIs_self().equals("1")){
            holder.getView(R.id.item7_img_recommend).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.item7_img_recommend).setVisibility(View.GONE);
        }
        if(item.getIs_pass().equals("1")){
            holder.getView(R.id.item7_inspect).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.item7_inspect).setVisibility(View.GONE);
        }


    }

    private void bindDividerItem(BaseViewHolder holder, CartItem item) {

    }

    private void bindEmptyItem(BaseViewHolder holder, CartItem item) {
    }

    /**
     * Because a new inner adapter is built on every bind, check state survives rebinds only
     * through the CartShop and CartGoods beans the inner adapter shares.
     */
    private void bindShopGroup(BaseViewHolder holder, final CartCount.CartShop item) {
        RecyclerView innerRecycler = holder.getView(R.id.innerRecycler);
        innerRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        final ShopCartInnerGoodsAdapter innerAdapter = new ShopCartInnerGoodsAdapter(R.layout.item_cart_goods, item.getGoods());
        innerRecycler.setAdapter(innerAdapter);
        TextView shopName = holder.getView(R.id.item_shopcart_name);
        shopName.setText(item.getShop_name());
        shopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopActivity.class);
                intent.putExtra("extra_shopid",item.getShop_id());
                mContext.startActivity(intent);
            }
        });

        ImageView cartCheck = holder.getView(R.id.item_shopcart_check);
        if (item.isChecked()){
            cartCheck.setImageResource(R.mipmap.icon_shopcart_selected);
        } else {
            cartCheck.setImageResource(R.mipmap.icon_check_fase);
        }

        // Toggles the shop flag and pushes it to all of its goods through the inner adapter.
        // notifyItemChanged then rebinds this card, so a new inner adapter draws the updated
        // flags, before the screen-wide state is reported.
        cartCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isChecked()) {
                    item.setChecked(false);
                    innerAdapter.deselectAll();
                } else {
                    item.setChecked(true);
                    innerAdapter.selectAll();
                }
                notifyItemChanged(holder.getAdapterPosition());
                // The listener must be set through setListener before the cards are tapped, since
                // it is called directly here and in the inner callback.
                listener.onCheckAllChanged(isAllChecked());
            }
        });


        // Keeps the shop flag equal to its goods' state; for example, unchecking one of three
        // checked goods clears the shop flag, and checking it again restores it.
        innerAdapter.setCheckListener(new ShopCartInnerGoodsAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isAllChecked) {
                if (isAllChecked) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
                notifyItemChanged(holder.getAdapterPosition());
                listener.onCheckAllChanged(isAllChecked());
            }
        });

        // The inner position indexes the same goods list the inner adapter was built on, so it
        // selects the tapped goods' id.
        innerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.extraGoodsId,item.getGoods().get(position).getGoods_id());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Receives true only when every shop card in the list is checked.
     */
    ShopcartAdapter.OnCheckAllListener listener;

    public interface OnCheckAllListener {
        public void onCheckAllChanged(boolean isAllChecked);
    }

    public void setListener(ShopcartAdapter.OnCheckAllListener listener) {
        this.listener = listener;
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Non-shop rows such as the empty view and recommendations are skipped; each shop and all
        // of its goods are set checked, then the whole list is rebound.
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i) instanceof CartCount.CartShop) {
                CartCount.CartShop shop =(CartCount.CartShop )getItem(i);
                shop.setChecked(true);
                for (int j = 0; j < shop.getGoods().size(); j++) {
                    shop.getGoods().get(j).setChecked(true);
                }
            }
        }
        this.notifyDataSetChanged();
    }


    /**
     * 取消全选
     */
    public void deselectAll() {
        // Mirror of selectAll; clears every shop and goods flag and rebinds the list.
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i) instanceof CartCount.CartShop) {
                CartCount.CartShop shop =(CartCount.CartShop )getItem(i);
                shop.setChecked(false);
                for (int j = 0; j < shop.getGoods().size(); j++) {
                    shop.getGoods().get(j).setChecked(false);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * 判断是否全选
     */
    private boolean isAllChecked() {
        // Only shop flags are consulted, not the goods inside. A list with no shop rows, for
        // example only the empty view and recommendations, returns true.
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i) instanceof CartCount.CartShop) {
                CartCount.CartShop shop =(CartCount.CartShop )getItem(i);
                Log.i("ischecked", "IsCheckAll: ---->>"+shop.isChecked());
                if (!shop.isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }
}
