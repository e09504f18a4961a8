/*
 * Shows the wallet balance and routes to the withdrawal, recharge, balance-detail and bank-card
 * screens. initPage posts to the balance endpoint and caches the balance and the trade-password
 * flag. Withdraw and my-card taps first fetch the card list, and navigateByType then picks the
 * screen from the password flag, the card count and the requested type. The balance reloads
 * whenever the payment-success broadcast arrives, which RechargeActivity sends after a completed
 * payment.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.content.Context;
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
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.setting.ChangePayPwdActivity;
import lansabex.com.bigteaapp.modules.wallet.card.AccountInfo;
import lansabex.com.bigteaapp.modules.wallet.card.BankCardList;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;
import lansabex.com.bigteaapp.widgets.DrawableCenterTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.tv_all_balance)
    TextView tvAllBalance;
    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;
    @BindView(R.id.tv_frozen_balance)
    TextView tvFrozenBalance;
    @BindView(R.id.tv_with_draw)
    DrawableCenterTextView tvWithDraw;
    @BindView(R.id.tv_recharge)
    DrawableCenterTextView tvRecharge;
    @BindView(R.id.tv_balance_detail)
    TextView tvBalanceDetail;
    @BindView(R.id.tv_my_bank)
    TextView tvMyBank;
    /**
     * balance is the text last shown in tvAllBalance and is also handed to the withdrawal screen.
     * Both fields stay null until a balance request succeeds.
     */
    private String balance, hasDealPwd;
    /**
     * Starts empty and is replaced by each card-list response.
     */
    private List<BankCardList.BankCard> cardList=new ArrayList<>();

    @Override
    public void initData() {
        setTitle("我的钱包");
        setBackButton();
        initPage();
        registerActions(new String[]{"com.dachasi.app.wxpay.success"});
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        if (intent.getAction().equals("com.dachasi.app.wxpay.success")) {
            // Refetches the balance so the shown total reflects a recharge that just completed.
            initPage();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * Checks in priority order: a trade password of "0" opens ChangePayPwdActivity, an empty card
     * list opens MyBankActivity, and type 1 opens WithDrawActivity with the cards and balance. Any
     * other type opens MyBankActivity. For example, type 1 with a password set and two cards opens
     * withdrawal, while the same tap with zero cards opens the card screen with a prompt.
     */
    private void navigateByType(final int type) {//1提现 2我的银行卡
        HttpClient.post("https://www.shop.example/teas/api/wallet/card/list").execute(new JsonCallback<ApiResponse<BankCardList>>(context) {
            @Override
            public void onSuccess(ApiResponse<BankCardList> response, Call call, Response response1) {
                cardList = response.data.getCard_list();
                Intent intent = new Intent();
                // The flag is read from UserPrefs here, replacing the value initPage stored. The
                // "0" test therefore uses the stored preference.
                hasDealPwd = UserPrefs.getHasDealPwd(context);
                if (hasDealPwd.equals("0")) {
                    intent.setClass(context, ChangePayPwdActivity.class);
                    intent.putExtra("extra_flag", "");
                    startActivity(intent);
                    ToastUtils.showShortToastText(context, "请设置交易密码");
                } else if (cardList.size() == 0) {
                    startActivity(new Intent(context, MyBankActivity.class));
                    ToastUtils.showShortToastText(context, "请添加银行卡");
                } else if (type == 1) {
                    intent.setClass(context, WithDrawActivity.class);
                    // The cast to Serializable relies on the list returned by getCard_list being a
                    // serializable type at runtime.
                    intent.putExtra("cardList", (Serializable) cardList);
                    // This is null if the balance request has not yet succeeded when the user taps
                    // withdraw.
                    intent.putExtra("extra_money", balance);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, MyBankActivity.class));
                }

            }
        });
    }

    private void initPage() {
        // Only the total balance view is filled from this response; the available and frozen views
        // keep whatever the layout gives them.
        HttpClient.post("https://www.shop.example/teas/api/wallet/balance").execute(new LoadingCallback<ApiResponse<AccountInfo>>(this) {
            @Override
            public void onSuccess(ApiResponse<AccountInfo> response, Call call, Response response1) {
                balance = response.data.getAccount();
                tvAllBalance.setText(balance);
                hasDealPwd = response.data.getHas_dealpwd();
            }
        });
    }

    @OnClick({R.id.tv_with_draw, R.id.tv_recharge, R.id.tv_balance_detail, R.id.tv_my_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_with_draw:
                // Withdraw and my-card both wait for a fresh card list before navigating, while
                // recharge and balance detail open at once.
                navigateByType(1);
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(context, RechargeActivity.class));
                break;
            case R.id.tv_balance_detail:
                startActivity(new Intent(context, BalanceDetailActivity.class));
                break;
            case R.id.tv_my_bank:
                navigateByType(2);
                break;
        }
    }

}
