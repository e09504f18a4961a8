/*
 * Feeds a RecyclerView with goods search results, drawing each GoodsItem as either a list row or a
 * grid cell, and shows a single footer row when the result list is empty. getItemViewType picks
 * the row type from the GridLayoutManager's span count: one span gives the list layout and any
 * other count gives the grid layout. onCreateViewHolder inflates the matching layout, each holder
 * binds its views through ButterKnife, and onBindViewHolder fills them from goodsList at the same
 * position. A click on a list or grid row is mapped back to an adapter position through the
 * RecyclerView passed in, then handed to the listener set by setListener.
 */
package lansabex.com.bigteaapp.modules.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.search.model.ShopSearchResult.GoodsItem;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.RecommendIconSpan;
import lansabex.com.bigteaapp.utils.UserUtils;
import lansabex.com.bigteaapp.widgets.SquareImageView;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GRID_UNUSED = 1;
    private static final int TYPE_LIST_UNUSED = 2;
    private static final int TYPE_FOOTER_UNUSED = 3;
    /**
     * 基本类型(grid)
     */
    public static final int TYPE_GRID = TYPE_GRID_UNUSED;
    /**
     * 基本类型(list)
     */
    public static final int TYPE_LIST = TYPE_LIST_UNUSED;

    /**
     * getItemViewType compares the layout manager's span count with this value; a match means one
     * column and selects TYPE_LIST.
     */
    public static final int SPAN_GRID = 1;
    // 脚部类型 显示更多推荐商品
    public static final int TYPE_FOOTER = 4;

    private int viewType;


    private Context context;

    /**
     * Held by reference, not copied, so getItemCount and every bind read the list's current
     * contents and size.
     */
    private List<GoodsItem> goodsList;
    private ImageLoader imageLoader;

    /**
     * layoutManager should be the manager attached to recyclerView, because getItemViewType reads
     * its span count and the holders' click handlers resolve positions through recyclerView.
     */
    public SearchAdapter(Context context, List<GoodsItem> goodsList, GridLayoutManager layoutManager, RecyclerView recyclerView) {
        viewType = TYPE_GRID;
        imageLoader = new ImageLoader();
        this.context = context;
        this.goodsList = goodsList;
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;

    }


    /**
     * The row click handlers pass the tapped adapter position to this listener.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;


    /**
     * For an empty list the only position asked for is 0, and it becomes the footer. For a
     * non-empty list every position gets the same type, decided by the span count: for example, a
     * span count of 1 gives TYPE_LIST (2) and a span count of 2 gives TYPE_GRID (1).
     */
    @Override
    public int getItemViewType(int position) {

        LogUtils.log("ssssposition", position + "");
        LogUtils.log("sssize", goodsList.size() + "");

        if (goodsList.size() == 0) {

            // position + 1 == size + 1 reduces to position == size, which with size 0 is position
            // 0, the single row that getItemCount reports.
            if (position + 1 == goodsList.size() + 1) {
                //脚部类型  显示更多推荐商品
                LogUtils.log("ssssFooter", "footer");
                return TYPE_FOOTER;
            }

            return -1;

        } else {
            int spanSize = layoutManager.getSpanCount();
            LogUtils.log("sssspancount", spanSize + "");
            if (spanSize == SPAN_GRID) {
                LogUtils.log("ssslist", "list");
                return TYPE_LIST;
            } else { // 基本类型
                LogUtils.log("ssssGrid", "grid");
                return TYPE_GRID;
            }
        }

    }
    // 判断是否是footer
    public boolean isFooterPosition(int position) {
        return position + 1 == goodsList.size() + 1;
    }


    /**
     * Maps each type to a layout and a holder: TYPE_LIST to item_goods_list with ViewHolder,
     * TYPE_GRID to home_item_type7 with MyViewHolder, and TYPE_FOOTER to item_search_footer with
     * FooterViewHolder. Inflating with attachToRoot set to false lets the RecyclerView attach the
     * view itself, while parent still supplies the layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_LIST) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_GRID) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_item_type7, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_footer, parent, false);
            return new FooterViewHolder(view);
        }



        return null;
    }


    /**
     * Dispatches on the holder's class rather than on the view type; a FooterViewHolder matches
     * neither branch and is left as it was inflated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // The size guard keeps goodsList.get(position) from running against an empty list.
            if (goodsList.size() != 0) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.itemPriceGoodsList.setText("￥" + goodsList.get(position).getSale_price());
                viewHolder.itemTvSaleCountGoodsList.setText("销量:" + goodsList.get(position).getSale_cnt() + "笔");
                viewHolder.itemTvOldPriceGoodsList.setText("￥" + goodsList.get(position).getPrice());
                // OR-ing STRIKE_THRU_TEXT_FLAG into the paint's current flags strikes through the
                // original price and keeps whatever flags were already set.
                viewHolder.itemTvOldPriceGoodsList.getPaint().setFlags(viewHolder.itemTvOldPriceGoodsList.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // A getIsNew value of "1" labels the price as the new-user price; any other value
                // gives the limited-time label.
                if (UserUtils.getIsNew(context).equals("1")) {
                    viewHolder.itemPriceType.setText("新人价");
                } else {
                    viewHolder.itemPriceType.setText("限时价");
                }
                // An is_sale of "1" loads the sale image and "0" loads the main image; any other
                // value skips the image load.
                if (goodsList.get(position).getIs_sale().equals("1")) {
                    imageLoader.loadImage(context, goodsList.get(position).getSale_img(), viewHolder.itemImgGoodsList, R.mipmap.pic_default_goods);
                } else if (goodsList.get(position).getIs_sale().equals("0")) {
                    imageLoader.loadImage(context, goodsList.get(position).getMain_img(), viewHolder.itemImgGoodsList, R.mipmap.pic_default_goods);
                }
                //在产品名字开头加入推荐图标
                if (goodsList.get(position).getIs_self().equals("1")) {
                    // The two leading spaces reserve room: the span covers index 0 to 1, the first
                    // space, so the icon takes its place and the second space separates the icon
                    // from the name.
                    SpannableString spannableString = new SpannableString("  " + goodsList.get(position).getGoods_name());
                    Drawable d = context.getResources().getDrawable(R.mipmap.icon_recommend);
                    // A drawable's bounds start empty, so sizing it to its minimum width and
                    // height gives the span a box to measure and draw.
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    RecommendIconSpan span = new RecommendIconSpan(d);
                    spannableString.setSpan(span, 0, 1, 1);
                    viewHolder.itemTvNameGoodsList.setText(spannableString);
                } else {
                    viewHolder.itemTvNameGoodsList.setText(goodsList.get(position).getGoods_name());
                }
                //是否验货
                if (goodsList.get(position).getIs_pass().equals("1")) {
                    viewHolder.itemTvInspectGoodsList.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.itemTvInspectGoodsList.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.item7Price.setText("￥" + goodsList.get(position).getSale_price());
            myViewHolder.item7TvShopName.setText(goodsList.get(position).getGoods_name());
            myViewHolder.item7SaleCnt.setText("销量:" + goodsList.get(position).getSale_cnt() + "笔");
            myViewHolder.item7OldPrice.setText("￥" + goodsList.get(position).getPrice());
            myViewHolder.item7OldPrice.getPaint().setFlags(myViewHolder.item7OldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (UserUtils.getIsNew(context).equals("1")) {
                myViewHolder.item7PriceType.setText("新人价");
            } else {
                myViewHolder.item7PriceType.setText("限时价");
            }
            if (goodsList.get(position).getIs_sale().equals("1")) {
                imageLoader.loadImage(context, goodsList.get(position).getSale_img(), myViewHolder.item7ImageView, R.mipmap.pic_default_goods);
            } else if (goodsList.get(position).getIs_sale().equals("0")) {
                imageLoader.loadImage(context, goodsList.get(position).getMain_img(), myViewHolder.item7ImageView, R.mipmap.pic_default_goods);
            }

            //是否显示推荐图标
            if (goodsList.get(position).getIs_self().equals("1")) {
                myViewHolder.item7ImgRecommend.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.item7ImgRecommend.setVisibility(View.GONE);
            }

            //是否验货
            if (goodsList.get(position).getIs_pass().equals("1")) {
                myViewHolder.item7Inspect.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.item7Inspect.setVisibility(View.GONE);
            }


        }

    }

    @Override
    public int getItemCount() {
        // An empty result still has one row: the footer with more recommended goods.
        return goodsList.size() == 0 ? 1 : goodsList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_img_goodsList)
        ImageView itemImgGoodsList;
        @BindView(R.id.item_tv_name_goodsList)
        TextView itemTvNameGoodsList;
        @BindView(R.id.item_price_goodsList)
        TextView itemPriceGoodsList;
        @BindView(R.id.item_tv_saleCount_goodsList)
        TextView itemTvSaleCountGoodsList;
        @BindView(R.id.item_tv_inspect_goodsList)
        ImageView itemTvInspectGoodsList;
        @BindView(R.id.item_tv_old_price_goodsList)
        TextView itemTvOldPriceGoodsList;
        @BindView(R.id.item_price_type)
        TextView itemPriceType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {//接口回调
            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the view is no
            // longer tied to an adapter position, as during a removal, and that value is passed on
            // unchanged.
            int position = recyclerView.getChildAdapterPosition(v);
            listener.onItemClick(position);
        }
    }


    /**
     * Grid cell holder for home_item_type7, with the same click forwarding as ViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item7_imageView)
        SquareImageView item7ImageView;
        @BindView(R.id.item7_img_goods_remove_shelves)
        SquareImageView item7ImgGoodsRemoveShelves;
        @BindView(R.id.item7_img_recommend)
        ImageView item7ImgRecommend;
        @BindView(R.id.item7_tv_shopName)
        TextView item7TvShopName;
        @BindView(R.id.item7_price_type)
        TextView item7PriceType;
        @BindView(R.id.item7_price)
        TextView item7Price;
        @BindView(R.id.item7_inspect)
        ImageView item7Inspect;
        @BindView(R.id.item7_old_price)
        TextView item7OldPrice;
        @BindView(R.id.item7_saleCnt)
        TextView item7SaleCnt;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {//接口回调
            int position = recyclerView.getChildAdapterPosition(v);
            listener.onItemClick(position);
        }
    }


    //搜索结果为空时，推荐商品列表
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_more_goods)
        RecyclerView recyclerMoreGoods;

        /**
         * Binding throws if item_search_footer has no recycler_more_goods view of type
         * RecyclerView.
         */
        FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    /**
     * Receives the adapter position of a tapped list or grid row; for goods rows that position
     * indexes goodsList.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
