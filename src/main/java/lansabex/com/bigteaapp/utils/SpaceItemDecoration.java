/*
 * Sets left and right insets for RecyclerView items backed by a list of HomeItem entries. In
 * section mode only items of item type 7 get insets, even or odd by their distance from the first
 * type-7 item; otherwise insets alternate by position, leaving the first two items without any.
 * The items list must be the same list, in the same order, that the adapter shows, because layout
 * positions index it.
 */
package lansabex.com.bigteaapp.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lansabex.com.bigteaapp.multiitem.HomeItem;

import java.util.List;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "SpaceItemDecoration";
    private int evenLeft, evenRight, oddLeft, oddRight;
    private List<HomeItem> items;
    private boolean sectionMode;

    public SpaceItemDecoration(List<HomeItem> items, int evenLeft, int evenRight, int oddLeft, int oddRight, boolean sectionMode) {
        this.items = items;
        this.evenLeft = evenLeft;
        this.evenRight = evenRight;
        this.oddLeft = oddLeft;
        this.oddRight = oddRight;
        this.sectionMode = sectionMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        if (sectionMode) {
            // 第一个类型为 7 的条目下标，没有则为 -1
            int sec = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItemType() == 7) {
                    sec = i;
                    break;
                }
                sec = -1;
            }
            if (items.get(position).getItemType() == 7) {
                // With the first type-7 item at index 3, position 3 gives 0 and takes the even
                // insets, position 4 the odd ones, position 5 the even ones again.
                if ((position - sec) % 2 == 0) {
                    outRect.left = evenLeft;
                    outRect.right = evenRight;
                } else {
                    outRect.left = oddLeft;
                    outRect.right = oddRight;
                }
            }
        } else {
            // 位置 0 和 1 不设置间距
            if (position != 0 && position % 2 == 0) {
                outRect.left = evenLeft;
                outRect.right = evenRight;
            } else if (position != 1 && position % 2 != 0) {
                outRect.left = oddLeft;
                outRect.right = oddRight;
            }
        }
    }
}
