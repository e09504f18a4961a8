/*
 * Lets the user edit category filters in a two-level expandable list of groups and their child
 * categories, working on a copy of the shared filter data. initTitleBar deep-copies
 * SearchFilterHolder.filterData, wires the title-bar, "all" row and shadow clicks, then calls
 * loadCategories, which builds the list and expands every group that already has a checked child.
 * The "all" row and child taps both change allCleared, which the adapter reads each time it binds
 * a child. The confirm text and the shadow view write the edited copy back to
 * SearchFilterHolder.filterData and finish with RESULT_OK.
 */
package lansabex.com.bigteaapp.modules.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.search.model.SearchFilterData;
import lansabex.com.bigteaapp.modules.search.model.SearchFilterData.CategoryFilterItem;
import lansabex.com.bigteaapp.utils.LogUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchAllCategoryActivity extends BaseActivity {

    @BindView(R.id.category_recycler)
    RecyclerView mCategoryRecycler;
    /**
     * Flat list handed to the adapter; loadCategories adds only the groups, and the adapter's
     * expand inserts each group's children after it.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private ExpandableItemAdapter adapter;
    /**
     * Icon of the "all" row: it shows the checked image once everything is cleared and is emptied
     * (resource 0) as soon as any child is picked.
     */
    private ImageView filterIcon;

    SearchFilterData categoryData;
    /**
     * True after the "all" row is tapped, false after a child tap or when loadCategories finds a
     * checked child; while true, binding a child forces it unchecked.
     */
    boolean allCleared = false;
    /**
     * Group indices that hold a checked child, added once per checked child and in ascending
     * order, so a group with two checked children appears twice, e.g. [2, 2].
     */
    private List<Integer> checkedGroups=new ArrayList<>();

    /**
     * Copies by serializing to JSON and parsing back, so the result shares no objects with the
     * input; only fields Gson serializes are carried over.
     */
    public static <T> T deepCopy(Object object, Class<T> classOfT) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(object);
        return  gson.fromJson(jsonString,classOfT);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        //克隆获得一份筛选数据，用户可对克隆的数据进行编辑，但编辑不会立即影响到实际筛选中的数据
        categoryData = deepCopy(SearchFilterHolder.filterData,SearchFilterData.class);
        mCategoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Assigned before loadCategories, which sets this icon's image when a checked child is
        // found.
        filterIcon = findViewById(R.id.more);
        findViewById(R.id.top_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "全部" selected: clear every child's checked state
                allCleared = true;
                filterIcon.setImageResource(R.mipmap.icon_filter_checked);
                // Every child of every group is unchecked, including those in collapsed groups
                // that have no row on screen.
                for(int i=0;i<categoryData.getCategorys().size();i++){
                    for (int j=0;j<categoryData.getCategorys().get(i).getChilds().size();j++){
                        categoryData.getCategorys().get(i).getChilds().get(j).setChecked(false);
                    }
                }
                // Many rows may change, so the whole list is redrawn; bound children also see
                // allCleared and show no check.
                adapter.notifyDataSetChanged();
            }
        });
        setBackButton();
        setRightText("确定");
        setTitle("全部分类");
        findViewById(R.id.title_right_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm replaces the shared filter data with the edited copy, and RESULT_OK
                // tells the caller it changed.
                SearchFilterHolder.filterData =categoryData;
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the shadow outside the list confirms too, exactly like the title-bar
                // text.
                SearchFilterHolder.filterData =categoryData;
                setResult(RESULT_OK);
                finish();
            }
        });
        // Runs last, after filterIcon and categoryData are set.
        loadCategories(categoryData);
    }

    /**
     * Makes each group's children its sub-items, starts every group collapsed, records groups with
     * checked children, then creates the adapter and expands those groups; it appends to items and
     * checkedGroups, so calling it twice would duplicate rows.
     */
    private void loadCategories(SearchFilterData data) {

        List<CategoryFilterItem> categories = data.getCategorys();
        for (int i = 0; i < categories.size(); i++) {
            // The sub-items are what the adapter inserts below the group on expand.
            categories.get(i).setSubItems(categories.get(i).getChilds());
            // Collapsed state matches the flat list, which holds only groups at this point.
            categories.get(i).setExpanded(false);
            for (int j=0;j<categories.get(i).getChilds().size();j++){
                if(categories.get(i).getChilds().get(j).isChecked()){
                    checkedGroups.add(i);
                }
            }

            items.add(categories.get(i));

        }


        // A checked child means the filter is not "all", so allCleared is turned off and the
        // all-row icon emptied.
        if (checkedGroups.size()>0){
            allCleared=false;
            filterIcon.setImageResource(0);
        }

        adapter = new ExpandableItemAdapter(items);
        mCategoryRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // expand from the last group so earlier positions stay valid
        for (int i=checkedGroups.size()-1;i>=0;i--){
            adapter.expand(checkedGroups.get(i));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all_category;
    }


    /**
     * Maps item types to layouts: 99 for an "all" row, 100 for a group, 101 for a child; convert
     * binds only 100 and 101.
     */
    public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public ExpandableItemAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(99, R.layout.item_category_all);
            addItemType(100, R.layout.item_category_parent);
            addItemType(101, R.layout.item_category_child);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
            switch (helper.getItemViewType()) {

                case 100:

                    final CategoryFilterItem parent = (CategoryFilterItem) item;
                    TextView parentName = (TextView) helper.getView(R.id.parent_name);
                    parentName.setText(parent.getCatname());
                    final ImageView moreIcon = (ImageView) helper.getView(R.id.more);
                    moreIcon.setImageResource(R.mipmap.icon_filter_explan);
                    LogUtils.log("parent：", parent.isExpanded()+",,,"+helper.getAdapterPosition());
                    // The arrow sits at 0 degrees when expanded and 180 when collapsed, both here
                    // and in the click handler.
                    if (parent.isExpanded()) {
                        moreIcon.setRotation(0f);
                    } else {
                        moreIcon.setRotation(180f);
                    }
                    parentName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time because expanding or collapsing
                            // other groups shifts it after binding.
                            final int pos = helper.getAdapterPosition();
                            if (parent.isExpanded()) {
                                moreIcon.setRotation(180f);
                                collapse(pos);
                            } else {
                                moreIcon.setRotation(0f);
                                expand(pos);
                            }
                        }
                    });

                    break;
                case 101:
                    final CategoryFilterItem.CategoryFilterChild child = (CategoryFilterItem.CategoryFilterChild) item;
                    final TextView childName = (TextView) helper.getView(R.id.parent_name);
                    childName.setText(child.getCatname());
                    ImageView childIcon = (ImageView) helper.getView(R.id.more);
                    LogUtils.log("----", "child:"+child.getCatname());
                    // While allCleared holds, binding also writes false into the child, so the
                    // data matches what is drawn.
                    if(allCleared){
                        childIcon.setImageResource(0);
                        // Each branch uses the same text colour; only the icon shows whether a
                        // child is checked.
                        childName.setTextColor(mContext.getResources().getColor(R.color.filter_txt));
                        child.setChecked(false);
                    }else{
                        if (child.isChecked()) {
                            childIcon.setImageResource(R.mipmap.icon_filter_checked);
                            childName.setTextColor(mContext.getResources().getColor(R.color.filter_txt));
                        }else{
                            childIcon.setImageResource(0);
                            childName.setTextColor(mContext.getResources().getColor(R.color.filter_txt));
                        }
                    }

                    childName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Picking a child leaves the "all" state, so the all-row icon is
                            // emptied before the toggle.
                            filterIcon.setImageResource(0);
                            allCleared = false;

                            if(child.isChecked()){
                                child.setChecked(false);
                            }else {
                                child.setChecked(true);
                            }
                            // Only this row is redrawn; other children keep their own checked
                            // state.
                            adapter.notifyItemChanged(helper.getPosition());

                        }
                    });
                    break;
            }
        }

    }
}
