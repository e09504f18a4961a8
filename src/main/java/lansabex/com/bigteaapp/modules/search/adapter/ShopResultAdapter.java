/*
 * Draws shop search results through BaseQuickAdapter: each ShopItem's name, follower count and
 * logo go into its row, and the big ad picture is loaded and shown only when the item has one.
 */
package lansabex.com.bigteaapp.modules.search.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.search.model.ShopSearchResult2;
import lansabex.com.bigteaapp.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopResultAdapter extends BaseQuickAdapter<ShopSearchResult2.ShopItem, BaseViewHolder> {

    public ShopResultAdapter(int layoutResId, @Nullable List<ShopSearchResult2.ShopItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSearchResult2.ShopItem item) {
        helper.setText(R.id.tv_name_search_shop_result, item.getShop_name());
        // follow is a String and is appended to the label as it stands, with no formatting.
        helper.setText(R.id.tv_follow_search_shop_result, "关注人数:" + item.getFollow());
        ImageLoader.loadImage(mContext, item.getLogo(), (ImageView) helper.getView(R.id.img_logo_search_shop_result));
        // TextUtils.isEmpty is true for both null and zero-length strings, so either case hides
        // item_img_big_logo_shop_result and skips the load. Visibility is set on every bind so a
        // recycled row does not keep the previous shop's state.
        if (TextUtils.isEmpty(item.getAd_pic())) {
            helper.getView(R.id.item_img_big_logo_shop_result).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_img_big_logo_shop_result).setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, item.getAd_pic(), (ImageView) helper.getView(R.id.img_big_logo_search_shop_result));
        }
    }
}
