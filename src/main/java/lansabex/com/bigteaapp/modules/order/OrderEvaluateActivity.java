/*
 * Shows one row for each goods item of an order, where the user writes a comment, gives one to
 * five stars and attaches up to maxImageCount compressed images, and then sends everything in one
 * POST. initData reads the goods list from the intent, gives each item its own empty file list,
 * sets up the shared ImagePicker and binds EvaluateAdapter2. Tapping a row's add tile records the
 * row in currentGoodsPosition and opens the picker. onActivityResult compresses the picks on a
 * worker thread and hands each file to the handler, which appends it to that row. Text and star
 * edits are written straight into the CommentGoods items. The title's right button turns them into
 * JSON, and submitEvaluate uploads that JSON with each item's files.
 */
package lansabex.com.bigteaapp.modules.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.adapter.FuncAddImageViewAdapter;
import lansabex.com.bigteaapp.customview.SelectDialog;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.bean.OrderList.OrderSummary.CommentGoods;
import lansabex.com.bigteaapp.utils.DialogHelper;
import lansabex.com.bigteaapp.utils.EmojiInputFilter;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.ImageUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.PickerImageLoader;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.XLHRatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价
 */

public class OrderEvaluateActivity extends BaseActivity {

    /**
     * Intent keys. EXTRA_ORDER_ID is read as a String when submitting. EXTRA_GOODS_LIST must hold
     * a Serializable List<CommentGoods>; without it, initData throws at goodsList.size().
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_GOODS_LIST = "extra_goods_list";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Request codes for the picker screens. Only REQUEST_PICK_IMAGE is launched here, but
     * onActivityResult also accepts REQUEST_PREVIEW_IMAGE together with result code 1005.
     */
    public static final int REQUEST_PICK_IMAGE = 100;
    public static final int REQUEST_PREVIEW_IMAGE = 101;
    /**
     * The image grid's click listener treats a position equal to NONE as the add action; any other
     * position is the index of an attached file to delete.
     */
    public static final int NONE = -1;
    /**
     * The list most recently returned by the picker or the preview screen, read from the result
     * intent.
     */
    private ArrayList<ImageItem> selectedImages;
    private EvaluateAdapter2 evaluateAdapter;
    private boolean submitted = false;
    /**
     * Limit on images for each goods item; a row's picker limit is this minus the files it already
     * has.
     */
    private int maxImageCount = 4;
    /**
     * Images from the current pick. The source dialog clears this before the picker opens, so the
     * worker thread compresses only images from the latest pick.
     */
    private ArrayList<ImageItem> pickedImages = new ArrayList<>();

