/*
 * Supplies a ViewPager with pages taken from a fixed list of already-built Views: each page is
 * added to the container when shown and removed when destroyed, and the View itself is the page
 * key.
 */
package com.melvozo.zl.details;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    private List<View> viewList;

    public MyViewPagerAdapter(List<View> viewList){
        this.viewList=viewList;
    }
    @Override
    public int getCount() {
        // A null list gives zero pages, but the other methods read viewList without a null check.
        return viewList!=null?viewList.size():0;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));//这个方法用来实例化页卡
        return viewList.get(position);

    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page View itself, so a page matches only when
        // both are the same instance.
        return view==object;
    }
}
