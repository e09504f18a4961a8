/*
 * Collects user feedback: one or more category checkboxes, a text of up to 255 characters with
 * emoji filtering and a live counter, a mobile number, and up to three images. Images chosen in
 * ImagePicker's grid screen come back through onActivityResult. A background thread compresses
 * them and posts each file to a main-thread handler, which appends it to imageFiles and refreshes
 * the grid adapter. Tapping an image removes it, and tapping the add tile opens a gallery/camera
 * chooser. Submit validates the form and posts the JSON fields with every image file attached
 * under "pics".
 */
package lansabex.com.bigteaapp.modules.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.adapter.FuncAddImageViewAdapter;
import lansabex.com.bigteaapp.customview.SelectDialog;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.utils.DialogHelper;
import lansabex.com.bigteaapp.utils.EmojiInputFilter;
import lansabex.com.bigteaapp.utils.ImageUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.PickerImageLoader;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能反馈Activity
 */
public class FuncTicklingActivity extends BaseActivity implements FuncAddImageViewAdapter.OnItemClickListener {
    @BindView(R.id.tv_func_feed)
    CheckBox tvFuncFeed;
    @BindView(R.id.tv_experience_func)
    CheckBox tvExperienceFunc;
    @BindView(R.id.tv_newFunc)
    CheckBox tvNewFunc;
    @BindView(R.id.tv_other_func)
    CheckBox tvOtherFunc;
    @BindView(R.id.et_content_funcTickling)
    EditText etContentFuncTickling;
    @BindView(R.id.tv_fontCount_funcTickling)
    TextView tvFontCountFuncTickling;
    @BindView(R.id.et_mobile_func)
    EditText etMobileFunc;
    @BindView(R.id.recyclerView_func)
    RecyclerView recyclerViewFunc;
    @BindView(R.id.tv_submit_func)
    TextView tvSubmitFunc;

    private Context context = this;
    /**
     * Enforced by the input length filter. The counter text uses the same number as a literal.
     */
    private static final int MAX_CONTENT_LENGTH =255;
    /**
     * Used for both the adapter's image count and ImagePicker's selection limit.
     */
    private int maxImageCount = 3;
    /**
     * Compressed image files that are shown in the grid and uploaded on submit. They are only
     * changed on the main thread, by the handler and by onItemClick.
     */
    private List<File> imageFiles =new ArrayList<>();
    private ArrayList<ImageItem> selectedImages;
    /**
     * Collects picker results. It is cleared whenever a chooser option is tapped, so each pick
     * starts empty.
     */
    private ArrayList<ImageItem> pickedImages = new ArrayList<>();
    private FuncAddImageViewAdapter imageAdapter;
    //添加按钮的position
    public static final int ADD_BUTTON_POSITION = -1;
    public static final int REQUEST_CODE_PICK_IMAGE = 100;
    public static final int REQUEST_CODE_EDIT_IMAGES = 101;


