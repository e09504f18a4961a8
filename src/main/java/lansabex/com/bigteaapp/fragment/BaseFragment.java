/*
 * Registers one inner broadcast receiver on the host activity for two fixed actions in onCreate
 * and unregisters it in onDestroy, passing each received action to the overridable
 * onActionReceived. When the fragment is reported visible and lazyLoad is set, setUserVisibleHint
 * schedules the subclass's loadData 100 ms later.
 */
package lansabex.com.bigteaapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import lansabex.com.bigteaapp.utils.LogUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Created on the first registerActions call with a non-null array and reused afterwards;
     * non-null means it was registered, so onDestroy must unregister it.
     */
    private InternalReceiver receiver;

    //可见时是否延迟加载数据
    private boolean lazyLoad = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // registerActions calls getActivity(), so this relies on onCreate running while the
        // fragment is attached.
        String[] actions = new String[]{
                "com.dachasi.app.query.ureadmessage",
                "com.dachasi.app.count.down.home"
        };
        //注册广播接收器
        registerActions(actions);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //可见且允许懒加载时，延迟100毫秒加载数据
        if (isVisibleToUser && this.lazyLoad) {
            // The Handler uses the calling thread's looper, so loadData runs on that thread after
            // the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 100);
        }
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.log("setUserVisibleHint", isVisibleToUser + "");
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips the unregister when no receiver was created, because unregistering an unknown
        // receiver throws.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    protected abstract void loadData();

    /**
     * Default does nothing; subclasses override it to react to the registered actions.
     */
    protected void onActionReceived(Context context, Intent intent) {
    }

    private class InternalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                Log.e("InternalReceiver action", intent.getAction() + "");
                onActionReceived(context, intent);
            }
        }
    }

    /**
     * A null array registers nothing. A repeat call registers the same receiver with another
     * filter, and the single unregister in onDestroy removes every filter.
     */
    protected final void registerActions(String[] actions) {
        if (actions == null) {
            return;
        }
        IntentFilter intent = new IntentFilter();
        for (String action : actions) {
            intent.addAction(action);
        }
        if (receiver == null) {
            receiver = new InternalReceiver();
        }
        getActivity().registerReceiver(receiver, intent);
    }
}
