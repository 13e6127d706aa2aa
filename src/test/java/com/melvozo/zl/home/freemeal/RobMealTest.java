/*
 * Drives the 抢必得 (rob) meal detail screen, opened by gid with the same wait for a loaded title.
 * The first case starts with a dialog of codes brought by friends. Claiming them brings the user
 * to three codes, which meets the goal and gives the prize code. From there the screen opens the
 * exchange form and the goods detail. The second case joins a meal, then opens the poster share
 * and reaches the WeChat toast. It also checks that an intent with no gid loads nothing.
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

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 抢必得: join, invite by a poster, claim the codes friends brought, exchange the prize. */
@RunWith(RobolectricTestRunner.class)
public class RobMealTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** As a 抢 row of 霸王餐 starts it. */
    static RobMealDetailActivity open(int gid) {
        // The intent carries only the gid extra, the way a 抢 row of the meal list passes it.
        RobMealDetailActivity meal = start(RobMealDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RobMealDetailActivity.class).putExtra("gid", gid));
        until(() -> !text(meal, R.id.tv_title).isEmpty());
        return meal;
    }

    @Test
    public void claimsTheCodesFriendsBroughtThenExchangesThePrize() {
        // gid 2 is a meal the user already joined: one code of their own, with three friends
        // needed.
        RobMealDetailActivity meal = open(2);
        assertEquals("武侯祠川菜馆招牌回锅肉套餐", text(meal, R.id.tv_title));
        assertEquals("已抢：0 剩：5", text(meal, R.id.tv_goods_count));
        assertEquals("邀请3位好友助力 完成即可获得奖品一份", text(meal, R.id.tv_lotto_title));
        assertEquals("我的奖券（1张）", text(meal, R.id.tv_coupon_num));
        assertEquals("邀请好友助力 拿奖品", text(meal, R.id.tv_bottom_share));
        // two friends joined through the user's poster: their codes wait to be claimed
        Dialog codes = dialog();
        assertEquals("恭喜您，邀请2位新用户注册,获得抽奖券2张", ((TextView) codes.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(2, rows((RecyclerView) codes.findViewById(R.id.rv_code)));
        // Claiming adds the two codes to the one the user holds: 1 + 2 = 3 reaches the goal of
        // three friends.
        tap(codes.findViewById(R.id.btn_get));

        // three codes reach the goal: the prize is given and shown
        until(() -> "点击兑换奖品".equals(text(meal, R.id.tv_bottom_share)));
        assertEquals("我的奖券（3张）", text(meal, R.id.tv_coupon_num));
        assertEquals("已达到奖品领取条件 奖品已发放", text(meal, R.id.tv_lotto_hint));
        // The prize code dialog text ends with a space after the code.
        assertEquals("30029001 ", ((TextView) dialogView(R.id.tv_code)).getText().toString());
        tap(dialogView(R.id.iv_x));
        tap(meal, R.id.btn_lotto);
        // The exchange button opens MealConfirmActivity with the same gid, 2.
        assertEquals(2, next(meal, MealConfirmActivity.class).getIntExtra("gid", -1));
        tap(meal, R.id.tv_go_buy);
        // The buy link opens the goods detail with the goods id as a String extra.
        assertEquals("5", next(meal, DetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void joinsThenSharesItsPoster() {
        // The poster draws the user's head picture from this preference, so it is set before the
        // screen opens.
        SPUtils.put("img_head", standIn.url + "img/avatar/user.png"); // as the user's page keeps it
        RobMealDetailActivity meal = open(5);
        assertEquals("点击参与", text(meal, R.id.tv_bottom_share));
        assertEquals(View.VISIBLE, meal.findViewById(R.id.iv_lotto).getVisibility());
        assertEquals(View.GONE, meal.findViewById(R.id.root_coupon).getVisibility());
        tap(meal, R.id.tv_bottom_share);
        until(() -> dialog() != null && dialog().findViewById(R.id.view_share) != null);
        Dialog joined = dialog();
        // The new code is read from the join dialog now, and its length is checked at the end of
        // the test.
        String code = ((TextView) joined.findViewById(R.id.tv_code)).getText().toString();
        until(() -> "邀请好友助力 拿奖品".equals(text(meal, R.id.tv_bottom_share)));
        assertEquals("我的奖券（1张）", text(meal, R.id.tv_coupon_num));
        // Once joined, the join image is hidden and the button turns to inviting friends.
        assertEquals(View.GONE, meal.findViewById(R.id.iv_lotto).getVisibility());

        // the poster: QR code with the user's head on the meal's picture, then WeChat
        tap(joined.findViewById(R.id.view_share));
        until(() -> popup(R.id.share_haoyou) != null);
        tap(popup(R.id.share_haoyou));
        assertEquals("您未安装微信客户端，无法分享！", toast());
        assertEquals(8, code.length());

        // An intent without a gid makes the screen report that the activity does not exist and
        // leave the title empty.
        RobMealDetailActivity none = start(RobMealDetailActivity.class, new Intent());
        until(() -> "活动不存在".equals(toast()));
        assertEquals("", text(none, R.id.tv_title));
    }
}
