/*
 * Robolectric tests for bank withdrawal, the card picker, the withdrawal history, the
 * customer-service helpers and the explanation page. BankpayActivity shows a notice dialog on
 * open, which must be confirmed first. It reads the available amount from its Intent, checks the
 * entered amount before sending, and gets a new card from IDBankActivity through an activity
 * result that the test hands back by hand. ExplainActivity picks its title and web content from an
 * explainType extra.
 */
package com.melvozo.zl.tixian;

import static com.melvozo.zl.Ui.lines;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.bank.IDBankActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 提现到银行卡, the withdrawals so far, and the explanations. */
@RunWith(RobolectricTestRunner.class)
public class TixianTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Returns the decor view of the latest dialog after asserting it is showing, so lookups search
     * the dialog rather than the activity.
     */
    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /**
     * Sets the amount directly and submits, then waits for the toast that answers that amount.
     */
    private static void submit(BankpayActivity bankpay, String amount, String message) {
        ((EditText) bankpay.findViewById(R.id.tv_target_money)).setText(amount);
        tap(bankpay, R.id.submit);
        StandIn.until(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checksPickAnotherCardAndWithdraw() {
        // as the 我的 tab starts it
        BankpayActivity bankpay = Robolectric.buildActivity(BankpayActivity.class,
                new Intent().putExtra("availableMoney", 268.5)).setup().get();
        assertTrue(lines(dialogView()).startsWith("提现请添加客服微信：wxkf00001"));
        tap(Ui.text(dialogView(), "确定"));
        assertEquals("提现到银行卡", text(bankpay, R.id.title));
        assertEquals("可提现金额：268.50", text(bankpay, R.id.tv_available_money));
        // The default card loads asynchronously; once it has, the empty-card panel stays hidden.
        StandIn.until(() -> "招商银行".equals(text(bankpay, R.id.tv_bank_name)));
        assertEquals(View.GONE, bankpay.findViewById(R.id.rl_empty).getVisibility());

        // An empty field and 0 both give the zero-amount toast.
        submit(bankpay, "", "金额不能为零！");
        submit(bankpay, "0", "金额不能为零！");
        // Submitting 0 also clears the field.
        assertEquals("", text(bankpay, R.id.tv_target_money));
        // 55 is not a multiple of 10 and 5010 is above 5000, so both break the 50 to 5000,
        // multiple-of-10 rule.
        submit(bankpay, "55", "提现金额最低50元，最高5000元，并且为10的倍数！");
        submit(bankpay, "5010", "提现金额最低50元，最高5000元，并且为10的倍数！");
        // 5000 passes the format rule but exceeds the 268.50 available.
        submit(bankpay, "5000", "可提现余额不足");
        // the refused amount is not sent again once the field is cleared
        submit(bankpay, "", "金额不能为零！");

        // Choosing a card starts IDBankActivity for a result, so the test builds that activity
        // from the same intent.
        tap(bankpay, R.id.rl_bank);
        ShadowActivity.IntentForResult choose = shadowOf(bankpay).getNextStartedActivityForResult();
        assertEquals(IDBankActivity.class.getName(), choose.intent.getComponent().getClassName());
        IDBankActivity cards = Robolectric.buildActivity(IDBankActivity.class, choose.intent).setup().get();
        assertEquals("选择银行卡", text(cards, R.id.title));
        RecyclerView list = cards.findViewById(R.id.recycler);
        StandIn.until(() -> lines(list).contains("中国建设银行"));
        // The current card's row shows the selection marker, and the others keep theirs invisible.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_bank_select).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.iv_bank_select).getVisibility());
        // Tapping a card sets the result and finishes the picker.
        tap(row(list, 1));
        assertTrue(cards.isFinishing());
        // Robolectric does not deliver the picker's result by itself, so the test passes its code
        // and data back to BankpayActivity.
        shadowOf(bankpay).receiveResult(choose.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("中国建设银行", text(bankpay, R.id.tv_bank_name));
        // The card number is masked except for its last four digits.
        assertEquals("6217 **** **** 0321", text(bankpay, R.id.tv_bank_num));

        ((EditText) bankpay.findViewById(R.id.tv_target_money)).setText("100");
        tap(bankpay, R.id.submit);
        StandIn.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        String hint = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
        // The confirmation embeds the application time, so only its shape and the amount are
        // matched.
        assertTrue(hint, hint.matches("您于.+进行申请提现金额：¥100，系统1-3个工作日进行发放，如遇周末节假日则顺延发放。"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertTrue(bankpay.isFinishing());

        WithdrawListActivity list2 = Robolectric.buildActivity(WithdrawListActivity.class).setup().get();
        assertEquals("提现明细", text(list2, R.id.title));
        RecyclerView withdrawals = list2.findViewById(R.id.recycler);
        StandIn.until(() -> lines(withdrawals).contains("100.00"));
        View newest = row(withdrawals, 0);
        // The newest withdrawal comes first and shows as pending with the card's last four digits.
        assertTrue(lines(newest), lines(newest).endsWith("100.00\n审核中\n提现至中国建设银行(0321)\n"));
        // Pending entries use green text and rejected ones red.
        assertEquals(Color.parseColor("#3AA927"), ((TextView) newest.findViewById(R.id.tv_status)).getCurrentTextColor());
        View rejected = row(withdrawals, 3);
        assertTrue(lines(rejected), lines(rejected).endsWith("50.00\n已驳回\n提现至微信零钱包\n"));
        assertEquals(Color.parseColor("#D50A12"), ((TextView) rejected.findViewById(R.id.tv_status)).getCurrentTextColor());
    }

    @Test
    public void serviceAccountCopiedAndQrSaved() {
        // Opened without availableMoney; the notice dialog still appears and is confirmed.
        BankpayActivity bankpay = Robolectric.buildActivity(BankpayActivity.class).setup().get();
        tap(Ui.text(dialogView(), "确定"));
        TextView service = bankpay.findViewById(R.id.tv_wechat_service);
        ClickableSpan[] links = ((Spanned) service.getText()).getSpans(0, service.length(), ClickableSpan.class);
        // The first clickable span in the service text copies the WeChat service account and
        // confirms with a toast.
        links[0].onClick(service);
        ClipboardManager clipboard = (ClipboardManager) bankpay.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wxkf00001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制微信客服号，请前往微信添加", ShadowToast.getTextOfLatestToast());

        tap(bankpay, R.id.iv_QR);
        assertTrue(lines(dialogView()).startsWith("保存客服二维码"));
        tap(Ui.text(dialogView(), "保存"));
        // Saving the QR image reports success only after a delay, so the main looper is advanced
        // by 2100 ms before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void explanationsByTypeAndAnUnknownOne() {
        // explainType 7 selects the customer explanation, both for the title and for the HTML
        // loaded into the WebView.
        ExplainActivity customers = Robolectric.buildActivity(ExplainActivity.class,
                new Intent().putExtra("explainType", 7)).setup().get();
        assertEquals("客户说明", text(customers, R.id.title));
        // The page is loaded asynchronously with loadDataWithBaseURL, so the test waits until one
        // has been recorded.
        StandIn.until(() -> shadowOf((android.webkit.WebView) customers.findViewById(R.id.web)).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf((android.webkit.WebView) customers.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<body><h3>客户说明</h3><p>客户是通过您分享的链接购买过商品的用户。</p></body>"));

        // With no explainType, the title stays empty and a toast says there is no explanation.
        ExplainActivity unknown = Robolectric.buildActivity(ExplainActivity.class).setup().get();
        assertEquals("", text(unknown, R.id.title));
        StandIn.until(() -> "暂无说明".equals(ShadowToast.getTextOfLatestToast()));
    }
}
