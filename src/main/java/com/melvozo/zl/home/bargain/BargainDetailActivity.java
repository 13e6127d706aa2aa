/*
 * Shows one bargain group, identified by the groupId passed in the launching intent, and lets the
 * user help cut its price, buy, share it or list its members. getDetail posts a request through
 * Connector, parses the JSON reply with Gson and, on code 200, stores it in mBargainDetail and
 * calls initUI to redraw every view. Click handlers, dialogs and the share link all read
 * mBargainDetail, so they act on the last successful reply. The fields total and isShowBuyHint are
 * one-shot flags that initUI checks and clears, so a dialog can be queued before a refresh and
 * shown once it lands. Scrolling past the in-page menu shows a floating copy of it.
 */
package com.melvozo.zl.home.bargain;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.BargainDetailBean;
import com.melvozo.zl.data.OpenBargainBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.WXSharedUtils;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.RewardRecyclerView;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.ObservableScrollView;
import com.melvozo.zl.utils.widget.SlantedTextView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Registers itself as the scroll listener so onScrollChanged can toggle the floating menu; the
 * registration happens only after the first layout pass in setView.
 */
public class BargainDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.useinfo1)
    RelativeLayout useinfo1;
    @BindView(R.id.description1)
    RelativeLayout description1;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.menu1)
    RelativeLayout menu1;
    @BindView(R.id.scroll)
    ObservableScrollView scroll;
    @BindView(R.id.hideview)
    LinearLayout hideview;
    @BindView(R.id.menu)
    LinearLayout menu;
    @BindView(R.id.useinfo_icon1)
    View useinfoIcon1;
    @BindView(R.id.description_icon1)
    View descriptionIcon1;
    @BindView(R.id.iv_goods_head)
    ImageView ivGoodsHead;
    @BindView(R.id.tv_count)
    SlantedTextView tvCount;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_remain_count)
    TextView tvRemainCount;
    @BindView(R.id.pb_hint1)
    TextView pbHint1;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.pb_hint2)
    TextView pbHint2;
    @BindView(R.id.rv_user)
    RewardRecyclerView rvUser;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_market_price1)
    TextView tvMarketPrice1;
    @BindView(R.id.root_bottom1)
    LinearLayout rootBottom1;
    @BindView(R.id.root_bottom2)
    LinearLayout rootBottom2;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.root_user_head)
    LinearLayout rootUserHead;
    @BindView(R.id.iv_user_share)
    ImageView ivUserShare;
    @BindView(R.id.tv_user_share)
    TextView tvUserShare;
    @BindView(R.id.useinfo_icon)
    View useinfoIcon;
    @BindView(R.id.description_icon)
    View descriptionIcon;
    @BindView(R.id.user1)
    ImageView user1;
    @BindView(R.id.user2)
    ImageView user2;
    @BindView(R.id.user3)
    ImageView user3;
    @BindView(R.id.user4)
    ImageView user4;
    @BindView(R.id.description)
    RelativeLayout description;
    @BindView(R.id.useinfo)
    RelativeLayout useinfo;
    @BindView(R.id.goods_description)
    WebView goodsDescription;
    @BindView(R.id.goods_product)
    WebView goodsProduct;
    /**
     * Null until the first successful detail reply, and replaced by each later refresh; initUI
     * returns early while it is null.
     */
    private BargainDetailBean.DataBean mBargainDetail;
    /**
     * -1 when the intent carries no groupId; the value is sent with every request and written into
     * the share link and payment intents.
     */
    private int groupId;
    /**
     * -1 means no dialog is pending; any other value comes from the intent and is shown once by
     * showOpenedDialog on the first render.
     */
    private double total = -1;  //砍价结果
    /**
     * First set from hideview's measured height, then overwritten with menu.getTop() on every
     * scroll event.
     */
    private int heigh;
    /**
     * The four WebSettings are kept so initWeb can apply the API-level-gated mixed content mode
     * after configuring each view.
     */
    private WebSettings webSettings1;
    private WebSettings webSettings2;
    @BindView(R.id.goods_notice)
    WebView goodsNotice;
    @BindView(R.id.goods_usage)
    WebView goodsUsage;
    private WebSettings webSettings01;
    private WebSettings webSettings02;

    /**
     * Set after a successful cut on a grouptype 2 group so that the refresh that follows shows the
     * buy hint; showBuyHint clears it again.
     */
    private boolean isShowBuyHint;

    @Override
    protected int setLayout() {
        return R.layout.activity_bargain_detail;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Missing extra yields -1, which is then sent as the group id.
        groupId = getIntent().getIntExtra("groupId", -1);
        // A missing extra leaves total at -1, so no opened dialog is shown.
        total = getIntent().getDoubleExtra("total", -1);
    }

    @Override
    protected void setView() {
        title.setText("拼团详情");
        initWeb();
        // Heights are 0 before the first layout pass, so the height read and the scroll listener
        // registration wait for it; removing the listener makes this run only once.
        hideview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hideview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                heigh = hideview.getHeight();
                scroll.setScrollViewListener(BargainDetailActivity.this);
            }
        });

    }

    @Override
    protected void setData() {
        getDetail();
    }

    private void getDetail() {
        // The callback parses the raw reply; on code 200 it replaces the cached detail and
        // redraws, otherwise it toasts the server message and keeps the old data. Also called
        // again after successful help and buy actions.
        Connector.bargainDetail(this, token, 2, -1, groupId, lat, lng, res -> {
            LogUtil.e("团详情：" + res);
            BargainDetailBean bargainDetailBean = new Gson().fromJson(res, BargainDetailBean.class);
            if (bargainDetailBean.getCode() == 200) {
                mBargainDetail = bargainDetailBean.getData();
                initUI();
            } else {
                ToastUtil.showShortToast(bargainDetailBean.getMessage());
            }
        });
    }

    private void initUI() {
        // Guards against a reply whose data is null.
        if (mBargainDetail == null) return;
        // Checked on every initUI call. total is reset once shown, so only the first render pops it.
        if (total != -1) {
            showOpenedDialog(total);
            total = -1;
        }
        // The remaining count is group size minus current members, e.g. a 5-person group with 3
        // members passes 2.
        if (isShowBuyHint) {
            showBuyHint(mBargainDetail.getSurplus_price(), mBargainDetail.getUsernumber() - mBargainDetail.getMemberlist().size());
        }
        Glide.with(this)
                .load(mBargainDetail.getProduct_pic())
                .placeholder(R.mipmap.img_placeholder_banner_home)
                .error(R.mipmap.img_placeholder_banner_home)
                .into(ivGoodsHead);
        tvCount.setText(mBargainDetail.getUsernumber() + "人团");
        tvSku.setText(mBargainDetail.getProduct_property() + "");
        tvGoodsName.setText(mBargainDetail.getProduct_name() + "");
        tvPrice.setTypeface(UIhelper.getFont(this));
        tvPrice.setText("¥" + mBargainDetail.getMin_price());
        tvMarketPrice.setText("¥" + mBargainDetail.getPrice_sale());
        tvMarketPrice.setTypeface(UIhelper.getFont(this));
        // OR-ing keeps the paint's existing flags and only adds the strike-through.
        tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvCommission.setText("该商品拼砍佣金:¥" + mBargainDetail.getCommission());
        tvTotalCount.setText("总库存：" + mBargainDetail.getKucun());
        tvRemainCount.setText("剩余库存：" + mBargainDetail.getStock());
        tvPrice1.setText("拼砍价¥" + mBargainDetail.getMin_price());
        tvMarketPrice1.setText("原价¥" + mBargainDetail.getPrice_sale());
        // Case 1 is running, 2 full and 3 ended. Any other status leaves these views as the layout
        // or the previous render set them. Inside each case, type 0 is a bargain product and shows
        // the help button; other types hide it.
        switch (mBargainDetail.getUgstatus()) {
            case 1://正常
                pbHint1.setText("拼团中");
                rootBottom1.setVisibility(View.VISIBLE);
                rootBottom2.setVisibility(View.GONE);
                if (mBargainDetail.getType() == 0) {
                    pbHint2.setText("快去邀请更多好友");
                    tvHelp.setText("助力砍一刀");
                    llHelp.setVisibility(View.VISIBLE);
                } else {
                    pbHint2.setText("快去邀请更多好友");
                    llHelp.setVisibility(View.GONE);
                }
                tvProgress.setText("已砍¥" + mBargainDetail.getNow_price() + "，还剩" + mBargainDetail.getSurplus_price() + "元");
                // Percent already cut, truncated to int: now 30 and surplus 70 give 30*100/100 =
                // 30. If both are 0 the division is 0.0/0.0 = NaN, which casts to 0.
                int a = (int) (mBargainDetail.getNow_price() * 100.0 / (mBargainDetail.getNow_price() + mBargainDetail.getSurplus_price()));
                initProgress(a);
                break;
            case 2://已满员
                pbHint1.setText("该团已满员~");
                pbHint2.setText("亲可以参与其他团");
                // Full and ended groups always draw a complete bar whatever the amounts.
                initProgress(100);
                if (mBargainDetail.getType() == 0) {
                    rootBottom1.setVisibility(View.GONE);
                    rootBottom2.setVisibility(View.VISIBLE);
                    llHelp.setVisibility(View.VISIBLE);
                    tvHelp.setText("助力砍一刀");
                    // Bargain products hide the amount line here; fixed-price products show it
                    // again with the same text as the running case.
                    tvProgress.setVisibility(View.GONE);
                } else {
                    rootBottom1.setVisibility(View.VISIBLE);
                    rootBottom2.setVisibility(View.GONE);
                    llHelp.setVisibility(View.GONE);
                    tvProgress.setVisibility(View.VISIBLE);
                    tvProgress.setText("已砍¥" + mBargainDetail.getNow_price() + "，还剩" + mBargainDetail.getSurplus_price() + "元");
                }
                break;
            case 3://已结束
                pbHint1.setText("已结束拼砍~");
                pbHint2.setText("亲可以参与其他团");
                initProgress(100);
                if (mBargainDetail.getType() == 0) {
                    rootBottom1.setVisibility(View.GONE);
                    rootBottom2.setVisibility(View.VISIBLE);
                    llHelp.setVisibility(View.VISIBLE);
                    tvHelp.setText("助力砍一刀");
                    tvProgress.setVisibility(View.GONE);
                } else {
                    rootBottom1.setVisibility(View.VISIBLE);
                    rootBottom2.setVisibility(View.GONE);
                    llHelp.setVisibility(View.GONE);
                    tvProgress.setVisibility(View.VISIBLE);
                    tvProgress.setText("已砍¥" + mBargainDetail.getNow_price() + "，还剩" + mBargainDetail.getSurplus_price() + "元");
                }

                break;

        }
        // Works on a copy so removing the leader does not change the bean's list, which the
        // scrolling adapter below still uses in full.
        List<BargainDetailBean.DataBean.MemberlistBean> userHead = new ArrayList<>();
        userHead.addAll(mBargainDetail.getMemberlist());
        for (int i = 0; i < userHead.size(); i++) {
            BargainDetailBean.DataBean.MemberlistBean datasBean = userHead.get(i);
            // A member with type 1 is the leader; their avatar goes into user1 and they are
            // removed from the copy so the next loop fills only the other slots.
            if (datasBean.getType() == 1) {//先判断是否是团长
                Glide.with(BargainDetailActivity.this)
                        .load(datasBean.getAvatar())
                        .bitmapTransform(new CropCircleTransformation(this), new CenterCrop(this))
                        .placeholder(R.mipmap.img_head_placeholder)
                        .error(R.mipmap.img_head_placeholder)
                        .into(user1);
                userHead.remove(datasBean);
            }
        }
        // Fills at most three more slots, using rootUserHead children 1 to 3 and skipping child 0.
        // With a leader and 5 others, the first three others are drawn and the rest are not.
        for (int i = 0; i < userHead.size(); i++) {//然后对应的数据集合item下标渲染头像
            if (i == 3) {
                break;
            }
            // Assumes children 1 to 3 of rootUserHead are ImageViews; the cast fails otherwise.
            ImageView child = (ImageView) rootUserHead.getChildAt(i + 1);
            Glide.with(BargainDetailActivity.this)
                    .load(userHead.get(i).getAvatar())
                    .bitmapTransform(new CropCircleTransformation(this), new CenterCrop(this))
                    .placeholder(R.mipmap.img_head_placeholder)
                    .error(R.mipmap.img_head_placeholder)
                    .into(child);
        }
        // The adapter works directly on the bean's member list, not on the copy above.
        rvUser.setLayoutManager(new LinearLayoutManager(this));
        rvUser.setAdapter(new BaseQuickAdapter<BargainDetailBean.DataBean.MemberlistBean, BaseViewHolder>(R.layout.item_list_bargain_user, mBargainDetail.getMemberlist()) {
            @Override
            public int getItemCount() {
                // With more than three members the count becomes effectively unbounded so the list
                // can keep scrolling; three or fewer show exactly as many rows as members.
                return getData().size() > 3 ? Integer.MAX_VALUE : getData().size();
            }

            @Override
            @Nullable
            public BargainDetailBean.DataBean.MemberlistBean getItem(int position) {
                // Folds the huge position back onto the real list, e.g. 5 members and position 7
                // give index 2.
                int realPos = position % getData().size();
                return getData().get(realPos);
            }

            //                需要这个方法区分是header还是item，否则无法尽用headview
            @Override
            public int getItemViewType(int position) {
                // Folding the position by header plus data count keeps it in range for the base
                // class; the floor of 1 prevents a modulo by zero on an empty list.
                int itemCount = getHeaderLayoutCount() + getData().size();
                if (itemCount <= 0) {
                    itemCount = 1;
                }
                return super.getItemViewType(position % itemCount);
            }

            @Override
            protected void convert(BaseViewHolder helper, BargainDetailBean.DataBean.MemberlistBean item) {
                Glide.with(BargainDetailActivity.this)
                        .load(item.getAvatar())
                        .placeholder(R.mipmap.img_head_placeholder)
                        .bitmapTransform(new CropCircleTransformation(BargainDetailActivity.this), new CenterCrop(BargainDetailActivity.this))
                        .error(R.mipmap.img_head_placeholder)
                        .into((ImageView) helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_name, item.getNickname() + "  " + item.getMobile())
                        .setText(R.id.tv_cut, "助力砍掉" + item.getBargain() + "元");
            }
        });
        // Uses the same more-than-three threshold as getItemCount, so start runs only when the
        // adapter is in its unbounded mode.
        if (mBargainDetail.getMemberlist().size() > 3) {
            rvUser.start();
        } else {
            rvUser.stop();
        }
        // Each HTML fragment is wrapped by getNewContent and loaded with a null base URL, so
        // relative links in the fragment have no base to resolve against.
        goodsProduct.loadDataWithBaseURL(null, getNewContent(mBargainDetail.getProduct_info()), "text/html", "utf-8", null);
        goodsUsage.loadDataWithBaseURL(null, getNewContent(mBargainDetail.getProduct_useinfo()), "text/html", "utf-8", null);
        goodsNotice.loadDataWithBaseURL(null, getNewContent(mBargainDetail.getProduct_notice()), "text/html", "utf-8", null);
        goodsDescription.loadDataWithBaseURL(null, getNewContent(mBargainDetail.getProduct_description()), "text/html", "utf-8", null);
    }

    /**
     * Sets the bar and moves the marker image by the same fraction of the bar width, e.g. width
     * 600 and a = 30 give a left margin of 600*30/100 = 180 px. Before the bar is laid out its
     * width is 0, so the margin is 0.
     */
    private void initProgress(int a) {
        pb.setProgress(a);
        int width = pb.getWidth();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivProgress.getLayoutParams();
        // Multiplying before dividing keeps integer precision; dividing a by 100 first would
        // always give 0 for values under 100.
        lp.leftMargin = (width * a / 100);
        ivProgress.setLayoutParams(lp);
    }

    @OnClick({R.id.back, R.id.useinfo1, R.id.description1, R.id.share, R.id.useinfo, R.id.iv_user_share, R.id.tv_choose, R.id.ll_help, R.id.tv_user_share, R.id.description, R.id.ll_buy})
    public void onClick(View view) {
        // Any click is ignored when ClickFilter.filter() returns false.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.useinfo1:
                // The in-page tabs and the floating menu1 tabs keep the same indicator state, so
                // each tab click updates both sets.
                useinfoIcon1.setVisibility(View.GONE);
                descriptionIcon1.setVisibility(View.VISIBLE);
                useinfoIcon.setVisibility(View.GONE);
                descriptionIcon.setVisibility(View.VISIBLE);
                // Subtracting the floating menu's height lands the section top just below the menu
                // instead of under it.
                scroll.scrollTo(0, goodsProduct.getTop() - (int) menu1.getHeight());
                break;
            case R.id.description1:
                useinfoIcon1.setVisibility(View.VISIBLE);
                descriptionIcon1.setVisibility(View.GONE);
                useinfoIcon.setVisibility(View.VISIBLE);
                descriptionIcon.setVisibility(View.GONE);
                scroll.scrollTo(0, goodsDescription.getTop() - (int) menu1.getHeight());
                break;
            case R.id.share:
            case R.id.iv_user_share:
                // Both share buttons build the same link from the current detail and groupId.
                WXSharedUtils.shareBargainGroup(this, getShareBargainUrl());
                break;
            case R.id.useinfo:
                useinfoIcon.setVisibility(View.GONE);
                descriptionIcon.setVisibility(View.VISIBLE);
                useinfoIcon1.setVisibility(View.GONE);
                descriptionIcon1.setVisibility(View.VISIBLE);
                scroll.scrollTo(0, goodsProduct.getTop() - (int) menu1.getHeight());
                break;
            case R.id.description:
                useinfoIcon.setVisibility(View.VISIBLE);
                descriptionIcon.setVisibility(View.GONE);
                useinfoIcon1.setVisibility(View.VISIBLE);
                descriptionIcon1.setVisibility(View.GONE);
                scroll.scrollTo(0, goodsDescription.getTop() - (int) menu1.getHeight());
                break;
            case R.id.tv_choose:
                // Opens the bargain home screen and closes this one, so back does not return here.
                toClass(this, BargainHomeActivity.class);
                finish();
                break;
            case R.id.ll_help:
                // Bargain products send a cut request; on success the detail is refreshed and the
                // amount cut is shown. Other product types share the group instead.
                if (mBargainDetail.getType() == 0) {
                    Connector.startBargain(this, token, 2, mBargainDetail.getPg_id(), groupId, res -> {
                        LogUtil.e("帮砍结果：" + res);
                        OpenBargainBean openBargainBean = new Gson().fromJson(res, OpenBargainBean.class);
                        if (openBargainBean.getCode() == 200) {
                            getDetail();
                            showHelpBargainResultDialog(openBargainBean.getData().getTotal());
                        } else {
                            ToastUtil.showShortToast(openBargainBean.getMessage());
                        }
                    });
                } else {
                    WXSharedUtils.shareBargainGroup(this, getShareBargainUrl());
                }
                break;
            case R.id.tv_user_share:
                // Full-screen list of every group member; tapping the root layout dismisses it.
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                View inflate = getLayoutInflater().inflate(R.layout.layout_list_froup_user, null);
                dialog.setView(inflate);
                LinearLayout mRoot = inflate.findViewById(R.id.root);
                mRoot.setOnClickListener(v -> {
                    dialog.dismiss();
                });
                RecyclerView rv = inflate.findViewById(R.id.rv);
                rv.setLayoutManager(new LinearLayoutManager(this));
                rv.setAdapter(new BaseQuickAdapter<BargainDetailBean.DataBean.MemberlistBean, BaseViewHolder>(R.layout.item_list_group_user, mBargainDetail.getMemberlist()) {
                    @Override
                    protected void convert(BaseViewHolder helper, BargainDetailBean.DataBean.MemberlistBean item) {
                        Glide.with(BargainDetailActivity.this)
                                .load(item.getAvatar())
                                .bitmapTransform(new CenterCrop(BargainDetailActivity.this), new CropCircleTransformation(BargainDetailActivity.this))
                                .placeholder(R.mipmap.img_head_placeholder)
                                .error(R.mipmap.img_head_placeholder)
                                .into((ImageView) helper.getView(R.id.iv_head));
                        helper.setText(R.id.tv_name, item.getNickname() + " " + item.getMobile());
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                Window window1 = dialog.getWindow();
                window1.setGravity(Gravity.CENTER);
                // An empty drawable replaces the default dialog background, so only the inflated
                // layout is visible.
                window1.setBackgroundDrawable(new BitmapDrawable());
                DisplayMetrics d = new DisplayMetrics(); // 获取屏幕宽、高用
                getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
                WindowManager.LayoutParams attributes1 = window1.getAttributes();
                // Sizes the dialog window to the full screen pixel size read from the default
                // display.
                attributes1.width = d.widthPixels;
                attributes1.height = d.heightPixels;
                window1.setAttributes(attributes1);
                dialog.show();
                break;
            case R.id.ll_buy:
                // Status or type 1 in either field blocks both product types before any request is
                // made.
                if (mBargainDetail.getShopstatus() == 1 || mBargainDetail.getShoptype() == 1) {
                    showToast("该团已结束或者商品已售罄");
                    return;
                }
                if (mBargainDetail.getType() == 0) {
                    // 砍价商品
                    if (mBargainDetail.getUgstatus() == 2) {
                        ToastUtil.showShortToast("该团已满员");
                    } else if (mBargainDetail.getUgstatus() == 3) {
                        ToastUtil.showShortToast("该团已结束");
                    } else {
                        Connector.startBargain(this, token, 2, mBargainDetail.getPg_id(), groupId, res -> {
                            LogUtil.e("帮砍结果：" + res);
                            OpenBargainBean openBargainBean = new Gson().fromJson(res, OpenBargainBean.class);
                            if (openBargainBean.getCode() == 200) {
                                // Grouptype 2 does not open payment directly: it sets the flag so
                                // the refresh below shows the buy hint with updated amounts. Other
                                // group types go straight to payment.
                                if (mBargainDetail.getGrouptype() == 2) {
                                    isShowBuyHint = true;
                                } else {
                                    Intent intent = new Intent(this, BargainPayActivity.class);
                                    intent.putExtra("pgId", mBargainDetail.getPg_id());
                                    intent.putExtra("groupId", groupId);
                                    intent.putExtra("productId", mBargainDetail.getProduct_id());
                                    intent.putExtra("priceId", mBargainDetail.getPrice_id());
                                    startActivity(intent);
                                }
                                // Refreshes after a success whichever branch ran; on failure only
                                // the server message is toasted.
                                getDetail();
                            } else {
                                ToastUtil.showShortToast(openBargainBean.getMessage());

                            }
                        });
                    }

                } else {
                    // 固定价商品购买
                    if (mBargainDetail.getOrdertype() == 2) {
                        ToastUtil.showShortToast("此团商品机会已使用 ");
                        return;
                    }
                    if (mBargainDetail.getGrouptype() == 2) {
                        showBuyHint(mBargainDetail.getSurplus_price(), mBargainDetail.getUsernumber() - mBargainDetail.getMemberlist().size());
                    } else {
                        Intent intent = new Intent(this, BargainPayActivity.class);
                        intent.putExtra("pgId", mBargainDetail.getPg_id());
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("productId", mBargainDetail.getProduct_id());
                        intent.putExtra("priceId", mBargainDetail.getPrice_id());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Fixed 340x500 dp dialog showing the amount from the intent; tapping outside does not close
     * it, only the close or share button does.
     */
    private void showOpenedDialog(double total) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View inflate = getLayoutInflater().inflate(R.layout.layout_dialog_bargain_open, null);
        dialog.setView(inflate);
        TextView tvPrice = inflate.findViewById(R.id.tv_price);
        ImageView iv_x = inflate.findViewById(R.id.iv_x);
        TextView tv_share = inflate.findViewById(R.id.tv_share);
        tvPrice.setText(total + "元");
        iv_x.setOnClickListener(view -> {
            dialog.dismiss();
        });
        tv_share.setOnClickListener(view -> {
            dialog.dismiss();
            // Dismisses before sharing so the dialog is gone when the user returns.
            WXSharedUtils.shareBargainGroup(this, getShareBargainUrl());
        });


        dialog.setCanceledOnTouchOutside(false); //点击外面不可以Cancel
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = UIhelper.dp2px(340);
        p.height = UIhelper.dp2px(500);
        window.setAttributes(p);
    }

    /**
     * Shows the amount just cut in a 300 dp wide, content-high dialog; its buy button opens
     * payment with the same four extras used elsewhere.
     */
    private void showHelpBargainResultDialog(double total) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View inflate = getLayoutInflater().inflate(R.layout.layout_help_bargain_result, null);
        dialog.setView(inflate);
        TextView tvPrice = inflate.findViewById(R.id.tv_price);
        ImageView iv_x = inflate.findViewById(R.id.iv_x);
        View buy = inflate.findViewById(R.id.buy);
        iv_x.setOnClickListener(view -> {
            dialog.dismiss();
        });
        tvPrice.setText(total + "元");
        buy.setOnClickListener(v -> {
            Intent intent = new Intent(this, BargainPayActivity.class);
            intent.putExtra("pgId", mBargainDetail.getPg_id());
            intent.putExtra("groupId", groupId);
            intent.putExtra("productId", mBargainDetail.getProduct_id());
            intent.putExtra("priceId", mBargainDetail.getPrice_id());
            startActivity(intent);
        });
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = UIhelper.dp2px(300);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        dialog.show();

    }

    /**
     * Offers sharing or buying at the current price; the text states the amount still to cut and
     * how many more people are needed.
     */
    private void showBuyHint(double surplusPrice, int remindCount) {
        // Cleared first so later refreshes that call initUI do not show the hint again.
        isShowBuyHint = false;
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View inflate = getLayoutInflater().inflate(R.layout.layout_bargain_group_buy_hint, null);
        dialog.setView(inflate);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        TextView tv_share_wx = inflate.findViewById(R.id.tv_share_wx);
        TextView tv_buy = inflate.findViewById(R.id.tv_buy);
        tvContent.setText("再砍¥" + surplusPrice + "就可以享受最低拼砍价噢~邀请" + remindCount + "人就可完成,也可按当前价格进行购买~");
        tv_share_wx.setOnClickListener(v -> {
            dialog.dismiss();
            WXSharedUtils.shareBargainGroup(this, getShareBargainUrl());
        });
        tv_buy.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, BargainPayActivity.class);
            intent.putExtra("pgId", mBargainDetail.getPg_id());
            intent.putExtra("groupId", groupId);
            intent.putExtra("productId", mBargainDetail.getProduct_id());
            intent.putExtra("priceId", mBargainDetail.getPrice_id());
            startActivity(intent);
        });
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = UIhelper.dp2px(340);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        dialog.show();

    }

    /**
     * Wraps a server HTML fragment in a page whose CSS caps section and body width at 100% and
     * stretches images to full width, so content fits the WebView. A null fragment is concatenated
     * as the text "null".
     */
    private String getNewContent(String htmltext) {
        String head = "<html><head><style>section{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style><style>img{width:100% !important;height:auto !important;align:center;}</style></head><body>";
        String tail = "</body></html>";
        String html = head + htmltext + tail;
        LogUtil.e("html:" + html);
        return html;
    }

    /**
     * The four WebViews get identical settings: JavaScript on, network images allowed, wide
     * viewport with overview mode, and 250% text zoom.
     */
    private void initWeb() {
        webSettings1 = goodsDescription.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setBlockNetworkImage(false);
        webSettings1.setLoadWithOverviewMode(true);
        webSettings1.setUseWideViewPort(true);
        webSettings1.setTextZoom(250);
        // With a WebViewClient set, links open inside the WebView instead of being handed to
        // another app.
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
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings1.setMixedContentMode(0);
            webSettings2.setMixedContentMode(0);
            webSettings01.setMixedContentMode(0);
            webSettings02.setMixedContentMode(0);
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Recomputed from the in-page menu's current top on every event, so it follows layout
        // changes such as WebView content growing.
        heigh = menu.getTop();
        // At or above the menu's top the floating menu is hidden; one pixel past it, e.g. menu top
        // 800 and y 801, it appears with a white background.
        if (y <= heigh) {//未滑过菜单位置时隐藏悬浮菜单
            menu1.setVisibility(View.GONE);
        }
        if (y > heigh) {//滑过菜单位置时显示悬浮菜单
            menu1.setVisibility(View.VISIBLE);
            menu1.setBackgroundColor(Color.WHITE);
        }
    }

    private String getShareBargainUrl() {
        // Query values come from the current detail and groupId. When the stored user_level is 1,
        // or absent since the default is 1, recode comes from the detail; otherwise the stored
        // user_record is used, with "" as its default.
        String str = "/pages/beginGroup/main?pgId=" + mBargainDetail.getPg_id() + "&groupId=" + groupId + "&recode=" + ((int) SPUtils.get("user_level", 1) == 1 ? mBargainDetail.getRecode() : (String) SPUtils.get("user_record", "")) + "&isShowYindao=1";
        return str;
    }
}
