/*
 * Binds each goods row inside one shop's cart card. It shows a status badge from stock and
 * goods_status, offers plus, minus and a count dialog, and offers a checkbox that flips the
 * checked flag on the CartGoods bean. A quantity change is only sent through postCartNum; the
 * row's count and the bean's num are committed when the server answers with code 200. Checked
 * state lives on the beans, not in the adapter. After each toggle or committed count,
 * isAllChecked() is passed to checkListener, so setCheckListener has to be called before any row
 * is tapped. The context is cast to Activity, so the adapter must be built with an Activity.
 */
package lansabex.com.bigteaapp.modules.shopcart;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Response;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.fragment.ShopCartFragment;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.shopcart.bean.CartCount;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.PriceFormatter;
import lansabex.com.bigteaapp.utils.SoftKeyBoardListener;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.ShopcartCountDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 商品
 */
public class ShopCartInnerGoodsAdapter extends BaseQuickAdapter<CartCount.CartShop.CartGoods, BaseViewHolder> {

    /**
     * Set by the outer ShopcartAdapter for each shop group; called with the result of
     * isAllChecked() whenever a row's check or count changes.
     */
    OnCheckChangeListener checkListener;
    /**
     * Holds only the most recently opened count dialog, shared by all rows of this adapter;
     * postCartNum dismisses it after a successful update.
     */
    ShopcartCountDialog EditNumDialog;


    public ShopCartInnerGoodsAdapter(int layoutResId, @Nullable List<CartCount.CartShop.CartGoods> data) {
        super(layoutResId, data);
    }

    /**
     * Receives true only when every goods row of this adapter is checked.
     */
    public interface OnCheckChangeListener {
        void onCheckChanged(boolean isAllChecked);
    }

    public void setCheckListener(OnCheckChangeListener listener) {
        checkListener = listener;
    }


    /**
     * Runs on every bind, so each call re-attaches click handlers that capture this row's goods
     * bean and views.
     */
    @Override
    protected void convert(BaseViewHolder holder, CartCount.CartShop.CartGoods goods) {
        ImageView goodsLogo = holder.getView(R.id.item_shopcart_logo);
        TextView goodsName = holder.getView(R.id.item_shopcart_name);
        TextView goodsPrice = holder.getView(R.id.item_shopcart_price);
        TextView minus = holder.getView(R.id.item_shopcart_reduce);
        EditText countView = holder.getView(R.id.item_shopcart_count);
        TextView plus = holder.getView(R.id.item_shopcart_add);
        View divider = holder.getView(R.id.item_shopcart_divider);
        LinearLayout editLayout = holder.getView(R.id.item_ll_edit);
        TextView sizeView = holder.getView(R.id.item_shopcart_brand_weight);

        // Kept final so the plus handler can compare against the stock as it was at bind time.
        final int stock = goods.getStock();
        ImageView status = holder.getView(R.id.item_shopcart_goods_status);

        // Stock is checked first, so a row with stock 0 shows the sold-out badge even if
        // goods_status is not "1". A row with stock 3 and goods_status "0" shows the
        // removed-from-shelves badge, and only status "1" with stock above 0 hides the badge.
        if (stock == 0) {
            status.setVisibility(View.VISIBLE);
            status.setImageResource(R.mipmap.icon_goods_sold_out);
        } else {
            if (!goods.getGoods_status().equals("1")) {
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.icon_goods_remove_shelves);
            } else {
                status.setVisibility(View.GONE);
            }
        }

