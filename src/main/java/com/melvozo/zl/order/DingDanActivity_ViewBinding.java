/*
 * Looks up DingDanActivity's back icon, title, tab strip and pager by id, checks the type of each,
 * and releases all four in unbind.
 */
package com.melvozo.zl.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvozo.zl.R;

public class DingDanActivity_ViewBinding implements Unbinder {
  private DingDanActivity target;

  @UiThread
  public DingDanActivity_ViewBinding(DingDanActivity target) {
    // Binding from the decor view requires the activity's content layout to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingDanActivity_ViewBinding(DingDanActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The tab strip is cast to SlidingTabLayout, so the layout must use that widget or a subclass
    // of it.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingDanActivity target = this.target;
    // this.target is cleared right after this check, which makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tabLayout = null;
    target.pager = null;
  }
}
