/*
 * Binds one banner page: initView finds the poster ImageView and stretches images to fill it, and
 * updateUI loads the given image address into it with Glide, showing the default banner picture
 * while loading and on failure. updateUI relies on initView having run and on the context passed
 * to the constructor.
 */
package lansabex.com.bigteaapp.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import lansabex.com.bigteaapp.R;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 首页广告轮播轮播封面设置
 *
 */

public class HomeNetworkImageHolderView extends Holder<String> {
    private ImageView imageView;
    private Context context;

    public HomeNetworkImageHolderView(View itemView, Context context) {
        super(itemView);
        this.context = context;

    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.ivPost);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    @Override
    public void updateUI(String data) {
        //设置图片
        com.bumptech.glide.Glide.with(context).load(data).placeholder(R.mipmap.pic_default_banner)
                .error(R.mipmap.pic_default_banner)
                .into(imageView);


    }

}
