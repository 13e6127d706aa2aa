/*
 * Tests the reservation page, which is opened by consume code. The first test checks the labels
 * filled in once the reservation loads. It also checks that navigation without a map app only
 * toasts, and that cancelling goes through a confirm dialog, then a success toast, then a shop
 * dialog whose call icon starts ACTION_CALL with a tel: URI. In the second test, reservation 7001
 * is cancelled through the api first, so the page's own cancel is refused. A page opened with
 * goMain for that code then shows no store and no cancel button, navigation stays silent, and back
 * starts MainActivity before finishing.
 */
package com.melvozo.zl.home.center;

import static com.melvozo.zl.Ui.api;
import static com.melvozo.zl.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.base.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 预约信息: one in-store reservation by its consume code; cancel, call the shop, navigate. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentSuccessActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * All extras are copied from the given intent, so each test picks the code and whether goMain
     * is set.
     */
    private static AppointmentSuccessActivity open(Intent extras) {
        // as the booked list ("我的预约") opens a store reservation
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentSuccessActivity.class).putExtras(extras);
        return Robolectric.buildActivity(AppointmentSuccessActivity.class, intent).setup().get();
    }

    @Test
    public void reservationShowsAndIsCancelledWithACallToTheShop() {
        AppointmentSuccessActivity a = open(new Intent().putExtra("code", "620190615003"));
        assertEquals("预约信息", a.title.getText().toString());
        // The store label stays empty until the reservation loads, so non-empty text marks the
        // load as finished.
        StandIn.until(() -> a.store.getText().length() > 0);
        assertEquals("春熙美容SPA会所", a.store.getText().toString());
        assertEquals("预约店铺：春熙美容SPA会所", a.storeStore.getText().toString());
        assertEquals("商品规格：标准套餐", a.size.getText().toString());
        String date = a.date.getText().toString();
        // Only the prefix and the time slot are fixed, because the date varies. The message
        // argument prints the actual text on failure.
        assertTrue(date, date.startsWith("预约时间：") && date.endsWith(" 14:00-16:00"));
        assertEquals("预约加收：0元", a.addmoney.getText().toString());
        assertEquals(View.VISIBLE, a.flCancel.getVisibility());

        tap(a.navigation);
        // No map app is installed under Robolectric, so tapping navigation ends in this toast.
        assertEquals("未安装地图应用", ShadowToast.getTextOfLatestToast());

        tap(a.flCancel);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.tv_content)).getText().toString().startsWith("如需取消预约请致电商家进行沟通"));
        // btn_right confirms, and the dialog closes straight away, before the cancel reply arrives
        // and produces the toast.
        tap(ask.findViewById(R.id.btn_right));
        assertFalse(ask.isShowing());
        StandIn.until(() -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the newest dialog is the one showing the shop's name and phone.
        Dialog shop = ShadowDialog.getLatestDialog();
        assertEquals("春熙美容SPA会所", ((TextView) shop.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("028-86661003", ((TextView) shop.findViewById(R.id.tv_phone)).getText().toString());
        tap(shop.findViewById(R.id.iv_call));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:028-86661003", call.getDataString());

        // Without goMain, back only finishes and starts nothing. The second test covers back with
        // goMain.
        tap(a.back);
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void cancelledOrUnknownReservationOffersNoCancel() {
        AppointmentSuccessActivity a = open(new Intent().putExtra("code", "620190615003"));
        StandIn.until(() -> a.flCancel.getVisibility() == View.VISIBLE);
        // cancelled meanwhile on the merchant's side: the server refuses a second cancel
        api(standIn, "api/appoint/cancel", "reservation_id", "7001");
        tap(a.flCancel);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        StandIn.until(() -> "该预约不能取消".equals(ShadowToast.getTextOfLatestToast()));

        // opened after a booking ("goMain"), for a code the server has no reservation for
        AppointmentSuccessActivity gone = open(new Intent().putExtra("code", "620190615003").putExtra("goMain", true));
        // This page never fills in any content, so there is no condition to wait on. settle is
        // used instead of until.
        StandIn.settle();
        assertEquals("", gone.store.getText().toString());
        assertEquals(View.GONE, gone.flCancel.getVisibility());
        // Earlier toasts are cleared so that the null check below can only see a toast shown by
        // navigation.
        ShadowToast.reset();
        tap(gone.navigation);
        assertNull(ShadowToast.getTextOfLatestToast());
        // With goMain set, back opens MainActivity and then finishes the page.
        gone.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(gone).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gone.isFinishing());
    }
}
