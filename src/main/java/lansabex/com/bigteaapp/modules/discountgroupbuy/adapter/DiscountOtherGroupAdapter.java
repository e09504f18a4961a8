/*
 * Lists other open group-buys for a goods. Each row shows the initiator's avatar and nickname, how
 * many people are still missing, a countdown, and a join button. When there are more than two
 * groups the item count is Integer.MAX_VALUE and positions wrap with a modulo, so the list repeats
 * without end; otherwise there is one row per group. Countdown values combine the server time
 * passed at construction with the device's elapsed time since then. A join tap hands the group's
 * gbrId to the listener set through setListener, which is called directly, so it needs to be set
 * before rows can be tapped.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.TimeUtils;
import lansabex.com.bigteaapp.widgets.countdown.CountdownTextBuilder;

import java.util.List;

public class DiscountOtherGroupAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GoodsDetailBean.GroupBuyer> groups;

    //服务器的时间戳
    private long serverTime;
    //创建适配器时的开机时钟
    private long createdElapsed;
    /**
     * serverTime is the server clock when the adapter is built; every remaining-time calculation
     * adds the time elapsed since then.
     */
    public DiscountOtherGroupAdapter(final Context context,
                                     final List<GoodsDetailBean.GroupBuyer> groups, final long serverTime){
        this.context = context;
        this.groups = groups;
        this.serverTime =serverTime;
        // elapsedRealtime is monotonic and ignores wall-clock changes, so the time measured since
        // this point is not affected by the user changing the device clock.
        this.createdElapsed = SystemClock.elapsedRealtime();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_discount_group_other_recycler,viewGroup,false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final BaseViewHolder baseViewHolder = (BaseViewHolder)viewHolder;
        long remainTime = 0L;
        // This branch handles the endless case that getItemCount creates, where position can be
        // far larger than the list.
        if (groups.size() > 2) {
            final GoodsDetailBean.GroupBuyer bean =
                    groups.get(position % groups.size());
            ImageLoader.loadHeaderImage(context,bean.getIconurl(),baseViewHolder.itemHeaderOther);
            baseViewHolder.itemNameOther.setText(bean.getNick_name());
            // Both counts are numeric strings, so parseInt throws NumberFormatException if either
            // is empty or non-numeric.
            int actiNum = Integer.parseInt(bean.getActi_num());
            int soldNum = Integer.parseInt(bean.getSold_num());
            // The missing count is group size minus people already joined. For example, 5 and 3
            // give "还差2人成团".
            int diefNum = actiNum-soldNum;
            baseViewHolder.itemDiscountNumOther.setText("还差"+ diefNum+"人成团");
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    baseViewHolder.itemDiscountNumOther.getText());
            ForegroundColorSpan spanwj=new ForegroundColorSpan(Color.parseColor("#ff0000"));
            // The red span runs from index 2 to length minus 2, covering the number and the
            // following "人". For "还差2人成团", length 6, that is 2 to 4, which is "2人". For 12
            // missing, length 7, it is 2 to 5, which is "12人".
            builder.setSpan(spanwj,2,baseViewHolder.itemDiscountNumOther.getText().length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            baseViewHolder.itemDiscountNumOther.setText(builder);
            if(!TextUtils.isEmpty(bean.getT_end_time())){
                // Remaining time is the countdown derived from serverTime and the end timestamp,
                // minus the milliseconds since the adapter was created, floored at zero. For
                // example, 60000 minus 15000 elapsed gives 45000. An empty end time leaves it at
                // 0.
                remainTime  = Math.max(0L, TimeUtils.getCountdownMillis(serverTime,Long.parseLong(bean.getT_end_time()))
                        - (SystemClock.elapsedRealtime() - createdElapsed));
            }
            // Clearing first matters because recycled rows would otherwise stack a new countdown
            // view on top of the previous item's.
            baseViewHolder.itemTimeOther.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv = createTimeView(remainTime);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            tv.setGravity(Gravity.CENTER);
            baseViewHolder.itemTimeOther.addView(tv, params);
            // The captured bean is the wrapped element, so the reported gbrId matches the row on
            // screen rather than the raw position.
            baseViewHolder.itemBtnGoSpell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   listener.onSpellClick(bean.getGbrId()); //点击了item这个团的按钮
                }
            });
        } else {
            // With two or fewer groups, positions equal list indexes and no wrapping is needed.
            ImageLoader.loadHeaderImage(context,groups.get(position).getIconurl(),baseViewHolder.itemHeaderOther);
            baseViewHolder.itemNameOther.setText(groups.get(position).getNick_name());
            int actiNum = Integer.parseInt(groups.get(position).getActi_num());
            int soldNum = Integer.parseInt(groups.get(position).getSold_num());
            int diefNum = actiNum-soldNum;
            baseViewHolder.itemDiscountNumOther.setText("还差"+diefNum+"人成团");
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    baseViewHolder.itemDiscountNumOther.getText());
            ForegroundColorSpan spanwj=new ForegroundColorSpan(Color.parseColor("#ff0000"));
            builder.setSpan(spanwj,2,baseViewHolder.itemDiscountNumOther.getText().length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            baseViewHolder.itemDiscountNumOther.setText(builder);
            if(!TextUtils.isEmpty(groups.get(position).getT_end_time())){
                remainTime  = Math.max(0L, TimeUtils.getCountdownMillis(serverTime,Long.parseLong(groups.get(position).getT_end_time()))
                        - (SystemClock.elapsedRealtime() - createdElapsed));
            }
            baseViewHolder.itemTimeOther.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv = createTimeView(remainTime);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            tv.setGravity(Gravity.CENTER);
            baseViewHolder.itemTimeOther.addView(tv, params);
            baseViewHolder.itemBtnGoSpell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击了Adapter这个团的按钮
                    listener.onSpellClick(groups.get(position).getGbrId());
                }
            });
        }

    }

    /**
     * Returning Integer.MAX_VALUE for more than two groups is what makes the list appear to loop;
     * onBindViewHolder relies on the modulo to stay in range.
     */
    @Override
    public int getItemCount() {
        if(groups.size() > 2){
            return  Integer.MAX_VALUE;
        } else
            return groups.size();
    }

    /**
     * Inner, non-static class, so every holder keeps a reference to its adapter. ButterKnife.bind
     * fills the annotated fields through the generated binding class.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_header_other)
        ImageView itemHeaderOther;

        @BindView(R.id.item_name_other)
        TextView itemNameOther;

        @BindView(R.id.item_time_other)
        LinearLayout itemTimeOther;
        @BindView(R.id.item_discount_num_other)
        TextView itemDiscountNumOther;
        @BindView(R.id.item_btn_go_spell)
        Button itemBtnGoSpell;
        BaseViewHolder(final View view){
            super(view);
            ButterKnife.bind(this,view);
        }

    }

    /**
     * 创建剩余时间的倒计时视图
     */
    private TextView createTimeView(long time) {
        // The text view shows the remaining time in the "剩余HH:mm:ss" pattern, in white 11-size
        // text on the timer drawable and the limit-time background colour.
        return CountdownTextBuilder.create(3,context,time,"剩余HH:mm:ss",R.drawable.timer_shape)
                .setPadding(10,13,10,10)
                .setTextColor(0xffffffff)
                .setTextSize(11)
                .setBackgroundColor(R.color.limit_time_bg_color).build();
    }
    //设置监听器
    public void setListener(OnSpellClickListener listener){
        // Replaces any earlier listener. Rows already bound call the new one too, because their
        // click handlers read this field when clicked.
        this.listener = listener;
    }

    private OnSpellClickListener listener;

    /**
     * Receives the gbrId of the group whose join button was tapped.
     */
    public interface OnSpellClickListener{
        void onSpellClick(String gbrId);
    }
}
