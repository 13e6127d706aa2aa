/*
 * Connects BargainGoodsActivity's view fields to the views of a root view and wires click
 * handling; unbind() later reverses both. The constructor looks up each id with ButterKnife's
 * Utils helpers, stores the typed view on the activity, and gives ten views a
 * DebouncingOnClickListener. Every one of those listeners forwards the clicked view to the
 * activity's onViewClicked, so that method must tell them apart by id. unbind() must run at most
 * once, after binding, and it clears the activity's fields and detaches every listener.
 */
package com.melvozo.zl.home.bargain;

import android.view.View;
import android.webkit.WebView;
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
import com.melvozo.zl.utils.rwf.RewardRecyclerView;
import com.melvozo.zl.utils.widget.ObservableScrollView;
import com.youth.banner.Banner;

/**
 * Holds the bound activity plus a private reference to each clickable view, so unbind() can detach
 * listeners without looking the views up again.
 */
public class BargainGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null and uses that null to detect a second call.
   */
  private BargainGoodsActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the same holds for the other nine View
   * fields below.
   */
  private View backView;

  private View useinfoView;

  private View descriptionView;

  private View useinfo1View;

  private View description1View;

  private View shareView;

  private View llWodeView;

  private View llCanyuView;

  private View llFaqiView;

  /**
   * The only clickable view with no matching activity field, so this reference is the sole handle
   * unbind() has on it.
   */
  private View tvMoreGroupView;

  @UiThread
  public BargainGoodsActivity_ViewBinding(BargainGoodsActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole content; the
    // layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainGoodsActivity_ViewBinding(final BargainGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error ButterKnife raises when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks the found view against ImageView before assigning, so a layout change to
    // another widget type fails here at bind time.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call for views that need no
    // listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvHint = Utils.findRequiredViewAsType(source, R.id.rv_hint, "field 'rvHint'", RewardRecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvSoldOut = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'tvSoldOut'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.rootGroup = Utils.findRequiredViewAsType(source, R.id.root_group, "field 'rootGroup'", LinearLayout.class);
    // Stored as a plain View with no cast, so any widget type is accepted under this id.
    target.useinfoIcon = Utils.findRequiredView(source, R.id.useinfo_icon, "field 'useinfoIcon'");
    view = Utils.findRequiredView(source, R.id.useinfo, "field 'useinfo' and method 'onViewClicked'");
    target.useinfo = Utils.castView(view, R.id.useinfo, "field 'useinfo'", RelativeLayout.class);
    useinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.descriptionIcon = Utils.findRequiredView(source, R.id.description_icon, "field 'descriptionIcon'");
    view = Utils.findRequiredView(source, R.id.description, "field 'description' and method 'onViewClicked'");
    target.description = Utils.castView(view, R.id.description, "field 'description'", RelativeLayout.class);
    descriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.hideview = Utils.findRequiredViewAsType(source, R.id.hideview, "field 'hideview'", LinearLayout.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
    target.useinfoIcon1 = Utils.findRequiredView(source, R.id.useinfo_icon1, "field 'useinfoIcon1'");
    view = Utils.findRequiredView(source, R.id.useinfo1, "field 'useinfo1' and method 'onViewClicked'");
    target.useinfo1 = Utils.castView(view, R.id.useinfo1, "field 'useinfo1'", RelativeLayout.class);
    useinfo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.descriptionIcon1 = Utils.findRequiredView(source, R.id.description_icon1, "field 'descriptionIcon1'");
    view = Utils.findRequiredView(source, R.id.description1, "field 'description1' and method 'onViewClicked'");
    target.description1 = Utils.castView(view, R.id.description1, "field 'description1'", RelativeLayout.class);
    description1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.menu1 = Utils.findRequiredViewAsType(source, R.id.menu1, "field 'menu1'", RelativeLayout.class);
    target.goodsProduct = Utils.findRequiredViewAsType(source, R.id.goods_product, "field 'goodsProduct'", WebView.class);
    target.goodsUsage = Utils.findRequiredViewAsType(source, R.id.goods_usage, "field 'goodsUsage'", WebView.class);
    target.goodsNotice = Utils.findRequiredViewAsType(source, R.id.goods_notice, "field 'goodsNotice'", WebView.class);
    target.goodsDescription = Utils.findRequiredViewAsType(source, R.id.goods_description, "field 'goodsDescription'", WebView.class);
    target.rootBottom = Utils.findRequiredViewAsType(source, R.id.root_bottom, "field 'rootBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wode, "field 'llWode' and method 'onViewClicked'");
    target.llWode = Utils.castView(view, R.id.ll_wode, "field 'llWode'", LinearLayout.class);
    llWodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_canyu, "field 'llCanyu' and method 'onViewClicked'");
    target.llCanyu = Utils.castView(view, R.id.ll_canyu, "field 'llCanyu'", LinearLayout.class);
    llCanyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_faqi, "field 'llFaqi' and method 'onViewClicked'");
    target.llFaqi = Utils.castView(view, R.id.ll_faqi, "field 'llFaqi'", LinearLayout.class);
    llFaqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Only the method appears in the description because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_more_group, "method 'onViewClicked'");
    tvMoreGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainGoodsActivity target = this.target;
    // A second unbind(), or one after a failed bind, ends here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above also guards any re-entry during cleanup.
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object lives
    // on.
    target.back = null;
    target.title = null;
    target.banner = null;
    target.rvHint = null;
    target.scroll = null;
    target.tvCommission = null;
    target.tvSoldOut = null;
    target.tvSku = null;
    target.tvCount = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.tvTotalCount = null;
    target.tvRemainCount = null;
    target.rvGroup = null;
    target.rootGroup = null;
    target.useinfoIcon = null;
    target.useinfo = null;
    target.descriptionIcon = null;
    target.description = null;
    target.hideview = null;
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
    target.rootBottom = null;
    target.share = null;
    target.llWode = null;
    target.llCanyu = null;
    target.llFaqi = null;
    target.tvAddress = null;

    // Removing each listener drops the anonymous class, which captures target, so the views no
    // longer keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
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
    llWodeView.setOnClickListener(null);
    llWodeView = null;
    llCanyuView.setOnClickListener(null);
    llCanyuView = null;
    llFaqiView.setOnClickListener(null);
    llFaqiView = null;
    tvMoreGroupView.setOnClickListener(null);
    tvMoreGroupView = null;
  }
}
