/*
 * Shows the user's favorited goods in a two-column grid with pull-to-refresh and paged load-more.
 * loadFavorites requests pages of 10 rows and appends them to the static favorites list, which is
 * the list FavoriteAdapter displays. The title's right button confirms and then calls
 * clearInvalidFavorites, which restarts from page 1 with the rows the server returns. A long press
 * confirms and then calls cancelCollect, which drops the row locally once the server reports it is
 * no longer collected. A tap opens GoodsDetailActivity, and a broadcast carrying a row position
 * removes that row through onAction.
 */
package lansabex.com.bigteaapp.modules.mymodules.collectlist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.goods.model.CollectResponse;
import lansabex.com.bigteaapp.modules.mymodules.collectlist.model.CollectList;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.GridItemDecoration;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserUtils;
import lansabex.com.bigteaapp.widgets.ConfirmDialog;
import lansabex.com.bigteaapp.widgets.SquareImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: FavoriteActivity
 * @Package lansabex.com.bigteaapp.modules.mymodules.collectlist
 * @Description: 收藏页面
 */
public class FavoriteActivity extends BaseActivity {

    @BindView(R.id.recycler_favorite)
    RecyclerView recyclerFavorite;
    @BindView(R.id.refresh_favorite)
    SmartRefreshLayout refreshFavorite;
    @BindView(R.id.title_right_rl)
    RelativeLayout titleRightRl;

