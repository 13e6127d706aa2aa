/*
 * Binds the views of the XinRenGoodsDetialsActivity layout into the activity's fields and sends
 * clicks on twelve of them to one handler, target.onViewClicked. The constructor looks up each id
 * under a root view and casts it to the field's declared type. For each clickable id it also
 * installs a DebouncingOnClickListener and keeps its own reference to that view. unbind reverses
 * this: it nulls every field on the activity, detaches the listeners through those kept
 * references, and clears the target so the binder can be released only once.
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

import com.melvozo.zl.R;
import com.melvozo.zl.utils.widget.ObservableScrollView;
import com.melvozo.zl.utils.widget.TimeOverView1;
import com.zhy.view.flowlayout.TagFlowLayout;

public class XinRenGoodsDetialsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind also reads it as a liveness flag and treats null
   * as already unbound.
   */
  private XinRenGoodsDetialsActivity target;

  /**
   * Private copies of each clicked view, kept so unbind can detach listeners without reading the
   * activity's fields, which it has already nulled by then. For viewTvShare and viewShopDetail
   * these are the only references the binder holds, since those views have no activity field.
   */
  private View viewUseinfo;

  private View viewDescription;

  private View viewUseinfo1;

  private View viewDescription1;

  private View viewIndex;

  private View viewShared;

  private View viewShopping;

  private View viewGuigeClose;

  private View viewGuigeView;

  private View viewGoodsAddressView;

  private View viewTvShare;

  private View viewShopDetail;

  /**
   * Binds against the window's decor view, so every id looked up below must sit somewhere in the
   * activity's window hierarchy. The lookups only succeed once the layout has been inflated into
   * that window; otherwise the first required lookup throws.
   */
  @UiThread
  public XinRenGoodsDetialsActivity_ViewBinding(XinRenGoodsDetialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is missing under source, and the
   * quoted field or method text goes into the message. The AsType and castView variants also fail
   * when the view is of another class. A layout change that renames an id or swaps a widget type
   * therefore fails here, at bind time, rather than later in the activity.
   */
  @UiThread
  public XinRenGoodsDetialsActivity_ViewBinding(final XinRenGoodsDetialsActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view across its lookup, cast and listener setup.
    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager.class);
    target.tvBannerNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_num, "field 'tvBannerNum'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsPrice1 = Utils.findRequiredViewAsType(source, R.id.goods_price1, "field 'goodsPrice1'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.goods_content, "field 'goodsContent'", TextView.class);
    target.llCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'llCommission'", LinearLayout.class);
    target.goodsYongjin = Utils.findRequiredViewAsType(source, R.id.goods_yongjin, "field 'goodsYongjin'", TextView.class);
    target.goodsAddress = Utils.findRequiredViewAsType(source, R.id.goods_address, "field 'goodsAddress'", TextView.class);
    // Bound as a plain View, so any widget type under this id passes without a cast check.
    target.useinfoIcon = Utils.findRequiredView(source, R.id.useinfo_icon, "field 'useinfoIcon'");
    view = Utils.findRequiredView(source, R.id.useinfo, "field 'useinfo' and method 'onViewClicked'");
    target.useinfo = Utils.castView(view, R.id.useinfo, "field 'useinfo'", RelativeLayout.class);
    // Stored before the listener is set, so unbind has this exact instance to detach from.
    viewUseinfo = view;
    // The anonymous listener captures the final target, so the view keeps a reference to the
    // activity until unbind removes the listener. Debouncing drops a further click that arrives
    // before the main thread re-enables clicks, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call this same method, so the clicked view passed here is the only
        // thing that differs between them.
        target.onViewClicked(p0);
      }
    });
    target.descriptionIcon = Utils.findRequiredView(source, R.id.description_icon, "field 'descriptionIcon'");
    view = Utils.findRequiredView(source, R.id.description, "field 'description' and method 'onViewClicked'");
    target.description = Utils.castView(view, R.id.description, "field 'description'", RelativeLayout.class);
    viewDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scroll must be an ObservableScrollView from the project's widgets, not a plain ScrollView,
    // or the cast fails at bind time.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    target.hideview = Utils.findRequiredViewAsType(source, R.id.hideview, "field 'hideview'", LinearLayout.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
    target.useinfoIcon1 = Utils.findRequiredView(source, R.id.useinfo_icon1, "field 'useinfoIcon1'");
    view = Utils.findRequiredView(source, R.id.useinfo1, "field 'useinfo1' and method 'onViewClicked'");
    target.useinfo1 = Utils.castView(view, R.id.useinfo1, "field 'useinfo1'", RelativeLayout.class);
    viewUseinfo1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.descriptionIcon1 = Utils.findRequiredView(source, R.id.description_icon1, "field 'descriptionIcon1'");
    view = Utils.findRequiredView(source, R.id.description1, "field 'description1' and method 'onViewClicked'");
    target.description1 = Utils.castView(view, R.id.description1, "field 'description1'", RelativeLayout.class);
    viewDescription1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // menu1 is bound as a RelativeLayout while menu is a LinearLayout, so each field's type has to
    // match its own widget in the layout.
    target.menu1 = Utils.findRequiredViewAsType(source, R.id.menu1, "field 'menu1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.index, "field 'index' and method 'onViewClicked'");
    target.index = Utils.castView(view, R.id.index, "field 'index'", LinearLayout.class);
    viewIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shared, "field 'shared' and method 'onViewClicked'");
    target.shared = Utils.castView(view, R.id.shared, "field 'shared'", TextView.class);
    viewShared = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping, "field 'shopping' and method 'onViewClicked'");
    target.shopping = Utils.castView(view, R.id.shopping, "field 'shopping'", TextView.class);
    viewShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guigeType = Utils.findRequiredViewAsType(source, R.id.guigetype, "field 'guigeType'", TextView.class);
    target.kuCun = Utils.findRequiredViewAsType(source, R.id.kucun, "field 'kuCun'", TextView.class);
    target.yiShou = Utils.findRequiredViewAsType(source, R.id.yishou, "field 'yiShou'", TextView.class);
    target.shoppingEnd = Utils.findRequiredViewAsType(source, R.id.shopping_end, "field 'shoppingEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guige_close, "field 'guigeClose' and method 'onViewClicked'");
    target.guigeClose = Utils.castView(view, R.id.guige_close, "field 'guigeClose'", ImageView.class);
    viewGuigeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guigeImg = Utils.findRequiredViewAsType(source, R.id.guige_img, "field 'guigeImg'", ImageView.class);
    target.guigePrice = Utils.findRequiredViewAsType(source, R.id.guige_price, "field 'guigePrice'", TextView.class);
    target.guigeName = Utils.findRequiredViewAsType(source, R.id.guige_name, "field 'guigeName'", TextView.class);
    target.rvShowSku = Utils.findRequiredViewAsType(source, R.id.rv_show_sku, "field 'rvShowSku'", RecyclerView.class);
    target.guigeKucun = Utils.findRequiredViewAsType(source, R.id.guige_kucun, "field 'guigeKucun'", TextView.class);
    target.guigeYishou = Utils.findRequiredViewAsType(source, R.id.guige_yishou, "field 'guigeYishou'", TextView.class);
    target.yongjinText = Utils.findRequiredViewAsType(source, R.id.yongjintext, "field 'yongjinText'", TextView.class);
    // guigeRecycler, shangjiaRecycler and tagRecycler are bound as TagFlowLayout, not
    // RecyclerView; only rvShowSku is a RecyclerView.
    target.guigeRecycler = Utils.findRequiredViewAsType(source, R.id.guige_recycler, "field 'guigeRecycler'", TagFlowLayout.class);
    target.page2 = Utils.findRequiredViewAsType(source, R.id.page2, "field 'page2'", LinearLayout.class);
    target.includeView = Utils.findRequiredViewAsType(source, R.id.include_view, "field 'includeView'", RelativeLayout.class);
    // guigeView is both a bound field and a click target, like guigeClose above, so clicks on
    // either view route into onViewClicked.
    view = Utils.findRequiredView(source, R.id.guige_view, "field 'guigeView' and method 'onViewClicked'");
    target.guigeView = Utils.castView(view, R.id.guige_view, "field 'guigeView'", RelativeLayout.class);
    viewGuigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_address_view, "field 'goodsAddressView' and method 'onViewClicked'");
    target.goodsAddressView = Utils.castView(view, R.id.goods_address_view, "field 'goodsAddressView'", RelativeLayout.class);
    viewGoodsAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kaiqiangtime = Utils.findRequiredViewAsType(source, R.id.kaiqiangtime, "field 'kaiqiangtime'", TimeOverView1.class);
    target.kaiqiang = Utils.findRequiredViewAsType(source, R.id.kaiqiang, "field 'kaiqiang'", RelativeLayout.class);
    target.shangjiaRecycler = Utils.findRequiredViewAsType(source, R.id.shangjia_recycler, "field 'shangjiaRecycler'", TagFlowLayout.class);
    target.tagRecycler = Utils.findRequiredViewAsType(source, R.id.tagrecycler, "field 'tagRecycler'", TagFlowLayout.class);
    target.shoppingOver = Utils.findRequiredViewAsType(source, R.id.shopping_over, "field 'shoppingOver'", TextView.class);
    target.goodsProduct = Utils.findRequiredViewAsType(source, R.id.goods_product, "field 'goodsProduct'", WebView.class);
    target.goodsUsage = Utils.findRequiredViewAsType(source, R.id.goods_usage, "field 'goodsUsage'", WebView.class);
    target.goodsNotice = Utils.findRequiredViewAsType(source, R.id.goods_notice, "field 'goodsNotice'", WebView.class);
    target.goodsDescription = Utils.findRequiredViewAsType(source, R.id.goods_description, "field 'goodsDescription'", WebView.class);
    // tv_share and shop_detail get listeners but no activity field, which is why the message names
    // only the method and the view is held only in the private reference.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_detail, "method 'onViewClicked'");
    viewShopDetail = view;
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
    XinRenGoodsDetialsActivity target = this.target;
    // A second call throws, because the first one nulled target; this check is the only guard
    // against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the binder stops referencing the activity, while the local
    // copy keeps it reachable for the rest of this method.
    this.target = null;

    // After this, activity code that touches any of these fields gets null, so it must not run
    // view updates once unbind has returned.
    target.viewpager = null;
    target.points = null;
    target.back = null;
    target.banner = null;
    target.tvBannerNum = null;
    target.tvUseTime = null;
    target.goodsPrice = null;
    target.goodsPrice1 = null;
    target.goodsName = null;
    target.goodsContent = null;
    target.llCommission = null;
    target.goodsYongjin = null;
    target.goodsAddress = null;
    target.useinfoIcon = null;
    target.useinfo = null;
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
    target.shared = null;
    target.shopping = null;
    target.guigeType = null;
    target.kuCun = null;
    target.yiShou = null;
    target.shoppingEnd = null;
    target.guigeClose = null;
    target.guigeImg = null;
    target.guigePrice = null;
    target.guigeName = null;
    target.rvShowSku = null;
    target.guigeKucun = null;
    target.guigeYishou = null;
    target.yongjinText = null;
    target.guigeRecycler = null;
    target.page2 = null;
    target.includeView = null;
    target.guigeView = null;
    target.goodsAddressView = null;
    target.kaiqiangtime = null;
    target.kaiqiang = null;
    target.shangjiaRecycler = null;
    target.tagRecycler = null;
    target.shoppingOver = null;
    target.goodsProduct = null;
    target.goodsUsage = null;
    target.goodsNotice = null;
    target.goodsDescription = null;

    // Removing each listener cuts the view-to-activity reference held by the anonymous listeners,
    // and dropping the private reference then releases the view from the binder.
    viewUseinfo.setOnClickListener(null);
    viewUseinfo = null;
    viewDescription.setOnClickListener(null);
    viewDescription = null;
    viewUseinfo1.setOnClickListener(null);
    viewUseinfo1 = null;
    viewDescription1.setOnClickListener(null);
    viewDescription1 = null;
    viewIndex.setOnClickListener(null);
    viewIndex = null;
    viewShared.setOnClickListener(null);
    viewShared = null;
    viewShopping.setOnClickListener(null);
    viewShopping = null;
    viewGuigeClose.setOnClickListener(null);
    viewGuigeClose = null;
    viewGuigeView.setOnClickListener(null);
    viewGuigeView = null;
    viewGoodsAddressView.setOnClickListener(null);
    viewGoodsAddressView = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewShopDetail.setOnClickListener(null);
    viewShopDetail = null;
  }
}
