/*
 * Assigns the nine views named by ApplyStatusActivity's @BindView fields, looking each one up by
 * id under the source view. It installs no click handlers, because the activity sets its own
 * listeners in setView. unbind nulls the same fields and may run only once.
 */
package com.melvozo.zl.plot;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class ApplyStatusActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private ApplyStatusActivity target;

  @UiThread
  public ApplyStatusActivity_ViewBinding(ApplyStatusActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyStatusActivity_ViewBinding(ApplyStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so a layout mismatch fails during binding.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivRule = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'ivRule'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    target.choosePlot = Utils.findRequiredViewAsType(source, R.id.choose_plot, "field 'choosePlot'", Button.class);
    target.layoutApplyFail = Utils.findRequiredViewAsType(source, R.id.layout_apply_fail, "field 'layoutApplyFail'", LinearLayout.class);
    target.layoutApplying = Utils.findRequiredViewAsType(source, R.id.layout_applying, "field 'layoutApplying'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyStatusActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvStatus = null;
    target.ivRule = null;
    target.ivBg = null;
    target.tvFailReason = null;
    target.choosePlot = null;
    target.layoutApplyFail = null;
    target.layoutApplying = null;
  }
}
