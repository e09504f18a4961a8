/*
 * Collects a refund, return-and-refund or exchange request for one order line and sends it to the
 * server, either as a new submission or as an update of an existing request when a return_id extra
 * is present. initTitleBar reads the intent extras, sets up the form for the request type, wires
 * the proof-image grid and the confirm button, then calls initPage. initPage loads the item, price
 * limit and reasons from the init endpoint, and only then attaches the goods-status chooser,
 * reason chooser and amount watcher. Picked images are compressed on a background thread and
 * handed to the handler, which appends them to imageFiles. On confirm, the images are uploaded
 * first and the returned URLs are posted with reasonId, goodsStatus and the amount.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.ButterKnife;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.adapter.ProofImageViewAdapter;
import lansabex.com.bigteaapp.customview.SelectDialog;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.goods.ZoomimageActivity;
import lansabex.com.bigteaapp.modules.goods.model.GoodsImageList;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.ReturnApplyDetail;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;
import lansabex.com.bigteaapp.utils.DialogHelper;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.ImageUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.PickerImageLoader;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.OrderChooseDialog;
import lansabex.com.bigteaapp.widgets.QiniuImageUploader;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RefundSubmitActivity extends BaseActivity {
    @BindView(R.id.refund_item_goods_img)
    ImageView mRefundItemGoodsImg;   //图片
    @BindView(R.id.refund_item_goods_name)
    TextView mRefundItemGoodsName;   //标题
    @BindView(R.id.refund_item_goods_type)
    TextView mRefundItemGoodsType;   //规格

    @BindView(R.id.refund_goods_status_ll)
    LinearLayout mRefundGoodsStatusLl;   //货物状态ll
    @BindView(R.id.refund_goods_status_choose)
    TextView mRefundGoodsStatusChoose;         //货物状态选择框

    @BindView(R.id.refund_money_reason_ll)
    LinearLayout mRefundMoneyReasonLl;                 //退款原因选择框
    @BindView(R.id.refund_money_reason_choose)
    TextView mRefundMoneyReasonChoose;
    @BindView(R.id.refund_money_ll)
    LinearLayout mRefundMoneyLl;                 //退款金额输入框
    @BindView(R.id.refund_money_tv)
    EditText mRefundMoneyTv;
    @BindView(R.id.refund_money_info)
    TextView mRefundMoneyInfo;

    @BindView(R.id.refund_info_ll)
    LinearLayout mRefundInfoLl;    //退款说明

    @BindView(R.id.refund_info_input)
    EditText mRefundInfoInput;
    @BindView(R.id.refund_img_ll)
    LinearLayout mRefundImgLl;     //退款图片上传LL
    @BindView(R.id.refund_img_recycler)
    RecyclerView mRefundImgRecycler;
    @BindView(R.id.refund_confirm)
    Button mRefundConfirm;               //退款确认

    /**
     * reasonId starts as an empty string, so confirm rejects the form until a reason is chosen or
     * the init response supplies one. goodsStatus stays null until the request type, the init
     * response or the status chooser sets it.
     */
    private String reasonId = "", goodsStatus;        //退款理由rid

    /**
     * Two fixed goods-status entries, where index 0 carries id "0" (not received) and index 1
     * carries id "1" (received). The init response's is_received value is mapped to these indexes,
     * and the chosen entry's id becomes goodsStatus.
     */
    private List<OrderDetail.ReturnReason> statusOptions = new ArrayList<>();
    /**
     * Only the init response sets this, from return_price for a new request or from can_price when
     * editing. The amount watcher and confirm both compare the typed amount against it.
     */
    private String maxPrice;  //金额上限
    private String orderDetailId;                //订单详情id
    /**
     * When this is non-empty, initPage sends return_id instead of odetail_id, and confirm posts to
     * the update endpoint instead of the submit endpoint.
     */
    private String returnId;
    /**
     * refundType is "1" (refund), "2" (return and refund) or "3" (exchange), and it is compared
     * with equals, so the "type" extra must be present.
     */
    private String refundType, description, returnCate;

    public static final String EXTRA_MODIFY = "extra_modify";
    public static final String EXTRA_ORDER_STATUS = "extra_order_status";
    public static final String EXTRA_LOAD_DATA = "extra_load_data";//是否需要恢复数据

    /**
     * Position reported by the adapter for the add tile. handleImageAction treats it as "pick
     * more", and any other position as "remove that picture".
     */
    public static final int ADD_IMAGE_POSITION = -1;
    public static final int REQUEST_PICK_IMAGE = 100;        //选择图片的requestcode
    public static final int REQUEST_PREVIEW_IMAGES = 101;    //预览图片的requestcode
    private static final int MAX_IMAGE_SIZE = 150;
    /**
     * Comma-joined list of uploaded image URLs, rebuilt on every confirm before the request body
     * is made.
     */
    private String imagesParam;

    private ProofImageViewAdapter proofAdapter;

    private ArrayList<ImageItem> resultImages = new ArrayList<>();
    private ArrayList<ImageItem> cachedImages = new ArrayList<>();
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Cap on proof pictures. It is passed to the adapter and used to work out how many more the
     * picker may return.
     */
    private int maxImageCount = 3;
    /**
     * The same list instance is given to the adapter, so adds and removes here change what the
     * grid shows once the adapter is notified.
     */
    private List<File> imageFiles = new ArrayList<>();

    /**
     * This runs on the thread that created the handler, so adapter updates from the compression
     * thread go through here. Message 1 appends the file it carries and shows it, and message 0
     * closes the loading dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    DialogHelper.getInstance().dismissLoadingDialog();
                    break;
                case 1:
                    imageFiles.add((File) msg.obj);
                    // The file is appended to the end of the list, so the item inserted is at the
                    // last index, size - 1.
                    proofAdapter.setPictures(imageFiles);
                    proofAdapter.notifyItemInserted(imageFiles.size() - 1);
                    proofAdapter.notifyItemRangeChanged(imageFiles.size() - 1, 1);
                    break;
            }
        }
    };

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setBackButton();
        // All request data comes from intent extras. Only the "return_id" extra is optional, and
        // its presence switches the screen into edit mode.
        orderDetailId = getIntent().getStringExtra("odetail_id");
        refundType = getIntent().getStringExtra("type");
        returnCate = getIntent().getStringExtra("return_cate");
        String order_status = getIntent().getStringExtra(EXTRA_ORDER_STATUS);
        statusOptions.add(new OrderDetail.ReturnReason("未收到货", "0"));
        statusOptions.add(new OrderDetail.ReturnReason("已收到货", "1"));
        if (getIntent().hasExtra("return_id")) {
            returnId = getIntent().getStringExtra("return_id");
        }
        // For a plain refund the user must pick a goods status, unless the order status extra is
        // "2". In that case the row is hidden and goodsStatus is fixed to "0", so the goods-status
        // check on confirm passes.
        if (refundType.equals("1")) {           //退款
            setTitle("申请退款");
            mRefundGoodsStatusLl.setVisibility(View.VISIBLE);
            if (order_status.equals("2")) {
                mRefundGoodsStatusLl.setVisibility(View.GONE);
                goodsStatus = "0";
            }
        }
        // A return-and-refund always means the goods were received, so the status is fixed to "1"
        // and its row is hidden.
        if (refundType.equals("2")) {           //退货
            setTitle("申请退货退款");
            mRefundGoodsStatusLl.setVisibility(View.GONE);
            goodsStatus = "1";
        }
        // For an exchange, the amount row is hidden and the amount is set to "0". This lets the
        // empty-amount check on confirm pass, and the upper-limit check is skipped for type "3".
        if (refundType.equals("3")) {           //换货
            setTitle("申请换货");
            mRefundGoodsStatusLl.setVisibility(View.GONE);
            ((TextView) mRefundMoneyReasonLl.getChildAt(0)).setText("换货原因");
            mRefundMoneyLl.setVisibility(View.GONE);
            mRefundMoneyInfo.setVisibility(View.GONE);
            ((TextView) mRefundInfoLl.getChildAt(0)).setText("换货说明");
            goodsStatus = "1";
            mRefundMoneyTv.setText("0");
        }

        configImagePicker();
        // The proof pictures are shown in a 4-column grid, and the adapter also receives the cap
        // of 3.
        mRefundImgRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        proofAdapter = new ProofImageViewAdapter(RefundSubmitActivity.this, imageFiles, maxImageCount, "isTopic");
        mRefundImgRecycler.setAdapter(proofAdapter);
        proofAdapter.setOnPicActionListener(new ProofImageViewAdapter.OnPicActionListener() {
            @Override
            public void onPicPositionClick(int position) {
                handleImageAction(position);
            }

            @Override
            public void onPicClick(String url, List<String> allPic, int position) {
                GoodsImageList ImgList = new GoodsImageList();
                ImgList.setArrImage(allPic);
                Intent intent = new Intent();
                intent.setClass(context, ZoomimageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("arrImage", ImgList);
                bundle.putInt("j", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        mRefundConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: goods status, reason, amount present, then amount not
                // above maxPrice (not for exchanges). The first failure shows a toast and stops
                // the submission.
                description = mRefundInfoInput.getText().toString();
                if (StringUtils.isEmpty(goodsStatus)) {
                    ToastUtils.showShortToastText(context, "请选择货物状态");
                    return;
                }
                if (StringUtils.isEmpty(reasonId)) {
                    ToastUtils.showShortToastText(context, "请选择退款原因");
                    return;
                }
                if (StringUtils.isEmpty(mRefundMoneyTv.getText().toString())) {
                    ToastUtils.showShortToastText(context, "请填写退款金额");
                    return;
                }
                if (!refundType.equals("3")) {
                    // Both sides are parsed as floats. For example, "60" against a maxPrice of
                    // "50" shows the hint text and stops.
                    if (Float.parseFloat(mRefundMoneyTv.getText().toString()) > Float.valueOf(maxPrice)) {
                        ToastUtils.showShortToastText(context, mRefundMoneyTv.getHint());
                        return;
                    }
                }
                //先上传图片，再提交申请
                List<String> pathList = new ArrayList<>();
                // Null entries are skipped, so only real file paths are handed to the uploader.
                for (int i = 0; i < imageFiles.size(); i++) {
                    if (imageFiles.get(i) != null) {
                        pathList.add(imageFiles.get(i).getPath());
                    }
                }
                QiniuImageUploader qiniuImageUploader = new QiniuImageUploader(context, "REFOUND");
                qiniuImageUploader.uploadAll(pathList, new QiniuImageUploader.BatchUploadCallback() {
                    @Override
                    public void onAllUploaded(List<String> imgUrls) {
                        StringBuilder sb = new StringBuilder();
                        // The callback's URL list is joined with commas. For URLs a and b, sb
                        // becomes ",a,b" and substring(1) gives "a,b". An empty list gives an
                        // empty string.
                        if (imgUrls.size() == 0) {
                            imagesParam = "";
                        } else {
                            for (int i = 0; i < imgUrls.size(); i++) {
                                sb.append(",");
                                sb.append(imgUrls.get(i));
                            }
                            imagesParam = sb.toString().substring(1, sb.toString().length());
                        }
                        // Edit mode sends return_id and reports goods status as is_received. A new
                        // request sends odetail_id and reports goods status as status.
                        if (!StringUtils.isEmpty(returnId)) {
                            String return_apply = new JsonParams.Builder()
                                    .addParam("return_id", returnId)
                                    .addParam("reason_id", reasonId)
                                    .addParam("des", description)
                                    .addParam("cate", returnCate)
                                    .addParam("type", refundType)
                                    .addParam("imgs", imagesParam)
                                    .addParam("is_received", goodsStatus)
                                    .addParam("return_amt", mRefundMoneyTv.getText().toString())
                                    .build()
                                    .toJson();
                            HttpClient.post("https://www.shop.example/teas/api/return/update")
                                    .params("params", return_apply)
                                    .execute(new LoadingCallback<ApiResponse<Void>>((Activity) context) {

                                        @Override
                                        public void onSuccess(ApiResponse<Void> voidApiResponse, Call call, Response response) {
                                            // Only code 200 counts as success. Any other code
                                            // shows the server message and keeps the form open so
                                            // the user can retry.
                                            if (voidApiResponse.code == 200) {
                                                // The broadcast lets any registered receivers know
                                                // that a refund request was added or changed.
                                                Intent intent = new Intent("com.dachasi.app.add.refund");
                                                sendBroadcast(intent);
                                                // Unless EXTRA_MODIFY carries text, the
                                                // second-from-last entry in TeaApp.activities is
                                                // finished as well. This needs at least two entries
                                                // in that list.
                                                if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_MODIFY))) {
                                                    int size = TeaApp.activities.size();
                                                    TeaApp.activities.get(size - 2).finish();
                                                }
                                                // The status screen is opened only when the caller
                                                // passed this extra. Otherwise this screen just
                                                // closes.
                                                if (getIntent().hasExtra("extra_order_detail_has_apply")) {//详情页已有申请时跳转详情
                                                    Intent i = new Intent(context, RefundStatusActivity.class);
                                                    i.putExtra("odetail_id", orderDetailId);
                                                    i.putExtra("return_id", returnId);
                                                    startActivity(i);
                                                }
                                                RefundSubmitActivity.this.finish();
                                            } else {
                                                ToastUtils.showShortToastText(context, voidApiResponse.msg);
                                            }
                                        }
                                    });
                        } else {
                            String return_apply = new JsonParams.Builder()
                                    .addParam("odetail_id", orderDetailId)
                                    .addParam("status", goodsStatus)
                                    .addParam("reason_id", reasonId)
                                    .addParam("cate", returnCate)
                                    .addParam("type", refundType)
                                    .addParam("des", description)
                                    .addParam("imgs", imagesParam)
                                    .addParam("return_amt", mRefundMoneyTv.getText().toString())
                                    .build()
                                    .toJson();
                            HttpClient.post("https://www.shop.example/teas/api/return/submit")
                                    .params("params", return_apply)
                                    .execute(new LoadingCallback<ApiResponse<Void>>((Activity) context) {

                                        @Override
                                        public void onSuccess(ApiResponse<Void> voidApiResponse, Call call, Response response) {
                                            if (voidApiResponse.code == 200) {
                                                Intent intent = new Intent("com.dachasi.app.add.refund");
                                                sendBroadcast(intent);
                                                // A new submission always opens the status screen
                                                // with the order line id before this screen and,
                                                // unless EXTRA_MODIFY is set, the entry below it in
                                                // TeaApp.activities are finished.
                                                Intent i = new Intent(context, RefundStatusActivity.class);
                                                i.putExtra("odetail_id", orderDetailId);
                                                i.putExtra("return_id", returnId);
                                                startActivity(i);
                                                if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_MODIFY))) {
                                                    int size = TeaApp.activities.size();
                                                    TeaApp.activities.get(size - 2).finish();
                                                }
                                                RefundSubmitActivity.this.finish();
                                            } else {
                                                ToastUtils.showShortToastText(context, voidApiResponse.msg);
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                        }
                                    });
                        }

                    }
                });
            }
        });


        initPage();
    }

    private void initPage() {

        String order_info_json;
        // The init request is keyed by return_id when editing and by odetail_id otherwise, and it
        // always carries the cate and type.
        if (!StringUtils.isEmpty(returnId)) {
            order_info_json = new JsonParams.Builder()
                    .addParam("return_id", returnId)
                    .addParam("cate", returnCate)
                    .addParam("type", refundType)
                    .build()
                    .toJson();
        } else {
            order_info_json = new JsonParams.Builder()
                    .addParam("odetail_id", orderDetailId)
                    .addParam("cate", returnCate)
                    .addParam("type", refundType)
                    .build()
                    .toJson();
        }
        HttpClient.post("https://www.shop.example/teas/api/return/init")
                .params("params", order_info_json)
                .execute(new LoadingCallback<ApiResponse<ReturnApplyDetail>>((Activity) context) {
                    @Override
                    public void onSuccess(final ApiResponse<ReturnApplyDetail> returnApplyDetailApiResponse, Call call, Response response) {
                        // Every chooser and the amount watcher are wired inside this success
                        // callback, so they do nothing until the init call succeeds.
                        ImageLoader.loadImage(context, returnApplyDetailApiResponse.data.getMain_img(), mRefundItemGoodsImg, R.mipmap.pic_default_goods);
                        mRefundItemGoodsName.setText(returnApplyDetailApiResponse.data.getGoods_title());
                        mRefundItemGoodsType.setText(returnApplyDetailApiResponse.data.getAttr_name());
                        if (StringUtils.isEmpty(returnId)) {
                            maxPrice = returnApplyDetailApiResponse.data.getReturn_price();
                        } else {
                            maxPrice = returnApplyDetailApiResponse.data.getCan_price();
                        }
                        // The hint holds the limit text and doubles as the toast message when the
                        // amount is too high.
                        mRefundMoneyTv.setHint("金额不得超过" + maxPrice);
                        // The prefilled amount is set before the TextWatcher is added below, so
                        // this setText does not trigger the over-limit toast.
                        if (refundType.equals("3")) {
                            mRefundMoneyTv.setText("0");
                        } else {
                            mRefundMoneyTv.setText(returnApplyDetailApiResponse.data.getReturn_price());
                        }
                        // The info line shows maxPrice and the freight from the response, which
                        // includes the shipping fee in the stated maximum.
                        mRefundMoneyInfo.setText(String.format("最多￥%s，含发货邮费￥%s", maxPrice, returnApplyDetailApiResponse.data.getFreight()));
                        // The response's reason id replaces the empty default, so an edited
                        // request can be confirmed without picking the reason again.
                        reasonId = returnApplyDetailApiResponse.data.getReason_id();
                        // Only "1" and "0" are mapped. Any other value leaves goodsStatus as
                        // initTitleBar set it, which is null for a plain refund, so confirm will
                        // ask for a status.
                        if ("1".equals(returnApplyDetailApiResponse.data.getIs_received())) {     //已收到货
                            statusOptions.get(1).setChecked(true);
                            mRefundGoodsStatusChoose.setText(statusOptions.get(1).getContent());
                            goodsStatus = "1";
                        } else if ("0".equals(returnApplyDetailApiResponse.data.getIs_received())) {  //未收到货
                            goodsStatus = "0";
                            mRefundGoodsStatusChoose.setText(statusOptions.get(0).getContent());
                            statusOptions.get(0).setChecked(true);
                        }
                        //货物状态选择
                        mRefundGoodsStatusChoose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog shows statusOptions, and the chosen entry's id ("0"
                                // or "1") becomes goodsStatus.
                                final OrderChooseDialog orderChooseDialog = new OrderChooseDialog(context, statusOptions, "货物状态");
                                orderChooseDialog.setListener(new OrderChooseDialog.OnOrderChooseListener() {
                                    @Override
                                    public void onOrderChoose(OrderDetail.ReturnReason data) {
                                        orderChooseDialog.dismiss();
                                        mRefundGoodsStatusChoose.setText(data.getContent());
                                        goodsStatus = data.getReason_id();
                                    }
                                });
                                orderChooseDialog.show();
                            }
                        });
                        // When EXTRA_LOAD_DATA is present, the saved reason label and description
                        // are restored. Only the first reason whose id matches reasonId is marked
                        // checked.
                        if (getIntent().hasExtra(EXTRA_LOAD_DATA)) {
                            for (int i = 0; i < returnApplyDetailApiResponse.data.getReturn_reasons().size(); i++) {
                                if (returnApplyDetailApiResponse.data.getReturn_reasons().get(i).getReason_id().equals(reasonId)) {
                                    returnApplyDetailApiResponse.data.getReturn_reasons().get(i).setChecked(true);
                                    mRefundMoneyReasonChoose.setText(returnApplyDetailApiResponse.data.getReturn_reasons().get(i).getContent());
                                    break;
                                }
                            }
                            if (!StringUtils.isEmpty(returnApplyDetailApiResponse.data.getDes())) {
                                mRefundInfoInput.setText(returnApplyDetailApiResponse.data.getDes());
                            }
                        }
                        mRefundMoneyReasonLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog lists the reasons from the init response and is
                                // titled by type: exchange reason for type "3", refund reason
                                // otherwise.
                                final OrderChooseDialog orderChooseDialog = new OrderChooseDialog(context,
                                        returnApplyDetailApiResponse.data.getReturn_reasons(), refundType.equals("3") ? "换货原因" : "退款原因");
                                orderChooseDialog.setListener(new OrderChooseDialog.OnOrderChooseListener() {

                                    @Override
                                    public void onOrderChoose(OrderDetail.ReturnReason data) {
                                        mRefundMoneyReasonChoose.setText(data.getContent());
                                        reasonId = data.getReason_id();
                                        orderChooseDialog.dismiss();
                                    }
                                });
                                orderChooseDialog.show();
                            }
                        });
                        //金额限制
                        mRefundMoneyTv.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Each delete changes the Editable, and the watcher runs again on
                                // it, so the input is trimmed step by step. For example, ".5"
                                // becomes "5".
                                if (editable.toString().startsWith(".")) {
                                    editable.delete(0, 1);
                                }
                                // A leading zero followed by another digit is dropped, so "05"
                                // becomes "5" and "00" becomes "0". Input such as "0.5" is kept
                                // because "0." is not in the list.
                                if (editable.toString().startsWith("00") |
                                        editable.toString().startsWith("01") |
                                        editable.toString().startsWith("02") |
                                        editable.toString().startsWith("03") |
                                        editable.toString().startsWith("04") |
                                        editable.toString().startsWith("05") |
                                        editable.toString().startsWith("06") |
                                        editable.toString().startsWith("07") |
                                        editable.toString().startsWith("08") |
                                        editable.toString().startsWith("09")) {
                                    editable.delete(0, 1);
                                }
                                if (editable.toString().contains(".")) {
                                    // The decimal part is limited to two digits. For example,
                                    // "12.345" splits into "12" and "345", and the last character
                                    // is removed to give "12.34". "12." splits into a single part,
                                    // so it is left alone.
                                    if (editable.toString().split("\\.").length == 2) {
                                        if (editable.toString().split("\\.")[1].length() > 2) {
                                            editable.delete(editable.toString().length() - 1, editable.toString().length());
                                        }
                                    }
                                }

                                // An empty field or a value above maxPrice shows the hint as a
                                // toast, but the text is not changed. The hard check happens again
                                // on confirm.
                                if (editable.length() > 0 && Float.parseFloat(editable.toString()) <= Float.valueOf(maxPrice)) {

                                } else {
                                    ToastUtils.showShortToastText(context, mRefundMoneyTv.getHint());
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views. initTitleBar and initPage use them, so they need this binding
        // to have run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_submit;
    }

    @Override
    public void initData() {

    }

    private void configImagePicker() {
        // ImagePicker is a shared singleton, so these settings apply to every later pick. The
        // select limit set here is overwritten in handleImageAction before each pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(3);
    }

    private void handleImageAction(int position) {
        // The add tile offers gallery or camera. Any other position removes that picture from
        // imageFiles and redraws the grid.
        if (position == ADD_IMAGE_POSITION) {
            List<String> items = new ArrayList<>();
            items.add("图库");
            items.add("拍照");
            DialogHelper.showSelectDialog(this, new SelectDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // selectedImages is cleared first, so the limit is the cap minus the pictures
                    // already shown. For example, 3 - 0 - 1 leaves 2 more when one picture is
                    // attached.
                    selectedImages.clear();
                    switch (position) {
                        case 0:
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size() - imageFiles.size());
                            Intent intent = new Intent(RefundSubmitActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_PICK_IMAGE);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size() - imageFiles.size());
                            Intent intent1 = new Intent(RefundSubmitActivity.this, ImageGridActivity.class);
                            // Both choices open ImageGridActivity with REQUEST_PICK_IMAGE, so
                            // onActivityResult handles gallery and camera results the same way.
                            intent1.putExtra("TAKE", true);  // 是否是直接打开相机
                            startActivityForResult(intent1, REQUEST_PICK_IMAGE);
                            break;
                    }
                }
            }, items);
        } else {
            // The removal is followed by setPictures and a full notifyDataSetChanged, so the grid
            // redraws from the shortened list.
            imageFiles.remove(position);
            proofAdapter.notifyItemRemoved(position);
            proofAdapter.notifyItemRangeRemoved(0, imageFiles.size() - position);
            if (imageFiles.size() >= 0) {
                proofAdapter.setPictures(imageFiles);
                proofAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with REQUEST_PICK_IMAGE adds pictures. The items come from the
        // "extra_result_items" extra, and a loading dialog stays up while they are compressed.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                    DialogHelper.getInstance().showLoadingDialog(this);
                    resultImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (resultImages != null) {
                                // selectedImages holds only this pick because it was cleared in
                                // the select dialog. Each compressed file is sent with message 1,
                                // which appends it to imageFiles on the handler thread.
                                selectedImages.addAll(resultImages);
                                // Compression runs off the main thread. Because the handler
                                // handles messages in the order they are sent, the files are added
                                // in pick order, and the message 0 sent after the last file closes
                                // the dialog only after every file has been added.
                                for (int j = 0; j < selectedImages.size(); j++) {
                                    File f = ImageUtils.compressImageFile(selectedImages.get(j).path);
                                    handler.sendMessage(handler.obtainMessage(1, f));
                                    if (j == selectedImages.size() - 1) {
                                        Message message = Message.obtain();
                                        message.what = 0;
                                        handler.sendMessage(message);
                                    }

                                }
                            }
                        }
                    }).start();
                }
            }
        } else if (resultCode == 1005) {
            // Result code 1005 from a preview replaces selectedImages with the returned items. It
            // does not change imageFiles or the grid.
            if (data != null && requestCode == REQUEST_PREVIEW_IMAGES) {
                resultImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (resultImages != null) {
                    selectedImages.clear();
                    selectedImages.addAll(resultImages);

                }
            }
        }
    }
}
