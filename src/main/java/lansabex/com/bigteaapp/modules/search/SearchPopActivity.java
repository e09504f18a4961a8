/*
 * Shows a filter panel over shared state in SearchFilterHolder: a list of attribute groups under a
 * header with a price range and summaries of chosen categories and brands. initData builds the
 * list and header from SearchFilterHolder.filterData, and the header links open the category and
 * brand screens, whose results redraw the summaries. Reset blanks the stored price texts and
 * reloads filter data, from the shop endpoint when a shop_id extra was given and otherwise from
 * the general one; each load appends a local origin group and replaces filterData. Confirm, or a
 * touch on pop_left, packs every checked item into a FilterRequest returned as the "filter" extra
 * with RESULT_OK.
 */
package lansabex.com.bigteaapp.modules.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.search.model.FilterRequest;
import lansabex.com.bigteaapp.modules.search.model.SearchFilterData;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchPopActivity extends BaseActivity {

    /**
     * Stays empty unless the launching intent carries a shop_id extra, read in initTitleBar; a
     * non-empty value sends reset to loadShopFilters instead of initPage.
     */
    String shopId = "";

    @BindView(R.id.filter_reset)
    TextView mFilterReset;
    @BindView(R.id.filter_confirm)
    TextView mFilterConfirm;
    @BindView(R.id.filter_recycler)
    RecyclerView mFilterRecycler;

    /**
     * Lists the attribute groups of filterData, with the header view holding the price and summary
     * fields above them.
     */
    FilterAttrAdapter attrAdapter;

    /**
     * Header summary views, assigned in initData, so showCategories and showBrands depend on
     * initData having run first.
     */
    TextView moreCategory, moreGrands;
    /**
     * Header price inputs: minPrice is filled from SearchFilterHolder.searchKeyword and maxPrice
     * from searchText, and submitFilter writes both back.
     */
    EditText minPrice, maxPrice;

    /**
     * Reads SearchFilterHolder.filterData, which must be non-null here; it is also called again
     * after each reload to rebuild the list and header from the new data.
     */
    @Override
    public void initData() {
        attrAdapter = new FilterAttrAdapter(R.layout.item_filter_all, SearchFilterHolder.filterData.getAttrs());
        mFilterRecycler.setAdapter(attrAdapter);

        // The lookups below search this header, not the activity layout.
        View headerView = View.inflate(this, R.layout.filter_header, null);
        attrAdapter.addHeaderView(headerView);

        moreCategory = headerView.findViewById(R.id.more_category);
        moreGrands = headerView.findViewById(R.id.more_grands);
        minPrice = headerView.findViewById(R.id.min_price);
        maxPrice = headerView.findViewById(R.id.max_price);
        // Restores the price range saved by the last submitFilter; reset blanks both stored values
        // before reloading, so the inputs come back empty.
        minPrice.setText("" + SearchFilterHolder.searchKeyword);
        maxPrice.setText("" + SearchFilterHolder.searchText);
        showCategories(SearchFilterHolder.filterData.getCategorys());
        showBrands(SearchFilterHolder.filterData.getBrands());

        headerView.findViewById(R.id.search_all_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SearchPopActivity.this, SearchAllCategoryActivity.class);
                // Request code 18 is matched in onActivityResult to redraw the category summary on
                // return.
                startActivityForResult(intent, 18);
            }
        });
        headerView.findViewById(R.id.search_all_brands).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchPopActivity.this, SearchAllBrandsActivity.class);
                // Request code 19 makes onActivityResult redraw the brand summary on return.
                startActivityForResult(intent, 19);
            }
        });
    }

    /**
     * Joins the names of checked second-level categories, in list order, into a comma-separated
     * summary; only the children of each top-level item are looked at. For example, checked
     * children A and C build ",A,C", and substring(1) drops the leading comma to show "A,C"; with
     * nothing checked the text is cleared.
     */
    private void showCategories(List<SearchFilterData.CategoryFilterItem> list) {
        StringBuilder summary = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getChilds().size(); j++) {
                if (list.get(i).getChilds().get(j).isChecked()) {
                    summary.append(",").append(list.get(i).getChilds().get(j).getCatname());
                }
            }
        }
        if (summary.toString().length() == 0) {
            moreCategory.setText("");
        } else {
            moreCategory.setText(summary.toString().substring(1, summary.toString().length()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the sub-screens have put a copy in filterData: the copy takes the attribute
        // list that the rows edit, and the header summaries are redrawn.
        if (resultCode == RESULT_OK) {
            SearchFilterHolder.filterData.setAttrs(attrAdapter.getData());
            if (requestCode == 18) {
                showCategories(SearchFilterHolder.filterData.getCategorys());
            }
            if (requestCode == 19) {
                showBrands(SearchFilterHolder.filterData.getBrands());
            }
        }
    }

    /**
     * Same scheme as showCategories over the flat brand list: checked brand names joined by
     * commas, or an empty text when none is checked.
     */
    private void showBrands(List<SearchFilterData.BrandFilterItem> list) {
        StringBuilder summary = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                summary.append(",").append(list.get(i).getBrand_name());
            }
        }
        if (summary.toString().length() == 0) {
            moreGrands.setText("");
        } else {
            moreGrands.setText(summary.toString().substring(1, summary.toString().length()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_pop;
    }

    /**
     * Reads the shop_id extra so reset knows which endpoint to reload from, and gives the group
     * list a vertical layout.
     */
    @Override
    public void initTitleBar() {
        super.initTitleBar();

        if (getIntent().hasExtra("shop_id")) {
            shopId = getIntent().getStringExtra("shop_id");
        }
        mFilterRecycler.setLayoutManager(new LinearLayoutManager(this));
        mFilterConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFilter();
            }
        });
        mFilterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blanking the stored price texts before the reload means initData refills both
                // price inputs empty; the reload also replaces filterData, so every checked item
                // is dropped.
                SearchFilterHolder.searchText = "";
                SearchFilterHolder.searchKeyword = "";
                if (!StringUtils.isEmpty(shopId)) {
                    loadShopFilters();
                } else {
                    initPage();
                }
            }
        });
        // Touching the area beside the panel applies the current filter and closes the screen;
        // returning false leaves the touch unconsumed.
        findViewById(R.id.pop_left).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                submitFilter();
                return false;
            }
        });
    }

    /**
     * Fetches the general filter data; on success it appends the origin group, swaps the result
     * into SearchFilterHolder.filterData and rebuilds the list through initData. No failure
     * handler is overridden here.
     */
    private void initPage() {
        HttpClient.get("https://www.host.example/teas/api/sys/filters")
                .execute(new LoadingCallback<ApiResponse<SearchFilterData>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<SearchFilterData> hyResponse, Call call, Response response) {
                        LogUtils.log("SIZE---", "" + hyResponse.data.getAttrs().size());
                        LogUtils.log("SIZE---", "" + hyResponse.data.getBrands().size());
                        LogUtils.log("SIZE---", "" + hyResponse.data.getCategorys().size());

                        // an extra origin group is built from the local province list
                        List<SearchFilterData.FilterAttrGroup.FilterAttrItem> productAreaList = new ArrayList<>();
                        // Each element of SearchFilterData.province is read as an object with
                        // "cityid" and "State"; the id becomes attr_id and the State text becomes
                        // attr_name. A parse error is only printed, keeping the items added before
                        // it.
                        try {
                            JSONArray jsonArray = new JSONArray(SearchFilterData.province);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String id = jsonArray.getJSONObject(i).getString("cityid");
                                String State = jsonArray.getJSONObject(i).getString("State");
                                SearchFilterData.FilterAttrGroup.FilterAttrItem item = new SearchFilterData.FilterAttrGroup.FilterAttrItem();
                                item.setAttr_id(id);
                                item.setAttr_name(State);
                                productAreaList.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SearchFilterData.FilterAttrGroup chanDi = new SearchFilterData.FilterAttrGroup();
                        // Id "-1" marks this group as the origin group: submitFilter and
                        // updateSummary treat its checked items as bare ids rather than group_item
                        // pairs.
                        chanDi.setAttr_id("-1");
                        chanDi.setAttr_name("产地");
                        chanDi.setChilds(productAreaList);

                        // Appended last, so the origin group shows after every attribute group
                        // from the server.
                        hyResponse.data.getAttrs().add(chanDi);

                        SearchFilterHolder.filterData = null;
                        SearchFilterHolder.filterData = hyResponse.data;

                        // Rebuilds the adapter and header against the new data, then returns the
                        // list to the top.
                        initData();
                        mFilterRecycler.scrollToPosition(0);
                    }
                });
    }

    /**
     * Same flow as initPage, but posts shop_id inside a JSON "params" field to the shop filter
     * endpoint, so the groups, categories and brands are those returned for that shop.
     */
    private void loadShopFilters() {
        String json = new JsonParams.Builder().addParam("shop_id", shopId).build().toJson();
        HttpClient.post("https://www.host.example/teas/api/shop/filters")
                .params("params", json)
                .execute(new LoadingCallback<ApiResponse<SearchFilterData>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<SearchFilterData> hyResponse, Call call, Response response) {
                        LogUtils.log("SIZE---", "" + hyResponse.data.getAttrs().size());
                        LogUtils.log("SIZE---", "" + hyResponse.data.getBrands().size());
                        LogUtils.log("SIZE---", "" + hyResponse.data.getCategorys().size());

                        List<SearchFilterData.FilterAttrGroup.FilterAttrItem> productAreaList = new ArrayList<>();
                        try {
                            JSONArray jsonArray = new JSONArray(SearchFilterData.province);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String id = jsonArray.getJSONObject(i).getString("cityid");
                                String State = jsonArray.getJSONObject(i).getString("State");
                                SearchFilterData.FilterAttrGroup.FilterAttrItem item = new SearchFilterData.FilterAttrGroup.FilterAttrItem();
                                item.setAttr_id(id);
                                item.setAttr_name(State);
                                productAreaList.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SearchFilterData.FilterAttrGroup chanDi = new SearchFilterData.FilterAttrGroup();
                        chanDi.setAttr_id("-1");
                        chanDi.setAttr_name("产地");
                        chanDi.setChilds(productAreaList);

                        hyResponse.data.getAttrs().add(chanDi);

                        SearchFilterHolder.filterData = null;
                        SearchFilterHolder.filterData = hyResponse.data;

                        initData();
                        mFilterRecycler.scrollToPosition(0);
                    }
                });
    }

    /**
     * Builds the FilterRequest from the checked items in filterData plus the two price inputs,
     * stores the price texts back into the holder, and finishes with RESULT_OK.
     */
    private void submitFilter() {
        List<String> attrs = new ArrayList<>();
        List<SearchFilterData.FilterAttrGroup> groups = SearchFilterHolder.filterData.getAttrs();

        // checked items of the group with id "-1" are origins, the rest become "groupId_itemId"
        StringBuilder origin_ids = new StringBuilder();

        // Adds one attrs entry per non-origin group with checks; for example, group "5" with
        // checked items "12" and "14" builds ",5_12,5_14" and adds "5_12,5_14". Groups with
        // nothing checked add no entry.
        for (int i = 0; i < groups.size(); i++) {

            StringBuilder summary = new StringBuilder();

            for (int j = 0; j < groups.get(i).getChilds().size(); j++) {
                if (groups.get(i).getChilds().get(j).isChecked()) {
                    if (groups.get(i).getAttr_id().equals("-1")) {
                        origin_ids.append(",").append(groups.get(i).getChilds().get(j).getAttr_id());
                    } else {
                        summary.append(",").append(groups.get(i).getAttr_id()).append("_").append(groups.get(i).getChilds().get(j).getAttr_id());
                    }
                }
            }
            if (!StringUtils.isEmpty(summary.toString())) {
                attrs.add(summary.toString().substring(1, summary.toString().length()));
            }
        }

        // Categories and brands are sent as ids (category_id, brand_id), whereas the header
        // summaries show their names.
        List<SearchFilterData.CategoryFilterItem> categories = SearchFilterHolder.filterData.getCategorys();

        StringBuilder summary = new StringBuilder();
        for (int i = 0; i < categories.size(); i++) {
            for (int j = 0; j < categories.get(i).getChilds().size(); j++) {
                if (categories.get(i).getChilds().get(j).isChecked()) {
                    summary.append(",").append(categories.get(i).getChilds().get(j).getCategory_id());
                }
            }
        }

        StringBuilder summary1 = new StringBuilder();
        for (int i = 0; i < SearchFilterHolder.filterData.getBrands().size(); i++) {
            SearchFilterData.BrandFilterItem item = SearchFilterHolder.filterData.getBrands().get(i);
            if (item.isChecked()) {
                summary1.append(",").append(SearchFilterHolder.filterData.getBrands().get(i).getBrand_id());
            }
        }
        String minPriceStr = minPrice.getText().toString();
        String maxPriceStr = maxPrice.getText().toString();

        FilterRequest request = new FilterRequest();
        request.setAttrs(attrs);

        // Each joined list drops its leading comma, and an empty list is sent as an empty string
        // rather than left unset.
        if (summary1.toString().length() > 0) {
            request.setBrands(summary1.toString().substring(1, summary1.toString().length()));
        } else {
            request.setBrands("");
        }

        if (summary.toString().length() > 0) {
            request.setCates(summary.toString().substring(1, summary.toString().length()));
        } else {
            request.setCates("");
        }

        if (origin_ids.toString().length() > 0) {
            request.setOrigins(origin_ids.toString().substring(1, origin_ids.toString().length()));
        } else {
            request.setOrigins("");
        }

        // Price goes out as "min,max": a missing min becomes 0, so max 80 gives "0,80", and a
        // missing max becomes 999999, so min 20 gives "20,999999". The stored texts keep only what
        // was actually typed.
        if (StringUtils.isEmpty(minPriceStr) && StringUtils.isEmpty(maxPriceStr)) {
            request.setPrice("");
            SearchFilterHolder.searchText = "";
            SearchFilterHolder.searchKeyword = "";
        } else if (StringUtils.isEmpty(minPriceStr) && !StringUtils.isEmpty(maxPriceStr)) {
            SearchFilterHolder.searchText = maxPriceStr;
            SearchFilterHolder.searchKeyword = "";
            request.setPrice("0," + maxPriceStr);
        } else if (!StringUtils.isEmpty(minPriceStr) && StringUtils.isEmpty(maxPriceStr)) {
            SearchFilterHolder.searchText = "";
            SearchFilterHolder.searchKeyword = minPriceStr;
            request.setPrice(minPriceStr + ",999999");
        } else if (!StringUtils.isEmpty(minPriceStr) && !StringUtils.isEmpty(maxPriceStr)) {
            // Both values are compared as doubles; a min above the max, for example 50 and 20,
            // sends no price and clears both stored texts.
            if (Double.parseDouble(minPriceStr) > Double.parseDouble(maxPriceStr)) {
                request.setPrice("");
                SearchFilterHolder.searchText = "";
                SearchFilterHolder.searchKeyword = "";
            } else {
                SearchFilterHolder.searchText = maxPriceStr;
                SearchFilterHolder.searchKeyword = minPriceStr;
                request.setPrice(minPriceStr + "," + maxPriceStr);
            }
        }
        LogUtils.log("DATA", new Gson().toJson(request.getPrice()));
        Intent intent = new Intent();
        // The caller reads the request back from the "filter" extra.
        intent.putExtra("filter", request);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Renders each attribute group as a title row with a summary of checked names above a
     * three-column grid of its items; the expand flag is kept on the group object, so it survives
     * rebinding.
     */
    private class FilterAttrAdapter extends BaseQuickAdapter<SearchFilterData.FilterAttrGroup, BaseViewHolder> {
        public FilterAttrAdapter(int layoutResId, @Nullable List<SearchFilterData.FilterAttrGroup> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SearchFilterData.FilterAttrGroup item) {

            RecyclerView innerRecycler = helper.getView(R.id.innerRecycler);
            innerRecycler.setLayoutManager(new GridLayoutManager(SearchPopActivity.this, 3));
            final LinearLayout titleView = helper.getView(R.id.title_view);
            final TextView title = helper.getView(R.id.title);
            title.setText(item.getAttr_name());
            final TextView summary = helper.getView(R.id.more_tv);
            final ImageView more = helper.getView(R.id.more);
            // Expanded groups let the grid wrap its full height and collapsed ones clip it to
            // 40dp, with the arrow turned to 270 or 90 degrees to match.
            if (item.isExpand()) {
                more.setRotation(270);
                innerRecycler.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                more.setRotation(90);
                innerRecycler.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 40)));
            }
            updateSummary(summary, item);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.isExpand()) {
                        item.setExpand(false);
                    } else {
                        item.setExpand(true);
                    }
                    // Rebinding the row re-applies the height and arrow from the toggled flag.
                    notifyItemChanged(helper.getPosition());
                }
            });
            // A new inner adapter is built on every bind over the group's child list, and taps
            // toggle the checked flag on the items it was given.
            BaseQuickAdapter<SearchFilterData.FilterAttrGroup.FilterAttrItem, BaseViewHolder> adapter = new BaseQuickAdapter<SearchFilterData.FilterAttrGroup.FilterAttrItem, BaseViewHolder>(R.layout.item_filter, item.getChilds()) {

                @Override
                protected void convert(BaseViewHolder helper, final SearchFilterData.FilterAttrGroup.FilterAttrItem item) {
                    TextView name = helper.getView(R.id.name);
                    name.setText(item.getAttr_name());
                    // Checked items draw white text on the selected background; unchecked ones
                    // draw dark text on the plain background.
                    if (item.isChecked()) {
                        name.setTextColor(Color.parseColor("#ffffff"));
                        name.setBackgroundResource(R.mipmap.icon_filter_item_bg_selected);
                    } else {
                        name.setTextColor(Color.parseColor("#FF323232"));
                        name.setBackgroundResource(R.mipmap.icon_filter_item_bg);
                    }
                }
            };

            innerRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    SearchFilterData.FilterAttrGroup.FilterAttrItem attr = (SearchFilterData.FilterAttrGroup.FilterAttrItem) baseQuickAdapter.getItem(i);
                    if (attr.isChecked()) {
                        attr.setChecked(false);
                    } else {
                        attr.setChecked(true);
                    }
                    // Only the tapped cell is redrawn, and the group's summary text is refreshed
                    // without rebinding the outer row.
                    baseQuickAdapter.notifyItemChanged(i);
                    updateSummary(summary, item);
                }
            });

        }

        /**
         * Writes the checked item names of one group, comma-joined and without the leading comma,
         * into the title row's summary text, or clears it when none is checked.
         */
        private void updateSummary(TextView textView, SearchFilterData.FilterAttrGroup item) {
            List<SearchFilterData.FilterAttrGroup.FilterAttrItem> list = item.getChilds();

            StringBuilder summary = new StringBuilder();
            StringBuilder summary2 = new StringBuilder();

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    summary.append(",").append(list.get(i).getAttr_name());
                    if (!item.getAttr_id().equals("-1")) {
                        summary2.append(",").append(item.getAttr_id()).append("_").append(list.get(i).getAttr_id());
                    } else {
                        summary2.append(",").append(list.get(i).getAttr_id());
                    }
                }
            }
            if (summary.toString().length() == 0) {
                textView.setText("");
            } else {
                textView.setText(summary.toString().substring(1, summary.toString().length()));
            }
        }
    }

}
