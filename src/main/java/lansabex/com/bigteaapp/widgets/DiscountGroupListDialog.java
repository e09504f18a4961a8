/*
 * Centered dialog that lists group-buy entries and passes the activity id of the entry the user
 * picks to a listener. onCreate fills the list with DiscountOtherGroupAdapter, giving it the
 * current time from the goods detail, and relays the adapter's click to OnSpellSelectListener.
 * show() then sizes the window from the screen width.
 */
package lansabex.com.bigteaapp.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.discountgroupbuy.adapter.DiscountOtherGroupAdapter;
import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;
import lansabex.com.bigteaapp.modules.goods.sku.utils.ScreenUtils;

import java.util.List;

public class DiscountGroupListDialog extends Dialog {

    private Context context;
    private List<GoodsDetailBean.GroupBuyer> spellList;
    private OnSpellSelectListener listener;
    private GoodsDetailBean goodsDetail;

    public DiscountGroupListDialog(@NonNull Context context, List<GoodsDetailBean.GroupBuyer> spellList, GoodsDetailBean goodsDetail) {
        super(context, R.style.checkPrizeTransparentActivity);
        this.context = context;
        this.spellList = spellList;
        this.goodsDetail = goodsDetail;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discount_group_spell_list);
        ImageView img_cancel = (ImageView) findViewById(R.id.img_cancel_discount_list);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        RecyclerView recycler_spell = (RecyclerView) findViewById(R.id.dialog_recycler_discount_list);
        recycler_spell.setLayoutManager(new LinearLayoutManager(context));
        // curr_time is parsed with Long.parseLong, which throws NumberFormatException for a null
        // or non-numeric string, so goodsDetail must hold a number here.
        DiscountOtherGroupAdapter adapter = new DiscountOtherGroupAdapter(context, spellList,Long.parseLong(goodsDetail.getCurr_time()));
        recycler_spell.setAdapter(adapter);
        // The activity id is passed on unchanged; setListener must be called before any row is
        // clicked.
        adapter.setListener(new DiscountOtherGroupAdapter.OnSpellClickListener() {
            @Override
            public void onSpellClick(String activityId) {
                listener.onSpellSelected(activityId);
            }
        });
    }


    public void setListener(OnSpellSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is the full screen width and height is (width - 20) * 16 / 10, e.g. a 1080 px
        // screen gives 1060 * 16 / 10 = 1696 px.
        lp.width = ScreenUtils.getScreenWidth(getContext()) * 1;
        lp.height = (ScreenUtils.getScreenWidth(getContext()) * 1-20)*16/10;
        // These flags let the content lay out behind the system bars, and the 10 px decor padding
        // keeps a margin on every side.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().getDecorView().setPadding(10, 10, 10, 10);
        getWindow().setAttributes(lp);
    }

    public interface OnSpellSelectListener {
        void onSpellSelected(String activityId);
    }
}
