/*
 * Robolectric tests for the red-packet campaign screen: its cash total, its three record tabs, its
 * goods list and the dialogs behind its tag, buy and share actions. The stored user level chooses
 * between the member variant, which withdraws, and the normal variant, which converts. The helper
 * open writes that level to SPUtils before building the activity and then waits for the loaded
 * cash. The tests also check that MainActivity turns a friend's share text on the clipboard into
 * one CashReleaseActivity start, and that a refused load closes its loading dialog.
 */
package com.melvozo.zl.sendmoney;

import static com.melvozo.zl.Ui.lines;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.order.ConfirmPayActivity;
import com.melvozo.zl.utils.rwf.Base64utils;
import com.melvozo.zl.utils.rwf.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** 领红包再下单: the campaign's cash, goods and records, its dialogs, sharing. */
@RunWith(RobolectricTestRunner.class)
public class CashReleaseActivityTest {
    /**
     * Gives each test its own StandIn setup.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * The level is written to SPUtils before the activity is built, because the screen chooses its
     * labels and tag action while loading.
     */
    private static CashReleaseActivity open(int level) {
        SPUtils.put("user_level", level);
        CashReleaseActivity cash = Robolectric.buildActivity(CashReleaseActivity.class).setup().get();
        // 12.5 is the cash total after loading; waiting for it makes sure the records and goods
        // are also present.
        StandIn.until(() -> "12.5".equals(text(cash, R.id.tv_my_cash)));
        return cash;
    }

    /**
     * The record tabs are the children of tab_cash's first child; index 0 shows the helpers, 1 the
     * amounts and 2 the income entries.
     */
    private static void tab(CashReleaseActivity cash, int index) {
        tap(((ViewGroup) ((ViewGroup) cash.findViewById(R.id.tab_cash)).getChildAt(0)).getChildAt(index));
    }

