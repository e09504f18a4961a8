/*
 * Shows a paged list of help questions filtered by one of five radio categories, under a header of
 * four service tabs and a contact button. Every load goes through loadQuestions, which turns the
 * checked radio into a question type, posts type, page and page size, and appends the returned
 * items to helps before refreshing the adapter. The category listener, pull-to-refresh and
 * load-more all share pageIndex and loadToken: a fresh load clears helps and restarts at page 1,
 * and the token lets late responses for an abandoned list be dropped. initTitleBar must run before
 * initData, because the first load reads the radio fields it fills.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.HelpList;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.setting.FuncTicklingActivity;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.UserUtils;
import lansabex.com.bigteaapp.widgets.CustomerHeaderView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 简述:客户中心
 */
public class CutsomerServiceActivity extends BaseActivity {

    @BindView(R.id.customer_recycler)
    RecyclerView mCustomerRecycler;
    @BindView(R.id.customer_header)
    CustomerHeaderView mCustomerHeader;
    @BindView(R.id.customer_category)
    RadioGroup mCustomerCategory;
    @BindView(R.id.superrefresh_custoner_service)
    SmartRefreshLayout mSuperrefreshCustonerService;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;

    /**
     * Rows shown by the adapter; cleared on every fresh load and extended by each successful page.
     */
    List<HelpList.HelpItem> helps = new ArrayList<>();
    private RadioButton categoryRadio0;
    private RadioButton categoryRadio1;
    private RadioButton categoryRadio2;
    private RadioButton categoryRadio3;
    private RadioButton categoryRadio4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cutsomer_service;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle("客户服务");
        setBackButton();
        // Needs at least five children in the group, each a RadioButton, at positions 0 to 4;
        // loadQuestions compares the checked id against these.
        categoryRadio0 = (RadioButton) mCustomerCategory.getChildAt(0);
        categoryRadio1 = (RadioButton) mCustomerCategory.getChildAt(1);
        categoryRadio2 = (RadioButton) mCustomerCategory.getChildAt(2);
        categoryRadio3 = (RadioButton) mCustomerCategory.getChildAt(3);
        categoryRadio4 = (RadioButton) mCustomerCategory.getChildAt(4);

