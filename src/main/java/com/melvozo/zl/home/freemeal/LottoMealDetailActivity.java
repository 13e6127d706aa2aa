/*
 * Shows one free-meal lottery activity, picked by the integer "gid" intent extra, and lets the
 * user join it, claim codes earned by inviting others, share a poster, or open the prize order.
 * setData fetches the detail through Connector.mealDetail. A 200 response stores the DataBean in
 * mDetailBean, and initUI redraws the banner, counters, avatars, code grids, four HTML WebViews
 * and the bottom button from it. Calls that change server state (joinMeal, getCode) end by
 * fetching the detail again, so the screen is always rebuilt from a fresh bean. Type 1 means
 * drawing in progress and type 2 means drawn. sharePoster chains a QR request and two Glide bitmap
 * loads into mergeBitmap, caches the poster in endBitmap, then opens shareToWX.
 */
package com.melvozo.zl.home.freemeal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.JoinMealSucBean;
import com.melvozo.zl.data.MealDetailBean;
import com.melvozo.zl.data.MealQRBean;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.order.details.YiFuKuanDetailsActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.QRCodeUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.WXSharedUtils;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.pop.SharePop;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.ImageUtil;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.melvozo.zl.utils.widget.ObservableScrollView;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Implements ScrollViewListener so scroll offsets reach onScrollChanged. The listener is
 * registered only after the first layout pass in setView, so no scroll callback arrives before the
 * views have real positions.
 */
