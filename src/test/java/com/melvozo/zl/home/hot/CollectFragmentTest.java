/*
 * Checks the 我的收藏 list under the 分享圈 tab: opening a good, deleting one, and selecting goods for a
 * collection poster. openCollectTab builds MainActivity, taps the second bottom tab and the second
 * ShareFragment tab, finds the CollectFragment, and waits until the list holds the expected rows
 * plus an end-of-list row. Rows are found by their title text, so the checks don't depend on the
 * order the server returns. Changes made elsewhere are sent straight to the API through Ui.api,
 * which leaves the shown list stale so the server's refusals can be checked.
 */
package com.melvozo.zl.home.hot;

import static com.melvozo.zl.Ui.allTexts;
import static com.melvozo.zl.Ui.api;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.ProductPosterUrlBean;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.home.index.PosterShareActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** 分享圈 tab, 我的收藏: open a good, delete by swipe, pick 3 to 9 goods for one poster. */
@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private MainActivity main;
    private CollectFragment collect;
    private RecyclerView list;

    private void openCollectTab(int rows) {
        // the list's rebate follows the level stored from the user's info; the list loads at the
        // start beside that info, so the level an earlier start stored is there first
        SPUtils.put("user_level", 2);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second child of the bottom tab strip is 分享圈; the second ShareFragment tab tapped
        // below is 我的收藏.
        tap(((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(1));
        // Once its tab is tapped, the share fragment is the second fragment the manager holds.
        ShareFragment share = (ShareFragment) main.getSupportFragmentManager().getFragments().get(1);
        tap(((ViewGroup) share.tabLayout.getChildAt(0)).getChildAt(1));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectFragment) {
                collect = (CollectFragment) f;
            }
        }
        list = collect.recycler;
        // the rows and the end-of-list row
        StandIn.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows + 1);
    }

    /**
     * Returns the row's root_list_collect view, the tap target both for opening a good and for
     * picking it.
     */
    private View good(String name) {
        return row(list, R.id.index_list_item_title, name).findViewById(R.id.root_list_collect);
    }

    @Test
    public void collectedGoodsOpenDeleteAndMakeAPoster() {
        openCollectTab(3);
        assertEquals("制作集合海报", collect.tvStartPoster.getText().toString());
        assertEquals(View.GONE, collect.tvSelectNum.getVisibility());
        assertEquals(View.GONE, collect.tvCancelPoster.getVisibility());
        View spa = row(list, R.id.index_list_item_title, "【峨眉山温泉酒店】 峨眉山温泉单人票");
        // The row's texts are joined with bars. The rebate is 5% to 8% of the price, so 98.0 gives
        // 4.90 and 7.84. The empty field before 删除 is a text view with no text.
        assertEquals("【峨眉山温泉酒店】 峨眉山温泉单人票|返¥4.90～7.84|¥98.0|已售29|峨眉山市||删除|", allTexts(spa));
        assertEquals(View.GONE, spa.findViewById(R.id.cb_check).getVisibility());

        tap(good("【峨眉山温泉酒店】 峨眉山温泉单人票"));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("12", details.getStringExtra("id"));

        // The first tap enters selection mode; later taps on the same button try to build the
        // poster.
        tap(collect.tvStartPoster);
        assertEquals("生成集合海报", collect.tvStartPoster.getText().toString());
        assertEquals(View.VISIBLE, collect.tvCancelPoster.getVisibility());
        assertEquals("0/9", collect.tvSelectNum.getText().toString());
        tap(good("【蜀香老火锅】 蜀香老火锅双人套餐"));
        tap(good("【乐玩优选仓】 乐玩优选手工牛肉干500g"));
        assertEquals("2/9", collect.tvSelectNum.getText().toString());
        assertTrue(((CheckBox) row(list, R.id.index_list_item_title, "【蜀香老火锅】 蜀香老火锅双人套餐")
                .findViewById(R.id.cb_check)).isChecked());
        tap(collect.tvStartPoster);
        // With only 2 picked, the button shows this toast and starts nothing.
        assertEquals("请至少选择三款商品", ShadowToast.getTextOfLatestToast());
        tap(good("【峨眉山温泉酒店】 峨眉山温泉单人票"));
        assertEquals("3/9", collect.tvSelectNum.getText().toString());
        // Picking the third good only selects it; nothing starts until the button is tapped again.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        tap(collect.tvStartPoster);
        // The poster data comes from a request, so the start is awaited with peek, which leaves
        // the intent for getNextStartedActivity.
        StandIn.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent poster = shadowOf(main).getNextStartedActivity();
        assertEquals(PosterShareActivity.class.getName(), poster.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ProductPosterUrlBean.DataBean> goods = (List<ProductPosterUrlBean.DataBean>) poster.getSerializableExtra("goodsList");
        assertEquals(3, goods.size());
        // The poster list holds the three picked goods, the second with product id 16.
        assertEquals(16, goods.get(1).getProduct_id());

        tap(collect.tvCancelPoster);
        assertEquals("制作集合海报", collect.tvStartPoster.getText().toString());
        assertEquals(View.GONE, collect.tvSelectNum.getVisibility());
        // Cancelling resets the count to 0/9 as well as hiding it.
        assertEquals("0/9", collect.tvSelectNum.getText().toString());
        assertEquals(View.GONE, row(list, R.id.index_list_item_title, "【蜀香老火锅】 蜀香老火锅双人套餐")
                .findViewById(R.id.cb_check).getVisibility());

        tap(row(list, R.id.index_list_item_title, "【乐玩优选仓】 乐玩优选手工牛肉干500g").findViewById(R.id.btn_delete));
        StandIn.until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // One good fewer, plus the end-of-list row.
        assertEquals(2 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void atMostNinePickedAndEmptyCollectionSaysSo() {
        // These seven added to the three already collected give the ten rows awaited below.
        for (String id : new String[]{"1", "2", "5", "7", "9", "14", "24"}) {
            api(standIn, "api/collect/add", "product_id", id);
        }
        openCollectTab(10);
        tap(collect.tvStartPoster);
        // Picks the first nine rows by adapter position, reaching the cap of nine.
        for (int p = 0; p < 9; p++) {
            tap(row(list, p).findViewById(R.id.root_list_collect));
        }
        // A tenth pick is refused with a toast, and the count stays at 9/9.
        tap(row(list, 9).findViewById(R.id.root_list_collect));
        assertEquals("最多选择9款商品！", ShadowToast.getTextOfLatestToast());
        assertEquals("9/9", collect.tvSelectNum.getText().toString());
        // Unpicking row 0 frees a place, so row 9 can then be picked.
        tap(row(list, 0).findViewById(R.id.root_list_collect));
        tap(row(list, 9).findViewById(R.id.root_list_collect));
        assertTrue(((CheckBox) row(list, 9).findViewById(R.id.cb_check)).isChecked());
        tap(collect.tvCancelPoster);

        // taken out elsewhere meanwhile: the stale row can't be deleted again
        api(standIn, "api/collect/cancel", "product_id", "24");
        tap(row(list, R.id.index_list_item_title, "【蜀香老火锅】 蜀香老火锅100元代金券").findViewById(R.id.btn_delete));
        StandIn.until(() -> "您未收藏该商品".equals(ShadowToast.getTextOfLatestToast()));

        // These nine plus 24 cancel all ten collected goods, leaving the server's list empty.
        for (String id : new String[]{"1", "2", "3", "5", "7", "9", "12", "14", "16"}) {
            api(standIn, "api/collect/cancel", "product_id", id);
        }
        SwipeRefreshLayout swipe = collect.swipe;
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // An empty collection shows a single text row in place of the goods.
        StandIn.until(() -> "暂无收藏商品|".equals(allTexts(list)));
    }
}
