/*
 * Shows the history of one return or exchange dispute: it reads a case id from the launching
 * Intent, posts it to a detail endpoint, and fills buyer, seller and verdict sections from the
 * returned ArbitrationCase. initData starts the single request, and all view filling happens
 * inside the LoadingCallback's onSuccess, so nothing is drawn before the response arrives. The
 * seller and verdict sections stay hidden while their date fields are empty. Proof images go into
 * four-column grids through the inner ImageAdapter, and tapping one opens ZoomimageActivity at
 * that index. A click on the contact area dials a fixed number through TimeUtils.callPhone.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.goods.ZoomimageActivity;
import lansabex.com.bigteaapp.modules.goods.model.GoodsImageList;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.ArbitrationCase;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.utils.UserUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConsultHistroyActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the case id; its string value is sent to the
     * server as "in_id".
     */
    public static final String EXTRA_IN_ID = "extra_in_id";
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.tv_user_proof_time)
    TextView tvUserProofTime;
    @BindView(R.id.tv_platform_in_type)
    TextView tvPlatformInType;
    @BindView(R.id.tv_is_received)
    TextView tvIsReceived;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_return_price)
    TextView tvReturnPrice;
    @BindView(R.id.tv_user_proof_info)
    TextView tvUserProofInfo;
    @BindView(R.id.recycler_user_proof_pics)
    RecyclerView recyclerUserProofPics;
    @BindView(R.id.tv_seller_mobile)
    TextView tvSellerMobile;
    @BindView(R.id.tv_seller_time)
    TextView tvSellerTime;
    @BindView(R.id.tv_seller_is_received)
    TextView tvSellerIsReceived;
    @BindView(R.id.tv_seller_proof_price)
    TextView tvSellerProofPrice;
    @BindView(R.id.tv_seller_proof_info)
    TextView tvSellerProofInfo;
    @BindView(R.id.recycler_seller_pics)
    RecyclerView recyclerSellerPics;
    @BindView(R.id.ll_seller_info)
    LinearLayout llSellerInfo;
    @BindView(R.id.img_goods_consult)
    ImageView imgGoodsConsult;
    @BindView(R.id.tv_goods_name_consult)
    TextView tvGoodsNameConsult;
    @BindView(R.id.tv_check_date)
    TextView tvCheckDate;
    @BindView(R.id.tv_winner)
    TextView tvWinner;
    @BindView(R.id.tv_return_fee)
    TextView tvReturnFee;
    /**
     * Bound to the contact_platform view despite its name; the view binding also routes this
     * view's clicks to onViewClicked.
     */
    @BindView(R.id.contact_platform)
    LinearLayout contactShop;
    @BindView(R.id.rl_result)
    RelativeLayout rlResult;
    @BindView(R.id.tv_punish_sum)
    TextView tvPunishSum;
    @BindView(R.id.tv_punish_reason)
    TextView tvPunishReason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult_histroy;
    }

    /**
     * Sets the back button and title, then starts the one detail request with the id from the
     * Intent; if the extra is absent the id is null and is passed on as is.
     */
    @Override
    public void initData() {
        setBackButton();
        setTitle("协商历史");
        Intent intent = getIntent();
        String extra_in_id = intent.getStringExtra(EXTRA_IN_ID);
        loadDetail(extra_in_id);
    }

    /**
     * Wraps the id in a JSON string under the key "in_id" and posts it as the form parameter
     * "params"; the callback is tied to this activity, and every view below is filled only inside
     * onSuccess.
     */
    private void loadDetail(String extra_in_id) {
        String json = new JsonParams.Builder().addParam("in_id", extra_in_id).build().toJson();
         HttpClient
                .post("https://shop.example/teas/api/return/inDetail")
                .params("params",json)
                .execute(new LoadingCallback<ApiResponse<ArbitrationCase>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ArbitrationCase> apiResponse, Call call, Response response) {
                        // Every value shown on the screen below is read from this one case object.
                        final ArbitrationCase data = apiResponse.data;

                        // The buyer mobile comes from locally stored user data through UserUtils,
                        // not from the response.
                        tvUserMobile.setText("买家手机号：" + UserUtils.getMobile(ConsultHistroyActivity.this.context));
                        tvUserProofTime.setText("申请时间：" + data.getUser_proof_date());

                        // Codes "1", "2" and "3" map to refund, return-and-refund and exchange
                        // requests; any other code leaves the text view as the layout set it.
                        String platform_in_type = data.getPlatform_in_type();
                        if (platform_in_type.equals("1")) {
                            tvPlatformInType.setText("买家发起了退款申请");
                        } else if (platform_in_type.equals("2")) {
                            tvPlatformInType.setText("买家发起了退货退款申请");
                        } else if (platform_in_type.equals("3")) {
                            tvPlatformInType.setText("买家发起了换货申请");
                        }

                        // Only "1" counts as received; any other value, including "0", shows the
                        // not-received text.
                        if (data.getIs_received().equals("1")) {
                            tvIsReceived.setText("货物状态：收到货");
                        } else {
                            tvIsReceived.setText("货物状态：未收到货");
                        }

                        tvReason.setText("退款原因：" + data.getReason());
                        tvReturnPrice.setText("退款金额：" + data.getReturn_price() + "元");
                        tvUserProofInfo.setText("举证信息：" + data.getUser_proof_info());

                        // Splits the comma-separated URL list into entries, for example
                        // "a.jpg,b.jpg" gives two images; a null or empty string gives an empty
                        // list, and Java's split drops trailing empty parts, so "a.jpg," gives
                        // one.
                        String user_proof_pics = data.getUser_proof_pics();
                        final List<String> strings = new ArrayList<>();
                        if (!TextUtils.isEmpty(user_proof_pics)) {
                            for (int j = 0; j < user_proof_pics.split(",").length; j++) {
                                strings.add(user_proof_pics.split(",")[j]);
                            }
                        }

                        // An empty list hides the grid, but a layout manager and adapter are still
                        // attached below.
                        if (strings.size() == 0) {
                            recyclerUserProofPics.setVisibility(View.GONE);
                        } else {
                            recyclerUserProofPics.setVisibility(View.VISIBLE);
                        }
                        // Four images per row.
                        recyclerUserProofPics.setLayoutManager(new GridLayoutManager(context, 4));
                        final ImageAdapter imageAdapter = new ImageAdapter(R.layout.item_evaluate_image_goods_detail, strings);
                        recyclerUserProofPics.setAdapter(imageAdapter);
                        // The listener captures the same list the grid shows, so the zoom screen
                        // receives all buyer proof images and starts at the tapped position passed
                        // under the key "j".
                        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                GoodsImageList goodsImageList = new GoodsImageList();
                                goodsImageList.setArrImage(strings);
                                Intent intent = new Intent();
                                intent.setClass(context, ZoomimageActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("arrImage", goodsImageList);
                                mBundle.putInt("j", position);
                                intent.putExtras(mBundle);
                                startActivity(intent);

                            }
                        });

                        // The seller block is shown and filled only when seller_proof_date is
                        // non-empty; otherwise none of its views are set.
                        if (TextUtils.isEmpty(data.getSeller_proof_date())) {
                            llSellerInfo.setVisibility(View.GONE);
                        } else {
                            llSellerInfo.setVisibility(View.VISIBLE);
                            tvSellerMobile.setText("商家名称：" + data.getShopname());
                            tvSellerTime.setText("申请时间：" + data.getSeller_proof_date());
                            // Unlike the buyer check, only "0" gives the not-shipped text; any
                            // other value shows shipped.
                            if (data.getSeller_is_received().equals("0")) {
                                tvSellerIsReceived.setText("货物状态：未发货");
                            } else {
                                tvSellerIsReceived.setText("货物状态：已发货");
                            }
                            tvSellerProofInfo.setText("举证信息：" + data.getSeller_proof_info());

                            // Same splitting and hiding rule as the buyer images, applied to the
                            // seller's own list.
                            String seller_proof_pics = data.getSeller_proof_pics();
                            final List<String> strings1 = new ArrayList<>();
                            if (!TextUtils.isEmpty(seller_proof_pics)) {
                                for (int j = 0; j < seller_proof_pics.split(",").length; j++) {
                                    strings1.add(seller_proof_pics.split(",")[j]);
                                }
                            }

                            if (strings1.size() == 0) {
                                recyclerSellerPics.setVisibility(View.GONE);
                            } else {
                                recyclerSellerPics.setVisibility(View.VISIBLE);
                            }
                            recyclerSellerPics.setLayoutManager(new GridLayoutManager(context, 4));
                            final ImageAdapter imageAdapter1 = new ImageAdapter(R.layout.item_evaluate_image_goods_detail, strings1);
                            recyclerSellerPics.setAdapter(imageAdapter1);
                            // Opens the zoom screen with the seller images, starting at the tapped
                            // index.
                            imageAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    GoodsImageList goodsImageList = new GoodsImageList();
                                    goodsImageList.setArrImage(strings1);
                                    Intent intent = new Intent();
                                    intent.setClass(context, ZoomimageActivity.class);
                                    Bundle mBundle = new Bundle();
                                    mBundle.putSerializable("arrImage", goodsImageList);
                                    mBundle.putInt("j", position);
                                    intent.putExtras(mBundle);
                                    startActivity(intent);
                                }
                            });
                        }

                        // The logo loads whether or not a verdict exists, falling back to
                        // pic_default_goods when the image cannot be shown.
                        ImageLoader.loadImage(context, data.getLogo(), imgGoodsConsult, R.mipmap.pic_default_goods);
                        String check_date = data.getCheck_date();
                        // The verdict block is shown only once check_date is set; while it is
                        // empty none of the result views are filled.
                        if (TextUtils.isEmpty(check_date)) {
                            rlResult.setVisibility(View.GONE);
                        } else {
                            rlResult.setVisibility(View.VISIBLE);
                            tvCheckDate.setText(check_date);
                            tvGoodsNameConsult.setText(data.getShopname());
                            // "1" means the buyer won and "2" the seller; any other value leaves
                            // the text unchanged.
                            if (data.getWinner().equals("1")) {
                                tvWinner.setText("判决结果：买家赢");
                            } else if (data.getWinner().equals("2")) {
                                tvWinner.setText("判决结果：商家赢");
                            }

                            // An exact string comparison: "0.00" hides the deduction line, while
                            // "0" or "0.0" would still show it; "50.00" shows the line with 50.00
                            // and the currency suffix.
                            if (data.getPunish_sum().equals("0.00")) {
                                tvPunishSum.setVisibility(View.GONE);
                            } else {
                                tvPunishSum.setVisibility(View.VISIBLE);
                                tvPunishSum.setText("扣除商家保证金金额：" + data.getPunish_sum() + "元");
                            }

                            // The deduction reason line appears only when a reason is present.
                            if (TextUtils.isEmpty(data.getPunish_reason())) {
                                tvPunishReason.setVisibility(View.GONE);
                            } else {
                                tvPunishReason.setVisibility(View.VISIBLE);
                                tvPunishReason.setText("扣除原因：" + data.getPunish_reason());
                            }

                            // The refund amount is shown only for request types "1" or "2" when
                            // the buyer won; type "3" hides it, and any other type leaves its
                            // visibility as it was.
                            if (data.getPlatform_in_type().equals("1") || data.getPlatform_in_type().equals("2")) {
                                if (data.getWinner().equals("1")) {//买家赢
                                    tvReturnFee.setVisibility(View.VISIBLE);
                                    tvReturnFee.setText("退款金额：" + data.getReturn_fee() + "元");
                                } else {//商家赢
                                    tvReturnFee.setVisibility(View.GONE);
                                }
                            } else if (data.getPlatform_in_type().equals("3")) {
                                tvReturnFee.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    /**
     * Dispatches by view id; contact_platform is the only id handled, and other ids do nothing.
     */
    @OnClick(R.id.contact_platform)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact_platform://联系平台
                TimeUtils.callPhone(context, "400-000-0000");
                break;
        }
    }

    /**
     * Grid adapter whose items are image URL strings; as a non-static inner class each instance
     * refers to the enclosing activity.
     */
    public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            // Loads each URL into the item's image view through the shared ImageLoader, with the
            // same default placeholder as the goods logo.
            ImageLoader.loadImage(mContext, item, (ImageView) helper.getView(R.id.item_evaluate_pic), R.mipmap.pic_default_goods);
        }
    }

}
