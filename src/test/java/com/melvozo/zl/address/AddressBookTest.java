/*
 * Robolectric tests of the address book: AddressIndexActivity lists saved addresses,
 * UpdateAddressActivity adds or edits one, and the same list, opened with isChoose, hands a picked
 * address back to its caller. Each test opens the list through openList, which waits for the
 * adapter, then drives the screens through the Ui helpers and reads outcomes from toasts, started
 * intents, result codes and the adapter's data. The add test seeds the district table first,
 * because the form's area picker reads its levels from that table. The other tests expect the list
 * to start with two addresses, the second with id 2.
 */
package com.melvozo.zl.address;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.dialogRoot;
import static com.melvozo.zl.Ui.rowOfAll;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.tapInDialog;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.base.App;
import com.melvozo.zl.data.AddressData;
import com.melvozo.zl.greendao.daoUtil.DistrictDaoUtil;
import com.melvozo.zl.home.center.AppointmentDeliveryActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 收货地址: list, add with the checks in order, edit, delete after confirming, pick for a caller. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * The address RecyclerView; right after setup its adapter may still be null, which is why
     * openList waits before returning.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler);
    }

    /**
     * Counts only the adapter's data rows, unlike Ui.rows there is no -1 case, so calling it
     * before the adapter exists throws.
     */
    private static int rows(Activity activity) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(activity).getAdapter()).getData().size();
    }

    /**
     * setup() runs the activity through create, start and resume; the wait that follows lets every
     * later step assume the list has an adapter.
     */
    private static AddressIndexActivity openList(Intent intent) {
        AddressIndexActivity activity = Robolectric.buildActivity(AddressIndexActivity.class, intent).setup().get();
        until(() -> list(activity).getAdapter() != null);
        return activity;
    }

    /**
     * Each failed save shows one toast, for the first failing check, so the order of the asserts
     * pins the order of the checks: name, then phone, then area, then detail address.
     */
    @Test
    public void addChecksFieldsInOrderAndTheListReloads() {
        // The district table as MainActivity fills it from the city tree.
        new DistrictDaoUtil(App.content).insertDistrictList(Arrays.asList(
                new DistrictDao(510000, -1, "四川省", 1), new DistrictDao(510100, 510000, "成都市", 2),
                new DistrictDao(510104, 510100, "锦江区", 3), new DistrictDao(510107, 510100, "武侯区", 3)));
        AddressIndexActivity index = openList(new Intent());
        assertEquals("收货地址", text(index, R.id.title));
        assertEquals(2, rows(index));
        // rowOfAll lays the whole list out in one tall page, so row 1 has a view holder without
        // any scrolling.
        assertEquals("人民南路四段12号", ((TextView) rowOfAll(list(index), 1).findViewById(R.id.adr)).getText().toString());

        tap(index, R.id.addadr);
        // The add button starts the form with no addressId, and getNextStartedActivity takes that
        // intent off the queue.
        Intent add = shadowOf(index).getNextStartedActivity();
        assertEquals(UpdateAddressActivity.class.getName(), add.getComponent().getClassName());
        UpdateAddressActivity edit = Robolectric.buildActivity(UpdateAddressActivity.class, add).setup().get();
        TextView name = edit.findViewById(R.id.name);
        TextView tel = edit.findViewById(R.id.tel);

        tap(edit, R.id.save);
        assertEquals("请输入收货人姓名", toast());
        // A forbidden character is rejected as it is typed, not on save: the toast appears and the
        // field is emptied.
        name.setText("李@雷");
        assertEquals("只能输入汉字,英文，数字", toast());
        assertEquals("", name.getText().toString());
        name.setText("李雷");
        // Ten digits fail the phone check; the eleven-digit number below passes.
        tel.setText("1380013800");
        tap(edit, R.id.save);
        assertEquals("请输入正确的电话号码", toast());
        tel.setText("13800138001");
        tap(edit, R.id.save);
        assertEquals("请选择地区", toast());

        tap(edit, R.id.diqu);
        View selector = edit.findViewById(R.id.addr_selector);
        assertEquals(View.VISIBLE, selector.getVisibility());
        // Child 2 of the selector is the ListView that shows one level at a time. Positions 0, 0
        // and 1 pick the province, its city and the second of the two seeded districts, and
        // picking a district fills the area field and hides the selector.
        ListView levels = (ListView) ((android.view.ViewGroup) selector).getChildAt(2);
        levels.performItemClick(null, 0, 0);
        levels.performItemClick(null, 0, 0);
        levels.performItemClick(null, 1, 1);
        assertEquals("四川省成都市武侯区", text(edit, R.id.diqu));
        assertEquals(View.GONE, selector.getVisibility());
        tap(edit, R.id.save);
        assertEquals("请输入详细地址", toast());

        ((TextView) edit.findViewById(R.id.dizhi)).setText("科华北路65号");
        tap(edit, R.id.save);
        // The form finishes only after the save answer arrives, so the test waits for isFinishing
        // before it reads the toast and result code.
        until(edit::isFinishing);
        assertEquals("添加地址成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The saved-address event reloads the list behind.
        until(() -> rows(index) == 3);
        // The new address is the third row, at index 2.
        View added = rowOfAll(list(index), 2);
        assertEquals("李雷", ((TextView) added.findViewById(R.id.name)).getText().toString());
        assertEquals("科华北路65号", ((TextView) added.findViewById(R.id.adr)).getText().toString());
    }

    @Test
    public void editKeepsTheStoredAreaAndDeleteAsksFirst() {
        AddressIndexActivity index = openList(new Intent());
        // Row 1's edit icon passes addressId 2; the form then loads the stored record, so the test
        // waits for the name field to fill.
        tap(rowOfAll(list(index), 1).findViewById(R.id.bianji));
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("addressId", -1));
        UpdateAddressActivity edit = Robolectric.buildActivity(UpdateAddressActivity.class, open).setup().get();
        until(() -> text(edit, R.id.name).length() > 0);
        assertEquals("张伟", text(edit, R.id.name));
        assertEquals("四川省成都市武侯区", text(edit, R.id.diqu));
        ((TextView) edit.findViewById(R.id.dizhi)).setText("人民南路四段19号");
        // Only the detail address changes; the area saved is the stored one, since the picker is
        // never opened.
        tap(edit, R.id.save);
        until(edit::isFinishing);
        assertEquals("修改地址成功", toast());
        until(() -> "人民南路四段19号".equals(((TextView) rowOfAll(list(index), 1).findViewById(R.id.adr)).getText().toString()));

        tap(rowOfAll(list(index), 0).findViewById(R.id.delete));
        assertNotNull(text(dialogRoot(), "确认删除收货地址"));
        // Cancel closes the dialog and deletes nothing, so the count stays at 2.
        tapInDialog("取消");
        assertEquals(2, rows(index));
        tap(rowOfAll(list(index), 0).findViewById(R.id.delete));
        tapInDialog("确定");
        until(() -> rows(index) == 1);
        assertEquals("删除地址成功！", toast());
        tap(rowOfAll(list(index), 0).findViewById(R.id.delete));
        tapInDialog("确定");
        until(() -> rows(index) == 0);
        // After the last delete the empty-state text is found inside the RecyclerView's own view
        // tree.
        assertNotNull(text(list(index), "收货地址为空，快去添加吧！"));
    }

    @Test
    public void appointmentDeliveryGetsThePickedAddress() {
        AppointmentDeliveryActivity delivery = Robolectric.buildActivity(AppointmentDeliveryActivity.class,
                new Intent().putExtra("orderId", 9003)).setup().get();
        tap(delivery, R.id.iv_address);
        Intent pick = shadowOf(delivery).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("isChoose", false));
        // isChoose changes the title and makes a row tap return that row instead of editing it.
        AddressIndexActivity index = openList(pick);
        assertEquals("选择收货地址", text(index, R.id.title));
        tap(rowOfAll(list(index), 1));
        assertTrue(index.isFinishing());
        Intent result = shadowOf(index).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(index).getResultCode());
        assertEquals(2, ((AddressData.DataBean) result.getSerializableExtra("addressBean")).getAddress_id());
        // The picked DataBean travels back in the addressBean extra, and the delivery screen shows
        // the area and detail address joined with no separator.
        shadowOf(delivery).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("四川省成都市武侯区人民南路四段12号", text(delivery, R.id.tv_address));
    }
}
