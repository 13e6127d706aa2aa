/*
 * Checks the 霸王餐 list, which shows the free meals of the chosen city. It is opened from the Mixbox
 * grid, or directly after the city code is set in preferences. The first case finds rows by goods
 * name with `meal`. It reads each row's type, status, price and countdown label, and checks that a
 * 抽 row opens the lottery detail and a 抢 row opens the rob detail, each with its gid. The second
 * case changes the city through ChooseCityActivity's result and expects the list to come back
 * empty.
 */
package com.melvozo.zl.home.freemeal;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.rowOfAll;
import static com.melvozo.zl.Ui.rows;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.home.bargain.Screen.fromMixboxGrid;
import static com.melvozo.zl.home.bargain.Screen.next;
import static com.melvozo.zl.home.bargain.Screen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.data.OpenCityBean;
import com.melvozo.zl.home.choosecity.ChooseCityActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 霸王餐: the free meals of the chosen city, each with its countdown; 抽 and 抢 open their own detail. */
@RunWith(RobolectricTestRunner.class)
public class MealListTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** The meal's row, found by its name (rows are laid out for the test). */
    static View meal(RecyclerView list, String name) {
        // The rows are searched by name rather than by position, so the checks do not depend on
        // the order the server returns them in.
        for (int i = 0; i < rows(list); i++) {
            if (name.equals(text(rowOfAll(list, i), R.id.tv_goods_name))) {
                return rowOfAll(list, i);
            }
        }
        // A missing name fails the test and names the meal that was looked for.
        throw new AssertionError("no meal " + name);
    }

    @Test
    public void gridOpensTheListRowsOpenTheirDetail() {
        MealListActivity meals = start(MealListActivity.class, fromMixboxGrid("霸王餐"));
        RecyclerView list = meals.findViewById(R.id.rv);
        until(() -> rows(list) > 0);
        assertEquals("霸王餐", text(meals, R.id.title));
        String city = (String) SPUtils.get("choose_city_code", "");
        // The row count depends on the city stored in preferences: 510100 gives 5 meals, and any
        // other city gives 6.
        assertEquals(city.equals("510100") ? 5 : 6, rows(list));

        View draw = meal(list, "蜀香老火锅双人套餐");
        assertEquals("抽", text(draw, R.id.tv_type));
        assertEquals("立即参与", text(draw, R.id.tv_status));
        // The price line joins the free label with the value ¥258.0 as a double.
        assertEquals("0元抽.价值:¥258.0", text(draw, R.id.tv_price));
        assertEquals("距开奖", text(draw, R.id.timer_hint));
        View rob = meal(list, "武侯祠川菜馆招牌回锅肉套餐");
        assertEquals("抢", text(rob, R.id.tv_type));
        assertEquals("距结束", text(rob, R.id.timer_hint));
        assertEquals("距开始", text(meal(list, "量贩KTV欢唱3小时"), R.id.timer_hint));
        // A draw that has already been held hides its countdown and shows a hint in its place.
        View drawn = meal(list, "春熙美容SPA全身精油护理");
        assertEquals("已开奖", text(drawn, R.id.tv_status));
        assertEquals(View.GONE, drawn.findViewById(R.id.root_count_down).getVisibility());
        assertEquals(View.VISIBLE, drawn.findViewById(R.id.tv_hint).getVisibility());

        tap(meal(list, "蜀香老火锅双人套餐"));
        // next reads the intent the tap started; the 抽 row passes its gid, 1, as an int extra.
        assertEquals(1, next(meals, LottoMealDetailActivity.class).getIntExtra("gid", -1));
        tap(meal(list, "武侯祠川菜馆招牌回锅肉套餐"));
        assertEquals(2, next(meals, RobMealDetailActivity.class).getIntExtra("gid", -1));
    }

    @Test
    public void aCityWithoutMealsShowsTheEmptyText() {
        // The city is fixed to 510100 before the list opens, so the first load has 5 rows.
        SPUtils.put("choose_city_code", "510100");
        MealListActivity meals = start(MealListActivity.class, new Intent());
        RecyclerView list = meals.findViewById(R.id.rv);
        until(() -> rows(list) == 5);
        tap(meals, R.id.tv_city);
        Intent pick = next(meals, ChooseCityActivity.class);
        OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean city = new OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean();
        city.setValue(511102);
        city.setText("市中区");
        // The picker's answer is given by hand: district 511102 市中区, returned as the activity
        // result.
        shadowOf(meals).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", city));
        assertEquals("市中区", text(meals, R.id.tv_city));
        // The stored code is the district's city code, not the district code: 511102 is saved as
        // 511100.
        assertEquals("511100", SPUtils.get("choose_city_code", ""));
        until(() -> rows(list) == 0);
        // No meal rows are counted, but the list's first child must still exist and hold the 暂无数据
        // text.
        assertNotNull(text(rowOfAll(list, 0), "暂无数据"));
    }
}
