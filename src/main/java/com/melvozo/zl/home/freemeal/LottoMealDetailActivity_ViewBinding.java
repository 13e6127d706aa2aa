/*
 * Connects a LottoMealDetailActivity to its layout: each widget is looked up by resource id under
 * a root view, cast to its field's type and stored in that field, and eleven of them get a tap
 * listener that forwards to the activity's single onClick method. The constructor does all lookups
 * and listener wiring at once, in layout order. unbind reverses it, nulling the activity's view
 * fields and detaching every listener. It works only once per instance, after construction.
 */
package com.melvozo.zl.home.freemeal;

import android.view.View;
import android.webkit.WebView;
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

public class LottoMealDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It doubles as the bound flag: it is non-null from
   * construction until unbind, and unbind checks it to refuse a second call.
   */
  private LottoMealDetailActivity target;

  /**
   * Each of these View fields holds one tappable view. They exist only so unbind can remove that
   * view's click listener later, because the activity's own fields are nulled first.
   */
  private View backView;

  private View ivLottoView;

  private View tvGoBuyView;

  private View useinfoView;

  private View descriptionView;

  private View tvBottomShareView;

  private View useinfo1View;

  private View description1View;

  private View ivRuleView;

  private View llHomeView;

  private View llShopView;

  /**
   * Searches the window's decor view, so every id below must already be in the window's hierarchy.
   * Run it after the activity's content view is set, or the required lookups fail.
   */
  @UiThread
  public LottoMealDetailActivity_ViewBinding(LottoMealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LottoMealDetailActivity_ViewBinding(final LottoMealDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description text only labels the error thrown when the id is missing. Naming both the
    // field and the method tells which binding failed.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView fails with an error naming the field if the view found under this id is not an
    // ImageView. This catches a layout and field type mismatch at bind time rather than at first
    // use.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives before the reset posted by an earlier
    // click has run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every tappable view funnels into this one method with the tapped view as argument.
        // onClick therefore has to tell the cases apart by the view's id.
        target.onClick(clickedView);
      }
    });
    // Views with no listener are found and cast in one call, and no extra reference is kept for
    // them because unbind only needs to null the activity field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    target.tvTimerHint = Utils.findRequiredViewAsType(source, R.id.tv_timer_hint, "field 'tvTimerHint'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", CountdownView.class);
    target.rootTimer = Utils.findRequiredViewAsType(source, R.id.root_timer, "field 'rootTimer'", LinearLayout.class);
    target.rootHint = Utils.findRequiredViewAsType(source, R.id.root_hint, "field 'rootHint'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.llClientHead = Utils.findRequiredViewAsType(source, R.id.ll_client_head, "field 'llClientHead'", LinearLayout.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lotto, "field 'ivLotto' and method 'onClick'");
    target.ivLotto = Utils.castView(view, R.id.iv_lotto, "field 'ivLotto'", ImageView.class);
    ivLottoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCry = Utils.findRequiredViewAsType(source, R.id.tv_cry, "field 'tvCry'", TextView.class);
    target.rootLotto = Utils.findRequiredViewAsType(source, R.id.root_lotto, "field 'rootLotto'", LinearLayout.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.rootCoupon = Utils.findRequiredViewAsType(source, R.id.root_coupon, "field 'rootCoupon'", LinearLayout.class);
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
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvHintLotto = Utils.findRequiredViewAsType(source, R.id.tv_hint_lotto, "field 'tvHintLotto'", TextView.class);
    target.tvWinCode = Utils.findRequiredViewAsType(source, R.id.tv_win_code, "field 'tvWinCode'", TextView.class);
    target.rootWinCode = Utils.findRequiredViewAsType(source, R.id.root_win_code, "field 'rootWinCode'", LinearLayout.class);
    target.rootPb = Utils.findRequiredViewAsType(source, R.id.root_pb, "field 'rootPb'", RelativeLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvPbHint = Utils.findRequiredViewAsType(source, R.id.tv_pb_hint, "field 'tvPbHint'", TextView.class);
    target.hideview = Utils.findRequiredViewAsType(source, R.id.hideview, "field 'hideview'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type in the layout is accepted for this
    // id.
    target.useinfoIcon = Utils.findRequiredView(source, R.id.useinfo_icon, "field 'useinfoIcon'");
    view = Utils.findRequiredView(source, R.id.useinfo, "field 'useinfo' and method 'onClick'");
    target.useinfo = Utils.castView(view, R.id.useinfo, "field 'useinfo'", RelativeLayout.class);
    useinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.descriptionIcon = Utils.findRequiredView(source, R.id.description_icon, "field 'descriptionIcon'");
    // Same wiring as useinfo above. The activity keeps the RelativeLayout, and this binding keeps
    // the same view as descriptionView for listener removal.
    view = Utils.findRequiredView(source, R.id.description, "field 'description' and method 'onClick'");
    target.description = Utils.castView(view, R.id.description, "field 'description'", RelativeLayout.class);
    descriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_share, "field 'tvBottomShare' and method 'onClick'");
    target.tvBottomShare = Utils.castView(view, R.id.tv_bottom_share, "field 'tvBottomShare'", TextView.class);
    tvBottomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
    target.useinfoIcon1 = Utils.findRequiredView(source, R.id.useinfo_icon1, "field 'useinfoIcon1'");
    view = Utils.findRequiredView(source, R.id.useinfo1, "field 'useinfo1' and method 'onClick'");
    target.useinfo1 = Utils.castView(view, R.id.useinfo1, "field 'useinfo1'", RelativeLayout.class);
    useinfo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.descriptionIcon1 = Utils.findRequiredView(source, R.id.description_icon1, "field 'descriptionIcon1'");
    view = Utils.findRequiredView(source, R.id.description1, "field 'description1' and method 'onClick'");
    target.description1 = Utils.castView(view, R.id.description1, "field 'description1'", RelativeLayout.class);
    description1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.menu1 = Utils.findRequiredViewAsType(source, R.id.menu1, "field 'menu1'", RelativeLayout.class);
    // The four WebView fields are only looked up here. Loading their content is left to the
    // activity.
    target.goodsProduct = Utils.findRequiredViewAsType(source, R.id.goods_product, "field 'goodsProduct'", WebView.class);
    target.goodsUsage = Utils.findRequiredViewAsType(source, R.id.goods_usage, "field 'goodsUsage'", WebView.class);
    target.goodsNotice = Utils.findRequiredViewAsType(source, R.id.goods_notice, "field 'goodsNotice'", WebView.class);
    target.goodsDescription = Utils.findRequiredViewAsType(source, R.id.goods_description, "field 'goodsDescription'", WebView.class);
    // iv_rule has no activity field; this binding's ivRuleView is the only reference kept to it,
    // used solely to clear its listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onClick'");
    ivRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ll_home and ll_shop likewise only receive listeners. All eleven listeners call the same
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    LottoMealDetailActivity target = this.target;
    // A second unbind, or one after target was cleared, throws instead of silently repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so any later call hits the check above.
    this.target = null;

    // Nulling every bound field leaves the activity holding no references to its views after
    // teardown; activity code that reads these fields afterwards gets null.
    target.back = null;
    target.title = null;
    target.scroll = null;
    target.tvTimerHint = null;
    target.timer = null;
    target.rootTimer = null;
    target.rootHint = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvGoodsCount = null;
    target.llClientHead = null;
    target.tvPeopleCount = null;
    target.ivLotto = null;
    target.tvCry = null;
    target.rootLotto = null;
    target.tvCouponNum = null;
    target.rvCoupon = null;
    target.rootCoupon = null;
    target.rvPrize = null;
    target.rootPrize = null;
    target.ivGdsImg = null;
    target.tvGdsName = null;
    target.tvGdsPrice = null;
    target.tvGoBuy = null;
    target.banner = null;
    target.tvHintLotto = null;
    target.tvWinCode = null;
    target.rootWinCode = null;
    target.rootPb = null;
    target.pb = null;
    target.tvPbHint = null;
    target.hideview = null;
    target.useinfoIcon = null;
    target.useinfo = null;
    target.descriptionIcon = null;
    target.description = null;
    target.tvBottomShare = null;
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

    // Each anonymous listener captures target, so removing it breaks the link from the
    // still-existing view back to the activity. Dropping backView then releases this binding's own
    // hold on the view.
    backView.setOnClickListener(null);
    backView = null;
    ivLottoView.setOnClickListener(null);
    ivLottoView = null;
    tvGoBuyView.setOnClickListener(null);
    tvGoBuyView = null;
    useinfoView.setOnClickListener(null);
    useinfoView = null;
    descriptionView.setOnClickListener(null);
    descriptionView = null;
    tvBottomShareView.setOnClickListener(null);
    tvBottomShareView = null;
    useinfo1View.setOnClickListener(null);
    useinfo1View = null;
    description1View.setOnClickListener(null);
    description1View = null;
    // These last three views had no activity field to null; clearing the listener and the local
    // reference is their entire teardown.
    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
  }
}
