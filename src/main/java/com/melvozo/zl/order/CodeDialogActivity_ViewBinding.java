/*
 * Finds CodeDialogActivity's cancel icon, title and list by id, requires each one to exist with
 * the expected type, and releases all three in unbind. unbind may run only once.
 */
package com.melvozo.zl.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class CodeDialogActivity_ViewBinding implements Unbinder {
  private CodeDialogActivity target;

  @UiThread
  public CodeDialogActivity_ViewBinding(CodeDialogActivity target) {
    // Searches from the decor view, so it works only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeDialogActivity_ViewBinding(CodeDialogActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw with a message naming the field.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeDialogActivity target = this.target;
    // The first unbind cleared this.target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.recycler = null;
  }
}
