/*
 * Shows a complaint's three-step progress (submitted, processing, done), with an icon, a title and
 * a time for each step and two connecting lines. Every constructor runs initView, which inflates
 * the layout, binds the views to fields and fixes the step titles, so setData can be called on any
 * instance. setData copies the three dates from a DisputeDetail and colours the steps reached so
 * far according to the complaint status string. A status other than "1", "2" or "3" leaves icons
 * and colours as they already were.
 */
package lansabex.com.bigteaapp.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.DisputeDetail;

public class ComplainStepView extends LinearLayout {
    /**
     * Icon, title and time views for each of the three steps are bound once in initView, and only
     * setData changes them afterwards.
     */
    private ImageView iconStep1;
    private TextView titleStep1;
    private TextView timeStep1;
    private ImageView iconStep2;
    private TextView titleStep2;
    private TextView timeStep2;
    private ImageView iconStep3;
    private TextView titleStep3;
    private TextView timeStep3;
    /**
     * line1 turns green once the status reaches "2", and line2 turns green only at "3"; below that
     * they stay grey.
     */
    private View line1;
    private View line2;

    /**
     * Every constructor calls initView after super, so all step fields are non-null before any
     * public method can run.
     */
    public ComplainStepView(Context context) {
        super(context);
        initView();
    }

    public ComplainStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ComplainStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ComplainStepView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and then attached through addView, so it sits as
        // one nested child inside this LinearLayout.
        View view = inflate(getContext(), R.layout.view_complain_step, null);
        iconStep1 = (ImageView) view.findViewById(R.id.compalin_step_iv_1);
        iconStep2 = (ImageView) view.findViewById(R.id.compalin_step_iv_2);
        iconStep3 = (ImageView) view.findViewById(R.id.compalin_step_iv_3);

        titleStep1 = (TextView) view.findViewById(R.id.compalin_step_tv_1);
        titleStep2 = (TextView) view.findViewById(R.id.compalin_step_tv_2);
        titleStep3 = (TextView) view.findViewById(R.id.compalin_step_tv_3);
        // The titles are fixed here; setData changes only their colour, never their text.
        titleStep1.setText("提交申请");
        titleStep2.setText("处理中");
        titleStep3.setText("已完成");

        timeStep1 = (TextView) view.findViewById(R.id.compalin_step_time_1);
        timeStep2 = (TextView) view.findViewById(R.id.compalin_step_time_2);
        timeStep3 = (TextView) view.findViewById(R.id.compalin_step_time_3);

        line1 = view.findViewById(R.id.compalin_line_1);
        line2 = view.findViewById(R.id.compalin_line_2);

        addView(view);
    }

    /**
     * The detail and its complaint status must be non-null, because equals is called on the
     * status. The times are copied as given, before the status is checked, so they update even
     * when the status matches no branch.
     */
    public void setData(DisputeDetail detail){
        timeStep1.setText(detail.getCreate_date());
        timeStep2.setText(detail.getAccept_date());
        timeStep3.setText(detail.getDeal_date());

        // Status "1" marks only the first step green; the rest, and both lines, are grey.
        if(detail.getComplain_status().equals("1")){
            iconStep1.setImageResource(R.mipmap.icon_complain_checked_green);
            iconStep2.setImageResource(R.mipmap.icon_complain_checked_white);
            iconStep3.setImageResource(R.mipmap.icon_complain_checked_white);

            titleStep1.setTextColor(Color.parseColor("#FF6DC135"));
            titleStep2.setTextColor(Color.parseColor("#FFC8C8C8"));
            titleStep3.setTextColor(Color.parseColor("#FFC8C8C8"));

            line1.setBackgroundColor(Color.parseColor("#FFC8C8C8"));
            line2.setBackgroundColor(Color.parseColor("#FFC8C8C8"));
        } else if(detail.getComplain_status().equals("2")){
            iconStep1.setImageResource(R.mipmap.icon_complain_checked_green);
            iconStep2.setImageResource(R.mipmap.icon_complain_checked_green);
            iconStep3.setImageResource(R.mipmap.icon_complain_checked_white);

            titleStep1.setTextColor(Color.parseColor("#FF6DC135"));
            titleStep2.setTextColor(Color.parseColor("#FF6DC135"));
            titleStep3.setTextColor(Color.parseColor("#FFC8C8C8"));

            line1.setBackgroundColor(Color.parseColor("#FF6DC135"));
            line2.setBackgroundColor(Color.parseColor("#FFC8C8C8"));
        } else if(detail.getComplain_status().equals("3")){
            iconStep1.setImageResource(R.mipmap.icon_complain_checked_green);
            iconStep2.setImageResource(R.mipmap.icon_complain_checked_green);
            iconStep3.setImageResource(R.mipmap.icon_complain_checked_green);

            titleStep1.setTextColor(Color.parseColor("#FF6DC135"));
            titleStep2.setTextColor(Color.parseColor("#FF6DC135"));
            titleStep3.setTextColor(Color.parseColor("#FF6DC135"));

            line1.setBackgroundColor(Color.parseColor("#FF6DC135"));
            line2.setBackgroundColor(Color.parseColor("#FF6DC135"));
        }
    }
}
