/*
 * Bottom sheet dialog that lists the return reasons passed in by the caller and reports the chosen
 * one to a listener on confirm. onCreate binds the reasons to a one-column list, checks the first
 * reason if none is checked yet, and keeps the index of the checked reason in the confirm view's
 * tag. Each row tap updates the flags and the tag, and confirm reads the tag back. The checked
 * flags are stored on the caller's ReturnReason objects, so the caller's list still shows the last
 * selection after the dialog closes.
 */
package lansabex.com.bigteaapp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CancelReasonDialog extends Dialog {

    private Context context;
    private List<OrderDetail.ReturnReason> reasons;
    private OnReasonSelectListener listener;

    public void setListener(OnReasonSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Window attributes are set after super.show() so they apply to a window that now exists; the
     * sheet fills the width, wraps its height and sits on the bottom edge, and zero decor padding
     * lets it reach both sides.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * The list is kept by reference, so onCreate and the click handlers change the checked flags
     * on the caller's objects in place.
     */
    public CancelReasonDialog(@NonNull Context context, List<OrderDetail.ReturnReason> mReasons) {
        super(context, R.style.MyDialogBottom);
        this.context = context;
        reasons = mReasons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = View.inflate(context, R.layout.view_cancel_reason, null);
        this.setContentView(view);
        TextView titleTextView = (TextView) view.findViewById(R.id.title);
        titleTextView.setText("请选择投诉理由");
        titleTextView.setTextSize(15);
        titleTextView.setTextColor(getContext().getResources().getColor(R.color.title_color));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.mCancelOrderRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row's icon is first reset to unchecked so a recycled row never keeps a previous
        // row's checked state; the flag is then read from reasons at the holder's adapter
        // position.
        BaseQuickAdapter<OrderDetail.ReturnReason, BaseViewHolder> adapter = new BaseQuickAdapter<OrderDetail.ReturnReason, BaseViewHolder>(R.layout.item_cancel_reason, reasons) {
            @Override
            protected void convert(BaseViewHolder holder, OrderDetail.ReturnReason item) {
                holder.setText(R.id.cancel_reason_tv, item.getContent());
                ImageView checkBox = holder.getView(R.id.cancel_reason_iv);
                checkBox.setImageResource(R.mipmap.icon_pay_unchecked);
                if (reasons.get(holder.getAdapterPosition()).isChecked()) {
                    checkBox.setImageResource(R.mipmap.icon_pay_checked);
                } else {
                    checkBox.setImageResource(R.mipmap.icon_pay_unchecked);
                }
                //标记选中
            }
        };
        recyclerView.setAdapter(adapter);

        final TextView cancelTextView = (TextView) view.findViewById(R.id.cancel);
        final TextView comfirmTextView = (TextView) view.findViewById(R.id.confirm);
        comfirmTextView.setBackgroundColor(getContext().getResources().getColor(R.color.red));
        comfirmTextView.setTextColor(Color.WHITE);
        boolean isCheck = false;
        // Select the first reason when none is checked yet
        for (int i = 0; i < reasons.size(); i++) {
            if (reasons.get(i).isChecked()) {
                isCheck = true;
            }
        }
        if (!isCheck) {
            reasons.get(0).setChecked(true);
            comfirmTextView.setTag(0);
        }
        // The second pass stores the index of the last checked reason as the confirm tag, e.g.
        // flags [false, true, false] give tag 1, and a list that started all false gives tag 0.
        for (int i = 0; i < reasons.size(); i++) {
            if (reasons.get(i).isChecked()) {
                comfirmTextView.setTag(i);
            }
        }
        // A tap clears every flag, checks the tapped row, redraws the whole list and records the
        // position as the tag, so after any tap exactly one reason is checked.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < reasons.size(); i++) {
                    reasons.get(i).setChecked(false);
                }
                reasons.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
                comfirmTextView.setTag(position);
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        comfirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and the tag is unboxed as an
                // Integer index into the same list; setListener must have been called before
                // confirm is tapped.
                dismiss();
                listener.onReasonSelected(reasons.get((Integer) comfirmTextView.getTag()));
            }
        });
    }

    /**
     * Receives the ReturnReason object itself, whose checked flag is already true.
     */
    public interface OnReasonSelectListener {
        void onReasonSelected(OrderDetail.ReturnReason reason);
    }

}
