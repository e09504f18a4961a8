/*
 * Collects a complaint against an order. The user picks a reason from the list passed in the
 * intent, writes a description, may give a phone number, and can attach pictures chosen through a
 * picker capped at three per pick. On submit, the fields are checked in order: reason, then
 * description, then phone. The selected picture paths are then uploaded in one batch, the returned
 * URLs are joined with commas, and all fields are posted as a single JSON "params" value. The
 * picture list selectedImages is shared by the grid adapter, the picker intent and
 * onActivityResult. A reply with code 200 sends a broadcast, sets RESULT_OK and closes the screen.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.customview.SelectDialog;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.adapter.SelectedPicAdapter;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;
import lansabex.com.bigteaapp.utils.DialogHelper;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.PickerImageLoader;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.CancelReasonDialog;
import lansabex.com.bigteaapp.widgets.QiniuImageUploader;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写投诉申请
 */
public class OrderComplainActivity extends BaseActivity implements CancelReasonDialog.OnReasonSelectListener {

    /**
     * EXTRA_DATA carries the serializable list of reasons shown in the reason dialog, and
     * EXTRA_ORDER_ID carries the order id sent with the complaint and used in the upload key.
     */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_ORDER_ID = "order_id";
    /**
     * Request code for callers that start this screen for a result; this class only ever sets
     * RESULT_OK, and only after a successful submit.
     */
    public static final int REQUEST_COMPLAIN = 10088;
    /**
     * These view fields are filled by OrderComplainActivity_ViewBinding from the ids named in the
     * annotations.
     */
    @BindView(R.id.compalin_reason)
    TextView mCompalinReason;
    @BindView(R.id.compalin_left_num)
    TextView mCompalinLeftNum;
    @BindView(R.id.compalin_info)
    EditText mCompalinInfo;
    @BindView(R.id.compalin_phone)
    EditText mCompalinPhone;
    @BindView(R.id.recycler_choose_pic)
    RecyclerView mRecyclerChoosePic;
    @BindView(R.id.compalin_submit)
    Button mCompalinSubmit;

