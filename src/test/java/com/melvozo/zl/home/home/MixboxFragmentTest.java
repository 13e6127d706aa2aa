/*
 * Checks the 爆品 tab inside the home tab. This covers the goods list in rvHome and its header with
 * banner, category grid, sort tabs and plates, along with the screens each tap starts. start
 * stores a user level, builds MainActivity, and scans the fragment manager until a MixboxFragment
 * with an adapter on rvHome appears. It then clears the activities started so far, so each
 * opened(main) sees only one tap's result. Adapter position 0 of rvHome is the header, so the good
 * at list index i sits at position i + 1. Paging and sorting are checked on the adapter's data,
 * awaited after each scroll or tap.
 */
package com.melvozo.zl.home.home;

import static com.melvozo.zl.Ui.data;
import static com.melvozo.zl.Ui.opened;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.scrollToEnd;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.ActivityBean;
import com.melvozo.zl.data.GoodsBean;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.details.ShareActivity;
import com.melvozo.zl.home.ActivitiesActivity;
import com.melvozo.zl.home.web.WebActivity;
import com.melvozo.zl.sendmoney.CashReleaseActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 爆品 tab: banner, category grid, plates, sort tabs and the paged goods rows. */
@RunWith(RobolectricTestRunner.class)
public class MixboxFragmentTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private MainActivity main;
    private MixboxFragment mixbox;
    private HomeFragment home;

    private void start() {
        // the level a signed-in phone stored at its last start: the goods rows may come before the user's info
        SPUtils.put("user_level", 2);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The scan sits inside the condition so it repeats on each check until the fragment exists
        // and its list has an adapter.
        StandIn.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MixboxFragment) mixbox = (MixboxFragment) f;
            }
            return mixbox != null && mixbox.rvHome.getAdapter() != null;
        });
        StandIn.settle();
        shadowOf(main).clearNextStartedActivities();
    }

    private View header() {
        return row(mixbox.rvHome, 0);
    }

    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // helper only works for items already on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String prices() {
        StringBuilder out = new StringBuilder();
        // Each price is followed by a space, so the sort checks compare prefixes such as "1.0 9.9
        // ".
        for (Object g : data(mixbox.rvHome)) out.append(((GoodsBean.DataBean) g).getTemp_price()).append(' ');
        return out.toString();
    }

    @Test
    public void goodsRowsPageAndOpenDetailsOrShare() {
        start();
        List<GoodsBean.DataBean> goods = data(mixbox.rvHome);
        assertEquals(10, goods.size());
        // Position 1 is the first good, since position 0 is the header.
        View first = row(mixbox.rvHome, 1);
        assertEquals("TOP 1", text(first, R.id.tv_top));
        assertEquals("【蜀香老火锅】新人专享·火锅双人餐", text(first, R.id.tv_goods_name));
        assertEquals("¥9.9", text(first, R.id.tv_price));
        assertEquals("0.5折", text(first, R.id.tv_discount));
        // user level 2: the commission range
        assertEquals("返¥0.5-0.79", text(first, R.id.tv_commission));
        // On the fifth good the TOP badge is INVISIBLE, so it keeps its layout space without
        // showing.
        assertEquals(View.INVISIBLE, row(mixbox.rvHome, 5).findViewById(R.id.tv_top).getVisibility());

        tap(row(mixbox.rvHome, 3));
        Intent details = opened(main);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("id"));
        tap(row(mixbox.rvHome, 3).findViewById(R.id.rl_share));
        Intent share = opened(main);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("3", share.getStringExtra("id"));
        assertEquals(ShareActivity.TYPE_FROM_DETAIL, share.getIntExtra("type", -1));

        // cursor paging: the shown ids go along, each answer brings the others, 26 goods in all
        scrollToEnd(mixbox.rvHome);
        // Each answer brings up to 10 goods: two scrolls take the list from 10 to 20 and then to
        // 26, the last answer bringing only 6.
        StandIn.until(() -> goods.size() == 20);
        scrollToEnd(mixbox.rvHome);
        StandIn.until(() -> goods.size() == 26);
        assertEquals("夫妻肺片凉菜拼盘", goods.get(25).getProduct_name());
        // sold out (猕猴桃): its share button opens nothing
        int kiwi = 0;
        while (goods.get(kiwi).getProduct_id() != 19) kiwi++;
        View soldOut = row(mixbox.rvHome, kiwi + 1);
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.tv_sold_out).getVisibility());
        tap(soldOut.findViewById(R.id.rl_share));
        // Settled before checking, so a delayed start would show up here; none is expected.
        StandIn.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void priceTabSortsUpThenDown() {
        start();
        // The price tab is the third child of the filter strip's first child, so this path breaks
        // if the tab layout's view tree or tab order changes.
        View price = ((ViewGroup) ((ViewGroup) header().findViewById(R.id.tab_filter)).getChildAt(0)).getChildAt(2);
        tap(price);
        // The first tap sorts ascending, checked on the two lowest prices, and the second tap
        // flips to descending.
        StandIn.until(() -> prices().startsWith("1.0 9.9 "));
        tap(price);
        StandIn.until(() -> prices().startsWith("268.0 218.0 "));
        // A new sort replaces the list with one page of 10 rather than appending to it.
        assertEquals(10, data(mixbox.rvHome).size());
    }

    @Test
    public void headerBannerCategoriesAndPlatesOpenTheirScreens() {
        start();
        // Three indicator dots mean the banner has its three pictures.
        StandIn.until(() -> ((ViewGroup) header().findViewById(R.id.ll_indicator)).getChildCount() == 3);
        // the banner's first picture (position "1") opens the goods it names
        ViewPager pager = (ViewPager) ((ViewGroup) header().findViewById(R.id.banner_mixbox)).getChildAt(0);
        // Rounds the current item down to a multiple of 3, so the pager shows the first of the
        // three pictures whatever offset it started at.
        pager.setCurrentItem(pager.getCurrentItem() / 3 * 3, false);
        // The child whose left edge equals the pager's scroll offset is the one on screen, and
        // only that one is tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) tap(pager.getChildAt(i));
        }
        assertEquals("3", opened(main).getStringExtra("id"));

        RecyclerView cate = header().findViewById(R.id.rv_cate);
        assertEquals(16, cate.getAdapter().getItemCount());
        tap(item(cate, 4));
        // The category at position 4 opens nothing and only shows a toast.
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
        tap(item(cate, 2));
        Intent nine = opened(main);
        assertEquals(Goods19_9Activity.class.getName(), nine.getComponent().getClassName());
        assertEquals(1, nine.getIntExtra("type", -1));
        tap(item(cate, 5));
        assertEquals(ActivitiesActivity.class.getName(), opened(main).getComponent().getClassName());
        tap(item(cate, 6));
        Intent web = opened(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The started URL carries the client type and the signed-in token as query parameters,
        // while the bean passed alongside keeps the bare URL.
        assertEquals(standIn.url + "wechat_html/page/lewanActivity/moneyIncentive.html?type=android&token=" + StandIn.TOKEN,
                web.getStringExtra("url"));
        ActivityBean.DataBean bean = (ActivityBean.DataBean) web.getSerializableExtra("activityBean");
        assertEquals("【瓜分百万元】", bean.getHead());
        assertEquals(standIn.url + "wechat_html/page/lewanActivity/moneyIncentive.html", bean.getUrl());

        RecyclerView plates = header().findViewById(R.id.rv_plate);
        assertEquals(6, plates.getAdapter().getItemCount());
        View nearby = row(plates, 0);
        assertEquals("附近好店", text(nearby, R.id.tv_title));
        tap(nearby.findViewById(R.id.tv_more));
        Intent more = opened(main);
        assertEquals(PlateMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("themeId", -1));
        assertEquals("附近好店", more.getStringExtra("title"));
        tap(item(nearby.findViewById(R.id.rv_list1), 0));
        assertEquals("3", opened(main).getStringExtra("id"));
        // 乐玩佳品 (type 3): "more" goes to the 佳品 tab
        tap(row(plates, 2).findViewById(R.id.tv_more));
        assertEquals(6, home.tabLayout.getCurrentTab());
        // the cash plate (type 5) has no "more"; its position-1 picture opens the campaign
        View cash = row(plates, 4);
        // INVISIBLE rather than GONE, so the title row keeps its layout.
        assertEquals(View.INVISIBLE, cash.findViewById(R.id.tv_more).getVisibility());
        tap(item(cash.findViewById(R.id.rv_list1), 0));
        assertEquals(CashReleaseActivity.class.getName(), opened(main).getComponent().getClassName());
    }
}
