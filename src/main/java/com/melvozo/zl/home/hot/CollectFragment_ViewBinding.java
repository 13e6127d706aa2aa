/*
 * Connects CollectFragment's @BindView fields and its @OnClick handler to the views of an inflated
 * layout, and undoes that in unbind. The constructor looks up each required view by id and casts
 * it to the field's type. It gives each of the three poster buttons a DebouncingOnClickListener
 * that forwards to target.onClick. A reference to each button is kept so that unbind can detach
 * its listener and clear every field.
 */
package com.melvozo.zl.home.hot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class CollectFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards means the bindings have been
   * released.
   */
  private CollectFragment target;

  private View view7f0803c4;

  private View view7f080381;

  private View view7f080334;

  @UiThread
  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    this.target = target;

    View view;
    // If an id is absent or has another view type, findRequiredViewAsType fails with an exception
    // naming the field. The layout must therefore contain every bound id.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // The same view is assigned to the fragment field and also kept here, so its click listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_start_poster, "field 'tvStartPoster' and method 'onClick'");
    target.tvStartPoster = Utils.castView(view, R.id.tv_start_poster, "field 'tvStartPoster'", TextView.class);
    view7f0803c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_poster, "field 'tvManagePoster' and method 'onClick'");
    target.tvManagePoster = Utils.castView(view, R.id.tv_manage_poster, "field 'tvManagePoster'", TextView.class);
    view7f080381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_poster, "field 'tvCancelPoster' and method 'onClick'");
    target.tvCancelPoster = Utils.castView(view, R.id.tv_cancel_poster, "field 'tvCancelPoster'", TextView.class);
    view7f080334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipe = null;
    target.ivBanner = null;
    target.tvStartPoster = null;
    target.tvManagePoster = null;
    target.tvCancelPoster = null;
    target.tvSelectNum = null;

    // Removing the listeners releases the anonymous listeners, which hold the fragment through
    // target.
    view7f0803c4.setOnClickListener(null);
    view7f0803c4 = null;
    view7f080381.setOnClickListener(null);
    view7f080381 = null;
    view7f080334.setOnClickListener(null);
    view7f080334 = null;
  }
}
