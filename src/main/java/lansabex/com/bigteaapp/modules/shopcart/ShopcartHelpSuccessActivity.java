/*
 * Shows the screen for a newly opened group purchase. It reads the order id from the launching
 * Intent and posts it to the share endpoint. From the returned GroupbuyInfo it fills the
 * remaining-people text and the user's avatar. The callback also stores the activity name,
 * picture, description and share link in fields, which the invite button later passes to
 * ShareUtils.shareMiniProgram, so the share has real content only after a successful response. The
 * order-detail link forwards the same order id to OrderDetailActivity, and views and clicks are
 * wired through ShopcartHelpSuccessActivity_ViewBinding.
 */
package lansabex.com.bigteaapp.modules.shopcart;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.OrderDetailActivity;
import lansabex.com.bigteaapp.modules.shopcart.bean.GroupbuyInfo;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ShareUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 开团界面
 */
public class ShopcartHelpSuccessActivity extends BaseActivity {
    /**
     * Intent extra keys; EXTRA_ORDER_ID is read in initData and is reused as the key when this
     * screen launches OrderDetailActivity.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_GROUPBUY_ID = "extra_groupbuy_id";
    public static final String EXTRA_ACTI_NUM = "extra_acti_num";
    /**
     * Assigned by ShopcartHelpSuccessActivity_ViewBinding from the matching layout ids, and set
     * back to null by its unbind().
     */
    @BindView(R.id.tv_remain_num_help)
    TextView tvRemainNumHelp;
    @BindView(R.id.btn_invite_help)
    Button btnInviteHelp;
    @BindView(R.id.tv_order_detail_help)
    TextView tvOrderDetailHelp;
    @BindView(R.id.img_groupbuy_header_help)
    ImageView imgGroupbuyHeaderHelp;
    private ImageLoader imageLoader = new ImageLoader();
    /**
     * Share payload fields stay null until loadGroupbuyDetail gets a 200 response; the invite
     * click reads whatever they hold at click time.
     */
    private String picUrl;
    private String actiName;
    private String actiDesc;
    private String shareUrl;
    private String groupbuyId;
    private String userId;
    private String sharePath;
    private String recordId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcart_help_success;
    }

    @Override
    public void initData() {
        setTitle("开团成功");
        setBackButton();

        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        JsonParams params = new JsonParams.Builder().addParam("order_id", orderId)
                .build();
        loadGroupbuyDetail(params.toJson());
    }

    private void loadGroupbuyDetail(String jsonParams) {
        HttpClient.post("https://www.teashop.example/teas/api/order/share").params("params", jsonParams).execute(new JsonCallback<ApiResponse<GroupbuyInfo>>(context) {
            @Override
            public void onSuccess(ApiResponse<GroupbuyInfo> apiResponse, Call call, Response response) {
                // Only code 200 fills the fields and views; any other code leaves the text, avatar
                // and share fields unchanged.
                if (apiResponse.code == 200) {
                    GroupbuyInfo data = apiResponse.data;
                    GroupbuyInfo.GroupbuyDetail groupbuyDetail = data.getGroupbuyDetail();
                    actiName = groupbuyDetail.getActi_name();
                    picUrl = groupbuyDetail.getPic_url();
                    actiDesc = groupbuyDetail.getActi_desc();
                    // The text reads "still N people short of a premium tea gift", and acti_num is
                    // concatenated unchanged, so "3" gives 还差3人换高端茶礼.
                    tvRemainNumHelp.setText("还差"+groupbuyDetail.getActi_num()+"人换高端茶礼");
                    userId = groupbuyDetail.getUserId();
                    groupbuyId = groupbuyDetail.getGroupbuyId();
                    shareUrl = groupbuyDetail.getShare_url();
                    sharePath = groupbuyDetail.getShare_path();
                    recordId = groupbuyDetail.getRecord_id();
                    // The saved avatar may be a full address or a relative path. A value
                    // containing "http" is loaded as is; otherwise it is appended to the image
                    // base address, so "/a.png" is loaded from the base followed by /a.png.
                    String iconUrl = UserPrefs.getIconUrl(context);
                    if (iconUrl.contains("http")) {
                        imageLoader.loadImage(context, iconUrl, imgGroupbuyHeaderHelp);
                    } else {
                        imageLoader.loadImage(context, "http://www.teashop.example/app/images" + iconUrl, imgGroupbuyHeaderHelp);
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_invite_help, R.id.tv_order_detail_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invite_help:
                // Each share outcome only shows a toast (success, failure or cancelled); onStart
                // does nothing.
                ShareUtils.shareMiniProgram(context, picUrl, actiName, actiDesc, shareUrl, "YOUR_WX_MINI_PROGRAM_ID", new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.showShortToastText(context, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.showShortToastText(context, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showShortToastText(context, "分享已取消");
                    }

                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }
                });
                break;
            case R.id.tv_order_detail_help:
                Intent intent = new Intent();
                intent.setClass(context, OrderDetailActivity.class);
                // The order id is taken again from this activity's own Intent and passed on under
                // the same EXTRA_ORDER_ID key.
                intent.putExtra(EXTRA_ORDER_ID, getIntent().getStringExtra(EXTRA_ORDER_ID));
                startActivity(intent);
                break;
        }
    }
}
