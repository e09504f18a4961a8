/*
 * Coupon screen for the cart, with two tabs: available coupons and unavailable coupons. Each tab
 * is a ShopcartCouponFragment created with its tab index plus the shop id list and order price
 * read from the launching intent. Fragments and titles are built in the same order, so index 0
 * pairs with the first title. After the TabLayout is bound to the pager, the tab views are given
 * equal widths and side margins through reflection.
 */
package lansabex.com.bigteaapp.modules.shopcart;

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

public class ShopcartCouponActivity extends BaseActivity {

    @BindView(R.id.tabLayout_shopcart)
    TabLayout tabLayoutShopcartCoupon;
    @BindView(R.id.viewPager_shopcart_coupon)
    ViewPager viewPagerShopcartCoupon;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private String[] titles;
    private String shopIds = "";
    private String orderPrice;
    /**
     * Public constants that callers use for the request code and the two intent extra keys this
     * screen reads.
     */
    public static final int REQUEST_CODE = 10099;
    public static final String EXTRA_SHOP_ID_LIST = "extra_shop_id_list";
    public static final String EXTRA_ORDER_PRICE = "extra_order_price";

    @Override
    public void initData() {
        setTitle("优惠券");
        setBackButton();
        // Both values come from the intent; a missing extra yields null, which replaces the empty
        // default.
        shopIds = getIntent().getStringExtra(EXTRA_SHOP_ID_LIST);
        orderPrice = getIntent().getStringExtra(EXTRA_ORDER_PRICE);
        titles = new String[]{"可用优惠券", "不可用优惠券"};
        // The loop index is passed as the fragment's tab index, matching the title at the same
        // position.
        for (int i = 0; i < titles.length; i++) {
            ShopcartCouponFragment f = ShopcartCouponFragment.newInstance(i,shopIds,orderPrice);
            fragments.add(f);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        viewPagerShopcartCoupon.setAdapter(new MyFragmentPagerAdapter(fragmentManager, fragments, titles));
        // The margin pass must come after setupWithViewPager, because that call creates the tab
        // views it walks.
        tabLayoutShopcartCoupon.setupWithViewPager(viewPagerShopcartCoupon);
        setTabIndicatorMargins(tabLayoutShopcartCoupon,30,30);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcart_coupon;
    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection, taking the value from
     * tabLayoutShopcartCoupon while the tabLayout argument supplies only the class. Each tab child
     * gets zero padding, a width of 0 with weight 1 so all tabs share the width equally, and start
     * and end margins converted from dp to pixels.
     */
    public void setTabIndicatorMargins(TabLayout tabLayout, int leftDip ,int rightDip){
        Class<?> tablayout=tabLayout.getClass();
        Field tabStrip= null;
        try {
            tabStrip = tablayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout llTab= null;
            llTab = (LinearLayout) tabStrip.get(tabLayoutShopcartCoupon);
            for (int i=0;i<llTab.getChildCount();i++){
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(DensityUtils.dp2px(context, leftDip));
                params.setMarginEnd(DensityUtils.dp2px(context, rightDip));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            // If the field is absent or inaccessible, the error is printed and the tabs keep their
            // default layout.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
