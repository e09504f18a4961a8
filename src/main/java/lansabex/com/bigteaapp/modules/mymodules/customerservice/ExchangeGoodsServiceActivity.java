/*
 * Shows refund and return requests in a tabbed pager with two pages, one
 * ExchangeGoodsServiceListFragment per entry of titles, each created with its index. initTitleBar
 * builds the fragments, hands them with the titles to the pager adapter, links the tabs to the
 * pager and then resizes the tabs. setTabMargins reaches TabLayout's private tab strip by
 * reflection so every tab gets an equal share of the width.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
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
 * 简述:退款退换货列表
 */
public class ExchangeGoodsServiceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // Reuses the activity_complain_center layout, which must contain the tab layout and pager
        // ids bound below.
        return R.layout.activity_complain_center;
    }

    @Override
    public void initData() {

    }

    @BindView(R.id.tabLayout_order_list) TabLayout mTabLayoutOrderList;
    @BindView(R.id.viewPager_order_list) ViewPager mViewPagerOrderList;
    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle("退款退货列表");
        setBackButton();

        titles = new String[]{"处理中","已完成"};

        for (int i = 0; i < titles.length; i++) {
            // The index tells the fragment which list to show: 0 for the first title, 1 for the
            // second.
            ExchangeGoodsServiceListFragment fragment = ExchangeGoodsServiceListFragment.newInstance(i);
            fragments.add(fragment);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        mViewPagerOrderList.setAdapter(new MyFragmentPagerAdapter(fragmentManager, fragments, titles));
        mTabLayoutOrderList.setupWithViewPager(mViewPagerOrderList);
        mViewPagerOrderList.setCurrentItem(0);
        // Runs after setupWithViewPager because the tab views only exist once the tabs are created
        // from the adapter.
        setTabMargins(mTabLayoutOrderList, 60, 60);
    }

    /**
     * 通过反射调整Tab的长度
     * @param tabLayout  TabLayout
     * @param marginLeft leftMargin
     * @param marginRight rightMargin
     */
    public void setTabMargins(TabLayout tabLayout, int marginLeft, int marginRight) {
        try {
            // Depends on TabLayout declaring a private field named mTabStrip; if it does not, the
            // exception is printed and the tabs keep their default look.
            Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStripField.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(mTabLayoutOrderList);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip evenly, and the margins are converted
                // from dp to pixels, 60 dp on each side for the call above.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                layoutParams.setMarginStart(DensityUtils.dp2px(context, marginLeft));
                layoutParams.setMarginEnd(DensityUtils.dp2px(context, marginRight));
                tabView.setLayoutParams(layoutParams);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
