// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not the library, a small working
// replacement written for this app.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** The user pulled the content down to refresh it. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
