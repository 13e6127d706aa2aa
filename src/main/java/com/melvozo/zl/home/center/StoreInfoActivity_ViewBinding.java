/*
 * Looks up StoreInfoActivity's views in a root view and stores them in the activity's fields.
 * Clicks on the back view and on the tv_store_appoint view both go to target.onViewClicked. Those
 * two click views are also kept in this class so that unbind can detach their listeners. The
 * constructor must run before the activity reads its fields, and unbind may run only once.
 */
package com.melvozo.zl.home.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class StoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private StoreInfoActivity target;

  private View viewBack;

  private View viewTvStoreAppoint;

  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    // Binds against the decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. castView then checks the type separately, so
    // the same view object can also receive the click listener below.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // ButterKnife's debouncing listener forwards the click to onViewClicked, the same handler the
    // appoint view uses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvStoreGoods = Utils.findRequiredViewAsType(source, R.id.tv_store_goods, "field 'tvStoreGoods'", TextView.class);
    target.tvStoreCode = Utils.findRequiredViewAsType(source, R.id.tv_store_code, "field 'tvStoreCode'", TextView.class);
    target.tvStoreTime = Utils.findRequiredViewAsType(source, R.id.tv_store_time, "field 'tvStoreTime'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_store_appoint, "field 'tvStoreAppoint' and method 'onViewClicked'");
    target.tvStoreAppoint = Utils.castView(view, R.id.tv_store_appoint, "field 'tvStoreAppoint'", TextView.class);
    viewTvStoreAppoint = view;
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
    StoreInfoActivity target = this.target;
    // Copying target into a local and nulling the field first means a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvStoreGoods = null;
    target.tvStoreCode = null;
    target.tvStoreTime = null;
    target.recycler = null;
    target.tvStoreAppoint = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvStoreAppoint.setOnClickListener(null);
    viewTvStoreAppoint = null;
  }
}
