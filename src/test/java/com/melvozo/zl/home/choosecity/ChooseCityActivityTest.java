/*
 * Tests the district picker reached from the home screen's city button. openFromHome starts
 * MainActivity, stores a saved district code in SPUtils, taps the button and builds
 * ChooseCityActivity from the intent that MainActivity started. answer hands the picker's result
 * back with receiveResult, because Robolectric does not deliver it on its own. The names and
 * checked helpers read the province, city and district columns. The tests cover preselection from
 * a saved code, switching province, picking a hot district, and saved codes that are outside the
 * open cities or empty.
 */
package com.melvozo.zl.home.choosecity;

import static com.melvozo.zl.Ui.opened;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.OpenCityBean;
import com.melvozo.zl.utils.rwf.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a district among the open cities, as the home screen asks for it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * openFromHome sets main and request, and answer reads them, so answer only works after
     * openFromHome in the same test.
     */
    private MainActivity main;
    private Intent request;

    /** The home screen's city button: the picker started for a result, with that request. */
    private ChooseCityActivity openFromHome(String savedDistrict) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The saved code is written only after the home label shows 锦江区, so the picker opened
        // below reads the value put here.
        StandIn.until(() -> "锦江区".equals(text(main, R.id.tv_city)));
        SPUtils.put("choose_district_code", savedDistrict);
        // Earlier started activities are cleared so that opened(main) returns the intent started
        // by the city button.
        shadowOf(main).clearNextStartedActivities();
        tap(main, R.id.tv_city);
        request = opened(main);
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class, request).setup().get();
        // The province column having an adapter marks the open-city data as loaded.
        StandIn.until(() -> list(choose, R.id.rv_province).getAdapter() != null);
        return choose;
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The names a picker column holds, each followed by "|". */
    private static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // The loop runs over the adapter's item count rather than the laid-out children, and each
        // name gets a trailing "|".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.append(text(row(list, i), R.id.tv_city)).append('|');
        return out.toString();
    }

    private static boolean checked(RecyclerView list, int position) {
        // A district counts as chosen when its tv_city view is in the selected state.
        return row(list, position).findViewById(R.id.tv_city).isSelected();
    }

    /** Hands the picker's answer back to the home screen, as the system does. */
    private void answer(ChooseCityActivity choose) {
        // The picker must already have finished, which it does once a choice is made.
        assertTrue(choose.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void theSavedDistrictIsPreselectedAndReturned() {
        // the user had picked 武侯区 before
        ChooseCityActivity choose = openFromHome("510107");
        // No location permission is granted in the test, which gives this GPS label.
        assertEquals("未获取定位权限", text(choose, R.id.tv_gps));
        assertEquals("四川省|重庆市|", names(list(choose, R.id.rv_province)));
        assertEquals("成都市|乐山市|", names(list(choose, R.id.rv_city)));
        // Saved code 510107 is the fourth district of 成都市, at index 3, so that row is selected and
        // the first is not.
        assertTrue(checked(list(choose, R.id.rv_district), 3));
        assertFalse(checked(list(choose, R.id.rv_district), 0));
        tap(choose, R.id.tv_sure);
        // The city extra is the serialized district bean, which holds the district's text and its
        // numeric value.
        OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean picked =
                (OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean) shadowOf(choose).getResultIntent().getSerializableExtra("city");
        assertEquals("武侯区", picked.getText());
        assertEquals(510107, picked.getValue());
        answer(choose);
        assertEquals("武侯区", text(main, R.id.tv_city));
        // After the result arrives, the home screen saves the district code back to SPUtils as a
        // string.
        assertEquals("510107", SPUtils.get("choose_district_code", ""));
    }

    @Test
    public void anotherProvinceStartsAtItsFirstCityAndTheTappedDistrictIsReturned() {
        ChooseCityActivity choose = openFromHome("510104");
        // Province index 1 is 重庆市. Its only city is taken, and its first district starts out
        // selected.
        tap(row(list(choose, R.id.rv_province), 1));
        assertEquals("重庆市|", names(list(choose, R.id.rv_city)));
        assertEquals("渝中区|江北区|南岸区|渝北区|", names(list(choose, R.id.rv_district)));
        assertTrue(checked(list(choose, R.id.rv_district), 0));
        tap(row(list(choose, R.id.rv_district), 2));
        assertTrue(checked(list(choose, R.id.rv_district), 2));
        tap(choose, R.id.tv_sure);
        answer(choose);
        assertEquals("南岸区", text(main, R.id.tv_city));
        // Returning the tapped district also stores its city's code under choose_city_code.
        assertEquals("500100", SPUtils.get("choose_city_code", ""));
    }

    @Test
    public void aHotCityIsReturnedAsTheBeanItsCallersRead() {
        ChooseCityActivity choose = openFromHome("510104");
        RecyclerView hot = list(choose, R.id.rv_hot);
        StandIn.until(() -> hot.getAdapter() != null);
        // the districts of the hot cities 成都 and 重庆, three a row
        assertEquals(10, hot.getAdapter().getItemCount());
        // Position 6 in the hot list is 渝中区.
        View yuzhong = row(hot, 6);
        assertEquals("渝中区", text(yuzhong, R.id.tv_list_hot));
        tap(yuzhong);
        answer(choose);
        assertEquals("渝中区", text(main, R.id.tv_city));
        // A hot pick saves the province code as well as the district code.
        assertEquals("500000", SPUtils.get("choose_province_code", ""));
        assertEquals("500103", SPUtils.get("choose_district_code", ""));
    }

    @Test
    public void aSavedCodeOutsideTheOpenCitiesOrNoneStartsAtTheFirstDistrict() {
        // 110101 is not among the open cities and "" is no saved code at all. Both start at 成都市's
        // first district, whose value is 510104.
        for (String saved : new String[]{"110101", ""}) {
            ChooseCityActivity choose = openFromHome(saved);
            assertEquals("成都市|乐山市|", names(list(choose, R.id.rv_city)));
            assertTrue(checked(list(choose, R.id.rv_district), 0));
            tap(choose, R.id.tv_sure);
            OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean picked =
                    (OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean) shadowOf(choose).getResultIntent().getSerializableExtra("city");
            assertEquals(510104, picked.getValue());
        }
    }
}
