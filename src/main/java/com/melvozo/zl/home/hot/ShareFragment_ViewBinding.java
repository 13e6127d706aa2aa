/*
 * Finds the tab bar by id under the fragment's root, stores it in tabLayout after a type check,
 * and clears it in unbind.
 */
package com.melvozo.zl.home.hot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.melvozo.zl.R;

/**
 * Binds ShareFragment's tab bar, and releases it in unbind.
 */
public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  @UiThread
  public ShareFragment_ViewBinding(ShareFragment target, View source) {
    this.target = target;

    // Throws if tab_layout is missing or is not a CommonTabLayout, so the error shows at bind
    // time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
