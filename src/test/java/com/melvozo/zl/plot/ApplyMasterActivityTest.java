/*
 * Robolectric tests for the community-leader application form, driving the real activity through a
 * district picker, a community search box, a local history list, contact fields and a submit
 * button, then reading back views, toasts and dialogs. Each test gets a fresh StandIn rule, and
 * the helpers start, pickDistrict and type keep a fixed order: build the activity, choose
 * province, city and district, then type, waiting on StandIn after each input. A second
 * application for the same community is expected to be refused. A sent application changes what
 * the Mine page opens next.
 */
package com.melvozo.zl.plot;

import static com.melvozo.zl.Ui.lines;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.base.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 申请盟主: district, search or add a community, history in the local table, checks, submit. */
@RunWith(RobolectricTestRunner.class)
public class ApplyMasterActivityTest {
    /**
     * Declared as a JUnit rule so every test method runs inside its own StandIn setup.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Holds the activity under test; the helpers read it, so each test must assign it before
     * calling pickDistrict or type.
     */
    private ApplyMasterActivity apply;

    /**
     * Builds and sets up the activity, then taps the history delete control.
     */
    private void start() {
        apply = Robolectric.buildActivity(ApplyMasterActivity.class).setup().get();
        // Tapping delete here empties the local history list, so a test starting this way sees no
        // rows left over from the table.
        tap(apply, R.id.tv_delete);
    }

    /** Picks a province, a city and a district in the picker. */
    private void pickDistrict(String... names) {
        // Opens the address picker; its list then shows the first level of places.
        tap(apply, R.id.change_location);
        View picker = apply.findViewById(R.id.address_picker);
        // Relies on the picker layout placing the ListView as its third child; a change in the
        // picker's child order breaks this cast.
        ListView list = (ListView) ((ViewGroup) picker).getChildAt(2);
        for (String name : names) {
            // Each click loads the next level asynchronously, so this waits until the adapter has
            // rows before searching them.
            StandIn.until(() -> list.getAdapter().getCount() > 0);
            int position = 0;
            // Scans rows from the top until the city name equals the wanted one, so names must be
            // passed in order: province, city, district.
            while (!name.equals(((com.yiguo.adressselectorlib.CityInterface) list.getAdapter().getItem(position)).getCityName())) {
                position++;
            }
            // A null view is enough for performItemClick here; the position doubles as the row id.
            list.performItemClick(null, position, position);
        }
        // After the district level is chosen the picker hides itself, which proves all three
        // levels were accepted.
        assertEquals(View.GONE, picker.getVisibility());
    }

    /** Types into the plot field, as the keyboard does, and waits for the answer. */
    private void type(EditText field, String text) {
        // Appending to the Editable, rather than calling setText, goes through the field's input
        // filters and text watchers the way keyboard input does.
        field.getText().append(text);
        // Settling lets the search or check triggered by the watcher finish before the caller
        // asserts.
        StandIn.settle();
    }

    @Test
    public void searchPickFillAndSubmitThenAgainFromHistory() {
        start();
        assertEquals("申请盟主", text(apply, R.id.title));
        pickDistrict("四川省", "成都市", "锦江区");
        assertEquals("当前：成都市锦江区", text(apply, R.id.tv_location));
        EditText plot = apply.findViewById(R.id.et_plot);
        type(plot, "小区");
        RecyclerView found = apply.findViewById(R.id.rv_search);
        assertEquals(View.VISIBLE, apply.findViewById(R.id.layout_search).getVisibility());
        assertEquals("红星路小区\n", lines(found));
        tap(row(found, 0));
        assertEquals("红星路小区", plot.getText().toString());
        assertEquals(View.VISIBLE, apply.findViewById(R.id.layout_info).getVisibility());
        assertEquals(View.GONE, apply.findViewById(R.id.layout_list_root).getVisibility());

        EditText name = apply.findViewById(R.id.et_name);
        EditText phone = apply.findViewById(R.id.et_phone);
        type(name, "张三");
        // With only the name filled the button stays disabled, because the phone is still empty.
        assertFalse(apply.findViewById(R.id.btn_submit).isEnabled());
        type(phone, "12345678901");
        // Eleven digits that fail the phone-format check raise this toast and keep submit
        // disabled.
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.findViewById(R.id.btn_submit).isEnabled());
        // setText with a valid number enables the button at once, with no settle needed, so the
        // check runs synchronously on text change.
        phone.setText("13800138000");
        assertTrue(apply.findViewById(R.id.btn_submit).isEnabled());
        type((EditText) apply.findViewById(R.id.et_introduce), "热心邻居");
        tap(apply, R.id.btn_submit);
        // Waits until the result dialog is built with its confirm button, since the submit answer
        // arrives asynchronously.
        StandIn.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        String shown = lines(done.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("提交成功\n您申请成为红星路小区的小区盟主"));
        tap(done.findViewById(R.id.btn_sure));
        // Confirming the success dialog finishes the form.
        assertTrue(apply.isFinishing());

