/*
 * Drives the 预约中心 tab inside MainActivity. A tall screen qualifier is set so that both list rows
 * get laid out. openCenterTab starts MainActivity and taps the third tab, and center takes index 2
 * of the fragment manager's list as the CenterFragment. The tests cover the to-book list (its row
 * buttons, the codes dialog and the header links), search by goods name with an empty-result row,
 * and the 我的预约 panel. That panel replaces the swipe list and has its own detail dialogs and rows;
 * a refresh after both reservations are cancelled through the api leaves it empty.
 */
package com.melvozo.zl.home.center;

import static com.melvozo.zl.Ui.allTexts;
import static com.melvozo.zl.Ui.api;
import static com.melvozo.zl.Ui.first;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.order.DingDanActivity;
import com.melvozo.zl.order.details.YiFuKuanDetailsActivity;
import com.melvozo.zl.tixian.ExplainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** 预约中心 tab: orders still to book and their codes; "我的预约" with the booked ones. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CenterFragmentTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void ordersToBookOpenTheirBookingScreens() {
        MainActivity main = openCenterTab();
        RecyclerView list = center(main).recycler;
        // The to-book list is expected to hold two rows once loaded.
        StandIn.until(() -> list.getChildCount() == 2);

        // Rows are found by their goodsname text rather than by position, so the order of the list
        // does not matter.
        View shipped = row(list, R.id.goodsname, "乐玩优选川味麻辣香肠1kg");
        assertEquals("乐玩优选川味麻辣香肠1kg|20190615129003|去预约|收到商品后，请到订单详情确认收货|去预约|预约发货：|", allTexts(shipped));
        // The shipped item's button opens AppointmentDeliveryActivity with orderId as the int
        // 9003. Tapping the row itself opens YiFuKuanDetailsActivity with orderid as the string
        // "9003".
        tap(shipped.findViewById(R.id.ordertag));
        Intent delivery = shadowOf(main).getNextStartedActivity();
        assertEquals(AppointmentDeliveryActivity.class.getName(), delivery.getComponent().getClassName());
        assertEquals(9003, delivery.getIntExtra("orderId", -1));
        tap(shipped);
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(YiFuKuanDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9003", order.getStringExtra("orderid"));

        // An item with two codes shows its first code and the label 去查看 instead of 去预约, and its
        // button opens a dialog that lists the codes.
        View twoCodes = row(list, R.id.goodsname, "峨眉山温泉单人票");
        assertEquals("620190615005", text(twoCodes, R.id.expendcode));
        assertEquals("去查看", text(twoCodes, R.id.ordertag));
        tap(twoCodes.findViewById(R.id.ordertag));
        Dialog codes = ShadowDialog.getLatestDialog();
        // The codes list is the first RecyclerView found under the dialog's decor view.
        RecyclerView codeList = first(codes.getWindow().getDecorView(), RecyclerView.class);
        StandIn.until(() -> codeList.getChildCount() == 2);
        assertEquals("620190615005|去预约|620190615006|去预约|", allTexts(codeList));
        // Tapping the second code opens StoreInfoActivity with the item's order 9010 and that
        // code, and closes the dialog.
        tap(codeList.getChildAt(1));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreInfoActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("9010", store.getStringExtra("orderid"));
        assertEquals("620190615006", store.getStringExtra("code"));
        assertTrue(!codes.isShowing());

        tap(center(main).mydingdan);
        assertEquals(DingDanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The FAQ link opens ExplainActivity and selects its content by the explainType extra.
        tap(center(main).mywenti);
        Intent faq = shadowOf(main).getNextStartedActivity();
        assertEquals(ExplainActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(8, faq.getIntExtra("explainType", -1));
    }

    @Test
    public void searchFindsByGoodsNameAndSaysWhenNothingMatches() {
        MainActivity main = openCenterTab();
        RecyclerView list = center(main).recycler;
        StandIn.until(() -> list.getChildCount() == 2);
        EditText search = center(main).search;

        search.setText("温泉");
        // Search runs on the IME search action rather than on a text change, so onEditorAction
        // follows each setText.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.until(() -> allTexts(list).startsWith("峨眉山温泉单人票|"));
        // The adapter holds one item more than there are matches. One match gives a count of 2,
        // and no match gives 1, which is the message row.
        assertEquals(1, list.getAdapter().getItemCount() - 1);
        assertEquals("峨眉山温泉单人票", text(list.getChildAt(0), R.id.goodsname));

        search.setText("不存在的商品");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.until(() -> "暂无待预约商品|".equals(allTexts(list)));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void myAppointmentsListBookedOrdersWithTheirDetail() {
        MainActivity main = openCenterTab();
        // myyuyue hides the swipe list and shows fl_center_appointed, which carries its own
        // recycler and swipe layout.
        tap(center(main).myyuyue);
        assertEquals(View.GONE, center(main).swipe.getVisibility());
        View booked = center(main).getView().findViewById(R.id.fl_center_appointed);
        RecyclerView list = booked.findViewById(R.id.recycler);
        StandIn.until(() -> list.getChildCount() == 2);

        View visit = row(list, R.id.tv_name, "春熙美容SPA全身精油护理");
        // A reservation row labels its code 电子码. A shipped row instead shows 订单号 and the order
        // number.
        assertEquals("电子码：", text(visit, R.id.tv_1));
        assertEquals("620190615003", text(visit, R.id.tv_code));
        assertEquals("待使用", text(visit, R.id.ordertag));
        tap(visit.findViewById(R.id.ordertag));
        Dialog detail = ShadowDialog.getLatestDialog();
        // The remark text is the load marker for the detail dialog. The sku and extra-money fields
        // are read after it. The extra money here has no 元 unit, unlike on the reservation page.
        StandIn.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_remark).equals("备注信息：靠窗位置"));
        assertEquals("产品规格：标准套餐", text(detail.getWindow().getDecorView(), R.id.tv_sku));
        assertEquals("预约加收：0", text(detail.getWindow().getDecorView(), R.id.tv_extra_money));
        detail.dismiss();
        tap(visit);
        Intent success = shadowOf(main).getNextStartedActivity();
        assertEquals(AppointmentSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("620190615003", success.getStringExtra("code"));

        View shipped = row(list, R.id.tv_name, "乐玩优选手工牛肉干500g");
        assertEquals("订单号：|20190615129009|", text(shipped, R.id.tv_1) + "|" + text(shipped, R.id.tv_code) + "|");
        assertEquals("已使用", text(shipped, R.id.ordertag));
        tap(shipped.findViewById(R.id.ordertag));
        Dialog shippedDetail = ShadowDialog.getLatestDialog();
        // A shipped order without a remark shows the 暂无备注信息 placeholder.
        StandIn.until(() -> text(shippedDetail.getWindow().getDecorView(), R.id.tv_remark).equals("备注信息：暂无备注信息。"));
        assertEquals("产品规格：标准套餐", text(shippedDetail.getWindow().getDecorView(), R.id.tv_sku));
        shippedDetail.dismiss();
        tap(shipped);
        // Tapping a used shipped row starts no activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // both cancelled elsewhere: a pull shows the empty list
        api(standIn, "api/appoint/cancel", "reservation_id", "7001");
        api(standIn, "api/appoint/cancel", "reservation_id", "7002");
        SwipeRefreshLayout swipe = booked.findViewById(R.id.swipe);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        StandIn.until(() -> "暂无预约商品|".equals(allTexts(list)));

        // A second tap on myyuyue switches back, bringing the swipe list back and hiding the
        // booked panel.
        tap(center(main).myyuyue);
        assertEquals(View.VISIBLE, center(main).swipe.getVisibility());
        assertEquals(View.GONE, booked.getVisibility());
    }

    /**
     * The tab strip's first child holds the tab views. Child 2 is the third tab, counting from 0.
     */
    private MainActivity openCenterTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.commonTabLayout);
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        return main;
    }

    /**
     * The tabs must keep the fragment manager's order, because index 2 is cast to CenterFragment.
     */
    private static CenterFragment center(MainActivity main) {
        return (CenterFragment) main.getSupportFragmentManager().getFragments().get(2);
    }
}
