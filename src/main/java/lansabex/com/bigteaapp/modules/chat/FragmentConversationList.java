/*
 * A conversation-list fragment for the Rong IM kit that supplies its own adapter and installs a
 * behavior listener. onResolveAdapter creates a ConversationAdapter and keeps it in the
 * package-visible adapter field, which ConversationListActivity redraws after its refreshes. Each
 * time a row is bound, the adapter asks RongUserInfoManager for shop info on the conversation's
 * target id and copies the returned name and photo into that row's UIConversation. A click on a
 * conversation reinstalls the user info provider for the id saved under "userid" in the "user"
 * preferences.
 */
package lansabex.com.bigteaapp.modules.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.RongUserInfoManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class FragmentConversationList extends ConversationListFragment {
    /**
     * Null until onResolveAdapter runs.
     */
    ConversationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        adapter = new ConversationAdapter(getActivity());
        return adapter;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set on the shared RongIM instance each time the fragment's activity is created.
        RongIM.getInstance().setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                // Every callback returns false, leaving the kit's own handling in place.
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {

                RongUserInfoManager manager = new RongUserInfoManager(context);
                // The "userid" value defaults to "1" when none is saved.
                manager.installUserInfoProvider(getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("userid", "1"));
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    class ConversationAdapter extends io.rong.imkit.widget.adapter.ConversationListAdapter {

        public ConversationAdapter(Context context) {
            super(context);
        }

        @Override
        protected void bindView(View v, int position, final UIConversation data) {
            // The icon URL and extra are joined with an empty string, so null values are logged as
            // "null".
            LogUtils.log("getConversationTargetId", data.getConversationTargetId());
            LogUtils.log("getConversationTargetId", data.getIconUrl() + "");
            LogUtils.log("getConversationTargetId", data.getExtra() + "");
            RongUserInfoManager userInfoManager = new RongUserInfoManager(FragmentConversationList.this.getContext());
            // A new RongUserInfoManager is created for every bound row; the callback writes to the
            // data object, not to the row's views.
            userInfoManager.loadShopInfo(data.getConversationTargetId(), new UserInfoCallback() {
                @Override
                public void onUserInfoLoaded(String uid, String uname, String uphoto) {
                    LogUtils.log("photo", Uri.parse(uphoto).toString());
                    data.setUIConversationTitle(uname);
                    data.setIconUrl(Uri.parse(uphoto));
                    // The same photo string becomes the row icon and the portrait in a new
                    // UserInfo built from uid and uname.
                    data.updateConversation(new UserInfo(uid, uname, Uri.parse(uphoto)));
                }
            });
            // Draws the row from data as it stands now; values the callback sets later show up
            // when the row is bound again, such as after the activity's notifyDataSetChanged.
            super.bindView(v, position, data);
        }
    }

    /**
     * Delivers the loaded id, display name and photo URL string to the row that asked for them.
     */
    public interface UserInfoCallback {
        void onUserInfoLoaded(String uid, String uname, String uphoto);
    }
}
