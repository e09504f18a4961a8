/*
 * Slides an ImageButton off screen and back with view property animations, accelerating on the way
 * out and decelerating on the way in. Hiding only moves the button, while showing sets it visible
 * and returns it to its laid-out position.
 */
package lansabex.com.bigteaapp.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class FloatingButtonAnimator {

    // 隐藏悬浮按钮
    public static void hideFloatingButton(Context context, ImageButton floatingButton) {
        // The cast needs the button's parent to be a RelativeLayout; other layout params throw
        // ClassCastException.
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) floatingButton.getLayoutParams();
        int bottomMargin = params.bottomMargin;

        // The offset is the height plus twice the bottom margin, e.g. a button 56 px high with a
        // 16 px margin slides 88 px.
        floatingButton.animate()
                .translationY(floatingButton.getHeight() + bottomMargin * 2)
                .setInterpolator(new AccelerateInterpolator(2.0f))
                .start();
    }

    // 显示悬浮按钮
    public static void showFloatingButton(Context context, ImageButton floatingButton, RecyclerView recyclerView) {
        // 确保按钮可见
        floatingButton.setVisibility(View.VISIBLE);

        // 执行显示动画
        floatingButton.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2.0f))
                .start();
    }

}
