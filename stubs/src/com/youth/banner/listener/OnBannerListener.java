// Stand-in for Banner 1.4 (com.youth.banner): not the library, a small working replacement written from
// this app's calls.
package com.youth.banner.listener;

/** A tap on a banner page; position is the 0-based index in the images list. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
