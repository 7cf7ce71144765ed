// Stand-in for RefreshLayout of SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: what the refresh / load-more listeners get.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadmore();

    void finishLoadmore(int delayed);

    ViewGroup getLayout();
}
