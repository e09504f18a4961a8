/*
 * Shows the current review state of the user's partner application and turns the single button
 * into the matching next step. initData registers this instance with TeaApp, then requests the
 * agency detail. The success callback stores agency and status, which onViewClicked reads later.
 * Status "1", "2" and "3" each choose an image, a message, a button label and a click action.
 * Until the detail loads, or when the load fails, status stays null and the button does nothing.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgencyInfo;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.TimeUtils;

public class ApplyResultActivity extends BaseActivity {
    public static final String EXTRA_AGENCY_STATUS = "extra_agency_status";
    @BindView(R.id.img_audit_result)
    ImageView imgAuditResult;
    @BindView(R.id.tv_audit_result)
    TextView tvAuditResult;
    @BindView(R.id.bt_audit_submit)
    TextView btAuditSubmit;
    /**
     * Stays null until a successful detail response, and it is compared only against the three
     * string literals used below.
     */
    private String status;
    private AgencyInfo agency;

    @Override
    public void initData() {
        // Registering here lets ApplyAgentActivity remove this screen through TeaApp before it
        // opens a new result screen after a resubmission.
        TeaApp.getInstance().addApplyResultActivity(this);
        setBackButton();
        setTitle("申请合伙人");
        initPage();

    }

    private void initPage() {
        // No parameters are added to this post. The server response alone decides what the page
        // shows.
        HttpClient.post("https://www.shop.example/teas/api/agency/detail")
                .execute(new LoadingCallback<ApiResponse<AgencyInfo>>(this, "正在加载中...") {
                    @Override
                    public void onSuccess(ApiResponse<AgencyInfo> apiResponse, Call call, Response response) {
                        // On an unsuccessful response nothing is set, so the layout keeps its
                        // default image and text and clicks are ignored.
                        if (apiResponse.isSuccess()) {
                            agency = apiResponse.data;
                            // Any status other than the three literals below leaves the views
                            // unchanged, and the click handler then takes no action.
                            status = agency.getStatus();
                            if (status.equals("1")) {
                                ImageLoader.loadImage(context, R.mipmap.icon_audit_review, imgAuditResult);
                                tvAuditResult.setText("资料正在审核中，请您耐心等候");
                                btAuditSubmit.setText("加速审核");
                            } else if (status.equals("2")) {
                                ImageLoader.loadImage(context, R.mipmap.icon_audit_refuse, imgAuditResult);
                                // For status "2" the refusal reason from the response is shown on
                                // a second line, and the button leads back to the editable form.
                                tvAuditResult.setText("审核状态：审核拒绝\n审核备注：" + agency.getRefuse_reason());
                                btAuditSubmit.setText("重新提交申请");
                            } else if (status.equals("3")) {
                                ImageLoader.loadImage(context, R.mipmap.icon_audit_pass, imgAuditResult);
                                tvAuditResult.setText("您的资料已经通过审核");
                                btAuditSubmit.setText("开启共赢之路");
                            }

                        }
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_result;
    }

    @OnClick(R.id.bt_audit_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_audit_submit:
                // A null status means the detail request has not yet succeeded, so the click is
                // dropped.
                if (status == null) {
                    break;
                }
                if (status.equals("1")) {
                    // Status "1" dials the fixed number through TimeUtils.callPhone.
                    TimeUtils.callPhone(context,"400-0000-000");
                } else if (status.equals("2")) {
                    Intent intent = new Intent();
                    intent.setClass(context,ApplyAgentActivity.class);
                    // The key matches EXTRA_AGENCY_DETAIL in ApplyAgentActivity. Passing agency
                    // puts that form in edit mode, so it prefills and posts to the reapply
                    // endpoint.
                    intent.putExtra("extra_apply_agency_detail_data",agency);
                    startActivity(intent);
                } else if (status.equals("3")) {
                    Intent intent = new Intent();
                    // Status "3" opens the rules and payment screen, which reads the same key for
                    // its agency data.
                    intent.setClass(context,ApplyRuleActivity.class);
                    intent.putExtra("extra_apply_agency_detail_data",agency);
                    startActivity(intent);
                }
                break;
        }
    }
}
