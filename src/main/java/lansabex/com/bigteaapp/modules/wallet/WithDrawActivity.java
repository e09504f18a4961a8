/*
 * Runs the bank-card withdrawal screen. The screen receives the saved card list and balance as
 * intent extras and shows one ViewPager page per card. Arrow taps and swipes keep cardId pointing
 * at the card on screen. Tapping withdraw checks the typed amount, then asks for the pay password
 * in a PayPasswordDialog and posts the card id, amount and password to the server. The
 * forgotten-password route comes back through onActivityResult and reuses the stored dialog and
 * amount. A card-added broadcast refetches the card list and rebuilds the pager from page 0.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.setting.ForgetPayPwdActivity;
import lansabex.com.bigteaapp.modules.wallet.card.BankCardList;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.MoneyInputFilter;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.PayPasswordDialog;

import java.util.List;

/**
 * initData sets up the screen and wires every listener. Clicks go through onViewClicked. The pay
 * password can come from the dialog or from onActivityResult, and both routes end in
 * requestWithdraw, which reads the shared cardId and inputAmount fields.
 */
public class WithDrawActivity extends BaseActivity {

    /**
     * Intent extra key for the balance string. The string is shown as-is and later parsed with
     * Double.parseDouble in the withdraw check.
     */
    public static final String EXTRA_MONEY = "extra_money";

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.main_to_left)
    ImageView mainToLeft;
    @BindView(R.id.main_to_right)
    ImageView mainToRight;
    @BindView(R.id.tv_usable_money)
    TextView tvUsableMoney;
    @BindView(R.id.et_input_money)
    EditText etInputMoney;


    /**
     * Cards in pager order: index N of this list is page N. initPage replaces the whole list, so
     * the adapter always reads the field at call time rather than holding its own copy.
     */
    private List<BankCardList.BankCard> cardList;
    private VPAdapter adapter;
    /**
     * Raw balance string from the intent. It is used for the label, for the fill-all button and as
     * the upper limit in validation.
     */
    private String balance;
    /**
     * Holds at most one live dialog. It is kept as a field so onActivityResult can hand the same
     * dialog to requestWithdraw.
     */
    private PayPasswordDialog payDialog;
    /**
     * Id of the card on the current page, parsed from the card's string id. It is sent as card_id
     * when the withdrawal is submitted.
     */
    private int cardId;
    /**
     * Amount that passed validation. It is stored in a field so a later password from the
     * forgot-password screen submits the same amount.
     */
    private String inputAmount;


    @Override
    public void initData() {
        setTitle("提现");
        setBackButton();
        setRightText("使用新卡");
        cardList = (List<BankCardList.BankCard>) getIntent().getSerializableExtra("cardList");
        // With one card there is nothing to scroll to, so both arrows are hidden.
        if (cardList.size() == 1) {
            mainToLeft.setVisibility(View.INVISIBLE);
            mainToRight.setVisibility(View.INVISIBLE);
        }
        // The pager opens on page 0, so the first card is the initial selection.
        cardId = Integer.parseInt(cardList.get(0).getCard_id());
        adapter = new VPAdapter();
        viewPager.setAdapter(adapter);
        // Page 0 has no left neighbour, so the left arrow starts hidden whatever the card count.
        mainToLeft.setVisibility(View.INVISIBLE);
        //向右按钮切换
        mainToRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page right. With 3 cards, a tap at page 0 gives item 1 and the right
                // arrow stays visible. A tap at page 1 gives item 2, which equals size - 1, so the
                // right arrow hides. The left arrow is shown in both cases.
                int item = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(item);
                if (item == cardList.size() - 1) {
                    mainToRight.setVisibility(View.INVISIBLE);
                }
                mainToLeft.setVisibility(View.VISIBLE);
                cardId = Integer.parseInt(cardList.get(item).getCard_id());
                Log.i("cardId", "onClick: ---->>" + cardId);
            }
        });
        //向左按钮切换
        mainToLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the right arrow. From page 1, item becomes 0, so the left arrow hides
                // and the right arrow reappears.
                int item = viewPager.getCurrentItem() - 1;
                viewPager.setCurrentItem(item);
                if (item == 0) {
                    mainToLeft.setVisibility(View.INVISIBLE);
                }
                mainToRight.setVisibility(View.VISIBLE);
                cardId = Integer.parseInt(cardList.get(item).getCard_id());
                Log.i("cardId1111", "onClick: ---->>" + cardId);
            }
        });
        //VP改变
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This also fires when an arrow calls setCurrentItem, so cardId is kept in step
                // for swipes and arrow taps alike. Middle positions show both arrows.
                viewPager.setCurrentItem(position);
                // Swipes never pass through the arrow handlers, so cardId is refreshed here from
                // the selected position as well.
                cardId = Integer.parseInt(cardList.get(position).getCard_id());
                if (position == 0) {
                    mainToLeft.setVisibility(View.INVISIBLE);
                    mainToRight.setVisibility(View.VISIBLE);
                } else if (position == cardList.size() - 1) {
                    mainToRight.setVisibility(View.INVISIBLE);
                    mainToLeft.setVisibility(View.VISIBLE);
                } else {
                    mainToLeft.setVisibility(View.VISIBLE);
                    mainToRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //获取上个页面传来的余额并且显示
        balance = getIntent().getStringExtra(EXTRA_MONEY);
        // Shows the balance text exactly as received, with no number formatting.
        tvUsableMoney.setText("可提现金额￥" + balance);

        // Input filter for the amount field, set once for the life of the screen.
        InputFilter[] filters = {new MoneyInputFilter()};
        etInputMoney.setFilters(filters);

        // Subscribes to the add-bank action so that onAction runs when a new card is saved
        // elsewhere.
        registerActions(new String[]{"com.dachasi.app.add.bank"});
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        // Only the add-bank action triggers a reload. The superclass runs first for any other
        // action.
        if (intent.getAction().equals("com.dachasi.app.add.bank")) {
            initPage();
        }
    }

    /**
     * Refetches the card list from the server. The UI is changed only in onSuccess, and no failure
     * handler is defined here, so on error the current pages stay.
     */
    private void initPage() {
        HttpClient.post("https://www.teashop.example/teas/api/wallet/card/list").execute(new JsonCallback<ApiResponse<BankCardList>>(context) {
            @Override
            public void onSuccess(ApiResponse<BankCardList> result, Call call, Response response) {
                // Empties the list held so far, then points the field at the list from the
                // response.
                cardList.clear();
                cardList = result.data.getCard_list();
                // A fresh adapter makes the pager query getCount and build every page again from
                // the new list.
                adapter = new VPAdapter();
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(0);
                mainToLeft.setVisibility(View.GONE);
                // The right arrow is shown only when there is a page to move to. For example, 1
                // card makes it INVISIBLE and 2 cards make it VISIBLE.
                mainToRight.setVisibility(cardList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                // The selection returns to the first card, matching setCurrentItem(0) above.
                cardId = Integer.parseInt(cardList.get(0).getCard_id());
            }
        });
    }

    /**
     * 适配器
     */
    public class VPAdapter extends PagerAdapter {

        /**
         * Page count follows cardList, so a changed list needs a new adapter, as initPage does.
         */
        @Override
        public int getCount() {
            return cardList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent, then added to the container below. The pager owns the
            // page only after container.addView.
            View view = LayoutInflater.from(context).inflate(R.layout.viewpager_with_draw, null);
            TextView cardName = (TextView) view.findViewById(R.id.tv_card_name_with_draw);
            TextView cardType = (TextView) view.findViewById(R.id.tv_card_type_with_draw);
            ImageView bankLogo = (ImageView) view.findViewById(R.id.img_bank_logo_with_draw);

            String bankName = cardList.get(position).getBank_name();
            cardName.setText(bankName);
            String bankCard = cardList.get(position).getBank_card();
            // Shows the last four digits and the card type. For example, a bank_card of "12345678"
            // with type T reads "尾号5678的T".
            cardType.setText("尾号" + bankCard.substring(bankCard.length() - 4, bankCard.length()) + "的"
                    + cardList.get(position).getCard_type());

            // Each contains() test runs top to bottom and the first match picks the logo. If a
            // bank name holds two keys, the earlier branch wins, so reordering the branches can
            // change which icon is shown.
            if (bankName.contains("招商银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_zhaoshang, bankLogo);
            } else if (bankName.contains("中国银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_zhongguo, bankLogo);
            } else if (bankName.contains("工商银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_gongshang, bankLogo);
            } else if (bankName.contains("中国人民银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_zhongguorenmin, bankLogo);
            } else if (bankName.contains("中信银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_zhongxin, bankLogo);
            } else if (bankName.contains("北京银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_beijing, bankLogo);
            } else if (bankName.contains("华夏银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_huaxia, bankLogo);
            } else if (bankName.contains("农业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_nongye, bankLogo);
            } else if (bankName.contains("民生银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_minsheng, bankLogo);
            } else if (bankName.contains("兴业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_xingye, bankLogo);
            } else if (bankName.contains("交通银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_jiaotong, bankLogo);
            } else if (bankName.contains("上海银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_shanghai, bankLogo);
            } else if (bankName.contains("浦发银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_pufa, bankLogo);
            } else if (bankName.contains("渤海银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_bohai, bankLogo);
            } else if (bankName.contains("中国建设银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_jianshe, bankLogo);
            } else if (bankName.contains("光大银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_guangda, bankLogo);
            } else if (bankName.contains("平安银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_pingan, bankLogo);
            } else if (bankName.contains("浙商银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_zheshang, bankLogo);
            } else if (bankName.contains("大连银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_dalian, bankLogo);
            } else if (bankName.contains("邮政储蓄")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_youzhengchuxu, bankLogo);
            } else if (bankName.contains("宁波银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_ningbo, bankLogo);
            } else if (bankName.contains("盛京银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_shengjing, bankLogo);
            } else if (bankName.contains("天津银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_tianjin, bankLogo);
            } else if (bankName.contains("厦门市商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_xiamenshangye, bankLogo);
            } else if (bankName.contains("顺德信用社")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_shunde_rcc, bankLogo);
            } else if (bankName.contains("青岛银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_qingdao, bankLogo);
            } else if (bankName.contains("德州商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_dezhoushangye, bankLogo);
            } else if (bankName.contains("广州市商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_guangzhoushangye, bankLogo);
            } else if (bankName.contains("深圳发展银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_shenzhenfazhan, bankLogo);
            } else if (bankName.contains("上海农村商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_shanghaimnongcunshangye, bankLogo);
            } else if (bankName.contains("中国农业发展银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_zhongguonongyefazhan, bankLogo);
            } else if (bankName.contains("广州农商银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_guangzhounongshang, bankLogo);
            } else if (bankName.contains("中信实业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_zhongxinshiye, bankLogo);
            } else if (bankName.contains("广发银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_guangfa, bankLogo);
            } else if (bankName.contains("汉口银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_hankou, bankLogo);
            } else if (bankName.contains("东莞银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_dongwanshangye, bankLogo);
            } else if (bankName.contains("厦门银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_xiamen, bankLogo);
            } else if (bankName.contains("重庆银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_chongqing, bankLogo);
            } else if (bankName.contains("江苏银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_jiangsu, bankLogo);
            } else if (bankName.contains("内蒙古银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_neimenggu, bankLogo);
            } else if (bankName.contains("深圳农村商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_shenzhennongcunshangye, bankLogo);
            } else if (bankName.contains("贵阳银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_guiyang, bankLogo);
            } else if (bankName.contains("贵阳农商银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_guiyangnongshang, bankLogo);
            } else if (bankName.contains("南充市商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_nanchongshangye, bankLogo);
            } else if (bankName.contains("东莞农村商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_dongwanshangye, bankLogo);
            } else if (bankName.contains("徽商银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_huishang, bankLogo);
            } else if (bankName.contains("河北银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_hebei, bankLogo);
            } else if (bankName.contains("重庆农村商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_chongqingnongcunshangye, bankLogo);
            } else if (bankName.contains("吴江农村商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_wujiangnongcunshangye, bankLogo);
            } else if (bankName.contains("宁夏银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_ningxia, bankLogo);
            } else if (bankName.contains("黄河农村商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_huanghenongcunshangye, bankLogo);
            } else if (bankName.contains("德阳银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_deyin, bankLogo);
            } else if (bankName.contains("富滇银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_fudian, bankLogo);
            } else if (bankName.contains("郑州银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_zhengzhou, bankLogo);
            } else if (bankName.contains("潍坊银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_weifang, bankLogo);
            } else if (bankName.contains("玉溪商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_yuxishangye, bankLogo);
            } else if (bankName.contains("曲靖市商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_qujingshangye, bankLogo);
            } else if (bankName.contains("泰安银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_taian, bankLogo);
            } else if (bankName.contains("汇丰银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_huifeng, bankLogo);
            } else if (bankName.contains("江南农村商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_jiangnannongcunshangye, bankLogo);
            } else if (bankName.contains("湖北省农村信用社")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_hubei_rcc, bankLogo);
            } else if (bankName.contains("湖北银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_hubei, bankLogo);
            } else if (bankName.contains("襄阳农村商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_xiangyangnongcunshangye, bankLogo);
            } else if (bankName.contains("南京银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_nanjing, bankLogo);
            } else if (bankName.contains("包商银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_baoshang, bankLogo);
            } else if (bankName.contains("扬州银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_yangzhou, bankLogo);
            } else if (bankName.contains("桂林银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_guilin, bankLogo);
            } else if (bankName.contains("长春农商银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_changchunnongshang, bankLogo);
            } else if (bankName.contains("吉林银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_jilin, bankLogo);
            } else if (bankName.contains("浙江农信")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_zhejiangnongxin, bankLogo);
            } else if (bankName.contains("苏州银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_suzhou, bankLogo);
            } else if (bankName.contains("江苏长江商业银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_jiangsuchangjiangshangye, bankLogo);
            } else if (bankName.contains("北京农商银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_beijingnongshang, bankLogo);
            } else if (bankName.contains("恒丰银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_hengfeng, bankLogo);
            } else if (bankName.contains("九江银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_jiujiang, bankLogo);
            } else if (bankName.contains("广州银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_guangzhou, bankLogo);
            } else if (bankName.contains("上海浦东发展银行")) {
                ImageLoader.loadImage(context, R.mipmap.icon_card_pufa, bankLogo);
            }  else {
                // Names that match no key get the generic round icon.
                ImageLoader.loadImage(context, R.mipmap.icon_default_round, bankLogo);
            }

            // Adding the page to the container and returning that same view is what lets
            // isViewFromObject match it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed in is the view that instantiateItem returned, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because each page's key is its own view.
            return view == object;
        }

    }

    /**
     * Dispatches clicks on the fill-all text, the withdraw button and the title-bar right area by
     * view id.
     */
    @OnClick({R.id.tv_all_money, R.id.bt_with_draw, R.id.title_right_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_money:
                // Copies the balance string unchanged into the amount field.
                etInputMoney.setText(balance);
                break;
            case R.id.bt_with_draw:
                //提现点击后先校验提现金额:不能为空,不能小于200,不能大于10000,不能超过余额
                inputAmount = etInputMoney.getText().toString();
                if (StringUtils.isEmpty(inputAmount)) {
                    ToastUtils.showShortToastText(context, "请输入提现金额");
                    return;
                } else if (Double.parseDouble(inputAmount) < 200) {
                    ToastUtils.showShortToastText(context, "最低提现金额不能小于200");
                    return;
                } else if (Double.parseDouble(inputAmount) > 10000) {
                    ToastUtils.showShortToastText(context, "最大提现金额不能大于10000");
                    return;
                } else if (Double.parseDouble(inputAmount) > Double.parseDouble(balance)) {
                    ToastUtils.showShortToastText(context, "提现金额超限");
                    return;
                }

                // Dismisses any earlier dialog before making a new one, so only one is on screen.
                if (payDialog != null) {
                    payDialog.dismiss();
                    payDialog = null;
                }
                payDialog = new PayPasswordDialog((Activity) context);
                payDialog.setListener(new PayPasswordDialog.PasswordListener() {
                    @Override
                    public void onPasswordComplete(String password, PayPasswordDialog dialog) {
                        // The dialog is passed along so requestWithdraw can dismiss it after a
                        // successful submit.
                        requestWithdraw(password, dialog, inputAmount);
                    }

                    @Override
                    public void onForgetPassword(PayPasswordDialog dialog) {
                        Intent intent = new Intent();
                        intent.setClass(context, ForgetPayPwdActivity.class);
                        intent.putExtra("extra_flag", "pay");
                        // Request code 10012 is matched in onActivityResult, where the returned
                        // password goes straight to requestWithdraw.
                        startActivityForResult(intent, 10012);
                    }
                });
                payDialog.show();
                break;
            case R.id.title_right_rl:
                // Opens the add-card screen. The list here reloads only if the add-bank action is
                // later broadcast and handled in onAction.
                Intent intent = new Intent();
                intent.setClass(context, AddBankCardActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful return from the forgot-password screen, submits with the password from
        // the "pwd" extra. It reuses the amount validated earlier and the dialog still held in
        // payDialog.
        if (requestCode == 10012 && resultCode == RESULT_OK) {
            String pwd = data.getStringExtra("pwd");
            requestWithdraw(pwd, payDialog, inputAmount);
        }
    }

    /**
     * Packs the password, the current cardId and the amount string into one JSON text, then posts
     * it under the form field "params". The server's message is toasted whatever the result code.
     * Only code 200 dismisses the dialog, broadcasts the success action and closes the screen; any
     * other code leaves the dialog open.
     */
    public void requestWithdraw(String password, final PayPasswordDialog dialog, String money) {
        String params = new JsonParams.Builder()
                .addParam("deal_passwd", password)
                .addParam("card_id", Integer.valueOf(cardId))
                .addParam("amount", money)
                .build().toJson();
        HttpClient.post("https://www.teashop.example/teas/api/wallet/card/draw")
                .params("params", params, new boolean[0])
                .execute(new LoadingCallback<ApiResponse<Void>>(this, "正在提交申请...") {
                    @Override
                    public void onSuccess(ApiResponse<Void> result, Call call, Response response) {
                        ToastUtils.showShortToastText(context, result.msg);
                        if (result.code == 200) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Broadcasts the success action so other registered screens can react.
                            sendBroadcast(new Intent("com.dachasi.app.wxpay.success"));
                            // Closes the activity 200 ms after a successful submit.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 200);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }
}
