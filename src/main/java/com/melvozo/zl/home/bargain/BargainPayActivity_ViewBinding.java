/*
 * Binds BargainPayActivity's views from a source view into its fields, failing at once if any
 * required id is missing or has the wrong type. Five views, the back button, the address,
 * appointment and shop rows and the pay button, also get a debouncing listener that forwards to
 * target.onClick, and each is kept in its own field so unbind can detach that listener. unbind
 * nulls every bound field and then removes those five listeners.
 */
package com.melvozo.zl.home.bargain;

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
import com.melvozo.zl.utils.widget.SlantedTextView;

public class BargainPayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, which uses it to reject a second call.
   */
  private BargainPayActivity target;

  /**
   * Each of these holds one clickable view so unbind can remove its listener: view2131230791 is
   * the back view, view2131231330 the address row, view2131231310 the appointment row,
   * view2131231314 the shop row and view2131231456 the pay button.
   */
  private View view2131230791;

  private View view2131231310;

  private View view2131231314;

  private View view2131231330;

  private View view2131231456;

  @UiThread
  public BargainPayActivity_ViewBinding(BargainPayActivity target) {
    // The activity's window decor view is the search root when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainPayActivity_ViewBinding(final BargainPayActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup; it is stored in the matching field before
    // being overwritten.
    View view;
    // Both the field and the method are named in the lookup message so a missing id reports what
    // depends on it; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230791 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick passes the view to
    // onClick, which must tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivGoodsHead = Utils.findRequiredViewAsType(source, R.id.iv_goods_head, "field 'ivGoodsHead'", ImageView.class);
    // The count label is bound as a SlantedTextView, so the layout must use that widget under
    // tv_count.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", SlantedTextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvName'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
    target.tvMyBargain = Utils.findRequiredViewAsType(source, R.id.tv_my_bargain, "field 'tvMyBargain'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tvSkuName'", TextView.class);
    target.nametag = Utils.findRequiredViewAsType(source, R.id.nametag, "field 'nametag'", TextView.class);
    // lianxiren and telnumber are bound as EditText, as are etAccount, etCard and beizhu below, so
    // the layout must use editable views under those ids.
    target.lianxiren = Utils.findRequiredViewAsType(source, R.id.lianxiren, "field 'lianxiren'", EditText.class);
    target.teltag = Utils.findRequiredViewAsType(source, R.id.teltag, "field 'teltag'", TextView.class);
    target.telnumber = Utils.findRequiredViewAsType(source, R.id.telnumber, "field 'telnumber'", EditText.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.accounttypeTag = Utils.findRequiredViewAsType(source, R.id.accounttype_tag, "field 'accounttypeTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_appoint, "field 'rlAppoint' and method 'onClick'");
    target.rlAppoint = Utils.castView(view, R.id.rl_appoint, "field 'rlAppoint'", RelativeLayout.class);
    view2131231310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id appoint_time is stored in hintAppointTime; field and id names also differ
    // for tvName and etCard.
    target.hintAppointTime = Utils.findRequiredViewAsType(source, R.id.appoint_time, "field 'hintAppointTime'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onClick'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    view2131231314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    // rlCard, unlike the address, appointment and shop rows, gets no click listener and is only
    // bound as a field.
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.cardtag = Utils.findRequiredViewAsType(source, R.id.cardtag, "field 'cardtag'", TextView.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etCard'", EditText.class);
    target.llField = Utils.findRequiredViewAsType(source, R.id.ll_field, "field 'llField'", LinearLayout.class);
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", EditText.class);
    target.zongjia = Utils.findRequiredViewAsType(source, R.id.zongjia, "field 'zongjia'", TextView.class);
    target.zongyuanjia = Utils.findRequiredViewAsType(source, R.id.zongyuanjia, "field 'zongyuanjia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view2131231456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbind; the five listener
    // views stay reachable through their own fields until the end of this method.
    target.back = null;
    target.title = null;
    target.ivGoodsHead = null;
    target.tvCount = null;
    target.tvSku = null;
    target.tvName = null;
    target.tvTotalCount = null;
    target.tvRemainCount = null;
    target.tvMyBargain = null;
    target.price = null;
    target.tvSkuName = null;
    target.nametag = null;
    target.lianxiren = null;
    target.teltag = null;
    target.telnumber = null;
    target.llAccount = null;
    target.etAccount = null;
    target.accounttypeTag = null;
    target.rlAddress = null;
    target.addressText = null;
    target.address = null;
    target.rlAppoint = null;
    target.hintAppointTime = null;
    target.tvAppointTime = null;
    target.rlShop = null;
    target.tvShop = null;
    target.rlCard = null;
    target.cardtag = null;
    target.etCard = null;
    target.llField = null;
    target.beizhu = null;
    target.zongjia = null;
    target.zongyuanjia = null;
    target.pay = null;
    target.bottomView = null;

    // Each stored view loses its listener, so a late click cannot reach onClick after unbind; the
    // order differs from binding order, but each step is independent.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131231314.setOnClickListener(null);
    view2131231314 = null;
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
  }
}
