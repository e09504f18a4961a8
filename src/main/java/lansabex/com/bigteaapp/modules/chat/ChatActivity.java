/*
 * A chat screen that places a ChatFragment in the conversation container, adds a back button to
 * the title bar, and shows a title taken from the "title" query parameter of the Intent's data
 * URI.
 */
package lansabex.com.bigteaapp.modules.chat;

import android.support.v4.app.FragmentManager;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;

public class ChatActivity extends BaseActivity {

    @Override
    public void initData() {
        FragmentManager fm=getSupportFragmentManager();
        // getIntent().getData() must be non-null, so this screen has to be started with a data
        // URI.
        fm.beginTransaction().replace(R.id.conversation,new ChatFragment()).commitAllowingStateLoss();
        setTitleText(getIntent().getData().getQueryParameter("title"));

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setBackButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }


}
