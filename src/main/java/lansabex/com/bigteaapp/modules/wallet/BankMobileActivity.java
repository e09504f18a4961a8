/*
 * Collects the bank-reserved mobile number for a card being added, showing the card name and type
 * that the caller passed in. Once the number passes the checks, it forwards the number and every
 * card detail to VertifyMobileActivity. The screen also listens for the add-bank broadcast, so it
 * closes itself once the card has been added later in the flow.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

public class BankMobileActivity extends BaseActivity {

    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    /**
     * The four extra keys are public so the screen that opens this one and VertifyMobileActivity
     * can use the same keys. Card use and card number are never shown here and are only passed
     * through.
     */
    public static final String EXTRA_CARD_NAME = "extra_card_name";
    public static final String EXTRA_CARD_TYPE = "extra_card_type";
    public static final String EXTRA_CARD_USE = "extra_card_use";
    public static final String EXTRA_CARD_NUM = "extra_card_num";
    @Override
    public void initData() {
        setTitle("填写银行卡及身份信息");
        setBackButton();
        tvCardName.setText(getIntent().getStringExtra(EXTRA_CARD_NAME));
        tvCardType.setText(getIntent().getStringExtra(EXTRA_CARD_TYPE));
        // Registration goes through BaseActivity, which delivers matching broadcasts to onAction
        // below.
        registerActions(new String[]{"com.dachasi.app.add.bank"});
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        if (intent.getAction().equals("com.dachasi.app.add.bank")) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_mobile;
    }

    @OnClick(R.id.bt_next)
    public void onViewClicked(View view) {
        if(view.getId()==R.id.bt_next){
            // Name and type come only from the launching intent, so empty text means the caller
            // supplied nothing and the flow cannot continue.
            if(TextUtils.isEmpty(tvCardName.getText())||TextUtils.isEmpty(tvCardType.getText())){
                ToastUtils.showShortToastText(context,"请重新获取数据");
                return;
            }
            if(TextUtils.isEmpty(etMobile.getText())){
                ToastUtils.showShortToastText(context,"请输入银行预留手机号");
                return;
            }
            // The checks run in order: missing card data, then an empty number, then the
            // StringUtils.isMobileNumber format test. The first failure shows a toast and stops,
            // so no intent is built.
            if(!StringUtils.isMobileNumber(etMobile.getText().toString())){
                ToastUtils.showShortToastText(context,"请输入正确的手机号");
                return;
            }
            Intent intent=new Intent();
            intent.setClass(context,VertifyMobileActivity.class);
            intent.putExtra("extra_mobile",etMobile.getText().toString());
            intent.putExtra(EXTRA_CARD_NAME,tvCardName.getText().toString());
            intent.putExtra(EXTRA_CARD_TYPE,tvCardType.getText().toString());
            // Use and number are copied unchanged from this screen's own intent, not from any
            // view.
            intent.putExtra(EXTRA_CARD_USE,getIntent().getStringExtra(EXTRA_CARD_USE));
            intent.putExtra(EXTRA_CARD_NUM,getIntent().getStringExtra(EXTRA_CARD_NUM));
            startActivity(intent);
        }
    }
}
