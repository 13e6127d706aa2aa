/*
 * Opens the paid order detail by order id and follows it into the refund and appointment screens.
 * Order 9001 is waiting to be used: it shows its codes and a refund button. The refund screen
 * needs a reason before it submits and then returns to the main screen, while a second request for
 * the same order is refused and the detail shows the refund as pending. Order 9002 is booked:
 * tapping a code opens its appointment, and calling the shop goes through a confirm dialog to an
 * ACTION_CALL intent.
 */
package com.melvozo.zl.order.details;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.rowOfAll;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.home.center.AppointmentSuccessActivity;
import com.melvozo.zl.order.RefundActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 已付款 order detail: state, consume codes, refund. */
@RunWith(RobolectricTestRunner.class)
public class PaidOrderTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private static YiFuKuanDetailsActivity open(String orderId) {
        YiFuKuanDetailsActivity detail = Robolectric.buildActivity(YiFuKuanDetailsActivity.class,
                new Intent().putExtra("orderid", orderId)).setup().get();
        // The name is filled once the order has loaded, so the other views are read only after
        // this.
        until(() -> text(detail, R.id.dingdan_name).length() > 0);
        return detail;
    }

    @Test
    public void paidOrderShowsItsCodesAndAsksForARefund() {
        YiFuKuanDetailsActivity detail = open("9001");
        assertEquals("待使用", text(detail, R.id.dingdan_tag));
        assertEquals("免预约商品请直接到店出示消费码", text(detail, R.id.dingdan_time));
        // Order 9001 was paid 160.
        assertEquals("已支付：¥160", text(detail, R.id.dingdan_price));
        RecyclerView codes = detail.findViewById(R.id.recycler_code);
        // Row 1 of the code list holds the second code.
        assertEquals("620190615002", text(rowOfAll(codes, 1), "620190615002").getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_refund).getVisibility());
        tap(detail, R.id.tv_refund);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), open.getComponent().getClassName());
        // The refund screen gets the id under orderId, while the detail itself took it under
        // orderid.
        assertEquals("9001", open.getStringExtra("orderId"));

        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, open).setup().get();
        until(() -> text(refund, R.id.tv_name).length() > 0);
        assertEquals("蜀香老火锅100元代金券", text(refund, R.id.tv_name));
        assertEquals("购买数量：2", text(refund, R.id.tv_count));
        tap(refund, R.id.btn_submit);
        // Submitting without a reason only toasts.
        assertEquals("请选择退款原因", toast());
        tap(refund, R.id.spinner);
        // The spinner's drop-down is the latest popup window Robolectric recorded.
        View dropDown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content may be the ListView itself or a wrapper whose first child is the
        // list, so both shapes are handled.
        ListView reasons = dropDown instanceof ListView ? (ListView) dropDown : (ListView) ((ViewGroup) dropDown).getChildAt(0);
        // Position 2 picks the third reason, 预约不上, and the id passed equals the position.
        reasons.performItemClick(null, 2, 2);
        assertEquals("预约不上", text(refund, R.id.spinner));
        tap(refund, R.id.btn_submit);
        until(refund::isFinishing);
        assertEquals("退款申请已提交，请等待审核", toast());
        // A successful request finishes the screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(refund).getNextStartedActivity().getComponent().getClassName());

        // Asked again: the order is already in refund.
        RefundActivity again = Robolectric.buildActivity(RefundActivity.class, open).setup().get();
        until(() -> text(again, R.id.tv_name).length() > 0);
        tap(again, R.id.spinner);
        // Here the content is cast straight to ListView, which takes the second popup to have that
        // shape.
        ListView second = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        second.performItemClick(null, 0, 0);
        tap(again, R.id.btn_submit);
        until(() -> "该订单不支持退款".equals(toast()));
        // After the refusal the screen stays open.
        assertFalse(again.isFinishing());
        YiFuKuanDetailsActivity refunded = open("9001");
        // Reopening the detail shows the order's refund as pending.
        assertEquals("退款申请中", text(refunded, R.id.dingdan_tag));
    }

    @Test
    public void bookedCodeOpensItsAppointment() {
        YiFuKuanDetailsActivity detail = open("9002");
        assertEquals("预约商品可点击消费码进行查看", text(detail, R.id.dingdan_time));
        RecyclerView codes = detail.findViewById(R.id.recycler_code);
        // The tag view of the first code opens the appointment with that code.
        tap(rowOfAll(codes, 0).findViewById(R.id.item_codetag));
        Intent booked = shadowOf(detail).getNextStartedActivity();
        assertEquals(AppointmentSuccessActivity.class.getName(), booked.getComponent().getClassName());
        assertEquals("620190615003", booked.getStringExtra("code"));
        assertTrue(text(detail, R.id.dingdan_dianpu).startsWith("春熙美容SPA会所"));
        // Calling the shop asks first.
        tap(rowOfAll(detail.findViewById(R.id.recyclerTel), 0).findViewById(R.id.call));
        // The confirm dialog can show up a little later, so the test waits for the dialog and its
        // confirm text.
        until(() -> Ui.dialogRoot() != null && text(Ui.dialogRoot(), "确定") != null);
        tap(text(Ui.dialogRoot(), "确定"));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call carries a tel: URI.
        assertTrue(call.getDataString().startsWith("tel:"));
    }
}
