/*
 * Shows one free-meal activity, picked by the "gid" extra, and lets the user join it, claim
 * pending ticket codes, share a generated poster and redeem a prize. getMealDetail is the only
 * writer of mDetailBean. It parses the server reply and then calls initUI, which redraws the whole
 * screen from that bean. joinMeal and getCode both call getMealDetail again after a 200 reply, so
 * every state change redraws everything. The click handlers read mDetailBean and return early
 * while it is still null. Poster sharing chains a QR request and two Glide bitmap loads, then
 * caches the composed image in endBitmap for later shares.
 */
package com.melvozo.zl.home.freemeal;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.melvozo.zl.order.DingDanActivity;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RobMealDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {

    /**
     * Intermediate bitmaps for the share poster: the QR image decoded from Base64, the user's
     * avatar, and the QR with the avatar drawn into it; sharePoster fills them in that order
     * before mergeBitmap reads the last one.
     */
    Bitmap codeBitmap;
    Bitmap headBitmap;
    Bitmap logoCodeBitmap;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.timer)
    CountdownView timer;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.root_coupon)
    LinearLayout rootCoupon;
    @BindView(R.id.tv_pb_hint)
    TextView tvPbHint;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.root_pb)
    RelativeLayout rootPb;
    @BindView(R.id.tv_bottom_share)
    TextView tvBottomShare;
    @BindView(R.id.root_bottom)
    LinearLayout rootBottom;
    @BindView(R.id.tv_lotto_title)
    TextView tvLottoTitle;
    @BindView(R.id.iv_lotto)
    ImageView ivLotto;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_cry)
    TextView tvCry;
    @BindView(R.id.iv_gds_img)
    ImageView ivGdsImg;
    @BindView(R.id.tv_gds_name)
    TextView tvGdsName;
    @BindView(R.id.tv_gds_price)
    TextView tvGdsPrice;
    @BindView(R.id.tv_go_buy)
    TextView tvGoBuy;
    @BindView(R.id.ll_client_head)
    LinearLayout llClientHead;
    @BindView(R.id.rv_prize)
    RecyclerView rvPrize;
    @BindView(R.id.root_prize)
    LinearLayout rootPrize;
    @BindView(R.id.root_timer)
    LinearLayout rootTimer;
    @BindView(R.id.tv_timer_hint)
    TextView tvTimerHint;
    @BindView(R.id.root_hint)
    LinearLayout rootHint;
    @BindView(R.id.btn_lotto)
    Button btnLotto;
    @BindView(R.id.root_lotto)
    LinearLayout rootLotto;
    @BindView(R.id.tv_lotto_hint)
    TextView tvLottoHint;
    @BindView(R.id.goods_description)
    WebView goodsDescription;
    @BindView(R.id.goods_product)
    WebView goodsProduct;
    @BindView(R.id.goods_notice)
    WebView goodsNotice;
    @BindView(R.id.goods_usage)
    WebView goodsUsage;
    @BindView(R.id.useinfo)
    RelativeLayout useinfo;
    @BindView(R.id.description)
    RelativeLayout description;
    @BindView(R.id.useinfo_icon)
    View useinfoIcon;
    @BindView(R.id.description_icon)
    View descriptionIcon;
    @BindView(R.id.hideview)
    LinearLayout hideview;
    @BindView(R.id.menu)
    LinearLayout menu;
    @BindView(R.id.menu1)
    RelativeLayout menu1;
    @BindView(R.id.scroll)
    ObservableScrollView scroll;
    @BindView(R.id.useinfo1)
    RelativeLayout useinfo1;
    @BindView(R.id.description1)
    RelativeLayout description1;
    @BindView(R.id.useinfo_icon1)
    View useinfoIcon1;
    @BindView(R.id.description_icon1)
    View descriptionIcon1;
    /**
     * Activity id from the launching intent; every server request and the redeem screen's "gid"
     * extra use this value unchanged, so a missing extra sends -1.
     */
    private int gid;
    /**
     * Latest detail payload from the server, null until the first successful fetch; initUI and
     * every click branch that needs data depend on it.
     */
    MealDetailBean.DataBean mDetailBean;
    private WebSettings webSettings1;
    private WebSettings webSettings2;
    private WebSettings webSettings01;
    private WebSettings webSettings02;
    /**
     * Set once from hideview's measured height after layout, but onScrollChanged overwrites it
     * with menu's top on every scroll, so that is the value the comparison actually uses.
     */
    private int heigh;

    @Override
    protected int setLayout() {
        return R.layout.activity_rob_meal_detail;
    }

    @Override
    protected void getIntentData() {
        // -1 is the fallback when the starter did not put a "gid" int extra.
        gid = getIntent().getIntExtra("gid", -1);
    }

    @Override
    protected void setView() {
        title.setText("霸王餐");
        back.setOnClickListener((v) -> finish());
        initWeb();
        // The listener runs after the first layout pass so heights are real, not zero.
        hideview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the block run once; scroll tracking is only attached
                // after the views have been measured.
                hideview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                heigh = hideview.getHeight();
                scroll.setScrollViewListener(RobMealDetailActivity.this);
            }
        });

    }

    @Override
    protected void setData() {
        getMealDetail();
    }


    @SuppressLint("SetTextI18n")
    private void initUI() {
        // The early return keeps initUI harmless if it is called before any successful fetch.
        if (mDetailBean == null) return;
        // Shows the code-claim dialog only when the activity is running (type 1), the user already
        // holds codes, has no prize yet and has pending codes to claim. Because initUI runs on
        // every refresh, the dialog reappears each time these conditions still hold.
        if (mDetailBean.getStaycode().size() != 0 && mDetailBean.getType() == 1
                && mDetailBean.getMycode().size() != 0 && mDetailBean.getPrizecode().size() == 0) {
            showNewCodeDialog(mDetailBean.getStaycode());
        }
        if (mDetailBean.getType() == 1) {
            rootTimer.setVisibility(View.VISIBLE);
            rootHint.setVisibility(View.GONE);
            // Server times are in seconds and are scaled to milliseconds. Example: starttime 1000
            // gives 1,000,000 ms. If the current time equals the start, or is at or after the end,
            // neither branch runs, so no countdown starts and the hint keeps its layout text.
            long curTimeMillis = System.currentTimeMillis();
            long startTime = mDetailBean.getStarttime() * 1000L;
            long endTime = mDetailBean.getEndtime() * 1000L;
            if (startTime > curTimeMillis) {
                tvTimerHint.setText("距开始");
                timer.start(startTime - curTimeMillis);
            }
            if (curTimeMillis > startTime && curTimeMillis < endTime) {
                tvTimerHint.setText("距结束");
                timer.start(endTime - curTimeMillis);
            }

        } else {
            rootTimer.setVisibility(View.GONE);
            rootHint.setVisibility(View.VISIBLE);
        }
        //commodity
        banner.setImages(mDetailBean.getProduct_carousel());
        // Each carousel image gets 8dp rounded corners; the same placeholder is used while loading
        // and on error.
        banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .bitmapTransform(new RoundedCornersTransformation(RobMealDetailActivity.this, UIhelper.dp2px(8), UIhelper.dp2px(8), RoundedCornersTransformation.CornerType.ALL))
                        .placeholder(R.mipmap.img_placeholder_banner_home)
                        .error(R.mipmap.img_placeholder_banner_home)
                        .into(imageView);
            }
        });
        banner.start();
        tvTitle.setText(mDetailBean.getProduct_name() + "");
        tvPrice.setText("价值" + mDetailBean.getPrice_market() + "元");
        // Remaining count is stock minus finished. Example: stock 100 and finishnumber 30 shows
        // "已抢：30 剩：70".
        tvGoodsCount.setText("已抢：" + mDetailBean.getFinishnumber() + " 剩：" + (mDetailBean.getStock() - mDetailBean.getFinishnumber()));
        tvPeopleCount.setText(mDetailBean.getNumber() + "人正在参与\n" + mDetailBean.getPageviews() + "人正在浏览");
        //partake
        tvLottoTitle.setText("邀请" + mDetailBean.getInvitenumber() + "位好友助力 完成即可获得奖品一份");
        //buy
        tvGdsPrice.setText("¥" + mDetailBean.getPrice_sale());
        Glide.with(this)
                .load(mDetailBean.getProduct_pic())
                .bitmapTransform(new RoundedCornersTransformation(this, UIhelper.dp2px(3), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.img_placeholder_banner_home)
                .error(R.mipmap.img_placeholder_banner_home)
                .into(ivGdsImg);
        tvGdsName.setText(mDetailBean.getProduct_name());
        //head
        if (llClientHead.getChildCount() != 0) {
            // initUI can run many times, so earlier avatars are cleared to avoid stacking
            // duplicates.
            llClientHead.removeAllViews();
        }
        List<MealDetailBean.DataBean.UserlistBean> clientHead = mDetailBean.getUserlist();
        if (clientHead.size() != 0) {
            // At most six participant avatars are drawn, each 40dp with a white 2dp border.
            for (int i = 0; i < clientHead.size() && i < 6; i++) {
                CircleImageView iv = new CircleImageView(this);
                iv.setBorderColor(getResources().getColor(R.color.white));
                iv.setBorderWidth(UIhelper.dip2px(2));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIhelper.dip2px(40), UIhelper.dip2px(40));
                // A -15dp left margin on every avatar after the first makes them overlap into a
                // row.
                if (i != 0)
                    params.leftMargin = UIhelper.dip2px(-15);
                Glide.with(this).load(clientHead.get(i).getAvatar())
                        .error(R.mipmap.img_head_placeholder)
                        .into(iv);
                iv.setLayoutParams(params);
                llClientHead.addView(iv);
            }
        }
        List<MealDetailBean.DataBean.MyCode> myCode = mDetailBean.getMycode();
        List<MealDetailBean.DataBean.PrizecodeBean> prizeCode = mDetailBean.getPrizecode();
        List<MealDetailBean.DataBean.PrizelistBean> prizeList = mDetailBean.getPrizelist();
        // These four blocks choose which participation widget shows. No codes while running shows
        // the join image. Codes while running hides all three widgets. Ended (type 2) without a
        // prize shows tvCry. Any prize code shows the prize box and overrides the earlier choices,
        // because it is checked last.
        if (myCode.size() == 0 && mDetailBean.getType() == 1 && prizeCode.size() == 0) {
            ivLotto.setVisibility(View.VISIBLE);
            tvCry.setVisibility(View.GONE);
            rootLotto.setVisibility(View.GONE);
        }
        if (myCode.size() != 0 && mDetailBean.getType() == 1 && prizeCode.size() == 0) {
            ivLotto.setVisibility(View.GONE);
            tvCry.setVisibility(View.GONE);
            rootLotto.setVisibility(View.GONE);
        }
        if (mDetailBean.getType() == 2 && prizeCode.size() == 0) {
            ivLotto.setVisibility(View.GONE);
            tvCry.setVisibility(View.VISIBLE);
            rootLotto.setVisibility(View.GONE);
        }
        if (prizeCode.size() != 0) {
            ivLotto.setVisibility(View.GONE);
            tvCry.setVisibility(View.GONE);
            rootLotto.setVisibility(View.VISIBLE);
            // Only the first prize code is consulted. Status 3 means the prize was taken and leads
            // to the order list; any other status offers redemption.
            if (prizeCode.get(0).getStatus() == 3) {
                tvLottoHint.setText("已领取奖品 如需查看信息可到订单列表查看");
                btnLotto.setText("查看中奖订单");
            } else {
                tvLottoHint.setText("已达到奖品领取条件 奖品已发放");
                btnLotto.setText("点击兑换奖品");
            }
        }
        if (myCode.size() != 0) {
            rootCoupon.setVisibility(View.VISIBLE);
            rvCoupon.setVisibility(View.VISIBLE);
            // The progress row is hidden when the percentage is 0. Otherwise the same value, cast
            // to int, fills the bar. Example: 62.5 shows "62.5%" but sets progress 62.
            rootPb.setVisibility(mDetailBean.getPercentage() == 0 ? View.GONE : View.VISIBLE);
            tvPbHint.setText("当前奖券数量已打败" + mDetailBean.getPercentage() + "%的用户");
            pb.setProgress((int) mDetailBean.getPercentage());
            tvCouponNum.setText("我的奖券（" + myCode.size() + "张）");
            // Tickets are laid out three per row, and each cell shows only the activity code.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            rvCoupon.setLayoutManager(layoutManager);
            rvCoupon.setAdapter(new BaseQuickAdapter<MealDetailBean.DataBean.MyCode, BaseViewHolder>(R.layout.item_list_my_coupon, myCode) {
                @Override
                protected void convert(BaseViewHolder helper, MealDetailBean.DataBean.MyCode item) {
                    helper.setText(R.id.tv_code, item.getActivity_code() + "");
                }
            });
        }
        // Winners are shown four per row with a circle-cropped avatar and their code.
        if (prizeList.size() != 0) {
            rootPrize.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            rvPrize.setLayoutManager(layoutManager);
            rvPrize.setAdapter(new BaseQuickAdapter<MealDetailBean.DataBean.PrizelistBean, BaseViewHolder>(R.layout.item_list_prize, prizeList) {
                @Override
                protected void convert(BaseViewHolder helper, MealDetailBean.DataBean.PrizelistBean item) {
                    Glide.with(RobMealDetailActivity.this).load(item.getAvatar())
                            .bitmapTransform(new CropCircleTransformation(RobMealDetailActivity.this), new CenterCrop(RobMealDetailActivity.this))
                            .placeholder(R.mipmap.img_head_placeholder)
                            .error(R.mipmap.img_head_placeholder)
                            .into((ImageView) helper.getView(R.id.iv_head));
                    helper.setText(R.id.tv_code, item.getActivity_code() + "");
                }
            });

        }
        // The four HTML fragments are wrapped by getNewContent. A null base URL means relative
        // links in the fragments have no base to resolve against.
        goodsProduct.loadDataWithBaseURL(null, getNewContent(mDetailBean.getProduct_info()), "text/html", "utf-8", null);
        goodsUsage.loadDataWithBaseURL(null, getNewContent(mDetailBean.getProduct_useinfo()), "text/html", "utf-8", null);
        goodsNotice.loadDataWithBaseURL(null, getNewContent(mDetailBean.getProduct_notice()), "text/html", "utf-8", null);
        goodsDescription.loadDataWithBaseURL(null, getNewContent(mDetailBean.getProduct_description()), "text/html", "utf-8", null);

        // The bottom button is set in stages, and later checks override earlier ones. The codes
        // decide the label, type 2 then disables it, and a prize code finally re-enables it.
        // Example: an ended activity where the user won still ends up enabled with a prize label.
        if (myCode.size() == 0) {
            tvBottomShare.setEnabled(true);
            tvBottomShare.setText("点击参与");
        } else {
            tvBottomShare.setEnabled(true);
            tvBottomShare.setText("邀请好友助力 拿奖品");
        }
        if (mDetailBean.getType() == 2) {
            tvBottomShare.setEnabled(false);
            tvBottomShare.setText("活动已结束");
        }
        if (prizeCode.size() != 0) {
            tvBottomShare.setEnabled(true);
            if (prizeCode.get(0).getStatus() == 3) {
                tvBottomShare.setText("查看中奖订单");
            } else {
                tvBottomShare.setText("点击兑换奖品");
                // The win dialog shows on every refresh while the prize is unredeemed; the
                // trailing space is appended to the code text.
                showWinPrizeDialog(prizeCode.get(0).getActivity_code() + " ");
            }

        }
    }

    private void getMealDetail() {
        // The callback parses the JSON with Gson. Only code 200 replaces mDetailBean and redraws;
        // any other code leaves the old data and shows the server message.
        Connector.mealDetail(this, token, gid, json -> {
            LogUtil.e("霸王餐详情：" + json);
            MealDetailBean bean = new Gson().fromJson(json, MealDetailBean.class);
            if (bean.getCode() == 200) {
                mDetailBean = bean.getData();
                initUI();
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    private void joinMeal() {
        // The empty string is passed as the fourth request argument. On success the detail is
        // refetched and the join dialog shows the new activity code; both run immediately, so the
        // dialog may appear before the redraw.
        Connector.joinMeal(this, token, gid, "", json -> {
            LogUtil.e("参与霸王餐：" + json);
            JoinMealSucBean bean = new Gson().fromJson(json, JoinMealSucBean.class);
            if (bean.getCode() == 200) {
                getMealDetail();
                showJoinSucDialog(bean.getData().getActivity_code() + "");
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    private void getCode(String code) {
        // code is the comma-joined id list built in showNewCodeDialog; a 200 reply triggers a full
        // refresh, so the claimed codes appear in the ticket grid.
        Connector.getMealCode(this, token, gid, code, json -> {
            LogUtil.e("领取券码：" + json);
            Basebean bean = new Gson().fromJson(json, Basebean.class);
            if (bean.getCode() == 200) {
                getMealDetail();
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    @OnClick({R.id.iv_rule, R.id.ll_home, R.id.ll_shop, R.id.back, R.id.iv_lotto, R.id.tv_bottom_share, R.id.tv_go_buy, R.id.btn_lotto, R.id.useinfo, R.id.description, R.id.useinfo1, R.id.description1})
    public void onClick(View view) {
        // When ClickFilter.filter() returns false the click is dropped entirely, before any branch
        // runs.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_rule:
                showMealRuleDialog();
                break;
            case R.id.iv_lotto:
                if (mDetailBean == null) return;
                joinMeal();
                break;
            case R.id.tv_bottom_share:
                if (mDetailBean == null) return;
                // The action is chosen by comparing the button's current text, so this label must
                // stay identical to the one set in initUI.
                if (tvBottomShare.getText().equals("点击参与")) {
                    joinMeal();
                }
                // This test reads mDetailBean as it was before any join just sent, so a first-time
                // join does not also open sharing in the same click.
                if (mDetailBean.getType() == 1 && mDetailBean.getMycode().size() != 0 && mDetailBean.getPrizecode().size() == 0) {
                    sharePoster();
                }
                // Same redeem routing as btn_lotto: status 3 goes to the order list, anything else
                // opens MealConfirmActivity with this gid.
                if (mDetailBean.getPrizecode().size() != 0) {
                    tvBottomShare.setEnabled(true);
                    if (mDetailBean.getPrizecode().get(0).getStatus() == 3) {
                        //跳转订单
                        startActivity(new Intent(this, DingDanActivity.class));
                    } else {
                        Intent intent = new Intent(this, MealConfirmActivity.class);
                        intent.putExtra("gid", gid);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_go_buy:
                if (mDetailBean == null) return;
                Intent intent = new Intent(this, DetailsActivity.class);
                intent.putExtra("id", mDetailBean.getProduct_id() + "");
                startActivity(intent);
                break;
            case R.id.ll_shop:
                if (mDetailBean == null) return;
                shopShopConnectDialog(view);
                break;
            case R.id.ll_home:
                toClass(this, MainActivity.class);
                break;
            case R.id.btn_lotto:
                //点击兑换奖品
                if (mDetailBean == null) return;
                // Without a prize code this button does nothing.
                if (mDetailBean.getPrizecode().size() != 0) {
                    tvBottomShare.setEnabled(true);
                    if (mDetailBean.getPrizecode().get(0).getStatus() == 3) {
                        //跳转订单
                        startActivity(new Intent(this, DingDanActivity.class));
                    } else {
                        Intent in = new Intent(this, MealConfirmActivity.class);
                        in.putExtra("gid", gid);
                        startActivity(in);
                    }
                }
                break;
            case R.id.useinfo:
                useinfoIcon.setVisibility(View.GONE);
                descriptionIcon.setVisibility(View.VISIBLE);
                useinfoIcon1.setVisibility(View.GONE);
                descriptionIcon1.setVisibility(View.VISIBLE);
                // The tab bar exists twice: menu inside the content and menu1 pinned on top. Each
                // tab click updates both sets of indicators so they stay in sync. It scrolls to
                // the target WebView's top minus menu1's height so the section starts just below
                // the pinned bar.
                scroll.scrollTo(0, goodsProduct.getTop() - menu1.getHeight());
                break;
            case R.id.description:
                useinfoIcon.setVisibility(View.VISIBLE);
                descriptionIcon.setVisibility(View.GONE);
                useinfoIcon1.setVisibility(View.VISIBLE);
                descriptionIcon1.setVisibility(View.GONE);
                scroll.scrollTo(0, goodsDescription.getTop() - menu1.getHeight());
                break;
            case R.id.useinfo1:
                useinfoIcon1.setVisibility(View.GONE);
                descriptionIcon1.setVisibility(View.VISIBLE);
                useinfoIcon.setVisibility(View.GONE);
                descriptionIcon.setVisibility(View.VISIBLE);
                scroll.scrollTo(0, goodsProduct.getTop() - menu1.getHeight());
                break;
            case R.id.description1:
                useinfoIcon1.setVisibility(View.VISIBLE);
                descriptionIcon1.setVisibility(View.GONE);
                useinfoIcon.setVisibility(View.VISIBLE);
                descriptionIcon.setVisibility(View.GONE);
                scroll.scrollTo(0, goodsDescription.getTop() - menu1.getHeight());
                break;
        }
    }

    private void showMealRuleDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View contentView = getLayoutInflater().inflate(R.layout.layout_show_meal_rule, null);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText("“抢必得”模式 邀请好友助力完成任务,即可获得霸王餐免单商品, 例: 任务条件为 邀请8位好友助力成功,获得8张奖券,即可获得霸 王餐免单商品一份.以完成时间优先为奖品发放标准,分享海报邀 请好友助力,领取奖品越快哦~赶快参与吧!兑换商品有效期为7天,请及时兑换您的奖品哦~若未在7天内兑换奖品的用户,视为放弃奖品哦~过后不补发");
        dialog.setView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // This dialog is shown before its window is adjusted; the replacement drawable removes the
        // default dialog background, and the width is fixed at 270dp.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //去除默认背景
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = UIhelper.dp2px(270);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Lists the pending codes horizontally; the count in the text is the list size, used for both
     * numbers.
     */
    private void showNewCodeDialog(List<MealDetailBean.DataBean.StayCode> codes) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View contentView = getLayoutInflater().inflate(R.layout.layout_show_new_code, null);
        dialog.setView(contentView);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText("恭喜您，邀请" + codes.size() + "位新用户注册,获得抽奖券" + codes.size() + "张");
        RecyclerView rvCode = contentView.findViewById(R.id.rv_code);
        rvCode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCode.setAdapter(new BaseQuickAdapter<MealDetailBean.DataBean.StayCode, BaseViewHolder>(R.layout.item_list_new_code, codes) {
            @Override
            protected void convert(BaseViewHolder helper, MealDetailBean.DataBean.StayCode item) {
                helper.setText(R.id.tv_code, item.getActivity_code() + "");
            }
        });
        Button btnGet = contentView.findViewById(R.id.btn_get);
        btnGet.setOnClickListener((v) -> {
            if (!ClickFilter.filter()) return;
            dialog.dismiss();
            String jIds = "";
            // Builds a comma list of j_ids, then drops the trailing comma. Example: ids 5 and 9
            // give "5,9," and then "5,9". An empty list would make substring throw, but initUI
            // only calls this with a non-empty list.
            for (int i = 0; i < codes.size(); i++) {
                jIds += codes.get(i).getJ_id() + ",";
            }
            getCode(jIds.substring(0, jIds.length() - 1));
        });
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //去除默认背景
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDimensionPixelSize(R.dimen.dp_316);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Cannot be dismissed by tapping outside; only the close icon dismisses it.
     */
    private void showWinPrizeDialog(String code) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.layout_win_prize_meal, null);
        dialog.setView(view);
        TextView tvCode = view.findViewById(R.id.tv_code);
        ImageView x = view.findViewById(R.id.iv_x);
        tvCode.setText(code);
        x.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //去除默认背景
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDimensionPixelSize(R.dimen.dp_316);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Shown after a successful join; the share area starts poster sharing and closes the dialog,
     * and tapping outside does not dismiss it.
     */
    private void showJoinSucDialog(String code) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.layout_join_meal_suc, null);
        dialog.setView(view);
        TextView tvCode = view.findViewById(R.id.tv_code);
        View viewShare = view.findViewById(R.id.view_share);
        ImageView x = view.findViewById(R.id.iv_x);
        tvCode.setText(code);
        viewShare.setOnClickListener((v) -> {
            if (!ClickFilter.filter()) return;
            sharePoster();
            dialog.dismiss();
        });
        x.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //去除默认背景
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDimensionPixelSize(R.dimen.dp_316);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Lists the shops from mDetailBean.getShop(); only the call icon in each row is wired as a
     * child click.
     */
    private void shopShopConnectDialog(View v) {
        AlertDialog dialog = new AlertDialog.Builder(v.getContext()).create();
        View contentView = getLayoutInflater().inflate(R.layout.shop_connect, null);
        RecyclerView rv = contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<MealDetailBean.DataBean.ShopBean, BaseViewHolder> adapter = new BaseQuickAdapter<MealDetailBean.DataBean.ShopBean, BaseViewHolder>(R.layout.item_shop_connect, mDetailBean.getShop()) {
            @Override
            protected void convert(BaseViewHolder helper, MealDetailBean.DataBean.ShopBean item) {
                helper.setText(R.id.shop_name, item.getMerchant_name() + "")
                        .setText(R.id.tv_phone, item.getMerchant_400tel() + "");
                helper.addOnClickListener(R.id.iv_call);
            }
        };
        // The number is stored in mCurrShopTel because it is read later, inside the permission and
        // confirmation callbacks, after this lambda has returned.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (!ClickFilter.filter()) return;
            MealDetailBean.DataBean.ShopBean item = (MealDetailBean.DataBean.ShopBean) adapter.getItem(position);
            if (view.getId() == R.id.iv_call) {
                mCurrShopTel = item.getMerchant_400tel() + "";
                // CALL_PHONE must be granted at runtime before ACTION_CALL can dial directly. On
                // grant, a confirmation dialog appears and OK starts the call. On denial, only a
                // toast shows.
                AndPermission.with(mContext).runtime().permission(Manifest.permission.CALL_PHONE)
                        .onGranted((permissions) -> {
                            CustomDialog.showDialog(this, "拨打电话：" + mCurrShopTel, true, new CustomDialog.IDialogListener() {
                                @Override
                                public void dialogCancelListener(Dialog dialog, View v) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void dialogOKListener(Dialog dialog, View v) {
                                    if (!ClickFilter.filter()) return;
                                    dialog.dismiss();
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + mCurrShopTel);
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            });
                        }).onDenied(permissions -> showToast("权限申请失败"))
                        .start();
            }
        });
        rv.setAdapter(adapter);
        //合并显示dialog
        dialog.setView(contentView);
        dialog.show();
    }


    /**
     * Wraps server HTML in a page whose CSS caps sections and body at full width and stretches
     * images to 100% width with auto height. A null argument is concatenated as the text "null".
     */
    private String getNewContent(String htmltext) {
        String result = "<html><head><style>section{max-width:100% !important;height:auto !important;}</style>" +
                "<style>body{max-width:100% !important;}</style>"
                + "<style>img{width:100% !important;height:auto !important;align:center;}</style></head><body>" + htmltext + "</body></html>";
        LogUtil.e("html:" + result);
        return result;
    }

    /**
     * All four WebViews get identical settings: JavaScript on, network images allowed, wide
     * viewport with overview mode, and a plain WebViewClient so links open inside the view rather
     * than in another app.
     */
    private void initWeb() {
        webSettings1 = goodsDescription.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setBlockNetworkImage(false);
        webSettings1.setLoadWithOverviewMode(true);
        webSettings1.setUseWideViewPort(true);
        // Text zoom is a percentage, so 250 renders text at two and a half times normal size.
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
        // setMixedContentMode exists only from API 21, so older devices skip it and keep their
        // default behavior.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings1.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings2.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings01.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings02.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // menu's current top is the threshold. Scrolling past it reveals menu1 as a pinned copy of
        // the tab bar, and scrolling back to or above it hides menu1 again.
        heigh = menu.getTop();
        if (y <= heigh) {
            menu1.setVisibility(View.GONE);
        }
        if (y > heigh) {
            menu1.setVisibility(View.VISIBLE);
            menu1.setBackgroundColor(Color.WHITE);
        }
    }

    private void sharePoster() {
        // endBitmap caches the composed poster, so later shares skip the network and image work;
        // it is never cleared here, so the first composition is reused for the activity's
        // lifetime.
        if (endBitmap == null) {
            UIhelper.showLoadingDialog(this);
            Connector.getMealQRCode(this, token, 1, gid, mDetailBean.getProduct_id(), json -> {
                LogUtil.e("二维码图片url：" + json);
                MealQRBean bean = new Gson().fromJson(json, MealQRBean.class);
                if (bean.getCode() == 200) {
                    //拿到合成后的二维码
                    try {
                        // The URL field is expected to hold a prefix, a comma, then Base64 data;
                        // only the part after the first comma is decoded. Any failure is caught
                        // and logged, leaving codeBitmap unchanged.
                        String image = bean.getData().getUrl().split(",")[1];
                        byte[] bytes = Base64.decode(image, Base64.DEFAULT);
                        codeBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //合成头像，二维码和整体视图
                    String head = (String) SPUtils.get("img_head", "");
                    // When no avatar URL is saved, a fixed fallback image URL is loaded instead.
                    if (TextUtils.isEmpty(head))
                        head = "http://static.example/uploads/idcard/20190510/0ffc72febbf11dae4b54d65a84d9e7fa000b96e3.jpg";
                    // The avatar loads first with the application context; the poster background
                    // loads only inside its success callback, so headBitmap is set before
                    // composition. Each failure path closes the loading dialog and nothing is
                    // shared.
                    Glide.with(App.content).load(head).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            headBitmap = resource;

                            // The QR is scaled to 130/750 of the poster width before the avatar is
                            // added. Example: a 750px-wide poster gives a 130x130 QR; a 1080px one
                            // gives about 187x187.
                            Glide.with(RobMealDetailActivity.this).load(mDetailBean.getPoster()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    //合成头像和二维码
                                    logoCodeBitmap = QRCodeUtil.addLogo(ImageUtil.zoomBitmap(codeBitmap, bitmap.getWidth() * 130d / 750, bitmap.getWidth() * 130d / 750), headBitmap);
                                    //合成整体
                                    bgBitmap = bitmap;
                                    endBitmap = mergeBitmap(bgBitmap, logoCodeBitmap, bean.getData().getCity_name());
                                    // The loading dialog is closed here, on a failed image load,
                                    // and on a non-200 response, which also shows a toast.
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
                    ToastUtil.showShortToast(bean.getMessage());
                }
            });
        } else { //如果之前生成过二维码了
            shareToWX();
        }

    }

    /**
     * bgBitmap is the downloaded poster background; endBitmap is the finished poster from
     * mergeBitmap, which stays null if either input was null.
     */
    Bitmap bgBitmap;
    Bitmap endBitmap;

    /**
     * Opens the share popup every time, even when endBitmap is null. Each button then checks
     * endBitmap, so a failed composition makes both buttons do nothing. The first passes 2 and the
     * second passes 1 to WXSharedUtils.shareImg.
     */
    final void shareToWX() {
        SharePop popupWindow = new SharePop(this);
        popupWindow.showPopupWindow();
        popupWindow.findViewById(R.id.share_haoyou).setOnClickListener((v) -> {
            if (endBitmap == null) return;
            popupWindow.dismiss();
            WXSharedUtils.shareImg(endBitmap, 2);
        });
        popupWindow.findViewById(R.id.share_pengyouquan).setOnClickListener((v) -> {
            //分享至朋友圈
            if (endBitmap == null) return;
            popupWindow.dismiss();
            WXSharedUtils.shareImg(endBitmap, 1);
        });
    }

    /**
     * Returns null if either bitmap is missing. Otherwise it draws onto a new bitmap with the
     * background's size and config, so the inputs are not painted on.
     */
    final Bitmap mergeBitmap(Bitmap b1, Bitmap b2, String cityName) {
        if (b1 == null) {
            return null;
        }
        if (b2 == null) {
            return null;
        }
        // The QR sits 25px from the left and 25px above the bottom. Example: a 1334px-tall
        // background and a 130px QR put its top at 1334 - 130 - 25 = 1179.
        int b1Height = b1.getHeight();
        int b2Height = b2.getHeight();

        // 创建空的Bitmap(宽,高)，和背景一样大
        Bitmap bmpAll = Bitmap.createBitmap(b1.getWidth(), b1.getHeight(), b1.getConfig());
        // 将bmpAll作为画布
        Canvas canvas = new Canvas(bmpAll);
        // 在画布上画上 背景图
        canvas.drawBitmap(b1, new Matrix(), null);
        //二维码合成到底部
        canvas.drawBitmap(b2, 25, b1Height - b2Height - 25, null);
        // City text is drawn in fake bold, 36px and anti-aliased, at the fixed point (216, 1220)
        // in bitmap pixels, regardless of the background's size.
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(getResources().getColor(R.color.text_33));
        paint.setFakeBoldText(true);
        paint.setTextSize(36);
        canvas.drawText(cityName, 216, 1220, paint);
        return bmpAll;
    }

    /**
     * Phone number of the shop whose call icon was tapped last; the permission and confirmation
     * callbacks read it.
     */
    String mCurrShopTel;
}
