/*
 * Shows the user's paged bill list with total spend and total income, and lets those two totals
 * act as filter tabs. initData sets up the list, its empty view and the refresh control, then
 * requests page 1. Pull-to-refresh, load-more and the tab clicks all go through loadPage. loadPage
 * reads the shared pageIndex and filterType, and its callbacks either replace or extend records
 * and roll pageIndex back when a load fails. Tapping a row opens AccountItemActivity for that
 * record.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.wallet.card.BalanceRecordPage;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AccountDetailActivity extends BaseActivity {

    @BindView(R.id.tv_all_expend)
    TextView tvAllExpend;
    @BindView(R.id.tv_all_income)
    TextView tvAllIncome;
    @BindView(R.id.recycler_account_detail)
    RecyclerView recyclerAccountDetail;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.ll_all_expend)
    LinearLayout llAllExpend;
    @BindView(R.id.ll_all_income)
    LinearLayout llAllIncome;
    @BindView(R.id.tv_all_expendname)
    TextView tvAllExpendname;
    @BindView(R.id.tv_all_incomename)
    TextView tvAllIncomename;
    private BalanceDetailActivity.BalanceRecordAdapter balanceAdapter;

    /**
     * Backing list given to the adapter. Item clicks index into it by adapter position, so its
     * order must match the rows shown.
     */
    private List<BalanceRecordPage.BalanceRecord> records = new ArrayList<>();
    /**
     * Last page requested, starting at 1. Load-more raises it before requesting, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 1;

    /**
     * 账单类型筛选，0 表示不限
     */
    private int filterType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    public void initData() {
        setTitle("账户明细");
        setBackButton();

        recyclerAccountDetail.setLayoutManager(new LinearLayoutManager(context));
        balanceAdapter = new BalanceDetailActivity.BalanceRecordAdapter(R.layout.item_recycler_balance_detail, records);
        recyclerAccountDetail.setAdapter(balanceAdapter);
        // Empty state the adapter shows when there are no rows, with its own image and message.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        ImageView emptyImageView = (ImageView) emptyView.findViewById(R.id.empty_img);
        ImageLoader.loadImage(context, R.mipmap.pic_empty_record, emptyImageView);
        TextView tv = (TextView) emptyView.findViewById(R.id.empty_txt);
        tv.setText("亲，你还没有记录哦~");
        balanceAdapter.bindToRecyclerView(recyclerAccountDetail);
        balanceAdapter.setEmptyView(emptyView);


        // 刷新控件设置
        refresh.a(true);
        refresh.l(true);
        refresh.j(true);
        refresh.q(true);
        refresh.p(true);

        // The page number is raised before the call, so loadPage and its callbacks see the new
        // value; for example, after page 1 a swipe up requests page 2.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                loadPage(pageIndex);
            }
        });

        // Clears the no-more-data flag left by an empty page so load-more works again, then
        // restarts from page 1, which replaces the old rows on success.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setNoMoreData(false);
                pageIndex = 1;
                loadPage(pageIndex);
            }
        });

        // Opens the detail screen for the tapped record, passing its id and detail type "1".
        balanceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                Intent intent = new Intent();
                intent.setClass(context, AccountItemActivity.class);
                intent.putExtra("extra_record_id", records.get(position).getRecord_id());
                intent.putExtra("extra_detail_type", "1");
                startActivity(intent);

            }
        });

        loadPage(1);

    }



    /**
     * Parameters are page_index as text, page_size fixed at "10", and type only when filterType is
     * nonzero. For example, page 3 on the income tab sends page_index "3", page_size "10" and type
     * 2, all serialized as JSON into the single form field params.
     */
    private void loadPage(int page) {
        JsonParams.Builder builder = new JsonParams.Builder();
        builder.addParam("page_index", String.valueOf(page)).addParam("page_size", "10");
        if (filterType != 0) {
            builder.addParam("type", filterType);
        }

        String data = builder.build().toJson();


        HttpClient.post("https://www.market.example/teas/api/user/bill/bills")
                .params("params", data)
                .execute(new JsonCallback<ApiResponse<BalanceRecordPage>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<BalanceRecordPage> response, Call call, Response response2) {
                        // Totals are refreshed from every successful page and shown with a ￥
                        // prefix.
                        if (response.isSuccess()) {
                            tvAllExpend.setText("￥"+response.data.getTotal_spend());
                            tvAllIncome.setText("￥"+response.data.getTotal_income());

                            // This local list shadows the field, which is why the field is cleared
                            // through AccountDetailActivity.this. Page 1 replaces the old rows;
                            // later pages append.
                            List<BalanceRecordPage.BalanceRecord> records = response.data.getRecords();
                            if (page == 1) {
                                AccountDetailActivity.this.records.clear();
                            }
                            // An empty page ends paging until a refresh clears the flag; a
                            // nonempty page just closes the load-more animation.
                            if (records.size() != 0) {
                                balanceAdapter.addData(records);
                                refresh.finishLoadMore(0);
                            }else {

                                refresh.finishLoadMoreWithNoMoreData();

                            }
                            balanceAdapter.notifyDataSetChanged();
                        } else {
                            // Undoes the increment for a failed load-more so the next swipe
                            // retries that page. If page 2 fails while pageIndex is 2, it drops
                            // back to 1. If a refresh has already reset pageIndex to 1, the check
                            // fails and the value is left alone.
                            if (page > 1 && pageIndex == page) {
                                pageIndex--;
                            }
                            ToastUtils.showShortToastText(context, response.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same rollback as a server-side failure, after which the load-more is
                        // marked as failed.
                        if (page > 1 && pageIndex == page) {
                            pageIndex--;
                        }
                        refresh.finishLoadMore(false);
                    }

                    @Override
                    public void onAfter(ApiResponse<BalanceRecordPage> response, Exception e) {
                        super.onAfter(response, e);
                        // Closes the pull-to-refresh indicator started by a swipe or a tab click.
                        refresh.finishRefresh(0);
                    }
                });
    }


    /**
     * Each tab resets to page 1, sets filterType (1 for expense, 2 for income), triggers the
     * refresh control and loads page 1. The chosen tab's name and amount then get
     * shop_attention_color, while the other tab's name gets me_text_color and its amount
     * text_other_login_color.
     */
    @OnClick({R.id.ll_all_expend, R.id.ll_all_income})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all_expend:
                pageIndex = 1;
                filterType = 1;
                refresh.autoRefresh();
                pageIndex = 1;
                loadPage(pageIndex);

                tvAllExpendname.setTextColor(getResources().getColor(R.color.shop_attention_color));
                tvAllExpend.setTextColor(getResources().getColor(R.color.shop_attention_color));
                tvAllIncomename.setTextColor(getResources().getColor(R.color.me_text_color));
                tvAllIncome.setTextColor(getResources().getColor(R.color.text_other_login_color));
                break;
            case R.id.ll_all_income:
                pageIndex = 1;
                filterType = 2;
                refresh.autoRefresh();
                loadPage(pageIndex);

                tvAllExpendname.setTextColor(getResources().getColor(R.color.me_text_color));
                tvAllExpend.setTextColor(getResources().getColor(R.color.text_other_login_color));
                tvAllIncomename.setTextColor(getResources().getColor(R.color.shop_attention_color));
                tvAllIncome.setTextColor(getResources().getColor(R.color.shop_attention_color));
                break;
        }
    }

}
