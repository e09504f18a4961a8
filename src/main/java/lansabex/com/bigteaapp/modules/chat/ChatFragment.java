/*
 * A conversation fragment from the Rong IM kit that hides the rc_switch_layout view each time it
 * resumes.
 */
package lansabex.com.bigteaapp.modules.chat;

import android.view.View;

import lansabex.com.bigteaapp.R;

import io.rong.imkit.fragment.ConversationFragment;

public class ChatFragment extends ConversationFragment {


    @Override
    public void onResume() {
        super.onResume();
         //去除融云多余顶部展开布局
             getView().findViewById(R.id.rc_switch_layout).setVisibility(View.GONE);

    }
}
