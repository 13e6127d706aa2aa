/*
 * Binds ShouRuActivity's view fields to the views in its layout and sends clicks on the back
 * button and the ll_time row to onViewClicked. The constructor looks each view up by id in a
 * source view, and unbind reverses it. Both clickable views are kept in fields so that their
 * listeners can be detached.
 */
package com.melvozo.zl.shouru;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvozo.zl.R;

public class ShouRuActivity_ViewBinding implements Unbinder {
  private ShouRuActivity target;

  private View backView;

  /**
   * ll_time has no matching field in the activity; this reference exists only so that unbind can
   * remove its listener.
   */
  private View llTimeView;

  @UiThread
  public ShouRuActivity_ViewBinding(ShouRuActivity target) {
    // Without a source, the activity's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouRuActivity_ViewBinding(final ShouRuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shouruTab = Utils.findRequiredViewAsType(source, R.id.shouru_tab, "field 'shouruTab'", SlidingTabLayout.class);
    target.shouruViewpager = Utils.findRequiredViewAsType(source, R.id.shouru_viewpager, "field 'shouruViewpager'", ViewPager.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Only the click is bound here, so a missing ll_time view throws an error that names just the
    // method.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouRuActivity target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.shouruTab = null;
    target.shouruViewpager = null;
    target.tvTime = null;

    // Both listeners are removed so that neither keeps a reference to the finished activity
    // through its captured target.
    backView.setOnClickListener(null);
    backView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
