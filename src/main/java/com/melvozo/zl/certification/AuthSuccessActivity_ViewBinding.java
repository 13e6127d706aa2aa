/*
 * Assigns AuthSuccessActivity's six annotated views to its fields and clears them in unbind; the
 * one-argument form searches the activity's decor view.
 */
package com.melvozo.zl.certification;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class AuthSuccessActivity_ViewBinding implements Unbinder {
  private AuthSuccessActivity target;

  @UiThread
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, if the id is missing from the layout or
    // the view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.agin = Utils.findRequiredViewAsType(source, R.id.agin, "field 'agin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSuccessActivity target = this.target;
    // A cleared target marks an earlier unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.back = null;
    target.title = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCard = null;
    target.agin = null;
  }
}
