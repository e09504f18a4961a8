/*
 * Drives the "me" page as a multi-type list. The constructor maps item types 0 to 3 to layouts,
 * convert fills each row by its type, and one shared onClick on the adapter handles every tappable
 * view. Type 0 is the order-status strip, type 1 the account summary and shortcut grid, type 2 a
 * recommended product card, and type 3 is only logged. Login state drives both sides: the summary
 * shows real figures or zeros depending on it, and most clicks check it first and route to the
 * login flow instead of the target screen.
 */
package lansabex.com.bigteaapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.beans.MorePush;
import lansabex.com.bigteaapp.modules.WebViewActivity;
import lansabex.com.bigteaapp.modules.mymodules.attentionlist.AttentionShopActivity;
import lansabex.com.bigteaapp.modules.mymodules.collectlist.FavoriteActivity;
import lansabex.com.bigteaapp.modules.mymodules.coupon.MyCouponActivity;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.CutsomerServiceActivity;
import lansabex.com.bigteaapp.modules.mymodules.dailyshare.DailyShareActivity;
import lansabex.com.bigteaapp.modules.mymodules.integral.MyIntegralActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.ApplyAgentActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.ApplyResultActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.MyAgencyActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.SampleDrinkActivity;
import lansabex.com.bigteaapp.modules.mymodules.shopEnter.ShopEnterActivity;
import lansabex.com.bigteaapp.modules.myshare.MyShareActivity;
import lansabex.com.bigteaapp.modules.wallet.AccountDetailActivity;
import lansabex.com.bigteaapp.modules.wallet.BalanceDetailActivity;
import lansabex.com.bigteaapp.modules.wallet.MyWalletActivity;
import lansabex.com.bigteaapp.multiitem.MeItem;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;
import lansabex.com.bigteaapp.utils.UserUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MultipleMeItemQuickAdapter extends BaseMultiItemQuickAdapter<MeItem,BaseViewHolder> implements View.OnClickListener {
    private static final String TAG = "MultipleMeItemQuickAdap";
    private Context context;
    private RecyclerView recyclerView;

    /**
     * The data's item types must match these four ids; convert handles exactly these values.
     */
    public MultipleMeItemQuickAdapter(List<MeItem> data, Context context, RecyclerView recyclerView) {
        super(data);
        this.context=context;
        this.recyclerView = recyclerView;
        addItemType(0, R.layout.me_item_type0);
        addItemType(1, R.layout.me_item_type1);
        addItemType(2, R.layout.home_item_type7);
        addItemType(3, R.layout.home_item_type9);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeItem item) {
        // The view type equals the registered item type, so each case pairs with one layout from
        // the constructor.
        switch (helper.getItemViewType()) {
            case 0://我的订单的点击事件
                    // Registering the adapter itself as listener sends every order-status tap to
                    // onClick, which tells them apart by view id.
                    helper
                    .setOnClickListener(R.id.layout_noPay_contentView_me,this)
                    .setOnClickListener(R.id.layout_noDeliver_contentView_me,this)
                    .setOnClickListener(R.id.layout_noReceive_contentView_me,this)
                    .setOnClickListener(R.id.layout_noAccess_contentView_me,this)
                    .setOnClickListener(R.id.layout_myOrder_contentView_me,this).setOnClickListener(R.id.layout_waitshare_contentView_me,this);

                break;
            case 1:
                // Logged-in users see figures from the item: subHint as points, priority converted
                // to text as the coupon count, and hint as the account balance.
                if(UserUtils.isLoggedIn(mContext)) {
                    helper.setText(R.id.tv_score_me, item.getSubHint());
                    helper.getView(R.id.ll_my_tea_shop).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_coupon_me, item.getPriority() + "");
                    helper.setText(R.id.tv_account_me, item.getHint());
                    String isAgency=UserUtils.getIsAgency(context);
                    // Agency flag "1" labels the shortcut as the partner platform; any other value
                    // invites the user to become a partner.
                    if (isAgency.equals("1")) {
                        helper.setText(R.id.tv_my_agency, "合伙人平台");
                    } else {
                        helper.setText(R.id.tv_my_agency, "成为合伙人");
                    }
                }else {
                    // Logged-out users get placeholder zeros and a hidden tea-shop shortcut, so no
                    // account data is shown.
                    helper.setText(R.id.tv_score_me,"0");
                    helper.setText(R.id.tv_coupon_me,"0");
                    helper.setText(R.id.tv_account_me, "0.00");

                    helper.getView(R.id.ll_my_tea_shop).setVisibility(View.GONE);
                    helper.setText(R.id.tv_my_agency, "成为合伙人");
                }
                // Listeners are attached in both login states; the login check happens on tap
                // inside onClick.
                helper.setOnClickListener(R.id.ll_score_me,this).setOnClickListener(R.id.ll_coupon_me,this).setOnClickListener(R.id.ll_accout_me, this)
                        .setOnClickListener(R.id.ll_wallet_me, this).setOnClickListener(R.id.ll_collect_me, this).setOnClickListener(R.id.ll_shop_me, this) .setOnClickListener(R.id.ll_getCoupon_me, this)
                        .setOnClickListener(R.id.ll_service_me, this). setOnClickListener(R.id.ll_tea_tree, this). setOnClickListener(R.id.ll_shop_enter, this).setOnClickListener(R.id.ll_daily_share, this)
                        .setOnClickListener(R.id.ll_my_tea_shop, this).setOnClickListener(R.id.ll_my_agent, this);
                break;
            case 2:
                // Type-2 items carry their product in getMorePush; the card shows its name, image,
                // sale price, sales count and struck-through list price.
                MorePush.MorePushsBean shop = item.getMorePush();
                String subTitle = shop.getGoods_name();
                String salePrice = shop.getSalePrice();
                String sale_cnt = shop.getSale_cnt();
                String imgUrl = shop.getMain_img();
                ImageLoader imageLoader = new ImageLoader();
                helper.setText(R.id.item7_tv_shopName, subTitle);
                imageLoader.loadImage(mContext, imgUrl, (ImageView) helper.getView(R.id.item7_imageView));
                helper.setText(R.id.item7_price, "￥" + salePrice);
                helper.setText(R.id.item7_saleCnt, "销量:"+sale_cnt+"笔");
                helper.setText(R.id.item7_old_price,"￥"+shop.getPrice());
                TextView tv= helper.getView(R.id.item7_old_price);
                // Strike-through is added to the paint's existing flags.
                tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The price badge depends on the user's new-customer flag: "1" shows the newcomer
                // price label, anything else the limited-time label.
                if (UserUtils.getIsNew(context).equals("1")){
                    helper.setText(R.id.item7_price_type,"新人价");
                }else {
                    helper.setText(R.id.item7_price_type,"限时价");
                }
                // is_self and is_pass each toggle a badge; only the exact string "1" shows it, and
                // every other value hides it.
                if (shop.getIs_self().equals("1")){
                    helper.getView(R.id.item7_img_recommend).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.item7_img_recommend).setVisibility(View.GONE);
                }
                if (shop.getIs_pass().equals("1")){
                    helper.getView(R.id.item7_inspect).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.item7_inspect).setVisibility(View.GONE);
                }
                break;
            case 3:
                LogUtils.log("type3","type3");
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // One Intent is created up front; some branches reuse it with setClass while others build
        // their own.
        Intent intent = new Intent();
        switch (view.getId()){
            // The six order-status entries only enforce login here: a logged-out tap opens the
            // login flow and returns, and a logged-in tap falls through to break.
            case R.id.layout_noPay_contentView_me:
                if (!UserUtils.isLoggedIn(mContext)) {
                    UserUtils.requireLogin(mContext);
                    return;
                }
                break;
            case R.id.layout_waitshare_contentView_me:
                if (!UserUtils.isLoggedIn(mContext)) { UserUtils.requireLogin(mContext);
                    return;}
                break;
            case R.id.layout_noDeliver_contentView_me:
                if (!UserUtils.isLoggedIn(mContext)) {
                    UserUtils.requireLogin(mContext); return;
                }
                break;
            case R.id.layout_noReceive_contentView_me:
                if (!UserUtils.isLoggedIn(mContext)) {
                    UserUtils.requireLogin(mContext);
                     return;
                }
                break;
            case R.id.layout_noAccess_contentView_me:
                if (!UserUtils.isLoggedIn(mContext)) {
                    UserUtils.requireLogin(mContext);
                     return;
                }
                break;
            case R.id.layout_myOrder_contentView_me:
                if (!UserUtils.isLoggedIn(mContext)) {
                    UserUtils.requireLogin(mContext);
                     return;
                }
                break;
            // The remaining shortcuts share one pattern: when logged in they start their screen,
            // otherwise they call requireLogin.
            case R.id.ll_score_me:
                if (UserUtils.isLoggedIn(mContext)) {
                    intent.setClass(context, MyIntegralActivity.class);
                    context.startActivity(intent);
                }else {
                    UserUtils.requireLogin(mContext);
                }
                break;
            case R.id.ll_accout_me:
                if (UserUtils.isLoggedIn(mContext)) {
                    Intent intent1 = new Intent(context, BalanceDetailActivity.class);
                    context.startActivity(intent1);
                } else {
                    UserUtils.requireLogin(mContext);
                }
                break;
            case R.id.ll_coupon_me:
                if (UserUtils.isLoggedIn(mContext)) {
                    intent.setClass(context, MyCouponActivity.class);
                    context.startActivity(intent);
                }else {
                    UserUtils.requireLogin(mContext);
                }
                break;
            case R.id.ll_wallet_me:
                if (UserUtils.isLoggedIn(mContext)) {
                    Intent intent1 = new Intent(context, MyWalletActivity.class);
                    context.startActivity(intent1);
                }else {
                    UserUtils.requireLogin(mContext);
                }
                break;
            case R.id.ll_collect_me:
                if (UserUtils.isLoggedIn(mContext)) {
                    Intent intent1 = new Intent(context, FavoriteActivity.class);
                    context.startActivity(intent1);
                }else {
                    UserUtils.requireLogin(mContext);
                }
                break;
            case R.id.ll_shop_me:
                if (UserUtils.isLoggedIn(mContext)) {
                    Intent intent1 = new Intent(context, AttentionShopActivity.class);
                    context.startActivity(intent1);
                }else {
                    UserUtils.requireLogin(mContext);
                }
                break;
            case R.id.ll_getCoupon_me:
                if (UserUtils.isLoggedIn(mContext)) {
                    intent.setClass(context, AccountDetailActivity.class);
                    context.startActivity(intent);
                }else {
                    UserUtils.requireLogin(mContext);
                }
                break;            case R.id.ll_service_me:
                Intent intent1 = new Intent(mContext, CutsomerServiceActivity.class);
                // Customer service is the one entry that opens without a login check.
                mContext.startActivity(intent1);
                break;
            case R.id.ll_tea_tree:
                if (UserUtils.isLoggedIn(mContext)) {
                    Intent intent2 = new Intent(context, WebViewActivity.class);
                    intent2.putExtra("extra_title","我的茶树");
                    // The tea-tree page URL is the stored plant-activity address with
                    // "?teasa_type=1" appended, opened in the in-app web view with the title and
                    // tea-tree marker as extras.
                    intent2.putExtra("extra_url", UserPrefs.getPlantActivity(mContext)+"?teasa_type=1");
                    intent2.putExtra("extra_tea_tree","tea_tree");
                    context.startActivity(intent2);
                }else {
                    UserUtils.requireLogin(mContext);
                }
                break;
            case R.id.ll_shop_enter:
                if (UserUtils.isLoggedIn(mContext)) {
                    Intent intent2 = new Intent(context, ShopEnterActivity.class);
                    context.startActivity(intent2);
                }else {
                    UserUtils.requireLogin(mContext);
                }
                break;
            case R.id.ll_daily_share:
                if (UserUtils.isLoggedIn(mContext)) {
                    Intent intent2 = new Intent(context, DailyShareActivity.class);
                    context.startActivity(intent2);
                }else {
                    UserUtils.requireLogin(mContext);
                }
                break;
            case R.id.ll_my_tea_shop:
                if (UserUtils.isLoggedIn(mContext)) {
                    Intent intent2 = new Intent(context, MyShareActivity.class);
                    context.startActivity(intent2);
                }else {
                    UserUtils.requireLogin(mContext);
                }
                break;
            case R.id.ll_my_agent:
                if (UserUtils.isLoggedIn(mContext)) {
                    Intent intent2 ;
                    // Routing by agency flag: "0" opens the application form, "1" the agency
                    // dashboard, and "2" defers to the agency status below; any other flag starts
                    // nothing.
                    String isAgent = UserUtils.getIsAgency(context);
                    if (isAgent.equals("0")){
                        Intent intent3 = new Intent(context, ApplyAgentActivity.class);
                        context.startActivity(intent3);
                    }else if (isAgent.equals("1")){
                        Intent intent4 = new Intent(context, MyAgencyActivity.class);
                        context.startActivity(intent4);
                    }else if (isAgent.equals("2")){
                        // With flag "2", status "1", "2" or "3" opens the application result and
                        // "4" the sample-drink screen; other statuses start nothing.
                        String isKnown = UserUtils.getAgencyStatus(context);
                        if (isKnown.equals("1")||isKnown.equals("2")||isKnown.equals("3")){
                            intent2 = new Intent(context, ApplyResultActivity.class);
                            context.startActivity(intent2);
                        }else if (isKnown.equals("4")){
                            Intent intent5 = new Intent(context, SampleDrinkActivity.class);
                            context.startActivity(intent5);
                        }
                    }
                }else {
                    UserUtils.requireLogin(mContext);
                }
                break;
        }

    }
}
