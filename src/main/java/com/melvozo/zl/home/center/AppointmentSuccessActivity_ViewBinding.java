/*
 * Connects AppointmentSuccessActivity to its layout through ButterKnife's Unbinder. The
 * constructor finds each required view by id under the source view, casts it and stores it in the
 * activity's matching field. For back, fl_cancel and navigation it also keeps the view in a field
 * of its own and attaches a DebouncingOnClickListener that passes the click to onViewClicked.
 * unbind reverses all of this and can run only once.
 */
package com.melvozo.zl.home.center;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class AppointmentSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private AppointmentSuccessActivity target;

  /**
   * Kept only so unbind can detach its click listener; holds the back view.
   */
  private View view7f080047;

  /**
   * Holds the fl_cancel view.
   */
  private View view7f0800ea;

  /**
   * Holds the navigation view.
   */
  private View view7f080207;

  @UiThread
  public AppointmentSuccessActivity_ViewBinding(AppointmentSuccessActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentSuccessActivity_ViewBinding(final AppointmentSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and its description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f080047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", TextView.class);
    target.storeStore = Utils.findRequiredViewAsType(source, R.id.store_store, "field 'storeStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "field 'flCancel' and method 'onViewClicked'");
    target.flCancel = Utils.castView(view, R.id.fl_cancel, "field 'flCancel'", FrameLayout.class);
    view7f0800ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.addmoney = Utils.findRequiredViewAsType(source, R.id.addmoney, "field 'addmoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation, "field 'navigation' and method 'onViewClicked'");
    target.navigation = Utils.castView(view, R.id.navigation, "field 'navigation'", RelativeLayout.class);
    view7f080207 = view;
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
    AppointmentSuccessActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.store = null;
    target.storeStore = null;
    target.flCancel = null;
    target.size = null;
    target.date = null;
    target.addmoney = null;
    target.navigation = null;

    // Removing the listeners drops the references back to the activity that they hold through
    // target.
    view7f080047.setOnClickListener(null);
    view7f080047 = null;
    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
    view7f080207.setOnClickListener(null);
    view7f080207 = null;
  }
}
