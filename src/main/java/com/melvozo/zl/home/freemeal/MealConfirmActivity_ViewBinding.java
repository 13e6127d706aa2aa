/*
 * Binds the views of a MealConfirmActivity to its fields by resource id. It also routes clicks on
 * five of them (back, the address, appointment and shop rows, and pay) to the activity's single
 * onClick method through debouncing listeners. The constructor does all binding at once, and
 * unbind then nulls every field and detaches the listeners. unbind may be called only once. The
 * five clickable views are also kept in this object, so unbind can clear their listeners after the
 * target's fields are already nulled.
 */
package com.melvozo.zl.home.freemeal;

import android.view.View;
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

public class MealConfirmActivity_ViewBinding implements Unbinder {
  private MealConfirmActivity target;

  /**
   * Kept apart from the target's fields so unbind can still reach each clickable view to remove
   * its listener; backView, rlAddressView, rlAppointView, rlShopView and payView follow the same
   * pattern.
   */
  private View backView;

  private View rlAddressView;

  private View rlAppointView;

  private View rlShopView;

  private View payView;

  @UiThread
  public MealConfirmActivity_ViewBinding(MealConfirmActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealConfirmActivity_ViewBinding(final MealConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so the layout type and the field type
    // must agree.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listeners share one enabled flag that is reset by a post to the
    // main thread, so a quick double tap on any of these views reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same target.onClick, which has to tell them apart by
        // the clicked view's id.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tvSkuName'", TextView.class);
    target.tvPrizeCode = Utils.findRequiredViewAsType(source, R.id.tv_prize_code, "field 'tvPrizeCode'", TextView.class);
    target.lianxiren = Utils.findRequiredViewAsType(source, R.id.lianxiren, "field 'lianxiren'", EditText.class);
    target.telnumber = Utils.findRequiredViewAsType(source, R.id.telnumber, "field 'telnumber'", EditText.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.accounttypeTag = Utils.findRequiredViewAsType(source, R.id.accounttype_tag, "field 'accounttypeTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_appoint, "field 'rlAppoint' and method 'onClick'");
    target.rlAppoint = Utils.castView(view, R.id.rl_appoint, "field 'rlAppoint'", RelativeLayout.class);
    rlAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the resource id differ here (hintAppointTime from appoint_time), so
    // renaming either side needs this line changed too.
    target.hintAppointTime = Utils.findRequiredViewAsType(source, R.id.appoint_time, "field 'hintAppointTime'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onClick'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    // etCard is bound from the et_idcard id, not a matching et_card id.
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etCard'", EditText.class);
    target.llField = Utils.findRequiredViewAsType(source, R.id.ll_field, "field 'llField'", LinearLayout.class);
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", EditText.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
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
    // A local copy is taken because this.target is cleared before the fields are nulled.
    MealConfirmActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvSkuName = null;
    target.tvPrizeCode = null;
    target.lianxiren = null;
    target.telnumber = null;
    target.llAccount = null;
    target.etAccount = null;
    target.accounttypeTag = null;
    target.rlAddress = null;
    target.address = null;
    target.rlAppoint = null;
    target.hintAppointTime = null;
    target.tvAppointTime = null;
    target.rlShop = null;
    target.tvShop = null;
    target.rlCard = null;
    target.etCard = null;
    target.llField = null;
    target.beizhu = null;
    target.tvGoodsName = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.pay = null;

    // Removing each listener drops the anonymous listener that captured the activity, so the views
    // no longer hold a reference to it.
    backView.setOnClickListener(null);
    backView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlAppointView.setOnClickListener(null);
    rlAppointView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
