/*
 * Robolectric tests for the application-status screen and the leader results screen. The status
 * screen is opened with an Intent whose "status" extra picks the pending or refused layout, and on
 * refusal a "plotName" extra fills the reason text. Its rule icon opens ExplainActivity, and its
 * choose-plot action reopens the application form. The results screen loads its numbers through
 * StandIn and fills rank, commission and update-time views.
 */
package com.melvozo.zl.plot;

import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.tixian.ExplainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The application's state (pending or refused) and a plot leader's results. */
@RunWith(RobolectricTestRunner.class)
public class PlotScreensTest {
    /**
     * Gives each test its own StandIn setup.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void applicationPendingOrRefused() {
        // Only the status extra is passed; the pending layout shows and the refusal layout stays
        // hidden.
        ApplyStatusActivity pending = Robolectric.buildActivity(ApplyStatusActivity.class,
                new Intent().putExtra("status", ApplyStatusActivity.STATUS_APPLYING)).setup().get();
        assertEquals("\u5df2\u6536\u5230\u7533\u8bf7", text(pending, R.id.tv_status));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.layout_applying).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.layout_apply_fail).getVisibility());
        tap(pending, R.id.iv_rule);
        Intent rule = shadowOf(pending).getNextStartedActivity();
        assertEquals(ExplainActivity.class.getName(), rule.getComponent().getClassName());
        // The rule page is requested with explainType 9; the default -1 would reveal a missing
        // extra.
        assertEquals(9, rule.getIntExtra("explainType", -1));

        // The refused case also passes the community name, which the reason text embeds.
        ApplyStatusActivity refused = Robolectric.buildActivity(ApplyStatusActivity.class, new Intent()
                .putExtra("status", ApplyStatusActivity.STATUS_APPLY_FAIL).putExtra("plotName", "红星路小区")).setup().get();
        assertEquals("\u5ba1\u6838\u5931\u8d25", text(refused, R.id.tv_status));
        assertTrue(text(refused, R.id.tv_fail_reason).startsWith("\u60a8\u7533\u8bf7\u7684红星路小区\u5c0f\u533a\u76df\u4e3b"));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.layout_apply_fail).getVisibility());
        // Choosing another community opens the form again and closes this screen.
        tap(refused, R.id.choose_plot);
        assertEquals(ApplyMasterActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void leaderResultsFromTheStandIn() {
        PlotLeaderActivity leader = Robolectric.buildActivity(PlotLeaderActivity.class).setup().get();
        assertEquals("\u6211\u7684\u6210\u7ee9", text(leader, R.id.title));
        // Waits until the loaded commission appears before checking the other fields, which are
        // filled from the same answer.
        StandIn.until(() -> "356.80".equals(text(leader, R.id.tv_commission)));
        assertEquals("乐玩小悦", text(leader, R.id.tv_user_name));
        assertEquals("\u5b9e\u4e60\u76df\u4e3b", text(leader, R.id.tv_level_name));
        assertEquals("12", text(leader, R.id.tv_rank_num_1));
        // With a rank of 12, the third rank view is hidden.
        assertEquals(View.GONE, leader.findViewById(R.id.tv_rank_num_3).getVisibility());
        assertEquals("\u5f53\u524d\u6392\u540d\uff1a12\u4f4d", text(leader, R.id.tv_rank_num_2));
        assertEquals("12\u4f4d", text(leader, R.id.tv_curr_rank));
        assertEquals("18\u4f4d", text(leader, R.id.tv_last_rank));
        assertEquals("\u76f8\u5dee42.50", text(leader, R.id.tv_compare));
        // Accepts any update time that starts with a four-digit year after the fixed prefix, so
        // the check does not depend on the current date.
        assertTrue(text(leader, R.id.tv_refresh_time).matches("\u6700\u540e\u4e00\u6b21\u66f4\u65b0\u65f6\u95f4\uff1a\\d{4}.*"));
    }
}
