/*
 * Checks the 拼砍 home screen, where one RecyclerView shows either open groups or bargain goods
 * below a shared header holding the city and two tabs. The first test opens the screen by tapping
 * its cell in MainActivity's grid, reads the seeded groups, switches tabs and back, and follows
 * each kind of row to its screen. The second picks a city, then checks what is saved, shown and
 * posted on the default EventBus. Because the header is row 0, item shifts data positions by one.
 */
package com.melvozo.zl.home.bargain;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.rowOfAll;
import static com.melvozo.zl.Ui.rows;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.home.bargain.Screen.fromMixboxGrid;
import static com.melvozo.zl.home.bargain.Screen.next;
import static com.melvozo.zl.home.bargain.Screen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.data.OpenCityBean;
import com.melvozo.zl.home.choosecity.ChooseCityActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 拼砍: the open groups and the bargain goods, one header with the city and two tabs. */
@RunWith(RobolectricTestRunner.class)
public class BargainHomeTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** The row of data position i (the header is row 0). */
    static View item(RecyclerView list, int i) {
        // Data position 0 is adapter row 1.
        return rowOfAll(list, i + 1);
    }

    @Test
    public void gridOpensGroupsThenGoodsTabEachRowOpensItsScreen() {
        // fromMixboxGrid runs the app from MainActivity and returns the Intent the grid cell
        // started, so the screen gets the extras the app itself passes.
        BargainHomeActivity home = start(BargainHomeActivity.class, fromMixboxGrid("拼砍"));
        RecyclerView list = home.findViewById(R.id.rv_list);
        until(() -> rows(list) > 0);
        assertEquals("拼砍", text(home, R.id.title));
        // the seeded groups, those in progress first; a full and an ended one say so
        assertEquals(6, rows(list));
        assertEquals("李明", text(item(list, 0), R.id.tv_head_name));
        assertEquals("已有1人参与拼砍", text(item(list, 0), R.id.tv_join_count));
        assertEquals("¥68.0/", text(item(list, 0), R.id.tv_price));
        assertEquals("3人团", text(item(list, 0), R.id.tv_count));
        assertEquals("参与拼砍", text(item(list, 0), R.id.tv_join));
        assertEquals("团人数已满", text(item(list, 4), R.id.tv_count));
        assertEquals("3团已结束", text(item(list, 5), R.id.tv_count));
        // fewer than 10: no next page is asked for
        assertNotNull(text(rowOfAll(list, 7), "没有更多数据"));
        tap(item(list, 1));
        // Data position 1 is group 502.
        assertEquals(502, next(home, BargainDetailActivity.class).getIntExtra("groupId", -1));

        ViewGroup tabs = home.findViewById(R.id.ll_tab);
        tap(tabs.getChildAt(1));
        // The tab switch swaps in BargainGoodsAdapter and reloads; waiting on both the adapter
        // type and four rows avoids reading the six old group rows.
        until(() -> list.getAdapter() instanceof BargainGoodsAdapter && rows(list) == 4);
        assertEquals("乐玩优选手工牛肉干500g", text(item(list, 1), R.id.tv_name));
        assertEquals("5人团", text(item(list, 1), R.id.tv_count));
        // A tab's second child is its underline, shown only on the selected tab.
        assertEquals(View.VISIBLE, ((ViewGroup) tabs.getChildAt(1)).getChildAt(1).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).getVisibility());
        tap(item(list, 0));
        // The goods at data position 0 opens the goods screen with pgId 1.
        assertEquals(1, next(home, BargainGoodsActivity.class).getIntExtra("pgId", -1));

        // back on the first tab the header moves back to the groups
        tap(tabs.getChildAt(0));
        until(() -> list.getAdapter() instanceof BargainGroupAdapter);
        assertEquals(6, rows(list));
        // The header with the tabs is again row 0, now under the group adapter.
        assertTrue(rowOfAll(list, 0).findViewById(R.id.ll_tab) != null);
    }

    public static class CityNews {
        /**
         * Holds the what of each Message posted on the default EventBus while this object is
         * registered.
         */
        final List<Integer> what = new ArrayList<>();

        @Subscribe
        public void on(Message message) {
            what.add(message.what);
        }
    }

    @Test
    public void cityPickIsSavedShownAndAnnounced() {
        BargainHomeActivity home = start(BargainHomeActivity.class, new Intent());
        RecyclerView list = home.findViewById(R.id.rv_list);
        until(() -> rows(list) > 0);
        tap(rowOfAll(list, 0).findViewById(R.id.root_city));
        Intent pick = next(home, ChooseCityActivity.class);
        CityNews news = new CityNews();
        // It is registered only around the two results and unregistered in finally, so a failed
        // assert leaves nothing on the shared default bus for later tests.
        EventBus.getDefault().register(news);
        try {
            shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
            // A cancelled pick posts no message with the code 20191015.
            assertFalse(news.what.contains(20191015));
            // Only the value and text are set on the picked district.
            OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean city = new OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean();
            city.setValue(500103);
            city.setText("渝中区");
            // Robolectric delivers this as an activity result carrying the district in the city
            // extra.
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", city));
            assertTrue(news.what.contains(20191015));
        } finally {
            EventBus.getDefault().unregister(news);
        }
        // For district 500103 the saved codes are 500000 and 500100: the district value with its
        // last four digits zeroed for the province and its last two zeroed for the city.
        assertEquals("500000", SPUtils.get("choose_province_code", ""));
        assertEquals("500100", SPUtils.get("choose_city_code", ""));
        assertEquals("500103", SPUtils.get("choose_district_code", ""));
        assertEquals("渝中区", text(rowOfAll(list, 0), R.id.tv_city));
        // After the city change the group list settles at six rows again.
        until(() -> rows(list) == 6);
    }
}
