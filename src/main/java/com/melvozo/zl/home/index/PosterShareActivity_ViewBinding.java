/*
 * Binds the activity's view fields by id and sends clicks on back, share_friend, share_line and
 * save_img to the activity's onClick; unbind undoes all of it. The four clickable views are kept
 * in fields so that unbind can remove their listeners.
 */
package com.melvozo.zl.home.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class PosterShareActivity_ViewBinding implements Unbinder {
  private PosterShareActivity target;

  /**
   * Kept only so that unbind can detach this view's listener.
   */
  private View backClickView;

  private View shareFriendClickView;

  private View shareLineClickView;

  private View saveImgClickView;

  @UiThread
  public PosterShareActivity_ViewBinding(PosterShareActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterShareActivity_ViewBinding(final PosterShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using this text in its message; castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onClick, which then
    // applies its own ClickFilter check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rootTitle = Utils.findRequiredViewAsType(source, R.id.root_title, "field 'rootTitle'", RelativeLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.share_friend, "field 'shareFriend' and method 'onClick'");
    target.shareFriend = Utils.castView(view, R.id.share_friend, "field 'shareFriend'", RelativeLayout.class);
    shareFriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_line, "field 'shareLine' and method 'onClick'");
    target.shareLine = Utils.castView(view, R.id.share_line, "field 'shareLine'", RelativeLayout.class);
    shareLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_img, "field 'saveImg' and method 'onClick'");
    target.saveImg = Utils.castView(view, R.id.save_img, "field 'saveImg'", RelativeLayout.class);
    saveImgClickView = view;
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
    PosterShareActivity target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.back = null;
    target.title = null;
    target.rootTitle = null;
    target.pager = null;
    target.shareFriend = null;
    target.shareLine = null;
    target.saveImg = null;

    // Removing the listeners ends the references from these views back to the activity through the
    // anonymous listeners.
    backClickView.setOnClickListener(null);
    backClickView = null;
    shareFriendClickView.setOnClickListener(null);
    shareFriendClickView = null;
    shareLineClickView.setOnClickListener(null);
    shareLineClickView = null;
    saveImgClickView.setOnClickListener(null);
    saveImgClickView = null;
  }
}
