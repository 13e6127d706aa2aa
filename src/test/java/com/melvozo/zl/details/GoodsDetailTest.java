/*
 * Opens the two goods detail screens and the teaser dialog with an "id" extra under Robolectric,
 * then checks what they show and which screen each button starts. Started intents are read through
 * Robolectric's shadow, so no screen really launches. The level stored under "user_level" decides
 * whether commission shows and whether new-user goods may be bought, so tests that need level 2
 * write it before opening. Goods 3 and 1 are on sale, goods 20 has not started and 999 is unknown.
 */
package com.melvozo.zl.details;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.dialogRoot;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.order.ConfirmPayActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 商品详情 (regular and new-user goods) and the teaser dialog that leads to them. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Builds the screen with the id extra and returns only once the goods name is non-empty, which
     * is the sign that the detail has loaded. An unknown id never gets a name, so that case builds
     * the activity directly.
     */
    private static <T extends Activity> T open(Class<T> screen, String id) {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("id", id)).setup().get();
        until(() -> text(activity, R.id.goods_name).length() > 0);
        return activity;
    }

    /**
     * Takes the next intent the activity started, or null if there is none. Each call consumes
     * one, so two calls in a row see different intents.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailShowsTheGoodsCollectsPicksASkuAndBuys() {
        // Level 2 must be stored before open(), so the commission row below has a value to show.
        SPUtils.put("user_level", 2);
        DetailsActivity detail = open(DetailsActivity.class, "3");
        assertEquals("蜀香老火锅双人套餐", text(detail, R.id.goods_name));
        assertEquals("¥128", text(detail, R.id.goods_price));
        assertEquals("¥258", text(detail, R.id.goods_price1));
        // The commission shows as a low-to-high range with two decimals.
        assertEquals("¥6.40～10.24", text(detail, R.id.goods_yongjin));
        // The banner counter reads position over count: the first of three pictures.
        assertEquals("1/3", text(detail, R.id.tv_banner_num));
        assertEquals("距结束：", text(detail, R.id.goods_end_text));
        assertEquals("成都市锦江区红星路三段16号", text(detail, R.id.goods_address));

        // Seeded as collected: a tap cancels, the next collects again.
        tap(detail, R.id.iv_collect);
        until(() -> "已取消收藏".equals(toast()));
        tap(detail, R.id.iv_collect);
        until(() -> "收藏成功".equals(toast()));

        // The first tap on the buy button only opens the SKU panel include_view. The second tap,
        // after a SKU is picked, starts the pay screen.
        tap(detail, R.id.shopping);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.include_view).getVisibility());
        ViewGroup skus = detail.findViewById(R.id.guige_recycler);
        // Child 1 is the second SKU. Its name and price replace the panel's, and its saleid 32 is
        // what reaches the pay screen.
        tap(skus.getChildAt(1));
        assertEquals("双人豪华套餐", text(detail, R.id.guigetype));
        assertEquals("¥168", text(detail, R.id.guige_price));
        tap(detail, R.id.shopping);
        Intent buy = next(detail);
        assertEquals(ConfirmPayActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("3", buy.getStringExtra("goodsid"));
        assertEquals("32", buy.getStringExtra("saleid"));

        // The share intent carries the detail origin type, which decides whether the share screen
        // offers a link.
        tap(detail, R.id.shared);
        Intent share = next(detail);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(ShareActivity.TYPE_FROM_DETAIL, share.getIntExtra("type", 0));
        assertEquals("3", share.getStringExtra("id"));
    }

    @Test
    public void detailBeforeTheSaleAndForUnknownGoods() {
        DetailsActivity soon = open(DetailsActivity.class, "20");
        // Goods 20 is not on sale yet, so the countdown block kaiqiang takes the buy button's
        // place.
        assertEquals(View.VISIBLE, soon.findViewById(R.id.kaiqiang).getVisibility());
        assertEquals(View.GONE, soon.findViewById(R.id.shopping).getVisibility());
        // Level 1 (the default) sees no commission.
        assertEquals(View.GONE, soon.findViewById(R.id.ll_commission).getVisibility());

        // open() is not used here, because its wait needs a goods name that an unknown id never
        // gets. The toast is the only result.
        Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("id", "999")).setup();
        until(() -> "商品不存在".equals(toast()));
    }

    @Test
    public void newUserGoodsGateBuyingByLevelAndFreeOrder() {
        XinRenGoodsDetialsActivity free = open(XinRenGoodsDetialsActivity.class, "1");
        assertEquals("新人专享·火锅双人餐", text(free, R.id.goods_name));
        // Two taps, as on the regular detail. The first opens the SKU panel and the second is the
        // purchase attempt.
        tap(free, R.id.shopping);
        tap(free, R.id.shopping);
        // At level 1 the purchase is refused with a dialog, and no screen is started.
        assertNotNull(text(dialogRoot(), "开通会员后才能购买该商品"));
        assertNull(next(free));

        SPUtils.put("user_level", 2);
        // The screen is reopened after the level is raised, so the new build sees level 2.
        free = open(XinRenGoodsDetialsActivity.class, "1");
        // The commission row shows the commission, as the hot grid does, not the price.
        assertEquals("¥0.50～0.79", text(free, R.id.goods_yongjin));
        tap(free, R.id.shopping);
        tap(free, R.id.shopping);
        Intent buy = next(free);
        assertEquals(ConfirmPayActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("goodsid"));
        // With no SKU picked, the pay screen gets saleid 11.
        assertEquals("11", buy.getStringExtra("saleid"));
    }

    @Test
    public void newUserGoodsCountDownToTheStart() {
        XinRenGoodsDetialsActivity soon = open(XinRenGoodsDetialsActivity.class, "20");
        assertEquals(View.VISIBLE, soon.findViewById(R.id.kaiqiang).getVisibility());
        assertEquals(View.GONE, soon.findViewById(R.id.shopping).getVisibility());
        // The sale starts a day after the seed was loaded: 24 hours, or a minute less, are left.
        String[] left = text(soon, R.id.kaiqiangtime).split("[天时分]");
        long minutes = Long.parseLong(left[0]) * 1440 + Long.parseLong(left[1]) * 60 + Long.parseLong(left[2]);
        assertTrue(text(soon, R.id.kaiqiangtime), minutes == 1440 || minutes == 1439);
    }

    @Test
    public void teaserOpensTheDetailOfItsKind() {
        // isNew is a string extra. "1" leads to the new-user detail and "0" to the regular one,
        // and the id is passed on unchanged.
        Intent teaser = new Intent().putExtra("title", "火锅").putExtra("url", standIn.url + "img/goods/3.png")
                .putExtra("id", "1").putExtra("isNew", "1");
        GdsDialogActivity dialog = Robolectric.buildActivity(GdsDialogActivity.class, teaser).setup().get();
        assertEquals("火锅", text(dialog, R.id.tv_title));
        tap(dialog, R.id.tv_detail);
        assertEquals(XinRenGoodsDetialsActivity.class.getName(), next(dialog).getComponent().getClassName());
        // putExtra replaces isNew on the same intent, so the second dialog differs from the first
        // only in that flag.
        dialog = Robolectric.buildActivity(GdsDialogActivity.class, teaser.putExtra("isNew", "0")).setup().get();
        tap(dialog, R.id.tv_detail);
        Intent open = next(dialog);
        assertEquals(DetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));
    }
}
