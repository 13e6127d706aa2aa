/*
 * Shows the signed-in user's profile, friend and customer counts and earnings, and opens the
 * screen behind each entry. setView wires pull-to-refresh and applies the level cached in SPUtils,
 * so the matching header appears before any network reply. setData then calls getUserData, which
 * parses the reply, caches the user fields in SPUtils, replaces the shared token and fills the
 * views through initUI. The certification and leader entries query the server first and choose the
 * screen from the returned status. An event with code 20190301 triggers the same reload.
 */
package com.melvozo.zl.home.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.address.AddressIndexActivity;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.certification.AuthFailActivity;
import com.melvozo.zl.certification.AuthSuccessActivity;
import com.melvozo.zl.certification.AuthingActivity;
import com.melvozo.zl.certification.UnAuthActivity;
import com.melvozo.zl.daren.DaRenActivity;
import com.melvozo.zl.data.LeaderRankBean;
import com.melvozo.zl.data.UserAuthBean;
import com.melvozo.zl.data.UserBean;
import com.melvozo.zl.home.ActivitiesActivity;
import com.melvozo.zl.home.bargain.MoreGroupActivity;
import com.melvozo.zl.login.JoinVIPActivity;
import com.melvozo.zl.order.DingDanActivity;
import com.melvozo.zl.plot.ApplyMasterActivity;
import com.melvozo.zl.plot.ApplyStatusActivity;
import com.melvozo.zl.plot.PlotLeaderActivity;
import com.melvozo.zl.shouru.IncomeRankActivity;
import com.melvozo.zl.shouru.ShouRuActivity;
import com.melvozo.zl.tixian.BankpayActivity;
import com.melvozo.zl.tixian.WithdrawListActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.yaoqing.YaoqingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 我的（首页第 4 个页签）：用户信息、好友和客户人数、收益（会员），以及各功能入口。
 * 普通用户（等级 1）显示 userview，会员显示 vipview；下拉刷新重新获取用户信息。
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.viphead)
    ImageView viphead;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.view_yaoqing)
    RelativeLayout viewYaoqing;
    @BindView(R.id.view_youhui)
    RelativeLayout viewYouhui;
    @BindView(R.id.view_dingdan)
    RelativeLayout viewDingdan;
    @BindView(R.id.view_dizhi)
    RelativeLayout viewDizhi;
    @BindView(R.id.view_houtai)
    RelativeLayout viewHoutai;
    @BindView(R.id.view_leader)
    RelativeLayout viewLeader;
    @BindView(R.id.view_shiming)
    RelativeLayout viewShiming;
    @BindView(R.id.vip_tixian)
    RelativeLayout vipTiXian;
    @BindView(R.id.userhead)
    ImageView userhead;
    @BindView(R.id.vip_quanyi)
    TextView vipQuanyi;
    @BindView(R.id.vip_daren)
    ImageView vipDaren;
    @BindView(R.id.yaoqingma)
    TextView yaoqingma;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.vip_shouru)
    ImageView vipShouru;
    @BindView(R.id.myfriend)
    RelativeLayout myfriend;
    @BindView(R.id.kehu)
    RelativeLayout kehu;
    @BindView(R.id.myallfriend)
    RelativeLayout myallfriend;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.userview)
    LinearLayout userview;
    @BindView(R.id.vip_name)
    TextView vipName;
    @BindView(R.id.kehunum)
    TextView kehunum;
    @BindView(R.id.hayounum)
    TextView hayounum;
    @BindView(R.id.allfriendnum)
    TextView allfriendnum;
    @BindView(R.id.vipview)
    LinearLayout vipview;
    @BindView(R.id.yaoqingtext)
    TextView yaoqingtext;
    @BindView(R.id.leaveName)
    TextView leaveName;
    @BindView(R.id.vip_leaveName)
    TextView vipLeaveName;
    @BindView(R.id.view_input_yaoqing)
    RelativeLayout viewInputYaoqing;
    @BindView(R.id.view_activity)
    RelativeLayout viewActivity;
    @BindView(R.id.kehuadd)
    TextView kehuadd;
    @BindView(R.id.haoyouadd)
    TextView haoyouadd;
    @BindView(R.id.allfriendadd)
    TextView allfriendadd;
    @BindView(R.id.vip_all_money)
    TextView vipAllMoney;
    @BindView(R.id.vip_daijiesuan)
    TextView vipDaijiesuan;
    @BindView(R.id.vip_leijijiesuan)
    TextView vipLeijijiesuan;
    @BindView(R.id.vip_leijitixian)
    TextView vipLeijitixian;
    @BindView(R.id.vip_today)
    TextView vipToday;
    @BindView(R.id.vip_yestoday)
    TextView vipYestoday;
    @BindView(R.id.vip_benyue)
    TextView vipBenyue;
    @BindView(R.id.vip_shangyue)
    TextView vipShangyue;
    @BindView(R.id.vip_ketixian)
    TextView vipKetixian;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    /**
     * 最近一次成功获取的用户信息，未获取时为 null
     */
    private UserBean.DataBean mUser;

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void setView() {
        // Refreshing runs the same request as setData. getUserData stops the indicator in its
        // callback whatever code comes back.
        refresh.setOnRefreshListener(refreshLayout -> getUserData());
        // 累计提现金额可点，查看提现明细
        vipLeijitixian.setOnClickListener(v -> {
            // This view is not in the @OnClick list, so it applies the same ClickFilter guard
            // itself.
            if (!ClickFilter.filter()) return;
            startActivity(new Intent(getActivity(), WithdrawListActivity.class));
        });
        // Reads the level that getUserData stores under user_level, or 1 when nothing is stored
        // yet, so the header is right before the first reply.
        showLevel((int) SPUtils.get("user_level", 1));
    }

    @Override
    protected void setData() {
        getUserData();
    }

    private void getUserData() {
        // token is the field inherited from BaseFragment. This request sends its current value,
        // and the callback replaces it with the token from the reply.
        Connector.UserInfo(getActivity(), token, response -> {
            LogUtil.d("我的：" + response);
            // Finishing before the code check stops the refresh indicator even when the reply is
            // rejected.
            refresh.finishRefresh();
            UserBean bean = new Gson().fromJson(response, UserBean.class);
            // Only a 200 code updates mUser, the cache and the views. Any other reply leaves the
            // last shown data on screen.
            if (bean.getCode() == 200) {
                mUser = bean.getData();
                SPUtils.put("user_level", mUser.getLevel());
                SPUtils.put("user_token", "" + mUser.getToken());
                // A null or empty invite code is cached as "", so user_record never holds null
                // from this path.
                SPUtils.put("user_record", TextUtils.isEmpty(mUser.getRecode()) ? "" : mUser.getRecode());
                SPUtils.put("img_head", mUser.getAvatar());
                SPUtils.put("user_name", mUser.getNickname());
                // Later requests from this fragment, such as toCertification and toPlotLeader,
                // send this refreshed token.
                token = "" + mUser.getToken();
                initUI();
            }
        });
    }

    private void initUI() {
        // Re-applies visibility with the server's level, which may differ from the cached level
        // used in setView.
        showLevel(mUser.getLevel());
        username.setText(mUser.getNickname());
        vipName.setText(mUser.getNickname());
        yaoqingma.setText(mUser.getRecode());
        // Both headers load the same avatar. showLevel decides which one is visible.
        loadHead(userhead);
        loadHead(viphead);

        kehunum.setText(mUser.getCustomer_num());
        // 好友（myfriend）打开全部好友列表（类型 1），直属好友（myallfriend）打开直属列表（类型 3），人数与列表一致
        hayounum.setText(mUser.getAllfriend_num());
        allfriendnum.setText(mUser.getFriend_num());
        // Example: a customer_add of 3 is shown as 今日+3. The other two daily counts follow the
        // same pattern.
        kehuadd.setText("今日+" + mUser.getCustomer_add());
        haoyouadd.setText("今日+" + mUser.getAllfriend_add());
        allfriendadd.setText("今日+" + mUser.getFriend_add());

        // The earnings views are filled for every level, even while vipview is hidden for level 1.
        vipAllMoney.setText(mUser.getAll_money());
        vipDaijiesuan.setText(mUser.getWait_settle());
        vipLeijijiesuan.setText(mUser.getSettled());
        vipLeijitixian.setText(mUser.getWithdrawn());
        vipToday.setText(mUser.getToday_money());
        vipYestoday.setText(mUser.getYesterday_money());
        vipBenyue.setText(mUser.getMonth_money());
        vipShangyue.setText(mUser.getLastmonth_money());
        // The text set here is what getAvailableMoney later parses for the withdrawal screen.
        vipKetixian.setText(mUser.getCan_withdraw());
    }

    /**
     * 等级 1 是普通用户：显示普通头部和“输入邀请码”；其他等级显示会员头部
     */
    private void showLevel(int level) {
        // All three visibilities come from the single test level == 1, so the two headers are
        // never shown together.
        userview.setVisibility(level == 1 ? View.VISIBLE : View.GONE);
        vipview.setVisibility(level == 1 ? View.GONE : View.VISIBLE);
        viewInputYaoqing.setVisibility(level == 1 ? View.VISIBLE : View.GONE);
        // Both labels are set, so whichever header is visible shows the level name.
        leaveName.setText(getLevelName(level));
        vipLeaveName.setText(getLevelName(level));
    }

    private String getLevelName(int level) {
        // Only levels 2 to 5 have their own names. Level 1 and any other value, such as 0 or 6,
        // fall to the default label.
        switch (level) {
            case 2:
                return "超级会员";
            case 3:
                return "分享达人";
            case 4:
                return "运营达人";
            case 5:
                return "玩主";
            default:
                return "普通用户";
        }
    }

    private void loadHead(ImageView imageView) {
        // The placeholder shows while loading and also when the load fails. CenterCrop runs first
        // to fill the view, and CropCircleTransformation then cuts the result to a circle.
        Glide.with(getActivity())
                .load(mUser.getAvatar())
                .placeholder(R.mipmap.img_head_placeholder)
                .error(R.mipmap.img_head_placeholder)
                .bitmapTransform(new CenterCrop(getActivity()), new CropCircleTransformation(getActivity()))
                .into(imageView);
    }

    /**
     * Each listed id must exist in the layout for binding to succeed, and each id has a matching
     * case below. A new entry needs both an id here and a case.
     */
    @OnClick({R.id.view_yaoqing, R.id.view_youhui, R.id.view_dingdan, R.id.view_dizhi, R.id.view_houtai, R.id.view_leader,
            R.id.view_shiming, R.id.vip_tixian, R.id.userhead, R.id.vip_quanyi, R.id.vip_daren, R.id.copy, R.id.vip_shouru,
            R.id.myfriend, R.id.kehu, R.id.myallfriend, R.id.view_input_yaoqing, R.id.view_activity, R.id.iv_setting,
            R.id.view_faqi, R.id.view_canyu})
    public void onViewClicked(View view) {
        // A false result from ClickFilter.filter drops the click before any screen opens.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.view_yaoqing:
                toActivity(YaoqingActivity.class);
                break;
            case R.id.view_youhui:
                toActivity(DiscountActivity.class);
                break;
            case R.id.view_dingdan:
                toActivity(DingDanActivity.class);
                break;
            case R.id.view_dizhi:
                toActivity(AddressIndexActivity.class);
                break;
            case R.id.view_houtai:
                toActivity(DaRenActivity.class);
                break;
            case R.id.vip_daren:
                toActivity(IncomeRankActivity.class);
                break;
            case R.id.view_leader:
                toPlotLeader();
                break;
            case R.id.view_shiming:
                toCertification();
                break;
            case R.id.vip_tixian:
                // The amount comes from the displayed text rather than mUser, so it reflects
                // whatever initUI last set.
                Intent intent = new Intent(getActivity(), BankpayActivity.class);
                intent.putExtra("availableMoney", getAvailableMoney());
                startActivity(intent);
                break;
            // Both views open JoinVIPActivity. On success, that activity posts message 20190301,
            // which onEventRefresh below uses to reload this page.
            case R.id.userhead:
            case R.id.view_input_yaoqing:
                toActivity(JoinVIPActivity.class);
                break;
            case R.id.vip_quanyi:
                toActivity(QuanYiActivity.class);
                break;
            case R.id.copy:
                // Copies the code as displayed, which initUI sets from the user's recode.
                UIhelper.copyToClipboard(getActivity(), yaoqingma.getText().toString());
                ToastUtil.showShortToast("邀请码已复制");
                break;
            case R.id.vip_shouru:
                toActivity(ShouRuActivity.class);
                break;
            case R.id.myfriend:
                toFriend("1", "我的好友");
                break;
            case R.id.kehu:
                toFriend("2", "我的客户");
                break;
            case R.id.myallfriend:
                toFriend("3", "直属好友");
                break;
            case R.id.view_activity:
                toActivity(ActivitiesActivity.class);
                break;
            case R.id.iv_setting:
                toActivity(LianXiActivity.class);
                break;
            case R.id.view_faqi:
                toGroup(2);
                break;
            case R.id.view_canyu:
                toGroup(3);
                break;
        }
    }

    private void toActivity(Class<?> clazz) {
        // Launches with no extras. Entries that need data use toFriend, toGroup or build their own
        // Intent.
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * FriendActivity 从 extras 读取 "friendtype"（1 好友、2 客户、3 直属好友）和标题
     */
    private void toFriend(String type, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("friendtype", type);
        bundle.putString("friendtitle", title);
        // toClass, inherited from BaseFragment, receives the bundle along with the target class.
        toClass(getActivity(), FriendActivity.class, bundle);
    }

    /**
     * 拼砍团：2 我发起的，3 我参与的
     */
    private void toGroup(int type) {
        Intent intent = new Intent(getActivity(), MoreGroupActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private double getAvailableMoney() {
        try {
            // Example: "12.50" yields 12.5. Text such as "1,200.00" or "abc" throws
            // NumberFormatException and yields 0, so BankpayActivity always receives a number.
            return Double.parseDouble(vipKetixian.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 按实名认证状态进入对应页面：1 审核中，2 已认证，3 认证失败，其他（含没有认证信息）去认证
     */
    private void toCertification() {
        // The screen is chosen only after this reply arrives, so a tap opens nothing until the
        // request completes.
        Connector.getUserAuthData(getActivity(), token, false, backInfo -> {
            LogUtil.d("用户实名认证信息：" + backInfo);
            UserAuthBean bean = new Gson().fromJson(backInfo, UserAuthBean.class);
            UserAuthBean.DataBean data = bean.getData();
            // Folding a non-200 code or null data into status 0 sends that case to the default
            // branch, so the switch is the only place that picks the screen.
            int status = bean.getCode() == 200 && data != null ? data.getStatus() : 0;
            Intent intent;
            switch (status) {
                case 1:
                    intent = new Intent(getActivity(), AuthingActivity.class);
                    break;
                case 2:
                    intent = new Intent(getActivity(), AuthSuccessActivity.class);
                    // The parsed data travels as the authBean extra. Passing it to putExtra
                    // requires DataBean to be Parcelable or Serializable.
                    intent.putExtra("authBean", data);
                    break;
                case 3:
                    intent = new Intent(getActivity(), AuthFailActivity.class);
                    intent.putExtra("authBean", data);
                    break;
                default:
                    intent = new Intent(getActivity(), UnAuthActivity.class);
                    break;
            }
            // Every case assigns intent, so one startActivity call covers all of them.
            startActivity(intent);
        });
    }

    /**
     * 按盟主状态进入：1 实习盟主、2 乐玩盟主看成绩，3 审核中，4 审核失败，其他去申请
     */
    private void toPlotLeader() {
        Connector.getLeaderRank(getActivity(), token, result -> {
            LogUtil.d("盟主信息：" + result);
            LeaderRankBean bean = new Gson().fromJson(result, LeaderRankBean.class);
            // Uses the same fallback as toCertification: a failed reply or null data gives status
            // 0 and opens ApplyMasterActivity.
            int status = bean.getCode() == 200 && bean.getData() != null ? bean.getData().getOwnerstatus() : 0;
            Intent intent;
            switch (status) {
                case 1:
                case 2:
                    intent = new Intent(getActivity(), PlotLeaderActivity.class);
                    break;
                case 3:
                    intent = new Intent(getActivity(), ApplyStatusActivity.class);
                    intent.putExtra("status", ApplyStatusActivity.STATUS_APPLYING);
                    break;
                case 4:
                    intent = new Intent(getActivity(), ApplyStatusActivity.class);
                    intent.putExtra("status", ApplyStatusActivity.STATUS_APPLY_FAIL);
                    // Only the failure case adds a plotName extra alongside the status.
                    intent.putExtra("plotName", "");
                    break;
                default:
                    intent = new Intent(getActivity(), ApplyMasterActivity.class);
                    break;
            }
            startActivity(intent);
        });
    }

    /**
     * 登录（20190301）后重新获取用户信息
     */
    @Override
    public void onEventRefresh(Message message) {
        // The base handler runs first. Only code 20190301 adds the user reload here.
        super.onEventRefresh(message);
        if (message.what == 20190301) {
            getUserData();
        }
    }
}
