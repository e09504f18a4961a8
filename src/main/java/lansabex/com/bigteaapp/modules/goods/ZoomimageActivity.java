/*
 * Displays a swipeable full-screen gallery of goods images passed in through the launching intent,
 * with one PhotoFragment per page. When more than one image is left, a row of radio-button dots
 * under the pager tracks the current page. initTitleBar does all the setup: it reads the intent
 * extras, drops empty image addresses, attaches the adapter, adds the dots and links them to
 * scrolling.
 */
package lansabex.com.bigteaapp.modules.goods;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.imageloader.PhotoFragment;
import lansabex.com.bigteaapp.modules.goods.model.GoodsImageList;
import lansabex.com.bigteaapp.widgets.BigPhotoViewPager;

import java.util.ArrayList;
import java.util.Collections;

public class ZoomimageActivity extends BaseActivity {
    private Context context = this;

    private ArrayList<String> imageUrls;
    /**
     * Stays null when exactly one URL remains after filtering, which is why every use of it is
     * guarded by the same size check.
     */
    private RadioButton dots[] = null;
    private GoodsImageList images;
    private int initialPosition;
    @BindView(R.id.viewPager_zoomImage)
    BigPhotoViewPager viewPagerZoomImage;
    @BindView(R.id.radioGroup_zoomImage)
    RadioGroup radioGroupZoomImage;

    @Override
    public int getLayoutId() {
        // Besides returning the layout, this makes the status and navigation bars translucent for
        // the gallery.
        getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        return R.layout.activity_zoomimage;
    }

    @Override
    public void initTitleBar() {
        // initPage must run first because buildImageUrls reads images, and the URL list must exist
        // before the adapter counts pages or the dots are sized.
        initPage();
        buildImageUrls();
        FragmentStatePagerAdapter adapter = new ImagePagerAdapter(
            getSupportFragmentManager());

        viewPagerZoomImage.setAdapter(adapter);
        if (imageUrls.size() != 1) {
            addDots();
        }
        viewPagerZoomImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                if (imageUrls.size() != 1) {
                    // arg0 is the index of the first page currently shown while scrolling, so the
                    // checked dot follows the swipe.
                    dots[arg0].setChecked(true);
                }
            }

            @Override
            public void onPageSelected(int arg0) {

            }
        });
    }

    /**
     * @Description:初始化页面
     */
    private void initPage() {
        //图片列表
        images = (GoodsImageList) (getIntent()
                .getSerializableExtra("arrImage"));
        //初始显示的图片位置
        initialPosition = getIntent().getIntExtra("j", 0);
    }

    /**
     * @Description:取出非空的图片地址
     */
    private void buildImageUrls() {
        // Empty entries are skipped, so for three entries with an empty middle one, imageUrls
        // holds two URLs and pager positions count only the kept ones.
        imageUrls = new ArrayList<>();
        for (int i = 0; i < images.getArrImage().size(); i++) {
            if (!(images.getArrImage().get(i).equals("")))
                Collections.addAll(imageUrls, (String) images.getArrImage().get(i));
        }
    }

    /**
     * @Description:ViewPage下面加点
     */
    private void addDots() {
        dots = new RadioButton[imageUrls.size()];
        for (int i = 0; i < imageUrls.size(); i++) {
            RadioButton rb = new RadioButton(context);
            // The width of 15 and the side margins of 4 are raw pixel values.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(15,
                RadioGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 4;
            params.rightMargin = 4;
            rb.setButtonDrawable(R.drawable.dots);
            rb.setLayoutParams(params);
            radioGroupZoomImage.addView(rb);
            dots[i] = rb;
        }
        // initialPosition comes from the "j" extra and indexes the filtered list; position 0 needs
        // no call because the pager already starts there.
        if (initialPosition != 0) {
            dots[initialPosition].setChecked(true);
            viewPagerZoomImage.setCurrentItem(initialPosition);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int arg0, KeyEvent arg1) {
        if (arg0 == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.scale_exit);
        }
        return false;
    }

    class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page count and page contents both come from imageUrls, so the pager shows the
            // filtered URLs in their original order.
            return imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = imageUrls.get(position);
            return PhotoFragment.newInstance(url, false);
        }
    }
}
