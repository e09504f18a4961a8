package lansabex.com.bigteaapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-height list for the search history (same as NoScrollListView).
 */
public class Search_Listview extends NoScrollListView {

    public Search_Listview(Context context) {
        super(context);
    }

    public Search_Listview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
