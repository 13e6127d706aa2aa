/*
 * Assigns Goods19_9Activity's five view fields by looking up required ids under a root view, and
 * nulls them again in unbind. Each lookup throws if the id is absent or the view has a different
 * class. The activity-only constructor searches the whole window. unbind can run only once because
 * it clears target first.
 */
package com.melvozo.zl.home.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.melvozo.zl.R;

public class Goods19_9Activity_ViewBinding implements Unbinder {
  private Goods19_9Activity target;

  @UiThread
  public Goods19_9Activity_ViewBinding(Goods19_9Activity target) {
    // The window's decor view is used as the root so the lookups cover the activity's entire
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Goods19_9Activity_ViewBinding(Goods19_9Activity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rootTitle = Utils.findRequiredViewAsType(source, R.id.root_title, "field 'rootTitle'", RelativeLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SegmentTabLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Goods19_9Activity target = this.target;
    // A second unbind lands here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rootTitle = null;
    target.tab = null;
    target.rlContainer = null;
  }
}
