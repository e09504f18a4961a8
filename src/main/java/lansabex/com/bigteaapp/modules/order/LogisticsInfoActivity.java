/*
 * Shows the shipping details for an order: tracking number, carrier, an order code and a step list
 * of trace entries, with an empty-state panel for orders that have none. initData looks at three
 * intent extras one by one and, for each that is present, starts one POST whose keys are packed
 * into a JSON string sent as the "params" field. All three success callbacks write into the same
 * bound views. If an intent carries more than one of these extras, whichever response arrives last
 * decides what is shown. The order-id path differs from the other two: it can hide the carrier
 * block and adds a summary entry built from top-level response fields to the trace list.
 */
package lansabex.com.bigteaapp.modules.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.customview.MyStepView;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.goods.model.Logistics;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;

import java.util.List;

/**
 * Pairs with LogisticsInfoActivity_ViewBinding, which fills the annotated fields below and clears
 * them again on unbind.
 */
public class LogisticsInfoActivity extends BaseActivity {
    @BindView(R.id.tv_logistics_num)
    TextView tvLogisticsNum;
    @BindView(R.id.tv_logistics_firm)
    TextView tvLogisticsFirm;
    @BindView(R.id.step_view)
    MyStepView stepView;
    /**
     * Panel shown in place of scrollView when a response has no trace entries; only the agency and
     * code paths switch it on.
     */
    @BindView(R.id.ll_empty_logistics_info)
    LinearLayout llEmptyLogisticsInfo;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll_logistics_info)
    LinearLayout llLogisticsInfo;
    @BindView(R.id.tv_order_code_logistics)
    TextView tvOrderCodeLogistics;
    public static final String EXTRA_ORDER_ID = "extra_order_id";    //订单Id
    public static final String EXTRA_ORDER_CODE = "extra_order_code";    //订单编号
    public static final String EXTRA_AGENT_ORDER_ID = "extra_agent_order_id";    //代理订单Id
    public static final String EXTRA_DATA_LOGISTICS_CODE = "extra_data_logistics_code";    //物流code
    public static final String EXTRA_DATA_LOGISTICS_NAME = "extra_data_logistics_name";    //物流name
    public static final String EXTRA_DATA_LOGISTICS_NUM = "extra_data_logistics_num";    //物流单号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    public void initData() {
        setTitle("物流详情");
        setBackButton();
        // The checks are not exclusive: an intent holding both EXTRA_ORDER_ID and
        // EXTRA_DATA_LOGISTICS_CODE starts two requests that race to fill the same views.
        if (getIntent().hasExtra(EXTRA_ORDER_ID)) {
            loadOrderLogistics();
        }
        if (getIntent().hasExtra(EXTRA_DATA_LOGISTICS_CODE)) {
            loadLogisticsByCode();
        }
        // The agency branch is handled by initPage, which works like the order-id lookup but keeps
        // the trace list exactly as the server returns it.
        if (getIntent().hasExtra(EXTRA_AGENT_ORDER_ID)){
            initPage();
        }
    }
    /**
     * Asks the agency logistics endpoint for the order named by EXTRA_AGENT_ORDER_ID. orderId is
     * final so the callback can show it as the order code.
     */
    private void initPage() {
        final String orderId = getIntent().getStringExtra(EXTRA_AGENT_ORDER_ID);

        String jsonStr = new JsonParams.Builder()
                .addParam("order_id", orderId)
                .build().toJson();
        HttpClient.post("https://www.shop.example/teas/api/agency/order/logistics").params("params", jsonStr)
                .execute(new LoadingCallback<ApiResponse<Logistics>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<Logistics> response, Call call, Response resp) {
                        tvLogisticsNum.setText(response.data.getLogistics_num());
                        tvLogisticsFirm.setText(response.data.getLogistics());
                        // The order code shown here is the agent order id passed in, not a value
                        // from the response.
                        tvOrderCodeLogistics.setText(orderId);
                        List<Logistics.TraceInfo> traceInfos = response.data.getDelivery();
                        // getDelivery must return a non-null list, since size() is called on it
                        // directly. An empty list swaps the scroll view for the empty panel.
                        // Otherwise the step view gets the entries unchanged.
                        if (traceInfos.size() == 0) {
                            scrollView.setVisibility(View.GONE);
                            llEmptyLogisticsInfo.setVisibility(View.VISIBLE);
                        } else {
                            scrollView.setVisibility(View.VISIBLE);
                            llEmptyLogisticsInfo.setVisibility(View.GONE);
                            stepView.setAddressModels(traceInfos);
                        }
                    }
                });

    }
    /**
     * Looks up a shipment by carrier code, carrier name and tracking number rather than by order,
     * so only the EXTRA_DATA_LOGISTICS_* extras shape the request.
     */
    private void loadLogisticsByCode() {
        String logisticsCode = getIntent().getStringExtra(EXTRA_DATA_LOGISTICS_CODE);
        String logisticsName = getIntent().getStringExtra(EXTRA_DATA_LOGISTICS_NAME);
        String logisticsNum = getIntent().getStringExtra(EXTRA_DATA_LOGISTICS_NUM);

        String jsonStr = new JsonParams.Builder()
                .addParam("logistics_code", logisticsCode)
                .addParam("logistics", logisticsName)
                .addParam("logistics_num", logisticsNum)
                .build().toJson();
        HttpClient.post("https://www.shop.example/teas/api/sys/logistics").params("params", jsonStr)
                .execute(new LoadingCallback<ApiResponse<Logistics>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<Logistics> response, Call call, Response resp) {
                        tvLogisticsNum.setText(response.data.getLogistics_num());
                        tvLogisticsFirm.setText(response.data.getLogistics());
                        // The order code comes from EXTRA_ORDER_CODE in the intent; the response
                        // has no part in it.
                        tvOrderCodeLogistics.setText(getIntent().getStringExtra(EXTRA_ORDER_CODE));
                        List<Logistics.TraceInfo> traceInfos = response.data.getDelivery();
                        if (traceInfos.size() == 0) {
                            scrollView.setVisibility(View.GONE);
                            llEmptyLogisticsInfo.setVisibility(View.VISIBLE);
                        } else {
                            scrollView.setVisibility(View.VISIBLE);
                            llEmptyLogisticsInfo.setVisibility(View.GONE);
                            stepView.setAddressModels(traceInfos);
                        }
                    }
                });
    }

    /**
     * Loads logistics for a shop order by EXTRA_ORDER_ID. The trace list passed to the step view
     * always ends with a summary entry when the response has a tracking number. When the server
     * sends no trace entries, a summary entry is added even without one.
     */
    private void loadOrderLogistics() {
        final String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);

        String jsonStr = new JsonParams.Builder()
                .addParam("order_id", orderId)
                .build().toJson();
        HttpClient.post("https://www.shop.example/teas/api/order/logistics").params("params", jsonStr)
                .execute(new LoadingCallback<ApiResponse<Logistics>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<Logistics> response, Call call, Response resp) {
                        String logisticsNum = response.data.getLogistics_num();
                        // An empty tracking number hides only the number and carrier block. The
                        // order code and trace list below are still filled in.
                        if (TextUtils.isEmpty(logisticsNum)) {
                            llLogisticsInfo.setVisibility(View.GONE);
                        } else {
                            llLogisticsInfo.setVisibility(View.VISIBLE);
                            String firmName = response.data.getLogistics();
                            tvLogisticsNum.setText(logisticsNum);
                            tvLogisticsFirm.setText(firmName);
                        }
                        tvOrderCodeLogistics.setText(orderId);
                        List<Logistics.TraceInfo> traceInfos = response.data.getDelivery();
                        // With no trace entries the scroll view is kept visible instead of showing
                        // the empty panel. One entry built from logistics_date and context is
                        // passed to the step view, so it always has at least one item. The empty
                        // panel's visibility is left as it was.
                        if (traceInfos.size() == 0) {
                            scrollView.setVisibility(View.VISIBLE);
                            String traceTime = response.data.getLogistics_date();
                            String traceContent = response.data.getContext();
                            Logistics.TraceInfo traceInfo = new Logistics.TraceInfo();
                            traceInfo.setContext(traceContent);
                            traceInfo.setTime(traceTime);
                            // Inserting at index size() appends, so the summary entry comes after
                            // the server's entries. This writes into the list from getDelivery, so
                            // that list must accept additions.
                            traceInfos.add(traceInfos.size(), traceInfo);
                            stepView.setAddressModels(traceInfos);
                        } else {
                            scrollView.setVisibility(View.VISIBLE);
                            llEmptyLogisticsInfo.setVisibility(View.GONE);
                            // The summary entry is added only when there is a tracking number. For
                            // example, 3 traces with number "SF1" give 4 entries, while 3 traces
                            // with an empty number give 3.
                            if (!TextUtils.isEmpty(logisticsNum)) {
                                String traceTime = response.data.getLogistics_date();
                                String traceContent = response.data.getContext();
                                Logistics.TraceInfo traceInfo = new Logistics.TraceInfo();
                                traceInfo.setContext(traceContent);
                                traceInfo.setTime(traceTime);
                                traceInfos.add(traceInfos.size(), traceInfo);
                            }
                            stepView.setAddressModels(traceInfos);
                        }
                    }
                });
    }
}
