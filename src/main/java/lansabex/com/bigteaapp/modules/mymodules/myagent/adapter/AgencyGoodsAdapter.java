/*
 * Feeds a ListView of cart items for the sample-drink screen, one row per item, reading from the
 * list it was given by index. Each row shows the image, name, sale price and rebate, plus a count
 * with add and remove buttons. Add on an item whose has_spec is exactly "0" goes straight to the
 * activity's updateCartItem. For any other item, add posts the goods id to the sku endpoint,
 * expands the returned specs and skus into Sku entries, and opens AgencySkuDialog. A pick in that
 * dialog stores selectedSkuId and calls updateCartItem. The context is cast to SampleDrinkActivity
 * and to Activity, so it must be that activity.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.ButterKnife;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.model.GoodsInfo;
import lansabex.com.bigteaapp.modules.goods.sku.bean.Sku;
import lansabex.com.bigteaapp.modules.goods.sku.bean.SkuAttribute;
import lansabex.com.bigteaapp.modules.mymodules.myagent.AgencySkuDialog;
import lansabex.com.bigteaapp.modules.mymodules.myagent.SampleDrinkActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgencySkuResult;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.ShoppingCart;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AgencyGoodsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so changes made by the activity to the same list show on the
     * next getView; every row and click reads its item by position from it.
     */
    private List<ShoppingCart.CartItem> goodsList;
    /**
     * The category adapter that is refreshed when a row binds and when add or remove is clicked.
     */
    private SampleDrinkActivity.CategoryAdapter parentAdapter;

    public AgencyGoodsAdapter(Context context,  List<ShoppingCart.CartItem> goodsList, SampleDrinkActivity.CategoryAdapter parentAdapter) {
        this.context = context;
        this.goodsList = goodsList;
        this.parentAdapter = parentAdapter;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // 获取ListView的item的索引
        return position;
    }

    /**
     * 最近在规格弹窗中选中的规格id
     */
    public static String selectedSkuId = "";


    /**
     * Rows are recycled: a new row is inflated only when convertView is null, otherwise the holder
     * saved in its tag is reused. For this reason every visibility and listener below is set again
     * on each bind.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_agency_shopcart_right_listview, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the view lookups on its next
            // bind.
            convertView.setTag(holder);//将ViewHolder存储在View中
        } else {
            holder = (ViewHolder) convertView.getTag();//重获取ViewHolder
        }

        //赋值
        ImageLoader.loadImage(context,goodsList.get(position).getMain_img(), holder.itemGoodsPicAgency);
        holder.itemGoodsNameAgency.setText(goodsList.get(position).getGoods_name());
        // Both prices are shown as labelled strings built from the raw values, with no number
        // formatting.
        holder.itemGoodsPriceAgency.setText("售价:￥" + goodsList.get(position).getSale_price());
        holder.itemGoodsReturnPriceAgency.setText("返价:￥" + goodsList.get(position).getRebate_amt());

        // 根据商品数量显示或隐藏数量和减少按钮
        if (goodsList.get(position) != null) {
            // A count below 1 hides both the count text and the remove button. With num 0, both
            // become INVISIBLE, keeping their space so the add button does not shift. Both
            // branches set visibility explicitly because a recycled row may carry the other state.
            if (goodsList.get(position).getNum() <1) {
                holder.itemTvGoodsAcountAgency.setVisibility(View.INVISIBLE);
                holder.itemIvRemoveAgency.setVisibility(View.INVISIBLE);
                parentAdapter.notifyDataSetChanged();
            } else {
                holder.itemTvGoodsAcountAgency.setVisibility(View.VISIBLE);
                holder.itemIvRemoveAgency.setVisibility(View.VISIBLE);
                // The count text is only written when num is 1 or more; while hidden it may still
                // hold an old number.
                holder.itemTvGoodsAcountAgency.setText(String.valueOf(goodsList.get(position).getNum()));
                parentAdapter.notifyDataSetChanged();
            }
        } else {
            holder.itemTvGoodsAcountAgency.setVisibility(View.INVISIBLE);
            holder.itemIvRemoveAgency.setVisibility(View.INVISIBLE);
        }


        // Captured as final so the listeners below use the value from this bind. Only the exact
        // string "0" takes the direct path; null, empty or any other value leads to the sku
        // dialog.
        final String hasSpec = goodsList.get(position).getHas_spec();

        // A new listener is set on every bind, so a recycled row never keeps the position of the
        // item it showed before.
        holder.itemIvAddAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentAdapter.notifyDataSetChanged();


                //如果是多规格过着是带属性的，就去弹规格，普通的直接去加减
                if (!TextUtils.isEmpty(hasSpec) && hasSpec.equals("0")) {
                    ((SampleDrinkActivity) context).updateCartItem(1, false,
                            goodsList.get(position), goodsList.get(position).getNum(),
                            holder.itemTvGoodsAcountAgency, holder.itemIvRemoveAgency,
                            holder.itemIvAddAgency, position, 0);
                } else {
                    // The item's current num is read now and passed through the request and the
                    // dialog unchanged.
                    loadSkus(goodsList.get(position).getGoods_id(), position,
                            goodsList.get(position).getNum(), holder.itemTvGoodsAcountAgency,
                            holder.itemIvRemoveAgency, holder.itemIvAddAgency);
                }
            }
        });
        holder.itemIvRemoveAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items with has_spec "0" can be decreased from this list; every other item
                // just gets a toast.
                if (!TextUtils.isEmpty(hasSpec) && hasSpec.equals("0")) {
                    ((SampleDrinkActivity) context).updateCartItem(0, false,
                            goodsList.get(position), goodsList.get(position).getNum(),
                            holder.itemTvGoodsAcountAgency, holder.itemIvRemoveAgency,
                            holder.itemIvAddAgency, position, 0);
                    parentAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToastText(context, "多规格以及带属性商品只能去购物车删除哦");
                }
            }
        });
        return convertView;
    }

    /**
     * 多规格商品规格加载
     * @param goodsId 商品的id
     * @param position 商品在列表中的位置
     * @param num 购物车显示商品的数量
     * @param tvAcount  购物车中商品的数量显示框
     * @param removeView 减少商品按钮
     * @param addView 增加商品按钮
     */
    private void loadSkus(String goodsId, final int position, final int num, final TextView tvAcount, final ImageView removeView, final ImageView addView) {

        // The request body is a JSON object carrying only goods_id, sent as the form field
        // "params".
        String params = new JsonParams.Builder().addParam("goods_id", goodsId).build().toJson();

        HttpClient.post("https://api.shop.example/teas/api/agency/skus")
                .params("params", params, new boolean[0])
                .execute(new LoadingCallback<ApiResponse<AgencySkuResult>>((Activity) context, "正在加载中...") {
                    @Override
                    public void onSuccess(ApiResponse<AgencySkuResult> response, Call call, Response resp) {
                        // Only a response flagged as success builds the list and opens the dialog;
                        // otherwise nothing visible happens here.
                        if (response.isSuccess()) {
                            List<AgencySkuResult.AgencySku> skus = response.data.getSkus();
                            List<AgencySkuResult.AgencySpec> specs = response.data.getSpecs();
                            List<Sku> skulist = buildSkus(specs, skus);
                            showSkuDialog(skulist, position, num, tvAcount, removeView, addView);
                        }
                    }
                });
    }

    /**
     * 展示规格dialog选择框
     * @param skulist 封装的规格列表
     * @param position 商品在商品列表中的位置
     * @param num 购物车显示商品的数量
     * @param tvAcount  购物车中商品的数量显示框
     * @param removeView 减少商品按钮
     * @param addView 增加商品按钮
     */
    private void showSkuDialog(List<Sku> skulist, final int position, final int num, final TextView tvAcount, final ImageView removeView, final ImageView addView) {
        // The dialog receives the built sku list and the cart item's name as a GoodsInfo, and the
        // cart item itself through bind.
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setSku(skulist);
        goodsInfo.setTitle(goodsList.get(position).getGoods_name());
        AgencySkuDialog dialog = new AgencySkuDialog(context);
        dialog.bind(goodsList.get(position), goodsInfo, new AgencySkuDialog.SkuPickListener() {
            @Override
            public void onSkuPicked(Sku sku) {
                // This field is static, so it is shared by every adapter instance and overwritten
                // by each pick. It is set before updateCartItem is called, which receives the num
                // captured when add was clicked.
                selectedSkuId = sku.getId();
                ((SampleDrinkActivity) context).updateCartItem(1, false,
                        goodsList.get(position),
                        num, tvAcount,
                        removeView, addView, position, 1);
            }
        });
        // The window is adjusted before show, so the dialog first appears with its adjusted
        // layout.
        dialog.adjustWindow();
        dialog.show();
    }

    /**
     * 封装规格列表
     * @param specs 所有规格类型
     * @param skusAll 所有规格
     * @return 对以上数据进行封装之后的List
     */
    private List<Sku> buildSkus(List<AgencySkuResult.AgencySpec> specs, List<AgencySkuResult.AgencySku> skusAll) {
        // Builds one Sku per value of a single spec, or one per value pair of two specs. Each
        // entry's id, stock and prices come from the server sku whose skuid matches. A null or
        // empty sku list, zero specs, or more than two specs all give an empty list.
        List<AgencySkuResult.AgencySku> skus = skusAll;
        List<Sku> skulist = new ArrayList<>();
        // The empty statement means a null or empty sku list skips all building and falls through
        // to return the empty list at the end.
        if (skus == null || skus.size() == 0) ;
        else {
            if (specs.size() == 0) return skulist;
            else if (specs.size() == 1) {
                AgencySkuResult.AgencySpec spec = specs.get(0);
                for (int i = 0; i < spec.getValues().size(); i++) {
                    List<SkuAttribute> attrs = new ArrayList<>();
                    attrs.add(new SkuAttribute(spec.getName(), spec.getValues().get(i).getName()));
                    Sku sku = new Sku();
                    sku.setAttributes(attrs);
                    // These defaults stay in place for any value with no matching server sku, so
                    // that value appears with id "", out of stock, and zero prices.
                    sku.setId("");
                    sku.setInStock(false);
                    sku.setStockQuantity(0);
                    sku.setOriginPrice(0.0);
                    sku.setSellingPrice(0.0);
                    for (int j = 0; j < skus.size(); j++) {
                        // For one spec, the server skuid is compared directly with the value id.
                        if (skus.get(j).getSkuid().equals(spec.getValues().get(i).getId())) {
                            sku.setId(skus.get(j).getId());
                            // Stock and price arrive as strings. A non-numeric value throws
                            // NumberFormatException and stops the whole build.
                            sku.setInStock(Integer.parseInt(skus.get(j).getStock()) > 0);
                            sku.setStockQuantity(Integer.parseInt(skus.get(j).getStock()));
                            // Origin and selling price are both set from sale_price, so the dialog
                            // sees no discount.
                            sku.setOriginPrice(Double.parseDouble(skus.get(j).getSale_price()));
                            sku.setSellingPrice(Double.parseDouble(skus.get(j).getSale_price()));
                            // The first matching server sku wins; later duplicates are ignored.
                            break;
                        }
                    }
                    skulist.add(sku);
                }
            }
            // The order is spec 0 outer, spec 1 inner. For example, values {A, B} and {1, 2, 3}
            // give six entries: A1, A2, A3, B1, B2, B3.
            if (specs.size() == 2) {
                AgencySkuResult.AgencySpec spec = specs.get(0);
                AgencySkuResult.AgencySpec spec1 = specs.get(1);
                for (int i = 0; i < spec.getValues().size(); i++) {
                    for (int k = 0; k < spec1.getValues().size(); k++) {
                        List<SkuAttribute> attrs = new ArrayList<>();
                        attrs.add(new SkuAttribute(spec.getName(), spec.getValues().get(i).getName()));
                        attrs.add(new SkuAttribute(spec1.getName(), spec1.getValues().get(k).getName()));
                        Sku sku = new Sku();
                        sku.setAttributes(attrs);
                        sku.setId("");
                        sku.setInStock(false);
                        sku.setStockQuantity(0);
                        sku.setOriginPrice(0.0);
                        sku.setSellingPrice(0.0);
                        for (int j = 0; j < skus.size(); j++) {
                            // For two specs, skuid must be two value ids joined by a comma, first
                            // spec first. For example, "11,21" matches value 11 of spec 0 and
                            // value 21 of spec 1. A skuid without a comma has no strings[1] and
                            // throws.
                            String[] strings = skus.get(j).getSkuid().split(",");
                            if (strings[0].equals(spec.getValues().get(i).getId()) && strings[1].equals(spec1.getValues().get(k).getId())) {
                                sku.setId(skus.get(j).getId());
                                sku.setInStock(Integer.parseInt(skus.get(j).getStock()) > 0);
                                sku.setStockQuantity(Integer.parseInt(skus.get(j).getStock()));
                                sku.setOriginPrice(Double.parseDouble(skus.get(j).getSale_price()));
                                sku.setSellingPrice(Double.parseDouble(skus.get(j).getSale_price()));
                                break;
                            }
                        }
                        skulist.add(sku);
                    }
                }
            }
            // The finished list is written to the log as JSON before being returned.
            LogUtils.log("aaaaaaaaaaaaaaaaaaa", new Gson().toJson(skulist));
            return skulist;
        }
        return skulist;
    }






    /**
     * 创建元素进入时动画
     * @return 动画对象
     */
    private Animation createEnterAnimation() {
        // Builds a set that spins twice about the view's centre, slides in from two view widths to
        // the right, and fades from 0 to 1. All three parts share one interpolator and run for 500
        // ms.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        set.addAnimation(alpha);
        set.setDuration(500L);
        return set;
    }

    /**
     * 创建元素退出时动画
     * @return 动画对象
     */
    private Animation createExitAnimation() {
        // This is the mirror of the enter set: spin twice, slide out to two widths right, and fade
        // from 1 to 0 over 500 ms.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        set.addAnimation(alpha);
        set.setDuration(500L);
        return set;
    }

    /**
     * 列表项布局封装对象
     */
    static
    class ViewHolder {
        /**
         * Each annotated field receives the view with that id when the constructor binds, and
         * stays valid only for the row it was created with.
         */
        @BindView(R.id.item_shopcart_goods_status)
        ImageView itemShopcartGoodsStatus;
        @BindView(R.id.item_shopcart_divider)
        View itemShopcartDivider;
        @BindView(R.id.item_ll_goods_detail_agency)
        LinearLayout itemLlGoodsDetailAgency;
        @BindView(R.id.item_goods_pic_agency)
        ImageView itemGoodsPicAgency;
        @BindView(R.id.item_goods_name_agency)
        TextView itemGoodsNameAgency;
        @BindView(R.id.item_goods_price_agency)
        TextView itemGoodsPriceAgency;
        @BindView(R.id.item_goods_return_price_agency)
        TextView itemGoodsReturnPriceAgency;
        @BindView(R.id.item_iv_remove_agency)
        ImageView itemIvRemoveAgency;
        @BindView(R.id.item_tv_goods_acount_agency)
        TextView itemTvGoodsAcountAgency;
        @BindView(R.id.item_iv_add_agency)
        ImageView itemIvAddAgency;
        @BindView(R.id.item_ll_edit)
        LinearLayout itemLlEdit;

        /**
         * ButterKnife.bind fills the annotated fields from the row view; a missing id makes
         * construction fail.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
