/*
 * Assigns the fourteen views named by PlotLeaderActivity's @BindView fields, looking each one up
 * by id under the source view and checking its class. It sets no listeners, because the activity
 * wires the back button itself in setView. unbind nulls every field it assigned and may run only
 * once; afterwards any access to those fields, for example a late network callback reaching
 * initUI, would meet nulls.
 */
package com.melvozo.zl.plot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlotLeaderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which guards against a repeated
   * unbind.
   */
  private PlotLeaderActivity target;

  @UiThread
  public PlotLeaderActivity_ViewBinding(PlotLeaderActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must be inflated before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlotLeaderActivity_ViewBinding(PlotLeaderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // so a layout mismatch fails during binding.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvRankNum1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_num_1, "field 'tvRankNum1'", TextView.class);
    // civHead must be a CircleImageView in the layout, because Glide loads the avatar into this
    // field.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.tvRankNum2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_num_2, "field 'tvRankNum2'", TextView.class);
    target.tvRankNum3 = Utils.findRequiredViewAsType(source, R.id.tv_rank_num_3, "field 'tvRankNum3'", TextView.class);
    target.tvRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_refresh_time, "field 'tvRefreshTime'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvCurrRank = Utils.findRequiredViewAsType(source, R.id.tv_curr_rank, "field 'tvCurrRank'", TextView.class);
    target.tvLastRank = Utils.findRequiredViewAsType(source, R.id.tv_last_rank, "field 'tvLastRank'", TextView.class);
    target.tvCompare = Utils.findRequiredViewAsType(source, R.id.tv_compare, "field 'tvCompare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlotLeaderActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fourteen fields the constructor assigned.
    target.back = null;
    target.title = null;
    target.ivBg = null;
    target.tvRankNum1 = null;
    target.civHead = null;
    target.tvUserName = null;
    target.tvLevelName = null;
    target.tvRankNum2 = null;
    target.tvRankNum3 = null;
    target.tvRefreshTime = null;
    target.tvCommission = null;
    target.tvCurrRank = null;
    target.tvLastRank = null;
    target.tvCompare = null;
  }
}