public class LottoMealDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_go_buy)
    TextView tvGoBuy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.iv_gds_img)
    ImageView ivGdsImg;
    @BindView(R.id.tv_gds_name)
    TextView tvGdsName;
    @BindView(R.id.tv_gds_price)
    TextView tvGdsPrice;
    @BindView(R.id.ll_client_head)
    LinearLayout llClientHead;
    @BindView(R.id.iv_lotto)
    ImageView ivLotto;
    @BindView(R.id.root_pb)
    RelativeLayout rootPb;
    @BindView(R.id.tv_hint_lotto)
    TextView tvHintLotto;
    @BindView(R.id.tv_bottom_share)
    TextView tvBottomShare;
    @BindView(R.id.root_coupon)
    LinearLayout rootCoupon;
    @BindView(R.id.tv_pb_hint)
    TextView tvPbHint;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.root_prize)
    LinearLayout rootPrize;
    @BindView(R.id.rv_prize)
    RecyclerView rvPrize;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.root_timer)
    LinearLayout rootTimer;
    @BindView(R.id.tv_timer_hint)
    TextView tvTimerHint;
    @BindView(R.id.timer)
    CountdownView timer;
    @BindView(R.id.root_hint)
    LinearLayout rootHint;
    @BindView(R.id.useinfo)
    RelativeLayout useinfo;
    @BindView(R.id.description)
    RelativeLayout description;
    @BindView(R.id.useinfo_icon)
    View useinfoIcon;
    @BindView(R.id.description_icon)
    View descriptionIcon;
    @BindView(R.id.goods_product)
    WebView goodsProduct;
    @BindView(R.id.goods_usage)
    WebView goodsUsage;
    @BindView(R.id.goods_notice)
    WebView goodsNotice;
    @BindView(R.id.goods_description)
    WebView goodsDescription;
    @BindView(R.id.useinfo1)
    RelativeLayout useinfo1;
    @BindView(R.id.description1)
    RelativeLayout description1;
    @BindView(R.id.useinfo_icon1)
    View useinfoIcon1;
    @BindView(R.id.description_icon1)
    View descriptionIcon1;
    @BindView(R.id.root_lotto)
    LinearLayout rootLotto;
    @BindView(R.id.tv_cry)
    TextView tvCry;
    @BindView(R.id.root_win_code)
    LinearLayout rootWinCode;
    @BindView(R.id.menu)
    LinearLayout menu;
    @BindView(R.id.menu1)
    RelativeLayout menu1;
    @BindView(R.id.hideview)
    LinearLayout hideview;
    @BindView(R.id.scroll)
    ObservableScrollView scroll;
    @BindView(R.id.tv_win_code)
    TextView tvWinCode;
    /**
     * Activity id read from the intent. It is -1 when the extra is missing, and that value is
     * still passed to every Connector call below.
     */
    private int gid;
    /**
     * Set to hideview's height after the first layout, but onScrollChanged overwrites it with
     * menu.getTop() on every scroll. Only that later value is ever compared.
     */
    private int heigh;
    /**
     * Settings for the four HTML WebViews, all filled in by initWeb.
     */
    private WebSettings webSettings1, webSettings2, webSettings01, webSettings02;
    /**
     * Poster pipeline stages: headBitmap is the user avatar, codeBitmap the decoded QR image,
     * logoCodeBitmap the QR with the avatar inside, bgBitmap the poster background and endBitmap
     * the merged result. A non-null endBitmap makes sharePoster skip all network work.
     */
    Bitmap headBitmap, bgBitmap, codeBitmap, logoCodeBitmap, endBitmap;

    @Override
    protected int setLayout() {
        return R.layout.activity_lotto_meal_detail;
    }

    @Override
    protected void getIntentData() {
        // -1 marks a missing extra; nothing here checks for it.
        gid = getIntent().getIntExtra("gid", -1);
    }

    @Override
    protected void setView() {
        title.setText("霸王餐");
        back.setOnClickListener(v -> finish());

        // Applies the same display settings to the four WebViews that initUI later fills with
        // HTML.
        initWeb();

        // Heights are 0 until the first layout pass, so the height read and the scroll listener
        // registration wait for this callback.
        hideview.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        hideview.getViewTreeObserver().removeGlobalOnLayoutListener(this);//注意要移除，否则会被多次调用
                        heigh = hideview.getHeight();
                        scroll.setScrollViewListener(LottoMealDetailActivity.this);
                    }
                });
    }

    @Override
    protected void setData() {
        // The only place the first detail request starts; every later refresh also goes through
        // getMealDetail.
        getMealDetail();
    }

    /**
     * Null until the first successful detail response. initUI and several click branches return
     * early while it is null.
     */
    MealDetailBean.DataBean mDetailBean;

    private void initUI() {
        // Guards against a call before any detail has arrived.
        if (mDetailBean == null) return;

        // Offers to claim pending invite codes only while drawing is in progress, the user already
        // holds at least one code and no prize code exists. initUI runs again after each refresh,
        // so the dialog reappears as long as the server still returns stay codes.
        if (mDetailBean.getStaycode().size() != 0 && mDetailBean.getType() == 1
                && mDetailBean.getMycode().size() != 0 && mDetailBean.getPrizecode().size() == 0)
            showNewCodeDialog(mDetailBean.getStaycode());

        if (mDetailBean.getType() == 1) {  //1抽奖中 2已开奖
            rootTimer.setVisibility(View.VISIBLE);
            rootHint.setVisibility(View.GONE);
            // A single timestamp is used for both comparisons, so the two branches below see the
            // same instant.
            long now = System.currentTimeMillis();

            // The times arrive in seconds. The long literal 1000l forces long arithmetic: for
            // example, 1,700,000,000 s × 1000 = 1.7e12 ms, which only fits in a long.
            long end = mDetailBean.getEndtime() * 1000l;
            long start = mDetailBean.getStarttime() * 1000l;
            // Before the start time, the timer counts down to the start.
            if (start > now) {
                tvTimerHint.setText("距开始");
                timer.start(start - now);
            }
            // Strictly between start and end, the timer counts down to the draw. When now equals
            // start or is already past end, neither branch runs and the timer is not restarted,
            // even though rootTimer stays visible.
            if (now > start && now < end) {
                tvTimerHint.setText("距开奖");
                timer.start(end - now);
            }
        } else {
            // Any type other than 1 hides the countdown and shows the static hint row instead.
            rootTimer.setVisibility(View.GONE);
            rootHint.setVisibility(View.VISIBLE);
        }

        banner.setImages(mDetailBean.getProduct_carousel());
        // Each carousel image is loaded with 8dp rounded corners. The placeholder image is used
        // both while loading and on failure.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path)
                        .bitmapTransform(new RoundedCornersTransformation(LottoMealDetailActivity.this, UIhelper.dp2px(8)
                                , UIhelper.dp2px(8), RoundedCornersTransformation.CornerType.ALL))
                        .placeholder(R.mipmap.img_placeholder_banner_home)
                        .error(R.mipmap.img_placeholder_banner_home)
                        .into(imageView);
            }
        });
        // start() must follow setImages and setImageLoader so the banner renders with both in
        // place.
        banner.start();
        tvTitle.setText(mDetailBean.getProduct_name());
        // The market value, stock and participation counters are taken straight from the bean
        // without formatting.
        tvPrice.setText("价值" + mDetailBean.getPrice_market() + "元");
        tvGoodsCount.setText("名额：" + mDetailBean.getStock() + "份");
        tvPeopleCount.setText("" + mDetailBean.getNumber() + "人正在参与\n" + mDetailBean.getPageviews() + "人正在浏览");
        tvGdsPrice.setText("¥" + mDetailBean.getPrice_sale());
        // The product thumbnail uses a smaller 3dp corner radius with no margin.
        Glide.with(this)
                .load(mDetailBean.getProduct_pic())
                .bitmapTransform(new RoundedCornersTransformation(this, UIhelper.dp2px(3), 0,
                        RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.img_placeholder_banner_home)
                .error(R.mipmap.img_placeholder_banner_home)
                .into(ivGdsImg);
        tvGdsName.setText(mDetailBean.getProduct_name());

        // initUI runs after every refresh, so old avatars are removed first. Without this, each
        // refresh would append another row of heads.
        if (llClientHead.getChildCount() != 0) llClientHead.removeAllViews();
        List<MealDetailBean.DataBean.UserlistBean> userlist = mDetailBean.getUserlist();
        if (userlist.size() != 0) {
            for (int i = 0; i < userlist.size(); i++) {
                // At most six avatars are shown (indices 0 to 5), however long userlist is.
                if (i >= 6) break;
                CircleImageView circleImageView = new CircleImageView(this);
                circleImageView.setBorderColor(getResources().getColor(R.color.white));
                circleImageView.setBorderWidth(UIhelper.dip2px(2));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIhelper.dip2px(40), UIhelper.dip2px(40));
                // Every avatar after the first is pulled 15dp left over its neighbour. With 40dp
                // heads, each extra avatar adds 25dp, so six span 40 + 5 × 25 = 165dp.
                if (i != 0) layoutParams.leftMargin = UIhelper.dip2px(-15);
                Glide.with(this)
                        .load(userlist.get(i).getAvatar())
                        .error(R.mipmap.img_head_placeholder)
                        .into(circleImageView);
                circleImageView.setLayoutParams(layoutParams);
                llClientHead.addView(circleImageView);
            }
        }

        // The three lists drive the section layout below. Each is assumed non-null because size()
        // is called on them directly.
        List<MealDetailBean.DataBean.MyCode> list = mDetailBean.getMycode();
        List<MealDetailBean.DataBean.PrizecodeBean> win = mDetailBean.getPrizecode();
        List<MealDetailBean.DataBean.PrizelistBean> prizes = mDetailBean.getPrizelist();

        tvHintLotto.setText("抽奖名额:" + mDetailBean.getStock() + "份 免费吃喝玩乐");
        // In progress with no codes: shows the join image inside rootLotto and hides the
        // winning-code and no-win views.
        if (list.size() == 0 && mDetailBean.getType() == 1) {
            rootLotto.setVisibility(View.VISIBLE);
            ivLotto.setVisibility(View.VISIBLE);
            rootWinCode.setVisibility(View.GONE);
            tvCry.setVisibility(View.GONE);
        }
        // In progress and the user holds codes: replaces the join section with the ticket section.
        if (list.size() != 0 && mDetailBean.getType() == 1) {  //如果有码 显示我的奖券
            rootLotto.setVisibility(View.GONE);
            rootCoupon.setVisibility(View.VISIBLE);
        }

        // Drawn: shows the first prize code if there is one; otherwise shows the no-win view.
        if (mDetailBean.getType() == 2) {
            if (win.size() == 0) {
                rootLotto.setVisibility(View.VISIBLE);
                ivLotto.setVisibility(View.GONE);
                rootWinCode.setVisibility(View.GONE);
                tvCry.setVisibility(View.VISIBLE);
            } else {
                rootLotto.setVisibility(View.VISIBLE);
                ivLotto.setVisibility(View.GONE);
                rootWinCode.setVisibility(View.VISIBLE);
                tvCry.setVisibility(View.GONE);
                tvWinCode.setText(win.get(0).getActivity_code());
            }
            // Sets the same views as the empty-win branch above, so for drawn activities the
            // result depends only on whether win is empty.
            if (win.size() == 0 && list.size() == 0) {
                rootLotto.setVisibility(View.VISIBLE);
                ivLotto.setVisibility(View.GONE);
                rootWinCode.setVisibility(View.GONE);
                tvCry.setVisibility(View.VISIBLE);

            }
        }
        // Fills the ticket section: the percentile bar, the count, and a three-column grid of the
        // user's codes.
        if (list.size() != 0 && mDetailBean.getType() == 1) {  //如果有码 显示我的奖券
            rootCoupon.setVisibility(View.VISIBLE);

            // The percentile row is hidden when the percentage is exactly 0.
            rootPb.setVisibility(mDetailBean.getPercentage() != 0 ? View.VISIBLE : View.GONE);

            tvPbHint.setText("当前奖券数量已打败" + mDetailBean.getPercentage() + "%的用户");
            // The int cast drops any fractional part for the bar, while the hint text above shows
            // the full value.
            pb.setProgress((int) mDetailBean.getPercentage());
            tvCouponNum.setText("我的奖券（" + list.size() + "张）");
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            rvCoupon.setLayoutManager(layoutManager);

            BaseQuickAdapter<MealDetailBean.DataBean.MyCode, BaseViewHolder> adapter
                    = new BaseQuickAdapter<MealDetailBean.DataBean.MyCode, BaseViewHolder>(
                    R.layout.item_list_my_coupon, list) {
                @Override
                protected void convert(BaseViewHolder helper, MealDetailBean.DataBean.MyCode item) {
                    helper.setText(R.id.tv_code, "" + item.getActivity_code());
                }
            };
            rvCoupon.setAdapter(adapter);
        }

        // After the draw, shows the winners in a four-column grid, each with a circle-cropped
        // avatar and their code.
        if (mDetailBean.getType() == 2) {
            rootPrize.setVisibility(View.VISIBLE);

            GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            rvPrize.setLayoutManager(layoutManager);

            BaseQuickAdapter<MealDetailBean.DataBean.PrizelistBean, BaseViewHolder> adapter
                    = new BaseQuickAdapter<MealDetailBean.DataBean.PrizelistBean, BaseViewHolder>(R.layout.item_list_prize,
                    prizes) {
                @Override
                protected void convert(BaseViewHolder helper, MealDetailBean.DataBean.PrizelistBean item) {
                    Glide.with(LottoMealDetailActivity.this)
                            .load(item.getAvatar())
                            .bitmapTransform(new CropCircleTransformation(LottoMealDetailActivity.this),
                                    new CenterCrop(LottoMealDetailActivity.this))
                            .placeholder(R.mipmap.img_head_placeholder)
                            .error(R.mipmap.img_head_placeholder)
                            .into((ImageView) helper.getView(R.id.iv_head));
                    helper.setText(R.id.tv_code, "" + item.getActivity_code());
                }
            };
            rvPrize.setAdapter(adapter);
        }

        //设置Web
        goodsProduct.loadDataWithBaseURL(null, getNewContent(mDetailBean.getProduct_info()),
                "text/html", "utf-8", null);
        // Each rich-text field is wrapped by getNewContent before loading. With a null base URL,
        // relative links inside the HTML resolve against about:blank.
        goodsUsage.loadDataWithBaseURL(null, getNewContent(mDetailBean.getProduct_useinfo()),
                "text/html", "utf-8", null);
        goodsNotice.loadDataWithBaseURL(null, getNewContent(mDetailBean.getProduct_notice()),
                "text/html", "utf-8", null);
        goodsDescription.loadDataWithBaseURL(null, getNewContent(mDetailBean.getProduct_description()),
                "text/html", "utf-8", null);

        // In the drawn state the bottom button is enabled only when a prize exists. While its
        // status is not 3, the win dialog opens again on every initUI run.
        if (mDetailBean.getType() == 2) {
            if (win.size() == 0) {
                // No prize code: the button is disabled and shows the drawn label.
                tvBottomShare.setEnabled(false);
                tvBottomShare.setText("活动已开奖");
            } else {
                // Status 3 keeps the button enabled under the drawn label; onClick then opens the
                // paid order details. Any other status shows the redeem label and the win dialog.
                if(win.get(0).getStatus()!=3){
                    tvBottomShare.setEnabled(true);
                    tvBottomShare.setText("兑换中奖订单");
                    showWinPrizeDialog(win.get(0).getActivity_code());
                }else{
                    tvBottomShare.setEnabled(true);
                    tvBottomShare.setText("活动已开奖");
                }

            }
        } else {
            // Any type other than 2 enables the button. The label chooses between joining and
            // sharing depending on whether the user already holds codes.
            tvBottomShare.setEnabled(true);
            if (list.size()==0) tvBottomShare.setText("点击参与抽奖");
            else tvBottomShare.setText("分享好友 获得更多奖券");
        }
    }

    /**
     * Fetches the activity detail. A 200 code stores the data and rebuilds the whole screen
     * through initUI; any other code shows the server message. setData, getCode and joinMeal all
     * call this.
     */
    private void getMealDetail() {
        Connector.mealDetail(this, token, gid, result -> {
            LogUtil.e("霸王餐详情：" + result);
            // Parses the raw response string with Gson; the code field decides whether data is
            // used.
            MealDetailBean bean = new Gson().fromJson(result, MealDetailBean.class);
            if (bean.getCode() == 200) {
                mDetailBean = bean.getData();
                initUI();

            } else ToastUtil.showShortToast(bean.getMessage());
        });
    }

    /**
     * Claims pending invite codes. coin is the comma-joined j_id list built in showNewCodeDialog.
     * On success the detail is refetched so the new codes appear in the ticket grid.
     */
    private void getCode(String coin) {
        Connector.getMealCode(this, token, gid, coin, result -> {
            LogUtil.e("领取券码：" + result);
            Basebean bean = new Gson().fromJson(result, Basebean.class);
            if (bean.getCode() == 200) {
                getMealDetail();
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    /**
     * Joins the lottery with an empty string as the fourth request argument. On success it both
     * refreshes the detail and shows the newly issued code in a dialog.
     */
    private void joinMeal() {
        Connector.joinMeal(this, token, gid, "", result -> {
            LogUtil.e("参与霸王餐：" + result);
            JoinMealSucBean bean = new Gson().fromJson(result, JoinMealSucBean.class);
            if (bean.getCode() == 200) {

                getMealDetail();

                // The code comes from the join response itself, not from the refreshed detail.
                showJoinSucDialog("" + bean.getData().getActivity_code());
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    /**
     * Single handler for all bound views. Most branches that read mDetailBean return early while
     * it is still null.
     */
    @OnClick({R.id.back, R.id.description, R.id.description1, R.id.tv_go_buy, R.id.iv_lotto, R.id.iv_rule
            , R.id.ll_home, R.id.ll_shop, R.id.tv_bottom_share, R.id.useinfo, R.id.useinfo1})
    public void onClick(View view) {
        // Clicks are dropped whenever ClickFilter.filter() returns false.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Both tab bars, the inline menu and the floating menu1, are updated together so they
            // stay in sync.
            case R.id.description1:
                useinfoIcon1.setVisibility(View.VISIBLE);
                descriptionIcon1.setVisibility(View.GONE);
                useinfoIcon.setVisibility(View.VISIBLE);
                descriptionIcon.setVisibility(View.GONE);
                // Scrolls so the description WebView's top sits just below the floating tab bar.
                // If menu1 has never been laid out its height is 0, and the target becomes
                // goodsDescription's top itself.
                scroll.scrollTo(0, goodsDescription.getTop() - menu1.getHeight());
                break;
            case R.id.description:
                useinfoIcon.setVisibility(View.VISIBLE);
                descriptionIcon.setVisibility(View.GONE);
                useinfoIcon1.setVisibility(View.VISIBLE);
                descriptionIcon1.setVisibility(View.GONE);
                scroll.scrollTo(0, goodsDescription.getTop() - menu1.getHeight());
                break;
            case R.id.tv_go_buy:
                if (mDetailBean == null) return;
                Intent intent = new Intent(this, DetailsActivity.class);
                // The product id is passed as a String extra named "id", so it is concatenated
                // with "".
                intent.putExtra("id", "" + mDetailBean.getProduct_id());
                startActivity(intent);
                break;
            case R.id.iv_lotto:
                // Uses break rather than return as elsewhere; the effect is the same, since
                // nothing follows the switch.
                if (mDetailBean == null) break;
                joinMeal();
                break;
            case R.id.iv_rule:
                showMealRuleDialog();
                break;
            case R.id.ll_home:
                toClass(this, MainActivity.class);
                break;
            case R.id.ll_shop:
                if (mDetailBean == null) break;
                shopShopConnectDialog(view);
                break;
            // Three independent checks. Only one can match a given bean, because the two type-1
            // checks split on whether the user has codes. joinMeal is asynchronous, so the second
            // check still sees the old empty list and does not also start sharing.
            case R.id.tv_bottom_share:
                if (mDetailBean == null) break;

                if (mDetailBean.getType() == 1 && mDetailBean.getMycode().size() == 0) {   //如果没参与
                    joinMeal();
                }

                if (mDetailBean.getType() == 1 && mDetailBean.getMycode().size() != 0) {
                    sharePoster();
                }

                if (mDetailBean.getType() == 2 && mDetailBean.getPrizecode().size() != 0) {
                    MealDetailBean.DataBean.PrizecodeBean winBean = mDetailBean.getPrizecode().get(0);
                    // Status 2 opens the confirmation screen for this gid. Status 3 opens the paid
                    // order. Any other status leaves the click without effect.
                    if (winBean.getStatus() == 2) {   //未支付
                        Intent it = new Intent(this, MealConfirmActivity.class);
                        it.putExtra("gid", gid);
                        startActivity(it);
                    }
                    if (winBean.getStatus()==3) {
                        // Reuses the local intent declared under the tv_go_buy case. Switch cases
                        // share one scope, so the variable is assigned here rather than declared
                        // again.
                        intent = new Intent(this, YiFuKuanDetailsActivity.class);
                        intent.putExtra("orderid", "" + mDetailBean.getOrder_id());
                        startActivity(intent);
                    }

                }
                break;
            case R.id.useinfo:
                useinfoIcon.setVisibility(View.GONE);
                descriptionIcon.setVisibility(View.VISIBLE);
                useinfoIcon1.setVisibility(View.GONE);
                descriptionIcon1.setVisibility(View.VISIBLE);
                // Mirror of the description case, but it targets the product WebView's top.
                scroll.scrollTo(0, goodsProduct.getTop() - menu1.getHeight());
                break;
            case R.id.useinfo1:
                useinfoIcon1.setVisibility(View.GONE);
                descriptionIcon1.setVisibility(View.VISIBLE);
                useinfoIcon.setVisibility(View.GONE);
                descriptionIcon.setVisibility(View.VISIBLE);
                scroll.scrollTo(0, goodsProduct.getTop() - menu1.getHeight());
                break;
        }
    }

    /**
     * 规则dialog
     */

    private void showMealRuleDialog() {
        // The rule dialog is shown before its window is sized; width and gravity are applied to
        // the already visible window.
        AlertDialog alertDialog1 = new AlertDialog.Builder(LottoMealDetailActivity.this).create();
        View view = getLayoutInflater().inflate(R.layout.layout_show_meal_rule, null);
        alertDialog1.setView(view);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText("邀请更多好友助力抽奖,每邀请一位新用户助力,可获得一张奖券" +
                "邀请越多新用户,奖券越多" +
                "中奖几率越大,每个用户可以拥有的券码数量不限," +
                "但中奖仅能中一份奖券,例:小明拥有10个券码" +
                ",若中奖成功、也只能享受一份霸王餐免单哦~" +
                "每个商品都可以参与哦! " +
                "若中奖成功,关注“星河生活”公众号,会有通知链接," +
                "点击消息链接即可领取奖励~ " +
                "分享霸王餐海报,让好友助力抽奖~" +
                "赶快参与吧!");

        alertDialog1.setCanceledOnTouchOutside(true);
        alertDialog1.show();
        Window win = alertDialog1.getWindow();
        win.setGravity(Gravity.CENTER);
        // An empty BitmapDrawable draws nothing, replacing the default dialog frame so only the
        // inflated layout's own background is visible.
        win.setBackgroundDrawable(new BitmapDrawable());
        android.view.WindowManager.LayoutParams l = win.getAttributes();
        // getDimension returns pixels as a float; the cast truncates any fraction.
        l.width = (int) getResources().getDimension(R.dimen.dp_270);
        l.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(l);

    }

    /**
     * Shows the winning code. Outside touches do not close it, so the iv_x icon is the on-screen
     * way out. initUI calls this on every refresh while the prize status is not 3.
     */
    private void showWinPrizeDialog(String code) {
        AlertDialog alertDialog2 = new AlertDialog.Builder(LottoMealDetailActivity.this).create();
        View view1 = getLayoutInflater().inflate(R.layout.layout_win_prize_meal, null);
        alertDialog2.setView(view1);
        TextView tv_codes = (TextView) view1.findViewById(R.id.tv_code);
        ImageView iv_xs = view1.findViewById(R.id.iv_x);
        tv_codes.setText(code);
        iv_xs.setOnClickListener(v -> alertDialog2.dismiss());
        alertDialog2.setCanceledOnTouchOutside(false);
        Window win = alertDialog2.getWindow();
        win.setGravity(Gravity.CENTER);
        win.setBackgroundDrawable(new BitmapDrawable());
        android.view.WindowManager.LayoutParams l = win.getAttributes();
        l.width = (int) getResources().getDimension(R.dimen.dp_316);
        l.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(l);
        alertDialog2.show();

    }

    /**
     * Lists pending invite codes horizontally and claims them all with one button. codes must be
     * non-empty, because the substring below drops the final comma; initUI only calls this with a
     * non-empty list.
     */
    private void showNewCodeDialog(List<MealDetailBean.DataBean.StayCode> codes) {
        AlertDialog alertDialog1 = new AlertDialog.Builder(LottoMealDetailActivity.this).create();
        View view = getLayoutInflater().inflate(R.layout.layout_show_new_code, null);
        alertDialog1.setView(view);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // The same count appears twice because each invited user yields one ticket.
        tv_content.setText("恭喜您，邀请" + codes.size() + "位新用户注册,获得抽奖券" + codes.size() + "张");
        RecyclerView recyclerView = view.findViewById(R.id.rv_code);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter<MealDetailBean.DataBean.StayCode, BaseViewHolder> adapter
                = new BaseQuickAdapter<MealDetailBean.DataBean.StayCode, BaseViewHolder>(
                R.layout.item_list_new_code, codes) {
            @Override
            protected void convert(BaseViewHolder helper, MealDetailBean.DataBean.StayCode item) {
                helper.setText(R.id.tv_code, "" + item.getActivity_code());
            }
        };
        recyclerView.setAdapter(adapter);
        Button btn_get = view.findViewById(R.id.btn_get);
        // The dialog is dismissed before the request starts, so a failed claim only shows a toast.
        btn_get.setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            alertDialog1.dismiss();

            // For example, j_ids 5 and 9 build "5,9,", and the substring trims it to "5,9" for
            // getCode.
            StringBuilder coin = new StringBuilder();
            for (int i = 0; i < codes.size(); i++) {
                coin.append(codes.get(i).getJ_id()).append(",");
            }
            getCode(coin.toString().substring(0, coin.length() - 1));
        });
        alertDialog1.setCanceledOnTouchOutside(true);
        Window win = alertDialog1.getWindow();
        win.setGravity(Gravity.CENTER);
        win.setBackgroundDrawable(new BitmapDrawable());
        android.view.WindowManager.LayoutParams l = win.getAttributes();
        l.width = (int) getResources().getDimension(R.dimen.dp_316);
        l.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(l);
        alertDialog1.show();
    }

    /**
     * Confirms a successful join with the new code and offers a shortcut to share the poster.
     */
    private void showJoinSucDialog(String code) {
        AlertDialog alertDialog2 = new AlertDialog.Builder(LottoMealDetailActivity.this).create();
        View view1 = getLayoutInflater().inflate(R.layout.layout_join_meal_suc, null);
        alertDialog2.setView(view1);
        TextView tv_codes = (TextView) view1.findViewById(R.id.tv_code);
        View view_shares = view1.findViewById(R.id.view_share);
        ImageView iv_xs = view1.findViewById(R.id.iv_x);
        tv_codes.setText(code);
        // Starts sharePoster first and then closes the dialog; the poster flow shows its own
        // loading dialog and popup.
        view_shares.setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            sharePoster();
            alertDialog2.dismiss();
        });
        iv_xs.setOnClickListener(v -> alertDialog2.dismiss());
        alertDialog2.setCanceledOnTouchOutside(false);
        Window win = alertDialog2.getWindow();
        win.setGravity(Gravity.CENTER);
        win.setBackgroundDrawable(new BitmapDrawable());
        android.view.WindowManager.LayoutParams l = win.getAttributes();
        l.width = (int) getResources().getDimension(R.dimen.dp_316);
        l.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(l);
        alertDialog2.show();

    }

    /**
     * Stored in a field so the asynchronous permission callback dials the number of the last
     * tapped row.
     */
    String mCurrShopTel;

    /**
     * Lists the activity's shops with their phone numbers. Tapping a call icon asks for the
     * CALL_PHONE permission, then confirms before dialing.
     */
    private void shopShopConnectDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        AlertDialog dialog = builder.create();
        View view1 = getLayoutInflater().inflate(R.layout.shop_connect, null);
        RecyclerView recyclerView = view1.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<MealDetailBean.DataBean.ShopBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<MealDetailBean.DataBean.ShopBean, BaseViewHolder>(R.layout.item_shop_connect, mDetailBean.getShop()) {
                    @Override
                    protected void convert(BaseViewHolder helper, MealDetailBean.DataBean.ShopBean item) {
                        helper.setText(R.id.shop_name, "" + item.getMerchant_name())
                                .setText(R.id.tv_phone, "" + item.getMerchant_400tel());
                        // Child-click registration is what routes iv_call taps to
                        // setOnItemChildClickListener below.
                        helper.addOnClickListener(R.id.iv_call);
                    }
                };
        adapter.setOnItemChildClickListener((adapter1, view11, position) -> {
            if (!ClickFilter.filter()) return;
            MealDetailBean.DataBean.ShopBean bean = adapter.getItem(position);
            switch (view11.getId()) {
                case R.id.iv_call:
                    mCurrShopTel = "" + bean.getMerchant_400tel();
                    // ACTION_CALL dials immediately and needs the runtime CALL_PHONE grant, so the
                    // intent is only built inside onGranted. A denial only shows a toast.
                    AndPermission.with(mContext)
                            .runtime()
                            .permission("android.permission.CALL_PHONE")
                            .onGranted(permissions -> {
                                CustomDialog.showDialog(LottoMealDetailActivity.this, "拨打电话：" + mCurrShopTel, true, new CustomDialog.IDialogListener() {
                                    @Override
                                    public void dialogCancelListener(Dialog dialog1, View view2) {
                                        dialog1.dismiss();
                                    }

                                    @Override
                                    public void dialogOKListener(Dialog dialog1, View view2) {
                                        dialog1.dismiss();
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        // The number gets a "tel:" scheme so the dialer can parse
                                        // it.
                                        intent.setData(Uri.parse("tel:" + mCurrShopTel));
                                        startActivity(intent);
                                    }
                                });
                            })
                            .onDenied(permissions -> showToast("权限申请失败")).start();
                    break;
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.setView(view1);
        dialog.show();
    }

    /**
     * Wraps an HTML fragment in a full page whose styles cap section and body widths and stretch
     * every image to full width with proportional height. A null fragment is concatenated as the
     * text "null". The full page is also written to the log.
     */
    private String getNewContent(String htmltext) {
        String head = "<html><head><style>section{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style><style>img{width:100% !important;height:auto !important;align:center;}</style></head><body>";
        String foot = "</body></html>";

        String html = head + htmltext + foot;
        LogUtil.e("html:" + html);
        return html;
    }

    /**
     * Gives the four WebViews identical settings: JavaScript on, network images allowed, wide
     * viewport with overview mode, and text zoom 250, meaning 250% of the default size. Setting a
     * plain WebViewClient makes link navigation stay inside each WebView.
     */
    private void initWeb() {
        webSettings1 = goodsDescription.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setBlockNetworkImage(false);
        webSettings1.setLoadWithOverviewMode(true);
        webSettings1.setUseWideViewPort(true);
        webSettings1.setTextZoom(250);
        goodsDescription.setWebViewClient(new WebViewClient());

        webSettings2 = goodsProduct.getSettings();
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setBlockNetworkImage(false);
        webSettings2.setLoadWithOverviewMode(true);
        webSettings2.setUseWideViewPort(true);
        webSettings2.setTextZoom(250);
        goodsProduct.setWebViewClient(new WebViewClient());

        webSettings01 = goodsNotice.getSettings();
        webSettings01.setJavaScriptEnabled(true);
        webSettings01.setBlockNetworkImage(false);
        webSettings01.setLoadWithOverviewMode(true);
        webSettings01.setUseWideViewPort(true);
        webSettings01.setTextZoom(250);
        goodsNotice.setWebViewClient(new WebViewClient());

        webSettings02 = goodsUsage.getSettings();
        webSettings02.setJavaScriptEnabled(true);
        webSettings02.setBlockNetworkImage(false);
        webSettings02.setLoadWithOverviewMode(true);
        webSettings02.setUseWideViewPort(true);
        webSettings02.setTextZoom(250);
        goodsUsage.setWebViewClient(new WebViewClient());

        // setMixedContentMode exists only from API 21; on API 21 and up, HTTP resources are
        // allowed inside the loaded pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings1.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings2.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings01.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings02.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Shows the floating tab bar once the scroll offset passes the inline menu's top, and hides it
     * otherwise. For example, with menu at 600px, y = 600 hides menu1 and y = 601 shows it.
     * menu.getTop() is reread on every event.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        heigh = menu.getTop();
        if (y <= heigh) {
            menu1.setVisibility(View.GONE);
        }
        if (y > heigh) {
            menu1.setVisibility(View.VISIBLE);
            menu1.setBackgroundColor(Color.WHITE);
        }

    }

    /**
     * 分享海报到微信
     */
    private void sharePoster() {
        // First call: shows a loading dialog, requests the QR code, decodes it, loads the user's
        // avatar, then loads the poster background, merges them and opens the share popup. Every
        // failure path stops the loading dialog. Later calls reuse endBitmap directly.
        if (endBitmap == null) {
            final LottoMealDetailActivity activity = this;
            UIhelper.showLoadingDialog(this);
            Connector.getMealQRCode(activity, token, 1, gid, mDetailBean.getProduct_id(), resulturl -> {
                LogUtil.e("二维码图片url：" + resulturl);
                MealQRBean qrbean = new Gson().fromJson(resulturl, MealQRBean.class);
                if (qrbean.getCode() == 200) {
                    try {
                        //base64转bitmap
                        String codeBase64 = qrbean.getData().getUrl().split(",")[1];
                        byte[] imgByte = Base64.decode(codeBase64, Base64.DEFAULT);
                        codeBitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The stored avatar URL is read from SPUtils; an empty value falls back to a
                    // default head image.
                    String url = (String) SPUtils.get("img_head", "");
                    if (TextUtils.isEmpty(url)) {
                        url = "http://img.example/uploads/default_head.jpg";
                    }
                    // The avatar load uses the application context, so the activity check only
                    // happens once the bitmap arrives.
                    Glide.with(App.content).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            //users head img
                            headBitmap = resource;
                            // Stops before the second Glide load if the activity is finishing or
                            // already destroyed, because Glide.with(activity) needs a live
                            // activity.
                            if (activity.isFinishing() || activity.isDestroyed()) return;

                            //handle bg img bitmap
                            Glide.with(activity)
                                    .load(mDetailBean.getPoster())
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            // The QR is scaled to 130/750 of the poster width on
                                            // both sides. For example, a 750px poster gives a
                                            // 130px QR and a 1080px poster gives 187.2px, before
                                            // the avatar is added as a logo.
                                            Bitmap bitmap1 = codeBitmap;
                                            //QrAddLogo
                                            logoCodeBitmap = QRCodeUtil.addLogo(ImageUtil.zoomBitmap(bitmap1,
                                                    bitmap.getWidth() * 130 / 750d,
                                                    bitmap.getWidth() * 130 / 750d),
                                                    headBitmap);

                                            bgBitmap = bitmap;

                                            // mergeBitmap returns null if either bitmap is null.
                                            // endBitmap then stays null, the share buttons return
                                            // early, and the next sharePoster call runs the whole
                                            // chain again.
                                            endBitmap = mergeBitmap(bgBitmap, logoCodeBitmap, qrbean.getData().getCity_name());

                                            UIhelper.stopLoadingDialog();
                                            shareToWX();
                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            UIhelper.stopLoadingDialog();
                                        }
                                    });
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            UIhelper.stopLoadingDialog();
                        }
                    });


                } else {
                    UIhelper.stopLoadingDialog();
                    ToastUtil.showShortToast(qrbean.getMessage());
                }
            });
        } else {
            shareToWX();
        }
    }

    /**
     * Opens the share popup. share_haoyou passes 2 and share_pengyouquan passes 1 to
     * WXSharedUtils.shareImg, both with the cached poster.
     */
    final void shareToWX() {

        SharePop sharePop = new SharePop(this);
        sharePop.showPopupWindow();

        sharePop.findViewById(R.id.share_haoyou).setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            // Guards against a merge that produced no poster.
            if (endBitmap == null) return;
            sharePop.dismiss();
            WXSharedUtils.shareImg(endBitmap, 2);
        });

        sharePop.findViewById(R.id.share_pengyouquan).setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            if (endBitmap == null) return;
            sharePop.dismiss();
            WXSharedUtils.shareImg(endBitmap, 1);
        });
    }

    /**
     * 将两个Bitmap合并，成为某种特殊图
     *
     * @param bg  背景
     * @param fg  前景
     * @param str 绘制在图上的文字
     * @return 合成后的图，背景或前景为空时返回 null
     */
    final Bitmap mergeBitmap(Bitmap bg, Bitmap fg, String str) {

        // Returns null if either the background or the foreground is missing; the caller stores
        // that result as is.
        if (bg == null) {
            return null;
        }
        if (fg == null) {
            return null;
        }
        int bgHeight = bg.getHeight();
        int fgHeight = fg.getHeight();
        // A fresh bitmap of the background's size and config, so the background itself is not
        // drawn on.
        Bitmap newBitmap = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), bg.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        // An identity Matrix draws the background at the origin, unscaled.
        canvas.drawBitmap(bg, new Matrix(), null);
        // The foreground sits 25px from the left and bottom edges. For example, a 1334px-tall
        // background and a 98px foreground put its top at 1334 − 98 − 25 = 1211.
        canvas.drawBitmap(fg, 25, bgHeight - fgHeight - 25, null);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setColor(getResources().getColor(R.color.text_33));
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(36f);
        // The text uses fixed pixel coordinates (x 216, baseline 1220) and a 36px size; none of
        // them scale with the background's dimensions.
        canvas.drawText(str, 216, 1220, textPaint);
        return newBitmap;
    }

}