    /**
     * Returns the latest dialog and asserts it is showing, so a dialog dismissed earlier cannot
     * pass for a new one.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void memberSeesCashGoodsRecordsAndGoesToWithdraw() {
        CashReleaseActivity cash = open(2);
        assertEquals("领红包再下单", text(cash, R.id.title));
        assertEquals("去提现", text(cash, R.id.tv_tag));
        assertEquals("通知给好友 ,再领一次钞票", text(cash, R.id.tv_share1));
        assertEquals("邀请5位新人,即可解锁一张无门槛券", text(cash, R.id.tv_share_hint));
        RecyclerView records = cash.findViewById(R.id.rv_record);
        // The first tab lists each helper with the event and the amount gained.
        assertTrue(lines(records), lines(records).contains("李明\n新用户注册\n帮你获得2.50元\n"));
        tab(cash, 1);
        assertTrue(lines(records), lines(records).startsWith("¥10.0\n"));
        tab(cash, 2);
        assertTrue(lines(records), lines(records).contains("好友注册奖励\n2019-06-01 10:20\n+5.00\n"));

        RecyclerView goods = cash.findViewById(R.id.rv_goods);
        // The fourth goods row costs more than the usable cash, so buying it first shows a hint
        // stating the shortfall.
        tap(row(goods, 3).findViewById(R.id.tv_buy));
        Dialog hint = dialog();
        assertEquals("你有10.0元无门槛现金,还差8.00元即可免费兑换商品哦~赶快去邀请好友帮助吧!",
                ((android.widget.TextView) hint.findViewById(R.id.tv_content)).getText().toString());
        // Buying anyway starts ConfirmPayActivity with the row's goodsid and saleid as strings.
        tap(hint.findViewById(R.id.btn_buy));
        Intent buy = shadowOf(cash).getNextStartedActivity();
        assertEquals(ConfirmPayActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("25", buy.getStringExtra("goodsid"));
        assertEquals("251", buy.getStringExtra("saleid"));
        // The first row starts ConfirmPayActivity directly, with no hint dialog, carrying goodsid
        // 2.
        tap(row(goods, 0).findViewById(R.id.tv_buy));
        assertEquals("2", shadowOf(cash).getNextStartedActivity().getStringExtra("goodsid"));

        tap(cash, R.id.ll_tag);
        Dialog progress = dialog();
        // The progress dialog fills its count asynchronously, so the test settles before reading
        // it.
        StandIn.settle();
        assertEquals("仅差3人", ((android.widget.TextView) progress.findViewById(R.id.tv)).getText().toString());
        tap(progress.findViewById(R.id.btn_withdraw));
        assertEquals(CashWithdrawActivity.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());
        // Going to withdraw also dismisses the progress dialog.
        assertFalse(progress.isShowing());
    }

    @Test
    public void normalUserConvertsAndSharesOnce() {
        // WeChat is installed: sharing copies the code and opens it
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // Registers a launcher activity for the WeChat package, so the app sees it as installed
        // and the share path can open it.
        ShadowPackageManager pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(weChat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(weChat, launcher);

        // A level-1 user gets the convert variant of the tag and a different share hint.
        CashReleaseActivity cash = open(1);
        assertEquals("去使用", text(cash, R.id.tv_tag));
        assertEquals("邀请好友赚钞票,好物商品免费拿", text(cash, R.id.tv_share_hint));
        tap(cash, R.id.ll_tag);
        // Converting starts MainActivity.
        tap(dialog().findViewById(R.id.btn_convert));
        assertEquals(MainActivity.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());

        // Selects the third record tab before sharing, so the reload that follows can be checked
        // against that tab's rows.
        tab(cash, 2);
        tap(cash, R.id.ll_share1);
        ClipboardManager clipboard = (ClipboardManager) cash.getSystemService(Context.CLIPBOARD_SERVICE);
        // Sharing first copies the share text to the clipboard; it starts with the expected
        // prefix.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("\u3010\u5e2e\u6211\u70b9\u8fd9\u91cc\u3011"));
        tap(dialog().findViewById(R.id.btn_share));
        StandIn.settle();
        // Drains every started intent and counts those aimed at the WeChat launcher component, so
        // exactly one launch is required, with no duplicates.
        int launches = 0;
        for (Intent started; (started = shadowOf(cash).getNextStartedActivity()) != null; ) {
            launches += weChat.equals(started.getComponent()) ? 1 : 0;
        }
        assertEquals(1, launches);
        // the reload after sharing keeps the chosen record tab's rows
        RecyclerView records = cash.findViewById(R.id.rv_record);
        assertTrue(lines(records), lines(records).contains("好友注册奖励"));
    }

    @Test
    public void aFriendsShareTextOpensTheRedPacketAtTheStartOnce() {
        // Makes the user a level-1 user before MainActivity reads it.
        standIn.user().addProperty("level", 1);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Ordinary clipboard text must not trigger the red-packet screen.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "晚上吃火锅吗？"));
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // user_record is saved once MainActivity has loaded the user, so the clipboard check has
        // run by then.
        StandIn.until(() -> "LW2019".equals(SPUtils.get("user_record", "")));
        for (Intent started; (started = shadowOf(plain).getNextStartedActivity()) != null; ) {
            assertFalse(CashReleaseActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        // Unrelated clipboard text is left in place.
        assertEquals("晚上吃火锅吗？", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // another user's share text, as CashWithdrawActivity writes it
        clipboard.setPrimaryClip(ClipData.newPlainText("", "【帮我点这里】\n希望你帮帮我，谢谢你啦$"
                + Base64utils.encodeToString("LW0011|lw-friend-0011") + "$"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = Ui.opened(main);
        assertEquals(CashReleaseActivity.class.getName(), open.getComponent().getClassName());
        // The payload is split at "|" into the shareRecode and shareToken extras.
        assertEquals("LW0011", open.getStringExtra("shareRecode"));
        assertEquals("lw-friend-0011", open.getStringExtra("shareToken"));
        // The clipboard is emptied after use, so the same text does not open the screen again on
        // the next start.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        CashReleaseActivity cash = Robolectric.buildActivity(CashReleaseActivity.class, open).setup().get();
        // Opening with the share extras shows an open-packet dialog once the request is answered.
        StandIn.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_open) != null);
        // By then the friend's recode is stored as locked_recode in the user's cash object.
        assertEquals("LW0011", standIn.user().getAsJsonObject("cash").get("locked_recode").getAsString());
        tap(dialog().findViewById(R.id.btn_open));
        // Opening the packet raises the cash from 12.5 to 17.5.
        StandIn.until(() -> "17.5".equals(text(cash, R.id.tv_my_cash)));
    }

    @Test
    public void aRefusedLoadDoesNotLeaveTheLoadingDialogUp() {
        // An expired token makes the load fail.
        SPUtils.put("user_token", "lw-expired");
        CashReleaseActivity cash = Robolectric.buildActivity(CashReleaseActivity.class).setup().get();
        StandIn.settle();
        // The loading dialog must be dismissed even though the load failed, and the cash view
        // stays empty.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(cash, R.id.tv_my_cash));
    }
}
