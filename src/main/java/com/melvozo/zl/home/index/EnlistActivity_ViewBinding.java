/*
 * Looks up EnlistActivity's views by id and assigns them to its fields. Taps on back,
 * ll_share_lianjie and ll_share_haibao are routed to its onClick through
 * DebouncingOnClickListener. unbind clears those fields and detaches the three listeners. The
 * one-argument constructor uses the window's decor view as the lookup root.
 */
package com.melvozo.zl.home.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class EnlistActivity_ViewBinding implements Unbinder {
  private EnlistActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View view2131230791;

  private View view2131231202;

  private View view2131231201;

  @UiThread
  public EnlistActivity_ViewBinding(EnlistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnlistActivity_ViewBinding(final EnlistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the field and method in its message, when the id is missing.
    // castView then checks the view's type before assignment.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_share_lianjie, "field 'llShareLink' and method 'onClick'");
    target.llShareLink = Utils.castView(view, R.id.ll_share_lianjie, "field 'llShareLink'", LinearLayout.class);
    view2131231202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_haibao, "field 'llShareHaibao' and method 'onClick'");
    target.llShareHaibao = Utils.castView(view, R.id.ll_share_haibao, "field 'llShareHaibao'", LinearLayout.class);
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnlistActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.pager = null;
    target.llShareLink = null;
    target.llShareHaibao = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231202.setOnClickListener(null);
    view2131231202 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
  }
}
