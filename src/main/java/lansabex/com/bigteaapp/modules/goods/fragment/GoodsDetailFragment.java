/*
 * Hosts three child fragments (a description, the config lists and after-sale info) behind a
 * three-tab bar with a sliding cursor. The goods bean arrives in the arguments and is read in
 * onActivityCreated. onStart then looks up the views, binds the clicks and builds the children, so
 * each start rebuilds them and reselects the first tab. A click hides the visible child and adds
 * or shows the chosen one, after which currentIndex drives the cursor animation and the tab
 * colors.
 */
package lansabex.com.bigteaapp.modules.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailFragment extends Fragment implements View.OnClickListener {

    private TextView detailTabText, configTabText, saleAfterTabText;
    private LinearLayout detailTab, configTab, saleAfterTab;
    private GoodsInfoWebFragment infoFragment;
    private GoodsConfigFragment configFragment;
    private GoodsSaleAfterFragment saleAfterFragment;
    private View tabCursor;
    private FrameLayout contentFrame;
    /**
     * Tab labels in index order (0 detail, 1 config, 2 after-sale), matching the indices set in
     * onClick.
     */
    private List<TextView> tabTextViews;
    /**
     * 当前标签页下标
     */
    private int currentIndex;
    /**
     * 标签栏对齐位置
     */
    private float cursorOffset;
    private Fragment currentFragment;
    private FragmentTransaction transaction;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private GoodsDetailActivity activity;
    private View rootView;
    private GoodsDetailBean goodsDetail;

    public GoodsDetailFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_detail, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here, before onStart, because initFragments dereferences goodsDetail.
        goodsDetail = getArguments().getParcelable("goodsDetail");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so coming back to this fragment recreates the three children.
        initViews();
    }

    private void bindClickListeners() {
        detailTab.setOnClickListener(this);
        configTab.setOnClickListener(this);
        saleAfterTab.setOnClickListener(this);
    }

    private void initViews() {
        detailTab = (LinearLayout) rootView.findViewById(R.id.ll_goods_detail);
        configTab = (LinearLayout) rootView.findViewById(R.id.ll_goods_config);
        saleAfterTab = (LinearLayout) rootView.findViewById(R.id.ll_goods_sale_after_1);
        detailTabText = (TextView) rootView.findViewById(R.id.tv_goods_detail);
        configTabText = (TextView) rootView.findViewById(R.id.tv_goods_config);
        saleAfterTabText = (TextView) rootView.findViewById(R.id.tv_goods_sale_after);
        contentFrame = (FrameLayout) rootView.findViewById(R.id.fl_content);
        tabCursor = rootView.findViewById(R.id.v_tab_cursor);
        tabTextViews = new ArrayList<>();
        tabTextViews.add(detailTabText);
        tabTextViews.add(configTabText);
        tabTextViews.add(saleAfterTabText);
        bindClickListeners();
        initFragments();
    }


    public void initFragments() {
        infoFragment = GoodsInfoWebFragment.newInstance(goodsDetail.getDescription());
        configFragment = GoodsConfigFragment.newInstance
                (goodsDetail.getAttrs(),
                        goodsDetail.getFood_safety_param());
        saleAfterFragment = GoodsSaleAfterFragment.newInstance(goodsDetail.getAfter_sale());
        currentFragment = infoFragment;
        fragmentManager = getChildFragmentManager();
        // replace clears whatever the container held. After this, switching only adds, hides or
        // shows children.
        fragmentManager.beginTransaction().replace(R.id.fl_content, currentFragment)
                .commitAllowingStateLoss();
        // The first tab is selected here, and the cursor and tab colors follow it.
        currentIndex = 0;
        updateTabs();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // switchFragment must run before currentFragment is reassigned, because it compares
            // currentFragment with the target. Tapping the tab that is already visible therefore
            // commits nothing.
            case R.id.ll_goods_detail: {
                switchFragment(currentFragment, infoFragment);
                currentIndex = 0;
                currentFragment = infoFragment;
                updateTabs();
            }
            break;
            case R.id.ll_goods_config: {
                switchFragment(currentFragment, configFragment);
                currentIndex = 1;
                currentFragment = configFragment;
                updateTabs();
            }
            break;
            case R.id.ll_goods_sale_after_1: {
                switchFragment(currentFragment, saleAfterFragment);
                currentIndex = 2;
                currentFragment = saleAfterFragment;
                updateTabs();
            }
            break;
            default:
                break;
        }

    }

    private void updateTabs() {
        // Animates from the previous offset to currentIndex times the cursor width. With a 120 px
        // cursor, moving from tab 0 to tab 2 slides it from 0 to 240.
        TranslateAnimation translateAnimation = new TranslateAnimation(cursorOffset, currentIndex * tabCursor.getWidth(), 0, 0);
        // A TranslateAnimation does not move the view itself, so fill-after is what keeps the
        // cursor drawn at the end position.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(50);
        // Saved so the next animation starts where this one ends.
        cursorOffset = currentIndex * tabCursor.getWidth();
        tabCursor.startAnimation(translateAnimation);
        for (int i = 0; i < tabTextViews.size(); i++) {
            TextView textView = tabTextViews.get(i);
            // The selected tab gets bt_exit_color, and every other tab is reset to black.
            textView.setTextColor(i == currentIndex ? getResources().getColor(R.color.bt_exit_color) : getResources()
                    .getColor(R.color.black));
        }
    }


    private void switchFragment(Fragment from, Fragment to) {

        // The check uses the field rather than the from argument. Every caller passes
        // currentFragment as from, so the two agree.
        if (currentFragment != to) {
            transaction = fragmentManager.beginTransaction();

            // A child is added on its first visit and only shown afterwards, so a hidden child
            // keeps its views instead of being recreated.
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }
}
