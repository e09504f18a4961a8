/*
 * Shows the user's followed shops as a paged list with pull-to-refresh and load-more. initData
 * wires the list, its empty view, the click handlers and the refresh listeners, then loads page 1;
 * loadPage asks for pages of 10 and either replaces the list (page 1) or appends to it. A tap
 * opens ShopActivity with the shop id and row position, and a long press asks for confirmation
 * before unfollowShop drops the row if the server agrees. A broadcast with the cancel-follow
 * action also removes a row, using the position string it carries. shops and pageIndex are the
 * state all these paths share.
 */
package lansabex.com.bigteaapp.modules.mymodules.attentionlist;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.attentionlist.model.ShopAttention;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.modules.shop.bean.FollowResult;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.ConfirmDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AttentionShopActivity extends BaseActivity {

    @BindView(R.id.recycler_attention)
    RecyclerView recyclerAttention;
    @BindView(R.id.refresh_attention)
    SmartRefreshLayout refreshAttention;
    private AttentionAdapter adapter;
    /**
     * This list is also the adapter's data; the tap, long-press, unfollow and broadcast handlers
     * all index it by adapter position, so its order must match the rows on screen.
     */
    private List<ShopAttention.FollowedShop> shops = new ArrayList<>();
    /**
     * Page last requested, starting at 1. Load-more raises it before calling loadPage, and
     * loadPage lowers it again when that later page fails.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_shop;
    }

    @Override
    public void initData() {
        setTitle("关注店铺");
        setBackButton();

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerAttention.setLayoutManager(manager);
        recyclerAttention.setHasFixedSize(false);
        recyclerAttention.setFocusable(false);
        //设置Adapter
        adapter = new AttentionAdapter(R.layout.item_attention_shop, shops);
        recyclerAttention.setAdapter(adapter);

        //空页面
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_img);
        ImageLoader.loadImage(context, R.mipmap.pic_empty_collect, emptyImage);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_txt);
        emptyText.setText("亲，你还没有关注哦~");
        adapter.bindToRecyclerView(recyclerAttention);
        adapter.setEmptyView(emptyView);
        //设置条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(context, ShopActivity.class);
                intent.putExtra("extra_shopid", shops.get(position).getShop_id());
                // The position travels as a string, the same form onAction reads back with
                // Integer.parseInt when the cancel-follow broadcast arrives.
                intent.putExtra("position", String.valueOf(position));
                startActivity(intent);

            }
        });
        //删除关注点击事件
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

              confirmUnfollow(AttentionShopActivity.this,position);
                // Returning true consumes the long press, so the tap handler does not also open
                // the shop.
                return true;
            }
        });

        refreshAttention.a(true);
        refreshAttention.l(true);
        refreshAttention.j(true);
        refreshAttention.q(true);
        refreshAttention.p(true);

        //加载下一页
        refreshAttention.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: pageIndex 2 becomes 3 and page 3 is requested; if it fails, loadPage
                // puts pageIndex back to 2, so the next pull asks for page 3 again.
                pageIndex++;
                loadPage(pageIndex);
            }
        });

        //重新加载第一页
        refreshAttention.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the flag set after an empty page, so load-more works again after a
                // refresh.
                refreshLayout.setNoMoreData(false);
                pageIndex = 1;
                loadPage(pageIndex);
            }
        });

        //监听取消关注的广播
        registerActions(new String[]{"com.dachasi.app.cancle.attention"});
        // Initial load of page 1; every later load comes from the two listeners above.
        loadPage(pageIndex);
    }

    /**
     * Only opens the dialog; the unfollow request is sent only after the user confirms, using the
     * position captured at the long press.
     */
    public void confirmUnfollow(Context c, final int position){
        final ConfirmDialog dialog=new ConfirmDialog(c,"操作","取消关注");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog.setListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                unfollowShop(shops.get(position).getShop_id(), position);

            }
        });
    }

    public class AttentionAdapter extends BaseQuickAdapter<ShopAttention.FollowedShop, BaseViewHolder> {
        public AttentionAdapter(int layoutResId, @Nullable List<ShopAttention.FollowedShop> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ShopAttention.FollowedShop followedShop) {
            ImageLoader.loadImage(mContext, followedShop.getShop_logo(), (ImageView) baseViewHolder.getView(R.id.item_attention_img_logo));
            baseViewHolder.setText(R.id.item_attention_shop_name, followedShop.getShop_name());
            // A missing or empty follower count is shown as zero followers instead of printing the
            // raw value.
            if (!TextUtils.isEmpty(followedShop.getFollow())) {
                baseViewHolder.setText(R.id.item_attention_man, followedShop.getFollow() + "人关注");
            } else {
                baseViewHolder.setText(R.id.item_attention_man, "0人关注");
            }
        }
    }

    /**
     * Sends the shop id as a JSON string in the single form field params. The server's message is
     * shown whether or not it succeeds, and the row at position is removed only on success.
     */
    private void unfollowShop(String shop_id, final int position) {
        String params = new JsonParams.Builder()
                .addParam("shop_id",shop_id)
                .build().toJson();
        HttpClient.post("https://www.teashop.example/teas/api/user/follow")
                .params("params", params)
                .execute(new LoadingCallback<ApiResponse<FollowResult>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<FollowResult> followResultApiResponse, Call call, Response response) {
                        ToastUtils.showShortToastText(context, followResultApiResponse.msg);
                        if (followResultApiResponse.isSuccess()) {
                            shops.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        if (intent.getAction().equals("com.dachasi.app.cancle.attention")) {
            String position = intent.getStringExtra("position");
            // A missing or non-numeric position extra makes Integer.parseInt throw a
            // NumberFormatException here.
            shops.remove(Integer.parseInt(position));
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Sends page_index and a fixed page_size of 10 as one JSON string in the params field. On
     * success, page 1 clears shops first, so a refresh replaces the list rather than extending it.
     * An empty page ends paging, while a non-empty page only ends the current load-more.
     */
    private void loadPage(final int page) {

        String params = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(page))
                .addParam("page_size", "10")
                .build()
                .toJson();

        HttpClient.post("https://www.teashop.example/teas/api/user/myFollows")
                .params("params", params)
                .execute(new JsonCallback<ApiResponse<ShopAttention>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<ShopAttention> shopAttentionApiResponse, Call call, Response response) {
                        if (shopAttentionApiResponse.isSuccess()) {
                            List<ShopAttention.FollowedShop> retShops = shopAttentionApiResponse.data.getFollows();
                            if (page == 1)
                                shops.clear();

                            // An empty page 1 leaves shops cleared, so the empty view appears; an
                            // empty later page just stops any further load-more.
                            if (retShops.size() != 0) {
                                adapter.addData(retShops);
                                refreshAttention.finishLoadMore(0);
                            } else {
                                refreshAttention.finishLoadMoreWithNoMoreData();
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            // When the server reports failure, the list is left untouched, its
                            // message is shown and a failed later page is asked for again.
                            ToastUtils.showShortToastText(context, shopAttentionApiResponse.msg);
                            // The page == pageIndex check skips the rollback once a refresh has
                            // reset pageIndex to 1; for example, page 3 failing after a refresh
                            // must not change pageIndex.
                            if (page > 1 && page == pageIndex) pageIndex--;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Errors in the call itself end load-more as failed and roll back
                        // pageIndex the same way a server-reported failure does.
                        refreshAttention.finishLoadMore(false);
                        if (page > 1 && page == pageIndex) pageIndex--;
                    }

                    @Override
                    public void onAfter(ApiResponse<ShopAttention> shopAttentionApiResponse, Exception e) {
                        super.onAfter(shopAttentionApiResponse, e);
                        // Placed here rather than in onSuccess or onError, so the refresh spinner
                        // stops on both paths.
                        refreshAttention.finishRefresh(0);
                    }
                });
    }

}
