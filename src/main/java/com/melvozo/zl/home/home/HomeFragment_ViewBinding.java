/*
 * Binds HomeFragment's views. The constructor looks up each required view in source and assigns it
 * to the fragment's fields, then routes clicks on the city, search and notice views to
 * target.onClick through debouncing listeners. unbind nulls those fields, detaches the three
 * listeners, and throws if called a second time.
 */
package com.melvozo.zl.home.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvozo.zl.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View tvCityView;

  private View tvSearchView;

  private View noticeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // The findRequired calls throw if the id is missing from source; the description string names
    // the field in that error.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onClick'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", ImageView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.messageSpot = Utils.findRequiredView(source, R.id.message_spot, "field 'messageSpot'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes any second unbind fail with this exception rather than act on
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.tvCity = null;
    target.tvSearch = null;
    target.notice = null;
    target.messageSpot = null;
    target.tabLayout = null;
    target.pager = null;

    // Removing the listeners drops the anonymous listeners, which hold target, from the views.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}
