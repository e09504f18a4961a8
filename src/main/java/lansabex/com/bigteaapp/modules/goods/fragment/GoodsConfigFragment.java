/*
 * Shows two lists for a goods item: its attributes as name/value rows, and its food-safety
 * parameters, whose list and heading are hidden when that list is empty. newInstance packs both
 * lists into the arguments, onCreate reads them back, onCreateView binds the views, and
 * onActivityCreated attaches a BaseAdapter to each list. That order matters because the adapters
 * need both the lists and the bound views. The two nested adapters share a row layout and differ
 * only in which bean getter fills the name column.
 */
package lansabex.com.bigteaapp.modules.goods.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;
import lansabex.com.bigteaapp.widgets.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsConfigFragment extends Fragment {
    private static final String TAG = "GoodsConfigFragment";
    @BindView(R.id.lv_config)
    NoScrollListView lvConfig;
    @BindView(R.id.lv_config_goods_attr)
    NoScrollListView lvConfigGoodsAttr;
    @BindView(R.id.tv_food_safe)
    TextView tvFoodSafe;
    Unbinder unbinder;
    /**
     * Both lists are read from the arguments in onCreate and used without null checks in
     * onActivityCreated, so a null list throws there.
     */
    private List<GoodsDetailBean.AttrsBean> attrs;
    private List<GoodsDetailBean.FoodSafetyParamBean> foodSafetyParams;

    public GoodsConfigFragment() {
        // Required empty public constructor
    }

    /**
     * The keys written here must match the ones onCreate reads back.
     */
    public static GoodsConfigFragment newInstance(ArrayList<GoodsDetailBean.AttrsBean> attrs,
                                                  ArrayList<GoodsDetailBean.FoodSafetyParamBean> foodSafetyParams) {
        GoodsConfigFragment goodsInfoFragment = new GoodsConfigFragment();
        Bundle args = new Bundle();

        args.putParcelableArrayList("attrs", attrs);
        args.putSerializable("foodSafety", foodSafetyParams);

        goodsInfoFragment.setArguments(args);
        return goodsInfoFragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs true when the fragment was created without arguments.
        Log.i(TAG,""+(getArguments()==null));
        attrs = getArguments().getParcelableArrayList("attrs");
        foodSafetyParams = getArguments().getParcelableArrayList("foodSafety");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_config, null);
        // Fills the three @BindView fields that onActivityCreated uses.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * setNestedScrollingEnabled is an API 21 method, so the annotation marks this whole method as
     * requiring Lollipop.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        lvConfigGoodsAttr.setAdapter(new ListAdapter(getContext(), attrs));
        lvConfigGoodsAttr.setNestedScrollingEnabled(false);
        // An empty food-safety list hides both the list and its heading and leaves lvConfig
        // without an adapter.
        if (foodSafetyParams.size() == 0) {
            lvConfig.setVisibility(View.GONE);
            tvFoodSafe.setVisibility(View.GONE);
        } else {
            lvConfig.setVisibility(View.VISIBLE);
            tvFoodSafe.setVisibility(View.VISIBLE);
            lvConfig.setAdapter(new FoodAdapter(getContext(), foodSafetyParams));
            lvConfig.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Turns attribute beans into rows, labeling each with getName2 and filling the value column
     * with getValue.
     */
    public class ListAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater = null;
        private List<GoodsDetailBean.AttrsBean> mAttrBeanList;

        public ListAdapter(Context context, List<GoodsDetailBean.AttrsBean> attrBeanList) {
            this.mContext = context;
            this.mAttrBeanList = attrBeanList;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mAttrBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return mAttrBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, so ids do not stay stable if the list changes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ListAdapter.ViewHolder holder;
            // A null convertView means a new row: it is inflated and its holder is cached in the
            // tag. Recycled rows reuse the tagged holder instead of looking up views again.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_fragment_config, viewGroup, false);
                holder = new ListAdapter.ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ListAdapter.ViewHolder) view.getTag();
            }
            holder.itemConfigName.setText(mAttrBeanList.get(i).getName2());
            holder.itemConfigValue.setText(mAttrBeanList.get(i).getValue());

            return view;
        }

        /**
         * ButterKnife.bind on the row view fills these fields through the matching
         * ViewHolder_ViewBinding class.
         */
        class ViewHolder {
            @BindView(R.id.item_config_name)
            TextView itemConfigName;
            @BindView(R.id.item_config_value)
            TextView itemConfigValue;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Same structure as ListAdapter, but for food-safety beans, with getName3 supplying the label.
     */
    public class FoodAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater = null;
        private List<GoodsDetailBean.FoodSafetyParamBean> mFoodSafetyParamBeanList;

        public FoodAdapter(Context context, List<GoodsDetailBean.FoodSafetyParamBean> foodSafetyParamBeanList) {
            this.mContext = context;
            this.mFoodSafetyParamBeanList = foodSafetyParamBeanList;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mFoodSafetyParamBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return mFoodSafetyParamBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FoodAdapter.ViewHolder holder;
            // Same view-recycling pattern as ListAdapter: inflate and tag on first use, then reuse
            // the tagged holder.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_fragment_config, viewGroup, false);
                holder = new FoodAdapter.ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (FoodAdapter.ViewHolder) view.getTag();
            }
            holder.itemConfigName.setText(mFoodSafetyParamBeanList.get(i).getName3());
            holder.itemConfigValue.setText(mFoodSafetyParamBeanList.get(i).getValue());

            return view;
        }

        class ViewHolder {
            @BindView(R.id.item_config_name)
            TextView itemConfigName;
            @BindView(R.id.item_config_value)
            TextView itemConfigValue;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
