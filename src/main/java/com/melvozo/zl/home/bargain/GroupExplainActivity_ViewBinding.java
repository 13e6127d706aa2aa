/*
 * Finds the activity's title bar, image and button under a root view, checks their types and
 * stores them in its fields. Clicks on both back and button go to the same onClick, which receives
 * the clicked view. unbind clears the fields, then both listeners, and throws if called twice.
 */
package com.melvozo.zl.home.bargain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

/**
 * Binds GroupExplainActivity's views and routes clicks on back and button to onClick. button
 * is kept as a plain View, so it needs no cast.
 */
public class GroupExplainActivity_ViewBinding implements Unbinder {
  private GroupExplainActivity target;

  private View backView;

  /**
   * Holds the button view for unbind, since target.button is nulled before its listener is
   * removed.
   */
  private View buttonView;

  @UiThread
  public GroupExplainActivity_ViewBinding(GroupExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupExplainActivity_ViewBinding(final GroupExplainActivity target, View source) {
    this.target = target;

    View view;
    // The description text only feeds the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // No cast is needed because the field's type is View.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = view;
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.iv = null;
    target.button = null;

    backView.setOnClickListener(null);
    backView = null;
    // Detaching drops the anonymous listener, which holds the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
