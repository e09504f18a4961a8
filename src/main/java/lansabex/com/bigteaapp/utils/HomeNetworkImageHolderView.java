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
    protected void a(View itemView) {
        imageView = itemView.findViewById(R.id.ivPost);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    @Override
    public void a(String data) {
        //设置图片
        com.bumptech.glide.l.c(context).a(data).j(R.mipmap.pic_default_banner)
                .d(R.mipmap.pic_default_banner)
                .a(imageView);


    }

}
