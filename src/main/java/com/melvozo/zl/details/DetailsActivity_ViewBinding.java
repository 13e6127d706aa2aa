/*
 * Binds DetailsActivity's view fields to views found by id under a layout root, and sends clicks
 * on fourteen of those views to the activity's single onViewClicked handler. The constructor fills
 * every field in one pass and keeps its own reference to each clickable view. unbind later clears
 * the activity's fields and then detaches those listeners. The two run in that order and once
 * each: a second unbind throws. Every lookup is required and typed, so a layout that lacks a
 * listed id, or holds a view of another type at one, fails while binding instead of at first use.
 */
package com.melvozo.zl.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.melvozo.zl.R;
import com.melvozo.zl.utils.widget.ObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and a null here is how a later
   * unbind call knows the bindings are already cleared.
   */
  private DetailsActivity target;

  /**
   * Each clickable view is held here, apart from the activity's own fields, so that unbind can
   * still remove its listener after the activity fields are nulled. tv_share needs this even more,
   * since it has no activity field at all.
   */
  private View ivCollectView;

  private View useinfoView;

  private View goodsAddressView;

  private View descriptionView;

  private View useinfo1View;

  private View description1View;

  private View indexView;

  private View shopDetailView;

  private View sharedView;

  private View shoppingView;

  private View guigeCloseView;

  /**
   * Holds the guige_view view, even though the activity field is named guigeView; unbind removes
   * the listener through this name.
   */
  private View guigeViewTouchView;

  private View guigeOtherView;

  private View tvShareView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs; otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every bound view beneath source. Each Utils lookup throws IllegalStateException when
   * the id is missing or the view has the wrong type, and the quoted description passed with it is
   * what names the field or method in that message.
   */
  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both an activity field and a click
    // listener.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager.class);
    target.tvBannerNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_num, "field 'tvBannerNum'", TextView.class);
    // Clickable views are found untyped first and cast afterwards, so that one view object can be
    // stored as the typed activity field, kept in ivCollectView for unbinding, and given a
    // listener. castView throws if the view here is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    // Every listener in this constructor passes the clicked view to the same onViewClicked, so the
    // activity must tell the views apart by id. The debouncing base class ignores repeat clicks
    // that come in quick succession, so one tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsPrice1 = Utils.findRequiredViewAsType(source, R.id.goods_price1, "field 'goodsPrice1'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.llCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'llCommission'", LinearLayout.class);
    target.goodsYongjin = Utils.findRequiredViewAsType(source, R.id.goods_yongjin, "field 'goodsYongjin'", TextView.class);
    target.goodsAddress = Utils.findRequiredViewAsType(source, R.id.goods_address, "field 'goodsAddress'", TextView.class);
    // useinfoIcon is bound as a plain View with no type check, so any view type at this id is
    // accepted.
    target.useinfoIcon = Utils.findRequiredView(source, R.id.useinfo_icon, "field 'useinfoIcon'");
    view = Utils.findRequiredView(source, R.id.useinfo, "field 'useinfo' and method 'onViewClicked'");
    target.useinfo = Utils.castView(view, R.id.useinfo, "field 'useinfo'", RelativeLayout.class);
    useinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_address_view, "field 'goodsAddressView' and method 'onViewClicked'");
    target.goodsAddressView = Utils.castView(view, R.id.goods_address_view, "field 'goodsAddressView'", RelativeLayout.class);
    goodsAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.descriptionIcon = Utils.findRequiredView(source, R.id.description_icon, "field 'descriptionIcon'");
    view = Utils.findRequiredView(source, R.id.description, "field 'description' and method 'onViewClicked'");
    target.description = Utils.castView(view, R.id.description, "field 'description'", RelativeLayout.class);
    descriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scroll must be the app's own ObservableScrollView; any other view type at this id fails the
    // type check.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    target.hideview = Utils.findRequiredViewAsType(source, R.id.hideview, "field 'hideview'", LinearLayout.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
    // The second set of info and description views, useinfo1 and description1, reaches the same
    // handler as the first set, so the handler can tell them apart only by their different ids.
    target.useinfoIcon1 = Utils.findRequiredView(source, R.id.useinfo_icon1, "field 'useinfoIcon1'");
    view = Utils.findRequiredView(source, R.id.useinfo1, "field 'useinfo1' and method 'onViewClicked'");
    target.useinfo1 = Utils.castView(view, R.id.useinfo1, "field 'useinfo1'", RelativeLayout.class);
    useinfo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.descriptionIcon1 = Utils.findRequiredView(source, R.id.description_icon1, "field 'descriptionIcon1'");
    view = Utils.findRequiredView(source, R.id.description1, "field 'description1' and method 'onViewClicked'");
    target.description1 = Utils.castView(view, R.id.description1, "field 'description1'", RelativeLayout.class);
    description1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // menu1 is typed as RelativeLayout, while menu above is a LinearLayout; swapping the layout
    // types of either id breaks binding.
    target.menu1 = Utils.findRequiredViewAsType(source, R.id.menu1, "field 'menu1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.index, "field 'index' and method 'onViewClicked'");
    target.index = Utils.castView(view, R.id.index, "field 'index'", LinearLayout.class);
    indexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_detail, "field 'shopDetail' and method 'onViewClicked'");
    target.shopDetail = Utils.castView(view, R.id.shop_detail, "field 'shopDetail'", LinearLayout.class);
    shopDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shared, "field 'shared' and method 'onViewClicked'");
    target.shared = Utils.castView(view, R.id.shared, "field 'shared'", TextView.class);
    sharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yongjinText = Utils.findRequiredViewAsType(source, R.id.yongjintext, "field 'yongjinText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping, "field 'shopping' and method 'onViewClicked'");
    target.shopping = Utils.castView(view, R.id.shopping, "field 'shopping'", TextView.class);
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTimer = Utils.findRequiredViewAsType(source, R.id.layout_timer, "field 'layoutTimer'", LinearLayout.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", CountdownView.class);
    target.kuCun = Utils.findRequiredViewAsType(source, R.id.kucun, "field 'kuCun'", TextView.class);
    target.yiShou = Utils.findRequiredViewAsType(source, R.id.yishou, "field 'yiShou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guige_close, "field 'guigeClose' and method 'onViewClicked'");
    target.guigeClose = Utils.castView(view, R.id.guige_close, "field 'guigeClose'", ImageView.class);
    guigeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guigeImg = Utils.findRequiredViewAsType(source, R.id.guige_img, "field 'guigeImg'", ImageView.class);
    target.guigePrice = Utils.findRequiredViewAsType(source, R.id.guige_price, "field 'guigePrice'", TextView.class);
    target.guigeName = Utils.findRequiredViewAsType(source, R.id.guige_name, "field 'guigeName'", TextView.class);
    // rvShowSku is the only RecyclerView bound here. guigeRecycler, shangjiaRecycler and taglayout
    // below are TagFlowLayout instances.
    target.rvShowSku = Utils.findRequiredViewAsType(source, R.id.rv_show_sku, "field 'rvShowSku'", RecyclerView.class);
    target.guigeKucun = Utils.findRequiredViewAsType(source, R.id.guige_kucun, "field 'guigeKucun'", TextView.class);
    target.guigeYishou = Utils.findRequiredViewAsType(source, R.id.guige_yishou, "field 'guigeYishou'", TextView.class);
    target.guigeType = Utils.findRequiredViewAsType(source, R.id.guigetype, "field 'guigeType'", TextView.class);
    target.goodsEndText = Utils.findRequiredViewAsType(source, R.id.goods_end_text, "field 'goodsEndText'", TextView.class);
    target.shoppingEnd = Utils.findRequiredViewAsType(source, R.id.shopping_end, "field 'shoppingEnd'", TextView.class);
    target.guigeRecycler = Utils.findRequiredViewAsType(source, R.id.guige_recycler, "field 'guigeRecycler'", TagFlowLayout.class);
    target.includeView = Utils.findRequiredViewAsType(source, R.id.include_view, "field 'includeView'", RelativeLayout.class);
    // The guige_view container itself takes clicks, separate from guige_close, so both reach
    // onViewClicked with their own ids.
    view = Utils.findRequiredView(source, R.id.guige_view, "field 'guigeView' and method 'onViewClicked'");
    target.guigeView = Utils.castView(view, R.id.guige_view, "field 'guigeView'", RelativeLayout.class);
    guigeViewTouchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.page2 = Utils.findRequiredViewAsType(source, R.id.page2, "field 'page2'", LinearLayout.class);
    target.shangjiaRecycler = Utils.findRequiredViewAsType(source, R.id.shangjia_recycler, "field 'shangjiaRecycler'", TagFlowLayout.class);
    target.taglayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'taglayout'", TagFlowLayout.class);
    target.kaiqiangtime = Utils.findRequiredViewAsType(source, R.id.kaiqiangtime, "field 'kaiqiangtime'", CountdownView.class);
    target.kaiqiang = Utils.findRequiredViewAsType(source, R.id.kaiqiang, "field 'kaiqiang'", LinearLayout.class);
    // guigeOther is assigned without a cast, so its field takes the view as a plain View.
    view = Utils.findRequiredView(source, R.id.guige_other, "field 'guigeOther' and method 'onViewClicked'");
    target.guigeOther = view;
    guigeOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four WebViews are only located here; no content is loaded into them in this binding.
    target.goodsProduct = Utils.findRequiredViewAsType(source, R.id.goods_product, "field 'goodsProduct'", WebView.class);
    target.goodsUsage = Utils.findRequiredViewAsType(source, R.id.goods_usage, "field 'goodsUsage'", WebView.class);
    target.goodsNotice = Utils.findRequiredViewAsType(source, R.id.goods_notice, "field 'goodsNotice'", WebView.class);
    target.goodsDescription = Utils.findRequiredViewAsType(source, R.id.goods_description, "field 'goodsDescription'", WebView.class);
    // tv_share is looked up only so a listener can be attached. The description names just the
    // method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeat call fails fast even if a later step in
    // this method throws.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so the view tree is
    // not kept alive through these fields.
    target.back = null;
    target.viewpager = null;
    target.points = null;
    target.banner = null;
    target.tvBannerNum = null;
    target.ivCollect = null;
    target.tvUseTime = null;
    target.goodsPrice = null;
    target.goodsPrice1 = null;
    target.goodsName = null;
    target.llCommission = null;
    target.goodsYongjin = null;
    target.goodsAddress = null;
    target.useinfoIcon = null;
    target.useinfo = null;
    target.goodsAddressView = null;
    target.descriptionIcon = null;
    target.description = null;
    target.scroll = null;
    target.hideview = null;
    target.menu = null;
    target.useinfoIcon1 = null;
    target.useinfo1 = null;
    target.descriptionIcon1 = null;
    target.description1 = null;
    target.menu1 = null;
    target.index = null;
    target.shopDetail = null;
    target.shared = null;
    target.yongjinText = null;
    target.shopping = null;
    target.layoutTimer = null;
    target.timer = null;
    target.kuCun = null;
    target.yiShou = null;
    target.guigeClose = null;
    target.guigeImg = null;
    target.guigePrice = null;
    target.guigeName = null;
    target.rvShowSku = null;
    target.guigeKucun = null;
    target.guigeYishou = null;
    target.guigeType = null;
    target.goodsEndText = null;
    target.shoppingEnd = null;
    target.guigeRecycler = null;
    target.includeView = null;
    target.guigeView = null;
    target.page2 = null;
    target.shangjiaRecycler = null;
    target.taglayout = null;
    target.kaiqiangtime = null;
    target.kaiqiang = null;
    target.guigeOther = null;
    target.goodsProduct = null;
    target.goodsUsage = null;
    target.goodsNotice = null;
    target.goodsDescription = null;

    // Listeners are removed because each anonymous listener holds the activity through the
    // captured target parameter. A view that outlives the binding would otherwise keep the
    // activity reachable.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    useinfoView.setOnClickListener(null);
    useinfoView = null;
    goodsAddressView.setOnClickListener(null);
    goodsAddressView = null;
    descriptionView.setOnClickListener(null);
    descriptionView = null;
    useinfo1View.setOnClickListener(null);
    useinfo1View = null;
    description1View.setOnClickListener(null);
    description1View = null;
    indexView.setOnClickListener(null);
    indexView = null;
    shopDetailView.setOnClickListener(null);
    shopDetailView = null;
    sharedView.setOnClickListener(null);
    sharedView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    guigeCloseView.setOnClickListener(null);
    guigeCloseView = null;
    guigeViewTouchView.setOnClickListener(null);
    guigeViewTouchView = null;
    guigeOtherView.setOnClickListener(null);
    guigeOtherView = null;
    // tvShareView is cleared like the others, even though the constructor set no activity field
    // for it.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
