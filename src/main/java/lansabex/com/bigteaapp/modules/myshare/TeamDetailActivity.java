/*
 * Shows a referee's second-level team members in a list that loads 10 entries per page, with
 * pull-to-refresh and load-more driven by a SmartRefreshLayout. pageIndex is the shared cursor:
 * initData starts page 1, load-more increments it before requesting, refresh resets it, and
 * failures step it back. spreadList is the same list the adapter displays, so page 1 clears it
 * before new members are appended. The title shows the member total passed in by the caller, and
 * an empty view appears when no members are present.
 */
package lansabex.com.bigteaapp.modules.myshare;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.myshare.bean.SpreadList;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队明细页面
 */
public class TeamDetailActivity extends BaseActivity {

    public static final String EXTRA_TOTAL_MAN = "extra_total_man";
    public static final String EXTRA_REFEREE_ID = "extra_referee_id";
    @BindView(R.id.recycler_team_detal)
    RecyclerView recyclerTeamDetal;
    @BindView(R.id.refresh_team_detail)
    SmartRefreshLayout refreshTeamDetail;

    /**
     * Page number of the most recent request, starting at 1.
     */
    private int pageIndex = 1;
    /**
     * Passed to the adapter as its data list, so clearing it here also empties what the adapter
     * shows.
     */
    private List<SpreadList.SpreadMember> spreadList = new ArrayList<>();
    private TeamDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_detail;
    }

    @Override
    public void initData() {
        // The total comes from the Intent; a missing extra appears as "null" through string
        // concatenation.
        setTitle("茶友圈子(" + getIntent().getStringExtra(EXTRA_TOTAL_MAN) + ")人");

        setBackButton();

        // The callback uses adapter, which is created a few lines below, so the adapter must be
        // assigned before the response is delivered.
        loadSpreads(pageIndex);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerTeamDetal.setLayoutManager(layoutManager);
        adapter = new TeamDetailAdapter(R.layout.item_my_team, spreadList);
        recyclerTeamDetal.setAdapter(adapter);

        /**添加空布局*/
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        ImageView img = view.findViewById(R.id.empty_img);
        ImageLoader.loadImage(context, R.mipmap.pic_empty_record, img);
        TextView tv = view.findViewById(R.id.empty_txt);
        tv.setText("亲，你还没有记录哦~");
        // Once bound, the empty view is shown whenever the adapter's list is empty.
        adapter.bindToRecyclerView(recyclerTeamDetal);
        adapter.setEmptyView(view);

        //刷新和加载更多
        refreshTeamDetail.a(true);
        refreshTeamDetail.l(true);
        refreshTeamDetail.j(true);
        refreshTeamDetail.q(true);
        refreshTeamDetail.p(true);

        refreshTeamDetail.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request; loadSpreads steps it back if the request
                // fails.
                pageIndex++;
                loadSpreads(pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback clear the list, so a refresh replaces the
                // items instead of appending.
                pageIndex = 1;
                loadSpreads(pageIndex);
            }
        });

    }

    /**
     * 二级团队请求网络
     */
    private void loadSpreads(final int index) {

        // Page size is fixed at "10" and level at "2"; the referee id comes from the launching
        // Intent.
        String params = new JsonParams.Builder()
                .addParam("page_index", index)
                .addParam("page_size", "10")
                .addParam("level", "2")
                .addParam("referee_id", getIntent().getStringExtra(EXTRA_REFEREE_ID))
                .build()
                .toJson();

        HttpClient.post("https://www.shop.example/teas/api/spread/spreads")
                .params("params", params)
                .execute(new JsonCallback<ApiResponse<SpreadList>>(this.context) {
                    @Override
                    public void onSuccess(ApiResponse<SpreadList> result, Call call, Response response) {
                        if (result.isSuccess()) {
                            List<SpreadList.SpreadMember> list = result.data.getSpreads();

                            // Only page 1 clears, so later pages append to what is already shown.
                            if (index == 1) {
                                spreadList.clear();
                            }

                            // A short page does not stop loading: a last page of 7 still allows
                            // one more request, which returns empty and then marks no more data.
                            if (list.size() != 0) {
                                adapter.addData(list);
                                refreshTeamDetail.finishLoadMore(0);
                            } else {
                                refreshTeamDetail.finishLoadMoreWithNoMoreData();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Steps back only if no newer request has moved pageIndex: when page 3
                            // fails while pageIndex is 3, it returns to 2, so the next load-more
                            // asks for page 3 again.
                            if (index > 1 && pageIndex == index) pageIndex--;
                            ToastUtils.showShortToastText(TeamDetailActivity.this.context, result.msg);
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<SpreadList> result, Exception e) {
                        super.onAfter(result, e);
                        // Runs after success and failure alike, so the refresh indicator always
                        // stops.
                        refreshTeamDetail.finishRefresh(0);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Ends the load-more as failed, and the same rollback as for a server
                        // error applies.
                        refreshTeamDetail.finishLoadMore(false);
                        if (index > 1 && pageIndex == index) pageIndex--;
                    }
                });
    }

    /**
     * Fills each row with the member's nickname, join date and avatar loaded from its icon URL.
     */
    class TeamDetailAdapter extends BaseQuickAdapter<SpreadList.SpreadMember, BaseViewHolder> {

        public TeamDetailAdapter(int layoutResId, @Nullable List<SpreadList.SpreadMember> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpreadList.SpreadMember item) {
            helper.setText(R.id.item_tv_name, item.getNickname());
            helper.setText(R.id.item_tv_time, item.getCreate_date());
            ImageLoader.loadImage(TeamDetailActivity.this.context, item.getIconurl(), (ImageView) helper.getView(R.id.item_img_head));
        }
    }
}
