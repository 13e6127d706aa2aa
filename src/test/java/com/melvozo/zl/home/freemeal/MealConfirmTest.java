/*
 * Drives the 兑换中奖信息 form, which exchanges a free prize for an order, using the gid of the meal.
 * The first case empties or fills one field at a time and taps pay after each change. Each tap
 * must stop at the next failing check in this order: contact name, mobile number, recharge
 * account. It also checks that a prize gives only one order. The second case covers a prize that
 * needs a shop, and a gid with no prize, where the form loads nothing.
 */
package com.melvozo.zl.home.freemeal;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.dialog;
import static com.melvozo.zl.Ui.rowOfAll;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 兑换中奖信息: the free prize's order form, its checks in order, and the order it makes. */
@RunWith(RobolectricTestRunner.class)
public class MealConfirmTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** As a meal's exchange button starts it. */
    static MealConfirmActivity open(int gid) {
        // The intent carries only the gid extra, the way a meal's exchange button passes it.
        return start(MealConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MealConfirmActivity.class).putExtra("gid", gid));
    }

    /**
     * Writes into a form field directly, so each check can be reached without typing.
     */
    static void set(MealConfirmActivity form, int id, String value) {
        ((TextView) form.findViewById(id)).setText(value);
    }

    @Test
    public void checksInOrderThenTheFreeOrderOnce() {
        // gid 6 is a phone-recharge prize: the shop row stays hidden, and a recharge account is
        // asked for instead.
        MealConfirmActivity form = open(6);
        until(() -> !text(form, R.id.tv_goods_name).isEmpty());
        assertEquals("兑换中奖信息", text(form, R.id.title));
        assertEquals("话费充值50元", text(form, R.id.tv_goods_name));
        assertEquals("中奖码：30069001", text(form, R.id.tv_prize_code));
        assertTrue(text(form, R.id.tv_time).startsWith("商品有效期："));
        assertEquals("充值类型：手机号", text(form, R.id.accounttype_tag));
        assertEquals(View.GONE, form.findViewById(R.id.rl_shop).getVisibility());

        set(form, R.id.lianxiren, "");
        tap(form, R.id.pay);
        assertEquals("请输入联系人！", toast());
        set(form, R.id.lianxiren, "韩梅梅");
        set(form, R.id.telnumber, "2380013800");
        tap(form, R.id.pay);
        assertEquals("请输入正确的手机号码！", toast());
        set(form, R.id.telnumber, "13800138000");
        tap(form, R.id.pay);
        assertEquals("请填写充值账号", toast());
        set(form, R.id.et_account, "13900001113");
        tap(form, R.id.pay);
        until(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(next(form, YiFuKuanDetailsActivity.class).getStringExtra("orderid").matches("\\d+"));

        // one prize, one order
        tap(form, R.id.pay);
        until(() -> "奖品已领取".equals(toast()));
    }

    @Test
    public void aShopIsAskedForAndNoPrizeIsNoForm() {
        // gid 3 is a prize redeemed at a shop, so the shop row shows, and paying without a shop
        // stops at the shop check.
        MealConfirmActivity form = open(3);
        until(() -> !text(form, R.id.tv_goods_name).isEmpty());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_shop).getVisibility());
        tap(form, R.id.pay);
        assertEquals("请选择店铺", toast());
        tap(form, R.id.rl_shop);
        Dialog shops = dialog();
        RecyclerView list = shops.findViewById(R.id.rv_calender);
        // The name of the first shop is read before it is tapped, so the form's shop field can be
        // compared with it after confirming.
        String name = text(rowOfAll(list, 0), R.id.tv_officer_name);
        tap(rowOfAll(list, 0));
        tap(shops.findViewById(R.id.tv_sure));
        assertEquals(name, text(form, R.id.tv_shop));

        // gid 1 has no prize to claim: the toast says so, and the goods name stays empty.
        MealConfirmActivity none = open(1);
        until(() -> "您没有可领取的奖品".equals(toast()));
        assertEquals("", text(none, R.id.tv_goods_name));
    }
}
