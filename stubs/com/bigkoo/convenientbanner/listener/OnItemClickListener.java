// Stand-in for ConvenientBanner 2.1 (not served by any registry): written from this app's calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
