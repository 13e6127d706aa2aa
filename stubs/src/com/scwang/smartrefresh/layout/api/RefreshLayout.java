// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not the library, a small working
// replacement written for this app.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as handed to its listener. */
public interface RefreshLayout {
    /** Ends the refresh: the spinner goes away. */
    RefreshLayout finishRefresh();
}
