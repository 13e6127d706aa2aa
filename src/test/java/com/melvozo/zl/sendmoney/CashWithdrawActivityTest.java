/*
 * Robolectric test of withdrawing the campaign cash: it loads the totals, withdraws the usable
 * amount once, checks the confirmation dialog and its link to the income page, and then checks
 * that a second attempt is refused with a toast.
 */
package com.melvozo.zl.sendmoney;

import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.shouru.ShouRuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 提现 of the campaign's cash: into the user's balance once, then refused with the stand-in's message. */
@RunWith(RobolectricTestRunner.class)
public class CashWithdrawActivityTest {
    /**
     * Gives the test its own StandIn setup.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void withdrawsTheUsableCashOnce() {
        CashWithdrawActivity withdraw = Robolectric.buildActivity(CashWithdrawActivity.class).setup().get();
        assertEquals("提现", text(withdraw, R.id.title));
        // The total is 12.5, of which 10 is withdrawable, and the invitees' spending line is
        // filled from the same load.
        StandIn.until(() -> "12.5".equals(text(withdraw, R.id.tv_all_money)));
        assertEquals("10", text(withdraw, R.id.tv_available_money));
        assertEquals("受邀人已累计消费66元", text(withdraw, R.id.tv_total_cost));

        // Withdrawing shows a dialog naming the 10 withdrawn; the usable amount then reloads as 0.
        tap(withdraw, R.id.btn_withdraw);
        StandIn.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_go) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你提现¥10，提现金额已发放至你的乐玩账户，快去查看吧~",
                ((TextView) done.findViewById(R.id.tv_content)).getText().toString());
        StandIn.until(() -> "0".equals(text(withdraw, R.id.tv_available_money)));
        // The dialog's action opens ShouRuActivity, the income details screen.
        tap(done.findViewById(R.id.btn_go));
        assertEquals(ShouRuActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());

        // With nothing left, the second withdrawal is refused and only a toast explains why.
        tap(withdraw, R.id.btn_withdraw);
        StandIn.until(() -> "暂无可提现金额".equals(ShadowToast.getTextOfLatestToast()));
    }
}
