/*
 * Shows the progress of one complaint. The order id, complaint id and return id from the intent
 * are posted as JSON to a detail endpoint, and the returned DisputeDetail fills the screen. The
 * status string picks the three-step progress strip, the title text, and whether the check message
 * and the cancel row are visible. Pictures listed in auth_pics are shown in a grid. The cancel
 * button, wired only after a successful load, posts the complaint id to a cancel endpoint and on
 * code 200 broadcasts, sets RESULT_OK and finishes.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.adapter.StepAdapter;
import lansabex.com.bigteaapp.beans.StepModel;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.DisputeDetail;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.ComplainStepView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderComplainStepActivity extends BaseActivity {
    /**
     * Request code for callers that start this screen for a result; RESULT_OK is set only after a
     * successful cancel.
     */
    public static final int REQUEST_STEP = 10089;
    @BindView(R.id.compalin_step_name)
    TextView mCompalinStepName;
    @BindView(R.id.complain_step_status)
    ImageView mComplainStepStatus;
    @BindView(R.id.complain_step_view)
    ComplainStepView mComplainStepView;
    @BindView(R.id.compalin_message)
    TextView mCompalinMessage;
    @BindView(R.id.ll_message)
    LinearLayout mLlMessage;
    @BindView(R.id.complain_cteate_time)
    TextView mComplainCteateTime;
    @BindView(R.id.complain_order_id)
    TextView mComplainOrderId;
    @BindView(R.id.compalin_reason)
    TextView mCompalinReason;
    @BindView(R.id.compalin_statement)
    TextView mCompalinStatement;
    @BindView(R.id.compalin_recycler)
    RecyclerView mCompalinRecycler;
    @BindView(R.id.mStepRecycler)
    RecyclerView mMStepRecycler;
    @BindView(R.id.compalin_cancel)
    TextView mCompalinCancel;
    @BindView(R.id.complain_voucher)
    LinearLayout complainVoucher;
    @BindView(R.id.compalin_cancle_ll)
    LinearLayout compalinCancleLl;

    /**
     * Empty defaults mean a missing extra is sent as an empty string rather than left out.
     */
    private String orderId = "";
    private String complainId = "";
    private String returnId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_complain_step;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle("投诉进度查询");
        setBackButton();
        // Each extra is read only when present, so an absent key keeps the empty default above.
        if (getIntent().hasExtra("order_id")) {
            orderId = getIntent().getStringExtra("order_id");
        }
        if (getIntent().hasExtra("id")) {
            complainId = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("return_id")) {
            returnId = getIntent().getStringExtra("return_id");
        }
        // The detail request starts here, during title-bar setup, which is why initData is left
        // empty.
        initPage();
    }

    @Override
    public void initData() {

    }

    private void initPage() {

        // The same "complian_id" key is reused by the cancel request further down.
        String params = new JsonParams.Builder()
                .addParam("complian_id", complainId)
                .addParam("order_id", orderId)
                .addParam("return_id", returnId)
                .build().toJson();

        PostRequest postRequest = HttpClient.post("https://www.shop.example/teas/api/service/complian/detail");
        postRequest.params("params", params);
        postRequest.execute(new LoadingCallback<ApiResponse<DisputeDetail>>((Activity) context) {
            @Override
            public void onSuccess(final ApiResponse<DisputeDetail> apiResponse, Call call, Response response) {
                // Any code other than 200 skips all view updates and only toasts the server
                // message.
                if (apiResponse.code == 200) {
                    // The progress is drawn by the StepAdapter grid below, so the separate step
                    // view is hidden.
                    mComplainStepView.setVisibility(View.GONE);
                    mComplainCteateTime.setText(apiResponse.data.getCreate_date());
                    mComplainOrderId.setText(apiResponse.data.getOrder_id());

                    mCompalinMessage.setText(apiResponse.data.getCheck_info());
                    mCompalinReason.setText(apiResponse.data.getReason());
                    mCompalinStatement.setText(apiResponse.data.getContent());

                    // Each known status adds the same three steps: submitted, processing and
                    // completed, with the create, accept and deal dates. The first step passes 0
                    // as its first colour and the last step passes 0 as its second. Status 1
                    // greens only the first icon. Status 2 greens the first two icons and the link
                    // between them. Statuses 3, 4 and 5 make everything green. A status outside 1
                    // to 5 adds no steps.
                    List<StepModel> modelList = new ArrayList<>();

                    if (apiResponse.data.getComplain_status().equals("1")) {
                        modelList.add(new StepModel(0, StepAdapter.COLOR_GRAY, R.mipmap.icon_complain_checked_green,
                                "提交申请", apiResponse.data.getCreate_date()));
                        modelList.add(new StepModel(StepAdapter.COLOR_GRAY, StepAdapter.COLOR_GRAY, R.mipmap.icon_complain_checked_white,
                                "处理中", apiResponse.data.getAccept_date()));
                        modelList.add(new StepModel(StepAdapter.COLOR_GRAY, 0, R.mipmap.icon_complain_checked_white,
                                "已完成", apiResponse.data.getDeal_date()));
                        // The cancel row stays visible only while the status is 1 or 2. Statuses
                        // 3, 4 and 5 hide it.
                        compalinCancleLl.setVisibility(View.VISIBLE);
                    }
                    if (apiResponse.data.getComplain_status().equals("2")) {
                        modelList.add(new StepModel(0, StepAdapter.COLOR_GREEN, R.mipmap.icon_complain_checked_green,
                                "提交申请", apiResponse.data.getCreate_date()));
                        modelList.add(new StepModel(StepAdapter.COLOR_GREEN, StepAdapter.COLOR_GRAY, R.mipmap.icon_complain_checked_green,
                                "处理中", apiResponse.data.getAccept_date()));
                        modelList.add(new StepModel(StepAdapter.COLOR_GRAY, 0, R.mipmap.icon_complain_checked_white,
                                "已完成", apiResponse.data.getDeal_date()));
                        compalinCancleLl.setVisibility(View.VISIBLE);
                    }
                    if (apiResponse.data.getComplain_status().equals("3")) {
                        modelList.add(new StepModel(0, StepAdapter.COLOR_GREEN, R.mipmap.icon_complain_checked_green,
                                "提交申请", apiResponse.data.getCreate_date()));
                        modelList.add(new StepModel(StepAdapter.COLOR_GREEN, StepAdapter.COLOR_GREEN, R.mipmap.icon_complain_checked_green,
                                "处理中", apiResponse.data.getAccept_date()));
                        modelList.add(new StepModel(StepAdapter.COLOR_GREEN, 0, R.mipmap.icon_complain_checked_green,
                                "已完成", apiResponse.data.getDeal_date()));
                        compalinCancleLl.setVisibility(View.GONE);
                    }
                    if (apiResponse.data.getComplain_status().equals("4")) {
                        modelList.add(new StepModel(0, StepAdapter.COLOR_GREEN, R.mipmap.icon_complain_checked_green,
                                "提交申请", apiResponse.data.getCreate_date()));
                        modelList.add(new StepModel(StepAdapter.COLOR_GREEN, StepAdapter.COLOR_GREEN, R.mipmap.icon_complain_checked_green,
                                "处理中", apiResponse.data.getAccept_date()));
                        modelList.add(new StepModel(StepAdapter.COLOR_GREEN, 0, R.mipmap.icon_complain_checked_green,
                                "已完成", apiResponse.data.getDeal_date()));
                        compalinCancleLl.setVisibility(View.GONE);
                    }
                    if (apiResponse.data.getComplain_status().equals("5")) {
                        modelList.add(new StepModel(0, StepAdapter.COLOR_GREEN, R.mipmap.icon_complain_checked_green,
                                "提交申请", apiResponse.data.getCreate_date()));
                        modelList.add(new StepModel(StepAdapter.COLOR_GREEN, StepAdapter.COLOR_GREEN, R.mipmap.icon_complain_checked_green,
                                "处理中", apiResponse.data.getAccept_date()));
                        modelList.add(new StepModel(StepAdapter.COLOR_GREEN, 0, R.mipmap.icon_complain_checked_green,
                                "已完成", apiResponse.data.getDeal_date()));
                        compalinCancleLl.setVisibility(View.GONE);
                    }

                    // The span count equals the number of steps, so the three steps sit in one row
                    // with a column each.
                    mMStepRecycler.setLayoutManager(new GridLayoutManager(context, modelList.size()));
                    StepAdapter stepAdapter = new StepAdapter(modelList);
                    mMStepRecycler.setAdapter(stepAdapter);

                    // Statuses 1 and 2 hide the check message, while 3 and 4 show it. Status 5
                    // matches no branch here, so the title and message keep whatever the layout
                    // gave them.
                    if (apiResponse.data.getComplain_status().equals("1")) {
                        mCompalinStepName.setText("投诉已申请");
                        mLlMessage.setVisibility(View.GONE);
                    } else if (apiResponse.data.getComplain_status().equals("2")) {
                        mCompalinStepName.setText("投诉处理中");
                        mLlMessage.setVisibility(View.GONE);
                    } else if (apiResponse.data.getComplain_status().equals("3")) {
                        mCompalinStepName.setText("投诉拒绝");
                        mLlMessage.setVisibility(View.VISIBLE);
                    } else if (apiResponse.data.getComplain_status().equals("4")) {
                        mCompalinStepName.setText("投诉已完成");
                        mLlMessage.setVisibility(View.VISIBLE);
                    }

                    // An empty auth_pics hides the whole voucher section. Otherwise the value is
                    // split on commas into one cell per URL; for example, "u1,u2" gives two cells.
                    mCompalinRecycler.setLayoutManager(new GridLayoutManager(context, 4));
                    if (StringUtils.isEmpty(apiResponse.data.getAuth_pics())) {
                        complainVoucher.setVisibility(View.GONE);
                    } else {
                        String[] src = apiResponse.data.getAuth_pics().split(",");
                        LogUtils.log("DATA", "" + src);
                        mCompalinRecycler.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_complain_pic, Arrays.asList(src)) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, String s) {
                                // The delete icon is hidden because these pictures are read-only
                                // on this screen.
                                ImageView delete = baseViewHolder.getView(R.id.compalin_det_pic);
                                delete.setVisibility(View.GONE);
                                ImageView picImage = baseViewHolder.getView(R.id.compalin_show_pic);
                                ImageLoader.loadImage(mContext, s, picImage);
                                picImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                            }
                        });
                    }
                    // The listener is set inside the success path so it captures this response's
                    // complaint id. It is set even when the cancel row is hidden for statuses 3 to
                    // 5.
                    mCompalinCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String params = new JsonParams.Builder()
                                    .addParam("complian_id", apiResponse.data.getComplian_id())
                                    .build().toJson();
                            PostRequest request = HttpClient.post("https://www.shop.example/teas/api/service/complian/cancel");
                            request.params("params", params);
                            request.execute(new LoadingCallback<ApiResponse<Void>>((Activity) context) {
                                @Override
                                public void onSuccess(ApiResponse<Void> responseData, Call call, Response response) {
                                    // The server message is toasted for every reply code, but the
                                    // broadcast, the result and finish() happen only for code 200.
                                    ToastUtils.showShortToastText(context, responseData.msg);
                                    if (responseData.code == 200) {
                                        Intent intent = new Intent("com.dachasi.app.add.complain");
                                        OrderComplainStepActivity.this.sendBroadcast(intent);
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    ToastUtils.showShortToastText(context, apiResponse.msg);
                }
            }
        });

    }

}
