/*
 * Sends broadcasts shaped like JPush's to the app's own package, then idles the main looper so the
 * receiver has run before anything is checked. tapped sends NOTIFICATION_OPENED with a JSON extra
 * and returns the started Intent, after checking that it has CLEAR_TOP and NEW_TASK set and
 * carries the same extra onward. The JSON's type field picks the screen, and ids inside it arrive
 * as String extras. A req push with MainActivity running switches it to tab index 3.
 * NOTIFICATION_RECEIVED only raises push_count_num.
 */
package com.melvozo.zl.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.flyco.tablayout.CommonTabLayout;
import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.home.ActivitiesActivity;
import com.melvozo.zl.notice.NoticeActivity;
import com.melvozo.zl.order.details.YiFuKuanDetailsActivity;
import com.melvozo.zl.shouru.ShouRuActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes as JPush hands them to the app's receiver: a tap opens its screen, an arrival counts on the badge. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    private void push(String action, String extra) {
        // The category and package are the app's own, so the broadcast is delivered only inside
        // this app.
        Intent intent = new Intent("cn.jpush.android.intent." + action).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        if (extra != null) intent.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(intent);
        // Broadcasts are handled on the main looper, so idling runs the receiver before the caller
        // reads any result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen a tapped notification opens. */
    private Intent tapped(String extra) {
        push("NOTIFICATION_OPENED", extra);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK,
                opened.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals(extra, opened.getStringExtra("cn.jpush.android.EXTRA"));
        return opened;
    }

    @Test
    public void eachTappedPushOpensItsScreen() {
        assertEquals(ShouRuActivity.class.getName(), tapped("{\"type\":\"commission\"}").getComponent().getClassName());
        assertEquals(NoticeActivity.class.getName(), tapped("{\"type\":\"sys\"}").getComponent().getClassName());
        assertEquals(ActivitiesActivity.class.getName(), tapped("{\"type\":\"activity\"}").getComponent().getClassName());
        Intent goods = tapped("{\"type\":\"new_product\",\"product_id\":12}");
        assertEquals(DetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The JSON number 12 reaches DetailsActivity as the string "12"; order_id 9003 does the
        // same below.
        assertEquals("12", goods.getStringExtra("id"));
        Intent order = tapped("{\"type\":\"order\",\"order_id\":9003}");
        assertEquals(YiFuKuanDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9003", order.getStringExtra("orderid"));
    }

    @Test
    public void aReqPushBringsTheAppBackOnItsFourthTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle();
        // Clearing drops the starts made by MainActivity's own setup, so only the push's Intent is
        // read.
        shadowOf(app).clearNextStartedActivities();
        Intent opened = tapped("{\"type\":\"req\"}");
        assertEquals(3, ((CommonTabLayout) main.findViewById(R.id.commonTabLayout)).getCurrentTab());
        // The null guard turns an Intent without a component into a failed comparison instead of a
        // NullPointerException.
        assertEquals(MainActivity.class.getName(), opened.getComponent() == null ? null : opened.getComponent().getClassName());
    }

    @Test
    public void eachArrivingNotificationCountsOnTheBadge() {
        push("NOTIFICATION_RECEIVED", null);
        // Counting starts from the default 0, so two arrivals give 1 and then 2.
        assertEquals(1, SPUtils.get("push_count_num", 0));
        push("NOTIFICATION_RECEIVED", null);
        assertEquals(2, SPUtils.get("push_count_num", 0));
        // An arrival starts no activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