    /**
     * Built with the no-argument constructor while the activity is created, so it runs on the main
     * thread. Message 1 carries a compressed File for the current row; message 0 closes the
     * loading dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    goodsList.get(currentGoodsPosition).getFileList().add((File) msg.obj);
                    evaluateAdapter.notifyDataSetChanged();
                    break;
                case 0:
                    DialogHelper.getInstance().dismissLoadingDialog();
                    break;
            }
        }
    };
    /**
     * Replaced by the intent list in initData. The adapter writes each item's comment text, star
     * count and file list, and submission reads all three from here.
     */
    private List<CommentGoods> goodsList = new ArrayList<>();
    /**
     * Layout position of the row whose image grid was tapped last; the handler appends new files
     * to this row.
     */
    private int currentGoodsPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }


    @Override
    public void initData() {
        setTitle("发表评价");
        setBackButton();
        setRightText("发布");
        setRightTextColor(R.color.shop_attention_color);
        goodsList = (List<CommentGoods>) getIntent().getSerializableExtra(EXTRA_GOODS_LIST);
        //每个订单图片集合
        List<File> files;
        // Each item gets its own new list, so files attached to one row never appear in another
        // and the handler and adapters have a list to add to.
        for (int i = 0; i < goodsList.size(); i++) {
            files = new ArrayList<>();
            goodsList.get(i).setFileList(files);
        }
        // The picker is configured before any row can open it.
        initPage();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        evaluateAdapter = new EvaluateAdapter2(R.layout.item_recycler_evaluate, goodsList);
        recyclerView.setAdapter(evaluateAdapter);
    }

    /**
     * ImagePicker is a singleton, so these settings remain for later users of the picker; each row
     * narrows the select limit again just before it opens the picker.
     */
    private void initPage() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);
        imagePicker.setSelectLimit(maxImageCount);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选图返回
        if (resultCode == 1004) {
            // Inside the 1004 branch, only the pick request is handled; any other request code
            // with that result is ignored.
            if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // The dialog stays open until message 0 arrives after the last compressed file.
                DialogHelper.getInstance().showLoadingDialog(this);
                // Compression runs off the main thread. Each finished file is added and the list
                // refreshed through the handler, and the dialog is closed only after the last item.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (selectedImages != null) {
                            pickedImages.addAll(selectedImages);
                            // For example, picking three images sends three type-1 messages, each
                            // followed at once by nothing else, and after the third a type-0
                            // message.
                            for (int i = 0; i < pickedImages.size(); i++) {
                                // 图片压缩
                                File file = ImageUtils.compressImageFile(pickedImages.get(i).path);
                                // Message 1 adds the file on the handler's thread to the row at
                                // currentGoodsPosition as it is then, not when the picker was opened.
                                handler.sendMessage(handler.obtainMessage(1, file));
                                // Message 0 is queued after the last file's message, and the
                                // handler processes messages in order, so the dialog closes only
                                // once every file has been appended.
                                if (i == pickedImages.size() - 1) {
                                    Message m = Message.obtain();
                                    m.what = 0;
                                    handler.sendMessage(m);
                                }
                            }
                        }
                    }
                })
                        .start();
            }
        // 预览返回
        } else if (resultCode == 1005) {
            // A preview result only replaces pickedImages; files already attached to rows stay as
            // they are.
            if (data != null && requestCode == REQUEST_PREVIEW_IMAGE) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (selectedImages != null) {
                    pickedImages.clear();
                    pickedImages.addAll(selectedImages);
                }
            }
        }
    }

    @OnClick({R.id.title_right_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_rl:
                // With no items, nothing is sent and a toast is shown instead.
                if (goodsList.size() == 0) {
                    ToastUtils.showShortToastText(context, "没有可评价的订单");
                    return;
                }
                LogUtils.log("evaluateList","onViewClicked: ---->>" + new Gson().toJson(goodsList));
                //拼接参数
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < goodsList.size(); i++) {
                    JSONObject object = new JSONObject();
                    try {
                        String content = goodsList.get(i).getCommentContent();
                        // A blank or whitespace-only comment is replaced by a fixed default
                        // positive-review text, so every entry sent has content.
                        if (content.trim().length() == 0) {
                            content = "此用户没有填写评价，默认好评";
                        }
                        object.put("content", content);
                        object.put("goods_id", goodsList.get(i).getGoods_id());
                        object.put("odetail_id", goodsList.get(i).getOdetail_id());
                        // The star count is the last value stored by the rating bar listener, or
                        // the item's own value if the bar was never touched.
                        object.put("star", goodsList.get(i).getStartCount());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(object);
                }
                // The body has the form {"order_id": ..., "evaluates": [{content, goods_id,
                // odetail_id, star}, ...]} and is sent as a single form field named "params".
                String params = new JsonParams.Builder()
                        .addParam("order_id", getIntent().getStringExtra(EXTRA_ORDER_ID))
                        .addParam("evaluates", jsonArray)
                        .build()
                        .toJson();
                submitEvaluate(params);
                break;

        }
    }

    /**
     * Each item's compressed files are attached under its odetail_id, which matches the odetail_id
     * inside that item's JSON entry. An item with no images adds an empty file list.
     */
    private void submitEvaluate(String params) {
        PostRequest request = HttpClient
                .post("https://www.shop.example/teas/api/order/evaluate")
                .params("params", params);
        for (int i = 0; i < goodsList.size(); i++) {
            request.addFiles(goodsList.get(i).getOdetail_id(),goodsList.get(i).getFileList());
        }
        request.execute(new LoadingCallback<ApiResponse<Void>>(this) {
            @Override
            public void onSuccess(ApiResponse<Void> datas,
                                  Call call,
                                  Response response) {
                // The server's message is shown whatever the response code.
                ToastUtils.showShortToastText(context, datas.msg);
                // Only code 200 broadcasts the refresh action and closes the screen; any other
                // code leaves the entered data in place so the user can send again.
                if (datas.code == 200) {
                    sendBroadcast(new Intent("com.dachasi.app.refresh.orderdetails"));
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Binds one CommentGoods to its row: goods name, attribute and picture, an image grid, the
     * comment box and the rating bar. Every user edit is written back into the bound item, not
     * kept in the views.
     */
    class EvaluateAdapter2 extends BaseQuickAdapter<CommentGoods, BaseViewHolder> {
        public EvaluateAdapter2(int layoutResId, @Nullable List<CommentGoods> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CommentGoods item) {
            helper.setText(R.id.item_tv_goods_name, item.getGoods_title());
            helper.setText(R.id.item_tv_goods_attr_name, item.getAttr_name());
            ImageLoader.loadImage(mContext, item.getGoods_url(), helper.<ImageView>getView(R.id.item_img_goods_pic), R.mipmap.pic_default_goods);
            RecyclerView recyclerView2 = helper.getView(R.id.recycler_view_pic);// 图片
            // A new grid adapter is made on each bind. It works on the item's own file list, so
            // additions from the handler show up after the outer list refreshes.
            final FuncAddImageViewAdapter adapter = new FuncAddImageViewAdapter(mContext, item.getFileList(), maxImageCount, "isTopic");
            adapter.setOnItemClickListener(new FuncAddImageViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The row is recorded before either branch, so a later picker result is
                    // appended to this row's list.
                    currentGoodsPosition = helper.getLayoutPosition();
                    if (position != NONE) { // 删除
                        // Removes the file by index straight from the item's list, which is also
                        // the list that submission uploads.
                        item.getFileList().remove(position);
                        if (item.getFileList().size() >= 0) {
                            adapter.setFiles(item.getFileList());
                        }
                        adapter.notifyDataSetChanged();
                    } else {//添加图片
                        List<String> photoSelect = new ArrayList<>();
                        photoSelect.add("拍照");
                        photoSelect.add("从相册选取");
                        DialogHelper.showSelectDialog(OrderEvaluateActivity.this, new SelectDialog.ItemSelectListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // Clearing here keeps earlier picks out of the next
                                        // compression pass.
                                        pickedImages.clear();
                                        switch (position) {
                                            case 0://拍照
                                                // For example, with one image already attached the
                                                // picker allows 4 - 1 = 3 more.
                                                ImagePicker.getInstance().setSelectLimit(maxImageCount - item.getFileList().size());
                                                Intent intent = new Intent(OrderEvaluateActivity.this, ImageGridActivity.class);
                                                // Both choices open the same picker screen with the
                                                // same limit; the photo choice also passes the TAKE
                                                // extra.
                                                intent.putExtra("TAKE", true);
                                                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                                                break;
                                            case 1://相册选取
                                                ImagePicker.getInstance().setSelectLimit(maxImageCount - item.getFileList().size());
                                                Intent intent1 = new Intent(OrderEvaluateActivity.this, ImageGridActivity.class);
                                                startActivityForResult(intent1, REQUEST_PICK_IMAGE);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                                , photoSelect);

                    }
                }
            });
            // The attached images are laid out in a four-column grid.
            recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView2.setAdapter(adapter);

            //编辑评论
            EditText ed = helper.getView(R.id.item_et_content);
            ed.setOnTouchListener(touchListener);
            CommentWatcher watcher = null;
            // Rows are recycled, and the tag holds the watcher from the row's previous binding. It
            // is removed before setText so that loading this item's text does not fire
            // afterTextChanged. It is then pointed at the new item and added back, so each
            // EditText has only one watcher.
            if (ed.getTag() instanceof CommentWatcher) {
                watcher = (CommentWatcher) ed.getTag();
                ed.removeTextChangedListener(watcher);
                ed.setTag(null);
                watcher.goods = item;
            } else {
                watcher = new CommentWatcher(item);
            }
            ed.setText(item.getCommentContent());
            ed.addTextChangedListener(watcher);
            ed.setTag(watcher);
            // Replaces any earlier filters on each bind, so only the emoji filter applies.
            ed.setFilters(new InputFilter[]{new EmojiInputFilter(context)});

            // 星星
            XLHRatingBar bar = helper.getView(R.id.item_rating_score);
            // Shows the stored count again after recycling; the label text changes only when the
            // rating changes.
            bar.setCountSelected(item.getStartCount());
            bar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(int RatingCount) {
                    // Counts 1 to 5 map to the labels from very poor to very good. For example,
                    // tapping the fourth star shows the "good" label and stores 4 in the item.
                    if (RatingCount == 1) {
                        helper.setText(R.id.item_txt_star, "非常差");
                    } else if (RatingCount == 2) {
                        helper.setText(R.id.item_txt_star, "差");
                    } else if (RatingCount == 3) {
                        helper.setText(R.id.item_txt_star, "一般");
                    } else if (RatingCount == 4) {
                        helper.setText(R.id.item_txt_star, "好");
                    } else if (RatingCount == 5) {
                        helper.setText(R.id.item_txt_star, "非常好");
                    }

                    item.setStartCount(RatingCount);
                }
            });
        }

        // 解决滑动嵌套问题
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch-down the parent list is told not to intercept touches, so the comment
                // box can scroll its own text. Touch-up lets the parent intercept again. Returning
                // false lets the EditText handle the event as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        };

        /**
         * goods can be changed, so one watcher per EditText can be reused across recycled rows.
         */
        class CommentWatcher implements TextWatcher {
            private CommentGoods goods;

            public CommentWatcher(CommentGoods goods) {
                this.goods = goods;
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change is saved, so submission reads the latest text from the items
                // without going back to the views.
                goods.setCommentContent(editable.toString());
            }
        }
    }
}
