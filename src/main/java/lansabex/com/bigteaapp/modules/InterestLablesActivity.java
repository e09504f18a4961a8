/*
 * Lets the user choose tea categories of interest from a three-column grid of check boxes and
 * submit them. initPage fetches the category list, leaves out its first entry and fills the grid.
 * Each check box adds or removes its category id in selectedIds. The select button joins those ids
 * with commas into a JSON parameter and posts it; a 200 reply finishes the screen and sends the
 * "com.dachasi.app.refresh" broadcast. The skip text finishes the screen without sending anything.
 */
package lansabex.com.bigteaapp.modules;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.beans.ClassFirstLevel;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.goods.sku.utils.ScreenUtils;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InterestLablesActivity extends BaseActivity {

    @BindView(R.id.tv_skip_interest)
    TextView tvSkipInterest;
    @BindView(R.id.scroll_lable)
    ScrollView scrollLable;
    @BindView(R.id.btn_interest_select)
    Button btnInterestSelect;
    @BindView(R.id.recycler_interest_lable)
    RecyclerView recyclerInterestLable;
    /**
     * The server's category list after its first entry is removed; the adapter shows this same
     * list.
     */
    private List<ClassFirstLevel.CategoryBean> categories;
    private CategoryAdapter adapter;
    /**
     * Ids of the checked boxes in the order they were checked; the select button sends them in
     * that order.
     */
    private List<String> selectedIds = new ArrayList<>();


    /**
     * The request starts first, and the scroll area is then fixed at a third of the screen height,
     * e.g. 1920 px gives 640 px.
     */
    @Override
    public void initData() {
        initPage();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollLable.getLayoutParams();
        params.height = ScreenUtils.getScreenHeight(context) / 3;

        scrollLable.setLayoutParams(params);
    }

    private void initPage() {
        HttpClient.get("https://www.teashop.example/teas/api/goods/category/list", true)
                .execute(new JsonCallback<ApiResponse<ClassFirstLevel>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<ClassFirstLevel> o, Call call, Response response) {
                        // Only code 200 fills the grid; any other code shows the server's message
                        // and leaves the grid empty.
                        if (o.code == 200) {

                            categories = o.data.getCategory();

                            // The first category the server sends is not offered as an interest.
                            categories.remove(0);

                            // The layout manager and adapter are created only here, so the grid
                            // stays empty until this request succeeds.
                            recyclerInterestLable.setLayoutManager(new GridLayoutManager(InterestLablesActivity.this, 3));
                            adapter = new CategoryAdapter(R.layout.item_interest_lable, categories);
                            recyclerInterestLable.setAdapter(adapter);

                        } else {
                            ToastUtils.showShortToastText(InterestLablesActivity.this.context, o.msg);
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<ClassFirstLevel> o, Exception e) {
                        super.onAfter(o, e);
                    }
                });
    }

    class CategoryAdapter extends BaseQuickAdapter<ClassFirstLevel.CategoryBean, BaseViewHolder> {


        public CategoryAdapter(int layoutResId, @Nullable List<ClassFirstLevel.CategoryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassFirstLevel.CategoryBean item) {

            helper.setText(R.id.item_cb_lable, item.getCatname());
            CheckBox checkBox = helper.getView(R.id.item_cb_lable);

            // The cell width is derived from the grid's current width: it subtracts 30dp twice and
            // splits the rest in three. For example, 1080 px at density 3 gives (1080 - 90 * 2) /
            // 3 = 300 px.
            int screenWidth = recyclerInterestLable.getWidth();

            ViewGroup.LayoutParams params = checkBox.getLayoutParams();

            params.width = (screenWidth - DensityUtils.dp2px(mContext, 30.0F) * 2) / 3;

            checkBox.setLayoutParams(params);

            // Checking a box adds its category id to selectedIds, and unchecking it removes that
            // id.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedIds.add(item.getCategory_id());
                    } else {
                        // Unchecking scans the list and removes entries equal to this category's
                        // id by value.
                        for (int i = 0; i < selectedIds.size(); i++) {
                            if (selectedIds.get(i).equals(item.getCategory_id())) {
                                selectedIds.remove(selectedIds.get(i));
                            }
                        }
                    }
                }
            });
        }
    }

    @OnClick({R.id.tv_skip_interest, R.id.btn_interest_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip_interest:
                InterestLablesActivity.this.finish();
                break;
            case R.id.btn_interest_select:

                StringBuilder stringBuilder = new StringBuilder();

                // With nothing selected, only a toast is shown and no request is sent.
                if (selectedIds.size() == 0) {
                    ToastUtils.showShortToastText(context, "请选择感兴趣的茶类标签");
                } else {
                    for (int i = 0; i < selectedIds.size(); i++) {
                        stringBuilder.append(selectedIds.get(i) + ",");
                    }

                    // The trailing comma is cut off, e.g. ids "3" and "7" build "3,7," and then
                    // become "3,7".
                    String catid = stringBuilder.toString().substring(0, stringBuilder.length() - 1);

                    LogUtils.log("catid", catid);

                    JsonParams jsonParams = new JsonParams.Builder()
                            .addParam("cat_ids", catid)
                            .build();

                    // The ids go out as one comma-separated string under "cat_ids", not as a JSON
                    // array.
                    submitInterests(jsonParams.toJson());

                }

                break;
        }
    }

    //提交感兴趣的标签
    private void submitInterests(String params) {
        // The JSON string is sent as a request parameter named "params".
        HttpClient.post("https://www.teashop.example/teas/api/user/cats/add")
                .params("params", params)
                .execute(new JsonCallback<ApiResponse<Void>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<Void> o, Call call, Response response) {
                        if (o.code == 200) {
                            InterestLablesActivity.this.finish();
                            // After finishing, the refresh action is broadcast so any receiver
                            // registered for it can reload with the new interests.
                            sendBroadcast(new Intent("com.dachasi.app.refresh"));
                        } else {
                            ToastUtils.showShortToastText(InterestLablesActivity.this.context, o.msg);
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<Void> o, Exception e) {
                        super.onAfter(o, e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest_lables;
    }
}
