/*
 * Drives DaRenActivity under Robolectric: it checks the title and the three tab labels, then finds
 * each tab's list through the fragment manager and follows its paging. The first list is scrolled
 * to its last row twice. The first scroll loads a second page, and the second scroll reaches the
 * end text. Moving the pager to index 2 creates the type 3 list, and the type 2 list is read after
 * that, so its fragment must still have a view.
 */
package com.melvozo.zl.daren;

import static com.melvozo.zl.Ui.lines;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 达人后台: three friend lists, ten a page, the next page when the list is scrolled to its end. */
@RunWith(RobolectricTestRunner.class)
public class DaRenActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Returns the R.id.rv list of the BackstageFragment whose "type" argument matches. A fragment
     * without a view is skipped, so a tab the pager has not created counts as absent and ends in
     * the AssertionError. The calls below use types 1 to 3 in tab order.
     */
    private static RecyclerView list(DaRenActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // getArguments() is read without a check, so every BackstageFragment present must
            // carry arguments.
            if (f instanceof BackstageFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        throw new AssertionError("no list of type " + type);
    }

    @Test
    public void threeTabsListFriendsPageByPage() {
        DaRenActivity activity = Robolectric.buildActivity(DaRenActivity.class).setup().get();
        assertEquals("达人后台", text(activity, R.id.title));
        assertEquals("我的好友\n好友直属\n好友二级\n", lines(activity.findViewById(R.id.tab)));

        RecyclerView friends = list(activity, 1);
        StandIn.until(() -> lines(friends).contains("李明"));
        // This is counted right after the first rows appear and before any scroll, so it is the
        // first page alone.
        assertEquals(10, ((BaseQuickAdapter<?, ?>) friends.getAdapter()).getData().size());
        assertTrue(lines(friends), lines(friends).contains("李明\n(直属)\n"));
        // Scrolling to the last adapter position is what asks for the next page. The adapter's
        // item count can include footer items, so it is used here instead of the data size.
        friends.scrollToPosition(friends.getAdapter().getItemCount() - 1);
        // 14 rows means the second page adds four to the first ten.
        StandIn.until(() -> ((BaseQuickAdapter<?, ?>) friends.getAdapter()).getData().size() == 14);
        // A second scroll to the new end asks again, and the list ends in the no-more text instead
        // of growing.
        friends.scrollToPosition(friends.getAdapter().getItemCount() - 1);
        StandIn.settle();
        String end = lines(friends);
        assertTrue(end, end.contains("朱婷") && end.contains("¥60.50") && end.contains("没有更多数据"));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        RecyclerView second = list(activity, 3);
        StandIn.until(() -> lines(second).contains("吴敏"));
        assertTrue(lines(second), lines(second).contains("吴敏\n好友二级人数\n超级会员\n0人\n"));
        // This list has a single page of five rows.
        assertEquals(5, ((BaseQuickAdapter<?, ?>) second.getAdapter()).getData().size());
        RecyclerView direct = list(activity, 2);
        assertTrue(lines(direct), lines(direct).contains("王芳\n好友直属人数\n普通会员\n1人\n"));
    }
}
