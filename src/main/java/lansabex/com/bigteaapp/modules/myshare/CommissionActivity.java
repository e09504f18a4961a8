/*
 * Lists the user's commission income records, ten per page, with pull-to-refresh and load-more.
 * pageIndex holds the page last asked for, and loadIncomes posts it to the incomes endpoint. A
 * page-one response replaces the rows in incomeList, later pages are appended through the adapter,
 * and an empty page tells the refresh layout that no more data remains. A failed load-more steps
 * pageIndex back so the next attempt asks for the same page, and tapping a row opens
 * AccountItemActivity for that record.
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
import lansabex.com.bigteaapp.modules.myshare.bean.IncomeList;
import lansabex.com.bigteaapp.modules.myshare.bean.IncomeList.IncomeRecord;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.wallet.AccountItemActivity;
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
 * 津贴明细
 */
public class CommissionActivity extends BaseActivity {


    @BindView(R.id.recycler_commission)
    RecyclerView recyclerCommission;
    @BindView(R.id.refresh_commission)
    SmartRefreshLayout refreshCommission;
    /**
     * Page last requested, starting at 1; load-more raises it before the request and refresh puts
     * it back to 1.
     */
    private int pageIndex = 1;
    private CommissionAdapter adapter;
    /**
     * Passed to the adapter as its data; the response for page one clears it before the new rows
     * are added.
     */
    private List<IncomeRecord> incomeList = new ArrayList<>();

    @Override
    public void initData() {
        setTitle("津贴明细");
        setBackButton();
        // Page one is requested here, before the adapter below is created.
        loadIncomes(pageIndex);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerCommission.setLayoutManager(layoutManager);
        adapter = new CommissionAdapter(R.layout.item_commission_detail, incomeList);
        recyclerCommission.setAdapter(adapter);

        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        ImageView imgEmpty = emptyView.findViewById(R.id.empty_img);
        ImageLoader.loadImage(context, R.mipmap.pic_empty_record, imgEmpty);
        TextView tvEmpty = emptyView.findViewById(R.id.empty_txt);
        tvEmpty.setText("亲，你还没有记录哦~");
        // The adapter is attached to the list before the empty view is set; that view shows its
        // image and message when there are no rows.
        adapter.bindToRecyclerView(recyclerCommission);
        adapter.setEmptyView(emptyView);
        refreshCommission.a(true);
        refreshCommission.l(true);
        refreshCommission.j(true);
        refreshCommission.q(true);
        refreshCommission.p(true);
        refreshCommission.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the error handlers step it back if
                // this page fails.
                pageIndex++;
                loadIncomes(pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page one, and that response clears the old rows.
                pageIndex = 1;
                loadIncomes(pageIndex);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes incomeList directly to find the record id.
                String id = incomeList.get(position).getRecord_id();
                Intent intent = new Intent();
                intent.setClass(context, AccountItemActivity.class);
                // The record id goes to AccountItemActivity together with two fixed extras, passed
                // as they stand.
                intent.putExtra("extra_record_id", id);
                intent.putExtra("extra_detail_type", "2");
                intent.putExtra("extra_flag", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * The pageIndex parameter hides the field, so each callback knows which page it asked for even
     * after the field has moved on.
     */
    private void loadIncomes(final int pageIndex) {
        // The parameters are turned into one JSON string and sent as the form field params; page 3
        // gives page_index 3 and page_size "10".
        String params = new JsonParams.Builder()
                .addParam("page_index", pageIndex)
                .addParam("page_size", "10")
                .build().toJson();

        PostRequest postRequest = HttpClient.post("https://www.shop.example/teas/api/spread/incomes")
                .params("params", params, new boolean[0]);
        postRequest.execute(new JsonCallback<ApiResponse<IncomeList>>(context) {
            @Override
            public void onSuccess(ApiResponse<IncomeList> o, Call call, Response response) {
                if (o.isSuccess()) {
                    List<IncomeRecord> tempList = o.data.getIncomes();
                    // Page one replaces the existing rows and later pages append to them.
                    if (pageIndex == 1) {
                        incomeList.clear();
                    }
                    // An empty page counts as the end, and load-more is closed as having no more
                    // data.
                    if (tempList.size() != 0) {
                        adapter.addData(tempList);
                        refreshCommission.finishLoadMore(0);
                    } else {
                        refreshCommission.finishLoadMoreWithNoMoreData();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToastText(context, o.msg);
                    // Only a load-more page that is still current is rolled back: a failed page 3
                    // leaves the field at 2, so the next load-more asks for 3 again, and page one
                    // is never rolled back.
                    if (pageIndex > 1 && CommissionActivity.this.pageIndex == pageIndex) CommissionActivity.this.pageIndex = pageIndex - 1;
                }
            }

            @Override
            public void onAfter(ApiResponse<IncomeList> o, Exception e) {
                super.onAfter(o, e);
                // Closes the pull-to-refresh indicator once the request has finished.
                refreshCommission.finishRefresh(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Same rollback as for an unsuccessful response, after which load-more is closed
                // as failed.
                if (pageIndex > 1 && CommissionActivity.this.pageIndex == pageIndex) CommissionActivity.this.pageIndex = pageIndex - 1;
                refreshCommission.finishLoadMore(false);
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission_detal;
    }

    /**
     * 津贴明细
     */
    class CommissionAdapter extends BaseQuickAdapter<IncomeRecord, BaseViewHolder> {

        public CommissionAdapter(int layoutResId, @Nullable List<IncomeRecord> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IncomeRecord item) {

            String dateTime = item.getRecord_date();
            // Splits the date-time at fixed positions: in a 19-character value, characters 0 to 9
            // form the first line, character 10 is dropped, and characters 11 to 18 follow
            // indented on a second line; a value shorter than 11 characters throws.
            helper.setText(R.id.item_tv_time, dateTime.substring(0, 10) + "\n" + "   " + dateTime.substring(11, dateTime.length()));
            // The amount is shown with a plus sign in front.
            helper.setText(R.id.item_tv_account, "+" + item.getAccount());
            helper.setText(R.id.item_tv_level, item.getLevel());
        }
    }
}
