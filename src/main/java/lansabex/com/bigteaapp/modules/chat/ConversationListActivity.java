package lansabex.com.bigteaapp.modules.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.utils.RongUserInfoManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imlib.model.Conversation;

public class ConversationListActivity extends BaseActivity {
    @BindView(R.id.conversation_logistics)
    TextView mConversationLogistics;
    @BindView(R.id.conversation_notification)
    TextView mConversationNotification;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    FragmentConversationList conversationFragment;
    /**
     * Used only for the delayed first refresh, so onDestroy can cancel it.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        conversationFragment = new FragmentConversationList();
        // The authority is the app's package name. Each conversation type gets the value "false",
        // so every conversation of that type gets its own row.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号 非聚合显示
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//订阅号 非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统 非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组 非聚合显示
                .build();
        conversationFragment.setUri(uri);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, conversationFragment).commitAllowingStateLoss();
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
               RongUserInfoManager manager=new RongUserInfoManager(context);
                manager.clearShopInfoCache();
                manager.installUserInfoProvider("");
                // adapter is assigned in FragmentConversationList.onResolveAdapter, so the
                // fragment must have built its list before this runs.
                conversationFragment.adapter.notifyDataSetChanged();
                // Ends the refresh animation after a 1000 ms delay and marks the refresh as
                // successful.
                mRefresh.finishRefresh(1000,true);
            }
        });
        // Runs once, 2000 ms after initData, and repeats the refresh steps without the spinner or
        // its finishRefresh call.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RongUserInfoManager manager=new RongUserInfoManager(context);
                manager.clearShopInfoCache();
                manager.installUserInfoProvider("");
                conversationFragment.adapter.notifyDataSetChanged();

            }
        },2000);

    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback before super.onDestroy keeps the Runnable from touching
        // the adapter after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setBackButton();
        setTitleText("消息");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.conversation_logistics, R.id.conversation_notification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The logistics row passes "1" and the notification row passes "2" in the "type"
            // extra; other ids fall through and do nothing.
            case R.id.conversation_logistics:
                Intent intentorder = new Intent(context, NotificationListActivity.class);
                intentorder.putExtra("type", "1");
                startActivity(intentorder);
                break;
            case R.id.conversation_notification:
                Intent intentnotify = new Intent(context, NotificationListActivity.class);
                intentnotify.putExtra("type", "2");
                startActivity(intentnotify);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

}
