/*
 * Fills ShouCeDetailActivity's four view fields by id from a root view and clears them again in
 * unbind. Every lookup is required and fails when the id is absent or the view has another type,
 * so the activity's content layout must exist before the binding is built.
 */
package com.melvozo.zl.newpeople;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class ShouCeDetailActivity_ViewBinding implements Unbinder {
  private ShouCeDetailActivity target;

  @UiThread
  public ShouCeDetailActivity_ViewBinding(ShouCeDetailActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouCeDetailActivity_ViewBinding(ShouCeDetailActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouCeDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.ivDetail = null;
    target.tvDetailContent = null;
  }
}
