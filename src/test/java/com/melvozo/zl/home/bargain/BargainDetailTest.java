/*
 * Opens BargainDetailActivity for a group id through Screen.start, then checks the progress
 * header, the member rows and where each button leads. Dialog contents are read after the tap that
 * opens them. Taps that start the pay screen are checked by payScreenFor against four int extras.
 * Group 502 is in progress and open to help, 505 is full, 504 has ended, 501 is in progress and
 * 503 is a fixed-price goods.
 */
package com.melvozo.zl.home.bargain;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.dialog;
import static com.melvozo.zl.Ui.dialogView;
import static com.melvozo.zl.Ui.rowOfAll;
import static com.melvozo.zl.Ui.rows;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.toast;
import static com.melvozo.zl.home.bargain.Screen.next;
import static com.melvozo.zl.home.bargain.Screen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 拼团详情: progress, members, help-cut, buy (with its hint), share, and the other groups. */
@RunWith(RobolectricTestRunner.class)
public class BargainDetailTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** As a group row of 拼砍 starts it. */
    static BargainDetailActivity open(int groupId) {
        BargainDetailActivity detail = start(BargainDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BargainDetailActivity.class).putExtra("groupId", groupId));
        until(() -> !text(detail, R.id.pb_hint1).isEmpty());
        return detail;
    }

    /**
     * -1 as the default makes a missing extra fail instead of matching.
     */
    static void payScreenFor(Intent pay, int pgId, int groupId, int productId, int priceId) {
        assertEquals(pgId, pay.getIntExtra("pgId", -1));
        assertEquals(groupId, pay.getIntExtra("groupId", -1));
        assertEquals(productId, pay.getIntExtra("productId", -1));
        assertEquals(priceId, pay.getIntExtra("priceId", -1));
    }

    @Test
    public void helpCutThenBuyFromItsResult() {
        BargainDetailActivity detail = open(502);
        assertEquals("拼团详情", text(detail, R.id.title));
        assertEquals("拼团中", text(detail, R.id.pb_hint1));
        // 15.0 cut plus 5.0 left gives a total of 20.0, and 15 / 20 is the 75 progress below.
        assertEquals("已砍¥15.0，还剩5.0元", text(detail, R.id.tv_progress));
        assertEquals(75, ((ProgressBar) detail.findViewById(R.id.pb)).getProgress());
        assertEquals("助力砍一刀", text(detail, R.id.tv_help));
        RecyclerView members = detail.findViewById(R.id.rv_user);
        assertEquals(2, rows(members));
        assertEquals("王芳  139****0012", text(rowOfAll(members, 0), R.id.tv_name));
        assertEquals("助力砍掉10.0元", text(rowOfAll(members, 0), R.id.tv_cut));

        // the cut is half of what is left; the page reloads behind the result
        tap(detail, R.id.ll_help);
        // The cut result dialog is told apart by its buy button.
        until(() -> dialog() != null && dialog().findViewById(R.id.buy) != null);
        Dialog result = dialog();
        // Half of the 5.0 left is 2.5, which brings the cut to 17.5 and leaves 2.5.
        assertEquals("2.5元", ((TextView) result.findViewById(R.id.tv_price)).getText().toString());
        // Three members means the helper's row was added by the reload.
        until(() -> rows(members) == 3);
        assertEquals("已砍¥17.5，还剩2.5元", text(detail, R.id.tv_progress));
        tap(result.findViewById(R.id.buy));
        // The pay screen gets pgId 2, group 502, product 16 and price 161. The result dialog stays
        // open after this tap, so it is dismissed by hand.
        payScreenFor(next(detail, BargainPayActivity.class), 2, 502, 16, 161);
        assertTrue(result.isShowing());
        result.dismiss();

        // A second help from the same user is refused with a toast.
        tap(detail, R.id.ll_help);
        until(() -> "您已助力过该团".equals(toast()));
        tap(detail, R.id.share);
        assertEquals("您未安装微信客户端，无法分享！", toast());

        // the member list closes on a tap
        tap(detail, R.id.tv_user_share);
        // The member list dialog holds all three members, the new helper included.
        Dialog list = dialog();
        assertEquals(3, rows((RecyclerView) list.findViewById(R.id.rv)));
        tap(list.findViewById(R.id.root));
        assertFalse(list.isShowing());
    }

    @Test
    public void buyKeepsToTheGroupsStatusAndType() {
        // full and ended groups of a bargain goods can't be bought; they point to other groups
        BargainDetailActivity full = open(505);
        // A full group shows the second bottom bar and hides the progress text.
        assertEquals("该团已满员~", text(full, R.id.pb_hint1));
        assertEquals(View.VISIBLE, full.findViewById(R.id.root_bottom2).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.tv_progress).getVisibility());
        tap(full, R.id.ll_buy);
        assertEquals("该团已满员", toast());
        BargainDetailActivity ended = open(504);
        assertEquals("已结束拼砍~", text(ended, R.id.pb_hint1));
        tap(ended, R.id.ll_buy);
        assertEquals("该团已结束或者商品已售罄", toast());
        // tv_choose starts BargainHomeActivity and finishes the detail.
        tap(ended, R.id.tv_choose);
        next(ended, BargainHomeActivity.class);
        assertTrue(ended.isFinishing());

        // buying into a group in progress cuts first; the hint comes with the reloaded page
        BargainDetailActivity open = open(501);
        tap(open, R.id.ll_buy);
        until(() -> dialog() != null && dialog().findViewById(R.id.tv_content) != null);
        // The hint names the amount still to cut for the lowest price and how many people are
        // needed, and it offers buying at the current price.
        assertEquals("再砍¥20.0就可以享受最低拼砍价噢~邀请1人就可完成,也可按当前价格进行购买~",
                ((TextView) dialogView(R.id.tv_content)).getText().toString());
        tap(dialogView(R.id.tv_buy));
        // Group 501 sends pgId 1, product 3 and price 31.
        payScreenFor(next(open, BargainPayActivity.class), 1, 501, 3, 31);

        // a fixed-price goods has no cut: the hint comes at once
        BargainDetailActivity fixed = open(503);
        // Fixed-price goods have no help button.
        assertEquals(View.GONE, fixed.findViewById(R.id.ll_help).getVisibility());
        tap(fixed, R.id.ll_buy);
        assertEquals("再砍¥19.0就可以享受最低拼砍价噢~邀请1人就可完成,也可按当前价格进行购买~",
                ((TextView) dialogView(R.id.tv_content)).getText().toString());
        tap(dialogView(R.id.tv_buy));
        // Group 503 sends pgId 3, product 9 and price 91.
        payScreenFor(next(fixed, BargainPayActivity.class), 3, 503, 9, 91);
    }
}
