/*
 * Shows the user's saved delivery addresses in a paged list and lets the user add one, delete one,
 * set a default or pick one. loadAddresses fetches pages of 10 from the server into the shared
 * addressItems list that the adapter displays. Pull-to-refresh restarts at page 1 and load-more
 * requests the next page, with pageIndex tracking the last page requested. onResume reloads page 1
 * and rebuilds the adapter with its listeners, so returning from AddAddressActivity shows fresh
 * data. When the screen is opened with the extra type equal to "extra_address", tapping a row
 * returns that address to the caller.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.adapter.AddressManageAdapter;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.setting.model.ItemContainer;
import lansabex.com.bigteaapp.modules.setting.model.ItemContainer.AddressBean;
import lansabex.com.bigteaapp.modules.setting.model.ItemList;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressManageActivity extends BaseActivity {

    @BindView(R.id.rcy_address_manage)
    RecyclerView rcyAddressManage;
    @BindView(R.id.bt_add_address)
    LinearLayout btAddAddress;
    @BindView(R.id.item_tv_empty)
    TextView itemTvEmpty;
    @BindView(R.id.srl_address_manager)
    SmartRefreshLayout srlAddressManager;

    private Context context =this;
    /**
     * Passed by reference to each adapter created here; callbacks change it in place and then
     * notify the adapter, so it must not be reassigned.
     */
    private List<AddressBean> addressItems = new ArrayList<>();
    public static final int REQUEST_CODE = 10010;
    /**
     * Last page requested, starting at 1; load-more increments it before the request, and
     * loadAddresses sets it back by one when a later page fails.
     */
    private int pageIndex = 1;
    private AddressManageAdapter adapter;
    private String params;
    /**
     * Holds the latest page from either the list response or the set-default response; it is read
     * only inside the callback that assigned it.
     */
    private List<AddressBean> fetchedAddresses;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    public void initData() {
        setTitle("地址管理");
        setBackButton();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyAddressManage.setLayoutManager(linearLayoutManager);


        srlAddressManager.a(true);
        srlAddressManager.l(true);
        srlAddressManager.j(true);
        srlAddressManager.q(true);
        srlAddressManager.p(true);
        // Increments first and then passes the new number, so after pages 1 and 2 the next pull
        // asks for page 3.
        srlAddressManager.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                loadAddresses(pageIndex);
            }

        });
        srlAddressManager.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an empty page so load-more works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
                pageIndex = 1;
                loadAddresses(pageIndex);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to 1 makes the callback clear addressItems before adding, so the list is
        // replaced instead of appended to.
        pageIndex = 1;
        loadAddresses(pageIndex);

        // A new adapter is built on each resume over the same addressItems list; the callbacks
        // read the adapter field, so they notify the current adapter.
        adapter = new AddressManageAdapter(R.layout.item_address_manage,addressItems);

        adapter.setOnSetDefaultAddressListener(new AddressManageAdapter.OnSetDefaultAddressListener() {
            @Override
            public void onClick(String address_id) {
                // The callback below reads this field, not a parameter, and clears the list only
                // when it is 1. The request asks for one page of up to 100 entries, so after a
                // default change the list is rebuilt from that single response.
                pageIndex = 1;
                String params = new JsonParams.Builder()
                        .addParam("address_id",address_id)
                        .addParam("page_index",1+"")
                        .addParam("page_size",100+"")
                        .build()
                        .toJson();
                PostRequest<ApiResponse<ItemContainer>> request = HttpClient.post("https://www.shop.example/teas/api/user/address/setDefault", true)
                        .params("params", params, new boolean[0]);
                request.execute(new LoadingCallback<ApiResponse<ItemContainer>>((Activity) context, "正在设置...") {
                    @Override
                    public void onSuccess(ApiResponse<ItemContainer> apiResponse, Call call, Response response) {
                        // Only code 200 is handled; within it, isSuccess chooses between updating
                        // the list and showing the server's msg, and other codes do nothing.
                        switch (apiResponse.code) {
                            case 200:
                                if (apiResponse.isSuccess()) {
                                    apiResponse.data.getPage_count();
                                    fetchedAddresses = apiResponse.data.getAdlist();

                                    if (pageIndex == 1) {
                                        addressItems.clear();
                                    }

                                    if (fetchedAddresses.size() != 0) {
                                        addressItems.addAll(fetchedAddresses);
                                        srlAddressManager.finishLoadMore(0);
                                        srlAddressManager.finishRefresh();
                                    } else {
                                        srlAddressManager.finishLoadMoreWithNoMoreData();
                                    }

                                    adapter.notifyDataSetChanged();


                                } else {
                                    ToastUtils.showShortToastText(context, apiResponse.msg);
                                }
                                break;
                        }
                    }
                });
            }
        });

        adapter.setOnSetDeleteAddressListener(new AddressManageAdapter.OnSetDeleteAddressListener() {
            @Override
            public void onClick(String address_id) {
                // After a delete, page 1 is fetched again, which clears and refills the list.
                pageIndex = 1;
                //刷新列表
                loadAddresses(pageIndex);
            }
        });

        //以选择地址方式打开时，点击条目返回该地址
        if(!StringUtils.isEmpty(getIntent().getStringExtra("type"))
                && getIntent().getStringExtra("type").equals("extra_address")) {
            // Taps are ignored when the list is empty or the position is negative. The tapped
            // AddressBean is cast to Serializable, so that type must implement it, and it goes
            // back to the caller under "data" with RESULT_OK.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent;
                    if (addressItems.size() == 0 || position < 0) {
                        return;
                    } else {
                        intent = new Intent();
                        intent.putExtra("data", (Serializable) addressItems.get(position));
                        setResult(RESULT_OK,intent);
                        AddressManageActivity.this.finish();
                    }
                }
            });
        }
        rcyAddressManage.setAdapter(adapter);

        //设置empty_view
        //第一步获取到自定义的empty_view的inflate对象
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view,null);
        //第二步获取到图片ID
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_img);
        //第三步设置Image的图片资源ID
        ImageLoader.loadImage(context, R.mipmap.pic_empty_address,emptyImage);
        //第四步获取到TextView
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_txt);
        //第五步设置TextView的文字
        emptyTextView.setText("亲，你还没有添加地址哦~");
        adapter.bindToRecyclerView(rcyAddressManage);
        adapter.setEmptyView(emptyView);

    }

    /**
     * Requests one page of 10. The pageIndex parameter hides the field, so both callbacks use the
     * page this call asked for even if the field has changed by the time the response arrives.
     */
    private void loadAddresses(int pageIndex) {

        params = new JsonParams.Builder()
                .addParam("page_index", pageIndex + "")
                .addParam("page_size", "10")
                .build()
                .toJson();
        PostRequest<ApiResponse<ItemContainer>> request = HttpClient.post("https://www.shop.example/teas/api/user/address/list", true)
                .params("params", params, new boolean[0]);
        request.execute(new JsonCallback<ApiResponse<ItemContainer>>(context) {
            @Override
            public void onSuccess(ApiResponse<ItemContainer> apiResponse, Call call, Response response) {
                if (apiResponse.isSuccess()) {
                    apiResponse.data.getPage_count();
                    fetchedAddresses = apiResponse.data.getAdlist();

                    // Page 1 replaces the list contents; later pages are appended.
                    if (pageIndex == 1) {
                        addressItems.clear();
                    }

                    // A non-empty page ends both the load-more and refresh animations. An empty
                    // page marks that there is no more data, so if page 3 comes back empty,
                    // load-more stops offering page 4.
                    if (fetchedAddresses.size() != 0) {
                        addressItems.addAll(fetchedAddresses);
                        srlAddressManager.finishLoadMore(0);
                        srlAddressManager.finishRefresh();
                    } else {
                        srlAddressManager.finishLoadMoreWithNoMoreData();
                    }

                    adapter.notifyDataSetChanged();


                } else {
                    ToastUtils.showShortToastText(context, apiResponse.msg);
                }
            }

            // Treats a null response as a failure. A failed page above 1 sets the field back by
            // one, so after a failed page 3 pageIndex is 2 and the next load-more retries page 3;
            // page 1 is never rolled back.
            @Override
            public void onAfter(ApiResponse<ItemContainer> apiResponse, Exception e) {
                super.onAfter(apiResponse, e);
                if (pageIndex > 1 && (apiResponse == null || !apiResponse.isSuccess())) {
                    AddressManageActivity.this.pageIndex = pageIndex - 1;
                }
                // Ending the refresh here also covers the empty-page case, where onSuccess does
                // not call finishRefresh.
                srlAddressManager.finishRefresh();
            }
        });
    }

    @OnClick(R.id.bt_add_address)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_add_address:
                // Opens the form in add mode, because extra_flag is an empty string and not
                // "edit"; these literal keys match AddAddressActivity's EXTRA_ constants.
                Intent intent = new Intent(this, AddAddressActivity.class);

                intent.putExtra("extra_flag", "");

                intent.putExtra("extra_name", "");
                intent.putExtra("extra_mobile", "");
                intent.putExtra("extra_address", "");
                intent.putExtra("extra_detailaddress","");

                startActivity(intent);
                break;
        }
    }

    /**
     * Handles an ItemList delivered on the main thread by replacing the list contents with its
     * entries. If no adapter exists yet, one is created and attached, but it has none of the
     * listeners or the empty view that onResume sets up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemList itemList) {
        //先获取集合
        List<AddressBean> list = itemList.getList();
        //然后把集合逐个添加
        addressItems.clear();
        addressItems.addAll(list);
        //adapter实例化
        if (adapter == null) {
            adapter = new AddressManageAdapter(R.layout.item_address_manage, addressItems);
            rcyAddressManage.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }


}
