/*
 * Builds a header row of four square tabs, each with an icon and a title taken from two parallel
 * arrays. initView inflates the container and adds the tabs in array order. A click on a tab
 * passes that tab's index (0 to 3) to the listener given to setClickLitener.
 */
package lansabex.com.bigteaapp.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import com.wuhenzhizao.sku.utils.ScreenUtils;

public class CustomerHeaderView extends LinearLayout {

    private LinearLayout tabContainer;
    /**
     * tabIcons and tabTitles are read by the same index, so entry i of each belongs to tab i; both
     * need at least four entries for the loop in initView.
     */
    private int[] tabIcons = {R.mipmap.icon_customer_service_after,
            R.mipmap.icon_customer_service_complain,
            R.mipmap.icon_customer_service_invoice,
            R.mipmap.icon_customer_service_function};
    private String[] tabTitles = {"退换/售后","投诉中心","发票服务","功能反馈"};
    /**
     * The listener stays null until setClickLitener is called, and the tab click calls it without
     * a check, so it must be set before any tab is tapped.
     */
    OnTabClickListener listener;

    public CustomerHeaderView(Context context) {
        super(context);
        initView();
    }

    public CustomerHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomerHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CustomerHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_customer_header, null);
        tabContainer = (LinearLayout) view.findViewById(R.id.customer_top_tab);
        // The count of four is fixed here rather than taken from the arrays, so adding a tab means
        // changing both arrays and this bound.
        for (int i = 0; i < 4; i++) {
            View tab = createTab(i);
            tabContainer.addView(tab);
        }
        addView(view);
    }

    private View createTab(final int position) {
        View view = View.inflate(getContext(), R.layout.item_customer_top_tab, null);
        // Each tab is square: its width and height are both a quarter of ScreenUtils.getScreenWidth(...).
        view.findViewById(R.id.customer_top).setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext())/4, ScreenUtils.getScreenWidth(getContext())/4));
        ImageView icon = (ImageView) view.findViewById(R.id.customer_top_icon);
        TextView txt = (TextView) view.findViewById(R.id.customer_top_txt);
        txt.setText(tabTitles[position]);
        icon.setImageResource(tabIcons[position]);
        // position is captured as final, so each tab reports its own index; the listener field is
        // read at click time, so setting it after construction still works.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTabClick(position);
            }
        });
        return view;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * This replaces any earlier listener; all four tabs share the one field.
     */
    public void setClickLitener(OnTabClickListener listener) {
        this.listener = listener;
    }
}
