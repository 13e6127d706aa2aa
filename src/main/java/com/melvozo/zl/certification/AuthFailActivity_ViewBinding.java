/*
 * Assigns AuthFailActivity's six annotated view fields from its layout and clears them again in
 * unbind, which may run once.
 */
package com.melvozo.zl.certification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class AuthFailActivity_ViewBinding implements Unbinder {
  private AuthFailActivity target;

  @UiThread
  public AuthFailActivity_ViewBinding(AuthFailActivity target) {
    // With no source view given, lookups search the activity's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthFailActivity_ViewBinding(AuthFailActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message when the id is absent from the
    // layout or the view is not the declared type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addadr = Utils.findRequiredViewAsType(source, R.id.addadr, "field 'addadr'", RelativeLayout.class);
    target.isrenzheng = Utils.findRequiredViewAsType(source, R.id.isrenzheng, "field 'isrenzheng'", LinearLayout.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.agin = Utils.findRequiredViewAsType(source, R.id.agin, "field 'agin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthFailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.addadr = null;
    target.isrenzheng = null;
    target.reason = null;
    target.agin = null;
  }
}
