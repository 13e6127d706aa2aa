// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base) 2.9: not the library, a small
// working replacement written from this app's calls.
package com.chad.library.adapter.base.entity;

/** A row that tells BaseMultiItemQuickAdapter which layout it uses. */
public interface MultiItemEntity {
    int getItemType();
}
