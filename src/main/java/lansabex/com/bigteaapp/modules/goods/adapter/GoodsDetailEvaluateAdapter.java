/*
 * Binds product reviews into rows. Each row gets the reviewer's avatar and nickname, the review
 * text, a star count and a nested four-column grid of review pictures. The pictures come from a
 * comma-separated string and get a new ImageAdapter on each bind. Tapping any picture opens
 * ZoomimageActivity with the whole picture list and the tapped index.
 */
package lansabex.com.bigteaapp.modules.goods.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.goods.ZoomimageActivity;
import lansabex.com.bigteaapp.modules.goods.model.GoodsEvaluates;
import lansabex.com.bigteaapp.modules.goods.model.GoodsImageList;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailEvaluateAdapter extends BaseQuickAdapter<GoodsEvaluates.GoodsEvaluate,BaseViewHolder>{
    public GoodsDetailEvaluateAdapter(int layoutResId, @Nullable List<GoodsEvaluates.GoodsEvaluate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEvaluates.GoodsEvaluate item) {
        ImageView headImage = helper.getView(R.id.item_image_header);
        ImageLoader.loadImage(mContext,item.getIconurl(),headImage);
        // With an empty nick name the text is cleared, so a recycled row does not keep the previous name.
        if (!TextUtils.isEmpty(item.getNick_name())) {
            helper.setText(R.id.item_tv_mobile, StringUtils.formatNickname(item.getNick_name()));
        } else {
            helper.setText(R.id.item_tv_mobile, "");
        }
        helper.setText(R.id.item_tv_content,item.getContent());
        // star must be a string from "1" to "5". That many star images are shown, counting down
        // from item_img_5, and the rest are made INVISIBLE so they keep their space. Any other
        // value leaves all five images as they were.
        String star = item.getStar();
        // Example: star "3" shows item_img_5, item_img_4 and item_img_3, and hides item_img_2 and
        // item_img_1.
        if (star.equals("1")) {
            (helper.getView(R.id.item_img_5)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_4)).setVisibility(View.INVISIBLE);
            (helper.getView(R.id.item_img_3)).setVisibility(View.INVISIBLE);
            (helper.getView(R.id.item_img_2)).setVisibility(View.INVISIBLE);
            (helper.getView(R.id.item_img_1)).setVisibility(View.INVISIBLE);
        } else if (star.equals("2")) {
            (helper.getView(R.id.item_img_5)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_4)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_3)).setVisibility(View.INVISIBLE);
            (helper.getView(R.id.item_img_2)).setVisibility(View.INVISIBLE);
            (helper.getView(R.id.item_img_1)).setVisibility(View.INVISIBLE);
        } else if (star.equals("3")) {
            (helper.getView(R.id.item_img_5)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_4)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_3)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_2)).setVisibility(View.INVISIBLE);
            (helper.getView(R.id.item_img_1)).setVisibility(View.INVISIBLE);
        } else if (star.equals("4")) {
            (helper.getView(R.id.item_img_5)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_4)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_3)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_2)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_1)).setVisibility(View.INVISIBLE);
        } else if (star.equals("5")) {
            (helper.getView(R.id.item_img_5)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_4)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_3)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_2)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.item_img_1)).setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = helper.getView(R.id.item_recycler_image);
        // Four columns per grid row: five pictures fill one row of four and a second row of one.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        List<String> imageList = new ArrayList<>();
        // An empty pics string yields no entries. Otherwise String.split drops trailing empty
        // parts, so "a.jpg,b.jpg," gives two entries, while "a.jpg,,b.jpg" gives three with an
        // empty middle one.
        if (!(item.getPics().equals(""))) {
            for (int i = 0; i < item.getPics().split(",").length; i++) {
                imageList.add(item.getPics().split(",")[i]);
            }
        }
        // With no pictures the grid is set to GONE so it takes no space. VISIBLE is set in the
        // other case because a recycled row may have hidden it for an earlier review.
        if (imageList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        // A new adapter on each bind holds this review's list and replaces whatever adapter the
        // recycled grid had.
        ImageAdapter imageAdapter = new ImageAdapter(R.layout.item_evaluate_image_goods_detail,imageList);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GoodsImageList arrImage =new GoodsImageList();
                // The list is wrapped in GoodsImageList so it can travel in the Bundle as one
                // Serializable extra.
                arrImage.setArrImage(imageList);
                Intent _intent = new Intent();
                _intent.setClass(mContext, ZoomimageActivity.class);
                Bundle _b = new Bundle();
                _b.putSerializable("arrImage",arrImage);
                _b.putInt("j",position);
                _intent.putExtras(_b);
                mContext.startActivity(_intent);
            }
        });

    }

    /**
     * Binds one picture URL per grid cell, with the default-goods placeholder.
     */
    public class ImageAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public ImageAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView img = helper.getView(R.id.item_evaluate_pic);
            ImageLoader.loadImage(mContext,item,img,R.mipmap.pic_default_goods);
        }
    }
}
