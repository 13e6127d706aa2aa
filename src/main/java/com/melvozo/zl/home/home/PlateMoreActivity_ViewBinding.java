/*
 * Looks up PlateMoreActivity's five views by id and writes them into its fields, then clears them
 * again. The one-argument constructor searches the window's decor view, and the other searches a
 * given root. Each lookup is required and checked against the field's type. unbind may run only
 * once, because it throws when the target is already cleared.
 */
package com.melvozo.zl.home.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class PlateMoreActivity_ViewBinding implements Unbinder {
  private PlateMoreActivity target;

  @UiThread
  public PlateMoreActivity_ViewBinding(PlateMoreActivity target) {
    // Uses the whole window as the search root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlateMoreActivity_ViewBinding(PlateMoreActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rootTitle = Utils.findRequiredViewAsType(source, R.id.root_title, "field 'rootTitle'", RelativeLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateMoreActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rootTitle = null;
    target.rvGoods = null;
    target.swipe = null;
  }
}
