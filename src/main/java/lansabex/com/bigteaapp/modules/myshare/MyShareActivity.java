/*
 * Shows the user's referral summary. On start it posts to the income endpoint with a loading
 * callback, shows the returned incomes text in the earnings view and keeps the invite code. Three
 * tappable entries open the invite-code share screen, the commission detail list and the team
 * list. The invite code is passed as an extra, so it is still null if the entry is tapped before
 * the summary request succeeds.
 */
package lansabex.com.bigteaapp.modules.myshare;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.setting.model.InviteInfo;
import lansabex.com.bigteaapp.utils.ToastUtils;

public class MyShareActivity extends BaseActivity {

    /**
     * Set from the summary response; null until that response arrives, and it stays null if the
     * request fails.
     */
    private String inviteCode;
    @BindView(R.id.tv_money_earning)
    TextView tvMoneyEarning;

    @Override
    public void initData() {
        setTitle("我的茶铺");
        setBackButton();
        initPage();
    }

    private void initPage() {
        // This request is sent with no parameters.
        PostRequest request = HttpClient.post("https://www.shop.example/teas/api/spread/income");
        request.execute(new LoadingCallback<ApiResponse<InviteInfo>>(this, "正在加载中...") {
            @Override
            public void onSuccess(ApiResponse<InviteInfo> o, Call call, Response response) {
                if (o.isSuccess()) {
                    String incomes = o.data.getIncomes();
                    tvMoneyEarning.setText(incomes);
                    inviteCode = o.data.getInvite_code();
                } else {
                    // An unsuccessful result only shows the server message, and the earnings text
                    // and invite code stay as they were.
                    ToastUtils.showShortToastText(context, o.msg);
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_share;
    }


    /**
     * One handler serves all three entries and picks its action from the clicked view's id.
     */
    @OnClick({R.id.tv_my_invite_code, R.id.tv_commission_detail, R.id.tv_my_team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_invite_code:
                Intent shareIntent = new Intent();
                shareIntent.setClass(context, ShareCodeActivity.class);
                shareIntent.putExtra("extra_invite_code", inviteCode);
                startActivity(shareIntent);
                break;
            case R.id.tv_commission_detail:
                startActivity(new Intent(context, CommissionActivity.class));
                break;
            case R.id.tv_my_team:
                startActivity(new Intent(context, MyTeamActivity.class));
                break;
        }
    }
}
