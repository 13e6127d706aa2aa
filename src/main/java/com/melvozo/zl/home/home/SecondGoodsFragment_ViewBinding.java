/*
 * Finds the goods list and refresh layout by id under the fragment's root view, type-checks them
 * and stores them in its fields; unbind nulls the fields.
 */
package com.melvozo.zl.home.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

/**
 * Binds SecondGoodsFragment's goods list and refresh layout; unbind releases them and may run
 * only once.
 */
public class SecondGoodsFragment_ViewBinding implements Unbinder {
  private SecondGoodsFragment target;

  @UiThread
  public SecondGoodsFragment_ViewBinding(SecondGoodsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without rv_goods fails at bind time.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws at the check rather than running again.
    this.target = null;

    target.rvGoods = null;
    target.swipe = null;
  }
}
