/*
 * Collects a cardholder name and card number, checks them locally, then asks the wallet card
 * lookup endpoint for the bank name and card type before moving on to BankMobileActivity. Typing
 * in the number field toggles a clear icon, and tapping that icon empties the field, which hides
 * the icon again through the same text watcher. A successful lookup for an accepted bank and a
 * debit card starts the next screen with the name, number, bank and type as extras. Every other
 * outcome only shows a toast and leaves the user on this screen. The screen closes itself when the
 * broadcast action it registers reaches onAction.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import lansabex.com.bigteaapp.modules.wallet.card.BankCardInfo;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;

public class AddBankCardActivity extends BaseActivity {
    public static final String EXTRA_FLAG = "extra_flag";
    @BindView(R.id.et_card_man)
    EditText etCardMan;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.img_delete_card_num)
    ImageView imgDeleteCardNum;
    /**
     * Both are filled from the lookup response in queryCardInfo and forwarded as extras. They hold
     * the last looked-up card until the next lookup replaces them.
     */
    private String bankName;
    private String cardType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_brank_card;
    }

    @Override
    public void initData() {
        setTitle("添加银行卡");
        setBackButton();
        // The clear icon shows only while the number field holds text. setText("") from the clear
        // icon fires this watcher too, so the icon hides without any extra code.
        etCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    imgDeleteCardNum.setVisibility(View.VISIBLE);
                } else {
                    imgDeleteCardNum.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The action listed here is the one onAction matches. When it arrives, this screen closes.
        registerActions(new String[]{
                "com.dachasi.app.add.bank",
        });
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        if (intent.getAction().equals("com.dachasi.app.add.bank")) {
            finish();
        }
    }

    @OnClick({R.id.img_delete_card_num, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete_card_num:
                etCardNum.setText("");
                break;
            case R.id.bt_next:
                // The checks run in order, and each failure returns early with its own toast. No
                // request is sent until the name is present, the number is present and the
                // number's length is in range.
                if (TextUtils.isEmpty(etCardMan.getText())) {
                    ToastUtils.showShortToastText(context, "请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(etCardNum.getText())) {
                    ToastUtils.showShortToastText(context, "请输入银行卡号");
                    return;
                }
                // Accepts 15 to 21 characters inclusive, so a 16- or 19-digit number passes while
                // 14 or 22 characters gets the invalid-number toast. Only the length is checked
                // here; the characters themselves are not.
                if (etCardNum.getText().length() >= 15 && etCardNum.getText().length() <= 21) {
                    // The number goes into a JSON object under the key bank_card, built by
                    // JsonParams. queryCardInfo then posts that JSON as the request parameter
                    // named params.
                    String json = new JsonParams
                            .Builder()
                            .addParam("bank_card", etCardNum.getText())
                            .build()
                            .toJson();

                    queryCardInfo(json);
                } else {
                    ToastUtils.showShortToastText(context, "请输入正确的银行卡号");
                    return;
                }
                break;
            default:

                break;
        }
    }

    /**
     * Posts the lookup, and the callback decides whether the card can be added. First the response
     * must report success, otherwise its msg is toasted. Then the bank name must match a listed
     * bank, and finally the card type must be the debit type.
     */
    private void queryCardInfo(String json) {
        PostRequest request = HttpClient
                .post("https://www.shop.example/teas/api/wallet/card/sel")
                .params("params", json);
        request
                .execute(new LoadingCallback<ApiResponse<BankCardInfo>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<BankCardInfo> apiResponse, Call call, Response response) {
                        if (apiResponse.isSuccess()) {
                            // The bank name is matched by substring, so any returned name that
                            // contains one of the listed names is accepted.
                            bankName = apiResponse.data.getBank_name();

                            // only debit cards of the listed banks can be added
                            if (bankName.contains("中国工商银行") || bankName.contains("中国农业银行") || bankName.contains("中国银行")
                                    || bankName.contains("中国建设银行") || bankName.contains("交通银行") || bankName.contains("中信银行")
                                    || bankName.contains("光大银行") || bankName.contains("华夏银行") || bankName.contains("民生银行")
                                    || bankName.contains("广发银行") || bankName.contains("平安银行") || bankName.contains("兴业银行")
                                    || bankName.contains("上海浦东发展银行") || bankName.contains("中国邮政储蓄银行") || bankName.contains("招商银行")
                                    ) {

                                cardType = apiResponse.data.getCard_type();

                                if (cardType.equals("借记卡")) {
                                    // The name and number are read from the input fields when the
                                    // response arrives, so an edit made while the request was in
                                    // flight is what gets passed on.
                                    Intent intent = new Intent();
                                    intent.setClass(context, BankMobileActivity.class);
                                    intent.putExtra("extra_card_name", bankName);
                                    intent.putExtra("extra_card_type", cardType);
                                    intent.putExtra("extra_card_use", etCardMan.getText().toString());
                                    intent.putExtra("extra_card_num", etCardNum.getText().toString());
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showShortToastText(context, "暂不支持添加该卡种,换一张卡试试哦");
                                }

                            } else {
                                ToastUtils.showShortToastText(context, "暂不支持添加该银行卡,换一家银行试试哦");
                            }
                        } else {
                            ToastUtils.showShortToastText(context, apiResponse.msg);
                        }
                    }
                });
    }
}
