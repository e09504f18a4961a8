/*
 * Lists the user's invoices page by page and opens the detail screen for a chosen one. initData
 * starts the first load, attaches the adapter to the shared invoices list and hooks
 * pull-to-refresh and load-more to loadInvoices. pageIndex tracks the last page asked for:
 * load-more increments it, refresh resets it to 1, and a failed later page rolls it back. Each
 * successful response either replaces the list (page 1) or extends it, and then the adapter is
 * notified.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.adapter.InvoiceServiceAdapter;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.InvoiceList;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票服务
 */
public class InvoiceServiceActivity extends BaseActivity {
    @BindView(R.id.recycler_invoice_list)
    RecyclerView recyclerInvoiceList;
    @BindView(R.id.refresh_invoice_list)
    SmartRefreshLayout refreshInvoiceList;

    /**
     * Last page number requested. It starts at 1 to match the first load in initData.
     */
    private int pageIndex = 1;
    private InvoiceServiceAdapter adapter;
    /**
     * The one list handed to the adapter. It is only cleared and appended, never reassigned, and
     * the adapter is notified after each change.
     */
    private List<InvoiceList.InvoiceInfo> invoices = new ArrayList<InvoiceList.InvoiceInfo>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_service;
    }

    @Override
    public void initData() {
        setTitleText("发票服务");
        setBackButton();

        // Requests page 1 directly rather than through the refresh listener, so pageIndex keeps
        // its initial 1.
        this.loadInvoices(1);

        recyclerInvoiceList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new InvoiceServiceAdapter(R.layout.item_recycler_invoice_list, invoices);
        adapter.setListener(new InvoiceServiceAdapter.OnInvoiceActionListener() {
            @Override
            public void onDetailClick(String orderId) {
                Intent intent = new Intent();
                intent.setClass(context, InvoiceDetailActivity.class);
                intent.putExtra(InvoiceDetailActivity.orderIdExtra, orderId);
                startActivity(intent);
            }
        });
        recyclerInvoiceList.setAdapter(adapter);
        View  emptyView= View.inflate(this, R.layout.empty_view, null);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_txt);
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_img);
        emptyText.setText("暂无相关信息");
        ImageLoader.loadImage(this, R.mipmap.pic_empty_order, emptyImage);
        // The placeholder text and image are set once here and handed to the adapter as its empty
        // view.
        adapter.setEmptyView(emptyView);

        // refresh layout options
        refreshInvoiceList.a(true);
        refreshInvoiceList.l(true);
        refreshInvoiceList.j(true);
        refreshInvoiceList.q(true);
        refreshInvoiceList.p(true);
        refreshInvoiceList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex is incremented before the request so the callback can compare its own
                // page with pageIndex.
                pageIndex++;

                loadInvoices(pageIndex);
            }
        });
        refreshInvoiceList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enables load-more after an earlier empty page marked the end.
                refreshlayout.setNoMoreData(false);
                pageIndex = 1;

                loadInvoices(pageIndex);
            }
        });
    }

    /**
     * Fetches one page of 10 invoices. page is final and captured, so each callback knows which
     * page it answers even if pageIndex has changed since the request went out.
     */
    private void loadInvoices(final int page) {
        JsonParams param = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(page))
                .addParam("page_size", "10")
                .build();

        HttpClient.post("https://api.shop.example/teas/api/service/invoice/list", true).params("params", param.toJson()).execute(new JsonCallback<ApiResponse<InvoiceList>>(context) {
            @Override
            public void onSuccess(ApiResponse<InvoiceList> response, Call call, Response response2) {
                if (response.isSuccess()) {
                    List<InvoiceList.InvoiceInfo> list = response.data.getInvoices();
                    // Page 1 replaces the list, which is how a refresh drops old rows.
                    if (page == 1)
                        invoices.clear();

                    // Only an empty page ends loading; a short page does not. With 23 invoices,
                    // pages 1 to 3 return 10, 10 and 3 rows, and only the empty page 4 marks no
                    // more data.
                    if (list.size() != 0) {
                        invoices.addAll(list);
                        refreshInvoiceList.finishLoadMore(0);
                    } else {
                        refreshInvoiceList.finishLoadMoreWithNoMoreData();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On a server-side failure the list is untouched, the server's message is
                    // shown and a failed later page is asked for again.
                    ToastUtils.showToast(context, response.msg, Toast.LENGTH_SHORT);
                    if (page > 1 && page == pageIndex)
                        pageIndex--;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Rolls back only if no newer request has moved pageIndex. For example, if
                // load-more for page 3 fails while pageIndex is still 3, pageIndex becomes 2 and
                // the next load-more asks for page 3 again. If a refresh has already set it to 1,
                // nothing changes.
                if (page > 1 && page == pageIndex)
                    pageIndex--;
                // Ends the load-more indicator as unsuccessful.
                refreshInvoiceList.finishLoadMore(false);
            }

            @Override
            public void onAfter(ApiResponse<InvoiceList> okGoResponse, Exception e) {
                super.onAfter(okGoResponse, e);
                // Runs for every outcome, so the refresh indicator also closes after errors and
                // after the first load from initData.
                refreshInvoiceList.finishRefresh(0);
            }
        });
    }
}
