/*
 * A GridView that grows its height to fit all of its rows instead of scrolling inside the height
 * it is offered, because it replaces the height measure spec it is given with a very large AT_MOST
 * spec.
 */
package lansabex.com.bigteaapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoMeasureHeightGridView extends GridView {
    public AutoMeasureHeightGridView(Context context) {
        super(context);
    }

    public AutoMeasureHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMeasureHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //指定高度为WRAP_CONTENT
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits
        // and its size in the lower 30 bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
