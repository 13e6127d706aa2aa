/*
 * Finds the refresh layout and list by id under the fragment's root, stores them after a type
 * check, and clears them in unbind.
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
 * Binds CommissionFragment's list and its pull-to-refresh layout; unbind releases them and may
 * run only once.
 */
public class CommissionFragment_ViewBinding implements Unbinder {
  private CommissionFragment target;

  @UiThread
  public CommissionFragment_ViewBinding(CommissionFragment target, View source) {
    this.target = target;

    // Throws if swipe is missing or not a SwipeRefreshLayout, so layout errors surface when
    // binding.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so a repeat call throws at the check.
    this.target = null;

    target.swipe = null;
    target.recycler = null;
  }
}
