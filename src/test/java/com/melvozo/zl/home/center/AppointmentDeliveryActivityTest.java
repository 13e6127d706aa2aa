/*
 * Walks the 预约发货 screen through each required choice in turn: a submit before each choice shows
 * which check fires next, then the shop dialog, the address book result and the time picker supply
 * the value. It then books with a blank remark, checks the stored remark and the return to
 * MainActivity, and opens the same order again to see the server refuse a second booking. The
 * private helper moves the picker's year wheel one year ahead so the chosen time lies in the
 * future.
 */
package com.melvozo.zl.home.center;

import static com.melvozo.zl.Ui.first;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.address.AddressIndexActivity;
import com.melvozo.zl.base.MainActivity;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;

/** 预约发货: merchant, address from the address book, time; the checks in their order; submit. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDeliveryActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void bookingShipmentChecksEachChoiceThenSubmits() {
        // as the paid order's detail page opens it for an order waiting for 预约发货
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AppointmentDeliveryActivity.class)
                .putExtra("orderId", 9003);
        AppointmentDeliveryActivity a = Robolectric.buildActivity(AppointmentDeliveryActivity.class, open).setup().get();
        assertEquals("预约发货", a.title.getText().toString());
        // ivShop gets its click listener only after the shop list loads, so this wait marks the
        // screen ready.
        StandIn.until(() -> a.ivShop.hasOnClickListeners());

        tap(a.submit);
        assertEquals("请选择店铺", ShadowToast.getTextOfLatestToast());
        tap(a.ivShop);
        Dialog shops = ShadowDialog.getLatestDialog();
        RecyclerView rv = shops.findViewById(R.id.rv);
        assertEquals("乐玩优选仓", text(rv.getChildAt(0), R.id.item_name));
        // No row is tapped: confirm alone takes the first shop, 乐玩优选仓.
        tap(shops.findViewById(R.id.confirm));
        assertEquals("乐玩优选仓", a.tvShop.getText().toString());

        tap(a.submit);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        tap(a.ivAddress);
        Intent choose = shadowOf(a).getNextStartedActivity();
        assertEquals(AddressIndexActivity.class.getName(), choose.getComponent().getClassName());
        // isChoose is true, so the address book is opened to pick an address and return it as a
        // result.
        assertTrue(choose.getBooleanExtra("isChoose", false));
        AddressIndexActivity book = Robolectric.buildActivity(AddressIndexActivity.class, choose).setup().get();
        RecyclerView rows = book.findViewById(R.id.recycler);
        // Waits for both seeded addresses before tapping 张伟's row.
        StandIn.until(() -> rows.getChildCount() == 2);
        tap(row(rows, R.id.name, "张伟"));
        // The book's result Intent is handed back as if the book had finished with RESULT_OK.
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        assertEquals("四川省成都市武侯区人民南路四段12号", a.tvAddress.getText().toString());

        tap(a.submit);
        assertEquals("请选择发货时间", ShadowToast.getTextOfLatestToast());
        // the picker opens at this minute, which is already past for the server
        tap(a.ivTime);
        // Confirms the picker at its opening value, the current minute.
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String now = a.tvTime.getText().toString();
        // The shown time has the form yyyy年MM月dd日 HH时mm分.
        assertTrue(now, now.matches("\\d{4}年\\d\\d月\\d\\d日 \\d\\d时\\d\\d分"));
        // Clearing the toasts lets the wait below see the server's fresh toast, not the identical
        // one left by the earlier local check.
        ShadowToast.reset();
        tap(a.submit);
        StandIn.until(() -> "请选择发货时间".equals(ShadowToast.getTextOfLatestToast()));

        pickSameTimeNextYear(a);
        assertTrue(a.tvTime.getText().toString().startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "年"));
        // A remark of spaces only is submitted; the detail lookup below finds it stored as
        // 暂无备注信息。.
        a.etRemark.setText("  ");
        tap(a.submit);
        // The success dialog is told apart by its tv_back_home button.
        StandIn.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_back_home) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        tap(done.findViewById(R.id.tv_back_home));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Ui.api queries api/appoint/detail for order 9003 through the rule, outside the screen.
        assertTrue(Ui.api(standIn, "api/appoint/detail", "order_id", "9003").contains("\"remark\":\"暂无备注信息。\""));

        // booked once: the server no longer takes it
        AppointmentDeliveryActivity again = Robolectric.buildActivity(AppointmentDeliveryActivity.class, open).setup().get();
        StandIn.until(() -> again.ivShop.hasOnClickListeners());
        tap(again.ivShop);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // The second run reuses the first run's address result rather than opening the book again.
        shadowOf(again).receiveResult(choose, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        pickSameTimeNextYear(again);
        tap(again.submit);
        StandIn.until(() -> "该订单不需要预约发货".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Turns the picker's year wheel one on, as a swipe does, and confirms. */
    private static void pickSameTimeNextYear(AppointmentDeliveryActivity a) {
        tap(a.ivTime);
        // The first NumberPicker in the dialog's decor view is taken as the year wheel.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = first(picker, NumberPicker.class);
        // NumberPicker.setValue does not notify the change listener; the private setValueInternal,
        // reached by reflection with notify true, does, just as a swipe would.
        ReflectionHelpers.callInstanceMethod(year, "setValueInternal",
                ClassParameter.from(int.class, year.getValue() + 1), ClassParameter.from(boolean.class, true));
        tap(text(picker, "确定"));
    }
}
