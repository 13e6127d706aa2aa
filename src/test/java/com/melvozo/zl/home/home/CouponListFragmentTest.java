/*
 * Checks the home screen's category tabs, which each hold a CouponListFragment: tab 1 is 卡券 and
 * tab 3 is a goods category (美食). openTab starts MainActivity and waits for the seven tabs. It
 * then taps one tab and waits for the visible tab's list to get its adapter. Finally it clears the
 * intents already started, so `opened(main)` later sees only intents the test's own taps caused.
 * The fields main and home are set by openTab and shared with the tests, which use them to read
 * intents and to reach the city picker.
 */
package com.melvozo.zl.home.home;

import static com.melvozo.zl.Ui.data;
import static com.melvozo.zl.Ui.opened;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.GoodsBean;
import com.melvozo.zl.data.OpenCityBean;
import com.melvozo.zl.details.DetailsActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A category tab of the home screen (卡券 or a goods category): its grid and its goods. */
@RunWith(RobolectricTestRunner.class)
public class CouponListFragmentTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private MainActivity main;
    private HomeFragment home;

    /** Starts the app and picks the home tab at index; returns that tab's list once it shows. */
    private CouponListFragment openTab(int index) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab is expected to be the first fragment of the main activity.
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        StandIn.until(() -> home.tabLayout.getTabCount() == 7);
        // The tap goes to the title view's parent, the tab container that takes the click, not to
        // the title text.
        tap((View) home.tabLayout.getTitleView(index).getParent());
        // A one-element array carries the found fragment out of the lambda, since the lambda can
        // only use effectively final locals.
        CouponListFragment[] tab = new CouponListFragment[1];
        StandIn.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Several tab fragments exist at once; the one the user sees is told apart by its
                // user-visible hint.
                if (f instanceof CouponListFragment && f.getUserVisibleHint()) tab[0] = (CouponListFragment) f;
            }
            return tab[0] != null && tab[0].rvHome.getAdapter() != null;
        });
        StandIn.settle();
        // Clears the intents started while loading, so the first opened(main) call returns one
        // caused by a tap.
        shadowOf(main).clearNextStartedActivities();
        return tab[0];
    }

    @Test
    public void couponTabShowsCouponsNearestFirstAndItsGridOpensSecondGoods() {
        CouponListFragment coupons = openTab(1);
        List<GoodsBean.DataBean> goods = data(coupons.rvHome);
        assertEquals(4, goods.size());
        // Row 0 of the list is the header with the grid and sort bar, so the first goods item is
        // at row 1.
        View first = row(coupons.rvHome, 1);
        assertEquals("TOP 1", text(first, R.id.tv_top));
        assertTrue(texts(row(coupons.rvHome, 0)).contains("附近|热卖|价格|佣金|"));
        RecyclerView cate = row(coupons.rvHome, 0).findViewById(R.id.rv_cate);
        // The category grid inside the header fills after the list does, so the test waits for its
        // three entries.
        StandIn.until(() -> cate.getAdapter() != null && cate.getAdapter().getItemCount() == 3);
        View video = row(cate, 1);
        assertEquals("视频会员", text(video, R.id.name));
        tap(video);
        Intent second = opened(main);
        assertEquals(SecondGoodsActivity.class.getName(), second.getComponent().getClassName());
        // The grid entry passes its own index (1), the coupon flag, and cateId 0 for the coupon
        // categories.
        assertEquals(1, second.getIntExtra("position", -1));
        assertEquals(true, second.getBooleanExtra("isCoupon", false));
        assertEquals(0, second.getIntExtra("cateId", -1));

        // Row 2 is the second goods item, because the header takes row 0, so its id is compared
        // with goods.get(1).
        tap(row(coupons.rvHome, 2));
        Intent details = opened(main);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(goods.get(1).getProduct_id() + "", details.getStringExtra("id"));
    }

    @Test
    public void anAreaChangeReloadsTheCategoryListFromItsFirstPage() {
        CouponListFragment food = openTab(3);
        List<GoodsBean.DataBean> goods = data(food.rvHome);
        // 美食 has 11 goods: the first page shows 10 and more remain
        assertEquals(10, goods.size());
        assertEquals(View.GONE, food.llEmpty.getVisibility());

        // the user picks another district on the home screen
        tap(home.tvCity);
        // Tapping the city on the home screen starts the picker, and its result is handed back
        // below.
        Intent pick = opened(main);
        OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean city = new OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean();
        city.setValue(510107);
        city.setText("武侯区");
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", city));
        // The reload shows the loading view while it runs, so its hiding marks the end of the new
        // load.
        StandIn.until(() -> food.rlLoading.getVisibility() == View.GONE);
        StandIn.settle();
        assertEquals(10, data(food.rvHome).size());
        // The same first item after the reload shows the list restarted at page one instead of
        // moving on to page two.
        assertEquals(goods.get(0).getProduct_id(), ((GoodsBean.DataBean) data(food.rvHome).get(0)).getProduct_id());
    }
}
