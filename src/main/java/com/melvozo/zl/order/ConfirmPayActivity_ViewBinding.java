/*
 * Binds form, price, deduction and navigation views by id from a root view. Views that are only
 * read are fetched and type-checked in one step. Clickable views are fetched, cast, stored in a
 * private field of this binding and given a debounced listener. Those private fields drive the
 * second half of unbind, after the activity's own fields are cleared. A missing id or a mismatched
 * class stops construction with an exception.
 */
package com.melvozo.zl.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

/**
 * Wires ConfirmPayActivity's views and sends every clickable one, view_cancel included, to
 * onClick, which tells them apart by id. unbind releases the views and may run only once.
 */
public class ConfirmPayActivity_ViewBinding implements Unbinder {
  private ConfirmPayActivity target;

  /**
   * Each of these ten fields holds the uncast view behind one clickable id. unbind nulls each one
   * only after removing its listener.
   */
  private View addView;

  private View jianView;

  private View payView;

  private View backView;

  private View dingdanView;

  private View rlAppointView;

  private View rlShopView;

  private View rlAddressView;

  private View tvDeductionRuleView;

  /**
   * view_cancel has no matching field in the activity, so this is the binding's only reference to
   * that view.
   */
  private View viewCancelView;

  @UiThread
  public ConfirmPayActivity_ViewBinding(ConfirmPayActivity target) {
    // Views are looked up from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it. They call this reference directly
   * rather than this.target, so they keep the activity reachable until unbind detaches them.
   */
  @UiThread
  public ConfirmPayActivity_ViewBinding(final ConfirmPayActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup. Each block must store its private field and
    // attach its listener before the next findRequiredView replaces the local.
    View view;
    // findRequiredViewAsType finds and casts in one call. It fails with a message naming the field
    // when the id is absent or the view is of another type.
    target.nametag = Utils.findRequiredViewAsType(source, R.id.nametag, "field 'nametag'", TextView.class);
    target.lianxiren = Utils.findRequiredViewAsType(source, R.id.lianxiren, "field 'lianxiren'", EditText.class);
    target.teltag = Utils.findRequiredViewAsType(source, R.id.teltag, "field 'teltag'", TextView.class);
    target.telnumber = Utils.findRequiredViewAsType(source, R.id.telnumber, "field 'telnumber'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.yuanjia = Utils.findRequiredViewAsType(source, R.id.yuanjia, "field 'yuanjia'", TextView.class);
    target.express1num = Utils.findRequiredViewAsType(source, R.id.express_1_num, "field 'express1num'", TextView.class);
    target.goodsnum = Utils.findRequiredViewAsType(source, R.id.goodsnum, "field 'goodsnum'", TextView.class);
    target.zongjia = Utils.findRequiredViewAsType(source, R.id.zongjia, "field 'zongjia'", TextView.class);
    target.zongyuanjia = Utils.findRequiredViewAsType(source, R.id.zongyuanjia, "field 'zongyuanjia'", TextView.class);
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", EditText.class);
    // Clickable views use findRequiredView followed by castView, because the uncast View is also
    // needed for the private field and the listener. The description names the method too, so a
    // missing id reports onClick in its message.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageView.class);
    addView = view;
    // Kept so that unbind can detach the click listener from the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener calls doClick only while its enabled flag is set. It then clears
      // the flag and posts a task to set it again on the main thread. The flag is shared by all
      // such listeners, so two taps in the same frame reach onClick once, even when they land on
      // different views.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A failure at any later lookup leaves earlier views already assigned and listening. The
    // constructor throws before a binding exists to call unbind on.
    view = Utils.findRequiredView(source, R.id.jian, "field 'jian' and method 'onClick'");
    target.jian = Utils.castView(view, R.id.jian, "field 'jian'", ImageView.class);
    jianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pay is bound as a TextView. If the layout uses a widget that is not a TextView or a
    // subclass, castView throws at binding time.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // moneytag sits between clickable views but has no listener, so it takes the single-step
    // lookup.
    target.moneytag = Utils.findRequiredViewAsType(source, R.id.moneytag, "field 'moneytag'", TextView.class);
    // back goes through onClick like the others and does not finish here, so what it does is
    // decided by the activity.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // page1, bottomView and includeView are fetched as containers. The class given must be the
    // layout's actual widget or one of its superclasses, or the cast fails.
    target.page1 = Utils.findRequiredViewAsType(source, R.id.page1, "field 'page1'", LinearLayout.class);
    target.popDate = Utils.findRequiredViewAsType(source, R.id.pop_date, "field 'popDate'", TextView.class);
    target.popNumber = Utils.findRequiredViewAsType(source, R.id.pop_number, "field 'popNumber'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    target.includeView = Utils.findRequiredViewAsType(source, R.id.include_view, "field 'includeView'", RelativeLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // dingdan is a LinearLayout. setOnClickListener also marks a view clickable, so the layout
    // does not need to declare it clickable.
    view = Utils.findRequiredView(source, R.id.dingdan, "field 'dingdan' and method 'onClick'");
    target.dingdan = Utils.castView(view, R.id.dingdan, "field 'dingdan'", LinearLayout.class);
    dingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cardtag = Utils.findRequiredViewAsType(source, R.id.cardtag, "field 'cardtag'", TextView.class);
    target.accounttypeTag = Utils.findRequiredViewAsType(source, R.id.accounttype_tag, "field 'accounttypeTag'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    // The field names here do not match their ids (hintAppointTime uses appoint_time, and etCard
    // below uses et_idcard). The mapping exists only in these calls, so renaming either side means
    // editing them.
    target.hintAppointTime = Utils.findRequiredViewAsType(source, R.id.appoint_time, "field 'hintAppointTime'", TextView.class);
    // rlAppoint, rlShop and rlAddress are whole rows bound as RelativeLayout. The listener sits on
    // the row, so a tap anywhere on it reaches onClick.
    view = Utils.findRequiredView(source, R.id.rl_appoint, "field 'rlAppoint' and method 'onClick'");
    target.rlAppoint = Utils.castView(view, R.id.rl_appoint, "field 'rlAppoint'", RelativeLayout.class);
    rlAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etCard'", EditText.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onClick'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llField = Utils.findRequiredViewAsType(source, R.id.ll_field, "field 'llField'", LinearLayout.class);
    // Both deduction checkboxes are bound without listeners here, so any reaction to checking them
    // has to be set up by the activity itself.
    target.cbDeductionWallet = Utils.findRequiredViewAsType(source, R.id.cb_deduction_wallet, "field 'cbDeductionWallet'", CheckBox.class);
    target.tvDeductionWallet = Utils.findRequiredViewAsType(source, R.id.tv_deduction_wallet, "field 'tvDeductionWallet'", TextView.class);
    target.tvDeductionWalletHint = Utils.findRequiredViewAsType(source, R.id.tv_deduction_wallet_hint, "field 'tvDeductionWalletHint'", TextView.class);
    target.llDeductionWallet = Utils.findRequiredViewAsType(source, R.id.ll_deduction_wallet, "field 'llDeductionWallet'", LinearLayout.class);
    target.cbDeductionCash = Utils.findRequiredViewAsType(source, R.id.cb_deduction_cash, "field 'cbDeductionCash'", CheckBox.class);
    target.tvDeductionCash = Utils.findRequiredViewAsType(source, R.id.tv_deduction_cash, "field 'tvDeductionCash'", TextView.class);
    target.tvDeductionCashHint = Utils.findRequiredViewAsType(source, R.id.tv_deduction_cash_hint, "field 'tvDeductionCashHint'", TextView.class);
    target.llDeductionCash = Utils.findRequiredViewAsType(source, R.id.ll_deduction_cash, "field 'llDeductionCash'", LinearLayout.class);
    target.llDeduction = Utils.findRequiredViewAsType(source, R.id.ll_deduction, "field 'llDeduction'", LinearLayout.class);
    // tvDeductionRule is the only clickable view among the deduction group; the wallet and cash
    // rows are read-only bindings.
    view = Utils.findRequiredView(source, R.id.tv_deduction_rule, "field 'tvDeductionRule' and method 'onClick'");
    target.tvDeductionRule = Utils.castView(view, R.id.tv_deduction_rule, "field 'tvDeductionRule'", TextView.class);
    tvDeductionRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llChooseNum = Utils.findRequiredViewAsType(source, R.id.ll_choose_num, "field 'llChooseNum'", LinearLayout.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tvSkuName'", TextView.class);
    // view_cancel is bound for its click only. The description names just the method, and there is
    // no castView call because no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.view_cancel, "method 'onClick'");
    viewCancelView = view;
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
    ConfirmPayActivity target = this.target;
    // target is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on target is cleared here, in the same order. A field
    // left out would keep its view referenced from the activity after unbind.
    target.nametag = null;
    target.lianxiren = null;
    target.teltag = null;
    target.telnumber = null;
    target.price = null;
    target.yuanjia = null;
    target.express1num = null;
    target.goodsnum = null;
    target.zongjia = null;
    target.zongyuanjia = null;
    target.beizhu = null;
    target.add = null;
    target.jian = null;
    target.pay = null;
    target.moneytag = null;
    target.back = null;
    target.title = null;
    target.icon = null;
    target.page1 = null;
    target.popDate = null;
    target.popNumber = null;
    target.bottomView = null;
    target.includeView = null;
    target.address = null;
    target.dingdan = null;
    target.time = null;
    target.name = null;
    target.cardtag = null;
    target.accounttypeTag = null;
    target.etAccount = null;
    target.llAccount = null;
    target.tvAppointTime = null;
    target.hintAppointTime = null;
    target.rlAppoint = null;
    target.etCard = null;
    target.rlCard = null;
    target.tvShop = null;
    target.rlShop = null;
    target.addressText = null;
    target.rlAddress = null;
    target.llField = null;
    target.cbDeductionWallet = null;
    target.tvDeductionWallet = null;
    target.tvDeductionWalletHint = null;
    target.llDeductionWallet = null;
    target.cbDeductionCash = null;
    target.tvDeductionCash = null;
    target.tvDeductionCashHint = null;
    target.llDeductionCash = null;
    target.llDeduction = null;
    target.tvDeductionRule = null;
    target.llChooseNum = null;
    target.tvSkuName = null;

    // Removing the listeners stops the views from holding the activity.
    addView.setOnClickListener(null);
    // Each private view is nulled only after its listener is removed; swapping the two lines would
    // throw a NullPointerException.
    addView = null;
    jianView.setOnClickListener(null);
    jianView = null;
    payView.setOnClickListener(null);
    payView = null;
    backView.setOnClickListener(null);
    backView = null;
    dingdanView.setOnClickListener(null);
    dingdanView = null;
    rlAppointView.setOnClickListener(null);
    rlAppointView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvDeductionRuleView.setOnClickListener(null);
    tvDeductionRuleView = null;
    // view_cancel is detached like the rest even though the activity never held a field for it.
    viewCancelView.setOnClickListener(null);
    viewCancelView = null;
  }
}
