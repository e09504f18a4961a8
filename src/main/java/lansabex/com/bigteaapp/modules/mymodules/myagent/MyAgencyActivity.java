/*
 * Shows the agent center screen. The avatar and the decoded user name come from stored
 * preferences. Balance, banner, QR code, rule text and share fields all come from one POST request
 * made in initPage. initData starts that request first and then fills the header and hooks the
 * scroll listener, so the stored data shows while the request is pending. The response callback
 * writes the rule text, agencyData and the share fields into instance fields, and onViewClicked
 * reads them later, so taps made before a successful response see null values. onActivityResult
 * also hands results to the share SDK that the invite button uses.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.WebViewOtherActivity;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgencyRule;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.AesUtils;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ShareUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;
import lansabex.com.bigteaapp.utils.UserUtils;
import lansabex.com.bigteaapp.widgets.MySecondScrollView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 我的代理activity
 */

public class MyAgencyActivity extends BaseActivity {


    @BindView(R.id.title_left_rl_my_agency)
    RelativeLayout titleLeftRlMyAgency;
    @BindView(R.id.img_head_my_Agency)
    ImageView imgHeadMyAgency;
    @BindView(R.id.tv_name_my_agency)
    TextView tvNameMyAgency;
    @BindView(R.id.tv_balance_my_agency)
    TextView tvBalanceMyAgency;
    @BindView(R.id.tv_settled_amount)
    TextView tvSettledAmount;
    @BindView(R.id.img_ad_my_agency)
    ImageView imgAdMyAgency;
    @BindView(R.id.img_selected_sample_tea)
    ImageView imgSelectedSampleTea;
    @BindView(R.id.img_my_tea_counter)
    ImageView imgMyTeaCounter;
    @BindView(R.id.img_invite_tea_counter)
    ImageView imgInviteTeaCounter;
    @BindView(R.id.img_rcode_my_agency)
    ImageView imgRcodeMyAgency;
    @BindView(R.id.img_invite_my_agency)
    TextView imgInviteMyAgency;
    @BindView(R.id.scroll_my_agency)
    MySecondScrollView scrollMyAgency;
    @BindView(R.id.rl_title_my_agency)
    RelativeLayout rlTitleMyAgency;
    @BindView(R.id.title_left_button)
    ImageView titleLeftButton;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    /**
     * Whole response payload, kept so the invite-counter page can receive it as an Intent extra;
     * it stays null until initPage gets a successful response, and onViewClicked checks for that.
     */
    private AgencyRule agencyData;
    /**
     * Rule text taken from the center response; the rule page receives centerRule as its extra.
     */
    private String centerRule;
    private String inviteRule;


