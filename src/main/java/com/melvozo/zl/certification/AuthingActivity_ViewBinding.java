/*
 * Binds AuthingActivity's back, title and tvJump fields to their layout views and clears them in
 * unbind, which may run once.
 */
package com.melvozo.zl.certification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class AuthingActivity_ViewBinding implements Unbinder {
  private AuthingActivity target;

  @UiThread
  public AuthingActivity_ViewBinding(AuthingActivity target) {
    // With no view given, the activity's decor view is searched, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthingActivity_ViewBinding(AuthingActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is absent or the view type
    // differs.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvJump = null;
  }
}
