/*
 * Checks the home fragment of MainActivity through its public views and the shared preferences it
 * writes. Each test builds the activity and takes the first fragment as the home tab. It then
 * either leaves location permission ungranted, or grants it and feeds an AMapLocation straight
 * into the fragment's private listener by reflection. The assertions compare the shown district,
 * the stored area codes and coordinates, and the category tab titles, which arrive later and so
 * are awaited through StandIn.until. The last test follows the search, notice and city buttons to
 * the activities they start, and returns a picked city as an activity result.
 */
package com.melvozo.zl.home.home;

import static com.melvozo.zl.Ui.opened;
import static com.melvozo.zl.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.OpenCityBean;
import com.melvozo.zl.home.choosecity.ChooseCityActivity;
import com.melvozo.zl.home.search.SearchActivity;
import com.melvozo.zl.notice.NoticeActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab: search hints, the area (location fix or fallback), one tab per category, its buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Set by start and read by every helper, so each test must call start or startWithLocation
     * before anything else.
     */
    private MainActivity main;
    private HomeFragment home;

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab is taken as the first fragment the manager holds, so this cast assumes
        // MainActivity adds it before any other fragment.
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /** The start with location allowed, once its requests have settled. */
    private void startWithLocation() {
        // Both permissions are granted before the activity is built, since the choice between
        // asking AMap and using the fixed area is made during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        start();
        StandIn.settle();
    }

    /** AMap's answer, as its client hands it to the listener the fragment gave it. */
    private void answer(AMapLocation location) throws Exception {
        // The field is found by its private name, so renaming it in HomeFragment breaks this
        // helper with a NoSuchFieldException rather than a failed assertion.
        Field listener = HomeFragment.class.getDeclaredField("mLocationListener");
        listener.setAccessible(true);
        ((AMapLocationListener) listener.get(home)).onLocationChanged(location);
    }

    /**
     * Appends each tab title followed by a bar, so seven tabs give a string ending in a bar and no
     * tabs give an empty string.
     */
    private String tabs() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < home.tabLayout.getTabCount(); i++) {
            names.append(home.tabLayout.getTitleView(i).getText()).append('|');
        }
        return names.toString();
    }

    @Test
    public void withoutLocationTheFallbackAreaLoadsTheCategoryTabs() {
        start();
        StandIn.until(() -> home.tabLayout.getTabCount() > 0);
        assertEquals("爆品|卡券|新人免单|美食|休闲娱乐|丽人|佳品|", tabs());
        assertEquals("锦江区", home.tvCity.getText().toString());
        assertEquals("510104", SPUtils.get("choose_district_code", ""));
        assertEquals("30.620282", SPUtils.get("lat", ""));
        // The default passed here is true, so a missing key fails the check instead of passing it.
        assertEquals(false, SPUtils.get("location_status", true));
        // the 佳品 tab is the one a type-3 plate's "more" selects
        assertEquals(6, home.expressPos);
    }

    @Test
    public void aLocationFixSetsTheAreaAndLoadsTheTabs() throws Exception {
        startWithLocation();
        // The default here is false for the same reason: only a stored true passes.
        assertEquals(true, SPUtils.get("location_status", false));
        // Right after settling there are no tabs yet, because with location allowed the area only
        // comes from the fix answered below.
        assertEquals(0, home.tabLayout.getTabCount());
        AMapLocation fix = new AMapLocation("");
        fix.setErrorCode(0);
        fix.setAdCode("510107");
        fix.setCity("成都市");
        fix.setDistrict("武侯区");
        fix.setLatitude(30.64);
        fix.setLongitude(104.04);
        fix.setAddress("四川省成都市武侯区");
        answer(fix);
        assertEquals("武侯区", home.tvCity.getText().toString());
        // The province code is the district code with its last four digits zeroed, so 510107 gives
        // 510000.
        assertEquals("510000", SPUtils.get("location_province_code", ""));
        assertEquals("510107", SPUtils.get("choose_district_code", ""));
        assertEquals("30.64", SPUtils.get("lat", ""));
        StandIn.until(() -> home.tabLayout.getTabCount() == 7);
    }

    @Test
    public void aFailedFixFallsBackToTheFixedAreaAndLoadsTheTabs() throws Exception {
        startWithLocation();
        // location services off: AMap answers with an error code and no area
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(12);
        answer(failed);
        assertEquals("锦江区", home.tvCity.getText().toString());
        assertEquals("510104", SPUtils.get("choose_district_code", ""));
        StandIn.until(() -> home.tabLayout.getTabCount() == 7);
    }

    @Test
    public void hintsRotateAndTheButtonsOpenTheirScreens() {
        start();
        // Two different hints are awaited in turn, which shows the hint changes over time rather
        // than staying on the first.
        StandIn.until(() -> "火锅双人餐".equals(String.valueOf(home.tvSearch.getHint())));
        StandIn.until(() -> "峨眉山温泉".equals(String.valueOf(home.tvSearch.getHint())));
        // Drops the activities started during setup, so opened(main) sees only what the taps below
        // start.
        shadowOf(main).clearNextStartedActivities();
        tap(home.tvSearch);
        Intent search = opened(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets the hint shown at the moment of the tap as its title extra.
        assertEquals(home.tvSearch.getHint().toString(), search.getStringExtra("title"));

        tap(home.notice);
        assertEquals(NoticeActivity.class.getName(), opened(main).getComponent().getClassName());

        // the city picker answers for the home tab
        tap(home.tvCity);
        Intent pick = opened(main);
        assertEquals(ChooseCityActivity.class.getName(), pick.getComponent().getClassName());
        OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean city = new OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean();
        city.setValue(500103);
        city.setText("渝中区");
        // The result is delivered against the intent that started the picker, which is how
        // Robolectric matches it to the fragment's request.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", city));
        assertEquals("渝中区", home.tvCity.getText().toString());
        // The expected codes follow from the picked value: 500103 gives province 500000 and city
        // 500100.
        assertEquals("500000", SPUtils.get("choose_province_code", ""));
        assertEquals("500100", SPUtils.get("choose_city_code", ""));
        assertEquals("500103", SPUtils.get("choose_district_code", ""));
    }
}
