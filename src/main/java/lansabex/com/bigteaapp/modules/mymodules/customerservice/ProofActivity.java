/*
 * Proof screen for a return: the user types up to 150 characters of proof text and attaches at
 * most three images, then submits. initData wires the character counter, the input filters, the
 * picker settings and the image grid. Grid taps come back through removeOrPickImage, which removes
 * a file or opens the picker. Picker results reach onActivityResult, where a worker thread
 * compresses each image and posts it to the handler; the handler appends it to selectedFiles on
 * the main thread. On submit, the paths in selectedFiles are uploaded, and the returned URLs are
 * posted with the text and the caller's return id.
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
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.adapter.ProofImageViewAdapter;
import lansabex.com.bigteaapp.customview.SelectDialog;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.goods.ZoomimageActivity;
import lansabex.com.bigteaapp.modules.goods.model.GoodsImageList;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.adapter.SelectedPicAdapter;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.DialogHelper;
import lansabex.com.bigteaapp.utils.EmojiInputFilter;
import lansabex.com.bigteaapp.utils.ImageUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.PickerImageLoader;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.QiniuImageUploader;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProofActivity extends BaseActivity {
    @BindView(R.id.et_content_proof)
    EditText etContentProof;  //填写凭证信息
    @BindView(R.id.tv_fontCount_proof)
    TextView tvFontCountProof;
    @BindView(R.id.proof_img_recycler)
    RecyclerView proofImgRecycler;  //图片容器

    /**
     * The LengthFilter enforces this limit, but the counter text below hard-codes "/150", so the
     * two must change together.
     */
    private static final int MAX_TEXT_LENGTH = 150;
    /**
     * Caps both the picker's select limit and the adapter's grid; each new pick may add only this
     * minus the files already held.
     */
    private int maxImageCount = 3;//图片选择的最大数量
    private ProofImageViewAdapter imageAdapter;
    /**
     * Compressed image files that will be uploaded; they are added only by handler message 1 and
     * removed only in removeOrPickImage, and the same list is passed to the adapter.
     */
    private List<File> selectedFiles = new ArrayList<>();//选择的图片文件list
    /**
     * Cleared each time a picker option is chosen, so while a pick is processed it holds only that
     * batch.
     */
    private ArrayList<ImageItem> selectedImageItems = new ArrayList<>();//已选择的图片集合
    public static final int REQUEST_CODE_PICK_IMAGE = 100;//选择图库的标识
    public static final int REQUEST_CODE_PREVIEW_IMAGE = 101;//预览图片的标识
    /**
     * Position the adapter reports for the add slot rather than an existing picture.
     */
    public static final int NO_INDEX = -1;

    /**
     * Comma-joined upload URLs, or an empty string when no images were attached.
     */
    private String proofPicUrls; //凭证图片上传后返回的路径


    /**
     * The caller must put the return id under this key; it is sent as return_id.
     */
    public static final String EXTRA_RETURN_ID = "extra_return_id";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proof;
    }

    @Override
    public void initData() {
        setTitle("举证");
        setBackButton();
        etContentProof.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole field, not the change: 12 characters shows "12/150".
                String contents = etContentProof.getText().toString();
                tvFontCountProof.setText(contents.length() + "/150");

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        EmojiInputFilter emojiInputFilter = new EmojiInputFilter(context);
        // The emoji filter runs first, then the length filter truncates what remains to 150
        // characters.
        etContentProof.setFilters(new InputFilter[]{emojiInputFilter, new InputFilter.LengthFilter(MAX_TEXT_LENGTH)});//表情text
        initPage();
        proofImgRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter receives the same selectedFiles list and the image cap.
        imageAdapter = new ProofImageViewAdapter(this, selectedFiles, maxImageCount, "isTopic");
        proofImgRecycler.setAdapter(imageAdapter);

        imageAdapter.setOnPicActionListener(new ProofImageViewAdapter.OnPicActionListener() {
            @Override
            public void onPicPositionClick(int position) {
                // NO_INDEX opens the source dialog; any other position removes that picture.
                removeOrPickImage(position);
            }

            @Override
            public void onPicClick(String item, List<String> list, int index) {
                // The zoom screen receives the picture list wrapped as "arrImage" and the starting
                // index as "j".
                GoodsImageList goodsImageList = new GoodsImageList();
                goodsImageList.setArrImage(list);
                Intent intent2 = new Intent();
                intent2.setClass(context, ZoomimageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("arrImage", goodsImageList);
                bundle.putInt("j", index);
                intent2.putExtras(bundle);
                startActivity(intent2);
            }
        });
    }


    //配置图片选择器
    private void initPage() {
        // These settings live on the shared ImagePicker instance, so they persist for later picker
        // launches until changed.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new PickerImageLoader());//设置图片加载器
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        // Starting limit only; it is replaced before every launch in removeOrPickImage.
        imagePicker.setSelectLimit(maxImageCount);
    }

    private void removeOrPickImage(final int position) {
        if (position != NO_INDEX) {
            // The file is removed from the same list the adapter was given, then the adapter is
            // reset and fully refreshed.
            selectedFiles.remove(position);
            imageAdapter.notifyItemRemoved(position);
            imageAdapter.notifyItemRangeRemoved(0, selectedFiles.size() - position);
            if (selectedFiles.size() >= 0) {
                imageAdapter.setPictures(selectedFiles);
                imageAdapter.notifyDataSetChanged();
            }
        } else {
            // Dialog order fixes the switch below: position 0 is the gallery, 1 is the camera.
            List<String> strings = new ArrayList<>();
            strings.add("图库");
            strings.add("拍照");
            DialogHelper.showSelectDialog(this, new SelectDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    Intent intent;
                    // Clearing first means the limit depends only on files already held: with 1
                    // file the limit is 3 - 0 - 1 = 2.
                    selectedImageItems.clear();
                    switch (pos) {
                        case 0:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImageItems.size() - selectedFiles.size());
                            intent = new Intent(ProofActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImageItems.size() - selectedFiles.size());
                            intent = new Intent(ProofActivity.this, ImageGridActivity.class);
                            // Same grid screen as the gallery case, flagged with the "TAKE" extra
                            // for the camera option.
                            intent.putExtra("TAKE", true);
                            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                            break;
                        default:
                            break;
                    }
                }
            }, strings);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 returns picked items under "extra_result_items"; 1005 returns preview items under
        // "extra_image_items".
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_PICK_IMAGE) {//添加图片返回
                if (data != null && requestCode == REQUEST_CODE_PICK_IMAGE) {
                    // Shown here and dismissed only by handler message 0 after the last image is
                    // compressed.
                    DialogHelper.getInstance().showLoadingDialog(this);
                    resultImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");//返回已选择的图片数据
                    final Runnable handRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Runs off the main thread so compression does not block the UI; each
                            // file goes back through the handler. For two picked images this posts
                            // two "1" messages and then one "0".
                            if (resultImageItems != null) {
                                selectedImageItems.addAll(resultImageItems);
                                for (int i = 0; i < selectedImageItems.size(); i++) {
                                    String filePath = selectedImageItems.get(i).path;
                                    File compressImageFile = ImageUtils.compressImageFile(filePath);
                                    // The file is not added here; the handler adds it on the main
                                    // thread, so the list and adapter are only changed there.
                                    handler.obtainMessage(1, compressImageFile).sendToTarget();
                                    if (i == selectedImageItems.size() - 1) {
                                        Message message = Message.obtain();
                                        message.what = 0;
                                        handler.sendMessage(message);
                                    }
                                }
                            }
                        }
                    };
                    new Thread(handRunnable).start();

                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW_IMAGE) {//预览图片返回
                // Preview results replace only the item list; selectedFiles, and so the upload,
                // are unchanged.
                resultImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");//返回已选择的图片数据
                if (resultImageItems!=null){//用预览返回的图片替换已选图集
                    selectedImageItems.clear();
                    selectedImageItems.addAll(resultImageItems);
                }
            }
        }
    }

    /**
     * Created while the activity is constructed, so messages are handled on the main thread. what
     * 0 closes the loading dialog; what 1 appends msg.obj as a File.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //图片处理完成，关闭加载框
                case 0:
                    DialogHelper.getInstance().dismissLoadingDialog();
                    break;
                case 1:
                    selectedFiles.add((File) msg.obj);
                    imageAdapter.setPictures(selectedFiles);
                    // The new file is always the last element, so only that row is inserted and
                    // rebound.
                    imageAdapter.notifyItemInserted(selectedFiles.size() - 1);
                    imageAdapter.notifyItemRangeChanged(selectedFiles.size() - 1, 1);
                    break;
            }
        }
    };

    private ArrayList<ImageItem> resultImageItems = new ArrayList<>();//添加图片的图集

    @OnClick({R.id.refund_proof})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refund_proof:
                // Empty text stops submission with a toast before any upload starts.
                final String content = etContentProof.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShortToastText(context, "请填写凭证信息");
                    return;
                }

                SelectedPicAdapter.removeDuplicates(resultImageItems);
                List<String> urls = new ArrayList<>();
                // With no images, urls stays empty and is still passed to the uploader, whose
                // callback then takes the empty branch.
                if (selectedFiles.size() == 0) {

                } else {
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        if (selectedFiles.get(i) != null) {
                            File file = selectedFiles.get(i);
                            urls.add(file.getPath());
                        }
                    }
                }
                // The "REFOUND" string is passed to the uploader as-is.
                QiniuImageUploader uploader = new QiniuImageUploader(context, "REFOUND");
                uploader.uploadAll(urls, new QiniuImageUploader.BatchUploadCallback() {
                    @Override
                    public void onAllUploaded(List<String> urls) {
                        // Each URL is preceded by a comma and the first character is then dropped:
                        // ["a","b"] gives ",a,b", then "a,b".
                        StringBuilder sb = new StringBuilder();
                        if (urls.size() == 0) {
                            proofPicUrls = "";
                        } else {
                            for (int i = 0; i < urls.size(); i++) {
                                sb.append(",");
                                sb.append(urls.get(i));
                            }
                            proofPicUrls = sb.toString().substring(1, sb.toString().length());

                        }
                        // The three values go out as one JSON string sent under the single form
                        // field "params".
                        String params = new JsonParams.Builder()
                                .addParam("return_id", getIntent().getStringExtra(EXTRA_RETURN_ID))
                                .addParam("user_proof_info", content)
                                .addParam("user_proof_pics", proofPicUrls)
                                .build().toJson();
                        PostRequest postRequest = HttpClient.post("https://www.shop.example/teas/api/return/platformIn")
                                .params("params", params);
                        postRequest.execute(new LoadingCallback<ApiResponse<Void>>((Activity) context) {
                            @Override
                            public void onSuccess(ApiResponse<Void> result, Call call, Response response) {
                                // Only code 200 closes the screen with RESULT_OK; any other code
                                // shows the server's msg and stays open.
                                if (result.code == 200) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    ToastUtils.showShortToastText(context, result.msg);
                                }
                            }
                        });
                    }
                });
                break;
        }
    }
}
