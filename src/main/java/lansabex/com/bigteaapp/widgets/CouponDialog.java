/*
 * Bottom sheet that lists the coupons for a product, with each one's value, condition and validity
 * period, and claims a coupon when its row is tapped. onCreate binds the list to CouponAdapter,
 * which formats each CouponItem by its type and its validity type. A tap posts the coupon's id to
 * the receive endpoint and shows the server's message as a toast. show() sizes the window once it
 * is visible.
 */
package lansabex.com.bigteaapp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;
import lansabex.com.bigteaapp.modules.goods.sku.utils.ScreenUtils;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.DateUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponDialog extends Dialog {

    private Context context;
    List<GoodsDetailBean.CouponItem> coupons;

    public CouponDialog(@NonNull Context context, List<GoodsDetailBean.CouponItem> list) {
        super(context, R.style.MyDialogBottom);
        this.context = context;
        coupons = list;
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Height is five eighths of the screen height in integer math, e.g. a 1920 px screen gives
        // 1200 px; width -1 is MATCH_PARENT.
        int height = ScreenUtils.getScreenHeight(context) * 5 / 8;
        lp.width = -1;
        lp.height = height;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(context, R.layout.dialog_goods_coupon, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        v.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        setContentView(v);
        RecyclerView recycler_coupon = (RecyclerView) v.findViewById(R.id.dialog_recycler_goods_coupon);
        CouponAdapter adapter = new CouponAdapter(R.layout.item_dialog_goods_coupon, coupons);
        recycler_coupon.setLayoutManager(new LinearLayoutManager(context));
        recycler_coupon.setAdapter(adapter);
        // A tap only tries to claim the coupon at that position; the list itself does not change,
        // and the result appears only as a toast.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                receiveCoupon(coupons.get(i).getCoupons_id());
            }
        });
        ImageView imgCancel = (ImageView) v.findViewById(R.id.img_cancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Builds a JSON body holding coupon_id and posts it as one form field named params; only
     * onSuccess is overridden here, and it shows the response msg.
     */
    private void receiveCoupon(String id) {
        String params = new JsonParams.Builder()
                .addParam("coupon_id", id)
                .build().toJson();
        HttpClient.post("https://api.shop.example/teas/api/user/coupon/receive")
                .params("params", params, new boolean[0])
                .execute(new JsonCallback<ApiResponse<Void>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<Void> voidApiResponse, Call call, Response response) {
                        ToastUtils.showShortToastText(context, voidApiResponse.msg);
                    }
                });
    }

    /**
     * Types 1 and 2 show a cash amount and types 3 and 4 a discount rate; 1 and 3 state a spending
     * threshold from fill, while 2 and 4 show the unrestricted text. Any other type leaves the
     * price and condition texts as they were.
     */
    private class CouponAdapter extends BaseQuickAdapter<GoodsDetailBean.CouponItem, BaseViewHolder> {

        public CouponAdapter(int layoutResId, @Nullable List<GoodsDetailBean.CouponItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailBean.CouponItem item) {
            TextView tv_price_coupon = helper.getView(R.id.dialog_tv_price_coupon);
            TextView tv_limit_condition = helper.getView(R.id.dialog_tv_limit_condition);
            TextView tv_use_date = helper.getView(R.id.dialog_tv_use_date);
            helper.setText(R.id.item_tv_coupon_name, item.getCoupon_name());
            String type = item.getType();
            String minus = item.getMinus();
            // Types 1 and 2 read after[0], the part of minus before any '.'. For example,
            // "20.00" shows "￥20".
            String[] after=new String[]{minus};
            if (!TextUtils.isEmpty(minus) && minus.contains(".")){
                after= minus.split("\\.");
            }
            if (type.equals("1")) {
                tv_price_coupon.setText("￥"+after[0]);
                SpannableString spannableString = new SpannableString(tv_price_coupon.getText());
                // The half-size span covers index 0 only, so the currency sign is drawn smaller
                // than the amount.
                spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_price_coupon.setText(spannableString);
                // E.g. fill "100" and minus "20.00" read "满100减20".
                tv_limit_condition.setText("满" + item.getFill() + "减" + after[0]);
            }else if (type.equals("2")){
                tv_price_coupon.setText("￥"+after[0]);
                SpannableString spannableString = new SpannableString(tv_price_coupon.getText());
                spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_price_coupon.setText(spannableString);
                tv_limit_condition.setText("无限制");
            }else if (type.equals("3")){
                // Discount types show minus in full, decimals included, and shrink only the last
                // character, e.g. "8.5" becomes "8.5折" with 折 at half size.
                tv_price_coupon.setText(item.getMinus()+"折");
                SpannableString spannableString = new SpannableString(tv_price_coupon.getText().toString());
                spannableString.setSpan(new RelativeSizeSpan(0.5f),tv_price_coupon.getText().length()-1,tv_price_coupon.getText().length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_price_coupon.setText(spannableString);
                // E.g. fill "200" and minus "9" read "满200打9折".
                tv_limit_condition.setText("满" + item.getFill() + "打" + item.getMinus() + "折");
            }else if (type.equals("4")){
                tv_price_coupon.setText(item.getMinus()+"折");
                SpannableString spannableString = new SpannableString(tv_price_coupon.getText().toString());
                spannableString.setSpan(new RelativeSizeSpan(0.5f),tv_price_coupon.getText().length()-1,tv_price_coupon.getText().length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_price_coupon.setText(spannableString);
                tv_limit_condition.setText("无限制");
            }
            String indate_type = item.getIndate_type();
            // For a fixed range, both ends are reformatted to yyyy.MM.dd. If a parse fails, the
            // stack trace is printed and that end and any later one stay empty, so the text can
            // show a blank end.
            if (indate_type.equals("1")) {
                String startTime="";
                String endTime="";
                try {
                    startTime=DateUtils.formatDateString(item.getIndate_value(),"yyyy.MM.dd");
                    endTime=DateUtils.formatDateString(item.getIndate_value2(),"yyyy.MM.dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tv_use_date.setText("有效期：" + startTime + " - " + endTime);
            } else if (indate_type.equals("2")) {
                // For a relative range, the period starts today and ends indate_value days later,
                // e.g. "30" shows today's date and the date 30 days on. A non-numeric value is
                // caught and leaves the date text as it was, as does any other indate_type.
                SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy.MM.dd");
                Date date = new Date(System.currentTimeMillis());
                Date date2 = null;
                try {
                    date2 = DateUtils.getDateAfterDays(Integer.parseInt(item.getIndate_value()));
                    tv_use_date.setText("有效期：" + dataFormat.format(date) + " - " + dataFormat.format(date2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
