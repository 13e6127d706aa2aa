/*
 * Looks up each view of a YiFuKuanDetailsActivity layout by resource id, checks its type and
 * stores it in the activity's fields, in the same way as the sibling binding for
 * DaiFuKuanDetailsActivity. The clickable views here are back, tvRefund, zhankaiView and
 * dingdanDaohang, all routed to onViewClicked; it has no dingdanPay button and adds fields such as
 * dingdanTag, recyclerCode, the llExpress group and llGoIndex. Unbind nulls every field, detaches
 * the four listeners and throws if called a second time.
 */
package com.melvozo.zl.order.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class YiFuKuanDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null here to reject a repeated call.
   */
  private YiFuKuanDetailsActivity target;

  private View viewBack;

  /**
   * viewTvRefund takes the place that viewDingdanPay has in the sibling binding; unbind relies on
   * it being non-null.
   */
  private View viewTvRefund;

  private View viewZhankaiView;

  private View viewDingdanDaohang;

  @UiThread
  public YiFuKuanDetailsActivity_ViewBinding(YiFuKuanDetailsActivity target) {
    // Uses the decor view as the search root, so this constructor is only valid once the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order below; the first missing or mistyped id throws and leaves the
   * remaining fields unset.
   */
  @UiThread
  public YiFuKuanDetailsActivity_ViewBinding(final YiFuKuanDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failure message shows which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onViewClicked receives the clicked view and must branch on its id, since
        // four views share it.
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.dingdanTag = Utils.findRequiredViewAsType(source, R.id.dingdan_tag, "field 'dingdanTag'", TextView.class);
    // Here dingdan_time must be a TextView, unlike the countdown view bound under the same id for
    // DaiFuKuanDetailsActivity.
    target.dingdanTime = Utils.findRequiredViewAsType(source, R.id.dingdan_time, "field 'dingdanTime'", TextView.class);
    target.dingdanPrice = Utils.findRequiredViewAsType(source, R.id.dingdan_price, "field 'dingdanPrice'", TextView.class);
    target.dingdanName = Utils.findRequiredViewAsType(source, R.id.dingdan_name, "field 'dingdanName'", TextView.class);
    target.dingdanDay = Utils.findRequiredViewAsType(source, R.id.dingdan_day, "field 'dingdanDay'", TextView.class);
    target.dingdanGuige = Utils.findRequiredViewAsType(source, R.id.dingdan_guige, "field 'dingdanGuige'", TextView.class);
    // recyclerCode and recyclerTel are two separate lists; each RecyclerView still needs its own
    // adapter set by the activity.
    target.recyclerCode = Utils.findRequiredViewAsType(source, R.id.recycler_code, "field 'recyclerCode'", RecyclerView.class);
    target.dingdanId = Utils.findRequiredViewAsType(source, R.id.dingdan_id, "field 'dingdanId'", TextView.class);
    target.dingdanSubmittime = Utils.findRequiredViewAsType(source, R.id.dingdan_submittime, "field 'dingdanSubmittime'", TextView.class);
    target.dingdanPeople = Utils.findRequiredViewAsType(source, R.id.dingdan_people, "field 'dingdanPeople'", TextView.class);
    target.dingdanTel = Utils.findRequiredViewAsType(source, R.id.dingdan_tel, "field 'dingdanTel'", TextView.class);
    target.recyclerTel = Utils.findRequiredViewAsType(source, R.id.recyclerTel, "field 'recyclerTel'", RecyclerView.class);
    // The delivery* fields come from express_* ids, while expressName and expressNum below come
    // from express_name and express_num, so the two groups are easy to mix up.
    target.rlDelivery = Utils.findRequiredViewAsType(source, R.id.rl_delivery_address, "field 'rlDelivery'", RelativeLayout.class);
    target.deliveryPeople = Utils.findRequiredViewAsType(source, R.id.express_people, "field 'deliveryPeople'", TextView.class);
    target.deliveryPhone = Utils.findRequiredViewAsType(source, R.id.express_phone, "field 'deliveryPhone'", TextView.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.express_address, "field 'deliveryAddress'", TextView.class);
    target.llKaquan = Utils.findRequiredViewAsType(source, R.id.ll_kaquan, "field 'llKaquan'", LinearLayout.class);
    target.tvKaquanAccount = Utils.findRequiredViewAsType(source, R.id.tv_kaquan_account, "field 'tvKaquanAccount'", TextView.class);
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    target.expressName = Utils.findRequiredViewAsType(source, R.id.express_name, "field 'expressName'", TextView.class);
    target.expressNum = Utils.findRequiredViewAsType(source, R.id.express_num, "field 'expressNum'", TextView.class);
    target.rlPlayDay = Utils.findRequiredViewAsType(source, R.id.rl_play_day, "field 'rlPlayDay'", RelativeLayout.class);
    target.requireDaystr = Utils.findRequiredViewAsType(source, R.id.require_daystr, "field 'requireDaystr'", TextView.class);
    target.orderPlainday = Utils.findRequiredViewAsType(source, R.id.order_plainday, "field 'orderPlainday'", TextView.class);
    target.rlOrderIdcard = Utils.findRequiredViewAsType(source, R.id.rl_order_idcard, "field 'rlOrderIdcard'", RelativeLayout.class);
    target.orderIdcard = Utils.findRequiredViewAsType(source, R.id.order_idcard, "field 'orderIdcard'", TextView.class);
    target.llRepeat = Utils.findRequiredViewAsType(source, R.id.ll_repeat, "field 'llRepeat'", LinearLayout.class);
    target.llGoIndex = Utils.findRequiredViewAsType(source, R.id.ll_go_index, "field 'llGoIndex'", LinearLayout.class);
    target.tvGoIndex = Utils.findRequiredViewAsType(source, R.id.tv_go_index, "field 'tvGoIndex'", TextView.class);
    // The refund view is both stored as tvRefund and given a listener; removing it from the layout
    // makes construction throw here.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    viewTvRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the container below is clickable; the zhankai image is plain.
    target.zhankai = Utils.findRequiredViewAsType(source, R.id.zhankai, "field 'zhankai'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhankaiview, "field 'zhankaiView' and method 'onViewClicked'");
    target.zhankaiView = Utils.castView(view, R.id.zhankaiview, "field 'zhankaiView'", RelativeLayout.class);
    viewZhankaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dingdanDianpu = Utils.findRequiredViewAsType(source, R.id.dingdan_dianpu, "field 'dingdanDianpu'", TextView.class);
    target.dingdanMore = Utils.findRequiredViewAsType(source, R.id.dingdan_more, "field 'dingdanMore'", LinearLayout.class);
    target.dingdanAddress = Utils.findRequiredViewAsType(source, R.id.dingdan_address, "field 'dingdanAddress'", TextView.class);
    // Last of the four listeners; the view is kept in viewDingdanDaohang for unbind.
    view = Utils.findRequiredView(source, R.id.dingdan_daohang, "field 'dingdanDaohang' and method 'onViewClicked'");
    target.dingdanDaohang = Utils.castView(view, R.id.dingdan_daohang, "field 'dingdanDaohang'", TextView.class);
    viewDingdanDaohang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiFuKuanDetailsActivity target = this.target;
    // The local copy keeps the target for the clearing steps below, while the field is nulled at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including tvRefund, so the activity keeps
    // no view references after unbind.
    target.back = null;
    target.title = null;
    target.dingdanTag = null;
    target.dingdanTime = null;
    target.dingdanPrice = null;
    target.dingdanName = null;
    target.dingdanDay = null;
    target.dingdanGuige = null;
    target.recyclerCode = null;
    target.dingdanId = null;
    target.dingdanSubmittime = null;
    target.dingdanPeople = null;
    target.dingdanTel = null;
    target.recyclerTel = null;
    target.rlDelivery = null;
    target.deliveryPeople = null;
    target.deliveryPhone = null;
    target.deliveryAddress = null;
    target.llKaquan = null;
    target.tvKaquanAccount = null;
    target.llExpress = null;
    target.expressName = null;
    target.expressNum = null;
    target.rlPlayDay = null;
    target.requireDaystr = null;
    target.orderPlainday = null;
    target.rlOrderIdcard = null;
    target.orderIdcard = null;
    target.llRepeat = null;
    target.llGoIndex = null;
    target.tvGoIndex = null;
    target.tvRefund = null;
    target.zhankai = null;
    target.zhankaiView = null;
    target.dingdanDianpu = null;
    target.dingdanMore = null;
    target.dingdanAddress = null;
    target.dingdanDaohang = null;
    target.recycler = null;

    // The listener fields are non-null whenever target was non-null, since the constructor sets
    // all four before returning.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvRefund.setOnClickListener(null);
    viewTvRefund = null;
    viewZhankaiView.setOnClickListener(null);
    viewZhankaiView = null;
    viewDingdanDaohang.setOnClickListener(null);
    viewDingdanDaohang = null;
  }
}