    /**
     * The current page, counted from 1. Refresh resets it to 1, load-more increments it before the
     * request, and a failed load-more steps it back by one.
     */
    private int page = 1;
    /**
     * This list is static, so its rows are shared by every instance of this activity in the
     * process. It is the list handed to the adapter, so clearing it or removing from it changes
     * the grid, and adapter positions index straight into it.
     */
    private static List<CollectList.CollectGoods> favorites = new ArrayList<>();
    private FavoriteAdapter adapter;
    /**
     * Holds the rows from the last successful clearInvalidFavorites response.
     */
    private List<CollectList.CollectGoods> collects;
    /**
     * A single instance is kept so it can be removed before being added again, which keeps the
     * spacing from stacking on repeated loads.
     */
    private GridItemDecoration itemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite;
    }



    @Override
    public void initData() {
        setTitle("收藏");
        setBackButton();
        setRightText("清除失效宝贝");
        titleRightRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context).setMessage("您确定清空所有失效宝贝吗?").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Restarts from page 1, so the list is emptied before the returned rows
                        // are shown.
                        page = 1;
                        clearInvalidFavorites(page);
                    }
                }).show();
            }
        });

        // The first request goes out before the adapter exists. Its callback runs on a later
        // response, by which time initData has returned and adapter is set.
        loadFavorites(page);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerFavorite.setLayoutManager(layoutManager);
        // The four spacings are converted from dp so the gaps scale with screen density.
        itemDecoration = new GridItemDecoration(DensityUtils.dp2px(this, 12.0f), DensityUtils.dp2px(this, 6.5f),
                DensityUtils.dp2px(this, 6.5f), DensityUtils.dp2px(this, 12.0f));
        adapter = new FavoriteAdapter(R.layout.home_item_type7, favorites);

        recyclerFavorite.setAdapter(adapter);

        // The adapter shows this view whenever favorites has no rows, for example after the last
        // favorite is cancelled.
        View view1 = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        ImageView view = (ImageView) view1.findViewById(R.id.empty_img);
        ImageLoader.loadImage(context, R.mipmap.pic_empty_collect, view);
        TextView textView = (TextView) view1.findViewById(R.id.empty_txt);
        textView.setText("亲，你还没有收藏哦~");
        adapter.bindToRecyclerView(recyclerFavorite);
        adapter.setEmptyView(view1);

        // Refresh restarts at page 1, so the response callback clears the old rows before adding
        // the new ones.
        refreshFavorite.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadFavorites(page);
            }
        });

        // The page is advanced before sending. If the request fails, onError in loadFavorites
        // rolls it back so the same page is asked for again.
        refreshFavorite.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadFavorites(page);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,View view,int position) {
                Intent intent = new Intent();
                intent.setClass(context, GoodsDetailActivity.class);
                // The position indexes favorites directly because the adapter displays that same
                // list.
                intent.putExtra(GoodsDetailActivity.extraGoodsId, favorites.get(position).getGoods_id());
                intent.putExtra(GoodsDetailActivity.extraIsSale, 0);
                intent.putExtra(GoodsDetailActivity.extraPosition,String.valueOf(position));
                startActivity(intent);
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showCancelDialog(FavoriteActivity.this, position);
                // Returning true consumes the long press, so a click is not also delivered for it.
                return true;
            }
        });

    // Subscribes to the cancel broadcast that onAction handles.
    registerActions(new String[]{"com.dachasi.app.cancle.collect"});
    }

    /**
     * The position is captured when the dialog opens, and the goods id is read from favorites only
     * when the user confirms.
     */
    public void showCancelDialog(Context context, final int position) {
        final ConfirmDialog dialog = new ConfirmDialog(context, "操作", "取消收藏");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                cancelCollect(favorites.get(position).getGoods_id(), position);
            }
        });
    }

    /**
     * Sends the page index and a fixed page size of 10 as one JSON string in the "params" field.
     * On success it shows the server message and rebuilds the list from the returned page. Unlike
     * loadFavorites, it leaves the refresh and load-more indicators untouched and rolls nothing
     * back on failure.
     */
    private void clearInvalidFavorites(final int page) {
        final String params = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(page))
                .addParam("page_size", "10")
                .build().toJson();
        HttpClient.post("https://www.teashop.example/teas/api/user/collect/clear")
                .params("params", params)
                .execute(new JsonCallback<ApiResponse<CollectList>>(this){
                    @Override
                    public void onSuccess(ApiResponse<CollectList> collectListApiResponse, Call call, Response response) {
                        if (collectListApiResponse.isSuccess()) {
                            ToastUtils.showShortToastText(context, collectListApiResponse.msg);
                            collects = collectListApiResponse.data.getCollects();
                            // This is the captured parameter, not the field, so a later change to
                            // the field does not affect this response.
                            if (page == 1) {
                                favorites.clear();
                            }
                            // An empty page adds nothing. In that case the list stays cleared and
                            // the empty view appears.
                            if (collects.size() != 0) {
                                adapter.addData(collects);
                            }

                            // 先移除再添加，避免分割线重复添加
                            if (adapter.getData().size() > 0) {
                                recyclerFavorite.removeItemDecoration(itemDecoration);
                                recyclerFavorite.addItemDecoration(itemDecoration);
                            } else {
                                recyclerFavorite.removeItemDecoration(itemDecoration);
                            }
                            // A full redraw is needed because favorites may have been cleared
                            // directly, outside the adapter's own methods.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToastText(context, collectListApiResponse.msg);
                        }
                    }
                });
    }

    /**
     * 取消收藏的网络请求
     */
    private void cancelCollect(String goodsId, final int position) {
        String params = new JsonParams.Builder()
                .addParam("goods_id", goodsId)
                .build().toJson();
        HttpClient.post("https://www.teashop.example/teas/api/user/collect")
                .params("params", params)
                .execute(new LoadingCallback<ApiResponse<CollectResponse>>(this){
                    @Override
                    public void onSuccess(ApiResponse<CollectResponse> collectResponseApiResponse, Call call, Response response) {
                        // The row is removed only when the response says is_collect is "0"; any
                        // other value leaves the list unchanged. For example, confirming on the
                        // only remaining row removes it, detaches the decoration and brings up the
                        // empty view.
                        if (collectResponseApiResponse.data.getIs_collect().equals("0")) {
                            favorites.remove(position);
                            // Without its decoration removal, an empty list would keep grid
                            // spacing around the empty view.
                            if (favorites.size() == 0) {
                                recyclerFavorite.removeItemDecoration(itemDecoration);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        if (intent.getAction().equals("com.dachasi.app.cancle.collect")) {
            String position = intent.getStringExtra("position");
            favorites.remove(Integer.parseInt(position));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求收藏列表网络请求
     */
    private void loadFavorites(final int page) {
        // For example, the second load-more sends page_index "3" with page_size "10".
        String params = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(page))
                .addParam("page_size", "10")
                .build().toJson();
        HttpClient.post("https://www.teashop.example/teas/api/user/myCollects")
                .params("params", params)
                .execute(new JsonCallback<ApiResponse<CollectList>>(this.context) {
                    @Override
                    public void onSuccess(ApiResponse<CollectList> collectListApiResponse, Call call, Response response) {
                        if (collectListApiResponse.isSuccess()) {
                            List<CollectList.CollectGoods> goods = collectListApiResponse.data.getCollects();
                            // Page 1 means the first load or a refresh. Clearing here swaps in the
                            // fresh page instead of appending duplicates.
                            if (page == 1) {
                                favorites.clear();
                            }
                            if (goods.size() != 0) {
                                adapter.addData(goods);
                                // A non-empty page ends load-more at once. An empty page marks the
                                // list as having no more data, which stops further load-more
                                // triggers.
                                refreshFavorite.finishLoadMore(0);
                            } else {
                                refreshFavorite.finishLoadMoreWithNoMoreData();
                            }

                            // 先移除再添加，避免分割线重复添加
                            if (adapter.getData().size() > 0) {
                                recyclerFavorite.removeItemDecoration(itemDecoration);
                                recyclerFavorite.addItemDecoration(itemDecoration);
                            } else {
                                recyclerFavorite.removeItemDecoration(itemDecoration);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToastText(context, collectListApiResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Uses the captured page number. A failed load-more of page 4 resets the
                        // field to 3, so the next load-more asks for 4 again. A failed page-1
                        // request leaves the field at 1.
                        if (page > 1) {
                            FavoriteActivity.this.page = page - 1;
                        }
                        // Marks the load-more as failed so the footer stops waiting.
                        refreshFavorite.finishLoadMore(false);
                    }

                    @Override
                    public void onAfter(ApiResponse<CollectList> collectListApiResponse, Exception e) {
                        super.onAfter(collectListApiResponse, e);
                        // The refresh indicator is closed here so it stops after either outcome of
                        // the request.
                        refreshFavorite.finishRefresh(0);
                    }
                });
    }

    /**
     * Fills one grid cell of home_item_type7 from a CollectGoods. Every branch sets its view state
     * explicitly because cells are reused for other rows.
     */
    public class FavoriteAdapter extends BaseQuickAdapter<CollectList.CollectGoods, BaseViewHolder> {

        public FavoriteAdapter(int layoutResId, @Nullable List<CollectList.CollectGoods> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectList.CollectGoods item) {
            ImageLoader.loadImage(mContext, item.getMain_img(),
                    (ImageView) helper.getView(R.id.item7_imageView), R.mipmap.pic_default_goods);
            helper.setText(R.id.item7_tv_shopName, item.getGoods_name());
            helper.setText(R.id.item7_price, "￥"  + item.getSale_price());
            helper.setText(R.id.item7_saleCnt, "销量:" + item.getSale_cnt() + "笔");
            // The label is read from the user's stored flag on every bind. "1" shows the new-user
            // price label; any other value shows the limited-time label.
            if (UserUtils.getIsNew(context).equals("1")) {
                helper.setText(R.id.item7_price_type, "新人价");
            } else {
                helper.setText(R.id.item7_price_type, "限时价");
            }
            String is_sale = item.getGoods_status();
            SquareImageView imgRemoveShelves = (SquareImageView) helper.getView(R.id.item7_img_goods_remove_shelves);
            // Goods status "1" hides the off-shelf overlay, and any other status shows it. Both
            // branches are needed so a reused cell does not keep the previous row's overlay.
            if (is_sale.equals("1")) {
                imgRemoveShelves.setVisibility(View.GONE);
            } else {
                imgRemoveShelves.setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.item7_old_price, "￥" + item.getPrice());
            TextView textView = (TextView) helper.getView(R.id.item7_old_price);
            // Adds strike-through to the existing paint flags. It runs on every bind
            // because views are recycled.
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
