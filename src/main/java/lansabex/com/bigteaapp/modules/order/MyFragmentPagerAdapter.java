/*
 * Pager adapter that serves fragments from a list fixed at construction, titled from a parallel
 * array. The page count comes from the fragment list alone.
 */
package lansabex.com.bigteaapp.modules.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = null;
    private String[] titles = null;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titleList) {
        super(fm);
        fragments = fragmentList;
        titles = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, or this throws for the last
        // positions.
        return titles[position];
    }






    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不调用super，已创建的页面不会被销毁
    }
}
