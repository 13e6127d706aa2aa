/*
 * Opens the order confirmation screen with a goods id and a price id, as the goods detail does,
 * and checks the sums it shows, the quantity limits, the checks run before paying, and what
 * follows a pay result. In these tests paying stops at the toast about WeChat not being installed.
 * A test then posts an EventBus Message whose what is 1 or 2. A what of 1 starts the pay result
 * screen and closes this one, while 2 leaves the order unpaid, so the order detail shows the
 * amount that was submitted. Some goods only toast when the screen opens, and open waits for that
 * as well.
 */
package com.melvozo.zl.order;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.popup;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.details.XinRenGoodsDetialsActivity;
import com.melvozo.zl.order.details.DaiFuKuanDetailsActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 订单支付: deductions, quantity, the checks before paying, submitting, and the result event. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPayTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** Opened as the goods detail opens it: a bundle with the goods and the price id. */
    static ConfirmPayActivity open(String goodsId, String saleId) {
        Bundle bundle = new Bundle();
        // Both ids travel in one bundle under saleid and goodsid.
        bundle.putString("saleid", saleId);
        bundle.putString("goodsid", goodsId);
        // an earlier screen's toast must not pass for this screen's answer
        ShadowToast.reset();
        ConfirmPayActivity pay = Robolectric.buildActivity(ConfirmPayActivity.class, new Intent().putExtras(bundle)).setup().get();
        // Waits for the goods name or for any toast, so cases that only toast, such as sold-out
        // goods or a used new-user offer, return too.
        until(() -> text(pay, R.id.name).length() > 0 || ShadowToast.getLatestToast() != null);
        return pay;
    }

    /**
     * Sets the field's text directly, so the checks run on tapping pay read exactly this string.
     */
    private static void type(ConfirmPayActivity pay, int id, String text) {
        ((TextView) pay.findViewById(id)).setText(text);
    }

    @Test
    public void payingSubmitsTheOrderAndEndsUnpaidWithoutWeChat() {
        ConfirmPayActivity pay = open("3", "31");
        assertEquals("蜀香老火锅双人套餐双人套餐", text(pay, R.id.name));
        assertEquals("1", text(pay, R.id.goodsnum));
        // The wallet pays 10% of 128, the total original price is the market price.
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_deduction_wallet)).isChecked());
        // 10% of the 128 price is 12.8, taken from a 268.5 balance.
        assertEquals("共有现金余额¥268.5，本单可抵扣¥12.8", text(pay, R.id.tv_deduction_wallet));
        // 128 − 12.8 = 115.20.
        assertEquals("115.20", text(pay, R.id.zongjia));
        // One copy has an original total of 258.00, and two copies give the 516.00 checked below.
        assertEquals("258.00", text(pay, R.id.zongyuanjia));
        // The threshold account instead: 5 for each full 50, at most 10.
        tap(pay, R.id.cb_deduction_cash);
        // 128 holds two full 50s, so 2 × 5 = 10 comes off: 128 − 10 = 118.00. The wallet's 12.8 is
        // not subtracted as well, so ticking cash drops the wallet deduction.
        assertEquals("118.00", text(pay, R.id.zongjia));
        // Neither: the totals follow the quantity.
        tap(pay, R.id.cb_deduction_cash);
        tap(pay, R.id.add);
        assertEquals("2", text(pay, R.id.goodsnum));
        // The second tap cleared the cash box, so two copies cost 2 × 128 = 256.00 with nothing
        // deducted.
        assertEquals("256.00", text(pay, R.id.zongjia));
        assertEquals("516.00", text(pay, R.id.zongyuanjia));
        tap(pay, R.id.dingdan);
        // The order popup lists the unit price times the count.
        assertEquals("¥128.0x2份", text(pay, R.id.pop_number));

        type(pay, R.id.lianxiren, "");
        tap(pay, R.id.pay);
        assertEquals("请输入联系人！", toast());
        type(pay, R.id.lianxiren, "乐玩小悦");
        // Ten digits fail the phone check, and the eleven-digit number typed next passes it.
        type(pay, R.id.telnumber, "1380013800");
        tap(pay, R.id.pay);
        assertEquals("请输入正确的手机号码！", toast());
        type(pay, R.id.telnumber, "13800138000");
        type(pay, R.id.beizhu, "晚上六点到");
        tap(pay, R.id.pay);
        // Choosing WeChat in the payment popup places the order before the missing-app toast
        // appears, so an order id exists for the event below.
        tap(popup(R.id.pay_wechat));
        until(() -> "您未安装微信客户端，无法完成支付！".equals(toast()));
        // The screen stays open until a pay event arrives.
        assertTrue(!pay.isFinishing());

        // What WeChat's answer would post: paid.
        Message paid = Message.obtain();
        paid.what = 1;
        EventBus.getDefault().post(paid);
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // A what of 1 gives payStatus 1, express 1 comes with it, and the order id is positive.
        assertEquals(1, result.getIntExtra("payStatus", 0));
        assertEquals(1, result.getIntExtra("express", 0));
        assertTrue(result.getIntExtra("orderId", -1) > 0);
        assertTrue(pay.isFinishing());
        PayResultActivity shown = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        until(() -> text(shown, R.id.tv_goods_title).length() > 0);
        assertEquals("支付成功", text(shown, R.id.tv_title));
        assertEquals("购买数量： x2", text(shown, R.id.tv_goods_count));
        assertEquals("订单号：" + result.getStringExtra("orderNo"), text(shown, R.id.tv_order_num));
        // The count of 2 and the remark typed before paying are both read back on the result page.
        assertEquals("备注：晚上六点到", text(shown, R.id.tv_order_remark));
    }

    @Test
    public void theTickedCouponIsDeductedFromTheOrderPlaced() {
        ConfirmPayActivity pay = open("3", "31");
        tap(pay, R.id.cb_deduction_cash);
        assertEquals("118.00", text(pay, R.id.zongjia));
        tap(pay, R.id.pay);
        tap(popup(R.id.pay_wechat));
        until(() -> "您未安装微信客户端，无法完成支付！".equals(toast()));
        // What WeChat's answer would post: not paid. The order waits for the form's total.
        Message unpaid = Message.obtain();
        unpaid.what = 2;
        EventBus.getDefault().post(unpaid);
        // Adding the int to an empty string gives the text the order detail expects under orderid.
        String orderId = "" + shadowOf(pay).getNextStartedActivity().getIntExtra("orderId", 0);
        DaiFuKuanDetailsActivity detail = Robolectric.buildActivity(DaiFuKuanDetailsActivity.class,
                new Intent().putExtra("orderid", orderId)).setup().get();
        until(() -> text(detail, R.id.dingdan_price).length() > 0);
        // The unpaid order records the 118.0 the form showed, so the ticked coupon went into the
        // order placed.
        assertEquals("需付款：¥118.0", text(detail, R.id.dingdan_price));
    }

    @Test
    public void requiredChoicesAreCheckedInOrder() {
        // Goods 13 needs an appointment time and an ID number for each of two people per copy.
        ConfirmPayActivity pay = open("13", "131");
        // Two people a copy: a row each.
        ViewGroup people = pay.findViewById(R.id.ll_field);
        // There is one row per person, so a single copy gives 2 rows.
        assertEquals(2, people.getChildCount());
        assertNotNull(text(people.getChildAt(1), "身份证号码2"));
        tap(pay, R.id.pay);
        // The appointment time is checked before the ID numbers.
        assertEquals("请选择预约时间", toast());
        tap(pay, R.id.rl_appoint);
        // Confirming the picker's default choice is enough to fill in the time.
        tap(Ui.text(Ui.dialogRoot(), "确定"));
        assertTrue(text(pay, R.id.tv_appoint_time).length() > 0);
        tap(pay, R.id.pay);
        assertEquals("请填写身份证号码", toast());

        pay = open("14", "141");
        tap(pay, R.id.pay);
        // Goods 14 asks for a shop before anything else.
        assertEquals("请选择店铺", toast());
        tap(pay, R.id.rl_shop);
        tap(Ui.text(Ui.dialogRoot(), "确定"));
        assertTrue(text(pay, R.id.tv_shop).length() > 0);

        pay = open("22", "221");
        // Goods 22 is a recharge to a phone number and needs the account filled in.
        assertEquals("充值类型：手机号", text(pay, R.id.accounttype_tag));
        tap(pay, R.id.pay);
        assertEquals("请填写充值账号", toast());

        open("19", "191");
        // Goods 19 is sold out, so the screen only toasts, and open returns on that toast.
        assertEquals("商品已售罄", toast());
    }

    @Test
    public void shippedGoodsTakeAnAddressOrSelfPickupWithinTheLimit() {
        ConfirmPayActivity pay = open("16", "161");
        // Shipped goods show the receive-and-confirm hint in the time line.
        assertEquals("收到商品后，请到订单详情确认收货", text(pay, R.id.time));
        // At most 5 a member, at least 1.
        for (int i = 0; i < 6; i++) {
            tap(pay, R.id.add);
        }
        // Six taps on add stop at 5, and six taps on jian stop at 1.
        assertEquals("5", text(pay, R.id.goodsnum));
        for (int i = 0; i < 6; i++) {
            tap(pay, R.id.jian);
        }
        assertEquals("1", text(pay, R.id.goodsnum));
        tap(pay, R.id.pay);
        // Without an address or self-pickup chosen, pay is refused.
        assertEquals("请选择收货地址", toast());

        // the address list the screen asked for when it opened has arrived
        StandIn.settle();
        tap(pay, R.id.rl_address);
        View chooser = Ui.dialogRoot();
        // The chooser lists the two addresses of the account.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) chooser.findViewById(R.id.rv_address)).getAdapter().getItemCount());
        tap(chooser.findViewById(R.id.tv_mention));
        // Self-pickup hides the add-address button, not the order's quantity "+".
        assertEquals(View.GONE, chooser.findViewById(R.id.add_address).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.add).getVisibility());
        tap(chooser.findViewById(R.id.tv_sure));
        // Self-pickup fills the address line with the pickup text, and pay then reaches the
        // payment popup.
        assertEquals("用户自提商品", text(pay, R.id.address));
        tap(pay, R.id.pay);
        assertNotNull(popup(R.id.pay_wechat));

        tap(pay, R.id.rl_address);
        chooser = Ui.dialogRoot();
        // Switching back to delivery shows the add-address button again and fills in the stored
        // address.
        tap(chooser.findViewById(R.id.tv_address));
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.add_address).getVisibility());
        tap(chooser.findViewById(R.id.tv_sure));
        assertEquals("四川省成都市锦江区红星路三段1号IFS国际金融中心", text(pay, R.id.address));
    }

    @Test
    public void newUserFreeOrderIsOneCopyAndOnlyOnce() {
        ConfirmPayActivity pay = open("1", "11");
        // New-user free goods fix the count at one: the picker is hidden, the fixed count is
        // shown, and no wallet deduction is offered.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_choose_num).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.express_1_num).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.ll_deduction_wallet).getVisibility());
        // The total is the 9.9 price, against an original 198.00.
        assertEquals("9.9", text(pay, R.id.zongjia));
        assertEquals("198.00", text(pay, R.id.zongyuanjia));
        tap(pay, R.id.pay);
        tap(popup(R.id.pay_wechat));
        until(() -> "您未安装微信客户端，无法完成支付！".equals(toast()));

        ConfirmPayActivity again = open("1", "11");
        // A second open only toasts that the free order was used, and then finishes.
        assertEquals("该商品新人免单机会您已使用", toast());
        assertTrue(again.isFinishing());
        // With user_level 2 stored, buying from the new-user goods detail shows the not-supported
        // dialog.
        SPUtils.put("user_level", 2);
        XinRenGoodsDetialsActivity detail = Robolectric.buildActivity(XinRenGoodsDetialsActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        until(() -> text(detail, R.id.goods_name).length() > 0);
        tap(detail, R.id.shopping);
        tap(detail, R.id.shopping);
        assertNotNull(text(Ui.dialogRoot(), "该商品暂不支持购买"));
    }
}
