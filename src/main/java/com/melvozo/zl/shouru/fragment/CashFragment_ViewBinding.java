/*
 * Finds the refresh layout and list by id under the fragment's root, assigns them after a type
 * check, and nulls both in unbind.
 */
package com.melvozo.zl.shouru.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

/**
 * Binds CashFragment's list and refresh layout, and releases them in unbind.
 */
public class CashFragment_ViewBinding implements Unbinder {
  private CashFragment target;

  /**
   * The root must be the fragment's inflated layout; a missing swipe or recycler id makes the
   * lookup throw.
   */
  @UiThread
  public CashFragment_ViewBinding(CashFragment target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashFragment target = this.target;
    // target is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch swipe or recycler, as both are null.
    target.swipe = null;
    target.recycler = null;
  }
}
