/*
 * Tests the booking page for one consume code under Robolectric. open builds the page from an
 * intent carrying an order id and a code, the way the store page launches it. The first test
 * checks the loaded goods, tag, store, size and hint, and switches between the two panels. It then
 * books the first calendar day through the confirm dialog and expects AppointmentSuccessActivity
 * to start with goMain set. The second test expects a refusal toast for a code that is already
 * booked, and a second refusal for a code booked through api/appoint/submit after the page has
 * loaded.
 */
package com.melvozo.zl.home.center;

import static com.melvozo.zl.Ui.allTexts;
import static com.melvozo.zl.Ui.api;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 预约 page of one code: store, spec, day from the server's calendar; submit; refusals. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDetalsActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * The intent carries orderid 9010 and the given code. setup() takes the activity through
     * create, start and resume, so its views are bound before it is returned.
     */
    private static AppointmentDetalsActivity open(String code) {
        // as 门店信息 opens it ("立即预约")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentDetalsActivity.class)
                .putExtra("orderid", "9010").putExtra("code", code);
        return Robolectric.buildActivity(AppointmentDetalsActivity.class, intent).setup().get();
    }

    @Test
    public void dayIsBookedAndTheReservationOpens() {
        AppointmentDetalsActivity a = open("620190615005");
        // The calendar list having seven children is the point at which the goods data has
        // arrived. The store, size and hint asserted below come with that same load.
        StandIn.until(() -> a.recyclerCalendar.getChildCount() == 7);
        assertEquals("峨眉山温泉单人票", a.gdsName.getText().toString());
        // allTexts ends each text with a "|", so a single tag reads "免预约|" and a single store
        // reads "峨眉山温泉酒店|".
        assertEquals("免预约|", allTexts(a.tagLayout));
        assertEquals("峨眉山温泉酒店|", allTexts(a.recyclerStore));
        assertEquals("单人|", allTexts(a.recyclerSize));
        assertEquals("已选：峨眉山温泉酒店  单人，请选择预约日期", a.tvHIntPro.getText().toString());
        assertTrue(a.address.getText().length() > 0);

        // Tapping the product shows view2 and makes view1 INVISIBLE rather than GONE. Tapping
        // calendarTop brings view1 back.
        tap(a.product);
        assertEquals(View.VISIBLE, a.view2.getVisibility());
        assertEquals(View.INVISIBLE, a.view1.getVisibility());
        tap(a.calendarTop);
        assertEquals(View.VISIBLE, a.view1.getVisibility());

        // The expected question is built from the tapped day's own day and week labels, so the
        // assertion does not depend on today's date.
        View day = a.recyclerCalendar.getChildAt(0);
        String when = text(day, R.id.tv_calendar_day) + " " + text(day, R.id.tv_calendar_week);
        tap(day);
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(allTexts(ask).startsWith("预约峨眉山温泉酒店，单人，" + when + "？|"));
        tap(text(ask, "确定"));
        // The page finishing shows that the submit has come back. Only then is the next started
        // activity read.
        StandIn.until(() -> a.isFinishing());
        Intent booked = shadowOf(a).getNextStartedActivity();
        assertEquals(AppointmentSuccessActivity.class.getName(), booked.getComponent().getClassName());
        assertEquals("620190615005", booked.getStringExtra("code"));
        assertTrue(booked.getBooleanExtra("goMain", false));
        // Querying api/appoint/detail for the same code should mention the store, which shows that
        // the booking was recorded.
        assertTrue(api(standIn, "api/appoint/detail", "consume_code", "620190615005").contains("峨眉山温泉酒店"));
    }

    @Test
    public void bookedCodeIsRefused() {
        // The page for 620190615003 is opened only to get its refusal toast, so the activity is
        // not kept.
        open("620190615003");
        StandIn.until(() -> "该消费码已预约".equals(ShadowToast.getTextOfLatestToast()));

        // free when the page opens, booked from elsewhere before the day is confirmed
        AppointmentDetalsActivity a = open("620190615006");
        StandIn.until(() -> a.recyclerCalendar.getChildCount() == 7);
        // daytime comes from the api/appoint/goods reply for code ...005. (?s) lets .* cross line
        // breaks, and the greedy leading .* captures the digits after the last "daytime": in the
        // reply. If nothing matches, replaceAll returns the reply unchanged.
        api(standIn, "api/appoint/submit", "consume_code", "620190615006", "merchant_id", "8", "price_id", "121",
                "daytime", Ui.api(standIn, "api/appoint/goods", "consume_code", "620190615005")
                        .replaceAll("(?s).*\"daytime\":(\\d+).*", "$1"));
        // The second day, at index 1, is tapped and confirmed for a code that the call above has
        // already booked.
        tap(a.recyclerCalendar.getChildAt(1));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Both refusals have the same text, so a count of two toasts is what tells the second one
        // (from this submit) apart from the first (from opening ...003).
        StandIn.until(() -> "该消费码已预约".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2);
        // A refused booking leaves the page open instead of finishing it.
        assertTrue(!a.isFinishing());
    }
}
