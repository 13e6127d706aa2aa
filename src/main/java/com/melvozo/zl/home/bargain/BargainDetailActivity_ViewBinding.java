/*
 * Binds the view fields of a BargainDetailActivity to views found by resource id under a root
 * view. It also sends clicks on eleven views to the activity's one onClick(View) method through
 * debounced listeners. Every lookup is required: if an id is missing from the layout, or its view
 * has the wrong type, the constructor throws instead of leaving a field null. The binder keeps the
 * activity and each clickable view so that unbind() can later null every bound field and remove
 * each listener. unbind() works once; a second call throws.
 */
package com.melvozo.zl.home.bargain;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;
import com.melvozo.zl.utils.rwf.RewardRecyclerView;
import com.melvozo.zl.utils.widget.ObservableScrollView;
import com.melvozo.zl.utils.widget.SlantedTextView;

/**
 * Holds the references needed to undo the binding. Create it on the UI thread after the activity's
 * layout is in place, and call unbind() once when the views are no longer used.
 */
public class BargainDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind() clears it to null, which is how
   * unbind() detects a repeated call.
   */
  private BargainDetailActivity target;

  /**
   * Each clickable view is also kept in a field of this class, so unbind() can still reach it to
   * remove its listener after the activity's own field has been nulled.
   */
  private View backView;

  private View ivUserShareView;

  private View tvUserShareView;

  private View useinfoView;

  private View descriptionView;

  private View useinfo1View;

  private View description1View;

  private View shareView;

  private View llHelpView;

  private View tvChooseView;

  /**
   * ll_buy has no field on the activity, so this is the only reference through which its listener
   * can be removed.
   */
  private View llBuyView;

  @UiThread
  public BargainDetailActivity_ViewBinding(BargainDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window. setContentView
    // must already have run, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainDetailActivity_ViewBinding(final BargainDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.back is not under source. The text argument only names the
    // field and method for that error message. castView then throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The listener ignores further clicks on any debounced view until it re-enables itself on a
    // later main-thread post, so a fast double tap reaches onClick once. The anonymous class
    // captures the final target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls this same method, so the activity must tell them apart by the
        // id of the clicked view.
        target.onClick(clicked);
      }
    });
    // Views that only display data are looked up and cast in one call and get no listener, so this
    // class keeps no separate reference to them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    target.ivGoodsHead = Utils.findRequiredViewAsType(source, R.id.iv_goods_head, "field 'ivGoodsHead'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", SlantedTextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    // The cast target must match the layout's element type. If pb is changed from a ProgressBar to
    // another widget, this line throws at bind time.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvMarketPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_market_price1, "field 'tvMarketPrice1'", TextView.class);
    target.pbHint1 = Utils.findRequiredViewAsType(source, R.id.pb_hint1, "field 'pbHint1'", TextView.class);
    target.pbHint2 = Utils.findRequiredViewAsType(source, R.id.pb_hint2, "field 'pbHint2'", TextView.class);
    target.rootUserHead = Utils.findRequiredViewAsType(source, R.id.root_user_head, "field 'rootUserHead'", LinearLayout.class);
    target.user1 = Utils.findRequiredViewAsType(source, R.id.user1, "field 'user1'", ImageView.class);
    target.user2 = Utils.findRequiredViewAsType(source, R.id.user2, "field 'user2'", ImageView.class);
    target.user3 = Utils.findRequiredViewAsType(source, R.id.user3, "field 'user3'", ImageView.class);
    target.user4 = Utils.findRequiredViewAsType(source, R.id.user4, "field 'user4'", ImageView.class);
    // This lookup and tv_user_share below are both wired to onClick, so the activity receives
    // either id for what looks like the same share action.
    view = Utils.findRequiredView(source, R.id.iv_user_share, "field 'ivUserShare' and method 'onClick'");
    target.ivUserShare = Utils.castView(view, R.id.iv_user_share, "field 'ivUserShare'", ImageView.class);
    ivUserShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_share, "field 'tvUserShare' and method 'onClick'");
    target.tvUserShare = Utils.castView(view, R.id.tv_user_share, "field 'tvUserShare'", TextView.class);
    tvUserShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RewardRecyclerView.class);
    target.hideview = Utils.findRequiredViewAsType(source, R.id.hideview, "field 'hideview'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type at useinfo_icon is accepted.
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
    // menu is cast to LinearLayout while menu1 below is cast to RelativeLayout. Each must keep its
    // type in the layout for its cast to pass.
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
    target.useinfoIcon1 = Utils.findRequiredView(source, R.id.useinfo_icon1, "field 'useinfoIcon1'");
    // The second tab set (useinfo1, description1) gets its own listeners that call the same
    // onClick, so the activity sees these ids as separate from useinfo and description.
    view = Utils.findRequiredView(source, R.id.useinfo1, "field 'useinfo1' and method 'onClick'");
    target.useinfo1 = Utils.castView(view, R.id.useinfo1, "field 'useinfo1'", RelativeLayout.class);
    useinfo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.descriptionIcon1 = Utils.findRequiredView(source, R.id.description_icon1, "field 'descriptionIcon1'");
    view = Utils.findRequiredView(source, R.id.description1, "field 'description1' and method 'onClick'");
    target.description1 = Utils.castView(view, R.id.description1, "field 'description1'", RelativeLayout.class);
    description1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.menu1 = Utils.findRequiredViewAsType(source, R.id.menu1, "field 'menu1'", RelativeLayout.class);
    // The four WebViews are only looked up here; this class installs no client or settings on
    // them.
    target.goodsProduct = Utils.findRequiredViewAsType(source, R.id.goods_product, "field 'goodsProduct'", WebView.class);
    target.goodsUsage = Utils.findRequiredViewAsType(source, R.id.goods_usage, "field 'goodsUsage'", WebView.class);
    target.goodsNotice = Utils.findRequiredViewAsType(source, R.id.goods_notice, "field 'goodsNotice'", WebView.class);
    target.goodsDescription = Utils.findRequiredViewAsType(source, R.id.goods_description, "field 'goodsDescription'", WebView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.rootBottom1 = Utils.findRequiredViewAsType(source, R.id.root_bottom1, "field 'rootBottom1'", LinearLayout.class);
    target.rootBottom2 = Utils.findRequiredViewAsType(source, R.id.root_bottom2, "field 'rootBottom2'", LinearLayout.class);
    // tv_choose is the last view bound with both a field and a click method.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    tvChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ll_buy is looked up only for its click handler. The message names just the method because no
    // field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onClick'");
    llBuyView = view;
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
    // Copies the field to a local before clearing it, so the rest of the method can still write
    // through the activity.
    BargainDetailActivity target = this.target;
    // A second unbind() finds target already null and throws instead of failing later on the first
    // nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its hold on the view tree. Any later activity code that
    // reads these fields gets null.
    target.back = null;
    target.title = null;
    target.scroll = null;
    target.ivGoodsHead = null;
    target.tvCount = null;
    target.tvSku = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.tvCommission = null;
    target.tvTotalCount = null;
    target.tvRemainCount = null;
    target.tvProgress = null;
    target.ivProgress = null;
    target.pb = null;
    target.tvPrice1 = null;
    target.tvMarketPrice1 = null;
    target.pbHint1 = null;
    target.pbHint2 = null;
    target.rootUserHead = null;
    target.user1 = null;
    target.user2 = null;
    target.user3 = null;
    target.user4 = null;
    target.ivUserShare = null;
    target.tvUserShare = null;
    target.rvUser = null;
    target.hideview = null;
    target.useinfoIcon = null;
    target.useinfo = null;
    target.descriptionIcon = null;
    target.description = null;
    target.menu = null;
    target.useinfoIcon1 = null;
    target.useinfo1 = null;
    target.descriptionIcon1 = null;
    target.description1 = null;
    target.menu1 = null;
    target.goodsProduct = null;
    target.goodsUsage = null;
    target.goodsNotice = null;
    target.goodsDescription = null;
    target.share = null;
    target.llHelp = null;
    target.tvHelp = null;
    target.tvBuy = null;
    target.rootBottom1 = null;
    target.rootBottom2 = null;
    target.tvChoose = null;

    // Removing the listeners breaks the link from each view back to the activity, which each
    // anonymous listener captures. These lines use this class's fields because the activity's
    // fields are already null; llBuyView has no activity field at all.
    backView.setOnClickListener(null);
    backView = null;
    ivUserShareView.setOnClickListener(null);
    ivUserShareView = null;
    tvUserShareView.setOnClickListener(null);
    tvUserShareView = null;
    useinfoView.setOnClickListener(null);
    useinfoView = null;
    descriptionView.setOnClickListener(null);
    descriptionView = null;
    useinfo1View.setOnClickListener(null);
    useinfo1View = null;
    description1View.setOnClickListener(null);
    description1View = null;
    shareView.setOnClickListener(null);
    shareView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    llBuyView.setOnClickListener(null);
    llBuyView = null;
  }
}
