/*
 * Binds each group-buy member to a list row showing an avatar, and marks the first row as the team
 * head. The mode fixed at construction decides which default avatar is drawn when a member has no
 * icon URL. When mode is 1, it also hides or shows a separate circle view depending on whether an
 * icon URL is present.
 */
package lansabex.com.bigteaapp.modules.goods.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;
import lansabex.com.bigteaapp.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecyclerAdapter extends BaseQuickAdapter<GoodsDetailBean.GroupBuyInfo.GroupBuyUser, BaseViewHolder> {


    /**
     * Display variant. Only the value 1 is tested, so any other value takes the second branch of
     * each check.
     */
    private int mode;
    private ImageLoader imageLoader = new ImageLoader();

    public RecyclerAdapter( int layoutResId, @Nullable List< GoodsDetailBean.GroupBuyInfo.GroupBuyUser> data,int mode) {
        super(layoutResId, data);
        this.mode=mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.GroupBuyInfo.GroupBuyUser item) {
        // Rows are recycled, so both branches set the header background and label. Without the
        // else branch, a reused view that once held position 0 would keep the header styling.
        if (helper.getLayoutPosition()==0){
            helper.getView(R.id.item_img_header_dialog).
                    setBackground(mContext.getResources().getDrawable(R.drawable.group_buy_header_bg));
            helper.getView(R.id.item_tv_team_header).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.item_tv_team_header).setVisibility(View.GONE);
            helper.getView(R.id.item_img_header_dialog).setBackground(null);
        }
        // With no icon URL, a bundled default image is loaded in place of a network image.
        if(TextUtils.isEmpty(item.getIconurl())||item.getIconurl()==null){
            if(mode==1){
                helper.getView(R.id.item_img_header_circle).setVisibility(View.GONE);
                imageLoader.loadImage(mContext, R.mipmap.icon_default_discount_header, (ImageView)
                        helper.getView(R.id.item_img_header_dialog));
            }else{
                imageLoader.loadImage(mContext, R.mipmap.icon_groupbuy_header_defaule_dialog, (ImageView)
                        helper.getView(R.id.item_img_header_dialog));
            }
        }else {
            imageLoader.loadImage(mContext,item.getIconurl(), (ImageView)
                    helper.getView(R.id.item_img_header_dialog));
            // For modes other than 1, the circle view's visibility is never touched here.
            if(mode==1){
                helper.getView(R.id.item_img_header_circle).setVisibility(View.VISIBLE);
            }

        }
    }


}
