/*
 * Binds CashWithdrawActivity's seven view fields from a root view. The back and withdraw views
 * also get debounced listeners that forward to the activity's onClick, whose switch on the view id
 * handles them. unbind clears the fields and listeners and may run only once.
 */
package com.melvozo.zl.sendmoney;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class CashWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as already cleared.
   */
  private CashWithdrawActivity target;

  /**
   * The two click views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View btnWithdrawView;

  @UiThread
  public CashWithdrawActivity_ViewBinding(CashWithdrawActivity target) {
    // Looks up views under the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashWithdrawActivity_ViewBinding(final CashWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if R.id.back is missing or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Repeated quick taps are debounced before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvAvailableMoney = Utils.findRequiredViewAsType(source, R.id.tv_available_money, "field 'tvAvailableMoney'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The withdraw button must be a Button, and its handler is the same onClick as back.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClick'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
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
    CashWithdrawActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to views from the bound layout.
    target.back = null;
    target.title = null;
    target.tvAllMoney = null;
    target.tvAvailableMoney = null;
    target.tvTotalCost = null;
    target.tvHint = null;
    target.btnWithdraw = null;

    backView.setOnClickListener(null);
    backView = null;
    // Removing the listener releases the handler holding the activity.
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
