/*
 * Runs a sample-goods ordering screen: a category list on the left, a filtered and searchable
 * goods list on the right, and a cart in a bottom sheet with a checkout button. Every change goes
 * to the server first. loadCategories leads into loadGoods, and cart edits in updateCartItem end
 * by calling loadCart. Both goods and cart loads finish with syncGoodsNum, which copies per-goods
 * cart totals into the goods rows. goodsList and cartList are handed to the adapters at creation
 * and afterwards only cleared and refilled, never reassigned, and the adapters are then notified.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.beans.ClassFirstLevel;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.adapter.AgencyGoodsAdapter;
import lansabex.com.bigteaapp.modules.mymodules.myagent.adapter.ProductAdapter;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.GoodsCountBean;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.OrderConfirmData;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.ShoppingCart;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.FilterView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 样品茶：左边分类，右边商品，底部购物车(弹出层)与结算。
 * 商品行和购物车行的加减都交给updateCartItem。
 */
public class SampleDrinkActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields from views in the bound layout, and each id has to exist
     * there.
     */
    @BindView(R.id.et_search_drink)
    EditText etSearchDrink;
    @BindView(R.id.lv_catogary)
    ListView lvCatogary;
    @BindView(R.id.filter_drink)
    FilterView filterDrink;
    @BindView(R.id.lv_good)
    ListView lvGood;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.bv_unm)
    TextView bvUnm;
    @BindView(R.id.tv_totle_money)
    TextView tvTotleMoney;
    @BindView(R.id.ll_shopcar)
    LinearLayout llShopcar;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.smart_refresh_drink)
    SmartRefreshLayout smartRefreshDrink;
    @BindView(R.id.img_ad_pic_drink)
    RoundedImageView imgAdPicDrink;
    @BindView(R.id.ll_empty_view_drink)
    LinearLayout llEmptyViewDrink;
    @BindView(R.id.tv_short_money)
    TextView tvShortMoney;
    @BindView(R.id.rl_search_drink)
    RelativeLayout rlSearchDrink;

    /**
     * Base prefix for every request; each call appends a path such as car/add, car/list or goods.
     */
    private static final String HOST = "https://www.shop.example/teas/api/agency/";

    /**
     * loadCategories replaces the contents of this list. selectedCategory indexes into it and is
     * reset to 0 on each reload.
     */
    private List<ClassFirstLevel.CategoryBean> categories = new ArrayList<>();
    private int selectedCategory;
    private CategoryAdapter categoryAdapter;
    /**
     * Goods rows reuse the cart item type. Any num that comes in the goods response is overwritten
     * by syncGoodsNum.
     */
    private List<ShoppingCart.CartItem> goodsList = new ArrayList<>();
    private AgencyGoodsAdapter goodsAdapter;
    /**
     * Holds the latest cart from car/list and is cleared and refilled on every load. findCartItem,
     * syncGoodsNum and the checkout and sheet checks all read it.
     */
    private List<ShoppingCart.CartItem> cartList = new ArrayList<>();
    private ProductAdapter productAdapter;
    /**
     * Built once in initData and shown again each time the cart icon opens the sheet.
     */
    private ListView sheetView;
    /**
     * Empty until a search is submitted. It is sent as search_words on every goods request, so
     * later category or sort changes keep the last search.
     */
    private String keyword = "";
    /**
     * loadGoods maps 1 to is_salecnt 1, 2 to is_price 1 and 3 to is_price 2. Any other value sends
     * both flags as 0.
     */
    private int sortType = 1;
    /**
     * Sent as is_new and set from the filter's saleState flag.
     */
    private boolean isNewProduct;

    @Override
    public void initData() {
        setTitle("样品茶");
        setBackButton();
        // The adapters are created before loadCategories runs, because its callback notifies
        // categoryAdapter and its loadGoods chain ends by notifying goodsAdapter and
        // productAdapter.
        categoryAdapter = new CategoryAdapter();
        lvCatogary.setAdapter(categoryAdapter);
        lvCatogary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is recorded before notifying, so the adapter repaints the new row
                // white; then that category's goods are fetched.
                selectedCategory = position;
                categoryAdapter.notifyDataSetChanged();
                loadGoods();
            }
        });
        goodsAdapter = new AgencyGoodsAdapter(this, goodsList, categoryAdapter);
        lvGood.setAdapter(goodsAdapter);
        // The empty view appears whenever goodsList is empty after a load, including after a
        // failed one.
        lvGood.setEmptyView(llEmptyViewDrink);
        productAdapter = new ProductAdapter(this, goodsAdapter, cartList);
        sheetView = new ListView(this);
        sheetView.setBackgroundColor(Color.WHITE);
        sheetView.setAdapter(productAdapter);
        etSearchDrink.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload. Returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etSearchDrink.getText().toString().trim();
                    loadGoods();
                    return true;
                }
                return false;
            }
        });
        filterDrink.hideFiltrate();
        filterDrink.setOnTypeChangeLitener(new FilterView.OnTypeChangeListener() {
            @Override
            public void onTypeChanged(int type, boolean saleState) {
                sortType = type;
                isNewProduct = saleState;
                // The chosen type and saleState are mirrored back into the filter view before the
                // reload.
                filterDrink.setType(type);
                filterDrink.setSaleViewState(saleState);
                loadGoods();
            }
        });
        smartRefreshDrink.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads goods and cart together. Only the goods request stops
                // the refresh animation, in its onAfter.
                loadGoods();
                loadCart();
            }
        });
        loadCategories();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart is reloaded on every resume, so the badge, totals and goods counts update after
        // returning from another screen, such as the order submission that confirmOrder starts.
        loadCart();
    }

    @OnClick({R.id.iv_car, R.id.tv_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_car:
                // The icon toggles the sheet, and an empty cart shows a toast instead of opening
                // an empty sheet.
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                } else if (cartList.isEmpty()) {
                    ToastUtils.showShortToastText(this, "购物车是空的");
                } else {
                    bottomSheetLayout.showWithSheetView(sheetView);
                }
                break;
            case R.id.tv_count:
                // Checkout is blocked when the last loaded cart is empty; otherwise the server is
                // asked to confirm the order.
                if (cartList.isEmpty()) {
                    ToastUtils.showShortToastText(this, "请先选择商品");
                    return;
                }
                confirmOrder();
                break;
        }
    }

    /**
     * 加减购物车
     *
     * @param op       1加 0减
     * @param fromCart 是否购物车弹出层里的行
     * @param num      该行当前数量
     * @param flag     1表示规格框选完规格后加入(规格id在AgencyGoodsAdapter.selectedSkuId)
     */
    public void updateCartItem(int op, boolean fromCart, ShoppingCart.CartItem item, int num, TextView countView,
                               ImageView removeView, ImageView addView, int position, int flag) {
        // Goods rows are matched to the cart by goods id, taking the first cart line found. So
        // when one goods has several specs in the cart, a plus or minus on the goods row edits
        // only that first line.
        ShoppingCart.CartItem cartItem = fromCart ? item : findCartItem(item.getGoods_id());
        String url;
        JsonParams.Builder params = new JsonParams.Builder();
        // The add path covers a plus from the goods list when a spec was just chosen (flag 1) or
        // when the goods is not yet in the cart. The quantity is always 1, and sku_id is empty
        // unless flag is 1. Example: a goods not in the cart, with op 1, fromCart false and flag
        // 0, sends car/add with num 1.
        if (op == 1 && !fromCart && (flag == 1 || cartItem == null)) {
            url = HOST + "car/add";
            params.addParam("goods_id", item.getGoods_id())
                    .addParam("sku_id", flag == 1 ? AgencyGoodsAdapter.selectedSkuId : "")
                    .addParam("num", "1");
        } else {
            // A goods-row tap that is not an add and finds no cart line sends nothing.
            if (cartItem == null) {
                return;
            }
            url = HOST + "car/edit";
            // The edit path sends the new absolute quantity. A cart row uses the num passed in,
            // and a goods row uses the cart line's stored num. Example: a cart row with num 3 and
            // op 1 sends 4. A goods row whose line holds 1, with op 0, sends 0, and no lower bound
            // is checked here.
            params.addParam("car_id", cartItem.getCar_id())
                    .addParam("num", String.valueOf((fromCart ? num : cartItem.getNum()) + (op == 1 ? 1 : -1)));
        }
        // All parameters travel as one JSON string in the form field params.
        HttpClient.post(url).params("params", params.build().toJson())
                .execute(new LoadingCallback<ApiResponse<GoodsCountBean>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<GoodsCountBean> response, Call call, Response response2) {
                        // No count is changed locally; the screen updates only when loadCart
                        // returns. A failed request just shows the server message.
                        if (response.code == 200) {
                            loadCart();
                        } else {
                            ToastUtils.showShortToastText(SampleDrinkActivity.this, response.msg);
                        }
                    }
                });
    }

    private ShoppingCart.CartItem findCartItem(String goodsId) {
        // Linear scan that returns the first line with a matching goods id, or null if there is
        // none.
        for (ShoppingCart.CartItem cartItem : cartList) {
            if (cartItem.getGoods_id().equals(goodsId)) {
                return cartItem;
            }
        }
        return null;
    }

    private void loadCategories() {
        HttpClient.post(HOST + "category").execute(new JsonCallback<ApiResponse<ClassFirstLevel>>(this) {
            @Override
            public void onSuccess(ApiResponse<ClassFirstLevel> response, Call call, Response response2) {
                // On failure, the categories, ad picture and goods are left as they were.
                if (response.code != 200) {
                    return;
                }
                ImageLoader.loadImage(SampleDrinkActivity.this, response.data.getAd_pic(), imgAdPicDrink);
                categories.clear();
                categories.addAll(response.data.getCategory());
                // The selection is reset to the first category before goods are loaded for it.
                selectedCategory = 0;
                categoryAdapter.notifyDataSetChanged();
                loadGoods();
            }
        });
    }

    private void loadGoods() {
        // If no categories are loaded yet, the category id is sent empty. Example: sortType 3
        // gives is_salecnt 0 and is_price 2, while sortType 1 gives is_salecnt 1 and is_price 0.
        String json = new JsonParams.Builder()
                .addParam("category_id", categories.isEmpty() ? "" : categories.get(selectedCategory).getCategory_id())
                .addParam("search_words", keyword)
                .addParam("is_salecnt", sortType == 1 ? "1" : "0")
                .addParam("is_price", sortType == 2 ? "1" : sortType == 3 ? "2" : "0")
                .addParam("is_new", isNewProduct ? "1" : "0")
                .build().toJson();
        HttpClient.post(HOST + "goods").params("params", json)
                .execute(new JsonCallback<ApiResponse<GoodsList>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<GoodsList> response, Call call, Response response2) {
                        // The list is cleared before the code check, so a failed or empty response
                        // leaves it empty and the empty view showing.
                        goodsList.clear();
                        if (response.code == 200 && response.data.getGoods() != null) {
                            goodsList.addAll(response.data.getGoods());
                        }
                        // Freshly loaded goods rows need their counts recomputed from the current
                        // cart.
                        syncGoodsNum();
                    }

                    @Override
                    public void onAfter(ApiResponse<GoodsList> result, Exception exception) {
                        super.onAfter(result, exception);
                        // This call sits in onAfter, which receives both the result and any
                        // exception, rather than in onSuccess.
                        smartRefreshDrink.finishRefresh(); // finishRefresh
                    }
                });
    }

    private void loadCart() {
        HttpClient.post(HOST + "car/list").execute(new JsonCallback<ApiResponse<ShoppingCart>>(this) {
            @Override
            public void onSuccess(ApiResponse<ShoppingCart> response, Call call, Response response2) {
                // On failure, the cart, badge and totals keep their previous values.
                if (response.code != 200) {
                    return;
                }
                ShoppingCart cart = response.data;
                cartList.clear();
                if (cart.getCars() != null) {
                    cartList.addAll(cart.getCars());
                }
                // The badge is hidden when goods_count is null, empty or "0", but its text is
                // still set.
                boolean empty = TextUtils.isEmpty(cart.getGoods_count()) || cart.getGoods_count().equals("0");
                bvUnm.setVisibility(empty ? View.GONE : View.VISIBLE);
                bvUnm.setText(cart.getGoods_count());
                // Null totals are shown as 0.00.
                tvTotleMoney.setText("￥" + (cart.getTotal_price() == null ? "0.00" : cart.getTotal_price()));
                tvShortMoney.setText("返后实付￥" + (cart.getPay_amt() == null ? "0.00" : cart.getPay_amt()));
                // Closes the sheet once the cart becomes empty, for example after the last item is
                // decreased from inside the sheet.
                if (cartList.isEmpty() && bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
                syncGoodsNum();
            }
        });
    }

    /**
     * 商品行显示的数量 = 购物车里该商品各规格数量之和
     */
    private void syncGoodsNum() {
        // Each goods row's count is the sum over all cart lines with its goods id, so lines of 2
        // and 1 for two specs give 3. Goods absent from the cart get 0. The nested loop runs once
        // for every pairing of a goods row with a cart line.
        for (ShoppingCart.CartItem goods : goodsList) {
            int num = 0;
            for (ShoppingCart.CartItem cartItem : cartList) {
                if (cartItem.getGoods_id().equals(goods.getGoods_id())) {
                    num += cartItem.getNum();
                }
            }
            goods.setNum(num);
        }
        goodsAdapter.notifyDataSetChanged();
        // Both adapters are notified, since cart lines and goods counts may both have changed.
        productAdapter.notifyDataSetChanged();
    }

    private void confirmOrder() {
        // No parameters are sent. On success, the returned data is passed as an extra to
        // AgencyOrderSubmitActivity.
        HttpClient.post(HOST + "order/confirm").execute(new LoadingCallback<ApiResponse<OrderConfirmData>>(this) {
            @Override
            public void onSuccess(ApiResponse<OrderConfirmData> response, Call call, Response response2) {
                if (response.code == 200) {
                    Intent intent = new Intent(SampleDrinkActivity.this, AgencyOrderSubmitActivity.class);
                    intent.putExtra(AgencyOrderSubmitActivity.EXTRA_ORDER_SUBMIT_INIT_DATA, response.data);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToastText(SampleDrinkActivity.this, response.msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sample_drink;
    }

    /**
     * 左侧分类列表，选中项白底
     */
    public class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views keep the padding set when they were created. Text and both colours
            // are reapplied on every bind, because a reused view may still carry another row's
            // selected look.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(SampleDrinkActivity.this);
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
            }
            textView.setText(categories.get(position).getCatname());
            boolean selected = position == selectedCategory;
            textView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F5F5F5"));
            textView.setTextColor(selected ? Color.parseColor("#C9A063") : Color.DKGRAY);
            return textView;
        }
    }

    /**
     * agency/goods的返回
     */
    public static class GoodsList implements Serializable {
        /**
         * This may be null in the response, which loadGoods checks before copying.
         */
        private List<ShoppingCart.CartItem> goods;

        public List<ShoppingCart.CartItem> getGoods() {
            return goods;
        }
    }
}
