/*
 * Binds CashReleaseActivity's views from a root view. The constructor finds each required view by
 * id, casts it into the activity's field, and attaches debounced click listeners that forward to
 * target.onClick on five views. The clicked views are also kept in private fields so unbind can
 * detach their listeners. unbind nulls every field and listener and may run only once; a second
 * call throws.
 */
package com.melvozo.zl.sendmoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.melvozo.zl.R;
import com.melvozo.zl.utils.rwf.RewardRecyclerView;
import com.melvozo.zl.utils.widget.ObservableScrollView;

public class CashReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private CashReleaseActivity target;

  /**
   * This and the other View fields are kept only so unbind can remove their click listeners.
   */
  private View backView;

  private View llShare1View;

  private View tvCityView;

  private View llShare2View;

  private View llTagView;

  @UiThread
  public CashReleaseActivity_ViewBinding(CashReleaseActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashReleaseActivity_ViewBinding(final CashReleaseActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before handing
    // one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // rvRoll must be a RewardRecyclerView in the layout, or the typed lookup fails.
    target.rvRoll = Utils.findRequiredViewAsType(source, R.id.rv_roll, "field 'rvRoll'", RewardRecyclerView.class);
    target.tvMyCash = Utils.findRequiredViewAsType(source, R.id.tv_my_cash, "field 'tvMyCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share1, "field 'llShare1' and method 'onClick'");
    target.llShare1 = Utils.castView(view, R.id.ll_share1, "field 'llShare1'", LinearLayout.class);
    llShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShare1 = Utils.findRequiredViewAsType(source, R.id.tv_share1, "field 'tvShare1'", TextView.class);
    // The scroll container must be the ObservableScrollView type from the app's widget package.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    target.llRv = Utils.findRequiredViewAsType(source, R.id.ll_rv, "field 'llRv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvShareHint = Utils.findRequiredViewAsType(source, R.id.tv_share_hint, "field 'tvShareHint'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    // Tab strip from the flyco tab layout library.
    target.tabCash = Utils.findRequiredViewAsType(source, R.id.tab_cash, "field 'tabCash'", CommonTabLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_share2, "field 'llShare2' and method 'onClick'");
    target.llShare2 = Utils.castView(view, R.id.ll_share2, "field 'llShare2'", LinearLayout.class);
    llShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShare2 = Utils.findRequiredViewAsType(source, R.id.tv_share2, "field 'tvShare2'", TextView.class);
    // ll_tag has a click handler but no activity field, so only the View reference is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.ll_tag, "method 'onClick'");
    llTagView = view;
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
    CashReleaseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views from the bound layout.
    target.back = null;
    target.title = null;
    target.rvRoll = null;
    target.tvMyCash = null;
    target.llShare1 = null;
    target.tvShare1 = null;
    target.scroll = null;
    target.llRv = null;
    target.tvCity = null;
    target.tvTag = null;
    target.tvShareHint = null;
    target.rvGoods = null;
    target.tabCash = null;
    target.rvRecord = null;
    target.llShare2 = null;
    target.tvShare2 = null;

    // Detaching listeners removes the anonymous handlers that hold the activity reference.
    backView.setOnClickListener(null);
    backView = null;
    llShare1View.setOnClickListener(null);
    llShare1View = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    llShare2View.setOnClickListener(null);
    llShare2View = null;
    llTagView.setOnClickListener(null);
    llTagView = null;
  }
}
