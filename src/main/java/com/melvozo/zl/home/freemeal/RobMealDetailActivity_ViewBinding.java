/*
 * Connects a RobMealDetailActivity to the views of its layout. The constructor finds each required
 * view by resource id, casts it to the declared widget class and stores it in a field of the
 * activity. Clickable views also get a debouncing listener that forwards to the activity's single
 * onClick method, and each is kept in a private field here so unbind can later detach that
 * listener. Calls must come in order: construct once the layout is on the window, use the
 * activity's fields, then call unbind once; after that the view fields are null and a second
 * unbind throws.
 */
package com.melvozo.zl.home.freemeal;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.melvozo.zl.R;
import com.melvozo.zl.utils.widget.ObservableScrollView;
import com.youth.banner.Banner;

public class RobMealDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. The constructor sets it and unbind clears it to null, and
   * unbind uses that null to detect a repeated call.
   */
  private RobMealDetailActivity target;

  /**
   * Each of the twelve View fields from here on holds a clickable view only so unbind can remove
   * its listener.
   */
  private View backView;

  private View llHomeView;

  private View llShopView;

  private View tvBottomShareView;

  private View ivLottoView;

  private View btnLottoView;

  private View tvGoBuyView;

  private View useinfoView;

  private View descriptionView;

  /**
   * useinfoView1 and descriptionView1 hold the views found under R.id.useinfo1 and
   * R.id.description1, a second pair bound separately from useinfo and description.
   */
  private View useinfoView1;

  private View descriptionView1;

  private View ivRuleView;

  /**
   * Searches the whole window's decor view, so every id must already be in the layout set on the
   * window. If this runs before the content view is set, the first lookup throws.
   */
  @UiThread
  public RobMealDetailActivity_ViewBinding(RobMealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. A missing id or a view of the wrong class stops
   * binding with an exception, and any fields assigned before the failure stay set.
   */
  @UiThread
  public RobMealDetailActivity_ViewBinding(final RobMealDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id. It carries the found view through castView into both
    // the activity field and the private listener field.
    View view;
    // The description string only goes into the exception message when the id is missing, so it
    // names both the field and the onClick method that depend on this view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap does not run onClick twice in a row. Every clickable view
    // funnels into the same target.onClick, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // clicked is the view this listener was set on, here the ImageView also stored in
        // target.back.
        target.onClick(clicked);
      }
    });
    // Views that need a field but no listener use findRequiredViewAsType, which finds and casts in
    // one call with the same exceptions on a missing id or wrong class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onClick'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onClick'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_share, "field 'tvBottomShare' and method 'onClick'");
    target.tvBottomShare = Utils.castView(view, R.id.tv_bottom_share, "field 'tvBottomShare'", TextView.class);
    tvBottomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rootBottom = Utils.findRequiredViewAsType(source, R.id.root_bottom, "field 'rootBottom'", LinearLayout.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvTimerHint = Utils.findRequiredViewAsType(source, R.id.tv_timer_hint, "field 'tvTimerHint'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", CountdownView.class);
    target.rootTimer = Utils.findRequiredViewAsType(source, R.id.root_timer, "field 'rootTimer'", LinearLayout.class);
    target.rootHint = Utils.findRequiredViewAsType(source, R.id.root_hint, "field 'rootHint'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.llClientHead = Utils.findRequiredViewAsType(source, R.id.ll_client_head, "field 'llClientHead'", LinearLayout.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    target.tvLottoTitle = Utils.findRequiredViewAsType(source, R.id.tv_lotto_title, "field 'tvLottoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lotto, "field 'ivLotto' and method 'onClick'");
    target.ivLotto = Utils.castView(view, R.id.iv_lotto, "field 'ivLotto'", ImageView.class);
    ivLottoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.rootPb = Utils.findRequiredViewAsType(source, R.id.root_pb, "field 'rootPb'", RelativeLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvPbHint = Utils.findRequiredViewAsType(source, R.id.tv_pb_hint, "field 'tvPbHint'", TextView.class);
    target.rootCoupon = Utils.findRequiredViewAsType(source, R.id.root_coupon, "field 'rootCoupon'", LinearLayout.class);
    target.tvCry = Utils.findRequiredViewAsType(source, R.id.tv_cry, "field 'tvCry'", TextView.class);
    target.tvLottoHint = Utils.findRequiredViewAsType(source, R.id.tv_lotto_hint, "field 'tvLottoHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_lotto, "field 'btnLotto' and method 'onClick'");
    target.btnLotto = Utils.castView(view, R.id.btn_lotto, "field 'btnLotto'", Button.class);
    btnLottoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rootLotto = Utils.findRequiredViewAsType(source, R.id.root_lotto, "field 'rootLotto'", LinearLayout.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.rvPrize = Utils.findRequiredViewAsType(source, R.id.rv_prize, "field 'rvPrize'", RecyclerView.class);
    target.rootPrize = Utils.findRequiredViewAsType(source, R.id.root_prize, "field 'rootPrize'", LinearLayout.class);
    target.ivGdsImg = Utils.findRequiredViewAsType(source, R.id.iv_gds_img, "field 'ivGdsImg'", ImageView.class);
    target.tvGdsName = Utils.findRequiredViewAsType(source, R.id.tv_gds_name, "field 'tvGdsName'", TextView.class);
    target.tvGdsPrice = Utils.findRequiredViewAsType(source, R.id.tv_gds_price, "field 'tvGdsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_buy, "field 'tvGoBuy' and method 'onClick'");
    target.tvGoBuy = Utils.castView(view, R.id.tv_go_buy, "field 'tvGoBuy'", TextView.class);
    tvGoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.hideview = Utils.findRequiredViewAsType(source, R.id.hideview, "field 'hideview'", LinearLayout.class);
    // useinfoIcon and the other icon views use findRequiredView without a cast, so their fields
    // are plain View and any widget class in the layout is accepted.
    target.useinfoIcon = Utils.findRequiredView(source, R.id.useinfo_icon, "field 'useinfoIcon'");
    view = Utils.findRequiredView(source, R.id.useinfo, "field 'useinfo' and method 'onClick'");
    target.useinfo = Utils.castView(view, R.id.useinfo, "field 'useinfo'", RelativeLayout.class);
    useinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.descriptionIcon = Utils.findRequiredView(source, R.id.description_icon, "field 'descriptionIcon'");
    view = Utils.findRequiredView(source, R.id.description, "field 'description' and method 'onClick'");
    target.description = Utils.castView(view, R.id.description, "field 'description'", RelativeLayout.class);
    descriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
    // scroll must be the app's own ObservableScrollView; any other scroll class in the layout
    // fails the cast and aborts binding.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    target.useinfoIcon1 = Utils.findRequiredView(source, R.id.useinfo_icon1, "field 'useinfoIcon1'");
    view = Utils.findRequiredView(source, R.id.useinfo1, "field 'useinfo1' and method 'onClick'");
    target.useinfo1 = Utils.castView(view, R.id.useinfo1, "field 'useinfo1'", RelativeLayout.class);
    useinfoView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.descriptionIcon1 = Utils.findRequiredView(source, R.id.description_icon1, "field 'descriptionIcon1'");
    view = Utils.findRequiredView(source, R.id.description1, "field 'description1' and method 'onClick'");
    target.description1 = Utils.castView(view, R.id.description1, "field 'description1'", RelativeLayout.class);
    descriptionView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.menu1 = Utils.findRequiredViewAsType(source, R.id.menu1, "field 'menu1'", RelativeLayout.class);
    // The four WebViews are only assigned here; nothing in this class loads content into them.
    target.goodsProduct = Utils.findRequiredViewAsType(source, R.id.goods_product, "field 'goodsProduct'", WebView.class);
    target.goodsUsage = Utils.findRequiredViewAsType(source, R.id.goods_usage, "field 'goodsUsage'", WebView.class);
    target.goodsNotice = Utils.findRequiredViewAsType(source, R.id.goods_notice, "field 'goodsNotice'", WebView.class);
    target.goodsDescription = Utils.findRequiredViewAsType(source, R.id.goods_description, "field 'goodsDescription'", WebView.class);
    // iv_rule is bound for its click only. The description names just the method, no activity
    // field is assigned, and ivRuleView is the sole reference kept to this view.
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onClick'");
    ivRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before any other work means a second call fails
    // at the null check with IllegalStateException instead of clearing fields twice.
    RobMealDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is cleared here, so the activity must not
    // touch these views after unbind. A field added to the constructor but not here would keep its
    // view reachable from the activity.
    target.back = null;
    target.title = null;
    target.llHome = null;
    target.llShop = null;
    target.tvBottomShare = null;
    target.rootBottom = null;
    target.tvA = null;
    target.tvTimerHint = null;
    target.timer = null;
    target.rootTimer = null;
    target.rootHint = null;
    target.banner = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvGoodsCount = null;
    target.llClientHead = null;
    target.tvPeopleCount = null;
    target.tvLottoTitle = null;
    target.ivLotto = null;
    target.tvCouponNum = null;
    target.rootPb = null;
    target.pb = null;
    target.tvPbHint = null;
    target.rootCoupon = null;
    target.tvCry = null;
    target.tvLottoHint = null;
    target.btnLotto = null;
    target.rootLotto = null;
    target.rvCoupon = null;
    target.rvPrize = null;
    target.rootPrize = null;
    target.ivGdsImg = null;
    target.tvGdsName = null;
    target.tvGdsPrice = null;
    target.tvGoBuy = null;
    target.hideview = null;
    target.useinfoIcon = null;
    target.useinfo = null;
    target.descriptionIcon = null;
    target.description = null;
    target.menu = null;
    target.scroll = null;
    target.useinfoIcon1 = null;
    target.useinfo1 = null;
    target.descriptionIcon1 = null;
    target.description1 = null;
    target.menu1 = null;
    target.goodsProduct = null;
    target.goodsUsage = null;
    target.goodsNotice = null;
    target.goodsDescription = null;

    // Each anonymous listener captured target, so removing them keeps any view still referenced
    // elsewhere from holding the activity. Nulling the private field afterwards drops this
    // binding's own reference to the view.
    backView.setOnClickListener(null);
    backView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
    tvBottomShareView.setOnClickListener(null);
    tvBottomShareView = null;
    ivLottoView.setOnClickListener(null);
    ivLottoView = null;
    btnLottoView.setOnClickListener(null);
    btnLottoView = null;
    tvGoBuyView.setOnClickListener(null);
    tvGoBuyView = null;
    useinfoView.setOnClickListener(null);
    useinfoView = null;
    descriptionView.setOnClickListener(null);
    descriptionView = null;
    useinfoView1.setOnClickListener(null);
    useinfoView1 = null;
    descriptionView1.setOnClickListener(null);
    descriptionView1 = null;
    // ivRuleView is cleared as well even though the activity has no field for it. This is the only
    // place its listener is detached.
    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
  }
}
