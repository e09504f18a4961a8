/*
 * Gives items of a two-column RecyclerView grid left and right insets by column: even layout
 * positions get the first pair of values and odd positions the second. For example, position 4
 * uses evenLeft and evenRight while position 5 uses oddLeft and oddRight; top and bottom stay at
 * the zero the default offsets set.
 */
package lansabex.com.bigteaapp.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int evenLeft, evenRight, oddLeft, oddRight;

    public GridItemDecoration(int evenLeft, int evenRight, int oddLeft, int oddRight) {
        this.evenLeft = evenLeft;
        this.evenRight = evenRight;
        this.oddLeft = oddLeft;
        this.oddRight = oddRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        int column = position % 2;
        if (column == 0) {
            outRect.left = evenLeft;
            outRect.right = evenRight;
        } else if (column != 0) {
            outRect.left = oddLeft;
            outRect.right = oddRight;
        }
    }
}
