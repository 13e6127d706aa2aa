/*
 * Looks up four views by resource id under a root view, stores them in the activity's fields after
 * a type check, and hooks the back view's clicks to the activity's onClick. unbind later clears
 * the fields and the listener. Construct it after the layout is set so the ids exist, and call
 * unbind at most once.
 */
package com.melvozo.zl.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

/**
 * Binds ActivitiesActivity's title bar, list and refresh layout, and sends clicks on back to
 * onClick.
 */
public class ActivitiesActivity_ViewBinding implements Unbinder {
  private ActivitiesActivity target;

  /**
   * Kept separately because unbind nulls target.back before it needs the view to remove its
   * listener.
   */
  private View backView;

  @UiThread
  public ActivitiesActivity_ViewBinding(ActivitiesActivity target) {
    // Uses the window's decor view as the root, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesActivity_ViewBinding(final ActivitiesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives before the previous one's re-enable step
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recycler = null;
    target.swipe = null;

    // Detaching the listener leaves back with no reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
