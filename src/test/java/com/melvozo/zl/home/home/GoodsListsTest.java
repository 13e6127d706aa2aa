/*
 * Checks the goods lists the home screen opens: SecondGoodsActivity for goods and coupon
 * subcategories, Goods19_9Activity for 9.9抢 and 温泉, FreeSheetActivity, and PlateMoreActivity. Each
 * activity is built from an intent with `start`. For the first three, `list` waits for the
 * rv_goods list of the fragment whose arguments match a key and value. The tests then compare row
 * counts and texts, and check which activity a tap opens and what it receives. Toasts and dialogs
 * are read through Robolectric's shadows.
 */
package com.melvozo.zl.home.home;

import static com.melvozo.zl.Ui.data;
import static com.melvozo.zl.Ui.opened;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.data.GoodsBean;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.details.XinRenGoodsDetialsActivity;
import com.melvozo.zl.home.search.SearchResultActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods lists the home screen opens: second-level categories, 9.9抢/温泉, 新人免单, a plate's "more". */
@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private static <A extends FragmentActivity> A start(Class<A> type, Intent extras) {
        // setClass points the extras-only intent at the activity being built, so callers pass only
        // their extras.
        return Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The goods list of the shown (or only) fragment whose arguments hold key=value, once it loaded. */
    private static RecyclerView list(FragmentActivity activity, String key, Object value) {
        // A one-element array carries the list out of the lambda passed to until.
        RecyclerView[] found = new RecyclerView[1];
        StandIn.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The value is compared with equals, so its type must match the stored argument:
                // "22" as a String, 1 as an Integer, true as a Boolean. Fragments without a view
                // yet are skipped until they have one.
                if (value.equals(f.getArguments().get(key)) && f.getView() != null) {
                    found[0] = f.requireView().findViewById(R.id.rv_goods);
                }
            }
            // The search goes on until a matching fragment has a list with an adapter, so the rows
            // have loaded.
            return found[0] != null && found[0].getAdapter() != null;
        });
        return found[0];
    }

    @Test
    public void secondGoodsShowsOneTabPerSubcategoryAndSearchesInIt() {
        // as the 美食 tab's grid opens it for 川菜
        SecondGoodsActivity second = start(SecondGoodsActivity.class,
                new Intent().putExtra("position", 1).putExtra("isCoupon", false).putExtra("cateId", 2));
        SlidingTabLayout tabs = second.findViewById(R.id.tab_layout);
        StandIn.until(() -> tabs.getTabCount() == 3);
        assertEquals("火锅|川菜|小吃快餐|", texts(tabs));
        // The intent's position, 1, picks the second subcategory tab, 川菜, as the current one.
        assertEquals(1, tabs.getCurrentTab());
        // 川菜's list is found by its subcategory id, "22", stored as a String argument.
        RecyclerView goods = list(second, "miniCateId", "22");
        List<GoodsBean.DataBean> rows = data(goods);
        assertEquals(5, rows.size());
        View first = row(goods, 0);
        assertEquals("【武侯祠川菜馆】武侯祠川菜馆招牌回锅肉套餐", text(first, R.id.tv_goods_name));
        tap(first);
        Intent details = opened(second);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("5", details.getStringExtra("id"));

        tap(second, R.id.tv_search);
        // Searching with an empty field gives a toast instead of starting the search.
        assertEquals("请输入商品名称！", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) second.findViewById(R.id.et_search)).setText(" 豆 腐 ");
        tap(second, R.id.tv_search);
        Intent search = opened(second);
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("豆腐", search.getStringExtra("goodsName"));
        // A goods search carries type 1 and the category id from the intent, 2.
        assertEquals(1, search.getIntExtra("type", -1));
        assertEquals(2, search.getIntExtra("cateId", 0));

        // the 卡券 grid: coupon categories, coupon goods, search type 2
        SecondGoodsActivity coupons = start(SecondGoodsActivity.class,
                new Intent().putExtra("position", 2).putExtra("isCoupon", true).putExtra("cateId", 0));
        SlidingTabLayout couponTabs = coupons.findViewById(R.id.tab_layout);
        StandIn.until(() -> couponTabs.getTabCount() == 3);
        assertEquals("话费充值|视频会员|餐饮券|", texts(couponTabs));
        assertEquals(2, data(list(coupons, "miniCateId", "203")).size());
    }

    @Test
    public void goods19_9ShowsItsTitleAndTabsByType() {
        Goods19_9Activity nine = start(Goods19_9Activity.class, new Intent().putExtra("type", 1));
        assertEquals("9.9抢", text(nine, R.id.title));
        // type 1 is 9.9抢, which selects segment 0 and shows the goods with status 1.
        assertEquals(0, ((SegmentTabLayout) nine.findViewById(R.id.tab)).getCurrentTab());
        RecyclerView goods = list(nine, "status", 1);
        List<GoodsBean.DataBean> rows = data(goods);
        assertEquals(3, rows.size());
        tap(row(goods, 0));
        Intent details = opened(nine);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(rows.get(0).getProduct_id() + "", details.getStringExtra("id"));

        // type 2 is 温泉: a different title, segment 1, and its list has status 2.
        Goods19_9Activity spa = start(Goods19_9Activity.class, new Intent().putExtra("type", 2));
        assertEquals("温泉", text(spa, R.id.title));
        assertEquals(1, ((SegmentTabLayout) spa.findViewById(R.id.tab)).getCurrentTab());
        assertEquals(2, data(list(spa, "status", 2)).size());
    }

    @Test
    public void freeSheetListsTheNewUserGoods() {
        FreeSheetActivity free = start(FreeSheetActivity.class, new Intent());
        assertEquals("新人免单", text(free, R.id.title));
        // The free list is found by its boolean argument isFreeSheet = true.
        RecyclerView goods = list(free, "isFreeSheet", true);
        assertEquals(2, data(goods).size());
        // the first load shows the loading dialog, and its answer closes it
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View first = row(goods, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_free_sheet).getVisibility());
        tap(first);
        Intent details = opened(free);
        // A free-order row opens XinRenGoodsDetialsActivity rather than the normal
        // DetailsActivity.
        assertEquals(XinRenGoodsDetialsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
    }

    @Test
    public void plateMoreListsThePlateOrShowsTheServersRefusal() {
        // The intent carries the plate id and the title shown in the bar.
        PlateMoreActivity more = start(PlateMoreActivity.class, new Intent().putExtra("themeId", 1).putExtra("title", "附近好店"));
        assertEquals("附近好店", text(more, R.id.title));
        RecyclerView goods = more.findViewById(R.id.rv_goods);
        // This list sits directly in the activity, so the test waits for its adapter instead of
        // searching fragments.
        StandIn.until(() -> goods.getAdapter() != null);
        assertEquals(5, data(goods).size());
        // 回锅肉套餐 is a special offer: its tag shows on this list
        assertEquals("特惠", text(row(goods, 1), R.id.tv_tag));
        tap(row(goods, 1));
        assertEquals("5", opened(more).getStringExtra("id"));

        // Without a themeId, the server's refusal shows as a toast and the list never gets an
        // adapter.
        PlateMoreActivity none = start(PlateMoreActivity.class, new Intent());
        StandIn.until(() -> "版块不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ((RecyclerView) none.findViewById(R.id.rv_goods)).getAdapter());
    }
}
