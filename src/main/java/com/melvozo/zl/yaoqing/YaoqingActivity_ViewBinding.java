/*
 * Connects YaoqingActivity's annotated view fields to views found under a root view, and routes
 * back-button clicks to onViewClicked. unbind reverses both. The one-argument constructor uses the
 * window's decor view as the root. Each lookup is required: a missing id or a view of the wrong
 * type makes ButterKnife's Utils throw, naming the field.
 */
package com.melvozo.zl.yaoqing;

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

public class YaoqingActivity_ViewBinding implements Unbinder {
  private YaoqingActivity target;

  /**
   * Keeps the back view so unbind can clear its listener after the field has been nulled.
   */
  private View view2131230791;

  @UiThread
  public YaoqingActivity_ViewBinding(YaoqingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoqingActivity_ViewBinding(final YaoqingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230791 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvCodeYaoqing = Utils.findRequiredViewAsType(source, R.id.tv_code_yaoqing, "field 'tvCodeYaoqing'", TextView.class);
    target.tvCopyYoaqing = Utils.findRequiredViewAsType(source, R.id.tv_copy_yoaqing, "field 'tvCopyYoaqing'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tvShareLianjie = Utils.findRequiredViewAsType(source, R.id.tv_share_lianjie, "field 'tvShareLianjie'", LinearLayout.class);
    target.tvShareHaibao = Utils.findRequiredViewAsType(source, R.id.tv_share_haibao, "field 'tvShareHaibao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoqingActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvCodeYaoqing = null;
    target.tvCopyYoaqing = null;
    target.pager = null;
    target.tvShareLianjie = null;
    target.tvShareHaibao = null;

    // Clearing the listener stops the back view from holding a reference to the activity.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
