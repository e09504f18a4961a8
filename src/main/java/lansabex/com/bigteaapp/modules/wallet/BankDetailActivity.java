/*
 * Shows one saved bank card from values passed in the launching Intent and lets the user delete it
 * after entering a pay password. initData reads the extras once, picks a background colour and
 * logo by matching the bank name, and fills the text views. Tapping delete opens a password
 * dialog. The password entered there, or the one returned from the forgot-password screen, goes to
 * deleteCard. deleteCard posts the card id and password to the server and, on success, dismisses
 * the dialog, sends a broadcast and closes the screen.
 */
package lansabex.com.bigteaapp.modules.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.setting.ForgetPayPwdActivity;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.PayPasswordDialog;

public class BankDetailActivity extends BaseActivity {

    /**
     * View fields bound by resource id from the layout returned by getLayoutId. The ids must exist
     * in that layout, because initData writes to these views without checks.
     */
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_max_amount)
    TextView tvMaxAmount;
    @BindView(R.id.tv_min_amount)
    TextView tvMinAmount;

    /**
     * Bank logo; the image is chosen in initData from the bank name.
     */
    @BindView(R.id.img_bank_logo)
    ImageView imgBankLogo;
    /**
     * Card background whose colour initData sets from the bank name.
     */
    @BindView(R.id.ll_backgroud)
    LinearLayout llBackgroud;

    /**
     * Intent extra keys the caller must fill when starting this screen. Each value is read with
     * getStringExtra, so it must be put as a String.
     */
    public final static String EXTRA_BANK_NAME = "extra_bank_name";
    public final static String EXTRA_BANK_NUM = "extra_bank_num";
    public final static String EXTRA_BANK_TYPE = "extra_bank_type";
    public final static String EXTRA_BANK_MIN_AMOUNT = "extra_bank_min_amount";
    public final static String EXTRA_BANK_MAX_AMOUNT = "extra_bank_max_amount";
    /**
     * Card id sent to the server as card_id by deleteCard. It is read from the Intent on each
     * delete attempt rather than cached.
     */
    public final static String EXTRA_CARD_ID = "extra_card_id";
    /**
     * Last password dialog opened by the delete button. deleteCard dismisses it on success. It is
     * reassigned on every tap, so only the newest dialog is tracked.
     */
    PayPasswordDialog deleteCardDialog;

    /**
     * Reads the bank name, number, type and amount limits from the Intent and fills the card view.
     * The name must be present: contains() is called on it directly, so a missing extra throws
     * here.
     */
    @Override
    public void initData() {
        setTitle("我的银行卡");
        setBackButton();
        String bankName = getIntent().getStringExtra(EXTRA_BANK_NAME);
        tvCardName.setText(bankName);
        // Each branch tests whether the name contains a fixed bank-name substring. The first test
        // that matches wins and sets both the background colour and the logo, so a name holding
        // two keys gets the earlier branch's style. To add a bank, insert a branch before any key
        // that is a substring of its full name.
        if (bankName.contains("招商银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_zhaoshang, imgBankLogo);
        } else if (bankName.contains("中国银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_zhongguo, imgBankLogo);
        } else if (bankName.contains("工商银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_gongshang, imgBankLogo);
        } else if (bankName.contains("中国人民银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_zhongguorenmin, imgBankLogo);
        } else if (bankName.contains("中信银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_zhongxin, imgBankLogo);
        } else if (bankName.contains("北京银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_beijing, imgBankLogo);
        } else if (bankName.contains("华夏银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_huaxia, imgBankLogo);
        } else if (bankName.contains("农业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_green_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_nongye, imgBankLogo);
        } else if (bankName.contains("民生银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_green_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_minsheng, imgBankLogo);
        } else if (bankName.contains("兴业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_xingye, imgBankLogo);
        } else if (bankName.contains("交通银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_jiaotong, imgBankLogo);
        } else if (bankName.contains("上海银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_shanghai, imgBankLogo);
        } else if (bankName.contains("浦发银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_pufa, imgBankLogo);
        } else if (bankName.contains("渤海银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_bohai, imgBankLogo);
        } else if (bankName.contains("中国建设银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_jianshe, imgBankLogo);
        } else if (bankName.contains("光大银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_purple_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_guangda, imgBankLogo);
        } else if (bankName.contains("平安银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_orange_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_pingan, imgBankLogo);
        } else if (bankName.contains("浙商银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_yellow_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_zheshang, imgBankLogo);
        } else if (bankName.contains("大连银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_dalian, imgBankLogo);
        } else if (bankName.contains("邮政储蓄")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_green_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_youzhengchuxu, imgBankLogo);
        } else if (bankName.contains("宁波银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_orange_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_ningbo, imgBankLogo);
        } else if (bankName.contains("盛京银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_shengjing, imgBankLogo);
        } else if (bankName.contains("天津银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_tianjin, imgBankLogo);
        } else if (bankName.contains("厦门市商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_orange_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_xiamenshangye, imgBankLogo);
        } else if (bankName.contains("顺德信用社")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_green_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_shunde_rcc, imgBankLogo);
        } else if (bankName.contains("青岛银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_qingdao, imgBankLogo);
        } else if (bankName.contains("德州商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_dezhoushangye, imgBankLogo);
        } else if (bankName.contains("广州市商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_guangzhoushangye, imgBankLogo);
        } else if (bankName.contains("深圳发展银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_shenzhenfazhan, imgBankLogo);
        } else if (bankName.contains("上海农村商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_shanghaimnongcunshangye, imgBankLogo);
        } else if (bankName.contains("中国农业发展银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_green_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_zhongguonongyefazhan, imgBankLogo);
        } else if (bankName.contains("广州农商银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_orange_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_guangzhounongshang, imgBankLogo);
        } else if (bankName.contains("中信实业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_zhongxinshiye, imgBankLogo);
        } else if (bankName.contains("广发银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_guangfa, imgBankLogo);
        } else if (bankName.contains("汉口银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_hankou, imgBankLogo);
        } else if (bankName.contains("东莞银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_dongguan, imgBankLogo);
        } else if (bankName.contains("厦门银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_xiamen, imgBankLogo);
        } else if (bankName.contains("重庆银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_chongqing, imgBankLogo);
        } else if (bankName.contains("江苏银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_jiangsu, imgBankLogo);
        } else if (bankName.contains("内蒙古银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_neimenggu, imgBankLogo);
        } else if (bankName.contains("深圳农村商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_shenzhennongcunshangye, imgBankLogo);
        } else if (bankName.contains("贵阳银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_guiyang, imgBankLogo);
        } else if (bankName.contains("贵阳农商银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_guiyangnongshang, imgBankLogo);
        } else if (bankName.contains("南充市商业银行")) {
            // This branch uses the general black colour resource rather than one of the card_
            // colours.
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.black));
            ImageLoader.loadImage(context, R.mipmap.icon_card_nanchongshangye, imgBankLogo);
        } else if (bankName.contains("东莞农村商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_dongwanshangye, imgBankLogo);
        } else if (bankName.contains("徽商银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_huishang, imgBankLogo);
        } else if (bankName.contains("河北银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_hebei, imgBankLogo);
        } else if (bankName.contains("重庆农村商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_chongqingnongcunshangye, imgBankLogo);
        } else if (bankName.contains("吴江农村商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_wujiangnongcunshangye, imgBankLogo);
        } else if (bankName.contains("宁夏银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_ningxia, imgBankLogo);
        } else if (bankName.contains("黄河农村商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_huanghenongcunshangye, imgBankLogo);
        } else if (bankName.contains("德阳银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_deyang, imgBankLogo);
        } else if (bankName.contains("富滇银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_fudian, imgBankLogo);
        } else if (bankName.contains("郑州银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_zhengzhou, imgBankLogo);
        } else if (bankName.contains("潍坊银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_weifang, imgBankLogo);
        } else if (bankName.contains("玉溪商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_yuxishangye, imgBankLogo);
        } else if (bankName.contains("曲靖市商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_qujingshangye, imgBankLogo);
        } else if (bankName.contains("泰安银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_taian, imgBankLogo);
        } else if (bankName.contains("汇丰银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_huifeng, imgBankLogo);
        } else if (bankName.contains("江南农村商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_jiangnannongcunshangye, imgBankLogo);
        } else if (bankName.contains("湖北省农村信用社")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_hubei_rcc, imgBankLogo);
        } else if (bankName.contains("湖北银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_hubei, imgBankLogo);
        } else if (bankName.contains("襄阳农村商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_xiangyangnongcunshangye, imgBankLogo);
        } else if (bankName.contains("南京银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_nanjing, imgBankLogo);
        } else if (bankName.contains("包商银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_brown_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_baoshang, imgBankLogo);
        } else if (bankName.contains("扬州银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_yangzhou, imgBankLogo);
        } else if (bankName.contains("桂林银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_guilin, imgBankLogo);
        } else if (bankName.contains("长春农商银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_changchunnongshang, imgBankLogo);
        } else if (bankName.contains("吉林银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_jilin, imgBankLogo);
        } else if (bankName.contains("浙江农信")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_light_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_zhejiangnongxin, imgBankLogo);
        } else if (bankName.contains("苏州银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_green_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_suzhou, imgBankLogo);
        } else if (bankName.contains("江苏长江商业银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_jiangsuchangjiangshangye, imgBankLogo);
        } else if (bankName.contains("北京农商银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_beijingnongshang, imgBankLogo);
        } else if (bankName.contains("恒丰银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_blue_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_hengfeng, imgBankLogo);
        } else if (bankName.contains("九江银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_jiujiang, imgBankLogo);
        } else if (bankName.contains("广州银行")) {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.card_red_color));
            ImageLoader.loadImage(context, R.mipmap.icon_card_guangzhou, imgBankLogo);
        } else {
            llBackgroud.setBackgroundColor(getResources().getColor(R.color.tv_order_first_color));
            ImageLoader.loadImage(context, R.mipmap.icon_default_round, imgBankLogo);
        }
        // The remaining extras are copied as given, with no formatting.
        tvCardNum.setText(getIntent().getStringExtra(EXTRA_BANK_NUM));
        tvCardType.setText(getIntent().getStringExtra(EXTRA_BANK_TYPE));
        // The amount extras are prefixed with a yuan sign. If an extra is absent, string
        // concatenation shows the sign followed by the text null.
        tvMinAmount.setText("￥" + getIntent().getStringExtra(EXTRA_BANK_MIN_AMOUNT));
        tvMaxAmount.setText("￥" + getIntent().getStringExtra(EXTRA_BANK_MAX_AMOUNT));

    }

    /**
     * Handles the return from the forgot-password screen started in onForgetPassword. When it
     * finishes with RESULT_OK, the "pwd" extra it returns is used to retry the delete with no
     * further input from the user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10012 must equal the request code passed to startActivityForResult below. Any other
        // request code, or a cancelled result, is ignored.
        if (requestCode == 10012 && resultCode == RESULT_OK) {
            deleteCard(data.getStringExtra("pwd"));
        }
    }

    /**
     * Click handler bound to the delete button. Each tap creates and shows a new password dialog,
     * then attaches the listener that triggers the delete.
     */
    @OnClick(R.id.tv_delete_card)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_card:
                //显示删除银行卡弹框
                deleteCardDialog = new PayPasswordDialog(context);
                deleteCardDialog.show();
                // The listener is attached after show(). It is in place before the user can finish
                // typing, since callbacks only fire on later input.
                deleteCardDialog.setListener(new PayPasswordDialog.PasswordListener() {
                    @Override
                    public void onPasswordComplete(String pwd, PayPasswordDialog view) {
                        deleteCard(pwd);
                    }

                    @Override
                    public void onForgetPassword(PayPasswordDialog view) {
                        Intent intent = new Intent();
                        intent.setClass(BankDetailActivity.this.context, ForgetPayPwdActivity.class);
                        intent.putExtra("extra_flag", "pay");
                        startActivityForResult(intent, 10012);
                    }
                });
                break;
        }
    }

    /**
     * Posts a delete request for this screen's card. card_id comes from EXTRA_CARD_ID and
     * deal_passwd is the given password. Both are built into one JSON object and sent as the
     * string value of a single form field named "params".
     */
    private void deleteCard(String pwd) {
        JsonParams params = new JsonParams.Builder()
                .addParam("card_id", getIntent().getStringExtra(EXTRA_CARD_ID))
                .addParam("deal_passwd", pwd)
                .build();
        PostRequest request = HttpClient.post("https://www.shop.example/teas/api/wallet/card/del")
                .params("params", params.toJson());
        // The callback is bound to this activity's context. onSuccess receives the parsed
        // ApiResponse, and the outcome depends only on its isSuccess flag.
        request.execute(new JsonCallback<ApiResponse<Void>>(context) {
            @Override
            public void onSuccess(ApiResponse<Void> response, Call call, Response response1) {
                // On success the order is: dismiss the dialog, show the server's message,
                // broadcast the change, then finish.
                if (response.isSuccess()) {
                    // The null check covers reaching here from onActivityResult when no dialog has
                    // been created on this activity instance.
                    if (deleteCardDialog != null) {
                        deleteCardDialog.dismiss();
                    }
                    ToastUtils.showShortToastText(BankDetailActivity.this.context, response.msg);
                    // Broadcast sent after a successful delete, with no extras, so receivers
                    // registered for this action can react to the change in the card list.
                    sendBroadcast(new Intent("com.dachasi.app.add.bank"));
                    // Closes the detail screen, since the card it shows no longer exists on the
                    // server.
                    finish();
                } else {
                    // On a server-side failure only the message is shown. The dialog and screen
                    // stay open so the user can retry.
                    ToastUtils.showShortToastText(BankDetailActivity.this.context, response.msg);
                }
            }
        });
    }

    /**
     * Layout that holds every view id bound by the fields above and the delete button used by
     * onViewClicked.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_detail;
    }
}
