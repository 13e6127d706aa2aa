/*
 * Looks up the back icon and title text under the activity's decor view or a given root, assigns
 * them after a type check, and nulls them in unbind.
 */
package com.melvozo.zl.home.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

/**
 * Binds FreeSheetActivity's title bar views, and releases them in unbind.
 */
public class FreeSheetActivity_ViewBinding implements Unbinder {
  private FreeSheetActivity target;

  @UiThread
  public FreeSheetActivity_ViewBinding(FreeSheetActivity target) {
    // The decor view holds the content layout, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeSheetActivity_ViewBinding(FreeSheetActivity target, View source) {
    this.target = target;

    // back gets no click listener here, so unbind has only fields to clear.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeSheetActivity target = this.target;
    // target is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
  }
}
