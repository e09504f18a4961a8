// Stand-in for RongCloud IMKit 2.x ConversationFragment (not served by any registry): an empty chat view.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ConversationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The app hides the SDK's "rc_switch_layout" bar; its id lives in the app's resources.
        FrameLayout switchLayout = new FrameLayout(getContext());
        switchLayout.setId(getResources().getIdentifier("rc_switch_layout", "id", getContext().getPackageName()));
        root.addView(switchLayout);
        return root;
    }
}
