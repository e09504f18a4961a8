/*
 * Base for the app's screens. onCreate inflates the layout given by getLayoutId, binds annotated
 * views with ButterKnife, adds the activity to TeaApp, then calls initTitleBar and then initData,
 * which subclasses override. onResume and onPause report the screen to MobclickAgent and
 * StatService. The title-bar helpers look up views by fixed ids and change their text, images,
 * visibility or clicks, so they only work on layouts that contain those ids. registerActions
 * routes broadcasts to onAction, and onDestroy unregisters the receiver.
 */
package lansabex.com.bigteaapp.modules.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {


    private TextView titleTextView;
    private TextView rightTextView;
    private ImageView leftButton;
    private ImageView rightButton;
    /**
     * Set to this activity in onCreate and null before it; subclasses and their listeners use it
     * as their Context.
     */
    public Context context;
    /**
     * Created by the first registerActions call and shared by every later call.
     */
    private ActionReceiver receiver;
    private DisplayMetrics displayMetrics;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout is inflated with no parent and set as the content view before
        // ButterKnife.bind, which looks the views up in that content.
        setContentView(View.inflate(context, getLayoutId(), null));
        ButterKnife.bind(this);
        TeaApp.getInstance().addActivities(this);
        // Runs last, so initTitleBar and initData see the bound views and the registered activity.
        initPage();
    }

    /**
     * init title bar, then page data
     */
    private void initPage() {
        // The title bar is set first; ChatActivity, for example, adds its back button here and
        // sets its title later in initData.
        initTitleBar();
        initData();
    }


    /**
     * Empty by default; subclasses override it to call the title-bar helpers below.
     */
    public void initTitleBar() {
    }

    protected abstract int getLayoutId();

    public abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }


    /**
     * 设置标题
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Screens set their title with setTitle: it shows in the title bar where the layout has one.
        TextView titleView = (TextView) findViewById(R.id.title_textview);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleText(int resTitle) {
        // Requires title_textview in the layout; unlike setTitle, there is no null check here.
        titleTextView = (TextView) findViewById(R.id.title_textview);
        titleTextView.setText(resTitle);
    }
    public void setTitleText(String resTitle) {
        titleTextView = (TextView) findViewById(R.id.title_textview);
        titleTextView.setText(resTitle);
    }

    /**
     * register a receiver for the given actions
     */
    protected final void registerActions(String[] actions) {
        // A null array does nothing. An empty array still registers the receiver, but with a
        // filter that matches no action.
        if (actions == null) return;
        IntentFilter filter = new IntentFilter();
        for (String p : actions) {
            filter.addAction(p);
        }
        // Every call shares one receiver, so onAction gets actions from all the filters registered
        // so far.
        if (receiver == null) {
            receiver = new ActionReceiver();
        }
        registerReceiver(receiver, filter);
    }

    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped before logging and before onAction.
            if (intent == null || intent.getAction() == null) return;
            Log.e("handleReceiver action:", intent.getAction() + "");
            onAction(context, intent);
        }
    }

    /**
     * Empty by default; subclasses override it to react to the actions passed to registerActions.
     */
    protected void onAction(Context context, Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A receiver exists only if registerActions was called at least once.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public void setBackButton() {
        leftButton = (ImageView) findViewById(R.id.title_left_button);
        leftLayout = (RelativeLayout) findViewById(R.id.title_left_rl);
        // The whole left area, not just the icon, finishes the activity; the icon is drawn as a
        // background.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        leftButton.setBackgroundResource(R.mipmap.icon_back);
    }
    public void setLeftImage(int imgId){
        leftButton = (ImageView) findViewById(R.id.title_left_button);
        leftLayout = (RelativeLayout) findViewById(R.id.title_left_rl);
        // Sets a listener that does nothing, which takes the place of any earlier one on this
        // area, such as setBackButton's finish.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        leftButton.setImageResource(imgId);
    }
    public void setRightImage(int imgId){
        rightButton=(ImageView) findViewById(R.id.title_right_button);
        // The right layout is looked up but gets no listener here; only the image changes and is
        // shown.
        rightLayout = (RelativeLayout) findViewById(R.id.title_right_rl);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(imgId);
    }

    public void setRightBackground(int imgId){
        rightButton = (ImageView) findViewById(R.id.title_right_button);
        rightLayout = (RelativeLayout) findViewById(R.id.title_right_rl);
        // An empty listener, as in setLeftImage.
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setBackgroundResource(imgId);
    }
    public void hideRightText(){
        rightTextView=(TextView) findViewById(R.id.title_right_textview);
        // Unlike the setters, the hide helpers do nothing when the view is missing.
        if(rightTextView!=null){
            rightTextView.setVisibility(View.GONE);
        }
    }


    public void hideLeftButton(){
        leftButton = (ImageView) findViewById(R.id.title_left_button);
        if(leftButton!=null){
            leftButton.setVisibility(View.GONE);
        }
    }



    public void setRightText(int resId){
        // The view is looked up once and then reused. This int version does not make the text
        // visible, while the String version and setRightTextColor do.
        if(rightTextView==null){
            rightTextView=(TextView) findViewById(R.id.title_right_textview);
        }
        rightTextView.setText(resId);
    }
    public void setRightText(String resTitle){
        if(rightTextView==null){
            rightTextView=(TextView) findViewById(R.id.title_right_textview);
        }
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(resTitle);
    }

    public void setRightTextColor(int color) {
        if (rightTextView == null) {
            rightTextView = (TextView) findViewById(R.id.title_right_textview);
        }
        rightTextView.setVisibility(View.VISIBLE);
        // color is a color resource id resolved through getResources, not a raw ARGB value.
        rightTextView.setTextColor(getResources().getColor(color));
    }


}
