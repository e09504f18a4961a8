/*
 * Hosts two earnings lists, promotion income and agency rebates, as fragments in a ViewPager, with
 * a TabLayout that takes its tab labels from the same title array. initData must build the
 * fragments and titles before it creates the adapter, because the adapter receives both at
 * construction. The tabs are linked only after the adapter is set, so they pick up its titles.
 * setTabMargins then reaches into the TabLayout's private tab strip to make the tabs equal in
 * width, with margins on both sides.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.order.MyFragmentPagerAdapter;
import lansabex.com.bigteaapp.utils.DensityUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益activity
 */

public class MyEarningsActivity extends BaseActivity {
    @BindView(R.id.tabLayout_my_earnings)
    TabLayout tabLayoutMyEarnings;
    @BindView(R.id.viewPager_my_earnings)
    ViewPager viewPagerMyEarnings;
    @BindView(R.id.title_left_rl_earnings)
    RelativeLayout titleLeftRlEarnings;
    private String[] tabTitles;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public void initData() {
        tabTitles = new String[]{"推广收益", "代理回扣"};
        //推广收益
        ExpandEarningsFragment expandEarningsFragment = new ExpandEarningsFragment();
        fragments.add(expandEarningsFragment);
        //代理回扣
        AgencyRebateFragment agencyRebateFragment = new AgencyRebateFragment();
        fragments.add(agencyRebateFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(fragmentManager, fragments, tabTitles);
        viewPagerMyEarnings.setAdapter(myFragmentPagerAdapter);
        tabLayoutMyEarnings.setupWithViewPager(viewPagerMyEarnings);
        viewPagerMyEarnings.setCurrentItem(0);
        setTabMargins(tabLayoutMyEarnings,20, 20);//设置tab两边的间距

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_earnings;
    }
    @OnClick({R.id.title_left_rl_earnings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_rl_earnings:
                finish();
                break;
        }
    }
    /**
     * Finds the private mTabStrip field by reflection; if the TabLayout has no such field, the
     * exception is printed and the tabs keep their default layout. Each tab gets zero padding, a
     * width of 0 with weight 1 so the tabs share the strip evenly, and start and end margins
     * converted from dp, which is 20 dp on each side for the call in initData.
     */
    public void setTabMargins(TabLayout tabLayout, int leftMargin, int rightMargin) {
        try {

                Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                mTabStripField.setAccessible(true);

                // The strip is read from tabLayoutMyEarnings rather than from the tabLayout
                // argument; for the call in initData both are the same object.
                LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayoutMyEarnings);

                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);

                    tabView.setPadding(0, 0, 0, 0);
                    //设置tab之间的距离：
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1);
                    params.setMarginStart(DensityUtils.dp2px(context, leftMargin));
                    params.setMarginEnd(DensityUtils.dp2px(context, rightMargin));
                    tabView.setLayoutParams(params);
                    tabView.invalidate();

            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
