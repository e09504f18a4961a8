/*
 * Creates the four tab fragments once, pages them in a NoScrollViewPager and ties the bottom bar
 * to that pager. initData first sets the adapter, then keeps every page alive, then attaches the
 * bar. onNewIntent and selectClassifyTab both switch tabs through the bar. selectClassifyTab also
 * tells the classify fragment which category to select.
 */
package lansabex.com.bigteaapp.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.fragment.ClassifyFragment;
import lansabex.com.bigteaapp.fragment.HomeFragment;
import lansabex.com.bigteaapp.fragment.MeFragment;
import lansabex.com.bigteaapp.fragment.ShopCartFragment;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.widgets.NoScrollViewPager;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;

/**
 * The four tabs: home, classify, shop cart and me, switched by the bottom bar.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.viewPage_main)
    NoScrollViewPager viewPageMain;
    @BindView(R.id.bottomBarItem_home_main)
    BottomBarItem bottomBarItemHomeMain;
    @BindView(R.id.bottomBarItem_classify_main)
    BottomBarItem bottomBarItemClassifyMain;
    @BindView(R.id.bottomBarItem_shopCart_main)
    BottomBarItem bottomBarItemShopCartMain;
    @BindView(R.id.bottomBarItem_me_main)
    BottomBarItem bottomBarItemMeMain;
    @BindView(R.id.bottomBarLayout_home_main)
    BottomBarLayout bottomBarLayoutHomeMain;

    /**
     * Array order is the tab order: 0 home, 1 classify, 2 shop cart, 3 me; selectClassifyTab
     * depends on index 1 being the ClassifyFragment.
     */
    private final Fragment[] fragments = {HomeFragment.newInstance(), ClassifyFragment.newInstance(),
            ShopCartFragment.newInstance(""), MeFragment.newInstance()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        viewPageMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            // After a recreation the fragment manager can return restored fragments rather than
            // the ones built in the array; storing what instantiateItem returns keeps
            // fragments[position] pointing at the fragment actually shown, and selectClassifyTab
            // casts and calls that one.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                fragments[position] = (Fragment) item;
                return item;
            }
        });
        // A limit equal to the page count (4) keeps every tab's fragment alive, so switching tabs
        // never destroys and rebuilds them.
        viewPageMain.setOffscreenPageLimit(fragments.length);
        bottomBarLayoutHomeMain.setViewPager(viewPageMain);
    }

    /**
     * TimeUtils.startMainActivity brings this screen back on the tab in the "tab" extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no "tab" extra the default 0 selects the home tab.
        bottomBarLayoutHomeMain.setCurrentItem(intent.getIntExtra("tab", 0));
    }

    /**
     * Opens the classify tab on the first-level category at this position (1 to 5, see ClassifyFragment).
     */
    public void selectClassifyTab(int position) {
        // The bar is switched first and the position is forwarded afterwards; the cast holds
        // because index 1 is always a ClassifyFragment.
        bottomBarLayoutHomeMain.setCurrentItem(1);
        ((ClassifyFragment) fragments[1]).setSelectedTab(position);
    }
}
