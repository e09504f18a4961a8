// Stand-in for Android-PickerView CustomListener (not served by any registry): written from this app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
