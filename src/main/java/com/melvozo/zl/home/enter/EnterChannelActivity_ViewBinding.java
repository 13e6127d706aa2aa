/*
 * Connects EnterChannelActivity to its layout: each annotated field gets its view by id, and the
 * back, address and submit views send clicks to onClick through a debouncing listener. It keeps
 * the activity and the three clickable views so that unbind can null the fields and detach the
 * listeners. Calling unbind a second time throws.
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

public class EnterChannelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EnterChannelActivity target;

  /**
   * These three fields keep the clickable views so their listeners can be removed after the
   * activity's fields are nulled.
   */
  private View view7f080047;

  private View view7f080325;

  private View view7f080062;

  @UiThread
  public EnterChannelActivity_ViewBinding(EnterChannelActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterChannelActivity_ViewBinding(final EnterChannelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout. The message names both the
    // field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f080047 = view;
    // Sends the click to onClick, where ClickFilter adds a second, app-level debounce on top of
    // this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etWeixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'etWeixin'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f080325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etResource = Utils.findRequiredViewAsType(source, R.id.et_resource, "field 'etResource'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f080062 = view;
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
    EnterChannelActivity target = this.target;
    // Guards against a double unbind: target is cleared just below, so a second call finds null
    // and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.etName = null;
    target.etPhone = null;
    target.etWeixin = null;
    target.etCompany = null;
    target.tvAddress = null;
    target.etResource = null;
    target.etRemark = null;
    target.btnSubmit = null;
    target.mAddressSelector = null;

    // The listeners are detached because each anonymous listener holds a reference to the
    // activity.
    view7f080047.setOnClickListener(null);
    view7f080047 = null;
    view7f080325.setOnClickListener(null);
    view7f080325 = null;
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
  }
}
