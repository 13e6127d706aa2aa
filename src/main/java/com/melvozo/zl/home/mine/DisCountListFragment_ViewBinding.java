/*
 * Finds DisCountListFragment's RecyclerView rv and its SwipeRefreshLayout in the given root and
 * stores them in the fragment. unbind nulls both fields and clears its own target.
 */
package com.melvozo.zl.home.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

/**
 * Binds DisCountListFragment's list and refresh layout, and releases them in unbind.
 */
public class DisCountListFragment_ViewBinding implements Unbinder {
  private DisCountListFragment target;

  @UiThread
  public DisCountListFragment_ViewBinding(DisCountListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain both views.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisCountListFragment target = this.target;
    // target is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views that belong to a destroyed
    // layout.
    target.rv = null;
    target.swipe = null;
  }
}
