/*
 * Binds IncomeRankActivity's view fields to the views in its layout and wires the back button's
 * clicks to the activity's onClick handler. The constructor looks each view up by id in a source
 * view and casts it to its field type, and unbind later reverses this. The back view is kept in
 * its own field so that its listener can be removed.
 */
package com.melvozo.zl.shouru;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IncomeRankActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings that are already cleared.
   */
  private IncomeRankActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back view.
   */
  private View backView;

  @UiThread
  public IncomeRankActivity_ViewBinding(IncomeRankActivity target) {
    // With no source given, the activity's whole decor view is searched, so every id must be in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeRankActivity_ViewBinding(final IncomeRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that come too close together before it forwards to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvRankNum1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_num_1, "field 'tvRankNum1'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.tvRankNum2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_num_2, "field 'tvRankNum2'", TextView.class);
    target.tvRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_refresh_time, "field 'tvRefreshTime'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvCurrRank = Utils.findRequiredViewAsType(source, R.id.tv_curr_rank, "field 'tvCurrRank'", TextView.class);
    target.tvLastRank = Utils.findRequiredViewAsType(source, R.id.tv_last_rank, "field 'tvLastRank'", TextView.class);
    target.tvCompare = Utils.findRequiredViewAsType(source, R.id.tv_compare, "field 'tvCompare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeRankActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.ivBg = null;
    target.tvRankNum1 = null;
    target.civHead = null;
    target.tvUserName = null;
    target.tvLevelName = null;
    target.tvRankNum2 = null;
    target.tvRefreshTime = null;
    target.tvCommission = null;
    target.tvCurrRank = null;
    target.tvLastRank = null;
    target.tvCompare = null;

    // Removing the listener stops its anonymous class from keeping a reference to the finished
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
