/*
 * Drives the order list screen, which holds one fragment per status, each found by the status in
 * its arguments. The tests read the lists through tab and cell, tap rows, check which detail the
 * started intent names, and build that detail from the intent. Deleting goes through a confirm
 * dialog, and confirming delivery from the detail reloads the lists, so the tests wait on row
 * counts instead of reading them at once.
 */
package com.melvozo.zl.order;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.rowOfAll;
import static com.melvozo.zl.Ui.rows;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.tapInDialog;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.order.details.DaiFuKuanDetailsActivity;
import com.melvozo.zl.order.details.YiFuKuanDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的订单: a tab per status, pages of 10, open by status, delete, confirm delivery. */
@RunWith(RobolectricTestRunner.class)
public class DingDanTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** The order list of the tab whose fragment was made for this status. */
    static RecyclerView tab(DingDanActivity activity, int status) {
        // Walks every fragment the manager holds and returns the list of the first one whose
        // status argument matches. Fragments without arguments are skipped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("status") == status) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        // When no fragment matches, the test fails and names the status it asked for.
        throw new AssertionError("no tab for status " + status);
    }

    static String cell(RecyclerView list, int position, int id) {
        // Reads the text of one view in the row at the given position.
        return text(rowOfAll(list, position), id);
    }

    private static DingDanActivity open() {
        DingDanActivity activity = Robolectric.buildActivity(DingDanActivity.class).setup().get();
        // The condition reads tabs 7, 1 and 0, the lists the tests start from.
        until(() -> rows(tab(activity, 7)) >= 0 && rows(tab(activity, 1)) >= 0 && rows(tab(activity, 0)) >= 0);
        return activity;
    }

    @Test
    public void tabsListByStatusPageAndOpenTheMatchingDetail() {
        DingDanActivity activity = open();
        assertEquals("我的订单", text(activity, R.id.title));
        // 全部: the ten seeded orders fill page 1; page 2 is asked for and is empty.
        RecyclerView all = tab(activity, 0);
        // The all tab shows ten rows, one for each seeded order.
        assertEquals(10, rows(all));
        rowOfAll(all, 10);
        // Position 10 is one past the last order, and the footer there reads 没有更多数据 once page 2
        // has come back empty.
        until(() -> text(rowOfAll(all, 10), "没有更多数据") != null);
        assertEquals(10, rows(all));
        java.util.List<String> tags = new java.util.ArrayList<>();
        for (int i = 0; i < 10; i++) {
            tags.add(cell(all, i, R.id.dingdan_item_tag));
        }
        // The ten orders cover at least these six states.
        assertTrue(tags.containsAll(java.util.Arrays.asList("订单过期", "待付款", "待使用", "待收货", "已完成", "已退款")));

        RecyclerView unpaid = tab(activity, 1);
        assertEquals(1, rows(unpaid));
        assertEquals("待付款", cell(unpaid, 0, R.id.dingdan_item_tag));
        // The single unpaid order costs 128.0, and tapping it opens the unpaid detail for order
        // 9006.
        assertEquals("¥128.0", cell(unpaid, 0, R.id.dingdan_item_price));
        tap(rowOfAll(unpaid, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DaiFuKuanDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9006", next.getStringExtra("orderid"));

        RecyclerView toUse = tab(activity, 5);
        assertEquals(2, rows(toUse));
        // The first row of tab 5 hides its delete icon, and INVISIBLE keeps its space in the row.
        assertEquals(View.INVISIBLE, rowOfAll(toUse, 0).findViewById(R.id.iv_delete).getVisibility());
        tap(rowOfAll(toUse, 1));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YiFuKuanDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 of tab 5 is order 9002 and opens the paid detail.
        assertEquals("9002", next.getStringExtra("orderid"));
    }

    @Test
    public void deleteAsksFirstAndLeavesTheEmptyText() {
        DingDanActivity activity = open();
        RecyclerView done = tab(activity, 7);
        assertEquals(1, rows(done));
        tap(rowOfAll(done, 0).findViewById(R.id.iv_delete));
        assertNotNull(text(Ui.dialogRoot(), "确定删除该订单吗？"));
        // Cancel closes the dialog and keeps the order.
        tapInDialog("取消");
        assertEquals(1, rows(done));
        tap(rowOfAll(done, 0).findViewById(R.id.iv_delete));
        tapInDialog("确定");
        // The row goes away only later, so the test waits for the count to reach 0.
        until(() -> rows(done) == 0);
        assertEquals("删除成功", toast());
        // With no rows left, the list shows the empty-list text.
        assertNotNull(text(done, "暂无订单，快去浏览商品吧！"));
    }

    @Test
    public void confirmingDeliveryMovesTheOrderToDone() {
        DingDanActivity activity = open();
        RecyclerView shipped = tab(activity, 4);
        assertEquals(1, rows(shipped));
        tap(rowOfAll(shipped, 0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        YiFuKuanDetailsActivity detail = Robolectric.buildActivity(YiFuKuanDetailsActivity.class, open).setup().get();
        // Order 9004 in tab 4 is shipped: it shows a carrier and an address, and its main button
        // reads 确认收货.
        until(() -> "商家已发货".equals(text(detail, R.id.dingdan_tag)));
        assertEquals("顺丰速运", text(detail, R.id.express_name));
        assertEquals("收货地址：四川省成都市锦江区红星路三段1号IFS国际金融中心", text(detail, R.id.express_address));
        assertEquals("确认收货", text(detail, R.id.tv_go_index));
        tap(detail, R.id.tv_go_index);
        assertNotNull(text(Ui.dialogRoot(), "确认收货吗？"));
        tapInDialog("确定");
        // After the confirmation the detail finishes and starts itself again for the same order,
        // 9004.
        until(detail::isFinishing);
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals("9004", again.getStringExtra("orderid"));
        // The delivery event reloads the lists.
        until(() -> rows(shipped) == 0 && rows(tab(activity, 7)) == 2);
        YiFuKuanDetailsActivity reopened = Robolectric.buildActivity(YiFuKuanDetailsActivity.class, again).setup().get();
        until(() -> "已完成".equals(text(reopened, R.id.dingdan_tag)));
        // Rebuilt from that intent, the detail now reads 已完成, and its button leads to the shop's
        // home page.
        assertEquals("商城首页", text(reopened, R.id.tv_go_index));
    }
}
