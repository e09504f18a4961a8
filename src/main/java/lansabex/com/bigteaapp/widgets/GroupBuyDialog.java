/*
 * Full-screen dialog that invites the user to join a group buy. It shows the nickname from
 * GroupBuyInfo, the remaining places, a countdown and a five-column grid of member slots, and
 * hands the help button to an OnHelpListener. Each constructor builds the view in initView, but
 * only the one taking a GroupBuyInfo fills it; for the others groupBuy is still null and initView
 * returns once the buttons are wired. Both buttons use GroupBuyClickListener, which switches on
 * the view id.
 */
package lansabex.com.bigteaapp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.adapter.RecyclerAdapter;
import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.widgets.countdown.CountdownTextBuilder;

public class GroupBuyDialog extends Dialog {

    private OnHelpListener helpListener;
    private GoodsDetailBean.GroupBuyInfo groupBuy;

    public GroupBuyDialog(@NonNull Context context, GoodsDetailBean.GroupBuyInfo groupBuy) {
        super(context, R.style.Dialog_Fullscreen);
        this.groupBuy = groupBuy;
        initView(context);
    }

    public GroupBuyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected GroupBuyDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_buy_dialog, null);
        setContentView(view);
        ImageView dialog_close = (ImageView) view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new GroupBuyClickListener());
        TextView tv_name = (TextView) view.findViewById(R.id.dialog_tv_name);
        LinearLayout ll_time = (LinearLayout) view.findViewById(R.id.ll_groupbuy_time_dialog);
        TextView tv_time = (TextView) view.findViewById(R.id.dialog_tv_time);
        RecyclerView recycler_group = (RecyclerView) view.findViewById(R.id.dialog_recycler_group);
        Button btn_help = (Button) view.findViewById(R.id.btn_help);
        btn_help.setOnClickListener(new GroupBuyClickListener());
        // Without group data only the close and help buttons are wired; the texts, timer and grid
        // keep their inflated state.
        if (groupBuy == null) {
            return;
        }
        tv_name.setText("参与" + StringUtils.formatNickname(groupBuy.getNickname()) + "的拼单");
        tv_time.setText("仅剩" + groupBuy.getRemain_num() + "个名额");
        String startDate= groupBuy.getStart_time();
        String endTime= groupBuy.getEnd_time();
        // Countdown length comes from TimeUtils using start and end parsed as longs. A missing end
        // leaves it at 0, and a present end requires a numeric start or parseLong throws.
        long millisInFuture=0;
        if (!TextUtils.isEmpty(endTime)){
            millisInFuture = TimeUtils.getCountdownMillis(Long.parseLong(startDate), Long.parseLong(endTime));
        }
        TextView textView = createTimerView(millisInFuture);
        textView.setGravity(Gravity.CENTER);
        ll_time.addView(textView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        recycler_group.setLayoutManager(layoutManager);
        int actualNum = groupBuy.getUserList().size();
        int asNum=groupBuy.getActi_num();
        // Pad the member list with empty slots up to the group size
        if (actualNum != asNum) {
            // E.g. acti_num 5 with 2 members adds 3 placeholder users with a null icon and name;
            // with as many or more members than acti_num the loop runs zero times. The
            // placeholders are appended to groupBuy's own list, so the object passed in is
            // changed.
            for (int i = 0; i < asNum - actualNum; i++) {
                GoodsDetailBean.GroupBuyInfo.GroupBuyUser groupBuyUser = new GoodsDetailBean.GroupBuyInfo.GroupBuyUser();
                groupBuyUser.setIconurl(null);
                groupBuyUser.setNickname(null);
                groupBuy.getUserList().add(groupBuyUser);
            }

        }
        RecyclerAdapter adapter = new RecyclerAdapter(R.layout.item_dilog_group_buy, groupBuy.getUserList(), 0);
        recycler_group.setAdapter(adapter);
    }

    private TextView createTimerView(long millisInFuture) {
        // The countdown uses the dd:HH:mm:ss pattern on the timer_group_buy_shape background, with
        // white digits and grey suffix text.
        return CountdownTextBuilder.create(3, getContext(), millisInFuture, "dd:HH:mm:ss", R.drawable.timer_group_buy_shape).setPadding(10, 10, 10, 10).setTextColor(Color.WHITE).setTextSize(36).setSuffixTextColor(Color.parseColor("#646464")).build();
    }

    public void setHelpListener(OnHelpListener helpListener) {
        this.helpListener = helpListener;
    }

    public interface OnHelpListener{
        void onHelp();
    }

    private class GroupBuyClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Close calls cancel rather than dismiss, so a cancel listener passed to the
            // three-argument constructor also fires; help calls helpListener, which must have been
            // set first.
            switch (v.getId()){
                case R.id.dialog_close:
                    cancel();
                    break;
                case R.id.btn_help:
                    helpListener.onHelp();
                    break;
                default:
                    break;
            }
        }
    }

}
