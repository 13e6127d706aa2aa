/*
 * Connects UpdateAddressActivity's annotated fields to views found under a root view, and wires
 * its click handler. The back and save views send clicks to onViewClicked through a debouncing
 * listener. Both views are also kept in their own fields so that unbind can remove those
 * listeners. unbind nulls every bound field and can run only once.
 */
package com.melvozo.zl.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;
import com.yiguo.adressselectorlib.AddressSelector;

public class UpdateAddressActivity_ViewBinding implements Unbinder {
  private UpdateAddressActivity target;

  private View backClickView;

  private View saveClickView;

  @UiThread
  public UpdateAddressActivity_ViewBinding(UpdateAddressActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAddressActivity_ViewBinding(final UpdateAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, before it
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
    target.diqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'diqu'", TextView.class);
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RelativeLayout.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddressSelector = Utils.findRequiredViewAsType(source, R.id.addr_selector, "field 'mAddressSelector'", AddressSelector.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAddressActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.name = null;
    target.tel = null;
    target.diqu = null;
    target.dizhi = null;
    target.save = null;
    target.mAddressSelector = null;

    // Removes the click listeners so the views no longer hold a reference back to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
