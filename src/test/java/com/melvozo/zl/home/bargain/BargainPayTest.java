/*
 * Tests the 下单购买 pay screen for bargain groups, reaching it as the app does: from a group's detail
 * screen after a help cut or, for a fixed-price group, from its buy hint. The form reports one
 * missing field per tap on pay, in a set order, so the tests fill the fields one by one between
 * taps. WeChat payment ends in a toast. An order placed with Alipay is seen by the detail screen
 * afterwards, which refuses a second buy. Opening the screen directly for a group the user has not
 * cut is refused too.
 */
package com.melvozo.zl.home.bargain;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.dialog;
import static com.melvozo.zl.Ui.dialogView;
import static com.melvozo.zl.Ui.popup;
import static com.melvozo.zl.Ui.rowOfAll;
import static com.melvozo.zl.Ui.rows;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.toast;
import static com.melvozo.zl.home.bargain.Screen.next;
import static com.melvozo.zl.home.bargain.Screen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 下单购买 of a bargain group: the order form, its checks, submit, pay (WeChat ends unpaid here). */
@RunWith(RobolectricTestRunner.class)
public class BargainPayTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** The pay screen as the group's help-cut result opens it. */
    static BargainPayActivity afterHelpCut(int groupId) {
        // BargainDetailTest.open returns the detail screen already loaded, so ll_help can be
        // tapped at once.
        BargainDetailActivity detail = BargainDetailTest.open(groupId);
        tap(detail, R.id.ll_help);
        // The help-cut result dialog is told apart by its buy button.
        until(() -> dialog() != null && dialog().findViewById(R.id.buy) != null);
        tap(dialog().findViewById(R.id.buy));
        // The Intent the buy button started is replayed to build the pay screen.
        BargainPayActivity pay = start(BargainPayActivity.class, next(detail, BargainPayActivity.class));
        // tv_goods_name stays empty until the order data arrives; the last test shows it staying
        // empty when the order is refused.
        until(() -> !text(pay, R.id.tv_goods_name).isEmpty());
        return pay;
    }

    /**
     * Sets the text directly, with no focus or keyboard events.
     */
    static void set(BargainPayActivity pay, int id, String value) {
        ((TextView) pay.findViewById(id)).setText(value);
    }

    @Test
    public void formChecksInOrderThenWeChatPayEndsUnpaid() {
        BargainPayActivity pay = afterHelpCut(502);
        assertEquals("下单购买", text(pay, R.id.title));
        assertEquals("乐玩优选手工牛肉干500g", text(pay, R.id.tv_goods_name));
        // ¥2.50 is the amount this help cut took off group 502.
        assertEquals("恭喜你参团成功并助力砍掉 ¥2.50元", text(pay, R.id.tv_my_bargain));
        assertEquals("¥22.4", text(pay, R.id.price));
        assertEquals("¥39.9", text(pay, R.id.zongyuanjia));
        assertEquals("标准套餐  X1份", text(pay, R.id.tv_sku_name));
        assertEquals("乐玩小悦", text(pay, R.id.lianxiren));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_address).getVisibility());
        // A goods shipped to an address shows the address row and hides the appointment row; the
        // fixed-price group shows the reverse.
        assertEquals(View.GONE, pay.findViewById(R.id.rl_appoint).getVisibility());

        set(pay, R.id.lianxiren, "");
        tap(pay, R.id.pay);
        // An empty contact is reported first.
        assertEquals("请输入联系人！", toast());
        set(pay, R.id.lianxiren, "李雷");
        set(pay, R.id.telnumber, "1380013");
        tap(pay, R.id.pay);
        // The seven-digit 1380013 is rejected, and the eleven-digit 13800138000 passes.
        assertEquals("请输入正确的手机号码！", toast());
        set(pay, R.id.telnumber, "13800138000");
        tap(pay, R.id.pay);
        // Only after the contact and phone pass is the address checked.
        assertEquals("请选择收货地址", toast());

        // an address fills in its contact; pickup then drops the address (the list the screen asked
        // for when it opened has arrived: the sheet shows only what is there when it opens)
        StandIn.settle();
        tap(pay, R.id.rl_address);
        Dialog sheet = dialog();
        RecyclerView addresses = sheet.findViewById(R.id.rv_address);
        assertEquals(2, rows(addresses));
        // Row 1 is the second of the two addresses; choosing it overwrites the contact name and
        // phone typed above.
        tap(rowOfAll(addresses, 1));
        tap(sheet.findViewById(R.id.tv_sure));
        assertEquals("四川省成都市武侯区人民南路四段12号", text(pay, R.id.address));
        assertEquals("张伟", text(pay, R.id.lianxiren));
        assertEquals("13900001113", text(pay, R.id.telnumber));
        tap(pay, R.id.rl_address);
        sheet = dialog();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_mention).getVisibility());
        tap(sheet.findViewById(R.id.tv_mention));
        // Choosing pickup empties the address list in the sheet.
        assertEquals(0, rows((RecyclerView) sheet.findViewById(R.id.rv_address)));
        tap(sheet.findViewById(R.id.tv_sure));
        assertEquals("用户自提商品", text(pay, R.id.address));

        tap(pay, R.id.pay);
        // pay opens a popup of payment methods; with no WeChat client, paying ends in a toast and
        // the screen stays open.
        tap(popup(R.id.pay_wechat));
        until(() -> "您未安装微信客户端，无法完成支付！".equals(toast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void fixedPriceGroupAsksForTheDayAndIdCardAndIsBoughtOnce() {
        // a fixed-price group is bought into without a cut: the hint leads to the form
        BargainDetailActivity detail = BargainDetailTest.open(506);
        tap(detail, R.id.ll_buy);
        // The hint dialog's tv_buy leads to the form.
        tap(dialogView(R.id.tv_buy));
        BargainPayActivity pay = start(BargainPayActivity.class, next(detail, BargainPayActivity.class));
        until(() -> !text(pay, R.id.tv_goods_name).isEmpty());
        assertEquals("峨眉山温泉双人票+自助晚餐", text(pay, R.id.tv_goods_name));
        // Before a day is chosen, the total reads ¥198.0.
        assertEquals("¥198.0", text(pay, R.id.zongjia));
        assertEquals("请选择入园日期", text(pay, R.id.appoint_time));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_card).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.rl_address).getVisibility());
        // one block per person, each with its own name, phone and id card
        LinearLayout people = pay.findViewById(R.id.ll_field);
        assertEquals(2, people.getChildCount());
        // One block per person: two here, and the second block's id-card label carries the number
        // 2.
        assertEquals("身份证号码2", text(people.getChildAt(1), R.id.tv_card));

        tap(pay, R.id.pay);
        // The day is checked before the id card.
        assertEquals("请选择预约时间", toast());
        tap(pay, R.id.rl_appoint);
        Dialog days = dialog();
        RecyclerView calendar = days.findViewById(R.id.rv_calender);
        // A day's label is its date followed by a space and more text; only the date part is
        // copied into tv_appoint_time.
        String day = text(rowOfAll(calendar, 1), R.id.tv_officer_name);
        tap(rowOfAll(calendar, 1));
        tap(days.findViewById(R.id.tv_sure));
        assertEquals(day.substring(0, day.indexOf(' ')), text(pay, R.id.tv_appoint_time));
        // a day with its own sale price shows the group price, without the ¥
        assertEquals("198.00", text(pay, R.id.zongjia));
        tap(pay, R.id.pay);
        assertEquals("请填写身份证号码", toast());
        set(pay, R.id.et_idcard, "510104199001011234");
        tap(pay, R.id.pay);
        tap(popup(R.id.pay_ali));
        // Lets the Alipay order request finish before the group is opened again.
        StandIn.settle();

        // the order is there: the group's goods can't be bought twice
        BargainDetailActivity again = BargainDetailTest.open(506);
        tap(again, R.id.ll_buy);
        // The expected text ends with a space, exactly as the toast shows it.
        assertEquals("此团商品机会已使用 ", toast());
    }

    @Test
    public void bargainGroupIsBoughtOnlyAfterACut() {
        // Opens the pay screen directly with the ids of bargain group 501, in which the user has
        // made no cut.
        Intent intent = new Intent().putExtra("pgId", 1).putExtra("groupId", 501)
                .putExtra("productId", 3).putExtra("priceId", 31);
        BargainPayActivity pay = start(BargainPayActivity.class, intent);
        until(() -> "您还未参与该团".equals(toast()));
        assertEquals("", text(pay, R.id.tv_goods_name));
        // On refusal the screen shows no goods and stays open.
        assertFalse(pay.isFinishing());
    }
}
