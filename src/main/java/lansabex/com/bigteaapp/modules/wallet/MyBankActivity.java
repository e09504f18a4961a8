/*
 * Shows the signed-in user's saved bank cards in a list and keeps that list current. initPage
 * fetches the cards with an HTTP GET, parses the reply as ApiResponse<BankCardList>, refills
 * bankCards in place and tells BankAdapter to redraw. BankAdapter then gives each row a background
 * colour and logo chosen from the card's bank name. Tapping a row opens BankDetailActivity with
 * that card's fields as extras, and the add row opens AddBankCardActivity. A broadcast registered
 * in initData makes onAction refetch, so the list picks up a newly added card; bankCards is the
 * state shared by the callback, the adapter and the click handler.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.wallet.card.BankCardList;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that lists the user's bank cards, built on BaseActivity's hooks: getLayoutId supplies the
 * layout, initData does the setup, and onAction receives the broadcasts registered there.
 */
public class MyBankActivity extends BaseActivity {

    /**
     * List view for the cards, injected by ButterKnife from the layout that getLayoutId returns,
     * so it is usable only after binding, that is from initData onward.
     */
    @BindView(R.id.recycler_my_bank)
    RecyclerView recyclerMyBank;
    @BindView(R.id.ll_add_bank)
    LinearLayout llAddBank;
    /**
     * Adapter created in initData; initPage's success handler calls notifyDataSetChanged on it, so
     * it must be assigned before any response arrives.
     */
    private BankAdapter bankAdapter;
    /**
     * Backing list shared by the adapter, the network callback and the click handler; it is
     * cleared and refilled in place and never reassigned, so it stays the same object that was
     * passed to the BankAdapter constructor.
     */
    private List<BankCardList.BankCard> bankCards = new ArrayList<>();

