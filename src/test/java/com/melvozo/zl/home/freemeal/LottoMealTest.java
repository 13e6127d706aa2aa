/*
 * Drives the 抽 (draw) meal detail screen through three cases chosen by gid. Each case opens the
 * screen with `open` and waits until its title is filled. The first case joins a draw, reads the
 * code dialog and then reaches the share popup. The second follows a winner through the exchange
 * form to the order it makes, then reopens the same meal to see that order linked. The third case
 * checks a draw that has not started and its rules dialog. Screen.start builds each activity and
 * Screen.next reads the activity it started; StandIn.until waits for a condition.
 */
package com.melvozo.zl.home.freemeal;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.dialog;
import static com.melvozo.zl.Ui.dialogView;
import static com.melvozo.zl.Ui.popup;
import static com.melvozo.zl.Ui.rows;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.toast;
import static com.melvozo.zl.home.bargain.Screen.next;
import static com.melvozo.zl.home.bargain.Screen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.order.details.YiFuKuanDetailsActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** 抽: join the draw, share for more codes, the winners, exchange the prize and see its order. */
@RunWith(RobolectricTestRunner.class)
public class LottoMealTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** As a 抽 row of 霸王餐 starts it. */
    static LottoMealDetailActivity open(int gid) {
        // The intent carries only the gid extra, the way the meal list's 抽 row passes it.
        LottoMealDetailActivity meal = start(LottoMealDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LottoMealDetailActivity.class).putExtra("gid", gid));
        // The title stays empty until the detail has loaded, so every check after open sees a
        // filled screen.
        until(() -> !text(meal, R.id.tv_title).isEmpty());
        return meal;
    }

    @Test
    public void joinsTheDrawThenSharesForMoreCodes() {
        // The share dialog reads the user's head picture from this preference, so it is set before
        // the screen opens.
        SPUtils.put("img_head", standIn.url + "img/avatar/user.png"); // as the user's page keeps it
        LottoMealDetailActivity meal = open(1);
        assertEquals("名额：2份", text(meal, R.id.tv_goods_count));
        assertEquals("距开奖", text(meal, R.id.tv_timer_hint));
        assertEquals("点击参与抽奖", text(meal, R.id.tv_bottom_share));
        assertEquals(View.VISIBLE, meal.findViewById(R.id.iv_lotto).getVisibility());
        assertEquals(View.GONE, meal.findViewById(R.id.root_win_code).getVisibility());
        tap(meal, R.id.tv_bottom_share);
        until(() -> dialog() != null && dialog().findViewById(R.id.view_share) != null);
        // Joining shows a dialog with the new draw code; an eight-character code is expected.
        assertEquals(8, ((TextView) dialogView(R.id.tv_code)).getText().length());
        tap(dialogView(R.id.iv_x));
        // Closing the code dialog leaves the bottom button asking the user to share, and the count
        // shows the one code just won.
        until(() -> "分享好友 获得更多奖券".equals(text(meal, R.id.tv_bottom_share)));
        assertEquals("我的奖券（1张）", text(meal, R.id.tv_coupon_num));
        assertEquals(View.GONE, meal.findViewById(R.id.root_lotto).getVisibility());

        // After joining, the same bottom button opens the share popup instead of joining again.
        tap(meal, R.id.tv_bottom_share);
        until(() -> popup(R.id.share_pengyouquan) != null);
        tap(popup(R.id.share_pengyouquan));
        // The share attempt is expected to end in a toast saying the WeChat client is not
        // installed.
        assertEquals("您未安装微信客户端，无法分享！", toast());
    }

    /**
     * Native graphics and a fixed screen size are set so that the line count of a winner's code is
     * measured the way it is on a phone.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text as a phone does
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void winnerExchangesThePrizeThenOpensItsOrder() {
        // gid 3 is a meal whose draw has ended with the user among the winners.
        LottoMealDetailActivity meal = open(3);
        assertEquals("抽奖名额:0份 免费吃喝玩乐", text(meal, R.id.tv_hint_lotto));
        assertEquals(View.VISIBLE, meal.findViewById(R.id.root_hint).getVisibility());
        assertEquals("30039001", text(meal, R.id.tv_win_code));
        RecyclerView winners = meal.findViewById(R.id.rv_prize);
        assertEquals(2, rows(winners));
        TextView code = winners.getChildAt(0).findViewById(R.id.tv_code);
        // The winner list holds two rows, and the first row's code must fit on a single line at
        // this width.
        assertEquals("a winner's code reads on one line", 1, code.getLineCount());
        // The screen opens a dialog with the user's winning code by itself; it is closed before
        // the exchange button is used.
        assertEquals("30039001", ((TextView) dialogView(R.id.tv_code)).getText().toString());
        tap(dialogView(R.id.iv_x));
        assertEquals("兑换中奖订单", text(meal, R.id.tv_bottom_share));
        tap(meal, R.id.tv_bottom_share);

        MealConfirmActivity form = start(MealConfirmActivity.class, next(meal, MealConfirmActivity.class));
        until(() -> !text(form, R.id.tv_goods_name).isEmpty());
        // The exchange form for this prize asks for a shop, so one is picked from the shop dialog
        // before paying.
        tap(form, R.id.rl_shop);
        tap(dialogView(R.id.tv_sure));
        tap(form, R.id.pay);
        // Paying starts the order details only after the server answers, so the test waits for the
        // started intent before reading its order id.
        until(() -> shadowOf(form).peekNextStartedActivity() != null);
        String orderId = next(form, YiFuKuanDetailsActivity.class).getStringExtra("orderid");

        // the prize is claimed: its order opens from the same button
        LottoMealDetailActivity claimed = open(3);
        View button = claimed.findViewById(R.id.tv_bottom_share);
        // The button must still be enabled, because a disabled button would ignore the tap that
        // opens the order.
        assertTrue("a disabled button takes no tap", button.isEnabled());
        tap(button);
        assertEquals(orderId, next(claimed, YiFuKuanDetailsActivity.class).getStringExtra("orderid"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aDrawNotStartedTakesNoEntryAndItsRulesFitTheScreen() {
        // gid 4 is a draw whose start time is still ahead, so the timer counts down to the start.
        LottoMealDetailActivity meal = open(4);
        assertEquals("距开始", text(meal, R.id.tv_timer_hint));
        tap(meal, R.id.iv_lotto);
        until(() -> "活动未开始".equals(toast()));
        tap(meal, R.id.iv_rule);
        Dialog rules = dialog();
        assertTrue(((TextView) rules.findViewById(R.id.tv_content)).getText().toString().startsWith("邀请更多好友助力抽奖"));
        // The rules dialog window must be exactly dp_270 wide in pixels at xhdpi.
        assertEquals(meal.getResources().getDimensionPixelSize(R.dimen.dp_270), rules.getWindow().getAttributes().width);
    }
}
