/*
 * Shows a paged list of agency orders, six per page, loaded by POST requests, with pull-to-refresh
 * and load-more. pageIndex is the state shared between the refresh listener and the request.
 * Refresh sets it to 1, load-more adds one, and initPage always asks for the current value. In the
 * response, page 1 clears the list and toggles the empty-state view. A failed request or failed
 * status steps pageIndex back so the same page is requested again.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.adapter.AgencyOrderListAdapter;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgencyOrderPage;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AgencyOrderListActivity extends BaseActivity {

  @BindView(R.id.recycler_agency_order_list)
  RecyclerView recyclerAgencyOrderList;
  @BindView(R.id.refresh_agency_order_list)
  SmartRefreshLayout refreshAgencyOrderList;
  @BindView(R.id.ll_empty_order_agency)
  LinearLayout llEmptyOrderAgency;
  private AgencyOrderListAdapter adapter;
  /**
   * The list handed to the adapter at construction; page 1 responses clear it before new rows are
   * added through the adapter.
   */
  private List<AgencyOrderPage.AgencyOrder> orders = new ArrayList<>();
  /**
   * One-based number of the page most recently requested.
   */
  private int pageIndex = 1;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_agency_order_list;
  }

  @Override
  public void initData() {
    setBackButton();
    setTitle("合伙人订单");
    // The callback uses adapter, so this first request relies on its response arriving after the
    // adapter is set a few lines below.
    initPage();
    recyclerAgencyOrderList.setLayoutManager(new LinearLayoutManager(context));
    adapter = new AgencyOrderListAdapter(R.layout.item_agency_order_list, orders);
    recyclerAgencyOrderList.setAdapter(adapter);

    // refresh layout options
    refreshAgencyOrderList.a(true);
    refreshAgencyOrderList.l(true);
    refreshAgencyOrderList.j(true);
    refreshAgencyOrderList.q(true);
    refreshAgencyOrderList.p(true);

    refreshAgencyOrderList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      // next page
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After pages 1 and 2 this asks for page 3; if that request fails, pageIndex goes back to
        // 2.
        pageIndex++;
        initPage();
      }

      // reload from the first page
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        initPage();
      }
    });
  }

  private void initPage() {
    // Both values are sent as strings; the page size of 6 is fixed.
    String params = new JsonParams.Builder()
        .addParam("page_index", String.valueOf(pageIndex))
        .addParam("page_size", "6")
        .build()
        .toJson();
    PostRequest request = HttpClient.post("https://www.shop.example/teas/api/agency/order/list")
        .params("params", params, new boolean[0]);
    request.execute(new JsonCallback<ApiResponse<AgencyOrderPage>>(context) {
      @Override
      public void onSuccess(ApiResponse<AgencyOrderPage> agencyOrderPageApiResponse, Call call,
          Response response) {
        if (agencyOrderPageApiResponse.isSuccess()) {
          List<AgencyOrderPage.AgencyOrder> agencyOrders = agencyOrderPageApiResponse.data
              .getList();
          // Page 1 means a fresh load. Old rows are dropped, and if page 1 is empty the
          // empty-state view replaces the refresh layout.
          if (pageIndex == 1) {
            orders.clear();
            if (agencyOrders.size() == 0) {
              llEmptyOrderAgency.setVisibility(View.VISIBLE);
              refreshAgencyOrderList.setVisibility(View.GONE);
            } else {
              llEmptyOrderAgency.setVisibility(View.GONE);
              refreshAgencyOrderList.setVisibility(View.VISIBLE);
            }
          }
          // An empty page after the first one marks the end. With 14 orders, pages 1 and 2 return
          // 6 each, page 3 returns 2, and page 4 returns none, which stops load-more.
          if (agencyOrders.size() != 0) {
            adapter.addData(agencyOrders);
            refreshAgencyOrderList.finishLoadMore(0);
          } else {
            refreshAgencyOrderList.finishLoadMoreWithNoMoreData();
          }
          // Also needed on page 1, because the orders.clear() above is not itself announced to the
          // adapter.
          adapter.notifyDataSetChanged();
        } else {
          // On a failed status the list is left as it was, pageIndex steps back to the last loaded
          // page, and the server message is shown.
          if (pageIndex > 1) {
            pageIndex--;
          }
          ToastUtils.showShortToastText(AgencyOrderListActivity.this.context, agencyOrderPageApiResponse.msg);
        }
      }

      @Override
      public void onError(Call call, Response response, Exception e) {
        // pageIndex is rolled back so the next load-more retries the page that failed, and
        // load-more is ended in its failed state.
        super.onError(call, response, e);
        if (pageIndex > 1) {
          pageIndex--;
        }
        refreshAgencyOrderList.finishLoadMore(false);
      }

      @Override
      public void onAfter(ApiResponse<AgencyOrderPage> agencyOrderPageApiResponse, Exception e) {
        super.onAfter(agencyOrderPageApiResponse, e);
        // finishRefresh(0) stops the refresh indicator here, so it is also called after load-more
        // requests.
        refreshAgencyOrderList.finishRefresh(0);
      }
    });
  }
}
