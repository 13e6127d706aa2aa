/*
 * Finds a refresh layout and a list by id under the given root and stores them in IsAppointment's
 * fields after a type check, then nulls them again in unbind.
 */
package com.melvozo.zl.home.center.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

/**
 * Binds the refresh layout and list of IsAppointment; unbind releases them and may run only
 * once.
 */
public class IsAppointment_ViewBinding implements Unbinder {
  private IsAppointment target;

  /**
   * The root is passed in because a fragment has no window; it must be the inflated layout that
   * holds both ids.
   */
  @UiThread
  public IsAppointment_ViewBinding(IsAppointment target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IsAppointment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a repeated call throws at the null check.
    this.target = null;

    target.swipe = null;
    target.recycler = null;
  }
}
