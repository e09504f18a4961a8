/*
 * Shows a paged list of referral rows with pull-to-refresh and load-more. initData attaches
 * TeamAdapter to the shared agents list and requests the first page. Pull-to-refresh resets
 * pageIndex to 1 and load-more increments it, then both call initPage. initPage posts the page
 * number with a fixed page size of 10; its callback clears the rows on page 1 and appends each
 * non-empty page. pageIndex is the state shared between the listeners and the callback, and a
 * failed request steps it back one page.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgentReferralList;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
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

public class AgencyDistributeActivity extends BaseActivity {
    @BindView(R.id.recycler_agency_distribute)
    RecyclerView recyclerAgencyDistribute;
    @BindView(R.id.smart_refresh_distribute)
    SmartRefreshLayout smartRefreshDistribute;
    @BindView(R.id.ll_empty_distribute)
    LinearLayout llEmptyDistribute;
    /**
     * Backing list handed to TeamAdapter at construction; it is cleared whenever a page-1 response
     * succeeds.
     */
    private List<AgentReferralList.RebateViewItem> agents = new ArrayList<>();
    private TeamAdapter adapter;
    /**
     * One-based page number. It is set before each request so the callback can tell a first-page
     * reload from a load-more.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agency_distribute;
    }

    @Override
    public void initData() {
        setBackButton();
        setTitle("我的茶友");
        initPage();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerAgencyDistribute.setLayoutManager(manager);
        // Mode 1 selects the branch in convert that shows date, deal amount and order count.
        adapter = new TeamAdapter(R.layout.item_my_team, agents, 1);
        recyclerAgencyDistribute.setAdapter(adapter);
        smartRefreshDistribute.a(true);
        smartRefreshDistribute.l(true);
        smartRefreshDistribute.j(true);
        smartRefreshDistribute.q(true);
        smartRefreshDistribute.p(true);

        smartRefreshDistribute.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is incremented before the request, so the callback sees the page it
                // asked for.
                pageIndex++;
                initPage();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback clear the old rows before adding the
                // new ones.
                pageIndex = 1;
                initPage();
            }


        });
    }

    private void initPage() {
        // Request body is JSON holding page_index and a fixed page_size of 10.
        String params = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(pageIndex))
                .addParam("page_size", "10")
                .build().toJson();
        HttpClient.post("https://shop.example/teas/api/agency/referrals").params("params", params,
                new boolean[0]).execute(new JsonCallback<ApiResponse<AgentReferralList>>(context) {
            @Override
            public void onSuccess(ApiResponse<AgentReferralList> result, Call call, Response response) {
                if (result.isSuccess()) {
                    List<AgentReferralList.RebateViewItem> list = result.data.getList();
                    // Only a first-page response clears the rows. An empty first page hides the
                    // whole refresh layout and shows the empty view instead.
                    if (pageIndex == 1) {
                        agents.clear();
                        if (list.size() == 0) {
                            llEmptyDistribute.setVisibility(View.VISIBLE);
                            smartRefreshDistribute.setVisibility(View.GONE);
                        } else {
                            llEmptyDistribute.setVisibility(View.GONE);
                            smartRefreshDistribute.setVisibility(View.VISIBLE);
                        }
                    }
                    // Only an empty page stops load-more, because a short page still allows
                    // another request. With 25 rows, pages 1 to 3 return 10, 10 and 5, and the
                    // request for page 4 returns 0, which ends paging.
                    if (list.size() == 0) {
                        smartRefreshDistribute.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addData(list);
                        smartRefreshDistribute.finishLoadMore(0);

                    }

                    // This also repaints after a first-page clear that added no rows.
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed result keeps the current rows and steps pageIndex back to the last
                    // loaded page.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ToastUtils.showShortToastText(context, result.msg);
                }
            }

            // finishRefresh is called only here, not in onSuccess or onError, so this is where the
            // refresh indicator is stopped.
            @Override
            public void onAfter(ApiResponse<AgentReferralList> result, Exception exception) {
                super.onAfter(result, exception);
                smartRefreshDistribute.finishRefresh(0);
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
                // Same step-back as a failed result, so the next load-more asks for the page that
                // failed; page 1 is never stepped below.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                smartRefreshDistribute.finishLoadMore(false);
            }
        });

    }


    /**
     * Binds RebateViewItem rows into item_my_team. The mode field decides which of two layouts of
     * text and styling the same views get.
     */
    static class TeamAdapter extends BaseQuickAdapter<AgentReferralList.RebateViewItem, BaseViewHolder> {
        private int mode;

        public TeamAdapter(int layoutResId, @Nullable List<AgentReferralList.RebateViewItem> data, int mode) {
            super(layoutResId, data);
            this.mode = mode;
        }


        @Override
        protected void convert(BaseViewHolder helper, AgentReferralList.RebateViewItem item) {
            // An empty nickname leaves the name view blank.
            if (!TextUtils.isEmpty(item.getNickname())) {
                // A non-empty nickname is passed through StringUtils.formatNickname before
                // display.
                helper.setText(R.id.item_tv_name, StringUtils.formatNickname(item.getNickname()));
            } else {
                helper.setText(R.id.item_tv_name, "");
            }

            ImageLoader.loadImage(mContext, item.getIconurl(), (ImageView) helper.getView(R.id.item_img_head));
            TextView tvDate = (TextView) helper.getView(R.id.item_tv_data_distribute);
            // Mode 1 shows the create date in small text, the deal amount and the order count. Any
            // other mode shows order_num in large text with a plus sign, a fixed label, and moves
            // the date into the order-count view.
            if (mode == 1) {
                helper.setText(R.id.item_tv_data_distribute, item.getCreate_date());
                tvDate.setTextColor(mContext.getResources().getColor(R.color.text_other_login_color));
                tvDate.setTextSize(11);
                helper.setText(R.id.item_tv_acount_distribute, "成交金额：￥" + item.getOrder_price());
                helper.setText(R.id.item_tv_order_count, "成交单数:" + item.getOrder_num());
            } else {
                // For example, order_num 3 is shown as "+3".
                tvDate.setText("+" + item.getOrder_num());
                tvDate.setTextSize(21);
                tvDate.setTextColor(mContext.getResources().getColor(R.color.shop_attention_color));

                helper.setText(R.id.item_tv_acount_distribute, "代理回扣");

                helper.setText(R.id.item_tv_order_count, item.getCreate_date());
            }

        }
    }
}
