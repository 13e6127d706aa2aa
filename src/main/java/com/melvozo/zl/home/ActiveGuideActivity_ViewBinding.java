/*
 * Binds the btnOk and ivContent views of ActiveGuideActivity by id from a root view, and clears
 * them again in unbind.
 */
package com.melvozo.zl.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class ActiveGuideActivity_ViewBinding implements Unbinder {
  private ActiveGuideActivity target;

  @UiThread
  public ActiveGuideActivity_ViewBinding(ActiveGuideActivity target) {
    // With no root given, the activity's decor view is searched, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveGuideActivity_ViewBinding(ActiveGuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up by id and casts it to ImageView. The string names
    // the field in the error raised when the view is missing.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveGuideActivity target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.ivContent = null;
  }
}
