/*
 * Binds the update dialog's views into the target activity and wires the update and cancel views
 * to the activity's click handler. Each required view is looked up by id and cast to its field
 * type, and each bound field is then assigned into the activity. The two clickable views are kept
 * so that unbind can detach their listeners after clearing the activity's fields. Binding happens
 * once in a constructor; unbind may then be called only once.
 */
package com.melvozo.zl.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class UpdateDialogActivity_ViewBinding implements Unbinder {
  private UpdateDialogActivity target;

  /**
   * Kept only so unbind can remove the listener that holds a reference to the target.
   */
  private View updateViewRef;

  private View cancelViewRef;

  @UiThread
  public UpdateDialogActivity_ViewBinding(UpdateDialogActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialogActivity_ViewBinding(final UpdateDialogActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvPb = Utils.findRequiredViewAsType(source, R.id.tv_pb, "field 'tvPb'", TextView.class);
    target.contentHint = Utils.findRequiredViewAsType(source, R.id.content_hint, "field 'contentHint'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Found as a plain View first so the same instance can be cast for the field and also get the
    // listener.
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
    updateViewRef = view;
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // handled, which keeps a fast double tap from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    cancelViewRef = view;
    // Shares onViewClicked with the update view; the handler receives the clicked view so it can
    // tell the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialogActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout1 = null;
    target.layout2 = null;
    target.tvVersionName = null;
    target.pb = null;
    target.tvPb = null;
    target.contentHint = null;
    target.tvContent = null;
    target.update = null;
    target.ll = null;
    target.ivCancel = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    updateViewRef.setOnClickListener(null);
    updateViewRef = null;
    cancelViewRef.setOnClickListener(null);
    cancelViewRef = null;
  }
}
