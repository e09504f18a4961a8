/*
 * Binds each row of the home screen's RecyclerView by view type: the constructor maps type numbers
 * to layouts, and convert fills each row's images, texts and click handlers from its HomeItem.
 * Rows of types 1, 2 and 4 store their lists in fields, and the shared onClick and
 * handleAdPicClick read those fields later, so a click acts on the data of the row of that type
 * bound most recently. The discount-group part of a type 2 row pages the groups three at a time
 * through GroupPagerAdapter, and createDots builds one radio dot per page, which a page listener
 * checks while scrolling. The five tea-category tiles pass the ids "1" to "5" to the listener
 * given to setOnSetListener.
 */
package lansabex.com.bigteaapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.beans.HomeData;
import lansabex.com.bigteaapp.beans.ClassFirstLevel;
import lansabex.com.bigteaapp.modules.limit.flashsale.LimitData;
import lansabex.com.bigteaapp.modules.discountgroupbuy.model.DiscountGroupBuyResponse;
import lansabex.com.bigteaapp.beans.MorePush;
import lansabex.com.bigteaapp.beans.RecommendData;
import lansabex.com.bigteaapp.modules.WebViewActivity;
import lansabex.com.bigteaapp.modules.discountgroupbuy.DiscountGroupFragment;
import lansabex.com.bigteaapp.modules.discountgroupbuy.DiscountGroupListActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.goods.sku.utils.ScreenUtils;
import lansabex.com.bigteaapp.modules.groupbuy.GroupBuyActivity;
import lansabex.com.bigteaapp.modules.limit.LimitListActivity;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.multiitem.HomeItem;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.UserUtils;
import lansabex.com.bigteaapp.widgets.countdown.CountdownTextBuilder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类渲染Adapter
 */
public class MultipleHomeItemQuickAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> implements View.OnClickListener {

    /**
     * Replaced on each bind of a type 1 row; only its size and first five logos are read.
     */
    private List<ClassFirstLevel.CategoryBean> categories;
    private List<RecommendData.RecommendsBean> recommendList;
    /**
     * Set when a type 4 row binds and read by onClick for the three limit-goods slots; stays null
     * until such a row has bound.
     */
    private List<LimitData.LimitGoods> limitGoods;
    /**
     * Set when a type 2 row binds; onClick checks it for null or empty before handleAdPicClick
     * searches it by site.
     */
    private List<HomeData.AdpicsBean> adPics;
    /**
     * One loader instance is shared by every row type.
     */
    private ImageLoader imageLoader = new ImageLoader();
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Its support FragmentManager hosts the discount-group pages built by GroupPagerAdapter.
     */
    private AppCompatActivity activity;
    private ViewPager viewPager;
    /**
     * Holds one dot per discount-group page; createDots rebuilds it, and the page listener indexes
     * it by page position.
     */
    private RadioButton[] dotButtons = null;
    /**
     * Starts empty and is replaced by each type 2 bind; createDots and GroupPagerAdapter both read
     * this field, so they read whatever list was bound last.
     */
    private List<DiscountGroupBuyResponse.GroupItem> groups = new ArrayList<>();

    /**
     * Each type number a HomeItem reports selects the layout inflated for its row; types 6, 8 and
     * 9 are registered here but convert has no branch for them, so those rows show their layout as
     * inflated.
     */
    public MultipleHomeItemQuickAdapter(List<HomeItem> data, Context context, RecyclerView recyclerView, AppCompatActivity activity) {

        super(data);
        this.context = context;
        this.recyclerView = recyclerView;
        this.activity = activity;
        addItemType(1, R.layout.home_item_type1);
        addItemType(2, R.layout.home_item_type2);
        addItemType(3, R.layout.home_item_type3);
        addItemType(4, R.layout.home_item_type4);
        addItemType(10, R.layout.home_item_type10);
        addItemType(11, R.layout.home_item_type11);
        addItemType(8, R.layout.home_item_type8);
        addItemType(5, R.layout.home_item_type5);
        addItemType(6, R.layout.home_item_type6);
        addItemType(7, R.layout.home_item_type7);
        addItemType(9, R.layout.home_item_type9);
    }



