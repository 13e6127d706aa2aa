/*
 * Opens the 能拼又能砍 screen directly, taps share, which only toasts because no WeChat client is
 * installed, and checks that back finishes the activity.
 */
package com.melvozo.zl.home.bargain;

import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.toast;
import static com.melvozo.zl.home.bargain.Screen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 能拼又能砍: the explanation picture and a share of the mini program (no screen of the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class GroupExplainTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void sharesTheMiniProgramThenGoesBack() {
        GroupExplainActivity explain = start(GroupExplainActivity.class, new Intent());
        assertEquals("能拼又能砍", text(explain, R.id.title));
        tap(explain, R.id.button);
        assertEquals("您未安装微信客户端，无法分享！", toast());
        tap(explain, R.id.back);
        // isFinishing is true right after the tap, so back calls finish on the activity.
        assertTrue(explain.isFinishing());
    }
}
