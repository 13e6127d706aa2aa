/*
 * Walks JoinVIPActivity's form. Each tap of regist shows the toast for the first failing field, in
 * the order phone, SMS code, invite code, and only a complete form reaches the server. The server
 * rejects a code it never sent and an unknown invite code, and the valid code is read back from
 * the toast getcode shows. Success finishes the activity and stores user_level 2 and user_record
 * LW2019. A second instance checks that the terms links open ExplainActivity with types 2 and 3.
 */
package com.melvozo.zl.login;

import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.tixian.ExplainActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 加入会员: phone, SMS code and invite code, checked in that order, then joined through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JoinVIPActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void checksSendsTheCodeAndJoins() {
        // The stored user name is what the user row shows.
        SPUtils.put("user_name", "乐玩小悦");
        JoinVIPActivity join = Robolectric.buildActivity(JoinVIPActivity.class).setup().get();
        assertEquals("加入会员", text(join, R.id.title));
        assertEquals(View.VISIBLE, join.findViewById(R.id.rl_user).getVisibility());
        assertEquals("乐玩小悦", text(join, R.id.tv_name));
        EditText tel = join.findViewById(R.id.tel);
        EditText code = join.findViewById(R.id.recode);
        EditText invite = join.findViewById(R.id.yaoqingma);

        // A seven-digit number fails the phone check for both getcode and regist.
        tel.setText("1380013");
        tap(join, R.id.getcode);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        tap(join, R.id.regist);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        tel.setText("13800138001");
        tap(join, R.id.regist);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        code.setText("000000");
        tap(join, R.id.regist);
        assertEquals("请输入邀请码！", ShadowToast.getTextOfLatestToast());
        invite.setText("LW0026");
        tap(join, R.id.regist);
        // 000000 was never sent, so the server refuses it.
        StandIn.until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        tap(join, R.id.getcode);
        StandIn.until(() -> ShadowToast.getTextOfLatestToast().startsWith("验证码已发送："));
        // The send button stays disabled after a code has been sent.
        assertFalse(join.findViewById(R.id.getcode).isEnabled());
        // The code is whatever follows the fixed prefix of the sent toast.
        code.setText(ShadowToast.getTextOfLatestToast().substring("验证码已发送：".length()));
        invite.setText("LW9999");
        tap(join, R.id.regist);
        StandIn.until(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        invite.setText("LW0026");
        tap(join, R.id.regist);
        StandIn.until(join::isFinishing);
        // The default 1 makes an unchanged level fail, and 2 is the member level.
        assertEquals(2, (int) SPUtils.get("user_level", 1));
        assertEquals("LW2019", SPUtils.get("user_record", ""));

        JoinVIPActivity terms = Robolectric.buildActivity(JoinVIPActivity.class).setup().get();
        tap(terms, R.id.fuwu);
        Intent explain = shadowOf(terms).getNextStartedActivity();
        assertEquals(ExplainActivity.class.getName(), explain.getComponent().getClassName());
        // Service terms open with explainType 2 and privacy with 3.
        assertEquals(2, explain.getIntExtra("explainType", -1));
        tap(terms, R.id.yinsi);
        assertEquals(3, shadowOf(terms).getNextStartedActivity().getIntExtra("explainType", -1));
    }
}