    @Override
    public void initData() {
        initPage();
        // A stored icon value that contains "http" is used as a full URL; any other value, such as
        // "/u/1.png", is appended to the fixed image base path.
        if (UserPrefs.getIconUrl(context).contains("http")) {
            LogUtils.log("iconurl", UserPrefs.getIconUrl(context));
            ImageLoader.loadHeaderImage(context, UserPrefs.getIconUrl(context), imgHeadMyAgency);
        } else {
            ImageLoader.loadHeaderImage(context, "http://www.app-host.example/app/images"+ UserPrefs.getIconUrl(context), imgHeadMyAgency);
        }
        try {
            // The stored name is decoded as URL-encoded UTF-8 text, so "Tea%20Shop" becomes "Tea
            // Shop". UTF-8 is a charset every Java runtime must support, so the catch branch is
            // not expected to run; if it did, the name view would keep its layout text.
            tvNameMyAgency.setText(URLDecoder.decode(UserPrefs.getUserName(context), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        scrollMyAgency.setOnScrollListener(new MySecondScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Past a scroll offset of 80 the title bar turns opaque white, with dark text and
                // a dark back icon; at 80 or less it is transparent, with white text and icon. For
                // example, scrollY 81 gives the white bar and 80 gives the transparent one.
                if (scrollY > 80) {
                    rlTitleMyAgency.setBackgroundColor(getResources().getColor(R.color.white));
                    titleTextview.setTextColor(getResources().getColor(R.color.me_text_color));
                    titleLeftButton.setImageResource(R.mipmap.icon_back);
                } else {
                    rlTitleMyAgency.setBackgroundColor(getResources().getColor(R.color.transparent));
                    titleTextview.setTextColor(getResources().getColor(R.color.white));
                    titleLeftButton.setImageResource(R.mipmap.icon_back_white);
                }
            }
        });
    }

    private void initPage() {
        // The callback gets the activity and a loading message. Only onSuccess is overridden here,
        // so a failed request leaves every field at its previous value, which is null on the first
        // load.
        HttpClient.post("https://www.app-host.example/teas/api/agency/center").execute(new LoadingCallback<ApiResponse<AgencyRule>>(this,"正在加载中...") {
            @Override
            public void onSuccess(ApiResponse<AgencyRule> agencyRuleApiResponse, Call call, Response response) {
                // A response whose isSuccess is false changes no field and no view.
                if (agencyRuleApiResponse.isSuccess()) {
                    agencyData = agencyRuleApiResponse.data;
                    final String agency_income = agencyRuleApiResponse.data.getAgency_income();
                    // The balance is shown with a yuan sign in front, so "12.50" is displayed as
                    // "￥12.50".
                    tvBalanceMyAgency.setText("￥" +agency_income);
                    final String is_activity = agencyRuleApiResponse.data.getIs_activity();
                    String banner_pic = agencyRuleApiResponse.data.getBanner_pic();
                    // The banner image loads in both branches. Only an is_activity of exactly "0"
                    // leaves the banner without a click handler; null, empty or any other value,
                    // such as "1", makes a tap open a web page.
                    if (!TextUtils.isEmpty(is_activity) && is_activity.equals("0")){
                        ImageLoader.loadImage(context,banner_pic,imgAdMyAgency);
                    }else{
                        ImageLoader.loadImage(context,banner_pic,imgAdMyAgency);
                        imgAdMyAgency.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent Webintent = new Intent();
                                Webintent = new Intent(context, WebViewOtherActivity.class);
                                // hrefUrl is read when the banner is tapped, not when the listener
                                // is created, so its assignment further down in this callback has
                                // already run by then. The URL is hrefUrl, then "?", then the
                                // encrypted form of "accesstoken=" followed by the current token.
                                Webintent.putExtra("extra_url",hrefUrl+"?" + AesUtils.encrypt("accesstoken="+UserUtils.getAccessToken(context) ));
                                startActivity(Webintent);
                            }
                        });
                    }
                    centerRule = agencyRuleApiResponse.data.getCenter_rule();
                    inviteRule = agencyRuleApiResponse.data.getInvite_rule();
                    hrefUrl = agencyRuleApiResponse.data.getHref_url();
                    String qr_url = agencyRuleApiResponse.data.getQr_url();
                    ImageLoader.loadImage(context,qr_url,imgRcodeMyAgency);
                    // The share fields are read only by the invite-agent case in onViewClicked.
                    shareTitle = agencyRuleApiResponse.data.getShare_title();
                    shareDescription = agencyRuleApiResponse.data.getShare_des();
                    sharePic = agencyRuleApiResponse.data.getShare_pic();
                    shareUrl = agencyRuleApiResponse.data.getShare_url();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_agency;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result also goes to the share SDK, after the base handling, so a share
        // started from the invite button can report its outcome to its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private String shareTitle;
    private String shareDescription;
    private String sharePic;
    private String shareUrl;
    private String hrefUrl;


    /**
     * A single handler serves every clickable view that the binding class wires up, and it
     * dispatches on the view id.
     */
    @OnClick({R.id.tv_rule_my_agency, R.id.ll_earnings_my_agency, R.id.img_selected_sample_tea, R.id.img_my_tea_counter, R.id.img_invite_tea_counter, R.id.img_invite_my_agency,R.id.title_left_rl_my_agency})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_left_rl_my_agency:
                finish();
                break;
            // centerRule is null until the center request succeeds; an earlier tap opens the rule
            // page with no rule text.
            case R.id.tv_rule_my_agency://代理规则
                intent = new Intent(context, MyAgencyRuleActivity.class);
                intent.putExtra(MyAgencyRuleActivity.EXTRA_AGENCY_RULE, centerRule);
                startActivity(intent);

                break;
            case R.id.ll_earnings_my_agency://我的收益
                startActivity(new Intent(context, MyEarningsActivity.class));
                break;
            case R.id.img_selected_sample_tea://精选样品茶
                 startActivity(new Intent(context, AgencyOrderListActivity.class));
                break;
            case R.id.img_my_tea_counter://我的样品茶柜
                startActivity(new Intent(context, AgencyDistributeActivity.class));
                break;
            case R.id.img_invite_tea_counter://邀请样品茶柜
                // Until initPage succeeds there is no payload to pass, so a tap here is ignored.
                if (agencyData == null) {
                    break;
                }
                intent = new Intent(context, InviteTeaManagerActivity.class);
                intent.putExtra("extra_agency_rule", agencyData);
                startActivity(intent);
                break;
            case R.id.img_invite_my_agency://邀请代理
                // Shares a mini-program card built from the share fields of the center response.
                // The listener shows a short toast for success, failure or cancellation, and
                // nothing when sharing starts.
                ShareUtils.shareMiniProgram(context, sharePic, shareTitle, shareDescription, shareUrl, "YOUR_MINI_PROGRAM_ID", new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShortToastText(context,"分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShortToastText(context,"分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShortToastText(context,"分享已取消");
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }
                });
                break;
        }
    }
}
