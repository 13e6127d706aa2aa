/*
 * Covers an unpaid order's detail, paying it again, and the pay result screen for failed and paid
 * orders. Payment answers are posted as EventBus Messages through post: a what of 2 leads to a
 * failed result and 1 to a paid one. The result screen loads its order when it opens, and result
 * waits for either the goods title or a toast, so it also covers an order that cannot be loaded.
 */
package com.melvozo.zl.order;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.popup;
import static com.melvozo.zl.Ui.rowOfAll;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.order.details.DaiFuKuanDetailsActivity;
import com.melvozo.zl.order.details.YiFuKuanDetailsActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 待付款 detail, paying again, and the pay result page with its consume codes. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private static void post(int what) {
        // Message.obtain takes a message from the pool, and only what is set before it goes onto
        // the default bus.
        Message message = Message.obtain();
        message.what = what;
        EventBus.getDefault().post(message);
    }

    private static PayResultActivity result(Intent intent) {
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        // A toast instead of a title means the order could not be loaded, as in the last check of
        // the second test.
        until(() -> text(result, R.id.tv_goods_title).length() > 0 || ShadowToast.getLatestToast() != null);
        return result;
    }

    @Test
    public void unpaidOrderPaysAgainAndTheResultFollowsTheEvent() {
        DaiFuKuanDetailsActivity unpaid = Robolectric.buildActivity(DaiFuKuanDetailsActivity.class,
                new Intent().putExtra("orderid", "9006")).setup().get();
        until(() -> text(unpaid, R.id.dingdan_price).length() > 0);
        // The unpaid detail for 9006 shows 128 for one copy, and the notice strip is visible.
        assertEquals("需付款：¥128", text(unpaid, R.id.dingdan_price));
        assertEquals("双人套餐   ¥128*1份", text(unpaid, R.id.dingdan_guige));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.noticeviewshow).getVisibility());
        tap(unpaid, R.id.dingdan_pay);
        tap(popup(R.id.pay_wechat));
        until(() -> "您未安装微信客户端，无法完成支付！".equals(toast()));
        post(2);
        Intent failed = shadowOf(unpaid).getNextStartedActivity();
        // The failed answer opens the result page with payStatus 5 and the order's id and number,
        // and then finishes the detail.
        assertEquals(5, failed.getIntExtra("payStatus", 0));
        assertEquals(9006, failed.getIntExtra("orderId", 0));
        assertEquals("20190615129006", failed.getStringExtra("orderNo"));
        assertTrue(unpaid.isFinishing());

        PayResultActivity result = result(failed);
        assertEquals("支付失败", text(result, R.id.tv_title));
        // On failure the lower button reads 继续支付：, and both the repay row and the countdown are
        // shown.
        assertEquals("继续支付：", text(result, R.id.tv_order_detail));
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_repay).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.count_time).getVisibility());
        // The same missing-WeChat toast was shown before, so resetting lets the wait below see
        // only the new one.
        ShadowToast.reset();
        // WeChat is picked in the repay row first, and only then does the lower button pay.
        tap(result, R.id.ll_pay_weixin);
        tap(result, R.id.ll_order_detail);
        until(() -> "您未安装微信客户端，无法完成支付！".equals(toast()));
        post(1);
        // A paid answer here starts a new result page with payStatus 1 and closes this one.
        Intent paid = shadowOf(result).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals(1, paid.getIntExtra("payStatus", 0));
        assertTrue(result.isFinishing());
    }

    @Test
    public void paidResultShowsTheCodesAndLeadsToTheOrder() {
        Intent intent = new Intent().putExtra("orderId", 9001).putExtra("orderNo", "20190615129001")
                .putExtra("payStatus", 1).putExtra("express", 1);
        // payStatus 1 together with express 1 gives a paid result for order 9001.
        PayResultActivity result = result(intent);
        assertEquals("支付成功", text(result, R.id.tv_title));
        // The first code is shown with x2 for the order's two codes.
        assertEquals("620190615001 x2", text(result, R.id.tv_consume_code));
        assertEquals("查看剩余消费码", text(result, R.id.tv_go_yuyue));
        tap(result, R.id.tv_go_yuyue);
        Intent codes = shadowOf(result).getNextStartedActivity();
        assertEquals(CodeDialogActivity.class.getName(), codes.getComponent().getClassName());
        // The code list screen receives both codes and the order id.
        assertEquals(2, ((List<?>) codes.getSerializableExtra("codeData")).size());
        assertEquals(9001, codes.getIntExtra("orderid", 0));

        CodeDialogActivity all = Robolectric.buildActivity(CodeDialogActivity.class, codes).setup().get();
        assertEquals("消费码（2）", text(all, R.id.tv_title));
        RecyclerView list = all.findViewById(R.id.recycler);
        // Row 1 holds the used code.
        assertEquals("已使用", text(rowOfAll(list, 1), "已使用").getText().toString());
        tap(rowOfAll(list, 0).findViewById(R.id.iv_qrcode));
        // Tapping the QR icon opens a dialog whose image already has a drawable.
        assertNotNull(((ImageView) Ui.dialogRoot().findViewById(R.id.iv)).getDrawable());

        // On a paid result the lower button opens the paid order detail.
        tap(result, R.id.ll_order_detail);
        Intent order = shadowOf(result).getNextStartedActivity();
        assertEquals(YiFuKuanDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9001", order.getStringExtra("orderid"));

        result(new Intent().putExtra("orderId", 1).putExtra("orderNo", "0").putExtra("payStatus", 1));
        // Order 1 cannot be loaded, so the page only toasts.
        assertEquals("获取订单信息失败！", toast());
    }
}
