/*
 * Connects AppointmentDeliveryActivity's fields to views found in a source view, and routes taps
 * on the back, address, time and submit views to its onViewClick method. The constructor must
 * finish before the activity touches any bound field. unbind later nulls those fields and removes
 * the four click listeners, and it can run only once.
 */
package com.melvozo.zl.home.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class AppointmentDeliveryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AppointmentDeliveryActivity target;

  /**
   * Holds the back view so that unbind can remove its click listener; the next three fields do the
   * same for the address, time and submit views.
   */
  private View view2131230791;

  private View view2131231065;

  private View view2131231105;

  private View view2131231456;

  @UiThread
  public AppointmentDeliveryActivity_ViewBinding(AppointmentDeliveryActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDeliveryActivity_ViewBinding(final AppointmentDeliveryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting the given description when the id is absent,
    // and castView does the same when the view has the wrong type, so a layout mismatch surfaces
    // at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230791 = view;
    // The debouncing listener passes the tapped view on to onViewClick, which tells the four views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_address, "field 'ivAddress' and method 'onViewClick'");
    target.ivAddress = Utils.castView(view, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_time, "field 'ivTime' and method 'onViewClick'");
    target.ivTime = Utils.castView(view, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131231456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentDeliveryActivity target = this.target;
    // Throws on a second call because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvShop = null;
    target.ivShop = null;
    target.tvAddress = null;
    target.ivAddress = null;
    target.tvTime = null;
    target.ivTime = null;
    target.etRemark = null;
    target.tvContent = null;
    target.submit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
  }
}
