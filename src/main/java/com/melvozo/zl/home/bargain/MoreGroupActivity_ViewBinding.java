/*
 * Fills MoreGroupActivity's four view fields by looking up their ids under a root view, and clears
 * them again in unbind. Building the binding needs the activity's layout already set. unbind may
 * run only once per binding.
 */
package com.melvozo.zl.home.bargain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class MoreGroupActivity_ViewBinding implements Unbinder {
  private MoreGroupActivity target;

  @UiThread
  public MoreGroupActivity_ViewBinding(MoreGroupActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreGroupActivity_ViewBinding(MoreGroupActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view found has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreGroupActivity target = this.target;
    // A second unbind throws here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.swipe = null;
    target.rvList = null;
  }
}