    /**
     * Receives the category id, "1" to "5", of the tea tile that was tapped.
     */
    public interface OnTeaCategoryClickListener {
        void onClick(String cid);
    }

    /**
     * Null until setOnSetListener is called; category taps are ignored while it is null.
     */
    private OnTeaCategoryClickListener categoryClickListener;

    public void setOnSetListener(OnTeaCategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    /**
     * Called by the base adapter on every bind, including when a recycled holder is rebound, so
     * each branch sets every view it uses and re-registers its click handlers.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        switch (helper.getItemViewType()) {

            case 1:
                // Indexes 0 to 4 are read directly, so the logos are loaded only when there are at
                // least five categories in the fixed layout order.
                categories = item.getList();
                if (categories.size() >= 5) {

                    imageLoader.loadImage(mContext, categories.get(0).getLogo(), (ImageView) helper.getView(R.id.item_img_first), R.mipmap.icon_default_category);
                    imageLoader.loadImage(mContext, categories.get(1).getLogo(), (ImageView) helper.getView(R.id.item_img_second), R.mipmap.icon_default_category);
                    imageLoader.loadImage(mContext, categories.get(2).getLogo(), (ImageView) helper.getView(R.id.item_img_third), R.mipmap.icon_default_category);
                    imageLoader.loadImage(mContext, categories.get(3).getLogo(), (ImageView) helper.getView(R.id.item_img_four), R.mipmap.icon_default_category);
                    imageLoader.loadImage(mContext, categories.get(4).getLogo(), (ImageView) helper.getView(R.id.item_img_five), R.mipmap.icon_default_category);
                }
                // Taps are enabled as soon as one category exists, even when fewer than five logos
                // were loaded; the ids sent by onClick are fixed per tile and do not depend on the
                // list contents.
                if (categories.size() != 0) {
                    helper.setOnClickListener(R.id.ll_black_tea, this)
                            .setOnClickListener(R.id.ll_green_tea, this)
                            .setOnClickListener(R.id.ll_lllong_tea, this)
                            .setOnClickListener(R.id.ll_white_tea, this)
                            .setOnClickListener(R.id.ll_dark_tea, this);
                }
                break;
            case 2:
                // Each ad is placed by its site value: "2" to "5" select the four image slots, and
                // any other site is skipped.
                adPics = item.getList();
                for (int i = 0; i < adPics.size(); i++) {
                    String site = adPics.get(i).getSite();
                    String pic = adPics.get(i).getAd_pic();
                    if (site.equals("2")) {
                        imageLoader.loadImage(mContext, pic, (ImageView) helper.getView(R.id.img_adPic1_type2), R.mipmap.pic_default_goods);
                    } else if (site.equals("3")) {
                        imageLoader.loadImage(mContext, pic, (ImageView) helper.getView(R.id.img_adPic2_type2), R.mipmap.pic_default_home_promotion);
                    } else if (site.equals("4")) {
                        imageLoader.loadImage(mContext, pic, (ImageView) helper.getView(R.id.img_adPic3_type2), R.mipmap.pic_default_home_promotion);
                    } else if (site.equals("5")) {
                        imageLoader.loadImage(mContext, pic, (ImageView) helper.getView(R.id.img_adPic4_type2), R.mipmap.pic_default_match);
                    }
                }
                // All four slots get handlers even when no ad has their site; handleAdPicClick
                // then finds no match and does nothing.
                helper.setOnClickListener(R.id.img_adPic1_type2, this)
                        .setOnClickListener(R.id.img_adPic2_type2, this)
                        .setOnClickListener(R.id.img_adPic3_type2, this)
                        .setOnClickListener(R.id.img_adPic4_type2, this)
                        .setOnClickListener(R.id.item2_more, this);


                LinearLayout ll_discountGroup_title = helper.getView(R.id.item2_discount_group_title);
                LinearLayout ll_discountGroup_content = helper.getView(R.id.item2_discount_group_content);
                groups = item.getList2();
                // With no groups, the title and the pager area are hidden and no pager is set up.
                if (groups.size() == 0) {
                    ll_discountGroup_content.setVisibility(View.GONE);
                    ll_discountGroup_title.setVisibility(View.GONE);
                } else {
                    ll_discountGroup_content.setVisibility(View.VISIBLE);
                    ll_discountGroup_title.setVisibility(View.VISIBLE);
                    viewPager = helper.getView(R.id.view_pager_discount_group);
                    // The pager's height is two thirds of the screen width less 60dp, plus 20 px;
                    // for example, a 1080 px screen at density 3 gives 1080 - 180 = 900, then 900
                    // / 3 * 2 + 20 = 620 px.
                    int width = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 60.0F);
                    ViewGroup.LayoutParams groupParams = viewPager.getLayoutParams();
                    groupParams.height = width / 3 * 2 + 20;
                    viewPager.setLayoutParams(groupParams);
                    final RadioGroup radioGroup = helper.getView(R.id.radio_group_discount_group);
                    // A new adapter is created on each bind, and it reads the groups field just
                    // assigned.
                    GroupPagerAdapter groupPagerAdapter = new GroupPagerAdapter(activity.getSupportFragmentManager());

                    viewPager.setAdapter(groupPagerAdapter);
                    if (groups.size() != 0) {
                        // Old dots are dropped before createDots runs, so dots do not pile up
                        // across rebinds.
                        dotButtons = null;
                        radioGroup.removeAllViews();
                        // Dots show only when there is more than one page: 4 groups make 2 pages
                        // and show dots, while 3 groups make 1 page and hide them.
                        if (groups.size() > 3) {
                            radioGroup.setVisibility(View.VISIBLE);
                        } else {
                            radioGroup.setVisibility(View.GONE);
                        }
                    }

                    createDots(radioGroup);
                    // Earlier listeners are cleared and a new one is added on each bind of this
                    // row. It reads the groups and dotButtons fields as they stand when it fires.
                    viewPager.clearOnPageChangeListeners();
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            if (groups.size() != 1) {
                                dotButtons[position].setChecked(true);
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                }

                break;
            case 3:
                helper.setText(R.id.item_tv_content, item.getText());
                // The title holds the remaining time as a numeric string; it is parsed as a float
                // for the sign test and as a long for the countdown, so a positive value must be a
                // whole number.
                String remaintime = item.getTitle();
                LinearLayout linearLayout = helper.getView(R.id.item_ll_count);
                // Rebuilt only when the remaining time changes, so a rebind keeps the running countdown.
                if (!remaintime.equals(linearLayout.getTag())) {
                    linearLayout.removeAllViews();
                    linearLayout.setTag(remaintime);
                }


                if (Float.parseFloat(remaintime) > 0) {
                    // A view is added only when the container is empty. The container is cleared
                    // above when the time changes, so a recycled holder shows the current label.
                    if (linearLayout.getChildCount() == 0) {
                        linearLayout.addView(createCountdownView(Long.parseLong(remaintime)));
                    }
                } else {
                    if (linearLayout.getChildCount() == 0) {
                        TextView textView = new TextView(mContext);
                        textView.setText("活动已结束");
                        linearLayout.addView(textView);
                    }

                }
                // Each bind sets a new listener, which replaces the one set before on the same
                // view.
                helper.getView(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LimitListActivity.class);
                        mContext.startActivity(intent);
                    }
                });

                break;

            case 4:
                limitGoods = item.getList();
                ((TextView) helper.getView(R.id.item4_tv_originPrice1)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ((TextView) helper.getView(R.id.item4_tv_originPrice1)).getPaint().setAntiAlias(true);
                ((TextView) helper.getView(R.id.item4_tv_originPrice2)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ((TextView) helper.getView(R.id.item4_tv_originPrice2)).getPaint().setAntiAlias(true);
                ((TextView) helper.getView(R.id.item4_tv_originPrice3)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ((TextView) helper.getView(R.id.item4_tv_originPrice3)).getPaint().setAntiAlias(true);

                // Only the first three goods fill the three fixed slots; more are ignored, and
                // with fewer the unused slots keep whatever they showed before.
                for (int i = 0; i < limitGoods.size(); i++) {
                    String goodsName = limitGoods.get(i).getGoods_name();
                    String goodsPic = limitGoods.get(i).getGoods_pic();
                    String currPrice = limitGoods.get(i).getCurr_price();
                    String goodsId = limitGoods.get(i).getGoods_id();
                    String originPrice = limitGoods.get(i).getPrice();
                    switch (i) {
                        case 0: {
                            imageLoader.loadImage(mContext, goodsPic, (ImageView) helper.getView(R.id.item4_imageView1));
                            helper.setText(R.id.item4_tv_shopName1, goodsName);
                            helper.setText(R.id.item4_tv_currPrice1, "￥" + currPrice);
                            helper.setText(R.id.item4_tv_originPrice1, "原价:￥" + originPrice);
                            break;
                        }
                        case 1: {
                            imageLoader.loadImage(mContext, goodsPic, (ImageView) helper.getView(R.id.item4_imageView2));
                            helper.setText(R.id.item4_tv_shopName2, goodsName);
                            helper.setText(R.id.item4_tv_currPrice2, "￥" + currPrice);
                            helper.setText(R.id.item4_tv_originPrice2, "原价:￥" + originPrice);
                            break;
                        }
                        case 2: {
                            imageLoader.loadImage(mContext, goodsPic, (ImageView) helper.getView(R.id.item4_imageView3));
                            helper.setText(R.id.item4_tv_shopName3, goodsName);
                            helper.setText(R.id.item4_tv_currPrice3, "￥" + currPrice);
                            helper.setText(R.id.item4_tv_originPrice3, "原价:￥" + originPrice);
                            break;
                        }
                    }
                }
                // Slot n's click reads limitGoods entry n-1, and does nothing when the list has
                // not reached that slot.
                helper.setOnClickListener(R.id.ll_limit_goods_1, this)
                        .setOnClickListener(R.id.ll_limit_goods_2, this)
                        .setOnClickListener(R.id.ll_limit_goods_3, this);

                break;
            case 5:
                // Tapping the banner routes by ad_type in the same way as handleAdPicClick: "1"
                // opens the relate URL in a web view, "2" opens the shop, "3" opens the goods
                // detail, "5" opens the limit list, and any other value does nothing.
                final RecommendData.RecommendsBean recommend = item.getRecommend();
                String adPic = recommend.getAd_pic();
                final List<RecommendData.RecommendsBean.GoodslistsBean> mListGoods = recommend.getGoodslists();
                imageLoader.loadImage(mContext, adPic, (ImageView) helper.getView(R.id.item5_img_adPic), R.mipmap.pic_default_no_match);
                helper.getView(R.id.item5_img_adPic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String adData = recommend.getAd_type();
                        Intent intent = new Intent();
                        if (adData.equals("1")) {
                            intent.setClass(context, WebViewActivity.class);
                            intent.putExtra("extra_url", recommend.getRelate());
                            context.startActivity(intent);
                        } else if (adData.equals("2")) {
                            intent.setClass(context, ShopActivity.class);
                            intent.putExtra("extra_shopid", recommend.getRelate());
                            context.startActivity(intent);
                        } else if (adData.equals("3")) {
                            String goodId = recommend.getRelate();
                            intent.setClass(context, GoodsDetailActivity.class);
                            intent.putExtra(GoodsDetailActivity.extraGoodsId, goodId);
                            context.startActivity(intent);
                        } else if (adData.equals("5")) {
                            intent.setClass(context, LimitListActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
                // Indexes 0 and 1 fill the first two slots, and every later index goes into the
                // third slot, so with more than three goods the last one overwrites both the image
                // load and the click target.
                for (int i = 0; i < mListGoods.size(); i++) {
                    String goodsPic = mListGoods.get(i).getGoods_pic();
                    if (i == 0) {
                        imageLoader.loadImage(mContext, goodsPic, (ImageView) helper.getView(R.id.item5_img_goodsPic1), R.mipmap.pic_default_goods);
                        // The index is copied into a final local because the anonymous listener
                        // can capture only effectively final variables.
                        final int finalI = i;
                        helper.getView(R.id.item5_img_goodsPic1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String goodid = mListGoods.get(finalI).getGid();
                                Intent intent = new Intent();
                                intent.setClass(context, GoodsDetailActivity.class);
                                intent.putExtra(GoodsDetailActivity.extraGoodsId, goodid);
                                context.startActivity(intent);
                            }
                        });
                    } else if (i == 1) {
                        imageLoader.loadImage(mContext, goodsPic, (ImageView) helper.getView(R.id.item5_img_goodsPic2), R.mipmap.pic_default_goods);
                        final int finalI1 = i;
                        helper.getView(R.id.item5_img_goodsPic2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String goodid = mListGoods.get(finalI1).getGid();
                                Intent intent = new Intent();
                                intent.setClass(context, GoodsDetailActivity.class);
                                intent.putExtra(GoodsDetailActivity.extraGoodsId, goodid);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        imageLoader.loadImage(mContext, goodsPic, (ImageView) helper.getView(R.id.item5_img_goodsPic3), R.mipmap.pic_default_goods);
                        final int finalI2 = i;
                        helper.getView(R.id.item5_img_goodsPic3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String goodid = mListGoods.get(finalI2).getGid();
                                Intent intent = new Intent();
                                intent.setClass(context, GoodsDetailActivity.class);
                                intent.putExtra(GoodsDetailActivity.extraGoodsId, goodid);
                                context.startActivity(intent);
                            }
                        });
                    }
                }
                break;

            case 7:
                MorePush.MorePushsBean morePush = item.getMorePush();
                imageLoader.loadImage(mContext, morePush.getMain_img(), (ImageView) helper.getView(R.id.item7_imageView), R.mipmap.pic_default_goods);
                helper.setText(R.id.item7_tv_shopName, morePush.getGoods_name());

                helper.setText(R.id.item7_price, "￥" + morePush.getSalePrice());

                helper.setText(R.id.item7_saleCnt, "销量:" + morePush.getSale_cnt() + "笔");
                helper.setText(R.id.item7_old_price, "￥" + morePush.getPrice());
                TextView oldPrice = helper.getView(R.id.item7_old_price);
                // Unlike the type 4 row, this ORs the strike-through into the existing flags, so
                // anti-aliasing and other flags are kept.
                oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The price label depends on the stored user's new-user flag, not on the item's
                // data.
                if (UserUtils.getIsNew(context).equals("1")) {
                    helper.setText(R.id.item7_price_type, "新人价");
                } else {
                    helper.setText(R.id.item7_price_type, "限时价");
                }
                if (morePush.getIs_self().equals("1")) {
                    helper.getView(R.id.item7_img_recommend).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.item7_img_recommend).setVisibility(View.GONE);
                }
                if (morePush.getIs_pass().equals("1")) {
                    helper.getView(R.id.item7_inspect).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.item7_inspect).setVisibility(View.GONE);
                }
                break;
            case 10:
                helper.getView(R.id.item10_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, GroupBuyActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 11:
                // A new LinearLayoutManager and GroupBuyAdapter are set on the inner list on each
                // bind; the raw list is passed through without a type check.
                List groupBuysBeen = item.getList();
                ((RecyclerView) helper.getView(R.id.item11_recycler)).setLayoutManager(new LinearLayoutManager(mContext));
                GroupBuyAdapter groupBuyAdapter = new GroupBuyAdapter(R.layout.item11_group_buy, groupBuysBeen);
                ((RecyclerView) helper.getView(R.id.item11_recycler)).setAdapter(groupBuyAdapter);
                break;
        }

    }

    /**
     * 创建导航dot
     */
    private void createDots(RadioGroup radioGroup) {

        int count = 0;
        if (groups.size() % 3 != 0) {
            count = groups.size() / 3 + 1;
        } else {
            count = groups.size() / 3;
        }
        dotButtons = new RadioButton[count];
        for (int i = 0; i < count; i++) {
            RadioButton radioButton = new RadioButton(mContext);
            // Each dot is 20 px wide with 8 px margins on each side, drawn by the
            // discount_group_dots drawable.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(20, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 8;
            layoutParams.rightMargin = 8;
            radioButton.setButtonDrawable(R.drawable.discount_group_dots);
            radioButton.setLayoutParams(layoutParams);
            radioGroup.addView(radioButton);
            dotButtons[i] = radioButton;
        }
        dotButtons[0].setChecked(true);
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_black_tea: {
                if (categoryClickListener != null) {
                    categoryClickListener.onClick("1");
                }
                break;
            }
            case R.id.ll_green_tea: {
                if (categoryClickListener != null) {
                    categoryClickListener.onClick("2");
                }
                break;
            }
            case R.id.ll_lllong_tea: {
                if (categoryClickListener != null) {
                    categoryClickListener.onClick("3");
                }
                break;
            }
            case R.id.ll_white_tea: {
                if (categoryClickListener != null) {
                    categoryClickListener.onClick("4");
                }
                break;
            }
            case R.id.ll_dark_tea: {
                if (categoryClickListener != null) {
                    categoryClickListener.onClick("5");
                }
                break;
            }
            // The four ad slots map to site numbers 2 to 5 in handleAdPicClick.
            case R.id.img_adPic1_type2: {
                if (adPics == null || adPics.size() == 0) {
                    return;
                }
                handleAdPicClick(intent, 2);
                break;
            }
            case R.id.img_adPic2_type2: {
                if (adPics == null || adPics.size() == 0) {
                    return;
                }
                handleAdPicClick(intent, 3);
                break;
            }
            case R.id.img_adPic3_type2: {
                if (adPics == null || adPics.size() == 0) {
                    return;
                }
                handleAdPicClick(intent, 4);
                break;
            }
            case R.id.item2_more: {
                intent.setClass(mContext, DiscountGroupListActivity.class);
                mContext.startActivity(intent);
                break;

            }
            case R.id.img_adPic4_type2: {
                if (adPics == null || adPics.size() == 0) {
                    return;
                }
                handleAdPicClick(intent, 5);
                break;
            }
            // Slot n opens the detail page of limitGoods entry n - 1, and returns when the list is
            // shorter than n.
            case R.id.ll_limit_goods_1: {
                if (limitGoods.size() < 1) {
                    return;
                }
                intent.setClass(mContext, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.extraGoodsId, limitGoods.get(0).getGoods_id());
                mContext.startActivity(intent);
                break;
            }
            case R.id.ll_limit_goods_2: {
                if (limitGoods.size() < 2) {
                    return;
                }
                intent.setClass(mContext, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.extraGoodsId, limitGoods.get(1).getGoods_id());
                mContext.startActivity(intent);
                break;
            }
            case R.id.ll_limit_goods_3: {
                if (limitGoods.size() < 3) {
                    return;
                }
                intent.setClass(mContext, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.extraGoodsId, limitGoods.get(2).getGoods_id());
                mContext.startActivity(intent);
                break;
            }
            default:
                break;

        }
    }

