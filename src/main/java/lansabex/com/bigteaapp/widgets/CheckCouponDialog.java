/*
 * A dialog that congratulates the user with the coupon count and lists the coupons in a vertical
 * list, with each row formatted from the coupon's type code. The close image and the go-shopping
 * button both just dismiss the dialog, and cancelling is switched off, so these two controls are
 * the only way to close it. The list must not be null, since its size is read in onCreate, and an
 * empty list still shows the header with a zero count. show stretches the window to the full
 * screen width and takes the height from that same width.
 */
package lansabex.com.bigteaapp.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.sku.utils.ScreenUtils;
import lansabex.com.bigteaapp.modules.mymodules.coupon.model.UserCouponResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CheckCouponDialog extends Dialog {
    WebView webView;
    Context context;
    private List<UserCouponResponse.UserCoupon> coupons;

    public CheckCouponDialog(@NonNull Context context, List<UserCouponResponse.UserCoupon> coupons) {
        super(context, R.style.checkPrizeTransparentActivity);
        this.context = context;
        this.coupons = coupons;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_coupon);
        // Back presses and outside taps are ignored, so the dialog closes only through the two
        // click handlers.
        setCancelable(false);
        ImageView closeImg = findViewById(R.id.close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView dialogCouponSize = (TextView) findViewById(R.id.dialog_coupon_size);
        // The count comes straight from the list size; there is no separate empty-state layout
        // here.
        dialogCouponSize.setText("恭喜您获得"+coupons.size()+"张优惠券");

        RecyclerView listView = findViewById(R.id.dialog_recycler_coupon);
        listView.setLayoutManager(new LinearLayoutManager(context));
        CouponDialogAdapter couponDialogAdapter = new CouponDialogAdapter(R.layout.item_dialog_coupon_index, coupons);
        listView.setAdapter(couponDialogAdapter);

        Button dialogGoShopping = findViewById(R.id.dialog_go_shopping);

        dialogGoShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();
        //设置宽度全屏，要设置在show的后面
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;//内容显示在屏幕的中间（内容居于屏幕正中央）
        // Full screen width in pixels.
        layoutParams.width = ScreenUtils.getScreenWidth(getContext()) * 1;
        // Multiplied before the integer divide: a 1080 px wide screen gives (1080 - 20) * 16 / 10
        // = 1696 px.
        layoutParams.height = (ScreenUtils.getScreenWidth(getContext()) * 1 - 20) * 16 / 10;
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().getDecorView().setPadding(10, 10, 10, 10);

        getWindow().setAttributes(layoutParams);
    }

    public class CouponDialogAdapter extends BaseQuickAdapter<UserCouponResponse.UserCoupon, BaseViewHolder> {

        public CouponDialogAdapter(int layoutResId, @Nullable List<UserCouponResponse.UserCoupon> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserCouponResponse.UserCoupon item) {
            // The type must be non-null because equals is called on it; any code outside 1 to 4
            // sets neither the amount view nor the limit view.
            String type = item.getCoupons_type();//1 减钱  2无门槛无折扣 3打折 4 无门槛打折
            TextView itemDialogAmount = (TextView) helper.getView(R.id.item_dialog_amount);
            String amount = item.getAmount();
            // split[0] always exists: with no dot the array holds the whole amount, or "" if it is
            // empty, and "30.00" gives split[0] = "30".
            String[] split = new String[]{TextUtils.isEmpty(amount) ? "" : amount};
            if (!TextUtils.isEmpty(amount) && amount.contains(".")) {
                split = amount.split("\\.");
            }
            // Fixed-amount coupons show the threshold with the integer part of the amount, with
            // the decimals dropped.
            if (type.equals("1")) {
                helper.setText(R.id.item_dialog_limit_amt, "满" + item.getLimit_amt() + "减" + split[0]);
                itemDialogAmount.setText("￥" + split[0]);
                Spannable wordtoSpan = new SpannableString(itemDialogAmount.getText().toString());
                // Shrinks only index 0, the currency sign, to half size.
                wordtoSpan.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemDialogAmount.setText(wordtoSpan);

            } else if (type.equals("2") || type.equals("4")) {
                helper.setText(R.id.item_dialog_limit_amt, "无限制");
                if (type.equals("2")) {
                    itemDialogAmount.setText("￥" + split[0]);
                    Spannable wordtoSpan = new SpannableString(itemDialogAmount.getText().toString());
                    wordtoSpan.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemDialogAmount.setText(wordtoSpan);
                } else if (type.equals("4")) {
                    // Uses the raw amount so that fractional discounts such as "9.5" keep their
                    // decimals.
                    itemDialogAmount.setText(amount + "折");
                    Spannable wordtoSpan = new SpannableString(itemDialogAmount.getText().toString());
                    // Start and end are length - 1 and length, so only the final suffix character
                    // is shrunk.
                    wordtoSpan.setSpan(new RelativeSizeSpan(0.5f), itemDialogAmount.getText().length() - 1, itemDialogAmount.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemDialogAmount.setText(wordtoSpan);
                }
            } else if (type.equals("3")) {
                // Type 3 shows both the threshold and the raw discount value in the limit line.
                helper.setText(R.id.item_dialog_limit_amt, "满" + item.getLimit_amt() + "打" + item.getAmount() + "折");
                itemDialogAmount.setText(item.getAmount() + "折");
                Spannable wordtoSpan = new SpannableString(itemDialogAmount.getText().toString());
                wordtoSpan.setSpan(new RelativeSizeSpan(0.5f), itemDialogAmount.getText().length() - 1, itemDialogAmount.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemDialogAmount.setText(wordtoSpan);
            }

            helper.setText(R.id.item_dialog_coupon_name, item.getCoupon_name());

            String goods_limit = item.getGoods_limit();//全部商品 1 全部商品  2 仅限部分茶类
            // Null or empty leaves the text as it is; "1" selects the all-products wording, and
            // every other value selects the partial wording.
            if (!TextUtils.isEmpty(goods_limit)) {
                if (goods_limit.equals("1")) {
                    helper.setText(R.id.item_dialog_tv_goods_limit, "全部商品均可使用");
                } else {
                    helper.setText(R.id.item_dialog_tv_goods_limit, "仅限部分茶类可用");
                }
            }
            // Start and end are shown as returned by the model, joined with a hyphen.
            helper.setText(R.id.item_dialog_valid_until, "有效期:" + item.getUse_start() + "-" + item.getUse_end());
        }
    }
}
