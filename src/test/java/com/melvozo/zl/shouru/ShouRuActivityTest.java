/*
 * Robolectric tests for the income-details screen, whose ViewPager holds four list pages sharing
 * one month selector, and for the income-rank screen. The helper list switches the pager, settles,
 * and finds the page's RecyclerView by fragment type and its "type" argument. pickMonth drives the
 * picker dialog's year and month wheels and confirms. The tests check that a picked month reloads
 * the lists, including a page created only after the pick.
 */
package com.melvozo.zl.shouru;

import static com.melvozo.zl.Ui.all;
import static com.melvozo.zl.Ui.lines;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.shouru.fragment.CashFragment;

import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 收入明细: four lists of the month shown, another month picked for all of them. */
@RunWith(RobolectricTestRunner.class)
public class ShouRuActivityTest {
    /**
     * Gives each test its own StandIn setup.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Switching the page and settling makes the ViewPager create that page's fragment before the
     * search.
     */
    private static RecyclerView list(ShouRuActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.shouru_viewpager)).setCurrentItem(tab);
        StandIn.settle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            boolean cash = page instanceof CashFragment;
            // Pages 0 to 2 are non-cash fragments whose "type" argument is the tab index plus one,
            // for example tab 1 has type 2; page 3 is the CashFragment.
            if (tab == 3 ? cash : !cash && page.getArguments().getInt("type") == tab + 1) {
                return page.getView().findViewById(R.id.recycler);
            }
        }
        // Fails clearly when no fragment matches, rather than returning null.
        throw new AssertionError("no list " + tab);
    }

    private static String month(ShouRuActivity activity) {
        // Reads the month label from ll_time's text, trimmed of the line break lines adds.
        return lines(activity.findViewById(R.id.ll_time)).trim();
    }

    /** Turns the picker's year and month wheels to the month and confirms. */
    private static void pickMonth(ShouRuActivity activity, Calendar month) {
        tap(activity, R.id.ll_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first two NumberPickers in the dialog are taken as the year and month wheels, in
        // that order.
        List<NumberPicker> wheels = all(picker.getWindow().getDecorView(), NumberPicker.class);
        // Calendar.MONTH counts from 0, so one is added to get the wheel's 1 to 12 value.
        int[] values = {month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1};
        for (int i = 0; i < 2; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // setValue does not notify the listener, so the test calls it itself with the old and
            // new values, as a user's scroll would.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        tap(Ui.text(picker.getWindow().getDecorView(), "确定"));
    }

    @Test
    public void listsOfThisMonthThenAnotherMonthForEveryTab() {
        ShouRuActivity activity = Robolectric.buildActivity(ShouRuActivity.class).setup().get();
        assertEquals("收入明细", text(activity, R.id.title));
        assertEquals("佣金明细\n奖励明细\n合伙人明细\n现金明细\n", lines(activity.findViewById(R.id.shouru_tab)));
        Calendar now = Calendar.getInstance();
        // The first label has no zero padding, for example 2024年3月 in March.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", month(activity));
        RecyclerView commission = list(activity, 0);
        StandIn.until(() -> lines(commission).contains("新人专享·火锅双人餐"));
        assertTrue(lines(commission), lines(commission).startsWith("直卖佣金\n+3.20\n新人专享·火锅双人餐\n购买人：李明\n"));

        Calendar earlier = Calendar.getInstance();
        // Going back 40 days always lands in an earlier month: from March 10 it reaches January
        // 29.
        earlier.add(Calendar.DAY_OF_MONTH, -40);
        pickMonth(activity, earlier);
        // After a pick the month is zero-padded, for example 01月.
        assertEquals(String.format("%d年%02d月", earlier.get(Calendar.YEAR), earlier.get(Calendar.MONTH) + 1),
                month(activity));
        StandIn.until(() -> lines(commission).contains("蜀香老火锅双人套餐"));
        // The rows of the current month are replaced, not appended to.
        assertFalse(lines(commission).contains("新人专享·火锅双人餐"));
        // the cash list, first shown now, is of the picked month too
        RecyclerView cash = list(activity, 3);
        // The cash page gets its adapter only after its first load.
        StandIn.until(() -> cash.getAdapter() != null);
        // The cash page, created after the pick, also loads the picked month and shows the
        // empty-state row.
        assertEquals("暂无明细，去推广产品吧！\n", lines(cash));
    }

    @Test
    public void rewardPartnerAndCashRowsOfThisMonth() {
        ShouRuActivity activity = Robolectric.buildActivity(ShouRuActivity.class).setup().get();
        RecyclerView reward = list(activity, 1);
        // Each list loads on its own, so each one is awaited after its page is shown.
        StandIn.until(() -> lines(reward).contains("拉新奖励"));
        assertTrue(lines(reward), lines(reward).startsWith("拉新奖励\n+5.00\n"));
        RecyclerView partner = list(activity, 2);
        StandIn.until(() -> lines(partner).contains("合伙人分成"));
        assertTrue(lines(partner), lines(partner).contains("武侯祠川菜馆招牌回锅肉套餐\n购买人：杨帆\n"));
        RecyclerView cash = list(activity, 3);
        StandIn.until(() -> lines(cash).contains("现金红包"));
        assertTrue(lines(cash), lines(cash).contains("提现到银行卡\n-100.00\n"));
    }

    @Test
    public void incomeRankFromTheStandIn() {
        IncomeRankActivity rank = Robolectric.buildActivity(IncomeRankActivity.class).setup().get();
        assertEquals("我的成绩", text(rank, R.id.title));
        // The rank screen fills every field from one answer; the commission is awaited, then the
        // rest are checked directly.
        StandIn.until(() -> "1268.50".equals(text(rank, R.id.tv_commission)));
        assertEquals("超级会员", text(rank, R.id.tv_level_name));
        assertEquals("36", text(rank, R.id.tv_rank_num_1));
        assertEquals("当前排名：36位", text(rank, R.id.tv_rank_num_2));
        assertEquals("最后一次更新时间：今天 08:00", text(rank, R.id.tv_refresh_time));
        assertEquals("52", text(rank, R.id.tv_last_rank));
        assertEquals("128.30", text(rank, R.id.tv_compare));
    }
}
