/*
 * Lists the user's referred members, ten per page, with pull-to-refresh and load-more. loadSpreads
 * posts page_index, page_size and a fixed level to the spreads endpoint. A page-one response
 * replaces the rows in teamList, later pages are appended through the adapter, and an empty page
 * tells the refresh layout that no more data remains. A failed network call steps pageIndex back,
 * while an unsuccessful result only shows its message. Tapping a member opens TeamDetailActivity
 * with that member's referee id and spread count.
 */
package lansabex.com.bigteaapp.modules.myshare;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.myshare.bean.SpreadList;
import lansabex.com.bigteaapp.modules.myshare.bean.SpreadList.SpreadMember;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的茶友
 */
public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.recycler_my_team)
    RecyclerView recyclerMyTeam;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private MyTeamAdapter adapter;
    /**
     * Page last requested, starting at 1.
     */
    private int pageIndex = 1;
    /**
     * Passed to the adapter as its data; the response for page one clears it.
     */
    private List<SpreadMember> teamList = new ArrayList<>();

    @Override
    public void initData() {
        setTitle("我的茶友");
        setBackButton();

        // Page one is requested here, before the adapter below is created.
        loadSpreads(pageIndex);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerMyTeam.setLayoutManager(layoutManager);
        adapter = new MyTeamAdapter(R.layout.item_my_team, teamList);
        recyclerMyTeam.setAdapter(adapter);

        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        ImageView imgEmpty = emptyView.findViewById(R.id.empty_img);
        ImageLoader.loadImage(context, R.mipmap.pic_empty_record, imgEmpty);
        TextView tvEmpty = emptyView.findViewById(R.id.empty_txt);
        tvEmpty.setText("亲，你还没有记录哦~");
        // The adapter is attached to the list before the empty view is set; that view shows its
        // image and message when there are no rows.
        adapter.bindToRecyclerView(recyclerMyTeam);
        adapter.setEmptyView(emptyView);

        smartRefresh.a(true);
        smartRefresh.l(true);
        smartRefresh.j(true);
        smartRefresh.q(true);
        smartRefresh.p(true);
        smartRefresh.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and onError steps it back if this page
                // fails.
                pageIndex++;
                loadSpreads(pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page one, and that response clears the old rows.
                pageIndex = 1;
                loadSpreads(pageIndex);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes teamList directly to find the member's referee id and spread
                // count.
                String id = teamList.get(position).getReferee_id();
                Intent intent = new Intent();
                intent.setClass(context, TeamDetailActivity.class);
                intent.putExtra("extra_referee_id", id);
                intent.putExtra("extra_total_man", teamList.get(position).getSpread_num());
                startActivity(intent);
            }
        });
    }

    /**
     * The pageIndex parameter hides the field, so each callback can compare the page it asked for
     * with the current one.
     */
    private void loadSpreads(final int pageIndex) {
        // level is always "1" here; page 2 sends page_index 2, page_size "10" and level "1" as one
        // JSON string in the params field.
        String params = new JsonParams.Builder()
                .addParam("page_index", pageIndex)
                .addParam("page_size", "10")
                .addParam("level", "1")
                .build().toJson();

        PostRequest postRequest = HttpClient.post("https://www.shop.example/teas/api/spread/spreads")
                .params("params", params, new boolean[0]);
        postRequest.execute(new JsonCallback<ApiResponse<SpreadList>>(context) {
            @Override
            public void onSuccess(ApiResponse<SpreadList> o, Call call, Response response) {
                if (o.isSuccess()) {
                    List<SpreadMember> tempList = o.data.getSpreads();
                    // Page one replaces the existing rows and later pages append to them.
                    if (pageIndex == 1) {
                        teamList.clear();
                    }
                    // An empty page counts as the end, and load-more is closed as having no more
                    // data.
                    if (tempList.size() != 0) {
                        adapter.addData(tempList);
                        smartRefresh.finishLoadMore(0);
                    } else {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // An unsuccessful result shows the message only; pageIndex is not stepped back
                    // on this path.
                    ToastUtils.showShortToastText(context, o.msg);
                }
            }

            @Override
            public void onAfter(ApiResponse<SpreadList> o, Exception e) {
                super.onAfter(o, e);
                // Closes the pull-to-refresh indicator once the request has finished.
                smartRefresh.finishRefresh(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only a load-more page that is still current is stepped back: a failed page 4
                // sets the field to 3, so the next load-more asks for page 4 again.
                if (pageIndex > 1 && MyTeamActivity.this.pageIndex == pageIndex) {
                    MyTeamActivity.this.pageIndex = pageIndex - 1;
                }
                // Load-more is closed as failed.
                smartRefresh.finishLoadMore(false);
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    /**
     * 我的团队列表
     */
    class MyTeamAdapter extends BaseQuickAdapter<SpreadMember, BaseViewHolder> {

        public MyTeamAdapter(int layoutResId, @Nullable List<SpreadMember> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpreadMember item) {

            // The nickname goes through StringUtils.formatNickname before it is shown, and the
            // avatar is loaded from the member's icon URL.
            helper.setText(R.id.item_tv_name, StringUtils.formatNickname(item.getNickname()));
            helper.setText(R.id.item_tv_time, item.getCreate_date());
            ImageLoader.loadImage(context, item.getIconurl(), (ImageView) helper.getView(R.id.item_img_head));


        }
    }
}
