/*
 * Finds the swipe layout and the list by id in the source view and assigns them to the fragment's
 * fields, and unbind sets both fields back to null.
 */
package com.melvozo.zl.home.hot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class shareGoodsFragment_ViewBinding implements Unbinder {
  private shareGoodsFragment target;

  @UiThread
  public shareGoodsFragment_ViewBinding(shareGoodsFragment target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.share_list, "field 'rvHot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    shareGoodsFragment target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.rvHot = null;
  }
}
