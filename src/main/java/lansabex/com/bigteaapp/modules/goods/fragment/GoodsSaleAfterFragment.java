/*
 * Shows after-sale guarantee text in a padded TextView; newInstance stores the text under
 * "after_sale" in the fragment arguments, and onCreateView reads it back when building the view.
 */
package lansabex.com.bigteaapp.modules.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 售后保障说明
 */
public class GoodsSaleAfterFragment extends Fragment {

    public static GoodsSaleAfterFragment newInstance(String afterSale) {
        GoodsSaleAfterFragment fragment = new GoodsSaleAfterFragment();
        Bundle args = new Bundle();
        args.putString("after_sale", afterSale);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        // This is 15 dp converted to pixels and truncated, so density 2.0 gives 30 px on every
        // side. A null text shows an empty view.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(getArguments().getString("after_sale"));
        return textView;
    }
}
