package com.melvozo.zl.home.center;

import static com.melvozo.zl.home.center.Steps.click;
import static com.melvozo.zl.home.center.Steps.find;
import static com.melvozo.zl.home.center.Steps.row;
import static com.melvozo.zl.home.center.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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
        StandIn.until(() -> a.ivShop.hasOnClickListeners());

        click(a.submit);
        assertEquals("请选择店铺", ShadowToast.getTextOfLatestToast());
        click(a.ivShop);
        Dialog shops = ShadowDialog.getLatestDialog();
        RecyclerView rv = shops.findViewById(R.id.rv);
        assertEquals("乐玩优选仓", text(rv.getChildAt(0), R.id.item_name));
        click(shops.findViewById(R.id.confirm));
        assertEquals("乐玩优选仓", a.tvShop.getText().toString());

        click(a.submit);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        click(a.ivAddress);
        Intent choose = shadowOf(a).getNextStartedActivity();
        assertEquals(AddressIndexActivity.class.getName(), choose.getComponent().getClassName());
        assertTrue(choose.getBooleanExtra("isChoose", false));
        AddressIndexActivity book = Robolectric.buildActivity(AddressIndexActivity.class, choose).setup().get();
        RecyclerView rows = book.findViewById(R.id.recycler);
        StandIn.until(() -> rows.getChildCount() == 2);
        click(row(rows, R.id.name, "张伟"));
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        assertEquals("四川省成都市武侯区人民南路四段12号", a.tvAddress.getText().toString());

        click(a.submit);
        assertEquals("请选择发货时间", ShadowToast.getTextOfLatestToast());
        // the picker opens at this minute, which is already past for the server
        click(a.ivTime);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String now = a.tvTime.getText().toString();
        assertTrue(now, now.matches("\\d{4}年\\d\\d月\\d\\d日 \\d\\d时\\d\\d分"));
        ShadowToast.reset();
        click(a.submit);
        StandIn.until(() -> "请选择发货时间".equals(ShadowToast.getTextOfLatestToast()));

        pickSameTimeNextYear(a);
        assertTrue(a.tvTime.getText().toString().startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "年"));
        a.etRemark.setText("  ");
        click(a.submit);
        StandIn.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_back_home) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        click(done.findViewById(R.id.tv_back_home));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertTrue(Steps.api(standIn, "api/appoint/detail", "order_id", "9003").contains("\"remark\":\"暂无备注信息。\""));

        // booked once: the server no longer takes it
        AppointmentDeliveryActivity again = Robolectric.buildActivity(AppointmentDeliveryActivity.class, open).setup().get();
        StandIn.until(() -> again.ivShop.hasOnClickListeners());
        click(again.ivShop);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        shadowOf(again).receiveResult(choose, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        pickSameTimeNextYear(again);
        click(again.submit);
        StandIn.until(() -> "该订单不需要预约发货".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Turns the picker's year wheel one on, as a swipe does, and confirms. */
    private static void pickSameTimeNextYear(AppointmentDeliveryActivity a) {
        click(a.ivTime);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = firstPicker(picker);
        ReflectionHelpers.callInstanceMethod(year, "setValueInternal",
                ClassParameter.from(int.class, year.getValue() + 1), ClassParameter.from(boolean.class, true));
        click(find(picker, "确定"));
    }

    private static NumberPicker firstPicker(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker found = firstPicker(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
