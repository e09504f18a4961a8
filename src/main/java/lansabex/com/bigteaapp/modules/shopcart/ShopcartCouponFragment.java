/*
 * Shows a paged list of the user's coupons for a cart, either the usable or the unusable set
 * depending on the tab argument, and lets the user pick at most one usable coupon to return to the
 * host activity. onCreate reads the arguments from newInstance; onActivityCreated then starts the
 * first page request, creates the adapter over the shared coupons list and wires row clicks and
 * pull-to-refresh/load-more. Each page response passes through the requestCoupons callback into
 * coupons, which the adapter renders, and pageIndex is shared between the load handlers and that
 * callback. The confirm button sends the chosen id and amount back as the activity result.
 */
package lansabex.com.bigteaapp.modules.shopcart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.fragment.BaseFragment;
import lansabex.com.bigteaapp.modules.mymodules.coupon.model.CouponListResponse;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopcartCouponFragment extends BaseFragment {


    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public final static String EXTRA_TAB = "extra_tab";
    public final static String EXTRA_SHOP_ID_LIST = "extra_shop_id_list_fragment";
    public final static String EXTRA_ORDER_PRICE = "extra_order_price";
    /**
     * Set by the binding in onCreateView and nulled in onDestroyView, so the list may only be used
     * between those two calls.
     */
    @BindView(R.id.recycler_coupon_dialog)
    ListView recyclerCouponDialog;
    Unbinder unbinder;
    /**
     * 0 is the usable tab (requests is_use 1, rows selectable) and 1 the unusable tab (is_use 2,
     * no selection, confirm button hidden).
     */
    private int tabType;//存储优惠券params状态变化的值 --判断是否使用
    private List<String> shopIds;
    private String orderPrice;
    private ShopcartCouponAdapter couponAdapter;
    /**
     * Set in onCreate; together with visibleToUser it decides whether loadIfReady proceeds.
     */
    private boolean argumentsReady;
    protected boolean visibleToUser;
    private String limitAmount;

    /**
     * string_id becomes shopIdList and is sent unchanged as the cars_id parameter of every
     * request; price is kept in orderPrice.
     */
    public static ShopcartCouponFragment newInstance(int tab, String string_id, String price) {
        ShopcartCouponFragment fragment = new ShopcartCouponFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TAB, tab);
        args.putString(EXTRA_SHOP_ID_LIST, string_id);
        args.putString(EXTRA_ORDER_PRICE, price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments without a check, so the fragment must be created through
        // newInstance; with no arguments set, getArguments() returns null and this line throws.
        tabType = getArguments().getInt(EXTRA_TAB);
        shopIdList = getArguments().getString(EXTRA_SHOP_ID_LIST);
        argumentsReady = true;
        orderPrice = getArguments().getString(EXTRA_ORDER_PRICE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_coupon_dialog, null);
        // The unbinder is kept so onDestroyView can release these views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records the latest visibility and forwards it to loadIfReady or stopLoad.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;

            loadIfReady();
        } else {
            visibleToUser = false;
            stopLoad();
        }
    }

    protected void loadIfReady() {
        // Proceeds only once onCreate has run and the fragment is visible.
        if (argumentsReady && visibleToUser) {
            startLoad();
        }
    }

    /**
     * Shared by the request callback, the click handler and the adapter, which holds this same
     * list instance, so it must be changed in place and never replaced.
     */
    private List<CouponListResponse.Coupon> coupons = new ArrayList<>();


    //请求优惠券
    private void requestCoupons(int index, int uesType) {
        LogUtils.log("carsId", shopIdList);
        // Pages are 1-based with 10 coupons each; uesType goes out as is_use, which the callers
        // set to 1 for the usable tab and 2 for the unusable one.
        JsonParams jsonParams = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(index))
                .addParam("page_size", "10")
                .addParam("is_use", String.valueOf(uesType))
                .addParam("cars_id", shopIdList)
                .build();
        String jsonString = jsonParams.toJson();

        // The whole JSON text is posted as one form field named params.
        PostRequest request = HttpClient.post("https://api.shop.example/teas/api/user/coupon/list")
                .params("params", jsonString, new boolean[0]);

        // The callback runs later and uses couponAdapter, smartRefreshCoupon and llEmptyView,
        // which onActivityCreated sets up after starting the first request and which stay bound
        // only until onDestroyView.
        request.execute(new JsonCallback<ApiResponse<CouponListResponse>>(getActivity()) {
            @Override
            public void onSuccess(ApiResponse<CouponListResponse> apiResponse, Call call, Response response) {

                if (apiResponse.isSuccess()) {


                    List<CouponListResponse.Coupon> couponsInit = apiResponse.data.getCoupons();

                    // A page-1 response replaces the list; clearing before appending keeps a
                    // refresh from duplicating rows already shown.
                    if (index == 1) {
                        coupons.clear();
                    }
                    // The empty view appears only for an empty first page; an empty later page
                    // just ends paging and keeps the rows already loaded.
                    if (couponsInit.size() == 0 && index == 1) {
                        llEmptyView.setVisibility(View.VISIBLE);
                    }
                    if (couponsInit.size() != 0) {
                        llEmptyView.setVisibility(View.GONE);
                        coupons.addAll(couponsInit);
                        // Example: a page with 3 rows is appended and load-more stays open; only a
                        // page with no rows calls finishLoadMoreWithNoMoreData.
                        smartRefreshCoupon.finishLoadMore(0);
                    } else {
                        smartRefreshCoupon.finishLoadMoreWithNoMoreData();
                    }

                    couponAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToastText(getContext(), apiResponse.msg);
                    // Undoes the increment made by onLoadMore so the same page is asked for again.
                    // Example: pageIndex went from 2 to 3 and page 3 failed, so pageIndex returns
                    // to 2 and the next load-more retries page 3. The pageIndex == index check
                    // skips this when a refresh has reset the counter in the meantime.
                    if (index > 1 && pageIndex == index) pageIndex--;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Same rollback for failures reported through onError.
                if (index > 1 && pageIndex == index) pageIndex--;
            }

            @Override
            public void onAfter(ApiResponse<CouponListResponse> u, Exception e) {
                super.onAfter(u, e);
                // Stops the pull-to-refresh spinner once the request has ended, whichever branch
                // ran; load-more completion is set only in the success branch.
                smartRefreshCoupon.finishRefresh(0);
            }
        });

    }

    private StringBuilder builder = new StringBuilder();
    private int selectedPosition = -1;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replays a visible hint that arrived before this point, so loadIfReady runs now that the
        // arguments have been read.
        if (getUserVisibleHint() == true) {
            setUserVisibleHint(true);
        }
        // Paging starts again from the first page each time the activity is created.
        pageIndex = 1;
        //初始请求优惠券数据 0--可用；1--不可用
        switch (tabType) {
            // Tab 0 asks for is_use 1 and tab 1 for is_use 2; any other tab value sends no initial
            // request.
            case 0:

                requestCoupons(1, 1);
                break;
            case 1:
                requestCoupons(1, 2);
                break;

        }

        // The unusable tab cannot choose a coupon, so its confirm button is hidden.
        if (tabType == 1) {
            btnSureShopcartCoupon.setVisibility(View.GONE);
        }
        // Created after the first request has started; because the adapter shares the coupons
        // list, rows appended by the callback appear on notifyDataSetChanged.
        couponAdapter = new ShopcartCouponAdapter(getContext(), coupons);
        recyclerCouponDialog.setAdapter(couponAdapter);
        recyclerCouponDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection works only on the usable tab; taps on rows of tab 1 change nothing.
                if (tabType == 0) {
                    // Keeps at most one row checked. Example: rows 0 to 2 with row 1 checked;
                    // tapping row 2 unchecks rows 0 and 1 and checks row 2, while tapping row 1
                    // again leaves every row unchecked.
                    for (int i = 0; i < coupons.size(); i++) {
                        if (i != position) {//判断是不是点击的这个，如果不是，则让他的状态都变成false，确保只有一个使选中状态
                            coupons.get(i).setChecked(false);
                        } else {
                            if (coupons.get(position).isChecked()) {//如果点击的这个状态为已经点击的状态，则将已选状态置为否
                                coupons.get(i).setChecked(false);
                            } else {
                                coupons.get(i).setChecked(true);
                            }
                        }
                    }
                    couponAdapter.notifyDataSetChanged();//刷新数据
                    // These fields come from the clicked row when the click checked it, and are
                    // reset when the click unchecked it.
                    if (coupons.get(position).isChecked()) {
                        // Of these values, only couponId and couponPrice leave the fragment,
                        // through onViewClicked.
                        couponId = coupons.get(position).getUser_coupon_id();
                        couponPrice = coupons.get(position).getAmount();
                        couponsType = coupons.get(position).getCoupons_type();
                        limitAmount = coupons.get(position).getLimit_amt();
                    } else {
                        // Empty strings mean no coupon is chosen, and they are what the result
                        // carries if confirm is tapped in this state.
                        couponId = "";
                        couponPrice = "";
                        couponsType = "";
                        limitAmount = null;
                    }
                }
            }
        });
        smartRefreshCoupon.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            // next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the counter names the page in flight; the
                // callback rolls it back if that page fails.
                pageIndex++;
                if (tabType == 0) {
                    requestCoupons(pageIndex, 1);
                } else {
                    requestCoupons(pageIndex, 2);
                }

            }

            // reload from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets paging, and the callback clears the list when page 1 arrives.
                pageIndex = 1;
                if (tabType == 0) {
                    requestCoupons(pageIndex, 1);
                } else {
                    requestCoupons(pageIndex, 2);
                }

            }
        });

    }
    /**
     * 1-based number of the last page requested for this tab.
     */
    private int pageIndex = 1;
    @BindView(R.id.smart_refresh_coupon)
    SmartRefreshLayout smartRefreshCoupon;
    @BindView(R.id.btn_sure_shopcart_coupon)
    Button btnSureShopcartCoupon;

    /**
     * Id and amount of the checked coupon, returned by the confirm button; both stay empty until a
     * usable row is checked.
     */
    public String couponId = "";
    public String couponPrice = "";
    private String couponsType = "";
    @Override
    protected void loadData() {

    }

    @OnClick(R.id.btn_sure_shopcart_coupon)
    public void onViewClicked(View view) {
        // For the confirm button this finishes the host activity with RESULT_OK even when nothing
        // is chosen, in which case both extras are empty strings.
        switch (view.getId()) {
            case R.id.btn_sure_shopcart_coupon:
                Intent intent = new Intent();
                intent.putExtra("couponId", couponId);
                intent.putExtra("couponPrice", couponPrice);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches the confirm listener, so those views must not
        // be touched after this.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * onCreate overwrites this initial value before any request reads it.
     */
    private String shopIdList = "";

    private void stopLoad() {
    }

    private void startLoad() {
    }





    /**
     * An inner rather than static class, so rows can read the fragment's tabType and getContext();
     * it renders the same list instance that the fragment fills.
     */
    public class ShopcartCouponAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        List<CouponListResponse.Coupon> coupons;

        public ShopcartCouponAdapter(Context context, List<CouponListResponse.Coupon> coupons) {
            this.context = context;
            this.coupons = coupons;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Counts the shared list, so the row count follows every append or clear once
            // notifyDataSetChanged is called.
            return coupons.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the coupon, so callers must read the coupons
            // list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and given a holder stored as the view tag, and recycled rows
            // reuse the holder from the tag. Any view not set below for a row therefore keeps the
            // value from the row it was recycled from.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.item_shopcart_coupon, parent, false);
                holder = new ViewHolder(convertView);
                // The holder's constructor has already bound all fields; these lookups assign five
                // of them again from the same row view.
                holder.itemSymbolShopcart = (TextView) convertView.findViewById(R.id.item_symbol_shopcart);
                holder.itemPirceCoupon = (TextView) convertView.findViewById(R.id.item_pirce_coupon);
                holder.rbShopcartCoupon = (ImageView) convertView.findViewById(R.id.rb_shopcart_coupon);
                holder.itemTvDate = (TextView) convertView.findViewById(R.id.item_tv_date);
                holder.tvTitleCoupon = (TextView) convertView.findViewById(R.id.tv_title_coupon);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTitleCoupon.setText(coupons.get(position).getCoupon_name());
            // The validity label is followed by the start and end joined with a hyphen.
            holder.itemTvDate.setText("有效期：" + coupons.get(position).getUse_start() + "-" + coupons.get(position).getUse_end());
            String couponsType = coupons.get(position).getCoupons_type();
            String limitShopScope = coupons.get(position).getUse_scope();
            String goodsLimit = coupons.get(position).getGoods_limit();
            String limitAmount = coupons.get(position).getLimit_amt();
            String pay_amt = coupons.get(position).getAmount();
            // amounts without a decimal part are shown as they are
            String[] split = new String[]{pay_amt};
            if (!TextUtils.isEmpty(pay_amt) && pay_amt.contains(".")) {
                split = pay_amt.split("\\.");
            }
            // Type 1 is a reduction with a threshold: the limit line pairs limitAmount with the
            // whole-number amount, and the currency symbol is shown. Types outside 1 to 4 set none
            // of the price, symbol or limit views.
            if (couponsType.equals("1")) {//满减券
                holder.itemLimitShopcart.setText("满" + limitAmount + "减" + split[0]);
                holder.itemPirceCoupon.setText(split[0]);
                holder.itemSymbolShopcart.setVisibility(View.VISIBLE);
            } else if (couponsType.equals("2") || couponsType.equals("4")) {//无限制券
                holder.itemLimitShopcart.setText("无限制");
                if (couponsType.equals("2")) {//无门槛
                    holder.itemSymbolShopcart.setVisibility(View.VISIBLE);
                    holder.itemPirceCoupon.setText(split[0]);
                } else {//全场折扣券
                    holder.itemSymbolShopcart.setVisibility(View.GONE);
                    // Appends the discount suffix and then shrinks only that last character to
                    // half size. Example: 8.5 is shown as 8.5 followed by a half-size suffix.
                    holder.itemPirceCoupon.setText(pay_amt + "折");
                    Spannable spannable = new SpannableString(holder.itemPirceCoupon.getText().toString());
                    spannable.setSpan(new RelativeSizeSpan(0.5f), holder.itemPirceCoupon.getText().length() - 1, holder.itemPirceCoupon.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.itemPirceCoupon.setText(spannable);
                }

            } else if (couponsType.equals("3")) {//折扣券
                // Type 3 is a discount with a threshold, drawn like type 4, but its limit line
                // names both limitAmount and the discount.
                holder.itemPirceCoupon.setText(pay_amt + "折");
                holder.itemSymbolShopcart.setVisibility(View.GONE);
                Spannable spannable = new SpannableString(holder.itemPirceCoupon.getText().toString());
                spannable.setSpan(new RelativeSizeSpan(0.5f), holder.itemPirceCoupon.getText().length() - 1, holder.itemPirceCoupon.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.itemPirceCoupon.setText(spannable);
                holder.itemLimitShopcart.setText("满" + limitAmount + "打" + pay_amt + "折");
            }
            // Pertain 1 maps use_scope 1 to 4 to one of four platform labels, and pertain 2 names
            // the shop; any other value leaves the scope text unchanged.
            if (coupons.get(position).getPertain().equals("1")) {//平台券
                if (limitShopScope.equals("1")) {
                    holder.itemLimitScopeShopcart.setText("全平台");
                } else if (limitShopScope.equals("2")) {
                    holder.itemLimitScopeShopcart.setText("仅限苹果平台");
                } else if (limitShopScope.equals("3")) {
                    holder.itemLimitScopeShopcart.setText("仅限安卓平台");
                } else if (limitShopScope.equals("4")) {
                    holder.itemLimitScopeShopcart.setText("仅限小程序平台");
                }
            } else if (coupons.get(position).getPertain().equals("2")) {//商家券
                holder.itemLimitScopeShopcart.setText("仅限" + coupons.get(position).getShopname());
            }
            // Only goods_limit 1 means all goods qualify; empty, null or any other value shows the
            // restricted-goods label.
            if (!TextUtils.isEmpty(goodsLimit) && goodsLimit.equals("1")) { //goods_limit为1代表都可以用
                holder.itemGoodsLimitShopcart.setText("全部商品可用");
            } else {
                holder.itemGoodsLimitShopcart.setText("仅限部分茶类可用");
            }
            // Rows on the usable tab get active colours, a visible selection marker and the usable
            // background; the unusable tab greys them and hides the marker.
            if (tabType == 0) {
                holder.itemGoodsLimitShopcart.setTextColor(context.getResources().getColor(R.color.red_color));
                holder.tvTitleCoupon.setTextColor(context.getResources().getColor(R.color.coupon_use_txt_color));
                holder.rbShopcartCoupon.setVisibility(View.VISIBLE);
                holder.itemLlCouponBg.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_coupon_able_used));
            } else {
                holder.itemGoodsLimitShopcart.setTextColor(context.getResources().getColor(R.color.coupon_txt_color));
                holder.tvTitleCoupon.setTextColor(context.getResources().getColor(R.color.coupon_unuse_txt_color));
                holder.rbShopcartCoupon.setVisibility(View.GONE);
                holder.itemLlCouponBg.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_coupon_unable_used));
            }
            // The marker follows the checked flag kept by the click handler, so
            // notifyDataSetChanged after a click redraws every marker.
            if (coupons.get(position).isChecked()) {
                holder.rbShopcartCoupon.setBackground(context.getResources().getDrawable(R.mipmap.icon_coupon_selected));
            } else {
                holder.rbShopcartCoupon.setBackground(context.getResources().getDrawable(R.mipmap.icon_coupon_unselected));
            }

            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.item_symbol_shopcart)
            TextView itemSymbolShopcart;
            @BindView(R.id.item_pirce_coupon)
            TextView itemPirceCoupon;
            @BindView(R.id.item_limit_scope_shopcart)
            TextView itemLimitScopeShopcart;
            @BindView(R.id.item_goods_limit_shopcart)
            TextView itemGoodsLimitShopcart;
            @BindView(R.id.item_limit_shopcart)
            TextView itemLimitShopcart;
            @BindView(R.id.item_tv_date)
            TextView itemTvDate;
            @BindView(R.id.rb_shopcart_coupon)
            ImageView rbShopcartCoupon;
            @BindView(R.id.tv_title_coupon)
            TextView tvTitleCoupon;
            @BindView(R.id.item_ll_coupon_bg)
            LinearLayout itemLlCouponBg;

            ViewHolder(View view) {
                // Binds all nine fields from the row view through the matching row binding class.
                ButterKnife.bind(this, view);
            }
        }
    }
    /**
     * Shown or hidden only by the request callback, depending on whether the first page is empty.
     */
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
}
