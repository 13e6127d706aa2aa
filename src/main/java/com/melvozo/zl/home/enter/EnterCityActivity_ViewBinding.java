/*
 * Connects EnterCityActivity's annotated fields to views found under a root view and routes clicks
 * on four of them to the activity's onClick. The one-argument constructor uses the activity's
 * window decor view as that root. Each lookup throws an exception naming the field when the id is
 * missing or the view has the wrong type. unbind clears the activity's fields and the click
 * listeners, and a second call throws IllegalStateException.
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

import org.angmarch.views.NiceSpinner;

public class EnterCityActivity_ViewBinding implements Unbinder {
  private EnterCityActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the activity's fields
   * are cleared.
   */
  private View backView;

  private View tvAddressView;

  private View tvIntentionAddressView;

  private View btnSubmitView;

  @UiThread
  public EnterCityActivity_ViewBinding(EnterCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterCityActivity_ViewBinding(final EnterCityActivity target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a click handler is looked up once and then cast, so the
    // listener goes on the same View object that the field holds.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The listener's doClick hands the clicked view to onClick, where the view id picks the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intention_address, "field 'tvIntentionAddress' and method 'onClick'");
    target.tvIntentionAddress = Utils.castView(view, R.id.tv_intention_address, "field 'tvIntentionAddress'", TextView.class);
    tvIntentionAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinnerExperience = Utils.findRequiredViewAsType(source, R.id.spinner_experience, "field 'spinnerExperience'", NiceSpinner.class);
    target.spinnerMoney = Utils.findRequiredViewAsType(source, R.id.spinner_money, "field 'spinnerMoney'", NiceSpinner.class);
    target.etWeixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'etWeixin'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddressSelector = Utils.findRequiredViewAsType(source, R.id.addr_selector, "field 'mAddressSelector'", AddressSelector.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterCityActivity target = this.target;
    // target is set to null just below, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's bound view fields are null, so none of its code that touches
    // views may run.
    target.back = null;
    target.title = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.tvIntentionAddress = null;
    target.spinnerExperience = null;
    target.spinnerMoney = null;
    target.etWeixin = null;
    target.etRemark = null;
    target.btnSubmit = null;
    target.mAddressSelector = null;

    // Listeners are removed so the views no longer call into the activity.
    backView.setOnClickListener(null);
    backView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvIntentionAddressView.setOnClickListener(null);
    tvIntentionAddressView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
