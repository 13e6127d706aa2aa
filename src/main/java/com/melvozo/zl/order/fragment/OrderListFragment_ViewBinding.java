/*
 * Finds the list and refresh layout by id under the fragment's root, stores them after a type
 * check, and clears them in unbind, which may run once.
 */
package com.melvozo.zl.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

/**
 * Binds the order list and its refresh layout into OrderListFragment, and releases them in
 * unbind.
 */
public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, naming the field in the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a second call fails at the check.
    this.target = null;

    target.recycler = null;
    target.swipe = null;
  }
}
