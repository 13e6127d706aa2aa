/*
 * Binds ExplainActivity's back, title and web fields to views found by id in a root view, and
 * clears them again in unbind. It sets no listeners, since the activity attaches its own back
 * handler in setView.
 */
package com.melvozo.zl.tixian;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class ExplainActivity_ViewBinding implements Unbinder {
  private ExplainActivity target;

  @UiThread
  public ExplainActivity_ViewBinding(ExplainActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplainActivity_ViewBinding(ExplainActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplainActivity target = this.target;
    // Binding can be cleared only once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.web = null;
  }
}