        // the history is kept in the local table; the stand-in refuses a second application
        apply = Robolectric.buildActivity(ApplyMasterActivity.class).setup().get();
        pickDistrict("四川省", "成都市", "锦江区");
        RecyclerView history = apply.findViewById(R.id.rv_history);
        assertEquals("红星路小区\n", lines(history));
        tap(row(history, 0));
        type((EditText) apply.findViewById(R.id.et_name), "张三");
        type((EditText) apply.findViewById(R.id.et_phone), "13800138000");
        tap(apply, R.id.btn_submit);
        // The same community and contact details are refused this time, and the only sign is this
        // toast.
        StandIn.until(() -> "您的申请正在审核中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSentApplicationIsPendingOnTheMinePage() {
        // Marks the user's leader status as 0 before MainActivity loads, so the Mine page treats
        // the user as not yet applied.
        standIn.user().getAsJsonObject("leader").addProperty("ownerstatus", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth child of the tab strip's first child is the Mine tab.
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(3));
        // Drops intents started while MainActivity set up, so Ui.opened sees only the one started
        // by the tap below.
        shadowOf(main).clearNextStartedActivities();
        tap(main, R.id.view_leader);
        Intent form = Ui.opened(main);
        assertEquals(ApplyMasterActivity.class.getName(), form.getComponent().getClassName());
        apply = Robolectric.buildActivity(ApplyMasterActivity.class, form).setup().get();
        pickDistrict("四川省", "成都市", "锦江区");
        type((EditText) apply.findViewById(R.id.et_plot), "幸福家园");
        // No search hit is picked; the typed name is added by hand.
        tap(apply, R.id.tv_add_plot);
        type((EditText) apply.findViewById(R.id.et_name), "李四");
        type((EditText) apply.findViewById(R.id.et_phone), "13800138000");
        tap(apply, R.id.btn_submit);
        StandIn.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));

        // Tapping the same entry again after a successful submission now leads to the status
        // screen instead of the form.
        tap(main, R.id.view_leader);
        Intent pending = Ui.opened(main);
        assertEquals(ApplyStatusActivity.class.getName(), pending.getComponent().getClassName());
        // The status extra must be STATUS_APPLYING; the default 0 passed to getIntExtra would not
        // match it.
        assertEquals(ApplyStatusActivity.STATUS_APPLYING, pending.getIntExtra("status", 0));
    }

    @Test
    public void noDistrictNoHitAddedByHandAndHistory() {
        start();
        EditText plot = apply.findViewById(R.id.et_plot);
        type(plot, "春熙");
        // Searching before a district is picked gets this toast naming the missing district_code
        // parameter.
        assertEquals("缺少参数：district_code", ShadowToast.getTextOfLatestToast());
        pickDistrict("四川省", "成都市", "锦江区");
        // Clearing the field before typing again makes the appended text the whole query.
        plot.setText("");
        type(plot, "春熙");
        RecyclerView found = apply.findViewById(R.id.rv_search);
        tap(row(found, 0));
        plot.setText("");
        type(plot, "红星");
        tap(row(found, 0));
        plot.setText("");
        RecyclerView history = apply.findViewById(R.id.rv_history);
        // History lists the newest pick first: 红星路小区 was picked after 春熙里.
        assertEquals("红星路小区\n春熙里\n", lines(history));
        // a re-picked row moves to the top
        tap(row(history, 1));
        plot.setText("");
        assertEquals("春熙里\n红星路小区\n", lines(history));
        // Clearing history shows a toast and leaves only the empty-state row.
        tap(apply, R.id.tv_delete);
        assertEquals("历史记录已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("暂无历史记录\n", lines(history));

        type(plot, "幸福家园");
        // A query with no hit shows the empty panel echoing the typed name, with an add action.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.layout_empty_plot).getVisibility());
        assertEquals("幸福家园", text(apply, R.id.tv_empty_plot_name));
        tap(apply, R.id.tv_add_plot);
        assertEquals(View.VISIBLE, apply.findViewById(R.id.layout_info).getVisibility());
        type((EditText) apply.findViewById(R.id.et_name), "李四");
        type((EditText) apply.findViewById(R.id.et_phone), "13800138000");
        tap(apply, R.id.btn_submit);
        StandIn.until(() -> ShadowDialog.getLatestDialog() != null
                && lines(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您申请成为幸福家园的小区盟主"));
    }

    @Test
    public void inputFilterRefusesOtherCharactersAndCapsOnlyTheFieldTyped() {
        start();
        EditText plot = apply.findViewById(R.id.et_plot);
        // The space makes the filter reject the whole append, so the field stays empty and a toast
        // explains the allowed characters.
        type(plot, "阳光 花园");
        assertEquals("只能输入汉字、英文、数字", ShadowToast.getTextOfLatestToast());
        assertEquals("", plot.getText().toString());
        // Appends one character at a time, 17 in all, so the length cap acts on the last one.
        for (char c : "阳光花园一期二期三期四期五期六期七".toCharArray()) {
            plot.getText().append(String.valueOf(c));
        }
        // Only the first 16 characters remain: the 17th, 七, is dropped.
        assertEquals("阳光花园一期二期三期四期五期六期", plot.getText().toString());
        EditText name = apply.findViewById(R.id.et_name);
        // The name and introduction fields keep their appended text unchanged, showing the cap and
        // filter apply only to the plot field.
        name.getText().append("张三");
        assertEquals("张三", name.getText().toString());
        EditText introduce = apply.findViewById(R.id.et_introduce);
        introduce.getText().append("热心邻居");
        assertEquals("热心邻居", introduce.getText().toString());
    }
}
