/*
 * Binds a CouponListFragment's view fields to views looked up by id under a given root view, and
 * sends clicks on the go-top and enter images to the fragment's onViewClicked. The constructor
 * fills the fields and installs debounced click listeners. unbind clears those fields and removes
 * the listeners. unbind works once: a second call throws IllegalStateException because the target
 * has already been set to null.
 */
package com.melvozo.zl.home.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

import pl.droidsonroids.gif.GifImageView;

public class CouponListFragment_ViewBinding implements Unbinder {
  private CouponListFragment target;

  /**
   * Holds the go-top view so unbind can remove its click listener after the fragment fields have
   * been nulled.
   */
  private View view7f080169;

  private View view7f080165;

  @UiThread
  public CouponListFragment_ViewBinding(final CouponListFragment target, View source) {
    this.target = target;

    View view;
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.gifHomeLoading = Utils.findRequiredViewAsType(source, R.id.iv_home_loading_gif, "field 'gifHomeLoading'", GifImageView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // A required lookup throws when the id is not found under source, so a layout missing either
    // image fails here instead of failing later in a click handler.
    view = Utils.findRequiredView(source, R.id.iv_go_top, "field 'ivGoTop' and method 'onViewClicked'");
    target.ivGoTop = Utils.castView(view, R.id.iv_go_top, "field 'ivGoTop'", ImageView.class);
    view7f080169 = view;
    // The anonymous listener captures target, so the view keeps a reference to the fragment until
    // unbind replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enter, "field 'ivEnter' and method 'onViewClicked'");
    target.ivEnter = Utils.castView(view, R.id.iv_enter, "field 'ivEnter'", ImageView.class);
    view7f080165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeated unbind hit the exception
    // above.
    this.target = null;

    target.rlLoading = null;
    target.gifHomeLoading = null;
    target.rvHome = null;
    target.swipe = null;
    target.llEmpty = null;
    target.ivGoTop = null;
    target.ivEnter = null;

    view7f080169.setOnClickListener(null);
    view7f080169 = null;
    view7f080165.setOnClickListener(null);
    view7f080165 = null;
  }
}