    @Override
    public void initData() {
        this.setTitle("功能反馈");
        this.setBackButton();
        etContentFuncTickling.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String tmp = etContentFuncTickling.getText().toString();
                // Counts the whole current text. For example, twelve characters show "12/255".
                tvFontCountFuncTickling.setText(tmp.length()+"/"+255);
            }
            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
        EmojiInputFilter emojiFilter = new EmojiInputFilter(context);
        // The emoji filter runs before the 255-character length filter.
        etContentFuncTickling.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        initPage();
        initImagePicker();
    }
    private void initPage() {
        imageAdapter = new FuncAddImageViewAdapter(this, imageFiles, maxImageCount,"isTopic");
        imageAdapter.setOnItemClickListener(this);
        // Four columns, so the at most three images plus the add tile fit on one row.
        recyclerViewFunc.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewFunc.setHasFixedSize(true);
        recyclerViewFunc.setAdapter(imageAdapter);
    }

    private void initImagePicker() {


        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new PickerImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        // This is only the initial limit. Each pick resets it from the number of images still
        // free.
        imagePicker.setSelectLimit(this.maxImageCount);
    }


    @Override
    protected int getLayoutId() {

        return R.layout.activity_func_tickling;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on ImagePicker's result codes 1004 and 1005 first, then checks that the
        // request code matches.
        switch (resultCode) {
            case 1004:

                if (data != null && requestCode == REQUEST_CODE_PICK_IMAGE) {
                    selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (selectedImages != null) {
                        pickedImages.addAll(selectedImages);
                    }
                    // A copy of the list, so the worker thread reads a fixed list while the main
                    // thread can keep changing pickedImages.
                    final List<ImageItem> imagesToCompress = new ArrayList<>(pickedImages);
                    final boolean hasSelection = selectedImages != null;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // When no items came back, the thread exits without posting anything.
                            if (hasSelection) {
                                for (int i = 0; i < imagesToCompress.size(); i++) {
                                    // Compression runs off the main thread. Each file goes to the
                                    // handler as a what=1 message, and after the last one a what=0
                                    // message is sent, which the handler ignores.
                                    File file = ImageUtils.compressImageFile(imagesToCompress.get(i).path);
                                    handler.sendMessage(handler.obtainMessage(1, file));
                                    if (i == imagesToCompress.size() - 1) {
                                        Message message = Message.obtain();
                                        message.what = 0;
                                        handler.sendMessage(message);
                                    }
                                }
                            }
                        }
                    }).start();

                }

                break;
            case 1005:
                if (data != null && requestCode == REQUEST_CODE_EDIT_IMAGES) {
                    // The edit result replaces pickedImages. imageFiles and the grid are left as
                    // they are.
                    selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    if (selectedImages != null) {
                        pickedImages.clear();
                        pickedImages.addAll(selectedImages);
                    }
                }
                break;

        }
    }
    @Override
    public void onItemClick(View view, int position) {
        // Any position other than the add tile is an image, and tapping it removes that file.
        if (position != ADD_BUTTON_POSITION) {


            imageFiles.remove(position);
            imageAdapter.notifyItemRemoved(position);
            imageAdapter.notifyItemRangeRemoved(0, imageFiles.size() - position);
            if (imageFiles.size() >= 0) {
                // A full setFiles and notifyDataSetChanged follows the partial notifications, so
                // the grid is redrawn from imageFiles.
                imageAdapter.setFiles(imageFiles);
                imageAdapter.notifyDataSetChanged();
            }
        } else {
            List<String> list = new ArrayList<>();
            list.add("图库");
            list.add("拍照");
            DialogHelper.showSelectDialog(this, new SelectDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Because pickedImages was just cleared, the limit becomes 3 minus
                    // imageFiles.size(). With two images already added, only one more can be
                    // picked.
                    pickedImages.clear();
                    switch (position) {
                        case 0:
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - pickedImages.size() - imageFiles.size());
                            Intent intent = new Intent(FuncTicklingActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - pickedImages.size() - imageFiles.size());
                            Intent intent1 = new Intent(FuncTicklingActivity.this, ImageGridActivity.class);
                            // The "TAKE" extra is the only difference from the gallery option.
                            // Both results arrive under REQUEST_CODE_PICK_IMAGE.
                            intent1.putExtra("TAKE", true);
                            startActivityForResult(intent1, REQUEST_CODE_PICK_IMAGE);
                            break;
                        default:
                            break;
                    }
                }
            }, list);

        }

    }

    @OnClick(R.id.tv_submit_func)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_func:
                // Each checked category adds its label followed by a comma. For example, checking
                // the first and third gives "功能异常,新功能建议,".
                StringBuffer sb = new StringBuffer();
                String contentstr = etContentFuncTickling.getText().toString();
                String mobileStr = etMobileFunc.getText().toString();
                if (tvFuncFeed.isChecked()) {
                    sb.append("功能异常,");
                }
                if (tvExperienceFunc.isChecked()) {
                    sb.append("体验问题,");
                }
                if (tvNewFunc.isChecked()) {
                    sb.append("新功能建议,");
                }
                if (tvOtherFunc.isChecked()) {
                    sb.append("其他,");
                }
                // Checks run in this order: a category is chosen, the content is not empty, the
                // mobile number is not empty, the mobile number has a valid format. The first
                // failure shows a toast and stops the submit.
                if (!tvFuncFeed.isChecked() && !tvExperienceFunc.isChecked() && !tvNewFunc.isChecked() && !tvOtherFunc.isChecked()) {
                    ToastUtils.showShortToastText(context,"请选择反馈类型");
                    return;
                }
                if(TextUtils.isEmpty(contentstr)){
                    ToastUtils.showShortToastText(context,"反馈信息不能为空");
                    return;
                }
                if(TextUtils.isEmpty(mobileStr)){
                    ToastUtils.showShortToastText(context,"手机号不能为空");
                    return;
                }
                if(!StringUtils.isMobileNumber(mobileStr)){
                    ToastUtils.showShortToastText(context,"请输入正确的手机号");
                    return;
                }
                // "type" carries the comma-joined category labels, and "source" is fixed at "1".
                String json = new JsonParams.Builder()
                        .addParam("source","1")
                        .addParam("type",sb.toString())
                        .addParam("content",contentstr)
                        .addParam("mobile",mobileStr)
                        .build().toJson();
                uploadFeedback(json);
                break;
        }
    }

    /**
     * 发布反馈
     * @param json
     */
    private void uploadFeedback(String  json) {
        // The second argument true is passed the same way as in the pay-password check request.
        final PostRequest request=HttpClient.post("https://www.shop.example/teas/api/user/feedback",true)
                .params("params",json);
        // Every file is attached under the same key "pics", once per image.
        for (int i = 0; i < imageFiles.size(); i++) {
            request.params("pics",imageFiles.get(i));

        }
        request.execute(new LoadingCallback<ApiResponse<Void>>(this,"正在提交...") {
                    @Override
                    public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                        if(response.code==200){
                            ToastUtils.showShortToastText(context,"反馈提交成功");
                            // The screen closes only on code 200. Otherwise the server message is
                            // shown and the form keeps its contents.
                            finish();
                        }else {
                            ToastUtils.showShortToastText(context,response.msg);
                        }
                    }
                });
    }
    /**
     * Created in a field initialiser on the main thread, so handleMessage runs on the UI thread,
     * where changing imageFiles and the adapter is allowed.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    // msg.obj is the compressed File from the worker thread. Files arrive in
                    // selection order, one message each.
                    imageFiles.add((File) msg.obj);
                    imageAdapter.setFiles(imageFiles);
                    imageAdapter.notifyItemInserted(imageFiles.size() - 1);
                    imageAdapter.notifyItemRangeChanged(imageFiles.size() - 1, 1);
                    break;
            }
        }
    };
}
