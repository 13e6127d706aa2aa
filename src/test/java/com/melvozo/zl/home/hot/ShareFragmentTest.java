/*
 * Checks the 爆品分享 list in the 分享圈 tab: each hot good's price, rebate and collect icon, toggling
 * collect, and the share page a row opens. The list loads after the tab is tapped and is awaited
 * as 8 goods plus an end-of-list row. Rows are found by their item_content text. The collect icon
 * is compared by the resource id its drawable was created from, read through the Robolectric
 * shadow.
 */
package com.melvozo.zl.home.hot;

import static com.melvozo.zl.Ui.api;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.details.ShareActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 分享圈 tab, 爆品分享: hot goods with their rebate, collect / uncollect, open the share page. */
@RunWith(RobolectricTestRunner.class)
public class ShareFragmentTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void hotGoodsAreCollectedAndShared() {
        // the list's rebate follows the level stored from the user's info; the list loads at the
        // start beside that info, so the level an earlier start stored is there first
        SPUtils.put("user_level", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(1));
        ShareFragment share = (ShareFragment) main.getSupportFragmentManager().getFragments().get(1);
        // The list is read from the fragment's view by id.
        RecyclerView hot = share.getView().findViewById(R.id.share_list);
        // 8 hot goods and the end-of-list row
        StandIn.until(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 9);

        View pot = row(hot, R.id.item_content, "蜀香老火锅双人套餐");
        assertEquals("¥128.0", text(pot, R.id.share_item_jiage));
        // The range is 5% to 8% of the price at level 2: 128.0 gives 6.40 and 10.24.
        assertEquals("返¥6.40～10.24", text(pot, R.id.item_fenxiang));
        assertEquals(R.mipmap.icon_collect, icon(pot));
        View noodles = row(hot, R.id.item_content, "钟水饺小吃三件套");
        assertEquals(R.mipmap.icon_uncollect, icon(noodles));

        tap(noodles.findViewById(R.id.iv_collect));
        StandIn.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again after the toast, since the adapter may bind a new view for
        // it.
        assertEquals(R.mipmap.icon_collect, icon(row(hot, R.id.item_content, "钟水饺小吃三件套")));
        tap(row(hot, R.id.item_content, "蜀香老火锅双人套餐").findViewById(R.id.iv_collect));
        StandIn.until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_uncollect, icon(row(hot, R.id.item_content, "蜀香老火锅双人套餐")));

        // collected from another screen meanwhile: this row is stale, the server refuses
        api(standIn, "api/collect/add", "product_id", "5");
        tap(row(hot, R.id.item_content, "武侯祠川菜馆招牌回锅肉套餐").findViewById(R.id.iv_collect));
        StandIn.until(() -> "您已收藏该商品".equals(ShadowToast.getTextOfLatestToast()));

        tap(row(hot, R.id.item_content, "峨眉山温泉单人票").findViewById(R.id.ll_share));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("12", open.getStringExtra("id"));
        assertEquals(ShareActivity.TYPE_FROM_HOT, open.getIntExtra("type", -1));
    }

    /**
     * getCreatedFromResId gives the resource id the drawable came from, so collected and
     * uncollected icons are told apart without comparing pixels.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }
}
