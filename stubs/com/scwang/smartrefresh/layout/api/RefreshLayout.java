// Stand-in for SmartRefreshLayout (not served by any registry): written from this app's calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setNoMoreData(boolean noMoreData);
}
