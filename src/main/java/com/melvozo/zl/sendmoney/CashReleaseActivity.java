/*
 * Shows a cash-reward screen whose content comes from one home-data request, parsed with Gson into
 * mHomeBean and pushed into the views by initUI. setData starts loading through lockUser(), which
 * first calls the lock request when an ordinary user opened someone else's share, then reloads the
 * home data. Every later reload (after a city change, a share or opening a red packet) runs initUI
 * again. Click handlers, tab refreshes and dialogs read the shared mHomeBean, which stays null
 * until a response with code 200 arrives. Each share path copies getShareString() to the clipboard
 * and opens the share dialog.
 */
package com.melvozo.zl.sendmoney;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.CashHomeBean;
import com.melvozo.zl.data.CommonCashBean;
import com.melvozo.zl.data.MyCusTab;
import com.melvozo.zl.data.OpenCityBean;
import com.melvozo.zl.home.choosecity.ChooseCityActivity;
import com.melvozo.zl.home.mine.DiscountActivity;
import com.melvozo.zl.order.ConfirmPayActivity;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.Base64utils;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.RewardRecyclerView;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * mContext, mActivity, token and toClass are not declared here, so they come from BaseActivity;
 * token is the current user's own token and is compared with the sharer's token throughout.
 */
public class CashReleaseActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.scroll)
    ObservableScrollView scroll;
    @BindView(R.id.tv_my_cash)
    TextView tvMyCash;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.ll_rv)
    LinearLayout llRv;
    @BindView(R.id.tv_share_hint)
    TextView tvShareHint;
    @BindView(R.id.ll_share1)
    LinearLayout llShare1;
    @BindView(R.id.tv_share1)
    TextView tvShare1;
    @BindView(R.id.rv_roll)
    RewardRecyclerView rvRoll;
    @BindView(R.id.ll_share2)
    LinearLayout llShare2;
    @BindView(R.id.tv_share2)
    TextView tvShare2;
    @BindView(R.id.tab_cash)
    CommonTabLayout tabCash;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    /**
     * A value of 1 selects the ordinary-user texts and dialogs; any other value selects the member
     * variants.
     */
    private int mLevel;
    /**
     * Sharer's token from the launching intent, null when the screen was not opened from a share;
     * when present and different from token it triggers locking and the red-packet dialog.
     */
    private String mShareToken;
    private String mShareRecode;
    /**
     * Local copy of the persisted flag that openReward sets; it is re-read on each initUI.
     */
    private boolean isOpenRedpaper;

    /**
     * Null until the first response with code 200; onClick and notifyTabData check for null, while
     * initUI and the dialogs assume it is set.
     */
    private CashHomeBean.DataBean mHomeBean;//首页数据
    /**
     * Created on the first notifyTabData call and then reused, with only its data swapped on later
     * tab changes and reloads.
     */
    private CashRecordAdapter mCashAdapter;

    private int REQUEST_BARGAIN_CITY = 1016;//选择城市

    @Override
    protected void getIntentData() {
        // The level is read once here and not refreshed while the screen is open.
        mLevel = SPUtils.USER_LEVEL();
        mShareRecode = getIntent().getStringExtra("shareRecode");
        mShareToken = getIntent().getStringExtra("shareToken");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_cash_release;
    }

    @Override
    protected void setView() {
        title.setText("领红包再下单");
        // The hint chosen here matches the level split used for the dialogs and button labels.
        tvShareHint.setText(mLevel == 1 ? "邀请好友赚钞票,好物商品免费拿" : "邀请5位新人,即可解锁一张无门槛券");

        initTab();

        // Below 1000 px of vertical scroll the floating share button is hidden and its animation
        // cleared; from 1000 up it is shown. For example, y = 999 hides it and y = 1000 shows it.
        // The animation restarts on every scroll event past that point.
        scroll.setScrollViewListener((v, x, y, oldx, oldy) -> {
            if (y < 1000) {
                llShare2.clearAnimation();
                llShare2.setVisibility(View.GONE);
            } else {
                llShare2.setVisibility(View.VISIBLE);
                llShare2.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_cash_button));
            }
        });
    }

    @Override
    protected void setData() {
        // Loading starts through lockUser(), which decides whether the lock request must run
        // before the home data is fetched.
        lockUser();
    }

    /**
     * Tab positions 0, 1 and 2 map to the income-record, coupon and wallet-record cases in
     * notifyTabData, so the order of the entries must match that switch.
     */
    private void initTab() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new MyCusTab("收益明细", 0, 0));
        tabEntities.add(new MyCusTab("无门槛券", 0, 0));
        tabEntities.add(new MyCusTab("现金记录", 0, 0));
        tabCash.setTabData(tabEntities);

        tabCash.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Before the first successful load this does nothing, because notifyTabData
                // returns while mHomeBean is null.
                notifyTabData(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Both share buttons copy the share text and then open the share dialog. The tag row opens the
     * progress dialog for the user's level, using the remaining invite count from the home data.
     */
    @OnClick({R.id.back, R.id.tv_city, R.id.ll_share1, R.id.ll_tag, R.id.ll_share2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_city:
                startActivityForResult(new Intent(mActivity, ChooseCityActivity.class), REQUEST_BARGAIN_CITY);
                break;
            case R.id.ll_share1:
            case R.id.ll_share2:
                // The text is copied before the dialog appears, so it is already on the clipboard
                // when the dialog's button launches the other app.
                UIhelper.copyToClipboard(mContext, getShareString());
                showShareDialog();
                break;
            case R.id.ll_tag:
                // Taps that arrive before the home data has loaded are ignored.
                if (mHomeBean == null) {
                    break;
                }
                if (mLevel == 1) {
                    showProgressDialog(mHomeBean.getNextloop());
                } else {
                    showProgressDialogMember(mHomeBean.getNextloop());
                }
                break;
        }
    }


    /**
     * Runs after each successful load, so it rebuilds the goods adapter and the rolling-message
     * adapter every time. The record adapter is only updated. mHomeBean must be non-null here.
     */
    private void initUI() {
        //收益
        tvMyCash.setText(UIhelper.effectiveDouble(mHomeBean.getAccount() + ""));
        tvMyCash.setTypeface(UIhelper.getFont(mContext));
        llShare1.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_cash_button));
        // With a zero balance both buttons get a share label (level 1) or a withdraw label (other
        // levels). With any other balance both get the same notify-friends label, whatever the
        // level.
        if (mHomeBean.getAccount() == 0) {
            if (mLevel == 1) {
                tvShare1.setText("立即分享");
                tvShare2.setText("立即分享");
            } else {
                tvShare1.setText("立即提现");
                tvShare2.setText("立即提现");
            }
        } else {
            tvShare1.setText("通知给好友 ,再领一次钞票");
            tvShare2.setText("通知给好友 ,再领一次钞票");
        }
        tvTag.setText(mLevel == 1 ? "去使用" : "去提现");
        //滚动消息
        initRollMsg();
        //判断红包状态
        isOpenRedpaper = (boolean) SPUtils.get("is_cash_open_red_paper", false);
        // The red-packet dialog appears only when the screen came from someone else's share and
        // the flag is not set. Opening your own share link or having opened the packet before
        // skips it.
        if (!TextUtils.isEmpty(mShareToken) && !mShareToken.equals(token) && !isOpenRedpaper) {
            if (mLevel == 1) {//普通用户没开过红包弹框
                acceptInviteDialog();
            } else {//会员用户红包弹框
                acceptInviteDialogMember();
            }
        }
        //商品列表
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        CashGoodsAdapter adapterr = new CashGoodsAdapter(mHomeBean.getProductlist());
        adapterr.setOnItemChildClickListener((adapter, view, position) -> {
            // When ClickFilter.filter() returns false, the tap is dropped.
            if (!ClickFilter.filter()) {
                return;
            }
            CashHomeBean.DataBean.ProductlistBean productlistBean = adapterr.getItem(position);
            switch (view.getId()) {
                case R.id.tv_buy:
                    // If the sale price is above the available coupon cash, the shortfall is shown
                    // instead of going to payment. For example, price 30 and cash 20 pass 10.0 to
                    // showBuyHint. Multiplying by 1.0 makes the value a double, which is the type
                    // showBuyHint expects.
                    if (productlistBean.getPrice_sale() > mHomeBean.getEnablebanknote()) {//无门槛现金不足
                        showBuyHint(productlistBean.getPrice_sale() - mHomeBean.getEnablebanknote() * 1.0, productlistBean);
                    } else {//无门槛现金足够,跳转支付页面
                        Intent intent1 = new Intent(mContext, ConfirmPayActivity.class);
                        intent1.putExtra("goodsid", "" + productlistBean.getProduct_id());
                        intent1.putExtra("saleid", "" + productlistBean.getPrice_id());
                        startActivity(intent1);
                    }
                    break;
            }
        });
        UIhelper.setEmptyView(mActivity, adapterr, "暂无商品！");
        rvGoods.setAdapter(adapterr);
        //刷新当前选中的列表（首次为第一个）
        notifyTabData(tabCash.getCurrentTab());
        UIhelper.stopLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the city picker is handled; cancelling leaves the city and
        // data unchanged.
        if (requestCode == REQUEST_BARGAIN_CITY && resultCode == RESULT_OK) {
            OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean childrenBean = (OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean) data.getSerializableExtra("city");
            // The three region codes are cut from the chosen code's string. For 110105 the
            // province is 110000, the city is 110100 and the district is 110105. A value shorter
            // than four characters makes substring throw StringIndexOutOfBoundsException.
            SPUtils.put("choose_province_code", (childrenBean.getValue() + "").substring(0, 2) + "0000");
            SPUtils.put("choose_city_code", (childrenBean.getValue() + "").substring(0, 4) + "00");
            SPUtils.put("choose_district_code", childrenBean.getValue() + "");
            SPUtils.put("choose_city_name", childrenBean.getText());
            tvCity.setText(childrenBean.getText());
            // A Message carrying this fixed what value is posted on the default EventBus so that
            // subscribers elsewhere can react to the city change.
            Message message = Message.obtain();
            message.what = 20191015;
            EventBus.getDefault().post(message);
            // Reloads so the screen reflects the newly chosen region.
            getHomeData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != rvRoll) {
            rvRoll.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != rvRoll) {
            rvRoll.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != rvRoll) {
            rvRoll.stop();
        }
    }

    private void lockUser() {
        //当前用户为普通用户且打开的是别人分享的首页时锁定用户
        if (mLevel == 1 && !TextUtils.isEmpty(mShareToken) && !mShareToken.equals(token)) {
            lockUser(mShareRecode, mShareToken);//普通用户被别人分享了
        } else {
            getHomeData();//会员 或者 未被分享 或者 分享的是自己
        }
    }

    //滚动消息
    private void initRollMsg() {
        // An empty or missing message list hides the view, so the adapter below never works with
        // zero items.
        if (mHomeBean.getRollmsg() == null || mHomeBean.getRollmsg().size() == 0) {
            rvRoll.setVisibility(View.GONE);
            return;
        }
        rvRoll.setVisibility(View.VISIBLE);
        rvRoll.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter pretends to hold Integer.MAX_VALUE rows and wraps positions by modulo, so
        // the list can keep scrolling through the same messages. With 3 messages, position 7 maps
        // to item 7 % 3 = 1.
        rvRoll.setAdapter(new BaseQuickAdapter<CashHomeBean.DataBean.RollmsgBean, BaseViewHolder>(R.layout.item_list_cash_roll_msg, mHomeBean.getRollmsg()) {
            @Nullable
            @Override
            public CashHomeBean.DataBean.RollmsgBean getItem(int position) {
                int realPosition = position % getData().size();
                return getData().get(realPosition);
            }

            @Override
            public int getItemViewType(int position) {
                int pointPosition = position;
                // Header rows are counted in the wrap, and a size of 0 or less is replaced by 1 to
                // avoid a division by zero in the modulo.
                int size = getData().size() + getHeaderLayoutCount();
                pointPosition %= size <= 0 ? 1 : size;
                return super.getItemViewType(pointPosition);
            }

            @Override
            protected void convert(BaseViewHolder helper, CashHomeBean.DataBean.RollmsgBean item) {
                // Avatars are circle-cropped, and the placeholder is shown both while loading and
                // when loading fails.
                Glide.with(mContext)
                        .load(item.getAvatar())
                        .bitmapTransform(new CropCircleTransformation(mContext), new CenterCrop(mContext))
                        .placeholder(R.mipmap.img_head_placeholder)
                        .error(R.mipmap.img_head_placeholder)
                        .into((ImageView) helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_hint, item.getNickname() + "邀请一位新用户 获得" + item.getAmount() + "元");
            }

            @Override
            public int getItemCount() {
                return Integer.MAX_VALUE;
            }
        });
        // Started only after the adapter is set; onResume can also start it earlier, before any
        // data exists.
        rvRoll.start();
    }

    //刷新Tab列表
    private void notifyTabData(int position) {
        if (mHomeBean == null) {
            return;
        }
        List<CommonCashBean> commonCashBeans = new ArrayList<>();
        switch (position) {
            case 0:
                if (mHomeBean.getCashrecord() == null) {
                    break;
                }
                for (int i = 0; i < mHomeBean.getCashrecord().size(); i++) {
                    CommonCashBean ccb = new CommonCashBean();
                    ccb.setAvatar(mHomeBean.getCashrecord().get(i).getAvatar());
                    ccb.setNickname(mHomeBean.getCashrecord().get(i).getNickname());
                    ccb.setAmount(mHomeBean.getCashrecord().get(i).getAmount());
                    ccb.setAd(mHomeBean.getCashrecord().get(i).getAd());
                    ccb.setItemType(CashRecordAdapter.CASH_RECORD);
                    commonCashBeans.add(ccb);
                }
                break;
            case 1:
                CommonCashBean ccb1 = new CommonCashBean();
                ccb1.setEnablebanknote(mHomeBean.getEnablebanknote());
                // endtime is in seconds and is multiplied by 1000L to get milliseconds. The long
                // literal keeps the product from overflowing int: 3,000,000 seconds times 1000 is
                // 3,000,000,000, which is above Integer.MAX_VALUE.
                ccb1.setTime(DateUtils.stampToDate4(mHomeBean.getEndtime() * 1000L));
                ccb1.setItemType(CashRecordAdapter.CASH_COUPON);
                commonCashBeans.add(ccb1);
                break;
            case 2:
                if (mHomeBean.getWalletrecord() == null) {
                    break;
                }
                for (int j = 0; j < mHomeBean.getWalletrecord().size(); j++) {
                    CommonCashBean ccb2 = new CommonCashBean();
                    ccb2.setTime(mHomeBean.getWalletrecord().get(j).getTime());
                    ccb2.setFlat(mHomeBean.getWalletrecord().get(j).getFlat());
                    ccb2.setAmount(mHomeBean.getWalletrecord().get(j).getAmount());
                    ccb2.setRemark(mHomeBean.getWalletrecord().get(j).getRemark());
                    ccb2.setItemType(CashRecordAdapter.CASH_WALLET);
                    commonCashBeans.add(ccb2);
                }
                break;
        }
        // The layout manager, the click listener and the empty view are set only once, when the
        // adapter is first created.
        if (null == mCashAdapter) {
            rvRecord.setLayoutManager(new LinearLayoutManager(this));
            mCashAdapter = new CashRecordAdapter(commonCashBeans);
            mCashAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
                switch (view.getId()) {
                    // The detail link inside a row opens DiscountActivity whatever the row's type.
                    case R.id.tv_detail:
                        startActivity(new Intent(mContext, DiscountActivity.class));
                        break;
                }
            });
            UIhelper.setEmptyView(mActivity, mCashAdapter, "暂无商品！");
            rvRecord.setAdapter(mCashAdapter);
        } else {
            // Later calls only replace the rows, so the listener and empty view stay attached.
            mCashAdapter.setNewData(commonCashBeans);
        }
    }

    //获取首页数据
    private void getHomeData() {
        // Shows the loading dialog, then parses the reply. Only a code of 200 replaces mHomeBean
        // and redraws. Any other code closes the dialog and keeps the previous data on screen.
        UIhelper.showLoadingDialog(mContext);
        Connector.cashReleaseHomeData(this, token, json -> {
            LogUtil.e("现金大放送：" + json);
            CashHomeBean entity = new Gson().fromJson(json, CashHomeBean.class);
            UIhelper.stopLoadingDialog();
            if (entity.getCode() == 200) {
                mHomeBean = entity.getData();
                initUI();
            }
        });
    }

    //锁定被通知用户
    private void lockUser(String recode, String fenToken) {
        // The reply is only logged. The home data is fetched whatever the lock result was.
        Connector.lockUser(this, token, recode, fenToken, json -> {
            LogUtil.e("锁粉：" + json);
            getHomeData();
        });
    }

    //首次分享奖励
    private void firstShare() {
        // Sends the share-reward request and reloads after the reply, so the balance and labels
        // update.
        Connector.firstShare(this, token, json -> {
            LogUtil.e("分享：" + json);
            getHomeData();
        });
    }

    //打开红包接口
    private void openReward() {
        // The reply is classified by its string prefix, so a reply with leading whitespace or a
        // different key order matches neither branch and nothing happens. Code 200 marks the
        // packet as opened, reloads and shows the reward dialog. Code 400 also marks it as opened
        // and reloads, but shows the member dialog.
        Connector.openReward(this, token, mShareToken, json -> {
            LogUtil.e("打开红包：" + json);
            if (json.startsWith("{\"code\":200")) {//打开成功
                SPUtils.put("is_cash_open_red_paper", true);
                getHomeData();
                openInviteDialog();
            }
            if (json.startsWith("{\"code\":400")) {
                SPUtils.put("is_cash_open_red_paper", true);
                getHomeData();
                acceptInviteDialogMember();
            }
        });
    }

    //邀请进度弹框-普通
    private void showProgressDialog(int nextloop) {
        // nextloop is the number of invitees still needed out of 5. The progress math runs in
        // post() so the bar has been measured first. For nextloop 2, percent is 0.6, progress is
        // 60 and the marker's left margin is 60% of the bar's width.
        AlertDialog progressDialog = new AlertDialog.Builder(this)
                .create();
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.layout_cash_dialog_normal, null);
        progressDialog.setView(v);

        ImageView iv_x = v.findViewById(R.id.iv_x);
        iv_x.setOnClickListener(v1 -> progressDialog.dismiss());

        TextView tv_price = v.findViewById(R.id.tv_price);

        ProgressBar pb = v.findViewById(R.id.pb);
        LinearLayout ll = v.findViewById(R.id.ll);
        TextView tv = v.findViewById(R.id.tv);
        pb.post(() -> {
            tv.setText("仅差" + nextloop + "人");
            float percent = (5 - nextloop) / 5f;
            pb.setProgress((int) (percent * 100));
            int margin = (int) (pb.getMeasuredWidth() * percent);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            layoutParams.leftMargin = margin;
            ll.setLayoutParams(layoutParams);
        });

        Button btn_convert = v.findViewById(R.id.btn_convert);
        Button btn_share = v.findViewById(R.id.btn_share);
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no coupon cash.
        btn_convert.setVisibility(mHomeBean.getEnablebanknote() == 0 ? View.INVISIBLE : View.VISIBLE);

        btn_share.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_cash_button));

        btn_convert.setOnClickListener(v12 -> {
            progressDialog.dismiss();
            toClass(this, MainActivity.class);
        });
        btn_share.setOnClickListener(v12 -> {
            UIhelper.copyToClipboard(mContext, getShareString());
            progressDialog.dismiss();
            showShareDialog();
        });

        // Counts the price text up from 0 to 300 in steps of 3 every 8 ms, which takes 100 ticks
        // or about 800 ms. The one-element array lets the task change a captured value. The text
        // is set through runOnUiThread because TimerTask runs on the Timer's own thread. The timer
        // stops itself at 300, not when the dialog closes.
        final int[] i = {0};
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (i[0] == 300) {
                    timer.cancel();
                    return;
                }
                i[0] += 3;
                runOnUiThread(() -> tv_price.setText("" + i[0]));
            }
        }, 0, 8);

        // Taps outside do not close the dialog; the close icon and the buttons do.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Window window = progressDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // A BitmapDrawable with no bitmap draws nothing, so the default dialog frame is replaced
        // by the inflated layout's own look; the width is then fixed at 340 dp and the height
        // wraps the content.
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIhelper.dp2px(340);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    //邀请进度弹框-会员
    private void showProgressDialogMember(int nextloop) {
        AlertDialog progressDialog = new AlertDialog.Builder(this)
                .create();
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.layout_cash_dialog_member, null);
        progressDialog.setView(v);

        TextView tv_price = v.findViewById(R.id.tv_price);

        ImageView iv_x = v.findViewById(R.id.iv_x);
        iv_x.setOnClickListener(v1 -> progressDialog.dismiss());

        ProgressBar pb = v.findViewById(R.id.pb);
        LinearLayout ll = v.findViewById(R.id.ll);
        TextView tv = v.findViewById(R.id.tv);
        pb.post(() -> {
            tv.setText("仅差" + nextloop + "人");
            float percent = (5 - nextloop) / 5f;
            pb.setProgress((int) (percent * 100));
            int margin = (int) (pb.getMeasuredWidth() * percent);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            layoutParams.leftMargin = margin;
            ll.setLayoutParams(layoutParams);
        });

        LinearLayout ll_convert = v.findViewById(R.id.ll_convert);
        Button btn_convert = v.findViewById(R.id.btn_convert);
        Button btn_withdraw = v.findViewById(R.id.btn_withdraw);
        Button btn_share = v.findViewById(R.id.btn_share);
        ll_convert.setVisibility(mHomeBean.getEnablebanknote() == 0 ? View.INVISIBLE : View.VISIBLE);

        btn_share.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_cash_button));

        btn_convert.setOnClickListener(v12 -> {
            progressDialog.dismiss();
            toClass(this, MainActivity.class);
        });
        btn_withdraw.setOnClickListener(v12 -> {
            progressDialog.dismiss();
            toClass(mContext, CashWithdrawActivity.class);
        });
        btn_share.setOnClickListener(v12 -> {
            progressDialog.dismiss();
            showShareDialog();
            UIhelper.copyToClipboard(mContext, getShareString());
        });

        final int[] i = {0};
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (i[0] == 300) {
                    timer.cancel();
                    return;
                }
                i[0] += 3;
                runOnUiThread(() -> tv_price.setText("" + i[0]));
            }
        }, 0, 8);

        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Window window = progressDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIhelper.dp2px(340);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    //商品购买提示
    private void showBuyHint(double useHint, CashHomeBean.DataBean.ProductlistBean goodsBean) {
        AlertDialog buyHintDialog = new AlertDialog.Builder(this)
                .create();
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.layout_cash_buy_hint, null);
        buyHintDialog.setView(v);
        ImageView iv_x = v.findViewById(R.id.iv_x);
        iv_x.setOnClickListener(v1 -> buyHintDialog.dismiss());
        TextView tv_content = v.findViewById(R.id.tv_content);
        tv_content.setText("你有" + mHomeBean.getEnablebanknote() + "元无门槛现金,还差" + UIhelper.formatDouble(useHint) + "元即可免费兑换商品哦~赶快去邀请好友帮助吧!");
        Button btn_buy = v.findViewById(R.id.btn_buy);
        Button btn_share = v.findViewById(R.id.btn_share);

        btn_buy.setOnClickListener(v12 -> {
            buyHintDialog.dismiss();
            Intent intent = new Intent(mContext, ConfirmPayActivity.class);
            intent.putExtra("goodsid", "" + goodsBean.getProduct_id());
            intent.putExtra("saleid", "" + goodsBean.getPrice_id());
            startActivity(intent);
        });
        btn_share.setOnClickListener(v12 -> {
            buyHintDialog.dismiss();
            showShareDialog();
            UIhelper.copyToClipboard(mContext, getShareString());
        });

        buyHintDialog.setCanceledOnTouchOutside(false);
        buyHintDialog.show();
        Window window = buyHintDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIhelper.dp2px(300);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    //分享接奖励弹框
    private void showShareDialog() {
        AlertDialog shareDialog = new AlertDialog.Builder(this)
                .create();
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.layout_cash_share, null);
        shareDialog.setView(v);
        ImageView iv_x = v.findViewById(R.id.iv_x);
        iv_x.setOnClickListener(v1 -> shareDialog.dismiss());
        Button btn_share = v.findViewById(R.id.btn_share);
        // Requests the first-share reward, which reloads the home data after the reply, and then
        // launches the external app.
        btn_share.setOnClickListener(v12 -> {
            shareDialog.dismiss();
            firstShare();
            openWecaht();
        });

        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.show();
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIhelper.dp2px(260);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    //接奖励弹框-普通用户可看
    private void acceptInviteDialog() {
        AlertDialog acceptDialog = new AlertDialog.Builder(this)
                .create();
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.layout_cash_accept, null);
        acceptDialog.setView(v);
        ImageView iv_x = v.findViewById(R.id.iv_x);
        iv_x.setOnClickListener(v1 -> acceptDialog.dismiss());
        Button btn_open = v.findViewById(R.id.btn_open);
        btn_open.setOnClickListener(v12 -> {
            acceptDialog.dismiss();
            openReward();
        });

        acceptDialog.setCanceledOnTouchOutside(false);
        acceptDialog.show();
        Window window = acceptDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIhelper.dp2px(273);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    //得到邀请奖励弹框
    private void openInviteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.layout_cash_open, null);
        dialog.setView(v);
        ImageView iv_x = v.findViewById(R.id.iv_x);
        iv_x.setOnClickListener(v1 -> dialog.dismiss());
        TextView tv_content = v.findViewById(R.id.tv_content);
        // The amount is read from the home data held when the dialog opens.
        tv_content.setText("恭喜你获得" + mHomeBean.getAmount() + "元钞票红包");
        Button btn_share = v.findViewById(R.id.btn_share);
        btn_share.setOnClickListener(v12 -> {
            dialog.dismiss();
            showShareDialog();
            UIhelper.copyToClipboard(mContext, getShareString());
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIhelper.dp2px(273);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    //接奖励弹框-会员用户可看
    private void acceptInviteDialogMember() {
        AlertDialog acceptDialog = new AlertDialog.Builder(this)
                .create();
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.layout_cash_accept_member, null);
        acceptDialog.setView(v);
        ImageView iv_x = v.findViewById(R.id.iv_x);
        iv_x.setOnClickListener(v1 -> acceptDialog.dismiss());

        Button btn_share = v.findViewById(R.id.btn_share);

        btn_share.setOnClickListener(v12 -> {
            acceptDialog.dismiss();
            showShareDialog();
            UIhelper.copyToClipboard(mContext, getShareString());
        });

        acceptDialog.setCanceledOnTouchOutside(false);
        acceptDialog.show();
        Window window = acceptDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIhelper.dp2px(273);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Joins the stored user record, or six asterisks when none is stored, with token using "|". It
     * Base64-encodes the result and appends it between two "$" signs after a fixed block of text.
     */
    private String getShareString() {
        String record = (String) SPUtils.get("user_record", "");
        String fen = TextUtils.isEmpty(record) ? "******" : record;
        String toEncodeString = fen + "|" + token;
        String encodeString = Base64utils.encodeToString(toEncodeString);
        return "\u3010\u5e2e\u6211\u70b9\u8fd9\u91cc\u3011\nhttps://a.app.qq.com/o/simple.jsp?pkgname=com.melvozo.zl\n\u6211\u60f3\u8981\u514d\u8d39\u9886\u53d6\u8fd9\u4e2a\u5546\u54c1\u8bf7\u5e2e\u5e2e\u6211\u52a9\u529b\uff0c\u6b63\u5728\u9886\u53d6\u5343\u4e07\u8865\u8d34\n\u6216\u8005\u957f\u6309\u8907\u5236\u6574\u6761\u4fe1\u606f\n\u6253\u5f00\u3010\u4e50\u73a9\u8054\u76df\u3011\u4e00\u8d77\u8585\u7f8a\u6bdb\uff0c\u74dc\u5206\u5343\u4e07\u7ea2\u5305\n\u5e0c\u671b\u4f60\u5e2e\u5e2e\u6211\uff0c\u8c22\u8c22\u4f60\u5566\n$"
                + encodeString + "$";
    }

    //打开微信
    private void openWecaht() {
        // If the target package has no launch intent, for example because it is not installed, the
        // method returns silently. Otherwise it starts that component as a launcher entry in a new
        // task.
        PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            return;
        }
        Intent intent1 = new Intent(Intent.ACTION_MAIN);
        intent1.addCategory(Intent.CATEGORY_LAUNCHER);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.setComponent(intent.getComponent());
        startActivity(intent1);
    }
}
