/*
 * Collects the courier company and tracking number for the return named by the "return_id" extra
 * and posts them to the server. Typing in the courier-name field runs a keyword search whose
 * results fill a dropdown list. Picking an entry sets selectedCourier, and any later edit that
 * makes the text differ from that courier's name clears it again. The tracking number can be typed
 * or filled in from CaptureActivity, which starts only once camera permission is held on API 23
 * and above. Submitting needs a selected courier and a non-empty number; a response code of 200
 * sends a broadcast and closes the screen.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import okhttp3.Response;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.adapter.CourierListAdapter;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.CourierList;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.zxing.activity.CaptureActivity;

import java.util.List;

/**
 * 填写物流信息
 */

public class AddLogisticsInfoActivity extends BaseActivity {

    @BindView(R.id.list_courier_name)
    ListView listCourierName;
    @BindView(R.id.add_courier_name)
    EditText mAddCourierName;
    @BindView(R.id.add_courier_code)
    EditText mAddCourierCode;
    @BindView(R.id.add_courier_code_by_qrcode)
    ImageView mAddCourierCodeByQrcode;
    @BindView(R.id.add_courier_info)
    EditText mAddCourierInfo;


    /**
     * Created in initTitleBar with no couriers. A search response that has results replaces its
     * list, and it is reattached to the list view after every successful response.
     */
    private CourierListAdapter courierAdapter;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. It is
     * kept apart from the request code 0 used when starting the scanner.
     */
    private int cameraPermissionCode = 0;
    public static final int REQUEST_CODE = 10010;

