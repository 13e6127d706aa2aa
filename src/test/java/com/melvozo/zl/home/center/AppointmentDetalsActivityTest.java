package com.melvozo.zl.home.center;

import static com.melvozo.zl.home.center.Steps.api;
import static com.melvozo.zl.home.center.Steps.click;
import static com.melvozo.zl.home.center.Steps.find;
import static com.melvozo.zl.home.center.Steps.text;
import static com.melvozo.zl.home.center.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;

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

    private static AppointmentDetalsActivity open(String code) {
        // as 门店信息 opens it ("立即预约")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentDetalsActivity.class)
                .putExtra("orderid", "9010").putExtra("code", code);
        return Robolectric.buildActivity(AppointmentDetalsActivity.class, intent).setup().get();
    }

    @Test
    public void dayIsBookedAndTheReservationOpens() {
        AppointmentDetalsActivity a = open("620190615005");
        StandIn.until(() -> a.recyclerCalendar.getChildCount() == 7);
        assertEquals("峨眉山温泉单人票", a.gdsName.getText().toString());
        assertEquals("免预约|", texts(a.tagLayout));
        assertEquals("峨眉山温泉酒店|", texts(a.recyclerStore));
        assertEquals("单人|", texts(a.recyclerSize));
        assertEquals("已选：峨眉山温泉酒店  单人，请选择预约日期", a.tvHIntPro.getText().toString());
        assertTrue(a.address.getText().length() > 0);

        click(a.product);
        assertEquals(View.VISIBLE, a.view2.getVisibility());
        assertEquals(View.INVISIBLE, a.view1.getVisibility());
        click(a.calendarTop);
        assertEquals(View.VISIBLE, a.view1.getVisibility());

        View day = a.recyclerCalendar.getChildAt(0);
        String when = text(day, R.id.tv_calendar_day) + " " + text(day, R.id.tv_calendar_week);
        click(day);
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(ask).startsWith("预约峨眉山温泉酒店，单人，" + when + "？|"));
        click(find(ask, "确定"));
        StandIn.until(() -> a.isFinishing());
        Intent booked = shadowOf(a).getNextStartedActivity();
        assertEquals(AppointmentSuccessActivity.class.getName(), booked.getComponent().getClassName());
        assertEquals("620190615005", booked.getStringExtra("code"));
        assertTrue(booked.getBooleanExtra("goMain", false));
        assertTrue(api(standIn, "api/appoint/detail", "consume_code", "620190615005").contains("峨眉山温泉酒店"));
    }

    @Test
    public void bookedCodeIsRefused() {
        open("620190615003");
        StandIn.until(() -> "该消费码已预约".equals(ShadowToast.getTextOfLatestToast()));

        // free when the page opens, booked from elsewhere before the day is confirmed
        AppointmentDetalsActivity a = open("620190615006");
        StandIn.until(() -> a.recyclerCalendar.getChildCount() == 7);
        api(standIn, "api/appoint/submit", "consume_code", "620190615006", "merchant_id", "8", "price_id", "121",
                "daytime", Steps.api(standIn, "api/appoint/goods", "consume_code", "620190615005")
                        .replaceAll("(?s).*\"daytime\":(\\d+).*", "$1"));
        click(a.recyclerCalendar.getChildAt(1));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        StandIn.until(() -> "该消费码已预约".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2);
        assertTrue(!a.isFinishing());
    }
}