    /**
     * Defaults used when the intent has no "type" extra. If "type" is present but "return_id" is
     * not, getStringExtra leaves returnId null. Both values are always sent with the complaint.
     */
    private String type = "1";
    private String returnId = "";
    private String orderId;
    /**
     * The reason list exactly as read from the intent; it is null when the extra is absent, and it
     * is handed unchanged to every reason dialog.
     */
    private List<OrderDetail.ReturnReason> items;
    private SelectedPicAdapter picAdapter;
    /**
     * Stays null until onReasonSelected runs, and submit refuses to proceed while it is null.
     */
    private OrderDetail.ReturnReason selectedReason = null;
    /**
     * Passed by reference into picAdapter, so any change here followed by picAdapter.refresh()
     * shows up in the grid.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_complain;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle("填写投诉申请");
        setBackButton();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        // Unchecked cast of the serialized extra. The list is then logged as JSON so the received
        // reasons can be inspected.
        items = (List<OrderDetail.ReturnReason>) getIntent().getSerializableExtra(EXTRA_DATA);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            returnId = getIntent().getStringExtra("return_id");
        }

        LogUtils.log("DATA", new Gson().toJson(items));

        mCompalinReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap from the same items. The choice comes back
                // through onReasonSelected because this activity is set as the listener.
                CancelReasonDialog dialog = new CancelReasonDialog(context, items);
                dialog.show();
                dialog.setListener(OrderComplainActivity.this);
            }
        });


        // Four-column grid for the picture thumbnails. The adapter works directly on
        // selectedImages, not on a copy made here.
        mRecyclerChoosePic.setLayoutManager(new GridLayoutManager(context, 4));
        picAdapter = new SelectedPicAdapter(3, selectedImages);
        mRecyclerChoosePic.setAdapter(picAdapter);
        picAdapter.setListener(new SelectedPicAdapter.OnPicActionListener() {
            @Override
            public void onAddClick(int remainNum) {
                showPicChooser();
            }

            @Override
            public void onPicClick(String path, List<String> data, int position) {
            }
        });

        picAdapter.bindToRecyclerView(mRecyclerChoosePic);

        // The empty layout gets the same chooser action as the add button, so pictures can be
        // added from either view.
        View emptyView = View.inflate(context, R.layout.view_complain_pic_empty, null);
        picAdapter.setEmptyView(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicChooser();
            }
        });

        mCompalinInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length of the description rather than a remaining count; for
                // example, typing 12 characters shows 12.
                mCompalinLeftNum.setText("" + s.length());
            }
        });

        mCompalinSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, and the first failure shows a toast and returns before
                // anything is uploaded.
                if (selectedReason == null) {
                    ToastUtils.showShortToastText(context, "请选择投诉原因");
                    return;
                }
                final String reasonId = selectedReason.getReason_id();
                final String content = mCompalinInfo.getText().toString();
                final String mobile = mCompalinPhone.getText().toString();
                if (StringUtils.isEmpty(reasonId)) {
                    Toast.makeText(OrderComplainActivity.this, R.string.reason_select, Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils.isEmpty(content)) {
                    Toast.makeText(OrderComplainActivity.this, "请填写投诉说明", Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils.isEmpty(mobile) || StringUtils.isMobileNumber(mobile)) {

                } else {
                    ToastUtils.showShortToastText(context, "请输入正确的手机号");
                    return;
                }
                // Builds the upload list from the non-null entries only, keeping their order.
                List<String> paths = new ArrayList<>();
                for (int i = 0; i < selectedImages.size(); i++) {
                    if (selectedImages.get(i) == null) {
                    } else {
                        paths.add(selectedImages.get(i).path);
                    }
                }

                // The upload key starts with the order id. The complaint request is built only
                // inside onAllUploaded, so it is posted only after the whole batch reports back.
                new QiniuImageUploader(context, "COMPLAIN_" + orderId).uploadAll(paths, new QiniuImageUploader.BatchUploadCallback() {
                    @Override
                    public void onAllUploaded(List<String> urls) {
                        // Each URL is prefixed with a comma and the leading comma is then cut off.
                        // For example, [a, b] becomes ",a,b" and then "a,b"; no URLs gives an
                        // empty string.
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < urls.size(); i++) {
                            builder.append(",").append(urls.get(i));
                        }

                        String pics = builder.toString();
                        if (!StringUtils.isEmpty(pics)) {
                            pics = pics.substring(1, pics.length());
                        } else {
                            pics = "";
                        }

                        // All seven values go into one JSON string sent under the form key
                        // "params". auth_pics is the comma-joined URL list built above.
                        String params = new JsonParams.Builder()
                                .addParam("order_id", orderId)
                                .addParam("reason_id", reasonId)
                                .addParam("mobile", mobile)
                                .addParam("content", content)
                                .addParam("auth_pics", pics) // 图片
                                .addParam("type", type)
                                .addParam("return_id", returnId)
                                .build().toJson();
                        PostRequest request = HttpClient.post("https://www.shop.example/teas/api/order/complian");
                        request.params("params", params);
                        request.execute(new LoadingCallback<ApiResponse<Void>>((Activity) context) {
                            @Override
                            public void onSuccess(ApiResponse<Void> responseData, Call call, Response response) {
                                // Only code 200 acts here; any other code leaves the screen open
                                // with the form intact.
                                if (responseData.code == 200) {
                                    // The broadcast goes out before finish() so that receivers
                                    // registered for this action hear about the new complaint.
                                    Intent intent = new Intent("com.dachasi.app.add.refund");
                                    OrderComplainActivity.this.sendBroadcast(intent);
                                    ToastUtils.showShortToastText(context, responseData.msg);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                    }
                });
            }
        });
        // Runs after the listeners are set. ImagePicker is a shared singleton, so these settings
        // also apply to any later picker use in the app.
        initPage();
    }

    @Override
    public void onReasonSelected(OrderDetail.ReturnReason item) {
        // Keeps the chosen reason for submit and shows its text in place of the prompt.
        selectedReason = item;
        mCompalinReason.setText(item.getContent());
    }

    private void initPage() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Multi-select with no camera button and no cropping, limited to three images per pick.
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(3);
    }

    private void showPicChooser() {
        // Option 0 takes a photo and option 1 picks from the album; the switch below depends on
        // this order.
        List<String> options = new ArrayList<>();
        options.add("拍照");
        options.add("从相册选取");

        DialogHelper.showSelectDialog((Activity) context, new SelectDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Opens the picker grid with the TAKE flag set. The result comes back
                        // under request code 100.
                        Intent intent1 = new Intent(context, ImageGridActivity.class);
                        intent1.putExtra("TAKE", true);
                        startActivityForResult(intent1, 100);
                        break;
                    case 1:
                        Intent intent = new Intent(context, ImageGridActivity.class);
                        // List.remove(null) drops at most the first null entry. An empty list is
                        // sent as a null extra, so the picker starts with nothing preselected;
                        // otherwise the current selection is handed in.
                        selectedImages.remove(null);
                        if (selectedImages.size() == 0) {
                            intent.putExtra("IMAGES", (Serializable) null);
                        } else {
                            intent.putExtra("IMAGES", selectedImages);
                        }

                        startActivityForResult(intent, 100);
                        break;
                }
            }
        }, options);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are matched on both the result code and the request code. Since the album branch
        // passes the current selection to the picker, addAll can repeat items already held, which
        // is why removeDuplicates runs before the grid is refreshed.
        if (resultCode == 1004) {
            if (data == null || requestCode != 100) return;
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                selectedImages.addAll(images);
                SelectedPicAdapter.removeDuplicates(selectedImages);
                picAdapter.refresh();
            }
        } else if (resultCode == 1005) {
            if (data == null || requestCode != 101) return;
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (images != null) {
                selectedImages.addAll(images);
                SelectedPicAdapter.removeDuplicates(selectedImages);
                picAdapter.refresh();
            }
        }

    }
}
