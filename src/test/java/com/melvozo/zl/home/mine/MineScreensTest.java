/*
 * Opens, one by one, the screens the 我的 tab leads to and checks what they show from the server's
 * answers. couponList picks DiscountActivity's list fragment by its "type" argument. friends
 * starts FriendActivity with the same friendtype and friendtitle extras the tab sends. search
 * fills the box and fires the keyboard's search action. The tests cover coupon lists and using a
 * coupon, the three friend lists with search, the rights page with the inviter, and the contact
 * page's back button.
 */
package com.melvozo.zl.home.mine;

import static com.melvozo.zl.Ui.lines;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.tixian.ExplainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens the 我的 tab opens: coupons, friends with search, the inviter, contact. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private static RecyclerView couponList(DiscountActivity activity, int type) {
        // Scans the fragments the manager holds and returns the list of the one whose type
        // argument matches and whose view exists. A page that has not been created yet has no
        // view.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        // Reaching here means no created fragment has that type.
        throw new AssertionError("no coupon list " + type);
    }

    @Test
    public void couponsOfEachTypeAndUseOneAtHome() {
        DiscountActivity activity = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        assertEquals("优惠券", text(activity, R.id.title));
        // lines ends every text with a newline, so this lists exactly two tabs.
        assertEquals("满减券\n无门槛券\n", lines(activity.findViewById(R.id.tab_layout)));
        RecyclerView full = couponList(activity, 1);
        StandIn.until(() -> full.getChildCount() > 0);
        assertTrue(lines(full), lines(full).startsWith("¥5\n满减券账户\n"));
        assertTrue(lines(full).contains("满减券满50减5元"));
        // unused, unused, used, expired: only unused ones can be used
        boolean[] usable = {true, true, false, false};
        // row(full, i) reads the first four laid-out rows, and a status view's enabled flag is
        // what makes a coupon usable.
        for (int i = 0; i < 4; i++) {
            assertEquals(usable[i], row(full, i).findViewById(R.id.tv_status).isEnabled());
        }
        tap(row(full, 0).findViewById(R.id.tv_status));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Using a coupon goes home with intentPos 0. The -1 default makes a missing extra fail.
        assertEquals(0, home.getIntExtra("intentPos", -1));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // The type 2 fragment gets a view only after the pager has moved to page 1.
        RecyclerView free = couponList(activity, 2);
        StandIn.until(() -> free.getChildCount() > 0);
        assertTrue(lines(free), lines(free).startsWith("¥3\n无门槛券 全场通用\n"));
        assertTrue(row(free, 0).findViewById(R.id.tv_status).isEnabled());
        assertFalse(row(free, 1).findViewById(R.id.tv_status).isEnabled());
        // The unusable second no-threshold coupon also shows its hint image.
        assertEquals(View.VISIBLE, row(free, 1).findViewById(R.id.iv_hint).getVisibility());
    }

    /**
     * Builds the list screen from the given extras and checks that the title follows the
     * friendtitle extra.
     */
    private static FriendActivity friends(String type, String title) {
        Intent intent = new Intent().putExtra("friendtype", type).putExtra("friendtitle", title);
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class, intent).setup().get();
        assertEquals(title, text(activity, R.id.title));
        return activity;
    }

    private static void search(FriendActivity activity, String word) {
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(word);
        // onEditorAction with IME_ACTION_SEARCH runs the keyboard's search path without any tap.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void friendsCustomersAndDirectFriendsWithSearch() {
        FriendActivity all = friends("1", "我的好友");
        RecyclerView rows = all.findViewById(R.id.recycler);
        StandIn.until(() -> lines(rows).contains("李明"));
        assertTrue(lines(rows).contains("王芳\n普通会员\n已购3单\n"));
        search(all, "王");
        StandIn.until(() -> !lines(rows).contains("李明"));
        // Searching 王 leaves only 王芳, and since the list fits on one page it ends with the
        // no-more-data footer.
        assertEquals("王芳\n普通会员\n已购3单\n没有更多数据\n", lines(rows));
        search(all, "没有这个人");
        // A search with no hit replaces the rows with one empty text. The wording depends on the
        // list type, as the customers list shows below.
        StandIn.until(() -> lines(rows).equals("暂无好友，去推广产品吧！\n"));
        tap(all, R.id.tv_explain);
        Intent explain = shadowOf(all).getNextStartedActivity();
        assertEquals(ExplainActivity.class.getName(), explain.getComponent().getClassName());
        assertEquals(7, explain.getIntExtra("explainType", -1));

        FriendActivity customers = friends("2", "我的客户");
        RecyclerView customerRows = customers.findViewById(R.id.recycler);
        StandIn.until(() -> lines(customerRows).contains("李明"));
        // 王芳 appears among all friends but not among customers, so the type extra filters the
        // server's answer.
        assertFalse(lines(customerRows).contains("王芳"));
        search(customers, "王");
        StandIn.until(() -> lines(customerRows).equals("暂无客户，去推广产品吧！\n"));

        FriendActivity direct = friends("3", "直属好友");
        RecyclerView directRows = direct.findViewById(R.id.recycler);
        StandIn.until(() -> lines(directRows).contains("李明"));
        // A direct-friend row shows the number of direct friends and a masked phone number instead
        // of an order count.
        assertEquals("王芳\n普通会员\n直属3人\n139****0012\n", lines(row(directRows, 1)));
        // The nine direct friends match the 9 that MineFragmentTest reads in allfriendnum.
        assertEquals(9, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) directRows.getAdapter()).getData().size());
    }

    @Test
    public void inviterAndContactScreens() {
        QuanYiActivity rights = Robolectric.buildActivity(QuanYiActivity.class).setup().get();
        assertEquals("权益说明", text(rights, R.id.title));
        // The test waits on the inviter's name, and the other fields are read once it is shown.
        StandIn.until(() -> "郭佳".equals(text(rights, R.id.invite_name)));
        assertEquals("139****0026", text(rights, R.id.invite_phone));
        assertEquals("胡军", text(rights, R.id.yy_name));
        assertEquals(View.VISIBLE, rights.findViewById(R.id.layout_yy).getVisibility());

        LianXiActivity contact = Robolectric.buildActivity(LianXiActivity.class).setup().get();
        assertEquals("联系我们", text(contact, R.id.title));
        tap(contact, R.id.back);
        // The back button finishes the contact screen.
        assertTrue(contact.isFinishing());
    }
}
