/*
 * Shows the user's orders in six tabs: all orders and five order states. Each tab holds an
 * OrderListFragment made from its tab index, and the ViewPager and tab strip are linked. The
 * intent's EXTRA_TAB chooses the tab shown first.
 */
package lansabex.com.bigteaapp.modules.order;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.widgets.MySmartTabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class OrderListActivity extends BaseActivity {

    /**
     * Int extra giving the tab shown first, from 0 to 5 in the order of tabTitles; if it is
     * missing, tab 0 is used.
     */
    public static final String EXTRA_TAB = "extra_tab";
    @BindView(R.id.tabLayout_order_list)
    MySmartTabLayout tabLayoutOrderList;
    @BindView(R.id.viewPager_order_list)
    ViewPager viewPagerOrderList;
    private int initialTab;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;
    private Context context;

    /**
     * Stores the activity so setTabMargin can use it to convert dp to px.
     */
    public OrderListActivity() {
        context = this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initData() {
        setTitle("我的订单");
        setBackButton();
        initPage();
        tabTitles = new String[]{"全部", "待付款", "待分享", "待发货", "待收货", "待评价"};
        // Fragment i is created with index i, so its position matches tabTitles[i] in the pager.
        for (int i = 0; i < tabTitles.length; i++) {
            OrderListFragment _fragment = OrderListFragment.newInstance(i);
            fragments.add(_fragment);
        }
        FragmentManager manager = getSupportFragmentManager();
        viewPagerOrderList.setAdapter(new MyFragmentPagerAdapter(manager, fragments, tabTitles));
        tabLayoutOrderList.setViewPager(viewPagerOrderList);
        // The tab is selected only after the adapter and tab strip are in place. For example,
        // EXTRA_TAB = 5 opens the last tab, the one for orders awaiting a review.
        viewPagerOrderList.setCurrentItem(initialTab);
    }

    private void initPage() {
        initialTab = getIntent().getIntExtra(EXTRA_TAB, 0);
    }

    /**
     * 设置tablayout的marginStart和marginEnd
     */
    public void setTabMargin(TabLayout tabs, int marginStart, int marginEnd) {
        // Reads TabLayout's private mTabStrip through reflection. Each tab is given equal weight
        // across the row, no padding, and start and end margins converted from dp. If the field
        // does not exist or cannot be read, the stack trace is printed and the tabs stay as they
        // were.
        try {
            Field mTabStrip = tabs.getClass().getDeclaredField("mTabStrip");// Tabs
            mTabStrip.setAccessible(true);
            LinearLayout mTabsLayout = (LinearLayout) mTabStrip.get(tabs);
            for (int i = 0; i < mTabsLayout.getChildCount(); i++) {
                View tabView = mTabsLayout.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(DensityUtils.dp2px(context, marginStart));
                params.setMarginEnd(DensityUtils.dp2px(context, marginEnd));
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.title_right_rl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }


}
