/*
 * Binds GdsDialogActivity's four view fields to views found by id under a layout root, and clears
 * them in unbind. No listeners are attached here, since the activity sets its own click handlers.
 * Each lookup is required and typed, so a missing id or a view of the wrong type throws
 * IllegalStateException during binding. unbind throws on a second call, because a null target
 * marks bindings that are already cleared.
 */
package com.melvozo.zl.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class GdsDialogActivity_ViewBinding implements Unbinder {
  private GdsDialogActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * constructor runs.
   */
  @UiThread
  public GdsDialogActivity_ViewBinding(GdsDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GdsDialogActivity_ViewBinding(GdsDialogActivity target, View source) {
    this.target = target;

    target.ivGds = Utils.findRequiredViewAsType(source, R.id.iv_gds, "field 'ivGds'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GdsDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeat unbind is rejected by the check above.
    this.target = null;

    target.ivGds = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivCancel = null;
  }
}
