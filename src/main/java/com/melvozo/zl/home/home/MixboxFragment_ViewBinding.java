/*
 * Binds a MixboxFragment's layout views to its fields by id and sends clicks on the go-top and
 * enter images to the fragment's onViewClicked. unbind undoes all of this. The constructor runs on
 * the UI thread against an already inflated source view. unbind may be called once; afterwards the
 * fragment's view fields are null and both click listeners are detached.
 */
package com.melvozo.zl.home.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

import pl.droidsonroids.gif.GifImageView;

public class MixboxFragment_ViewBinding implements Unbinder {
  private MixboxFragment target;

  /**
   * Kept so unbind can still reach the go-top view and remove its listener after the fragment's
   * field has been nulled.
   */
  private View view7f120190;

  private View view7f120092;

  @UiThread
  public MixboxFragment_ViewBinding(final MixboxFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or the view is of another type; the quoted text
    // names the field in that error.
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.gifHomeLoading = Utils.findRequiredViewAsType(source, R.id.iv_home_loading_gif, "field 'gifHomeLoading'", GifImageView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_go_top, "field 'ivGoTop' and method 'onViewClicked'");
    target.ivGoTop = Utils.castView(view, R.id.iv_go_top, "field 'ivGoTop'", ImageView.class);
    view7f120190 = view;
    // Clicks are debounced by the library listener before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enter, "field 'ivEnter' and method 'onViewClicked'");
    target.ivEnter = Utils.castView(view, R.id.iv_enter, "field 'ivEnter'", ImageView.class);
    view7f120092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MixboxFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLoading = null;
    target.gifHomeLoading = null;
    target.rvHome = null;
    target.swipe = null;
    target.ivGoTop = null;
    target.ivEnter = null;

    // Dropping the listeners releases the anonymous classes that hold the fragment.
    view7f120190.setOnClickListener(null);
    view7f120190 = null;
    view7f120092.setOnClickListener(null);
    view7f120092 = null;
  }
}
