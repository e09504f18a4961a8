/*
 * Shows the user's points balance and a paged list of points records, with pull-to-refresh and
 * load-more. initData sets up the list, adapter and listeners and requests page 1.
 * loadIntegralRecords posts a page request and, in its callback, refreshes the balance on page 1,
 * appends records and drives the refresh layout. The pageIndex field is shared by the listeners
 * and the error handler, which steps it back when a later page fails. MyIntegralAdapter turns each
 * record's type code into a title, a signed amount and a colour.
 */
package lansabex.com.bigteaapp.modules.mymodules.integral;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.integral.bean.IntegralBean;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralActivity extends BaseActivity {
    @BindView(R.id.tv_help_text)
    TextView tvHelpText;
    @BindView(R.id.tv_current_score)
    TextView tvCurrentScore;
    @BindView(R.id.recycler_my_integral)
    RecyclerView recyclerMyIntegral;
    @BindView(R.id.super_refresh)
    SmartRefreshLayout superRefresh;
    /**
     * One-based page counter; refresh resets it to 1 and load-more adds one before each request.
     */
    private int pageIndex = 1;
    private MyIntegralAdapter adapter;
    /**
     * Backing list handed to the adapter; page 1 responses clear it before new records are added.
     */
    private List<IntegralBean.IntegralRecord> recordList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    public void initData() {
        setTitle("我的积分");
        initTitleBar();
        loadIntegralRecords(pageIndex);
        // The list never scrolls on its own, leaving scroll gestures to the layouts that contain
        // it.
        recyclerMyIntegral.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        adapter = new MyIntegralAdapter(R.layout.item_my_integral, recordList);
        recyclerMyIntegral.setAdapter(adapter);

        View view = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        ImageView emptyImage = (ImageView) view.findViewById(R.id.empty_img);
        ImageLoader.loadImage(context, R.mipmap.pic_empty_record, emptyImage);
        TextView emptyText = (TextView) view.findViewById(R.id.empty_txt);
        emptyText.setText("亲，你还没有记录哦~");

        // The adapter is bound to the RecyclerView before the empty view is set.
        adapter.bindToRecyclerView(recyclerMyIntegral);
        adapter.setEmptyView(view);


        // Pull-to-refresh restarts from page 1, which also reloads the balance.
        superRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadIntegralRecords(pageIndex);
            }
        });
        // The counter moves forward before the request; onError moves it back if that page fails.
        superRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageIndex = pageIndex + 1;
                loadIntegralRecords(pageIndex);
            }
        });

        tvHelpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, IntegralRuleActivity.class));
            }
        });

    }

    //加载积分记录
    private void loadIntegralRecords(final int pageIndex) {

        // Page size is fixed at 10 records. The JSON is sent as one form field named params.
        String json = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(pageIndex))
                .addParam("page_size", "10")
                .build().toJson();
        PostRequest request = HttpClient.post("https://www.shop.example/teas/api/user/myIntegral")
                .params("params", json, new boolean[0]);
        request.execute(new JsonCallback<ApiResponse<IntegralBean>>(context) {
            @Override
            public void onSuccess(ApiResponse<IntegralBean> result, Call call, Response response) {
                if (result.isSuccess()) {
                    List<IntegralBean.IntegralRecord> list = result.data.getRecords();
                    // Uses the captured parameter, not the field, so the check matches the page
                    // this response answers.
                    if (pageIndex == 1) {
                        tvCurrentScore.setText("当前 " + result.data.getIntegral() + " 积分");
                        Spannable spannable = new SpannableString(tvCurrentScore.getText().toString());
                        // Enlarges the number to 29sp, from index 2 up to length minus 2, e.g. for
                        // 120 the text "当前 120 积分" has length 9 and the span covers indices 2 to
                        // 6, the number and the spaces around it.
                        spannable.setSpan(new AbsoluteSizeSpan(TimeUtils.spToPx(context, 29)),
                                2, tvCurrentScore.getText().toString().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvCurrentScore.setText(spannable);

                        // Clearing here makes a refresh replace the list rather than append to it.
                        recordList.clear();
                    }

                    // An empty page ends load-more with no more data; a non-empty one is appended
                    // and ends load-more with no delay.
                    if (list.size() != 0) {
                        adapter.addData(list);
                        superRefresh.finishLoadMore(0);
                    } else {
                        superRefresh.finishLoadMoreWithNoMoreData();
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showShortToastText(context, result.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Steps the shared counter back to the failed page minus one, so the next
                // load-more asks for the same page again; page 1 is left alone.
                if (pageIndex > 1) {
                    MyIntegralActivity.this.pageIndex = pageIndex - 1;
                }
                superRefresh.finishLoadMore(false);
            }

            @Override
            public void onAfter(ApiResponse<IntegralBean> result, Exception e) {
                super.onAfter(result, e);
                // Stops the refresh indicator with no delay after the request is done.
                superRefresh.finishRefresh(0);
            }
        });
    }

    public class MyIntegralAdapter extends BaseQuickAdapter<IntegralBean.IntegralRecord, BaseViewHolder> {

        public MyIntegralAdapter(int layoutResId, @Nullable List<IntegralBean.IntegralRecord> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IntegralBean.IntegralRecord item) {
            // Type codes 01 and 02 are gains shown with a plus sign and one colour; 03 and 04 are
            // deductions shown with a minus sign and another. Any other code sets neither title
            // nor score.
            String status = item.getType();
            TextView tvScore = helper.getView(R.id.item_tv_score);

            if (status.equals("01")) {
                helper.setText(R.id.item_tv_title, "购物返积分(商品号:" + item.getOrder_id() + ")");
                helper.setText(R.id.item_tv_score, "+" + item.getIntegral());
                tvScore.setTextColor(getResources().getColor(R.color.limit_title_bg_color));
            } else if (status.equals("02")) {
                helper.setText(R.id.item_tv_title, "评论返积分(商品号:" + item.getOrder_id() + ")");
                helper.setText(R.id.item_tv_score, "+" + item.getIntegral());
                tvScore.setTextColor(getResources().getColor(R.color.limit_title_bg_color));
            } else if (status.equals("03")) {
                helper.setText(R.id.item_tv_title, "下单抵现使用(商品号:" + item.getOrder_id() + ")");
                helper.setText(R.id.item_tv_score, "-" + item.getIntegral());
                tvScore.setTextColor(getResources().getColor(R.color.bt_code_color));
            } else if (status.equals("04")) {
                helper.setText(R.id.item_tv_title, "购物失败扣除(商品号:" + item.getOrder_id() + ")");
                helper.setText(R.id.item_tv_score, "-" + item.getIntegral());
                tvScore.setTextColor(getResources().getColor(R.color.bt_code_color));
            }
            // The record date is set for every type.
            helper.setText(R.id.item_tv_content, item.getRecord_date());
        }
    }
}
