/*
 * Binds SecondGoodsActivity's five views by id and sends clicks on the back and search views to
 * the activity's onClick. Each click goes through butterknife's DebouncingOnClickListener. The two
 * clicked views are kept in their own fields so unbind can remove their listeners after the
 * activity's fields are nulled. The one-argument constructor searches the window's decor view, and
 * the other searches a given root. unbind throws when called a second time.
 */
package com.melvozo.zl.home.home;

import android.view.View;
import android.widget.EditText;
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

public class SecondGoodsActivity_ViewBinding implements Unbinder {
  private SecondGoodsActivity target;

  private View backClickedView;

  private View tvSearchClickedView;

  @UiThread
  public SecondGoodsActivity_ViewBinding(SecondGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondGoodsActivity_ViewBinding(final SecondGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is split into find and cast because the view is needed both for the field and for
    // the click listener. The error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickedView = view;
    // Any click passes through the debouncing wrapper before onClick sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondGoodsActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails instead of touching the listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tabLayout = null;
    target.pager = null;

    // The listeners are removed through the kept views, because the activity's own fields are
    // already null at this point.
    backClickedView.setOnClickListener(null);
    backClickedView = null;
    tvSearchClickedView.setOnClickListener(null);
    tvSearchClickedView = null;
  }
}
