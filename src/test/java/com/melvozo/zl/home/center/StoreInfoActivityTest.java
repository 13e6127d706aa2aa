/*
 * Checks the store information page, which is opened for one order and code. The first test reads
 * the title and code label and, after the single store row loads, the goods name, the validity
 * range and the store line. It then calls the shop through a confirm dialog, taps the row to
 * navigate (a toast appears because no map app is installed) and follows the booking button to
 * AppointmentDetalsActivity with the same code. The second test opens order 1 and expects a
 * failure toast and no store rows.
 */
package com.melvozo.zl.home.center;

import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

/** 门店信息 of a code still to book: goods, code, validity, the shops; on to the booking page. */
@RunWith(RobolectricTestRunner.class)
public class StoreInfoActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private static StoreInfoActivity open(String orderId, String code) {
        // as 预约中心 (and the paid order pages) open it for one code
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreInfoActivity.class)
                .putExtra("orderid", orderId).putExtra("code", code);
        return Robolectric.buildActivity(StoreInfoActivity.class, intent).setup().get();
    }

    @Test
    public void storeInfoShowsTheShopsAndLeadsToBooking() {
        StoreInfoActivity a = open("9010", "620190615005");
        assertEquals("门店信息", a.title.getText().toString());
        // The code label comes from the intent extra and is set before anything loads.
        assertEquals("消费码：620190615005", a.tvStoreCode.getText().toString());
        StandIn.until(() -> a.recycler.getChildCount() == 1);
        assertEquals("峨眉山温泉单人票", a.tvStoreGoods.getText().toString());
        // The dates vary, so only the format is matched: a four-digit year, a two-digit month and
        // day, and 至 between the two dates.
        assertTrue(a.tvStoreTime.getText().toString().matches("有效期：\\d{4}/\\d\\d/\\d\\d 至 \\d{4}/\\d\\d/\\d\\d"));
        // The store name and the phone share one TextView, with three spaces between them.
        assertEquals("峨眉山温泉酒店   0833-5551008", text(a.recycler.getChildAt(0), R.id.item_store_tel));

        tap(a.recycler.getChildAt(0).findViewById(R.id.call));
        assertTrue(Ui.allTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("拨打电话：0833-5551008|"));
        // Here the call only starts after 确定 is tapped in the confirm dialog.
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0833-5551008", call.getDataString());

        tap(a.recycler.getChildAt(0));
        assertEquals("未安装地图应用", ShadowToast.getTextOfLatestToast());

        tap(a.tvStoreAppoint);
        Intent booking = shadowOf(a).getNextStartedActivity();
        assertEquals(AppointmentDetalsActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("620190615005", booking.getStringExtra("code"));
    }

    @Test
    public void unknownOrderSaysSo() {
        StoreInfoActivity a = open("1", "620190615005");
        StandIn.until(() -> "获取订单信息失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The failed order load leaves the store list without rows.
        assertEquals(0, a.recycler.getChildCount());
    }
}