    /**
     * Hook for BaseActivity: returns the layout resource this screen is built from.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bank;
    }

    /**
     * Setup entry point called by BaseActivity: sets the title bar, starts the first fetch, wires
     * the list and its clicks, and subscribes to the add-bank broadcast.
     */
    @Override
    public void initData() {
        // Title text shown in the base activity's header.
        setTitle("我的银行卡");
        // Enables the base activity's back button in the header.
        setBackButton();
        // Starts the first fetch before the adapter exists; this relies on the response arriving
        // only after initData has returned, because the success handler dereferences bankAdapter.
        initPage();


        // A vertical linear layout shows the cards one per row in server order.
        recyclerMyBank.setLayoutManager(new LinearLayoutManager(context));
        // The row layout item_my_bank supplies the views that convert looks up by id; bankCards is
        // passed so the adapter and the activity read the same entries.
        bankAdapter = new BankAdapter(R.layout.item_my_bank,bankCards);
        recyclerMyBank.setAdapter(bankAdapter);
        // With nested scrolling off, scroll and fling gestures pass to any enclosing scrolling
        // parent instead of being consumed by the list itself.
        recyclerMyBank.setNestedScrollingEnabled(false);
        // Row taps are handled here rather than inside the adapter so the activity can start the
        // detail screen.
        bankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // position indexes bankCards directly, which holds because the adapter renders that
            // same list; if a header were added to the adapter, positions would shift against the
            // list.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An explicit intent built from the activity's context and the target class.
                Intent intent = new Intent();
                intent.setClass(context, BankDetailActivity.class);
                // Each extra carries one field of the tapped card under a string key, so whatever
                // screen reads them must use these exact keys; the six extras are bank name, card
                // type, card number, maximum amount, minimum amount and card id.
                intent.putExtra("extra_bank_name",bankCards.get(position).getBank_name());
                intent.putExtra("extra_bank_type",bankCards.get(position).getCard_type());
                intent.putExtra("extra_bank_num",bankCards.get(position).getBank_card());
                // The amount limits are passed through as the getters return them, with no
                // formatting or conversion on this side.
                intent.putExtra("extra_bank_max_amount",bankCards.get(position).getMax_amount());
                intent.putExtra("extra_bank_min_amount",bankCards.get(position).getMin_amount());
                // The card id is the only extra that identifies the card itself; the others are
                // display fields.
                intent.putExtra("extra_card_id",bankCards.get(position).getCard_id());
                // The list screen stays on the back stack, so returning from the detail screen
                // shows it again without a fresh fetch unless a broadcast arrives.
                startActivity(intent);
            }
        });

        // Subscribes to the add-bank action through the base class; when it fires, onAction below
        // reloads the list.
        registerActions(new String[]{"com.dachasi.app.add.bank"});
    }

    /**
     * Receives the actions registered in initData; the base implementation runs first so any
     * shared handling it does is kept.
     */
    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        // Only the add-bank action triggers a reload; other actions are left to the base class.
        if (intent.getAction().equals("com.dachasi.app.add.bank")) {
            // Reloading replaces the whole list rather than inserting the new card, so the
            // server's order and contents are taken as they come.
            initPage();
        }
    }

    /**
     * Fetches the current card list and swaps it into bankCards; it is called once from initData
     * and again on each add-bank broadcast, and each call replaces what the previous one loaded.
     */
    private void initPage(){

        // An unauthenticated-looking GET with no parameters; any user context must come from
        // whatever HttpClient adds to every request.
        HttpClient.get("https://www.shop.example/app/api/wallet/card/list")
                .execute(new JsonCallback<ApiResponse<BankCardList>>(context) {
                    // Runs only when JsonCallback reports success; failure handling, if any, stays
                    // in JsonCallback, so on error the list keeps its previous contents.
                    @Override
                    public void onSuccess(ApiResponse<BankCardList> apiResponse, Call call, Response response) {
                        // Reads the card list from the parsed payload; the code expects data and
                        // its card list to be present on success.
                        List<BankCardList.BankCard> cardList = apiResponse.data.getCard_list();
                        // Clearing before adding is what makes a reload replace the list rather
                        // than append to it; for example, with 2 cards shown and 3 returned, the
                        // list ends with 3, not 5.
                        if (bankCards.size() != 0){
                            bankCards.clear();
                        }
                        // Filling the same list object keeps it in step with the adapter, which
                        // renders that object.
                        bankCards.addAll(cardList);
                        // A full redraw is used because the whole list was replaced, so no
                        // per-item change ranges are known.
                        bankAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Click handler bound by ButterKnife to the add row.
     */
    @OnClick(R.id.ll_add_bank)
    public void onViewClicked(View view) {
        // The id check matches the only view bound above; if more ids are added to @OnClick, each
        // needs its own branch here or its clicks are ignored.
        if (view.getId() == R.id.ll_add_bank){
            // Opens the add-card screen; the list refreshes later only through the add-bank
            // broadcast, not on return from this screen.
            startActivity(new Intent(context, AddBankCardActivity.class));
        }
    }

    /**
     * Inner, non-static adapter so convert can reach the activity's resources through
     * getResources; it binds one card per row, choosing the colour and logo by bank name.
     */
    public class BankAdapter extends BaseQuickAdapter<BankCardList.BankCard,BaseViewHolder> {

        /**
         * Passes the row layout and the shared card list to BaseQuickAdapter unchanged.
         */
        public BankAdapter(int layoutResId, @Nullable List<BankCardList.BankCard> data) {
            super(layoutResId, data);
        }

        /**
         * Called for each visible row: picks the background colour and logo from the bank name,
         * then fills in name, type and formatted number.
         */
        @Override
        protected void convert(BaseViewHolder helper, BankCardList.BankCard item) {

            // The name is read once and tested against each key in turn with contains; it must be
            // non-null, since contains is called on it directly.
            String bankName = item.getBank_name();
            // Card background colour and logo are chosen by the first bank name that matches
            if (bankName.contains("招商银行")){
                // Each branch sets the same two views, the card background at item_ll_backgroud
                // and the logo at item_bank_logo, so a new bank needs one more branch of the same
                // shape.
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                // Logos are local mipmap resources loaded through ImageLoader, so no network
                // request is made per row.
                ImageLoader.loadImage(context,R.mipmap.icon_card_zhaoshang,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("中国银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_zhongguo,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("工商银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_gongshang,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("人民银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_zhongguorenmin,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("中信银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_zhongxin,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("北京银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_beijing,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("华夏银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_huaxia,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("农业银行")) {
                // Colours are shared across banks from a small palette of card colour resources;
                // this branch uses green, and several later banks reuse it.
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_green_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_nongye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("民生银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_green_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_minsheng,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("兴业银行")) {
                // Blue is another shared palette entry; colour alone does not identify a bank,
                // only the logo does.
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_xingye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("交通银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_jiaotong,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("上海银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_shanghai,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("浦发银行")) {
                // Light blue is used for this key and several others; the same logo resource is
                // reused by a later branch.
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_pufa,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("渤海银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_bohai,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("建设银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_jianshe,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("光大银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_purple_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_guangda,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("平安银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_orange_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_pingan,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("浙商银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_yellow_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_zheshang,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("大连银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_dalian,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("邮政储蓄")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_green_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_youzhengchuxu,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("宁波银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_orange_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_ningbo,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("盛京银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_shengjing,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("天津银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_tianjin,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("厦门市商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_orange_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_xiamenshangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("顺德信用社")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_green_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_shunde_rcc,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("青岛银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_qingdao,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("德州商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_dezhoushangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("广州市商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_guangzhoushangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("深圳发展银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_shenzhenfazhan,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("上海农村商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_shanghaimnongcunshangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("中国农业发展银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_green_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_zhongguonongyefazhan,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("广州农商银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_orange_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_guangzhounongshang,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("中信实业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_zhongxinshiye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("广发银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_guangfa,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("汉口银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_hankou,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("东莞银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_dongguan,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("厦门银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_xiamen,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("重庆银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_chongqing,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("江苏银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_jiangsu,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("内蒙古银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_neimenggu,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("深圳农村商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_shenzhennongcunshangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("贵阳银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_guiyang,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("贵阳农商银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_guiyangnongshang,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("南充市商业银行")) {
                // The only branch that uses the general black colour instead of a card colour
                // resource.
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.black));
                ImageLoader.loadImage(context,R.mipmap.icon_card_nanchongshangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("东莞农村商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_dongwanshangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("徽商银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_huishang,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("河北银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_hebei,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("重庆农村商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_chongqingnongcunshangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("吴江农村商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_wujiangnongcunshangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("宁夏银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_ningxia,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("黄河农村商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_huanghenongcunshangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("德阳银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_deyang,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("富滇银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_fudian,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("郑州银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_zhengzhou,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("潍坊银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_weifang,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("玉溪商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_yuxishangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("曲靖市商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_qujingshangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("泰安银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_taian,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("汇丰银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_huifeng,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("江南农村商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_jiangnannongcunshangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("湖北省农村信用社")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_hubei_rcc,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("湖北银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_hubei,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("襄阳农村商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_xiangyangnongcunshangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("南京银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_nanjing,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("包商银行")) {
                // The only branch that uses the brown card colour.
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_brown_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_baoshang,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("扬州银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_yangzhou,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("桂林银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_guilin,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("长春农商银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_changchunnongshang,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("吉林银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_jilin,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("浙江农信")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_zhejiangnongxin,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("苏州银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_green_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_suzhou,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("江苏长江商业银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_jiangsuchangjiangshangye,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("北京农商银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_beijingnongshang,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("恒丰银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_hengfeng,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("九江银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_jiujiang,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("广州银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_red_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_guangzhou,(ImageView) helper.getView(R.id.item_bank_logo));
            }else if (bankName.contains("上海浦东发展银行")) {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
                ImageLoader.loadImage(context,R.mipmap.icon_card_pufa,(ImageView) helper.getView(R.id.item_bank_logo));
            }else {
                helper.getView(R.id.item_ll_backgroud).setBackgroundColor(getResources().getColor(R.color.tv_order_first_color));
                ImageLoader.loadImage(context,R.mipmap.icon_default_round,(ImageView) helper.getView(R.id.item_bank_logo));
            }

            // setText returns the holder, so the three fields are set in one chain; the bank name
            // and card type are shown as given, while the card number goes through
            // StringUtils.formatCardNumber before display.
            helper.setText(R.id.item_card_name,bankName)
                    .setText(R.id.item_card_type,item.getCard_type())
                    .setText(R.id.item_card_num, StringUtils.formatCardNumber(item.getBank_card()));
        }
    }
}
