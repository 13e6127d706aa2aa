/*
 * Butter Knife binding for DaRenActivity. It finds the four required views in the layout and
 * assigns them to the activity's fields. It also sends clicks on the back view to onViewClicked.
 * unbind clears those fields and the listener, and may run only once.
 */
package com.melvozo.zl.daren;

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

public class DaRenActivity_ViewBinding implements Unbinder {
  private DaRenActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener after the activity's field has
   * been cleared.
   */
  private View view2131230791;

  @UiThread
  public DaRenActivity_ViewBinding(DaRenActivity target) {
    // Binds against the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaRenActivity_ViewBinding(final DaRenActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no R.id.back.
    target.back = Utils.castView(view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'"), R.id.back, "field 'back'", ImageView.class);
    view2131230791 = view;
    // The debouncing listener drops clicks that arrive too close together, so a double tap does
    // not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaRenActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tab = null;
    target.pager = null;

    // Removing the listener stops the view from holding on to the activity after unbind.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
