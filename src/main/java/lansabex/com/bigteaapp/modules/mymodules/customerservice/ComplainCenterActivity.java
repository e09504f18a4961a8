/*
 * Shows a two-tab complaint list, with each tab backed by FragmentCenter.newInstance and the tab
 * index. initTitleBar builds one fragment per title and hands them to a ViewPager. The TabLayout
 * is then linked to that pager, after which setTabMargins reaches the TabLayout's private tab
 * strip by reflection. It makes every tab take an equal share of the width with 60dp start and end
 * margins.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.order.MyFragmentPagerAdapter;
import lansabex.com.bigteaapp.utils.DensityUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 投诉中心
 */

public class ComplainCenterActivity extends BaseActivity {
    @BindView(R.id.tabLayout_order_list)
    TabLayout mTabLayoutOrderList;
    @BindView(R.id.viewPager_order_list)
    ViewPager mViewPagerOrderList;
    /**
     * Filled in title order, so fragment i receives index i and sits under titles[i].
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle("投诉中心");
        setBackButton();
        titles = new String[]{"处理中", "已完成"};
        for (int i = 0; i < titles.length; i++) {
            FragmentCenter fragmentCenter = FragmentCenter.newInstance(i);
            fragments.add(fragmentCenter);
        }
        FragmentManager fm = getSupportFragmentManager();
        mViewPagerOrderList.setAdapter(new MyFragmentPagerAdapter(fm, fragments, titles));
        mTabLayoutOrderList.setupWithViewPager(mViewPagerOrderList);
        mViewPagerOrderList.setCurrentItem(0);
        // This must run after setupWithViewPager, because the strip has no tab views until then.
        setTabMargins(mTabLayoutOrderList, 60, 60);
    }


    public void setTabMargins(TabLayout tableLayout, int left, int right) {
        try {
            // getDeclaredField only sees fields declared on the runtime class itself. If there is
            // no "mTabStrip", the NoSuchFieldException is caught below and the tabs keep their
            // default layout.
            Field field = tableLayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            // The field is read from mTabLayoutOrderList rather than the tableLayout argument; at
            // the one call shown, they are the same object.
            LinearLayout mTabStrip = (LinearLayout) field.get(mTabLayoutOrderList);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives each tab an equal share. For example, two tabs on a
                // 1080px strip get 540px each, less their margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // dp2px converts the dp margins to pixels; at density 2, 60dp becomes 120px.
                params.setMarginStart(DensityUtils.dp2px(context, left));
                params.setMarginEnd(DensityUtils.dp2px(context, right));
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain_center;
    }
}
