/*
 * Shows the payment-success screen with the paid amount taken from the launching intent. Pressing
 * the finish button closes this screen. It then opens DiscountGroupResultActivity and forwards the
 * order id it received under the same extra key.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.utils.ContextUtils;

/**
 * 支付成功页面
 */

public class PaySuccessActivity extends BaseActivity {

    /**
     * The same key is used both to read the incoming order id and to pass it on to the result
     * screen.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_PAY_AMOUNT = "extra_pay_amount";

    @BindView(R.id.tv_money_pay_discount)
    TextView tvMoneyPayDiscount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initData() {
        ContextUtils.init(context);
        setBackButton();
        setTitle("支付成功");
        // The amount arrives as an already formatted string and is displayed as-is after the
        // currency sign.
        String payAmount = getIntent().getStringExtra(EXTRA_PAY_AMOUNT);
        tvMoneyPayDiscount.setText("￥" + payAmount);
    }

    @OnClick(R.id.btn_pay_finish)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_pay_finish){
            // finish only schedules this activity to close, so getIntent and startActivity below
            // still work. The success page is no longer on the back stack once the result page
            // opens.
            finish();
            Intent intent = new Intent();
            intent.setClass(context, DiscountGroupResultActivity.class);
            intent.putExtra(EXTRA_ORDER_ID, getIntent().getStringExtra(EXTRA_ORDER_ID));
            startActivity(intent);
        }
    }
}
