/*
 * Brand filter screen that edits a copy of the shared SearchFilterHolder.filterData and writes the
 * copy back when the user confirms. initTitleBar makes the copy with a Gson round trip, wires the
 * "all brands" header, the confirm text and the shadow area, and then calls showBrands to fill the
 * RecyclerView. Per-brand check flags sit on the BrandFilterItem objects, and the allSelected
 * field overrides them. Confirm and shadow both store the copy and finish with RESULT_OK; leaving
 * any other way leaves the holder unchanged.
 */
package lansabex.com.bigteaapp.modules.search;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.search.model.SearchFilterData;
import lansabex.com.bigteaapp.utils.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchAllBrandsActivity extends BaseActivity {


    @BindView(R.id.category_recycler)
    RecyclerView mCategoryRecycler;
    private ImageView moreIcon;
    /**
     * Filled by showBrands from the copied data and used as the adapter's backing list.
     */
    private List<SearchFilterData.BrandFilterItem> brands = new ArrayList<>();
    private ExpandableItemAdapter brandAdapter;
    /**
     * Set true by tapping the header row and set false again by tapping any brand.
     */
    boolean allSelected = false;
    SearchFilterData brandList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all_category;
    }

    @Override
    public void initData() {

    }
    /**
     * Serializing to JSON and parsing back gives a new object graph, so edits on the result leave
     * the argument untouched.
     */
    public static <T> T convertViaJson(Object o, Class<T> result) {
        String jsonStr = new Gson().toJson(o);//序列化对象
        return new Gson().fromJson(jsonStr, result);//反序列化
    }
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The copy is made before any view is wired, since showBrands at the end reads it.
        brandList = SearchAllBrandsActivity.convertViaJson(SearchFilterHolder.filterData , SearchFilterData.class);

        mCategoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        moreIcon = (ImageView) findViewById(R.id.more);
        TextView parentName = (TextView) findViewById(R.id.parent_name);
        parentName.setText("全部品牌");
        findViewById(R.id.top_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header checks it, clears every item's flag and redraws the whole
                // list.
                allSelected = true;
                moreIcon.setImageResource(R.mipmap.icon_filter_checked);
                for (int i = 0; i < brands.size(); i ++){
                    brands.get(i).setChecked(false);
                }
                brandAdapter.notifyDataSetChanged();
            }
        });
        setRightText("确定");
        setTitle("全部品牌");

        findViewById(R.id.title_right_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the edited copy as the shared filter; RESULT_OK tells the caller to read
                // it again.
                SearchFilterHolder.filterData =brandList;

                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFilterHolder.filterData =brandList;

                setResult(RESULT_OK);
                finish();
            }
        });
        showBrands(brandList);
    }

    public class ExpandableItemAdapter extends BaseQuickAdapter<SearchFilterData.BrandFilterItem, BaseViewHolder> {

        public ExpandableItemAdapter(int layoutResId, @Nullable List<SearchFilterData.BrandFilterItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SearchFilterData.BrandFilterItem item) {
            final TextView parentName = (TextView) helper.getView(R.id.parent_name);
            parentName.setText(item.getBrand_name());

            final ImageView moreIcon = (ImageView) helper.getView(R.id.more);

            LogUtils.log("----", "child:" + item.getBrand_name());
            // While allSelected is set, each row shows no check and its item's flag is also
            // cleared as it is bound.
            if(allSelected){
                moreIcon.setImageResource(0);
                parentName.setTextColor(mContext.getResources().getColor(R.color.filter_txt));
                item.setChecked(false);
            }else {
                if (item.isChecked()) {
                    moreIcon.setImageResource(R.mipmap.icon_filter_checked);
                    parentName.setTextColor(mContext.getResources().getColor(R.color.filter_txt));
                } else {
                    moreIcon.setImageResource(0);
                    parentName.setTextColor(mContext.getResources().getColor(R.color.filter_txt));
                }
            }
            parentName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a brand removes the header check, because "all" and single brands
                    // are exclusive.
                    SearchAllBrandsActivity.this.moreIcon.setImageResource(0);
                    allSelected = false;//点击条目时，全部品牌条目置于未选中状态

                    if (item.isChecked()) {
                        item.setChecked(false);
                    } else {
                        item.setChecked(true);
                    }
                    // Only this row is rebound; the other rows need no redraw, since allSelected
                    // had already unchecked them.
                    notifyItemChanged(helper.getPosition());

                }
            });
        }
    }
    private void showBrands(SearchFilterData data1) {//brands是返回的品牌数据
        List<SearchFilterData.BrandFilterItem>  brands = data1.getBrands();
        this.brands.addAll(brands);
        brandAdapter = new ExpandableItemAdapter(R.layout.item_category_child, this.brands);
        mCategoryRecycler.setAdapter(brandAdapter);
        brandAdapter.notifyDataSetChanged();

        // If any incoming brand is checked, the header is shown unchecked; otherwise allSelected
        // stays false and the header keeps its layout image.
        for (int i=0 ; i<brands.size() ;i++){
            if(brands.get(i).isChecked()){
                allSelected = false;
                moreIcon.setImageResource(0);
                break;
            }
        }
    }

}
