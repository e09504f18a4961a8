/*
 * A dialog that lists package items vertically, lets the user highlight one by tapping it, and
 * reports the tapped position through PackageSelectListener when the confirm button is pressed. A
 * tap stores the row position in selectedIndex, and the inner adapter's convert reads that same
 * field to choose each row's background, so both sides share one piece of state. The confirm
 * button hands selectedIndex to whatever listener was registered and leaves the dialog open. The
 * close image is the only control here that dismisses it. show sizes the window only after
 * super.show() has created it.
 */
package lansabex.com.bigteaapp.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.sku.utils.ScreenUtils;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgencyInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AngcySelectPackageDialog extends Dialog {
    WebView webView;
    Context context;
    private List<AgencyInfo.PackageItem> packages;

    /**
     * Keeps the list reference as given; onCreate passes this same list to the adapter, so changes
     * made to it later show up on the next rebind.
     */
    public AngcySelectPackageDialog(@NonNull Context context, List<AgencyInfo.PackageItem> packages) {
        super(context, R.style.checkPrizeTransparentActivity);
        this.context = context;
        this.packages = packages;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_angcy_select_package);
        ImageView closeImg = findViewById(R.id.img_cancel);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        RecyclerView dialogRecyclerPackage = findViewById(R.id.dialog_recycler_package);
        dialogRecyclerPackage.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is a non-static inner class so that convert can read this dialog's
        // selectedIndex directly.
        SelectPackageAdapter selectPackageAdapter = new SelectPackageAdapter(R.layout.item_dialog_select_package, packages);
        dialogRecyclerPackage.setAdapter(selectPackageAdapter);
        selectPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                selectedIndex = i;
                // Rebinds every row, not just the tapped one, so the row that was highlighted
                // before falls back to the plain background.
                baseQuickAdapter.notifyDataSetChanged();
            }
        });

        Button iSure = findViewById(R.id.dialog_sure);
        iSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no row was tapped this passes -1; the listener decides what to do, as the
                // dialog is not dismissed here.
                selectListener.onPackageSelected(selectedIndex);
            }
        });

    }

    /**
     * -1 means nothing selected; no row position can equal it, so no row is highlighted when the
     * dialog first opens.
     */
    private int selectedIndex = -1;

    private AngcySelectPackageDialog.PackageSelectListener selectListener;

    public interface PackageSelectListener {
        public void onPackageSelected(int selectedIndex);
    }

    public void setOnPackageSelectListener(AngcySelectPackageDialog.PackageSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void show() {
        super.show();
        //设置宽度全屏，要设置在show的后面
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;//内容显示在屏幕的中间（内容居于屏幕正中央）

        // Width is the full screen width in pixels.
        layoutParams.width = ScreenUtils.getScreenWidth(getContext()) * 1;
        // Height is derived from the screen width, not the screen height, with the multiply done
        // before the integer divide: a 1080 px wide screen gives (1080 - 20) * 16 / 10 = 1696.
        layoutParams.height = (ScreenUtils.getScreenWidth(getContext()) * 1 - 20) * 16 / 10;
        // These layout flags let the window content extend under the status and navigation bars.
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Insets the content 10 px from every edge of the window.
        getWindow().getDecorView().setPadding(10, 10, 10, 10);

        getWindow().setAttributes(layoutParams);
    }

    public class SelectPackageAdapter extends BaseQuickAdapter<AgencyInfo.PackageItem, BaseViewHolder> {

        public SelectPackageAdapter(int layoutResId, @Nullable List<AgencyInfo.PackageItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AgencyInfo.PackageItem item) {

            TextView badge = (TextView) helper.getView(R.id.item_badge_view_package);
            // Pads one-digit numbers: position 0 shows "01", position 8 shows "09", and position 9
            // shows "10".
            if (helper.getLayoutPosition() < 9) {
                badge.setText("0" + (helper.getLayoutPosition() + 1));
            } else {
                badge.setText(String.valueOf(helper.getLayoutPosition() + 1));
            }
            // Shows the rebate ratio followed by a percent sign inside a fixed phrase.
            helper.setText(R.id.item_profit_package, "最高获得" + item.getRebate_ratio() + "%的分红");
            helper.setText(R.id.item_money_package, "￥" + item.getSale_price());

            LinearLayout itemLlPackageBg = (LinearLayout) helper.getView(R.id.item_ll_package_bg);

            // The highlight depends only on the row position, so the row at selectedIndex keeps
            // its highlight even after it is recycled.
            if (helper.getLayoutPosition() == selectedIndex) {
                itemLlPackageBg.setBackground(mContext.getResources().getDrawable(R.drawable.ll_dialog_select_package_style));
            } else {
                itemLlPackageBg.setBackgroundColor(mContext.getResources().getColor(R.color.bgcolor));
            }
        }
    }
}
