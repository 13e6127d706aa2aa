/*
 * Drives the bargain goods screen against the StandIn rule, checking its fields, the listed groups
 * and the scrolling leader hints. The first test then follows 发起砍价 into BargainDetailActivity and
 * comes back to a goods that now offers the user's own group. The second test covers 更多拼团, sharing
 * without WeChat, a goods opened with no pgId, and an empty 我发起的 list. Screens are built with
 * Screen.start, and the Intent each one launches is read with Screen.next. Each next call consumes
 * one recorded start, so the order of taps and next calls matters.
 */
package com.melvozo.zl.home.bargain;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.dialog;
import static com.melvozo.zl.Ui.rowOfAll;
import static com.melvozo.zl.Ui.rows;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.toast;
import static com.melvozo.zl.home.bargain.Screen.next;
import static com.melvozo.zl.home.bargain.Screen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 商品详情 of a bargain goods: open a group, the user's own group, join a listed one, more groups. */
@RunWith(RobolectricTestRunner.class)
public class BargainGoodsTest {
    /**
     * Every test in the class runs under this rule; until, the wait used throughout for loads, is
     * its static helper.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /** As the goods tab of 拼砍 starts it. */
    static BargainGoodsActivity open(int pgId) {
        // The goods id travels in the pgId extra; setup creates, starts and resumes the activity
        // before it is returned.
        BargainGoodsActivity goods = start(BargainGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BargainGoodsActivity.class).putExtra("pgId", pgId));
        // The bottom bar stays GONE when no goods loads, as the second test shows, so once it is
        // visible the goods data has arrived and its fields can be read.
        until(() -> goods.findViewById(R.id.root_bottom).getVisibility() == View.VISIBLE);
        return goods;
    }

    @Test
    public void opensAGroupThenGoesToItFromTheGoods() {
        BargainGoodsActivity goods = open(1);
        assertEquals("商品详情", text(goods, R.id.title));
        assertEquals("蜀香老火锅双人套餐", text(goods, R.id.tv_name));
        assertEquals("¥68.0", text(goods, R.id.tv_price));
        assertEquals("该商品拼砍佣金：¥6.00", text(goods, R.id.tv_commission));
        assertEquals("3人团", text(goods, R.id.tv_count));
        // ll_wode is hidden because the user has no group on this goods yet; further down, after
        // one is opened, it shows.
        assertEquals(View.GONE, goods.findViewById(R.id.ll_wode).getVisibility());
        // the group in progress on this goods, joined from its row
        RecyclerView groups = goods.findViewById(R.id.rv_group);
        assertEquals(1, rows(groups));
        assertEquals("李明", text(rowOfAll(groups, 0), R.id.tv_user_name));
        tap(rowOfAll(groups, 0).findViewById(R.id.tv_join));
        // Tapping the row's join button starts the detail screen with that group's id, 501 here.
        assertEquals(501, next(goods, BargainDetailActivity.class).getIntExtra("groupId", -1));
        // the leaders' names scroll by, masked but for the first character
        RecyclerView hints = goods.findViewById(R.id.rv_hint);
        until(() -> hints.getAdapter() != null);
        // The hint adapter reports Integer.MAX_VALUE items so the names scroll without end; only
        // rows already laid out can be read.
        assertEquals(Integer.MAX_VALUE, hints.getAdapter().getItemCount());
        // Each hint shows the leader's first character followed by an asterisk, as checked on rows
        // 2 and 3.
        assertEquals("李*  正在发起拼砍的挑战", text(rowOfAll(hints, 2), R.id.tv_name));
        assertEquals("陈*  正在发起拼砍的挑战", text(rowOfAll(hints, 3), R.id.tv_name));

        // 发起砍价 asks first; the leader's first cut comes with the new group
        tap(goods, R.id.ll_faqi);
        // No group is made until the confirmation dialog is accepted; the start then comes
        // asynchronously, hence the wait that follows.
        tap(text(dialog().getWindow().getDecorView(), "确定"));
        until(() -> shadowOf(goods).peekNextStartedActivity() != null);
        Intent opened = next(goods, BargainDetailActivity.class);
        int groupId = opened.getIntExtra("groupId", -1);
        assertNotEquals(-1, groupId);
        // The total extra carries the leader's first cut, 30.0, which the detail screen then shows
        // in its popup and progress line.
        assertEquals(30.0, opened.getDoubleExtra("total", -1), 0.001);
        BargainDetailActivity group = start(BargainDetailActivity.class, opened);
        // The cut popup is recognised by its tv_share button, since a different dialog may still
        // be the latest one before it appears.
        until(() -> dialog() != null && dialog().findViewById(R.id.tv_share) != null);
        Dialog cut = dialog();
        assertEquals("30.0元", text(cut.getWindow().getDecorView(), R.id.tv_price));
        tap(cut.findViewById(R.id.iv_x));
        assertFalse(cut.isShowing());
        assertEquals("已砍¥30.0，还剩30.0元", text(group, R.id.tv_progress));
        // 我发起的 lists it, with the leader's footer
        MoreGroupActivity mine = start(MoreGroupActivity.class, new Intent().putExtra("type", 2));
        RecyclerView led = mine.findViewById(R.id.rv_list);
        until(() -> rows(led) == 1);
        // rl_root2 is the leader's footer, shown on a row the user leads.
        assertEquals(View.VISIBLE, rowOfAll(led, 0).findViewById(R.id.rl_root2).getVisibility());
        assertEquals("已有1人参与拼砍", text(rowOfAll(led, 0), R.id.tv_join_count2));

        // now the goods leads to the user's own group instead
        BargainGoodsActivity again = open(1);
        // With a group of the user's own on goods 1, ll_wode shows and ll_faqi hides.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_wode).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ll_faqi).getVisibility());
        tap(again, R.id.ll_wode);
        // It leads to the id the new group was created with, not to 501.
        assertEquals(groupId, next(again, BargainDetailActivity.class).getIntExtra("groupId", -1));
    }

    @Test
    public void moreGroupsShareAndAMissingGoods() {
        BargainGoodsActivity goods = open(2);
        tap(goods, R.id.tv_more_group);
        Intent more = next(goods, MoreGroupActivity.class);
        // The more list is opened with the goods' own pgId and type 1.
        assertEquals(2, more.getIntExtra("pgId", -1));
        assertEquals(1, more.getIntExtra("type", -1));
        MoreGroupActivity list = start(MoreGroupActivity.class, more);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        until(() -> rows(rv) >= 0);
        assertEquals("更多拼团", text(list, R.id.title));
        // only the group still open: 505 is full
        assertEquals(1, rows(rv));
        assertEquals("王芳", text(rowOfAll(rv, 0), R.id.tv_head_name));
        assertEquals("参与拼砍", text(rowOfAll(rv, 0), R.id.tv_join));
        // Tapping the whole row, not only its button, opens that group, 502.
        tap(rowOfAll(rv, 0));
        assertEquals(502, next(list, BargainDetailActivity.class).getIntExtra("groupId", -1));

        tap(goods, R.id.share);
        // Under Robolectric no WeChat client is installed, so share ends in this toast.
        assertEquals("您未安装微信客户端，无法分享！", toast());

        // no "pgId": -1 goes to the server as it is
        BargainGoodsActivity none = start(BargainGoodsActivity.class, new Intent());
        until(() -> "拼砍商品不存在".equals(toast()));
        // with no goods loaded, share does nothing
        tap(none, R.id.share);
        // Neither the missing goods nor the share tap closes the screen or shows its bottom bar.
        assertEquals(View.GONE, none.findViewById(R.id.root_bottom).getVisibility());
        assertFalse(none.isFinishing());

        // 我发起的, as the user's page opens it: none yet
        MoreGroupActivity mine = start(MoreGroupActivity.class, new Intent().putExtra("type", 2));
        RecyclerView empty = mine.findViewById(R.id.rv_list);
        until(() -> rows(empty) == 0);
        assertEquals("我发起的", text(mine, R.id.title));
        // On an empty list the placeholder row reads 暂无拼团 while rows reports 0.
        assertNotNull(text(rowOfAll(empty, 0), "暂无拼团"));
    }
}
