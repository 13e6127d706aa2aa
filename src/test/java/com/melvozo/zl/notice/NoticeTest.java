/*
 * Drives the notice list and the notice detail screen under Robolectric. The first test checks the
 * first page of ten, the two rows that reaching the end brings, the bar colour that marks unread
 * and read rows, and that tapping a row turns its bar to the read look and opens the detail with
 * that notice's id. The second test swaps the stored token so the read mark is refused, then opens
 * the detail with no id at all.
 */
package com.melvozo.zl.notice;

import static com.melvozo.zl.Ui.data;
import static com.melvozo.zl.Ui.opened;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.scrollToEnd;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.utils.rwf.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 消息提醒: the notices page by page, read marks, the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Returns the drawable resource the row's status background was created from, through
     * Robolectric's shadow, so a test can tell line_11_orange from line11.
     */
    private static int bar(View row) {
        return shadowOf(row.findViewById(R.id.status).getBackground()).getCreatedFromResId();
    }

    @Test
    public void noticesComePageByPageAndATapMarksOneReadAndOpensIt() {
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        assertEquals("消息提醒", text(notices, R.id.title));
        RecyclerView list = notices.findViewById(R.id.recycler);
        // Rows can be read only after the adapter is set, which happens once the first page has
        // come in.
        StandIn.until(() -> list.getAdapter() != null);
        assertEquals(10, data(list).size());
        View first = row(list, 0);
        assertEquals("订单支付成功", text(first, R.id.dingdan));
        assertEquals("您购买的商品已支付成功，请在订单中查看消费码。", text(first, R.id.tv_content));
        // Row 0 carries the orange bar and row 5 the plain one, so the first page mixes both
        // states.
        assertEquals(R.drawable.line_11_orange, bar(first));
        assertEquals(R.drawable.line11, bar(row(list, 5)));
        scrollToEnd(list);
        // The first page held 10 rows, so reaching 12 means the next page added 2.
        StandIn.until(() -> data(list).size() == 12);

        tap(row(list, 1));
        // Row 1 changes from orange to line11 as soon as it is tapped.
        assertEquals(R.drawable.line11, bar(row(list, 1)));
        Intent detail = opened(notices);
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is the notice with id 2.
        assertEquals(2, detail.getIntExtra("msgId", -1));
        NoticeDetailActivity shown = Robolectric.buildActivity(NoticeDetailActivity.class, detail).setup().get();
        assertEquals("消息详情", text(shown, R.id.title));
        StandIn.until(() -> "佣金到账提醒".equals(text(shown, R.id.tv_title)));
        tap(shown, R.id.back);
        assertEquals(true, shown.isFinishing());
    }

    @Test
    public void aRefusedReadMarkStaysReadAndAnUnknownNoticeSaysSo() {
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.recycler);
        StandIn.until(() -> list.getAdapter() != null);
        // the sign-in was replaced meanwhile: the server refuses the read mark
        SPUtils.put("user_token", "lw-expired");
        EventBus.getDefault().post(Message.obtain());
        tap(row(list, 2));
        StandIn.until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The row still shows line11, the read look, after the refusal.
        assertEquals(R.drawable.line11, bar(row(list, 2)));

        // The valid token goes back first, so the failure below comes from the missing msgId and
        // not from the sign-in.
        SPUtils.put("user_token", StandIn.TOKEN);
        NoticeDetailActivity unknown = Robolectric.buildActivity(NoticeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class)).setup().get();
        StandIn.until(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With no notice found, the title view stays empty.
        assertEquals("", text(unknown, R.id.tv_title));
    }
}