        // Reads the count from the text field, treating empty text as 0. It requests count + 1
        // only while count < stock; for example, stock 5 with text "5" shows the low-stock toast
        // and sends nothing. The field itself changes only when the server accepts.
        plus.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                int count = 0;
                if (!StringUtils.isEmpty(countView.getText().toString())){
                    count = Integer.parseInt(countView.getText().toString());
                }
                if (count < stock ){
                    try {
                        postCartNum(countView,goods,count + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mContext,"库存不足",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Requests count - 1 only when count > 1, so this button never takes the quantity below 1;
        // with text "1" or empty text it only shows a toast.
        minus.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                int count = 0;
                if (!StringUtils.isEmpty(countView.getText().toString())){
                    count = Integer.parseInt(countView.getText().toString());
                }
                if (count > 1){
                    try {
                        postCartNum(countView,goods,count - 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mContext,"不能再减少了",Toast.LENGTH_SHORT).show();
                }
            }
        });

        sizeView.setText(goods.getSpecs_name());

        countView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the exact text "1" disables minus; empty text or any other value leaves it
                // enabled.
                if (editable.toString().equals("1")){
                    minus.setEnabled(false);
                } else {
                    minus.setEnabled(true);
                }
            }
        });

        // Opens an edit dialog pre-filled with the current text and capped by the goods' stock;
        // the dialog reports the typed number through onConfirm.
        countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditNumDialog = new  ShopcartCountDialog(mContext, "修改购买数量", "确定", "取消", countView.getText().toString(),goods.getStock());
                EditNumDialog.setCanceledOnTouchOutside(true);
                EditNumDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                EditNumDialog.show();
                EditNumDialog.setListener(new ShopcartCountDialog.CountListener() {
                    @Override
                    public void onConfirm(int editCount) {
                        countView.setCursorVisible(false);
                        // A zero entry resets the field to 1 locally and returns without sending a
                        // request.
                        if (editCount==0){
                            countView.setText("1");
                            ToastUtils.showShortToastText(mContext,"最少选择一件商品");
                            return;
                        }
                        // Over-stock entries restore the field from the bean's num, so the
                        // displayed count reverts to the last committed value.
                        if (editCount > goods.getStock()){
                            Toast.makeText(mContext, "库存不足", Toast.LENGTH_SHORT).show();
                            countView.setText(String.valueOf(goods.getNum()));
                        } else {
                            // The bean's num is set before the request returns, so it already
                            // holds the new value even if the server later rejects it.
                            goods.setNum(editCount);
                            try {
                                postCartNum(countView,goods,editCount);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            checkListener.onCheckChanged(isAllChecked());
                        }
                    }

                    @Override
                    public void onCancel() {
                        EditNumDialog.dismiss();
                    }
                });
            }
        });


        ImageLoader.loadImage(mContext,goods.getMain_img(),goodsLogo, R.mipmap.pic_default_goods);
        goodsName.setText(goods.getGoods_name());
        goodsPrice.setText(PriceFormatter.createPriceSpannable(mContext,goods.getSale_price()));


        // The last row's divider is made invisible rather than gone, so the row keeps its height.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // Set after the TextWatcher is attached, so the minus button's enabled state follows the
        // bound count, e.g. a bean with num 1 disables minus.
        countView.setText(""+goods.getNum());
        ImageView checkBox = holder.getView(R.id.item_shopcart_check);

        // Out-of-stock rows hide the quantity controls. In edit mode they can still be checked.
        // Outside edit mode they are forced unchecked and shown with a disabled checkbox, and its
        // click handler is cleared in this bind.
        if (goods.getStock() <= 0 ) {
            if (ShopCartFragment.isEditing){
                editLayout.setVisibility(View.INVISIBLE);
                checkBox.setImageResource(R.mipmap.icon_check_fase);
                if (goods.isChecked()) {
                    checkBox.setImageResource(R.mipmap.icon_shopcart_selected);
                } else {
                    checkBox.setImageResource(R.mipmap.icon_check_fase);
                }
                // In edit mode an out-of-stock row can still be toggled; notifyItemChanged rebinds
                // it to show the new icon before the all-checked state is reported.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (goods.isChecked()) {
                            goods.setChecked(false);
                        } else {
                            goods.setChecked(true);
                        }
                        notifyItemChanged(holder.getAdapterPosition());
                        checkListener.onCheckChanged(isAllChecked());
                    }
                });
            } else {
                // Clearing the flag on every bind means that once such a row is rebound outside
                // edit mode, isAllChecked() returns false for this shop even after a select-all.
                goods.setChecked(false);
                editLayout.setVisibility(View.INVISIBLE);
                checkBox.setImageResource(R.mipmap.icon_shopcart_selected_disable);
                checkBox.setOnClickListener(null);
            }
        } else {
            editLayout.setVisibility(View.VISIBLE);
            if (goods.isChecked()) {
                checkBox.setImageResource(R.mipmap.icon_shopcart_selected);
            } else {
                checkBox.setImageResource(R.mipmap.icon_check_fase);
            }
            // In-stock rows toggle the bean flag, rebind the row, and then report whether every
            // row in this adapter is now checked.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goods.isChecked()) {
                        goods.setChecked(false);
                    } else {
                        goods.setChecked(true);
                    }
                    notifyItemChanged(holder.getAdapterPosition());
                    checkListener.onCheckChanged(isAllChecked());
                }
            });
        }

        //软键盘收起时隐藏EditText光标
        SoftKeyBoardListener.attach((Activity)mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int i) {

            }

            @Override
            public void onKeyboardHidden(int i) {
                // Runs when the keyboard closes and hides this row's cursor; onConfirm also hides
                // it after the dialog.
                countView.setCursorVisible(false);
            }
        });

    }

    /**
     * 购物车编辑
     */
    private void postCartNum(EditText countView, CartCount.CartShop.CartGoods goods,int editCount) throws JSONException {
        // Builds a one-element list with the cart id and the requested count, serialized by Gson,
        // for example [{"car_id":"12","num":"3"}]. It is parsed back into a JSONArray so that
        // "cars" nests as an array, not a string, and the whole JSON travels as the form field
        // "params". Throws JSONException if that parse fails.
        List<CartEditRequest> cartList = new ArrayList<>();
        CartEditRequest cart = new CartEditRequest();
        cart.car_id = goods.getCar_id();
        cart.num = String.valueOf(editCount);
        cartList.add(cart);

        String cars = new Gson().toJson(cartList);

        String params = new JsonParams.Builder()
                .addParam("cars", new JSONArray(cars))
                .build()
                .toJson();
        // LoadingCallback is given the adapter's context cast to Activity.
        HttpClient.post("https://www.shop.example/teas/api/car/edit")
                .params("params", params)
                .execute(new LoadingCallback<ApiResponse<Void>>((Activity) mContext) {
                    @Override
                    public void onSuccess(ApiResponse<Void> data, Call call, Response response) {
                        // Only code 200 dismisses the dialog, writes editCount to the field and
                        // the bean, and reports the check state; any other code shows the server's
                        // msg and leaves the displayed count unchanged.
                        if (data.code == 200) {
                            if (EditNumDialog !=null){
                                EditNumDialog.dismiss();
                            }
                            countView.setText(String.valueOf(editCount));
                            goods.setNum(editCount);
                            checkListener.onCheckChanged(isAllChecked());
                        } else {
                            ToastUtils.showShortToastText(mContext, data.msg);
                        }
                    }
                });
    }

    /**
     * Field names become the JSON keys expected under "cars"; num is sent as a string.
     */
    private class CartEditRequest implements Serializable {
        String car_id;
        String num;
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Only flips the bean flags and does not refresh views; ShopcartAdapter follows its call
        // with notifyItemChanged, which rebinds the group from these beans.
        for (int i = 0; i < getData().size(); i++) {
            getItem(i).setChecked(true);
        }
    }


    /**
     * 取消全选
     */
    public void deselectAll() {
        // Like selectAll, it changes only the flags; callers must refresh the views.
        for (int i = 0; i < getData().size(); i++) {
            getItem(i).setChecked(false);
        }
    }

    /**
     * 判断是否全选
     */
    public boolean isAllChecked() {
        // Stops at the first unchecked row; an empty goods list returns true.
        for (int i = 0; i < getData().size(); i++) {
            if (!getData().get(i).isChecked()) {
                return false;
            }
        }
        return true;
    }
}
