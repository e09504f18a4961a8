/*
 * Shows the wallet balance history as a paged list with pull-to-refresh and load-more. The
 * pageIndex field tracks the last page requested: load-more increments it and refresh resets it to
 * 1. loadRecords fetches ten records per page, clearing the list for page 1 and appending
 * otherwise. The records list is the adapter's backing data, so the item click listener reads the
 * tapped record from it to open AccountItemActivity. An empty first page swaps the list for an
 * empty-state view, and a failed page request rolls pageIndex back so the next load-more asks for
 * the same page again.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.wallet.card.BalanceRecordPage;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_balance_detail)
    RecyclerView recyclerBalanceDetail;
    private BalanceRecordAdapter adapter;
    /**
     * The last page requested, starting at 1. Besides load-more and refresh, only the failure
     * handlers in loadRecords move it back.
     */
    private int pageIndex=1;
    /**
     * This list is handed to the adapter as its data list. adapter.addData and records.clear
     * therefore act on the same rows that records.get(i) reads in the click listener.
     */
    private List<BalanceRecordPage.BalanceRecord> records=new ArrayList<>();
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_txt)
    TextView emptyTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_detail;
    }

    @Override
    public void initData() {
        setTitle("余额明细");
        setBackButton();
        recyclerBalanceDetail.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BalanceRecordAdapter(R.layout.item_recycler_balance_detail, records);
        recyclerBalanceDetail.setAdapter(adapter);

        refresh.a(true);
        refresh.l(true);
        refresh.j(true);
        refresh.q(true);
        refresh.p(true);

        // load the next page
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is advanced before the request, so it already names the page in
                // flight. The failure handlers in loadRecords undo this step.
                pageIndex++;
                loadRecords(pageIndex);
            }
        });

        // reload from the first page
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state that an earlier empty page set through
                // finishLoadMoreWithNoMoreData, so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
                pageIndex=1;
                loadRecords(pageIndex);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent=new Intent();
                intent.setClass(context,AccountItemActivity.class);

                // Position i indexes records directly. This lines up with the rows because records
                // is the adapter's own data and no header rows are added.
                intent.putExtra("extra_record_id",records.get(i).getRecord_id());
                Log.i("recordId","onItemClick: ---->>"+records.get(i).getRecord_id()) ;
                intent.putExtra("extra_detail_type","2");
                startActivity(intent);
            }
        });
        // The initial load. The field already starts at 1, so this fetches the same page a
        // pull-to-refresh would.
        loadRecords(1);
    }

    /**
     * The parameter shadows the pageIndex field. Inside the callback, pageIndex is the page this
     * request asked for. BalanceDetailActivity.this.pageIndex is the field, which may have moved
     * on if the user refreshed or loaded more in the meantime.
     */
    private void loadRecords(int pageIndex) {
        // Page size is fixed at ten, and both values are sent as strings in the JSON posted under
        // the params key.
        String json=new JsonParams
                .Builder()
                .addParam("page_index",String.valueOf(pageIndex))
                .addParam("page_size","10")
                .build()
                .toJson();
        PostRequest request = HttpClient.post("https://www.shop.example/teas/api/wallet/records", true)
                .params("params", json);

        request.execute(new JsonCallback<ApiResponse<BalanceRecordPage>>(context) {

            @Override
            public void onSuccess(ApiResponse<BalanceRecordPage> apiResponse, Call call, Response response) {
                if (apiResponse.isSuccess()) {
                    List<BalanceRecordPage.BalanceRecord> data=apiResponse.data.getRecords();
                    // Clearing happens only after page 1 has arrived successfully, so a failed
                    // refresh keeps the rows already shown.
                    if (pageIndex ==1){
                        records.clear();
                    }
                    // An empty page 1 means there are no records at all, so the list is hidden
                    // behind the empty view. An empty later page only means the end was reached.
                    // In both cases load-more is closed with no more data.
                    if (data.size()==0){
                        if (pageIndex==1){
                            refresh.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(context,R.mipmap.pic_empty_record,emptyImg);
                            emptyTxt.setText("亲，你还没有记录哦~");
                        }
                        refresh.finishLoadMoreWithNoMoreData();
                    }else {
                        // Shows the list again in case an earlier empty first page had hidden it.
                        // finishLoadMore(0) ends the load-more state with no delay.
                        refresh.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        adapter.addData(data);
                        refresh.finishLoadMore(0);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToastText(context, apiResponse.msg);
                    // Rolls back only a failed load-more (a page above 1), and only if the field
                    // still names this page. Example: the field is at 3 and page 3 fails, so the
                    // field returns to 2 and the next load-more asks for page 3 again. If a
                    // refresh had reset the field to 1 in the meantime, the field is left alone.
                    if (pageIndex>1 && BalanceDetailActivity.this.pageIndex==pageIndex) {
                        BalanceDetailActivity.this.pageIndex=pageIndex-1;
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
                // Applies the same rollback as for an unsuccessful response, then ends the
                // load-more state as failed.
                if (pageIndex>1 && BalanceDetailActivity.this.pageIndex==pageIndex) {
                    BalanceDetailActivity.this.pageIndex=pageIndex-1;
                }
                refresh.finishLoadMore(false);
            }

            @Override
            public void onAfter(ApiResponse<BalanceRecordPage> apiResponse, Exception exception) {
                super.onAfter(apiResponse, exception);
                // Ends the pull-to-refresh state with no delay once the request is done.
                refresh.finishRefresh(0);
            }
        });
    }

    /**
     * Binds one balance record per row, showing its type label, its signed and coloured amount,
     * and its record date.
     */
    static class BalanceRecordAdapter extends BaseQuickAdapter<BalanceRecordPage.BalanceRecord, BaseViewHolder> {
        public BalanceRecordAdapter(int layoutResId, @Nullable List<BalanceRecordPage.BalanceRecord> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BalanceRecordPage.BalanceRecord item) {
            TextView tvMoney = (TextView) helper.getView(R.id.item_tv_money);
            // The amount is the server's string with a sign prefixed. For example, "12.50" with
            // type "06" displays as -12.50.
            String money=item.getAmount();
            String type = item.getType();

            // Codes 01, 03, 04, 05, 07, 12 and 13 are money in, shown with "+" and
            // shop_attention_color. Codes 02, 06, 10 and 11 are money out, shown with "-" and
            // me_text_color.
            if (type.equals("01")) {
                helper.setText(R.id.item_tv_type, "推广返利");

                tvMoney.setText("+"+money);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.shop_attention_color));

            } else if (type.equals("02")) {
                helper.setText(R.id.item_tv_type, "余额支付");

                tvMoney.setText("-"+money);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.me_text_color));
            } else if (type.equals("03")) {
                helper.setText(R.id.item_tv_type, "充值");

                tvMoney.setText("+"+money);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.shop_attention_color));
            } else if (type.equals("04")) {
                helper.setText(R.id.item_tv_type, "订单取消");

                tvMoney.setText("+"+money);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.shop_attention_color));
            } else if (type.equals("05")) {
                helper.setText(R.id.item_tv_type, "订单退款");

                tvMoney.setText("+"+money);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.shop_attention_color));
            } else if (type.equals("06")) {
                helper.setText(R.id.item_tv_type, "提现");

                tvMoney.setText("-"+money);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.me_text_color));
            } else if (type.equals("07")) {
                helper.setText(R.id.item_tv_type, "提现失败退回");

                tvMoney.setText("+"+money);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.shop_attention_color));
            } else if (type.equals("10")) {
                helper.setText(R.id.item_tv_type, "代理费");

                tvMoney.setText("-"+money);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.me_text_color));
            } else if (type.equals("11")) {
                helper.setText(R.id.item_tv_type, "代理订单支付");

                tvMoney.setText("-"+money);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.me_text_color));
            } else if (type.equals("12")) {
                helper.setText(R.id.item_tv_type,"奖励金");
                tvMoney.setText("+"+money);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.shop_attention_color));
            }else if (type.equals("13")) {
                helper.setText(R.id.item_tv_type,"领取红包");
                tvMoney.setText("+"+money);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.shop_attention_color));
            }


            // Codes outside the chain above leave the type label and amount views as they were.
            // Only the date is set for every row.
            helper.setText(R.id.item_tv_time, item.getRecord_date());
        }
    }
}
