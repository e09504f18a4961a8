/*
 * Binds each StepModel to one step of a progress row: left and right connector lines, a centre
 * icon, a status label and a time. Colours, icon and texts come straight from the model, and a
 * colour of zero hides that connector.
 */
package lansabex.com.bigteaapp.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.beans.StepModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StepAdapter extends BaseQuickAdapter<StepModel, BaseViewHolder> {
    public static final int GREEN_CHECK_ICON = R.mipmap.icon_complain_checked_green;
    public static final int WHITE_CHECK_ICON = R.mipmap.icon_complain_checked_white;
    /**
     * ARGB values used only for the status text colour.
     */
    public static final int COLOR_GREEN = Color.parseColor("#FF6DC135");
    public static final int COLOR_GRAY = Color.parseColor("#ffdcdcdc");

    public StepAdapter(@Nullable List<StepModel> data) {
        super(R.layout.item_step_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StepModel item) {
        View left = helper.getView(R.id.compalin_line_left);
        ImageView middle = helper.getView(R.id.compalin_step_iv_1);
        View right = helper.getView(R.id.compalin_line_right);
        TextView status = helper.getView(R.id.compalin_step_tv_1);
        TextView time = helper.getView(R.id.compalin_step_time_1);
        // A zero colour hides the connector with INVISIBLE rather than GONE, so it keeps its space
        // and the centre icon stays at the same position in every step.
        if (item.getColorLeft()==0){
            left.setVisibility(View.INVISIBLE);
        }else{
            left.setVisibility(View.VISIBLE);
            left.setBackgroundColor(item.getColorLeft());
        }
        if (item.getColorRight()==0){
            right.setVisibility(View.INVISIBLE);
        }else{
            right.setVisibility(View.VISIBLE);
            right.setBackgroundColor(item.getColorRight());
        }
        middle.setImageResource(item.getImageCenter());
        // The status text is green only for the green check icon; any other icon, including the
        // white check, gets gray.
        if(item.getImageCenter()== R.mipmap.icon_complain_checked_green){
            status.setTextColor(COLOR_GREEN);
        }else{
            status.setTextColor(COLOR_GRAY);
        }
        status.setText(item.getStatus());
        time.setText(item.getTime());
    }
}