    /**
     * Scans all ads and keeps the last one whose site parses to the given number, so a duplicate
     * site resolves to its later entry. It returns without action when none matches.
     * Integer.parseInt throws on a site that is not numeric.
     */
    private void handleAdPicClick(Intent intent, int type) {
        HomeData.AdpicsBean resAdbean = null;
        for (int i = 0; i < adPics.size(); i++) {
            int site = Integer.parseInt(adPics.get(i).getSite());
            if (site == type) {
                resAdbean = adPics.get(i);
            }
        }
        if (resAdbean == null) {
            return;
        }
        // The ad_type routing matches the type 5 banner: "1" web, "2" shop, "3" goods detail, "5"
        // limit list; any other type starts nothing.
        if (resAdbean.getAd_type().equals("1")) {
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("extra_url", resAdbean.getRelate());
            context.startActivity(intent);
        } else if (resAdbean.getAd_type().equals("2")) {
            intent.setClass(mContext, ShopActivity.class);
            intent.putExtra("extra_shopid", resAdbean.getRelate());
            mContext.startActivity(intent);
        } else if (resAdbean.getAd_type().equals("3")) {
            String goodId = resAdbean.getRelate();
            intent.setClass(context, GoodsDetailActivity.class);
            intent.putExtra(GoodsDetailActivity.extraGoodsId, goodId);
            context.startActivity(intent);
        } else if (resAdbean.getAd_type().equals("5")) {
            intent.setClass(context, LimitListActivity.class);
            mContext.startActivity(intent);
        }

    }




