/*
 * Binds EnterBDActivity's views with ButterKnife helpers. The constructor looks up each required
 * view under the given root, assigns it to the activity's field, and attaches debouncing click
 * listeners on back, tvAddress and btnSubmit that all forward to the activity's onClick. The
 * clickable views are also kept in fields so unbind can detach their listeners and clear every
 * reference. unbind can run only once.
 */
package com.melvozo.zl.home.enter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;
import com.yiguo.adressselectorlib.AddressSelector;

public class EnterBDActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private EnterBDActivity target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View view2131230791;

  private View view2131231525;

  private View view2131230818;

  @UiThread
  public EnterBDActivity_ViewBinding(EnterBDActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterBDActivity_ViewBinding(final EnterBDActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the view is absent; the text names
    // both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230791 = view;
    // Debouncing listener that forwards the click to onClick, in addition to the activity's own
    // ClickFilter check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131231525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.etWeixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'etWeixin'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mAddressSelector = Utils.findRequiredViewAsType(source, R.id.addr_selector, "field 'mAddressSelector'", AddressSelector.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterBDActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.etArea = null;
    target.etWeixin = null;
    target.etRemark = null;
    target.btnSubmit = null;
    target.mAddressSelector = null;

    // Listeners are removed before the views are dropped, so the views no longer reach the
    // activity through them.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231525.setOnClickListener(null);
    view2131231525 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
  }
}
