/*
 * Shows one invoice's details. initData reads the id that the launching Intent carries, and
 * initPage posts that id as invoice_id and fills the bound views from the response. Every view
 * update happens inside the success callback, so a response whose isSuccess is false leaves the
 * layout's initial text and visibility as they are. Codes from the server for state, invoice_obj
 * and invoice_type are mapped to fixed labels or row visibility, and unknown codes change nothing.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.InvoiceList;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.StringUtils;

public class InvoiceDetailActivity extends BaseActivity {
    /**
     * Extra key shared with the list screen: InvoiceServiceActivity puts the selected row's id
     * under it, and initData reads it back.
     */
    public static String orderIdExtra = "order_id";

    /**
     * Id taken from the Intent and sent to the server as invoice_id, so the value that the list
     * passes as orderId is used here as the invoice id.
     */
    private String invoiceId;
    /**
     * Invoice from the last successful response; it is set and read only inside the callback.
     */
    private InvoiceList.InvoiceInfo invoice;

    @BindView(R.id.tv_invoice_detail_state)
    TextView tvInvoiceDetailState;
    @BindView(R.id.tv_invoice_detail_orderid)
    TextView tvInvoiceDetailOrderid;
    @BindView(R.id.tv_invoice_detail_ordertime)
    TextView tvInvoiceDetailOrdertime;
    @BindView(R.id.tv_invoice_detail_type)
    TextView tvInvoiceDetailType;
    @BindView(R.id.tv_invoice_detail_head)
    TextView tvInvoiceDetailHead;
    @BindView(R.id.ll_invoice_detail_head)
    LinearLayout llInvoiceDetailHead;
    @BindView(R.id.tv_invoice_detail_content)
    TextView tvInvoiceDetailContent;
    @BindView(R.id.ll_invoice_detail_content)
    LinearLayout llInvoiceDetailContent;
    @BindView(R.id.tv_invoice_detail_peoplenum)
    TextView tvInvoiceDetailPeoplenum;
    @BindView(R.id.ll_invoice_detail_peoplenum)
    LinearLayout llInvoiceDetailPeoplenum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    public void initData() {
        setTitleText("发票详情");
        setBackButton();

        invoiceId = getIntent().getStringExtra(orderIdExtra);
        // Must run after invoiceId is set, because the request body is built from it.
        initPage();
    }

    private void initPage() {
        // The body carries a single form field, params, whose value is this builder's JSON.
        JsonParams params = new JsonParams.Builder()
                .addParam("invoice_id", invoiceId)
                .build();
        HttpClient.post("https://api.shop.example/teas/api/service/invoice/detail").params("params", params.toJson()).execute(new LoadingCallback<ApiResponse<InvoiceList.InvoiceInfo>>(this) {
            @Override
            public void onSuccess(ApiResponse<InvoiceList.InvoiceInfo> apiResponse, Call call, Response response) {
                // On a non-success result nothing is updated and no message is shown.
                if (apiResponse.isSuccess()){
                    invoice = apiResponse.data;

                    // State "0" and "1" each map to a fixed label, and any other value leaves the
                    // text as laid out.
                    if (invoice.getState().equals("0"))
                        tvInvoiceDetailState.setText("未开票");
                    else if (invoice.getState().equals("1"))
                        tvInvoiceDetailState.setText("已开票");

                    // Order id and creation date are written only when non-empty, so a blank field
                    // keeps its layout text.
                    if (!StringUtils.isEmpty(invoice.getOrder_id()))
                        tvInvoiceDetailOrderid.setText(invoice.getOrder_id());
                    if (!StringUtils.isEmpty(invoice.getCreate_date()))
                        tvInvoiceDetailOrdertime.setText(invoice.getCreate_date());

                    // For invoice_obj "2", each of the head, content and tax-number rows is shown
                    // with its value when that value is non-empty and hidden otherwise, so no row
                    // appears with a blank value.
                    if (!StringUtils.isEmpty(invoice.getInvoice_obj())
                            && invoice.getInvoice_obj().equals("2")) {
                        if (!StringUtils.isEmpty(invoice.getInvoice_name())) {
                            llInvoiceDetailHead.setVisibility(View.VISIBLE);
                            tvInvoiceDetailHead.setText(invoice.getInvoice_name());
                        } else llInvoiceDetailHead.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(invoice.getContent())) {
                            llInvoiceDetailContent.setVisibility(View.VISIBLE);
                            tvInvoiceDetailContent.setText(invoice.getContent());
                        } else llInvoiceDetailContent.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(invoice.getInvoice_tax_num())) {
                            llInvoiceDetailPeoplenum.setVisibility(View.VISIBLE);
                            tvInvoiceDetailPeoplenum.setText(invoice.getInvoice_tax_num());
                        } else llInvoiceDetailPeoplenum.setVisibility(View.GONE);
                    } else if(!StringUtils.isEmpty(invoice.getInvoice_obj())
                            && invoice.getInvoice_obj().equals("1")) {
                        // For invoice_obj "1", only the head row is made visible, and it gets a
                        // fixed label instead of a server value. The content and tax-number rows
                        // keep the visibility the layout gives them.
                        llInvoiceDetailHead.setVisibility(View.VISIBLE);
                        tvInvoiceDetailHead.setText("个人");
                    }

                    // invoice_type "1" and "2" each pick one of two fixed type labels. An empty or
                    // other value leaves the type text unchanged.
                    if (!StringUtils.isEmpty(invoice.getInvoice_type())
                            && invoice.getInvoice_type().equals("1")) {
                        tvInvoiceDetailType.setText("增值税普通发票");
                    } else if (!StringUtils.isEmpty(invoice.getInvoice_type())
                            && invoice.getInvoice_type().equals("2")) {
                        tvInvoiceDetailType.setText("增值税专用发票");
                    }
                }
            }
        });
    }
}
