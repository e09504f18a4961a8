/*
 * Shows a paged list of earnings records fetched from a server, filtered by one of four radio
 * buttons and extended through a pull-to-refresh layout. onActivityCreated checks the first
 * button, makes the first request, and wires the radio group, the refresh listener and the
 * load-more listener. Each of these calls loadEarnings with a page number and a type string chosen
 * from the checked button. The shared pageIndex field tracks the last requested page.
 * loadEarnings' callbacks replace or append rows through the adapter and roll pageIndex back when
 * a request fails.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.fragment.BaseFragment;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.IncomeRecordList;
import lansabex.com.bigteaapp.modules.mymodules.myagent.adapter.ExpandEarningOrderListAdapter;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.NoScrollViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExpandEarningsFragment extends BaseFragment {

    @BindView(R.id.tabLayout_expand_earnings)
    TabLayout tabLayoutExpandEarnings;
    @BindView(R.id.viewPager_expand_earnings)
    NoScrollViewPager viewPagerExpandEarnings;
    @BindView(R.id.radio_button_first)
    RadioButton radioButtonFirst;
    @BindView(R.id.view_first)
    View viewFirst;
    @BindView(R.id.radio_button_second)
    RadioButton radioButtonSecond;
    @BindView(R.id.view_second)
    View viewSecond;
    @BindView(R.id.radio_button_third)
    RadioButton radioButtonThird;
    @BindView(R.id.view_third)
    View viewThird;
    @BindView(R.id.radio_button_four)
    RadioButton radioButtonFour;
    @BindView(R.id.radio_group_earnings)
    RadioGroup radioGroupEarnings;
    @BindView(R.id.recycler_earning_order_list)
    RecyclerView recyclerEarningOrderList;
    @BindView(R.id.refresh_earning_order_list)
    SmartRefreshLayout refreshEarningOrderList;
    /**
     * Next page to request for the current type. It is reset to 1 on a tab change or refresh,
     * raised by load-more, and lowered again by loadEarnings when the page it asked for fails.
     */
    private int pageIndex = 1;
    @BindView(R.id.ll_empty_expand_earnings)
    LinearLayout llEmptyExpandEarnings;

    /**
     * Set in onCreateView and used in onDestroyView to null the bound view fields.
     */
    Unbinder unbinder;
    private ExpandEarningOrderListAdapter orderAdapter;
    /**
     * Rows shown by the list; handed to the adapter when it is built, and cleared by loadEarnings
     * when page 1 arrives.
     */
    private List<IncomeRecordList.IncomeRecord> orderList = new ArrayList<>();


    /**
     * Left empty; loading starts from onActivityCreated instead.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_expand_earnings, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Checked before the radio group listener is attached, so this does not fire
        // onCheckedChanged; the initial request is made explicitly two lines below.
        radioButtonFirst.setChecked(true);
        viewFirst.setVisibility(View.GONE);
        // The first page uses the type value "", which goes with the first button.
        loadEarnings(1, "");
        radioGroupEarnings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab change starts over at page 1, so a later load-more asks for page 2 of
                // the new type.
                pageIndex = 1;
                // Type mapping: the first button sends "", the second "0", the third "1" and the
                // fourth "2"; the refresh and load-more listeners repeat this mapping. The first
                // button hides viewFirst; the second hides viewFirst and viewSecond; the third
                // hides viewSecond and viewThird; the fourth hides viewThird.
                if (checkedId == R.id.radio_button_first) {
                    loadEarnings(1, "");
                    viewFirst.setVisibility(View.GONE);
                    viewSecond.setVisibility(View.VISIBLE);
                    viewThird.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.radio_button_second) {
                    loadEarnings(1, "0");
                    viewFirst.setVisibility(View.GONE);
                    viewSecond.setVisibility(View.GONE);
                    viewThird.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.radio_button_third) {
                    loadEarnings(1, "1");
                    viewFirst.setVisibility(View.VISIBLE);
                    viewSecond.setVisibility(View.GONE);
                    viewThird.setVisibility(View.GONE);
                } else if (checkedId == R.id.radio_button_four) {
                    loadEarnings(1, "2");
                    viewFirst.setVisibility(View.VISIBLE);
                    viewSecond.setVisibility(View.VISIBLE);
                    viewThird.setVisibility(View.GONE);
                }

            }
        });
        recyclerEarningOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter draws each row with item_expand_earning_order_list and takes its rows from
        // orderList.
        orderAdapter = new ExpandEarningOrderListAdapter(R.layout.item_expand_earning_order_list, orderList);
        recyclerEarningOrderList.setAdapter(orderAdapter);
        refreshEarningOrderList.a(true);
        refreshEarningOrderList.l(true);
        refreshEarningOrderList.j(true);
        refreshEarningOrderList.q(true);
        refreshEarningOrderList.p(true);
        refreshEarningOrderList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh always reloads page 1 of the type matching the checked button;
                // if no button is checked, nothing is requested.
                pageIndex = 1;
                if (radioButtonFirst.isChecked()) {
                    loadEarnings(pageIndex, "");
                } else if (radioButtonSecond.isChecked()) {
                    loadEarnings(pageIndex, "0");
                } else if (radioButtonThird.isChecked()) {
                    loadEarnings(pageIndex, "1");
                } else if (radioButtonFour.isChecked()) {
                    loadEarnings(pageIndex, "2");
                }
            }
        });
        refreshEarningOrderList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. For example, pageIndex 2 becomes 3 and page 3 is
                // requested; loadEarnings sets it back to 2 if that request fails.
                pageIndex++;
                if (radioButtonFirst.isChecked()) {
                    loadEarnings(pageIndex, "");
                } else if (radioButtonSecond.isChecked()) {
                    loadEarnings(pageIndex, "0");
                } else if (radioButtonThird.isChecked()) {
                    loadEarnings(pageIndex, "1");
                } else if (radioButtonFour.isChecked()) {
                    loadEarnings(pageIndex, "2");
                }
            }
        });
    }

    /**
     * Posts one page request and applies the result to the list. page is final because the
     * callbacks compare it with the live pageIndex.
     */
    private void loadEarnings(final int page, String type) {
        // The page size is fixed at 6 rows. For page 2 with the second button checked, the request
        // carries page_index "2", page_size "6" and type "0", all as strings.
        JsonParams json = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(page))
                .addParam("page_size", "6")
                .addParam("type", type)
                .build();
        String params = json.toJson();
        // The JSON text is sent as a single parameter named params.
        HttpClient
                .post("https://www.shop.example/teas/api/agency/incomes")
                .params("params", params, new boolean[0])
                .execute(new JsonCallback<ApiResponse<IncomeRecordList>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiResponse<IncomeRecordList> result, Call call, Response response) {
                        if (result.isSuccess()) {
                            // The fragment's views may already be unbound when the response
                            // arrives. The bound fields are then null, so nothing is touched.
                            if (refreshEarningOrderList == null) {
                                return;
                            }
                            List<IncomeRecordList.IncomeRecord> list = result.data.getList();
                            // Page 1 replaces the list: the old rows are cleared, and if the first
                            // page has no rows the empty layout is shown in place of the list.
                            if (page == 1) {
                                orderList.clear();
                                if (list.size() == 0) {
                                    llEmptyExpandEarnings.setVisibility(View.VISIBLE);
                                    refreshEarningOrderList.setVisibility(View.GONE);
                                } else {
                                    llEmptyExpandEarnings.setVisibility(View.GONE);
                                    refreshEarningOrderList.setVisibility(View.VISIBLE);
                                }
                            }
                            // A non-empty page is appended and load-more is finished at once. An
                            // empty page marks that no more data exists; for example, page 4
                            // returning zero rows keeps the rows from pages 1 to 3 and stops
                            // further load-more.
                            if (list.size() != 0) {
                                orderAdapter.addData(list);
                                refreshEarningOrderList.finishLoadMore(0);
                            } else {
                                refreshEarningOrderList.finishLoadMoreWithNoMoreData();
                            }
                            // Also needed after a page-1 clear, so removed rows disappear even
                            // when nothing new was added.
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToastText(ExpandEarningsFragment.this.getContext(), result.msg);
                            // Rolls the counter back only for a failed later page, and only if no
                            // newer refresh, tab change or load-more has moved pageIndex since.
                            // For example, a failed page 3 with pageIndex still 3 sets it to 2, so
                            // the next load-more asks for page 3 again.
                            if (page > 1 && pageIndex == page) {
                                pageIndex = page - 1;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception ex) {
                        super.onError(call, response, ex);
                        LogUtils.log("eeee", "onError: ---->>" + ex.toString());
                        // Same rollback as for an unsuccessful response. It is done before the
                        // null check, so the counter is restored even after the views are gone.
                        if (page > 1 && pageIndex == page) {
                            pageIndex = page - 1;
                        }
                        if (refreshEarningOrderList == null) {
                            return;
                        }
                        // Ends the load-more animation in its failed state.
                        refreshEarningOrderList.finishLoadMore(false);
                    }

                    @Override
                    public void onAfter(ApiResponse<IncomeRecordList> result, Exception ex) {
                        super.onAfter(result, ex);
                        if (refreshEarningOrderList == null) {
                            return;
                        }
                        // Ends the pull-to-refresh animation with no delay; guarded like the other
                        // callbacks because the views may be unbound.
                        refreshEarningOrderList.finishRefresh(0);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is what the null checks in the request callbacks rely on.
        unbinder.unbind();
    }

}