    /**
     * Sets the height and weight on the view's existing params and reapplies them; the cast
     * requires the view's parent to be a LinearLayout.
     */
    @NonNull
    private LinearLayout.LayoutParams setViewHeightAndWeight(View view, int height, float weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.weight = weight;
        view.setLayoutParams(layoutParams);
        return layoutParams;
    }

    /**
     * 创建倒计时textview
     */
    private TextView createCountdownView(long time) {
        return CountdownTextBuilder.create(0, mContext, time, "dd天HH时mm分ss秒", R.drawable.timer_shape)
                .setPadding(20, 13, 20, 13)
                .setTextColor(-1)
                .setTextSize(36)
                .setSuffixTextColor(Color.parseColor("#747474"))
                .build();
    }

    /**
     * Centers the text horizontally and reapplies its existing layout params unchanged; the cast
     * requires a LinearLayout parent.
     */
    private void alignTextLeft(TextView textView) {
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Serves the discount groups three per page from the shared groups field, each page as a
     * DiscountGroupFragment.
     */
    class GroupPagerAdapter extends FragmentStatePagerAdapter {

        public GroupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (groups.size() % 3 != 0) {
                return groups.size() / 3 + 1;
            } else {
                return groups.size() / 3;
            }

        }

        @Override
        public Fragment getItem(int position) {
            List<DiscountGroupBuyResponse.GroupItem> groupBeen = new ArrayList<>();

            if (position == 0) {
                if (groups.size() == 1 && groups.get(0) != null) {
                    groupBeen.add(groups.get(0));
                }
                if (groups.size() == 2) {
                    if (groups.get(0) != null) {
                        groupBeen.add(groups.get(0));
                    }
                    if (groups.get(1) != null) {
                        groupBeen.add(groups.get(1));
                    }
                }
                if (groups.size() == 3) {
                    if (groups.get(0) != null) {
                        groupBeen.add(groups.get(0));
                    }
                    if (groups.get(1) != null) {
                        groupBeen.add(groups.get(1));
                    }
                    if (groups.get(2) != null) {
                        groupBeen.add(groups.get(2));
                    }
                }

                if (groups.size() >= 4) {

                    if (groups.get(0) != null) {
                        groupBeen.add(groups.get(0));
                    }
                    if (groups.get(1) != null) {
                        groupBeen.add(groups.get(1));
                    }
                    if (groups.get(2) != null) {
                        groupBeen.add(groups.get(2));
                    }
                }
            } else if (position == 1) {
                // Exactly 4, 5 or 6 groups take one, two or three entries from index 3, and 7 or
                // more take indexes 3 to 5.
                if (groups.size() == 4 && groups.get(3) != null) {
                    groupBeen.add(groups.get(3));
                }
                if (groups.size() == 5) {
                    if (groups.get(3) != null) {
                        groupBeen.add(groups.get(3));
                    }
                    if (groups.get(4) != null) {
                        groupBeen.add(groups.get(4));
                    }
                }
                if (groups.size() == 6) {
                    if (groups.get(3) != null) {
                        groupBeen.add(groups.get(3));
                    }
                    if (groups.get(4) != null) {
                        groupBeen.add(groups.get(4));
                    }
                    if (groups.get(5) != null) {
                        groupBeen.add(groups.get(5));
                    }
                }
                if (groups.size() >= 7) {
                    if (groups.get(3) != null) {
                        groupBeen.add(groups.get(3));
                    }
                    if (groups.get(4) != null) {
                        groupBeen.add(groups.get(4));
                    }
                    if (groups.get(5) != null) {
                        groupBeen.add(groups.get(5));
                    }
                }
            } else if (position == 2) {
                // Exactly 7 or 8 groups take one or two entries from index 6, and 9 or more take
                // indexes 6 to 8.
                if (groups.size() == 7 && groups.get(6) != null) {
                    groupBeen.add(groups.get(6));
                }
                if (groups.size() == 8) {
                    if (groups.get(6) != null) {
                        groupBeen.add(groups.get(6));
                    }
                    if (groups.get(7) != null) {
                        groupBeen.add(groups.get(7));
                    }
                }
                if (groups.size() >= 9) {
                    if (groups.get(6) != null) {
                        groupBeen.add(groups.get(6));
                    }
                    if (groups.get(7) != null) {
                        groupBeen.add(groups.get(7));
                    }
                    if (groups.get(8) != null) {
                        groupBeen.add(groups.get(8));
                    }
                }
            }
            return DiscountGroupFragment.newInstance(groupBeen);
        }
    }
}
