/*
 * Binds BankpayActivity's fields to views found by id in a given root view, and routes clicks on
 * back, rl_bank, rl_empty and submit to the activity's onClick through debouncing listeners. The
 * four clickable views are also kept here so that unbind can detach their listeners. The
 * activity's fields are usable only between construction and unbind, and unbind may run once.
 */
package com.melvozo.zl.tixian;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class BankpayActivity_ViewBinding implements Unbinder {
  private BankpayActivity target;

  private View backView;

  private View rlBankView;

  private View rlEmptyView;

  private View submitView;

  @UiThread
  public BankpayActivity_ViewBinding(BankpayActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankpayActivity_ViewBinding(final BankpayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing, so a layout
    // without one of these views breaks binding at once.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before they reach onClick; onClick
    // also runs its own ClickFilter check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onClick'");
    target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    rlBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty' and method 'onClick'");
    target.rlEmpty = Utils.castView(view, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    rlEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTargetMoney = Utils.findRequiredViewAsType(source, R.id.tv_target_money, "field 'tvTargetMoney'", EditText.class);
    target.tvAvailableMoney = Utils.findRequiredViewAsType(source, R.id.tv_available_money, "field 'tvAvailableMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_wechat_service, "field 'tvService'", TextView.class);
    target.ivQR = Utils.findRequiredViewAsType(source, R.id.iv_QR, "field 'ivQR'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankpayActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.ivBankIcon = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.rlBank = null;
    target.rlEmpty = null;
    target.tvTargetMoney = null;
    target.tvAvailableMoney = null;
    target.submit = null;
    target.tvService = null;
    target.ivQR = null;

    // Listeners are removed from the kept views, so those views no longer hold the anonymous
    // listeners, and through them the activity, after unbind.
    backView.setOnClickListener(null);
    backView = null;
    rlBankView.setOnClickListener(null);
    rlBankView = null;
    rlEmptyView.setOnClickListener(null);
    rlEmptyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