        // Checked before the listener is attached, so this default selection starts no load;
        // initData sends the first request itself.
        categoryRadio0.setChecked(true);
        mCustomerCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The old rows are cleared and shown empty at once so questions of two categories
                // never mix; pageIndex 1 also makes loadQuestions start a new token. The adapter
                // used here exists only after initData.
                helps.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                loadQuestions(checkedId);
            }
        });
    }

    @Override
    public void initData() {
        mCustomerRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows only the item's title.
        adapter = new BaseQuickAdapter<HelpList.HelpItem, BaseViewHolder>(R.layout.item_question, helps) {
            @Override
            protected void convert(BaseViewHolder helper, HelpList.HelpItem item) {
                ((TextView) helper.getView(R.id.title)).setText(item.getTitle());
            }
        };
        mCustomerHeader.setClickLitener(new CustomerHeaderView.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Every tab needs a logged-in user; otherwise the login flow starts and no screen
                // opens.
                if (!UserUtils.isLoggedIn(context)) {
                    UserUtils.requireLogin(context);
                    return;
                }
                // Positions 0 to 3 each open one screen; any other position does nothing.
                if (position == 0) {
                    Intent intent = new Intent(context, ExchangeGoodsServiceActivity.class);
                    startActivity(intent);
                }
                if (position == 1) {
                    Intent intent = new Intent(context, ComplainCenterActivity.class);
                    startActivity(intent);
                }
                if (position == 2) {
                    Intent intent = new Intent(context, InvoiceServiceActivity.class);
                    startActivity(intent);
                }
                if (position == 3) {
                    Intent intent = new Intent(context, FuncTicklingActivity.class);
                    startActivity(intent);
                }
            }
        });
        mCustomerRecycler.setAdapter(adapter);
        mCustomerRecycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, QuestionAndAnswerActivity.class);
                // The clicked position indexes helps, and that item's help_id goes to the answer
                // screen under the "id" extra.
                intent.putExtra("id", helps.get(position).getHelp_id());
                startActivity(intent);
            }
        });
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Logs the offset and the first child's height at error level on every change.
                Log.e("verticalOffset", verticalOffset + "，" + appBarLayout.getChildAt(0).getHeight());
                // The flag is true only while verticalOffset is 0, that is, while the app bar is
                // fully expanded.
                mSuperrefreshCustonerService.b(verticalOffset == 0);
            }

        });
        mSuperrefreshCustonerService.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page moves forward before the request; onAfter steps it back if this page
                // fails, so the next load-more asks for it again.
                pageIndex++;
                loadQuestions(mCustomerCategory.getCheckedRadioButtonId());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarting at page 1 makes loadQuestions take a new token, so answers still
                // pending for the old list are ignored.
                pageIndex = 1;
                helps.clear();
                adapter.notifyDataSetChanged();
                loadQuestions(mCustomerCategory.getCheckedRadioButtonId());
            }
        });
        loadQuestions(categoryRadio0.getId());
    }

    /**
     * One-based page number sent as page_index; back to 1 on every fresh load.
     */
    int pageIndex = 1;

    /**
     * Counts fresh loads; each request keeps the value it was sent with, and its callbacks act
     * only while that value is still current.
     */
    private int loadToken;

    private void loadQuestions(int checkId) {
        // Radio 0 to 4 map to types 1 to 5; an unmatched id, such as -1 when nothing is checked,
        // keeps type 1.
        int quesType = 1;
        if (checkId == categoryRadio0.getId()) {
            quesType = 1;
        } else if (checkId == categoryRadio1.getId()) {
            quesType = 2;
        } else if (checkId == categoryRadio2.getId()) {
            quesType = 3;
        } else if (checkId == categoryRadio3.getId()) {
            quesType = 4;
        } else if (checkId == categoryRadio4.getId()) {
            quesType = 5;
        }
        // Only a first-page load starts a new list; load-more keeps the current token so its page
        // is appended to the same list.
        if (pageIndex == 1) {
            loadToken++;
        }
        final int token = loadToken;
        // Kept so onAfter can tell whether pageIndex has moved since this request went out.
        final int requestedPage = pageIndex;
        JsonParams params = new JsonParams.Builder()
                .addParam("ques_type", quesType)
                .addParam("page_index", pageIndex)
                .addParam("page_size", 20)
                .build();

        HttpClient.post("https://www.shop.example/teas/api/sys/helps")
                .params("params", params.toJson())
                .execute(new JsonCallback<ApiResponse<HelpList>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<HelpList> result, Call call, Response response) {
                        // Responses for a list that has since been restarted are ignored.
                        if (token != loadToken) {
                            return;
                        }
                        // Any code other than 200 ends both the refresh and load-more indicators
                        // as failed and leaves helps unchanged.
                        if (result.code == 200) {
                            mSuperrefreshCustonerService.finishRefresh(true);
                            mSuperrefreshCustonerService.finishLoadMore(true);
                            helps.addAll(result.data.getHelps());
                            // Still empty after appending means the category has no questions, so
                            // load-more is finished with no more data.
                            if (helps.size() == 0) {
                                mSuperrefreshCustonerService.finishLoadMore(0, true, true);
                                mSuperrefreshCustonerService.finishRefresh(0, true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            mSuperrefreshCustonerService.finishLoadMore(false);
                            mSuperrefreshCustonerService.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<HelpList> result, Exception e) {
                        super.onAfter(result, e);
                        // Example: load-more asks for page 3 and fails, so pageIndex goes from 3
                        // back to 2. After a refresh the token differs and the page is left alone;
                        // if another load-more has already moved the page, it is not touched
                        // either.
                        if (token == loadToken && requestedPage > 1 && pageIndex == requestedPage
                                && (e != null || result == null || result.code != 200)) {
                            pageIndex--;
                        }
                        // Runs after every request, stale or not, ending any refresh indicator
                        // with no delay.
                        mSuperrefreshCustonerService.finishRefresh(0);
                    }
                });
    }

    /**
     * Created in initData; the radio and refresh listeners use it, so they must not fire before
     * initData has run.
     */
    BaseQuickAdapter adapter;

    @OnClick(R.id.customer_contact)
    public void onViewClicked() {
        // Passes the fixed service number to TimeUtils.callPhone.
        TimeUtils.callPhone(context, "400-000-0000");
    }
}