    /**
     * Courier picked from the dropdown. Submit goes ahead only when this is non-null, so typing a
     * name by hand is not enough.
     */
    CourierList.Courier selectedCourier;
    /**
     * Read once from the launching intent and sent unchanged as "return_id" on submit.
     */
    String returnId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_logistics_info;
    }

    @Override
    public void initData() {
        returnId = getIntent().getStringExtra("return_id");
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setBackButton();
        setTitle("填写退款物流");

        mAddCourierName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = editable.toString().trim();
                // The comparison uses the untrimmed text, so adding even a trailing space after
                // picking a courier drops the selection. The exact name set by the list click
                // matches and keeps it.
                if (selectedCourier != null && !TextUtils.equals(editable.toString(), selectedCourier.getCourier_name())) {
                    selectedCourier = null;
                }
                // Blank or whitespace-only text hides the dropdown without sending a query.
                if (TextUtils.isEmpty(keyword)) {
                    listCourierName.setVisibility(View.GONE);
                } else {
                    listCourierName.setVisibility(View.VISIBLE);
                    // One request is sent per text change. Responses are not tied to the keyword
                    // that produced them, so the list shows whichever response is handled last.
                    searchCouriers(keyword);
                }
            }
        });
        courierAdapter = new CourierListAdapter(context, null);

    }

    private void searchCouriers(String keyword) {
        // The keyword is wrapped in JSON and sent as the single form field "params".
        String params = new JsonParams.Builder()
                .addParam("keyword", keyword)
                .build().toJson();
        HttpClient.post("https://www.shop.example/teas/api/sys/couriers")
                .params("params", params)
                .execute(new JsonCallback<ApiResponse<CourierList>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<CourierList> responInfo, okhttp3.Call call, Response response) {
                        // A non-successful HTTP status does nothing here, so the list keeps its
                        // earlier contents.
                        if (response.isSuccessful()) {
                            final List<CourierList.Courier> couriers = responInfo.data.getCouriers();
                            // On an empty result the adapter keeps its previous couriers; only the
                            // list view is hidden.
                            if (couriers == null || couriers.size() == 0) {
                                ToastUtils.showShortToastText(AddLogisticsInfoActivity.this.context, "暂无该相关物流公司");
                                listCourierName.setVisibility(View.GONE);
                            } else {
                                courierAdapter.setCouriers(couriers);
                            }
                            listCourierName.setAdapter(courierAdapter);
                            // The handler is replaced on every response, and positions are looked
                            // up in the couriers list captured from that response.
                            listCourierName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The selection is set before setText so that the
                                    // afterTextChanged it triggers sees a matching name and keeps
                                    // it.
                                    selectedCourier = couriers.get(position);
                                    mAddCourierName.setText(couriers.get(position).getCourier_name());
                                    mAddCourierName.setSelection(couriers.get(position).getCourier_name().length());
                                    // The setText above re-enters afterTextChanged, which shows
                                    // the list and starts another search. Hiding it here closes
                                    // the dropdown, and a non-empty response to that search does
                                    // not reopen it.
                                    listCourierName.setVisibility(View.GONE);
                                }
                            });

                        }
                    }
                });
    }

    @OnClick(R.id.add_courier_code_by_qrcode)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_courier_code_by_qrcode:
                Intent intent = new Intent();
                // Runtime permission requests exist only from API 23. Below that the scanner is
                // started directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    int permission = ContextCompat.checkSelfPermission(AddLogisticsInfoActivity.this.context,
                            Manifest.permission.CAMERA);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // 没有权限，申请权限。
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraPermissionCode);
                    } else {
                        // 有权限了，去放肆吧。
                        intent.setClass(context, CaptureActivity.class);
                        // Request code 0 is the value onActivityResult checks for.
                        startActivityForResult(intent, 0);
                    }
                } else {
                    intent.setClass(context, CaptureActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraPermissionCode) {
            // An empty grantResults array is treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授予权限成功。
                Intent intent = new Intent();
                intent.setClass(context, CaptureActivity.class);
                startActivityForResult(intent, 0);
            } else {
                // 授予权限失败。
                Toast.makeText(context, "请授予相机权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan text is applied only when both the result code and the request code are 0. A
        // result code of 0 equals Activity.RESULT_CANCELED.
        if (resultCode == 0) {
            if (requestCode == 0) {
                if (data != null) {
                    String result = data.getStringExtra("result");
                    LogUtils.log("SCANNER", "data:" + result);
                    // 设置结果显示
                    mAddCourierCode.setText("" + result);
                }
            }
        }
    }

    @OnClick(R.id.add_courier_submit)
    public void onViewClicked() {

        // Checks run in this order, so only the first missing item is reported.
        if (selectedCourier == null) {
            ToastUtils.showShortToastText(context, "请选择物流公司名称");
            return;
        }
        // The number is not trimmed, so a value made only of spaces passes this check.
        if (StringUtils.isEmpty(mAddCourierCode.getText().toString())) {
            ToastUtils.showShortToastText(context, "请填写物流单号");
            return;
        }

        // The courier code and name come from selectedCourier, not from the field text; the
        // tracking number is sent as buyer_num.
        String params = new JsonParams.Builder()
                .addParam("return_id", returnId)
                .addParam("courier_code", selectedCourier.getCourier_code())
                .addParam("courier_name", selectedCourier.getCourier_name())
                .addParam("buyer_num", mAddCourierCode.getText().toString())
                .build().toJson();
        HttpClient.post("https://www.shop.example/teas/api/return/mail")
                .params("params", params)
                .execute(new LoadingCallback<ApiResponse<Void>>((Activity) context) {
                    @Override
                    public void onSuccess(ApiResponse<Void> responInfo, okhttp3.Call call, Response response) {
                        ToastUtils.showShortToastText(AddLogisticsInfoActivity.this.context, responInfo.msg);
                        // The server message is shown for every response. Only code 200 broadcasts
                        // and closes, so any other code leaves the form open to retry.
                        if (responInfo.code == 200) {
                            // Announces the successful submission to any receiver registered for
                            // this action before the screen finishes.
                            sendBroadcast(new Intent("com.dachasi.app.add.logistics"));
                            finish();
                        }
                    }
                });


    }
}
