/*
 * Feeds a list of search-result goods into a RecyclerView in one of two row layouts, chosen from
 * the span count of the GridLayoutManager passed in. A span count of 1 gives list rows built by
 * ViewHolder; any other count gives grid cells built by MyViewHolder. onBindViewHolder fills
 * either holder from the same goods item: prices, sale count, picture, an is_self mark and an
 * is_pass badge. Both holders report taps through the shared recyclerView and the single
 * OnItemClickListener set by setClickListener.
 */
package lansabex.com.bigteaapp.modules.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.search.model.ShopSearchResult;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.RecommendIconSpan;
import lansabex.com.bigteaapp.utils.UserUtils;
import lansabex.com.bigteaapp.widgets.SquareImageView;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_GRID = 1;
    public static final int TYPE_LIST = 2;
    private static final int TYPE_RESERVED_1 = 1;
    private static final int TYPE_RESERVED_2 = 2;
    private static final int TYPE_RESERVED_3 = 3;
    private Context context;
    /**
     * Held by reference, so positions in this list must match the positions RecyclerView asks for.
     * Changes to the list need a notify call on this adapter.
     */
    private List<ShopSearchResult.GoodsItem> goodsList;
    private  OnItemClickListener clickListener;
    /**
     * Used only by the holders' click handlers to turn a tapped item view back into an adapter
     * position.
     */
    private RecyclerView recyclerView;
    /**
     * Queried on every getItemViewType call, so changing its span count and refreshing the adapter
     * switches every row between the list and grid layouts.
     */
    private GridLayoutManager layoutManager;
    private ImageLoader imageLoader = new ImageLoader();

    public GoodsAdapter(Context mContext, List<ShopSearchResult.GoodsItem> goodsList, GridLayoutManager layoutManager, RecyclerView recyclerView) {
        this.context = mContext;
        this.goodsList = goodsList;
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public int getItemViewType(int position) {

        // Example: a span count of 1 gives TYPE_LIST for every position, and a span count of 2
        // gives TYPE_GRID. The position is never consulted, so all rows share one layout at a
        // time.
        if (layoutManager.getSpanCount() == 1) {
            return TYPE_LIST;
        }

        return TYPE_GRID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any value other than TYPE_LIST, including TYPE_GRID, falls through to the grid layout.
        if (viewType == TYPE_LIST) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);
            return new ViewHolder(view);

        }
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_type7, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides which branch runs, and it matches the
        // layout chosen in onCreateViewHolder.
        if (holder instanceof ViewHolder){
            ViewHolder listHolder = (ViewHolder)holder;
            listHolder.itemPriceGoodsList.setText("￥"+goodsList.get(position).getSale_price());
            LogUtils.log("salePrice",goodsList.get(position).getSale_price());
            // Example: a sale count of 120 is shown between the fixed sales prefix and the count
            // suffix.
            listHolder.itemTvSaleCountGoodsList.setText("销量:" + goodsList.get(position).getSale_cnt() + "笔");
            listHolder.itemTvOldPriceGoodsList.setText("￥"+goodsList.get(position).getPrice());
            // Strike-through is added to the paint's existing flags.
            listHolder.itemTvOldPriceGoodsList.getPaint().setFlags(listHolder.itemTvOldPriceGoodsList.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Called on every bind; the label is one of two fixed strings, chosen by whether the
            // returned flag equals "1".
            if (UserUtils.getIsNew(context).equals("1")){
                listHolder.itemPriceType.setText("新人价");
            }else{
                listHolder.itemPriceType.setText("限时价");
            }
            // Only "1" and "0" load a picture: the sale image or the main image, both with the
            // default-goods placeholder. Any other value leaves the image view as it was.
            if (goodsList.get(position).getIs_sale().equals("1")) {
                imageLoader.loadImage(context, goodsList.get(position).getSale_img(), listHolder.itemImgGoodsList, R.mipmap.pic_default_goods);
            } else if (goodsList.get(position).getIs_sale().equals("0")) {
                imageLoader.loadImage(context, goodsList.get(position).getMain_img(), listHolder.itemImgGoodsList, R.mipmap.pic_default_goods);
            }
            if (goodsList.get(position).getIs_self().equals("1")){
                // The two leading spaces give the span a character to replace: index 0 becomes the
                // icon, and the second space separates the icon from the name.
                SpannableString spannableString = new SpannableString("  "+goodsList.get(position).getGoods_name());
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_recommend);
                // ImageSpan draws the drawable within its bounds, so the bounds are set to the
                // drawable's minimum size. Left at zero, the icon would take no area.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                RecommendIconSpan imageSpan = new RecommendIconSpan(drawable);
                // The span covers [0, 1), exactly the first space.
                spannableString.setSpan(imageSpan, 0, 1, ImageSpan.ALIGN_BASELINE);
                listHolder.itemTvNameGoodsList.setText(spannableString);
            }else{
                listHolder.itemTvNameGoodsList.setText(goodsList.get(position).getGoods_name());
            }
            // Visibility is set in both branches, so a recycled row never keeps the badge state of
            // the item it showed before.
            if (goodsList.get(position).getIs_pass().equals("1")){
               listHolder.itemTvInspectGoodsList.setVisibility(View.VISIBLE);
            }else{
                listHolder.itemTvInspectGoodsList.setVisibility(View.GONE);
            }
        }else if (holder instanceof MyViewHolder){
            MyViewHolder gridHolder = (MyViewHolder)holder;
            gridHolder.item7Price.setText("￥"+goodsList.get(position).getSale_price());
            gridHolder.item7TvShopName.setText(goodsList.get(position).getGoods_name());
            gridHolder.item7SaleCnt.setText("销量:" + goodsList.get(position).getSale_cnt()+"笔");
            gridHolder.item7OldPrice.setText("￥"+goodsList.get(position).getPrice());
            // OR-ing the flag is idempotent, so rebinding the same view keeps the paint's other
            // flags and adds nothing new.
            gridHolder.item7OldPrice.getPaint().setFlags(gridHolder.item7OldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (UserUtils.getIsNew(context).equals("1")){
                gridHolder.item7PriceType.setText("新人价");
            }else{
                gridHolder.item7PriceType.setText("限时价");
            }
            if (goodsList.get(position).getIs_sale().equals("1")) {
                imageLoader.loadImage(context, goodsList.get(position).getSale_img(), gridHolder.item7ImageView, R.mipmap.pic_default_goods);
            } else if (goodsList.get(position).getIs_sale().equals("0")) {
                imageLoader.loadImage(context, goodsList.get(position).getMain_img(), gridHolder.item7ImageView, R.mipmap.pic_default_goods);
            }
            // In grid cells the icon_recommend mark is a separate ImageView toggled here, instead
            // of the icon span used in list rows.
            if (goodsList.get(position).getIs_self().equals("1")){
                gridHolder.item7ImgRecommend.setVisibility(View.VISIBLE);
            }else{
                gridHolder.item7ImgRecommend.setVisibility(View.GONE);
            }
            if (goodsList.get(position).getIs_pass().equals("1")){
                gridHolder.item7Inspect.setVisibility(View.VISIBLE);
            }else{
                gridHolder.item7Inspect.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // This count also bounds the positions passed to onBindViewHolder, so
        // goodsList.get(position) stays in range while the list and the adapter agree.
        return goodsList.size();
    }
    class ViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {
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

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields above from itemView before the click listener is
            // attached; onBindViewHolder relies on those fields being set.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is looked up at tap time rather than stored at bind time, so it follows
            // the row after inserts or removals.
            final int position = recyclerView.getChildAdapterPosition(v);
            // clickListener is used without a null check, so setClickListener has to be called
            // before rows can be tapped.
            clickListener.onItemClick(position);
        }
    }

    /**
     * Grid-cell holder, created from home_item_type7 for every view type other than TYPE_LIST.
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

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int position = recyclerView.getChildAdapterPosition(v);
            clickListener.onItemClick(position);
        }
    }
    /**
     * Receives the adapter position of a tapped row, whether it is a list row or a grid cell.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
