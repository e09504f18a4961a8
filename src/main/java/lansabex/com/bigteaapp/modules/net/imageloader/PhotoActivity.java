/*
 * Full-screen photo browser. onCreate reads a PhotoInfo and a file flag from the launching Intent,
 * drops empty addresses, creates one PhotoFragment per remaining address and pages through them in
 * a ViewPager, starting at the info's index. Without the URL extra the activity finishes at once.
 * The page-change callbacks are registered but do nothing.
 */
package lansabex.com.bigteaapp.modules.net.imageloader;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片浏览的actiivty
 */

public class PhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Key for the serialized PhotoInfo, despite its name.
     */
    public static final String EXTRA_URL  = "extra_url";
    /**
     * Key for a boolean that is true when the addresses are local file paths; it defaults to
     * false.
     */
    public static final String EXTRA_FILE = "extra_file";
    private boolean isFile;
    private PhotoInfo photoInfo;
    private ImageView photoView;
    private ViewPager pager;
    /**
     * Filled once in onCreate and shared with the adapter, so its order is the page order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> urls        = new ArrayList<>();
    private PagerAdapter2 pagerAdapter;

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_photo;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_URL)) {
            isFile = intent.getBooleanExtra(EXTRA_FILE, false);
           photoInfo= (PhotoInfo)intent.getSerializableExtra(EXTRA_URL);
            // 去掉空的地址
            List<String> temp=new ArrayList<String>();
            // Empty addresses are collected first and removed afterwards, because removing them
            // inside the for-each would throw ConcurrentModificationException; removeAll also
            // changes the PhotoInfo's own list.
            for(String s:photoInfo.getPhotos()){
                if(TextUtils.isEmpty(s)){
                    temp.add(s);
                }
            }
            photoInfo.getPhotos().removeAll(temp);
            // urls is a separate list, so later changes to the PhotoInfo's list don't reach the
            // pages.
            urls.addAll(photoInfo.getPhotos());//复制list

            for (String url : urls){
                fragments.add(PhotoFragment.newInstance(url,isFile));
            }
            photoView = (ImageView) findViewById(R.id.photo_view);
            pager=(ViewPager)findViewById(R.id.photo_pager);
            pager.addOnPageChangeListener(this);

            pagerAdapter=new PagerAdapter2(getSupportFragmentManager(),fragments);
            pager.setAdapter(pagerAdapter);
            // ViewPager clamps an index past the last page to the last page, and a negative index
            // to page 0.
            pager.setCurrentItem(photoInfo.getIndex());
        } else {
            finish();
        }
    }

    /**
     * Serves the prebuilt fragment list by position; FragmentPagerAdapter keeps each fragment it
     * has created in the FragmentManager, so visited pages stay in memory.
     */
    class PagerAdapter2 extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        public PagerAdapter2(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fragments=fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
