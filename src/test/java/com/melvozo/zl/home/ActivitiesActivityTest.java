/*
 * Opens ActivitiesActivity with a stored city code and no extras, then drives its list. Row 0 is a
 * header holding the city picker and the ongoing/ended tabs, and activity rows start at row 1.
 * Paging, row taps that start the web page, the ended tab and picking a district through an
 * activity result are each checked. Both fields are set by open(), which every test calls before
 * touching them.
 */
package com.melvozo.zl.home;

import static com.melvozo.zl.Ui.data;
import static com.melvozo.zl.Ui.opened;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.scrollToEnd;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.data.ActivityBean;
import com.melvozo.zl.data.OpenCityBean;
import com.melvozo.zl.home.choosecity.ChooseCityActivity;
import com.melvozo.zl.home.web.WebActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 乐玩活动: the activities of the user's city, ongoing or ended, page by page. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private ActivitiesActivity activities;
    private RecyclerView list;

    /** Opened as the 爆品 grid and the "activity" push open it: no extras, the area the home screen saved. */
    private void open() {
        // The code is written before the build, so the first request already uses it.
        SPUtils.put("location_city_code", "510100");
        activities = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        list = activities.findViewById(R.id.recycler);
        StandIn.until(() -> list.getAdapter() != null);
    }

    /**
     * The tab layout in header row 0 holds one container whose children are the tabs: index 0 is
     * ongoing and index 1 is ended.
     */
    private View tab(int index) {
        return ((ViewGroup) ((ViewGroup) row(list, 0).findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void ongoingActivitiesComePageByPageAndOpenTheirPages() {
        open();
        assertEquals("乐玩活动", text(activities, R.id.title));
        // The header shows 未定位 while no district is picked, even though a city code is stored.
        assertEquals("未定位", text(row(list, 0), R.id.tv_city));
        // rows is read again in the wait below, so it has to be the list the adapter keeps adding
        // to.
        List<ActivityBean.DataBean> rows = data(list);
        // Header row 0 is not in the data, so data index i shows as row i + 1.
        assertEquals(10, rows.size());
        View first = row(list, 1);
        assertEquals("新人专享商品免单，下单即返", text(first, R.id.tv_content));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_go).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.iv_end).getVisibility());
        // An ongoing row hides its end time.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.tv_end_time).getVisibility());

        // 11 ongoing in 成都: the second page brings the last one, and asking ends there
        scrollToEnd(list);
        StandIn.until(() -> rows.size() == 11);
        // A second scroll after the short page adds nothing, and the count stays 11.
        scrollToEnd(list);
        StandIn.settle();
        assertEquals(11, data(list).size());

        // The opened address is the row's url with type=android and the token added as a query.
        // The bean passed along keeps the bare url.
        tap(row(list, 1));
        Intent page = opened(activities);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(standIn.url + "wechat_html/page/lewanActivity/newPersonAlone.html?type=android&token=" + StandIn.TOKEN,
                page.getStringExtra("url"));
        ActivityBean.DataBean bean = (ActivityBean.DataBean) page.getSerializableExtra("activityBean");
        assertEquals("【会员有免单】", bean.getHead());
        assertEquals(standIn.url + "wechat_html/page/lewanActivity/newPersonAlone.html", bean.getUrl());
        assertEquals("新人专享商品免单，下单即返", bean.getTitle());
        // type 4 names its goods in both addresses
        tap(row(list, 4));
        Intent sold = opened(activities);
        // The product_id comes last, after the token, in the page address, and it is the only
        // query in the bean's url.
        assertEquals(standIn.url + "wechat_html/page/lewanActivity/productSold.html?type=android&token=" + StandIn.TOKEN
                + "&product_id=4", sold.getStringExtra("url"));
        assertEquals(standIn.url + "wechat_html/page/lewanActivity/productSold.html?product_id=4",
                ((ActivityBean.DataBean) sold.getSerializableExtra("activityBean")).getUrl());
    }

    @Test
    public void endedActivitiesOnlySayTheyAreOver() {
        open();
        // Tab index 1 switches to ended activities, three rows in all.
        tap(tab(1));
        StandIn.until(() -> data(list).size() == 3);
        View ended = row(list, 1);
        assertEquals(View.VISIBLE, ended.findViewById(R.id.iv_end).getVisibility());
        assertEquals(View.VISIBLE, ended.findViewById(R.id.tv_end_time).getVisibility());
        // An ended row only shows a toast. The null next intent shows that nothing was started.
        tap(ended);
        assertEquals("亲 你来迟啦!活动已结束! 下次记得早点来哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activities).getNextStartedActivity());
    }

    @Test
    public void aPickedDistrictReloadsTheList() {
        open();
        // layout_city starts ChooseCityActivity for a result, and the test answers it directly
        // with receiveResult.
        tap(row(list, 0).findViewById(R.id.layout_city));
        Intent pick = opened(activities);
        assertEquals(ChooseCityActivity.class.getName(), pick.getComponent().getClassName());
        // The picked district goes back under "city", with its code in value and its name in text.
        OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean city = new OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean();
        city.setValue(500103);
        city.setText("渝中区");
        shadowOf(activities).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", city));
        // The header label changes at once, before the reload arrives.
        assertEquals("渝中区", text(row(list, 0), R.id.tv_city));
        // only the activities open to every city are left
        StandIn.until(() -> data(list).size() == 6);
        // a district of the user's own city lists that city's activities
        city.setValue(510104);
        city.setText("锦江区");
        shadowOf(activities).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", city));
        // Ten rows means a full first page, the same count as at open().
        StandIn.until(() -> data(list).size() == 10);
    }
}
