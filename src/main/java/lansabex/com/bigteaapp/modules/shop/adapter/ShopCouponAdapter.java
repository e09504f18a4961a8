/*
 * Fills one coupon row: the large value text item_tv_money and the condition text
 * item_limit_money, both chosen by the coupon's type code. Amount coupons show a currency sign and
 * the whole-number part of minus, with the sign shrunk to half size. Discount coupons show the
 * full minus and a discount character, with that character shrunk.
 */
package lansabex.com.bigteaapp.modules.shop.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.shop.bean.ShopInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopCouponAdapter extends BaseQuickAdapter<ShopInfo.ShopCoupon, BaseViewHolder> {

    public ShopCouponAdapter(int contentView, @Nullable List<ShopInfo.ShopCoupon> data) {
        super(contentView, data);
    }

    @Override

    protected void convert(BaseViewHolder helper, ShopInfo.ShopCoupon item) {
        TextView textView=helper.getView(R.id.item_tv_money);
        String minus = item.getMinus();
        // 整数部分，没有小数点时就是整个金额
        String[] moenyArray=new String[]{minus};
        // split takes a regex, hence the escaped dot; "10.50" becomes ["10", "50"], while null or
        // "" stays a one-element array.
        if(!TextUtils.isEmpty(minus)&& minus.contains(".")){

            moenyArray=minus.split("\\.");
        }
        String type = item.getType();//       优惠券类型  1满减  2无门槛减  3满折  4无门槛折
        // type must not be null, because equals is called on it; a type outside 1 to 4 sets
        // neither text.
        if(type.equals("1")) {
            textView.setText("￥"+moenyArray[0]);
            Spannable spannable = new SpannableString(textView.getText());
            // The span from 0 to 1 covers only the currency sign, so for minus "10.50" the row
            // shows ￥10 with a half-size sign.
            spannable.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
            helper.setText(R.id.item_limit_money,"满"+item.getFill()+"减"+moenyArray[0]);
        }else  if(type.equals("2")||type.equals("4")){
            helper.setText(R.id.item_limit_money, "无限制");
            if(type.equals("2")) {
                textView.setText("￥"+moenyArray[0]);
                Spannable spannable = new SpannableString(textView.getText());
                spannable.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
            }else {
                // Discount types use the full minus with its decimals, e.g. "8.5" plus the
                // discount character, and the span covers only that last character.
                textView.setText(item.getMinus()+"折");
                Spannable spannable = new SpannableString(textView.getText());
                spannable.setSpan(new RelativeSizeSpan(0.5f), textView.getText().length()-1, textView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
            }
        } else  if(type.equals("3")){
            textView.setText(item.getMinus()+"折");
            Spannable spannable = new SpannableString(textView.getText());
            spannable.setSpan(new RelativeSizeSpan(0.5f), textView.getText().length()-1, textView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
            helper.setText(R.id.item_limit_money, "满"+item.getFill()+"打"+item.getMinus()+"折");
        }
    }
}
