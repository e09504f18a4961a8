/*
 * Shows a paged, pull-to-refresh list of messages of one type and sends taps on them to other
 * screens. initTitleBar reads the type from the launching intent, builds one of two adapters over
 * the shared messages list, and wires the click, long-click and refresh listeners. initData then
 * fetches the first page through loadMessages. Each reply either replaces or extends messages, and
 * pageIndex is advanced before each load-more and rolled back when that load fails. A long press
 * deletes a message on the server and then locally, and a link code on each message picks where a
 * tap goes, with code 4 needing a further agency-status request.
 */
package lansabex.com.bigteaapp.modules.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.WebViewActivity;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.chat.message.ChatMessageList;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.limit.LimitListActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.AgencyOrderDetailActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.ApplyResultActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.MyAgencyActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.SampleDrinkActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgencyInfo;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.order.OrderDetailActivity;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    public static String extraGoodsType = "extra_goods_type";
    /**
     * Message category sent to the server as "type". "1" selects the logistics layout and title,
     * and any other value selects the plain notification layout. It is overwritten from the intent
     * in initTitleBar before the first load.
     */
    private String messageType = "1";
    /**
     * One-based page number. Page 1 means a refresh that replaces the list, and any larger value
     * appends to it.
     */
    private int pageIndex = 1;
    BaseQuickAdapter adapter;
    /**
     * Backing list shared with whichever adapter is built, so it is changed in place and never
     * reassigned.
     */
    private List<ChatMessageList.ChatMessage> messages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notifacation_list;
    }

    @Override
    public void initData() {
        loadMessages();
    }

    /**
     * Posts the current pageIndex, a fixed page size of 15 and messageType, as one JSON string
     * under a single "params" form field, then merges the reply into messages. The callback calls
     * adapter and mRefresh, so initTitleBar must have built the adapter before any response
     * arrives.
     */
    private void loadMessages() {
        String action = "https://api.shop.example/teas/api/msg/list";
        String params = new JsonParams.Builder()
                .addParam("page_index", pageIndex)
                .addParam("page_size", "15")
                .addParam("type", messageType)
                .build().toJson();
        PostRequest<ApiResponse<ChatMessageList>> request = HttpClient.<ApiResponse<ChatMessageList>>post(action)
                .params("params", params);
        request.execute(new JsonCallback<ApiResponse<ChatMessageList>>(context) {
            @Override
            public void onSuccess(ApiResponse<ChatMessageList> apiResponse, Call call,
                          Response response) {
                if (apiResponse.code == 200) {
                    // Page 1 replaces the whole list, so a pull-to-refresh drops stale and deleted
                    // entries.
                    if (pageIndex == 1) {
                        messages.clear();
                        messages.addAll(apiResponse.data.getMsgs());
                        mRefresh.finishRefresh(0, true);
                    } else {
                        // An empty later page marks that there is no more data, so the footer
                        // stops offering load-more. For example, pages of 15, 15 and 7 items
                        // followed by an empty page 4 end paging.
                        if (apiResponse.data.getMsgs().size() == 0) {
                            mRefresh.finishLoadMore(0, true, true);
                        } else {
                            messages.addAll(apiResponse.data.getMsgs());
                            mRefresh.finishLoadMore(0, true, false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-200 code on a later page rolls pageIndex back, so the next load-more
                    // asks for the same page again. For example, a failure on page 3 leaves
                    // pageIndex at 2.
                    if (pageIndex != 1) {
                        pageIndex--;
                        mRefresh.finishLoadMore(0, false, true);
                    } else {
                        mRefresh.finishRefresh(0, false);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Keeps the base callback's error handling, then undoes the page advance the same
                // way as a non-200 reply.
                super.onError(call, response, e);
                if (pageIndex != 1) {
                    pageIndex--;
                    mRefresh.finishLoadMore(false);
                } else {
                    mRefresh.finishRefresh(false);
                }
            }
        });
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setBackButton();
        // A missing "type" extra leaves the default "1" in place.
        try {
            String type = getIntent().getStringExtra("type");
            if (type != null) {
                messageType = type;
            }
        } catch (Exception e) {
            // keep the default type
        }
        setTitle(messageType.equals("1") ? "交易物流" : "通知");
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        if (messageType.equals("1")) {
            // Logistics rows show the title, time and description, an optional waybill number, and
            // an image with a default goods placeholder.
            adapter = new BaseQuickAdapter<ChatMessageList.ChatMessage, BaseViewHolder>(R.layout.item_message, messages) {
                @Override
                protected void convert(BaseViewHolder holder, ChatMessageList.ChatMessage item) {
                    holder.setText(R.id.message_status, item.getTitle());
                    holder.setText(R.id.message_time, item.getCreate_date());
                    holder.setText(R.id.message_title, item.getDes());
                    // The waybill row is hidden when the message carries no number.
                    if (StringUtils.isEmpty(item.getLogistics_num())) {
                        holder.getView(R.id.message_logistics_id).setVisibility(View.GONE);
                    } else {
                        holder.setText(R.id.message_logistics_id, "运单编号：" + item.getLogistics_num());
                    }
                    ImageLoader.loadImage(context, item.getPic(), (ImageView) holder.getView(R.id.message_pic), R.mipmap.pic_default_goods);
                }
            };
            mRecycler.setAdapter(adapter);
            // Placeholder shown by the adapter while messages is empty.
            View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
            ImageView emptyImg = (ImageView) emptyView.findViewById(R.id.empty_img);
            ImageLoader.loadImage(context, R.mipmap.pic_empty_record, emptyImg);
            TextView emptyTxt = (TextView) emptyView.findViewById(R.id.empty_txt);
            emptyTxt.setText("亲，你还没有记录哦~");
            adapter.bindToRecyclerView(mRecycler);
            adapter.setEmptyView(emptyView);
        } else {
            // Notification rows show only the title and the description.
            adapter = new BaseQuickAdapter<ChatMessageList.ChatMessage, BaseViewHolder>(R.layout.item_notification, messages) {
                @Override
                protected void convert(BaseViewHolder holder, ChatMessageList.ChatMessage item) {
                    holder.setText(R.id.title, item.getTitle());
                    holder.setText(R.id.message, item.getDes());
                }
            };
            mRecycler.setAdapter(adapter);
            View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
            ImageView emptyImg = (ImageView) emptyView.findViewById(R.id.empty_img);
            ImageLoader.loadImage(context, R.mipmap.pic_empty_message, emptyImg);
            TextView emptyTxt = (TextView) emptyView.findViewById(R.id.empty_txt);
            emptyTxt.setText("亲，你还没有通知哦~");
            adapter.bindToRecyclerView(mRecycler);
            adapter.setEmptyView(emptyView);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order link and the href link are checked independently, so one tap can open
                // two screens.
                ChatMessageList.ChatMessage message = messages.get(position);
                // An order_type of "4" opens the agency order detail, and any other type opens the
                // normal order detail. Both happen only when order_id is non-empty.
                if (message.getOrder_type().equals("4")) {
                    if (!StringUtils.isEmpty(message.getOrder_id())) {
                        String orderId = message.getOrder_id();
                        Intent intent = new Intent(context, AgencyOrderDetailActivity.class);
                        intent.putExtra("extra_order_id", orderId);
                        context.startActivity(intent);
                    }
                } else {
                    if (!StringUtils.isEmpty(message.getOrder_id())) {
                        String orderId = message.getOrder_id();
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("extra_order_id", orderId);
                        context.startActivity(intent);
                    }
                }
                // is_href picks an extra destination. 1 opens a web page at href_url, 2 opens
                // goods detail with href_url as the goods id, 3 opens a shop with href_url as the
                // shop id, 4 opens the agency page after a network lookup, and 5 opens the limit
                // list. Any other value opens nothing more.
                if ("1".equals(message.getIs_href())) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("extra_title", message.getTitle());
                    intent.putExtra("extra_url", message.getHref_url());
                    startActivity(intent);
                } else if ("2".equals(message.getIs_href())) {
                    String goodsId = message.getHref_url();
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra(GoodsDetailActivity.extraGoodsId, goodsId);
                    intent.putExtra(GoodsDetailActivity.extraGoodsType, message.getGoods_type());
                    context.startActivity(intent);
                } else if ("3".equals(message.getIs_href())) {
                    String shopId = message.getHref_url();
                    Intent intent = new Intent(context, ShopActivity.class);
                    intent.putExtra("extra_shopid", shopId);
                    context.startActivity(intent);
                } else if ("4".equals(message.getIs_href())) {
                    openAgencyPage();
                } else if ("5".equals(message.getIs_href())) {
                    Intent intent = new Intent(context, LimitListActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Asks for confirmation, and the delete request is sent only from the positive
                // button.
                new AlertDialog.Builder(context).setMessage("确定删除吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteMessage(position);
                            }
                        }).show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        mRefresh.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before loading, and loadMessages rolls it back if that load
                // fails.
                pageIndex++;
                loadMessages();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace the list rather than extend it.
                pageIndex = 1;
                loadMessages();
            }
        });
    }

    /**
     * Deletes the message at position on the server. The item is removed locally only after a
     * successful reply, and a failed reply leaves the list unchanged.
     */
    private void deleteMessage(final int position) {
        String action = "https://api.shop.example/teas/api/msg/del";
        String params = new JsonParams.Builder().addParam("msg_id", messages.get(position).getMsg_id())
                .build().toJson();
        PostRequest<ApiResponse<Void>> request = HttpClient.<ApiResponse<Void>>post(action)
                .params("params", params);
        request.execute(new JsonCallback<ApiResponse<Void>>(context) {
            @Override
            public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {
                if (apiResponse.isSuccess()) {
                    ToastUtils.showShortToastText(context, "删除成功");
                    messages.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fetches the agency detail and opens a screen by its status. Statuses 1, 2 and 3 open
     * ApplyResultActivity, 4 opens SampleDrinkActivity and 5 opens MyAgencyActivity. An
     * unsuccessful reply or any other status opens nothing.
     */
    private void openAgencyPage() {
        String action = "https://api.shop.example/teas/api/agency/detail";
        HttpClient.<ApiResponse<AgencyInfo>>post(action)
                .execute(new JsonCallback<ApiResponse<AgencyInfo>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<AgencyInfo> apiResponse, Call call, Response response) {
                        if (apiResponse.isSuccess()) {
                            String status = apiResponse.data.getStatus();
                            Intent intent = new Intent();
                            if (status.equals("1")) {
                                intent.setClass(context, ApplyResultActivity.class);
                                startActivity(intent);
                            } else if (status.equals("2")) {
                                intent.setClass(context, ApplyResultActivity.class);
                                startActivity(intent);
                            } else if (status.equals("3")) {
                                intent.setClass(context, ApplyResultActivity.class);
                                startActivity(intent);
                            } else if (status.equals("4")) {
                                intent.setClass(context, SampleDrinkActivity.class);
                                startActivity(intent);
                            } else if (status.equals("5")) {
                                intent.setClass(context, MyAgencyActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }
}
