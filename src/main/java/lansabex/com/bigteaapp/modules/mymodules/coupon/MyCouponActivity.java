/*
 * Shows the user's coupons as three tabs, with a CouponListFragment created for each tab index 0
 * to 2, held in a ViewPager that is linked to a TabLayout. After the tabs exist, reflection on
 * TabLayout's internal tab strip gives each tab an equal width with 20 dp margins. The back button
 * in the title bar finishes the screen. It first sets RESULT_OK with the incoming intent when that
 * intent carries the value "checkprize" under the EXTRA_SOURCE key.
 */
package lansabex.com.bigteaapp.modules.mymodules.coupon;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * 我的优惠券
 */
public class MyCouponActivity extends BaseActivity {

    @BindView(R.id.tabLayout_coupon_list)
    TabLayout tabLayoutCouponList;
    @BindView(R.id.viewPager_coupon_list)
    ViewPager viewPagerCouponList;
    private List<Fragment> fragments = new ArrayList<>();
    public static String EXTRA_SOURCE = "";
    private String[] tabTitles;//tab标题

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initData() {
        setTitle("优惠券");
        tabTitles = new String[]{"未使用", "已使用", "已过期"};
        // The loop index becomes each fragment's tab index, which is sent as the coupon state, so
        // the order of tabTitles must match states 0, 1 and 2.
        for (int i = 0; i < tabTitles.length; i++) {
            CouponListFragment couponListFragment = CouponListFragment.newInstance(i);
            fragments.add(couponListFragment);
        }
        FragmentManager fm = getSupportFragmentManager();
        viewPagerCouponList.setAdapter(new MyFragmentPagerAdapter(fm, fragments, tabTitles));
        tabLayoutCouponList.setupWithViewPager(viewPagerCouponList);
        // Runs after setupWithViewPager, because the tab views it adjusts are created from the
        // pager's adapter.
        setTabIndicatorMargins(tabLayoutCouponList, 20, 20);
    }

    //设置tab左右边距
    public void setTabIndicatorMargins(TabLayout tabLayout, int leftDip, int rightDip)
    {
        try {
            Class<?> tabLayoutClass = tabLayout.getClass();
            Field tabStrip = null;

            // Reaches a private TabLayout field by name. If the field is missing,
            // NoSuchFieldException is only printed and the tabs keep their default layout.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout layout = (LinearLayout) tabStrip.get(tabLayoutCouponList);

            for (int i = 0; i < layout.getChildCount(); i++) {
                View tabView = layout.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                // A width of 0 with weight 1 gives every tab an equal share of the strip. The 20
                // dp start and end margins are converted to pixels for the current screen.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(DensityUtils.dp2px(context, leftDip));
                params.setMarginEnd(DensityUtils.dp2px(context, rightDip));
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.title_left_rl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_rl:
                // hasExtra is checked before getStringExtra(...).equals, so equals is never called
                // on a missing extra.
                if (getIntent().hasExtra(EXTRA_SOURCE) && getIntent().getStringExtra(EXTRA_SOURCE).equals("checkprize")){
                    setResult(RESULT_OK,getIntent());
                }
                finish();
                break;
            default:
                break;
        }
    }
}
