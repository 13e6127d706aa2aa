/*
 * Looks up LianXiActivity's back and title views by id, assigns them to its fields, and routes
 * debounced back-icon taps to onViewClicked. unbind nulls both fields, removes the listener
 * through the saved backView, and throws if bindings were already cleared.
 */
package com.melvozo.zl.home.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class LianXiActivity_ViewBinding implements Unbinder {
  private LianXiActivity target;

  private View backView;

  @UiThread
  public LianXiActivity_ViewBinding(LianXiActivity target) {
    // The one-argument form searches from the window's decor view. It can only succeed once the
    // activity's content view is set, since the required lookups throw on missing views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LianXiActivity_ViewBinding(final LianXiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianXiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
