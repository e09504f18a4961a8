/*
 * Clamps a ScrollView's height to between 75dp and 220dp based on its content, measuring each
 * child at its natural height and forcing the bound whenever the tallest child falls outside that
 * range.
 */
package lansabex.com.bigteaapp.modules.goods.sku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.wuhenzhizao.sku.utils.ScreenUtils;

/**
 * 高度限制在75dp到220dp之间的ScrollView
 */

public class SkuMaxHeightScrollView extends ScrollView {
    public SkuMaxHeightScrollView(Context context) {
        super(context);
    }

    public SkuMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each child report its full content height instead of being limited
            // by this view's own spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }
        float heightDp = ScreenUtils.px2Dp(getContext(),height);

        // Example: 300dp of content is measured at 220dp and scrolls, 40dp is stretched to 75dp,
        // and 150dp keeps normal ScrollView measuring.
        if(heightDp>220){
            int maxHeight = ScreenUtils.dp2PxInt(getContext(),220);
            setMeasuredDimension(width, maxHeight);
        }else if(heightDp<75){
            int minHeight = ScreenUtils.dp2PxInt(getContext(),75);
            setMeasuredDimension(width, minHeight);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
