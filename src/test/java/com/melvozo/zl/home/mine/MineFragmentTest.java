/*
 * Checks the 我的 tab of MainActivity against the figures the server returns for the signed-in user.
 * openMineTab starts MainActivity, taps the fourth tab and waits for the user name, and every test
 * calls it first because it sets main. opened clears the recorded starts, taps one view and
 * returns the first Intent started after that, so each call sees only its own tap. The first test
 * walks a table of view ids and the activities they open, then checks the extras for the friend
 * lists, the group lists and the withdrawal. The second test withdraws 100 through BankpayActivity
 * and then pulls to refresh.
 */
package com.melvozo.zl.home.mine;

import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.address.AddressIndexActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.certification.UnAuthActivity;
import com.melvozo.zl.daren.DaRenActivity;
import com.melvozo.zl.home.ActivitiesActivity;
import com.melvozo.zl.home.bargain.MoreGroupActivity;
import com.melvozo.zl.login.JoinVIPActivity;
import com.melvozo.zl.order.DingDanActivity;
import com.melvozo.zl.plot.PlotLeaderActivity;
import com.melvozo.zl.shouru.IncomeRankActivity;
import com.melvozo.zl.shouru.ShouRuActivity;
import com.melvozo.zl.tixian.BankpayActivity;
import com.melvozo.zl.tixian.WithdrawListActivity;
import com.melvozo.zl.yaoqing.YaoqingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab: the user's figures from the stand-in, copy the invite code, the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Set by openMineTab. It is null before that call, so opened and every lookup depend on it.
     */
    private MainActivity main;

    /** Starts the app and taps the 我的 tab, then waits for the user's figures. */
    private void openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle();
        // The tab layout's first child holds one view per tab, and index 3 is the fourth one.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.commonTabLayout)).getChildAt(0);
        tap(tabs.getChildAt(3));
        // The figures checked later come with the user data, so the test waits until vip_name
        // shows the user's name.
        StandIn.until(() -> "乐玩小悦".equals(text(main, R.id.vip_name)));
    }

    private Intent opened(int id) {
        ShadowActivity shadow = shadowOf(main);
        // Clearing first drops any start left by an earlier tap, so the wait below can only end on
        // this tap's Intent.
        shadow.clearNextStartedActivities();
        tap(main, id);
        // peekNextStartedActivity leaves the Intent in place, and getNextStartedActivity then
        // returns it and removes it.
        StandIn.until(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsScreens() {
        openMineTab();
        // For this member the vip view shows and the plain user view is gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.vipview).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.userview).getVisibility());
        assertEquals("超级会员", text(main, R.id.vip_leaveName));
        assertEquals("LW2019", text(main, R.id.yaoqingma));
        // The same 268.50 must later reach BankpayActivity as the double extra availableMoney.
        assertEquals("268.50", text(main, R.id.vip_ketixian));
        assertEquals("300.00", text(main, R.id.vip_leijitixian));
        // 好友 counts every friend, 直属好友 the first tier: each count is the size of the list its row opens
        assertEquals("14", text(main, R.id.hayounum));
        assertEquals("9", text(main, R.id.allfriendnum));

        tap(main, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LW2019", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());

        // Each pair is a clickable view id and the activity its tap should start. userhead and
        // view_input_yaoqing both lead to JoinVIPActivity.
        Object[][] screens = {
                {R.id.view_yaoqing, YaoqingActivity.class}, {R.id.view_youhui, DiscountActivity.class},
                {R.id.view_dingdan, DingDanActivity.class}, {R.id.view_dizhi, AddressIndexActivity.class},
                {R.id.view_houtai, DaRenActivity.class}, {R.id.vip_daren, IncomeRankActivity.class},
                {R.id.view_leader, PlotLeaderActivity.class}, {R.id.view_shiming, UnAuthActivity.class},
                {R.id.userhead, JoinVIPActivity.class}, {R.id.view_input_yaoqing, JoinVIPActivity.class},
                {R.id.vip_quanyi, QuanYiActivity.class}, {R.id.vip_shouru, ShouRuActivity.class},
                {R.id.view_activity, ActivitiesActivity.class}, {R.id.iv_setting, LianXiActivity.class},
                {R.id.vip_leijitixian, WithdrawListActivity.class}};
        for (Object[] screen : screens) {
            // The id is unboxed from the Object array, and the Intent's component is compared by
            // class name.
            assertEquals(((Class<?>) screen[1]).getName(), opened((Integer) screen[0]).getComponent().getClassName());
        }
        Intent friends = opened(R.id.myfriend);
        // friendtype 1, 2 and 3 are the same values MineScreensTest passes to FriendActivity for
        // 我的好友, 我的客户 and 直属好友.
        assertEquals("1", friends.getStringExtra("friendtype"));
        assertEquals("我的好友", friends.getStringExtra("friendtitle"));
        assertEquals("2", opened(R.id.kehu).getStringExtra("friendtype"));
        assertEquals("3", opened(R.id.myallfriend).getStringExtra("friendtype"));
        Intent group = opened(R.id.view_faqi);
        assertEquals(MoreGroupActivity.class.getName(), group.getComponent().getClassName());
        // view_faqi and view_canyu both open MoreGroupActivity and differ only in the type extra,
        // 2 against 3.
        assertEquals(2, group.getIntExtra("type", 0));
        assertEquals(3, opened(R.id.view_canyu).getIntExtra("type", 0));
        Intent withdraw = opened(R.id.vip_tixian);
        assertEquals(BankpayActivity.class.getName(), withdraw.getComponent().getClassName());
        // A delta of 0.001 absorbs floating-point error when the extra is compared with 268.5.
        assertEquals(268.5, withdraw.getDoubleExtra("availableMoney", 0), 0.001);
    }

    @Test
    public void pullToRefreshShowsTheBalanceAfterAWithdrawal() {
        openMineTab();
        // The activity is built from the very Intent the withdraw tap started, so it carries
        // availableMoney 268.5.
        BankpayActivity bankpay = Robolectric.buildActivity(BankpayActivity.class, opened(R.id.vip_tixian)).setup().get();
        // The amount is entered only after the bank details have loaded.
        StandIn.until(() -> "招商银行".equals(text(bankpay, R.id.tv_bank_name)));
        ((EditText) bankpay.findViewById(R.id.tv_target_money)).setText("100");
        tap(bankpay, R.id.submit);
        // the withdrawal's own answer, not the new-user dialog that the start showed
        StandIn.until(() -> Ui.dialogRoot() != null && Ui.texts(Ui.dialogRoot()).contains("申请提现金额：¥100"));

        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        // The refresh reloads the user's figures: 268.50 − 100 gives 168.50 available, and 300.00
        // + 100 gives 400.00 withdrawn in total.
        Ui.pull(refresh);
        StandIn.until(() -> "168.50".equals(text(main, R.id.vip_ketixian)));
        assertEquals("400.00", text(main, R.id.vip_leijitixian));
        // The spinner must be off once the reload has finished.
        assertFalse(refresh.isRefreshing());
    }
}
