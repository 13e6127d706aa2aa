/*
 * Binds EnterTypeActivity's back button, title and four option views by id, sends clicks on the
 * five clickable views to the activity's onClick, and reverses both in unbind. Each clickable view
 * is kept in a field so its listener can be cleared later.
 */
package com.melvozo.zl.home.enter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class EnterTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private EnterTypeActivity target;

  /**
   * The five clickable views are held only so unbind can detach their listeners.
   */
  private View view7f080047;

  private View view7f080359;

  private View view7f080356;

  private View view7f080358;

  private View view7f080357;

  @UiThread
  public EnterTypeActivity_ViewBinding(EnterTypeActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterTypeActivity_ViewBinding(EnterTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f080047 = view;
    // Each listener passes through DebouncingOnClickListener and then into the same onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is only bound, with no click handling, so no view field is kept for it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_shop, "field 'tvEnterShop' and method 'onClick'");
    target.tvEnterShop = Utils.castView(view, R.id.tv_enter_shop, "field 'tvEnterShop'", TextView.class);
    view7f080359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_bd, "field 'tvEnterBd' and method 'onClick'");
    target.tvEnterBd = Utils.castView(view, R.id.tv_enter_bd, "field 'tvEnterBd'", TextView.class);
    view7f080356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_city, "field 'tvEnterCity' and method 'onClick'");
    target.tvEnterCity = Utils.castView(view, R.id.tv_enter_city, "field 'tvEnterCity'", TextView.class);
    view7f080358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_channel, "field 'tvEnterChannel' and method 'onClick'");
    target.tvEnterChannel = Utils.castView(view, R.id.tv_enter_channel, "field 'tvEnterChannel'", TextView.class);
    view7f080357 = view;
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
    EnterTypeActivity target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.back = null;
    target.title = null;
    target.tvEnterShop = null;
    target.tvEnterBd = null;
    target.tvEnterCity = null;
    target.tvEnterChannel = null;

    // Clearing each listener stops late clicks from reaching the released activity.
    view7f080047.setOnClickListener(null);
    view7f080047 = null;
    view7f080359.setOnClickListener(null);
    view7f080359 = null;
    view7f080356.setOnClickListener(null);
    view7f080356 = null;
    view7f080358.setOnClickListener(null);
    view7f080358 = null;
    view7f080357.setOnClickListener(null);
    view7f080357 = null;
  }
}
