/*
 * Robolectric tests of MainActivity: launcher resolution, the four tab pages filling from
 * StandIn's answers, the start-up work, intent extras, a posted EventBus Message and the Back key.
 * At start the activity saves the city tree into the district table, shows the cash dialog to a
 * new user and compares the server's version num with the installed versionCode. The extras
 * intentPos and activityType choose a tab and an optional guide screen, and a later restart does
 * not reapply them. Tests share state through App's static fields: content opens the district
 * table, and cityData is cleared to make a second start load the tree again.
 */
package com.melvozo.zl.base;

import static com.melvozo.zl.Ui.opened;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flyco.tablayout.CommonTabLayout;
import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.address.DistrictDao;
import com.melvozo.zl.data.UpdateApkBean;
import com.melvozo.zl.greendao.daoUtil.DistrictDaoUtil;
import com.melvozo.zl.home.ActiveGuideActivity;
import com.melvozo.zl.sendmoney.CashReleaseActivity;
import com.melvozo.zl.update.UpdateDialogActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: the launcher opens MainActivity, its four tabs, what it loads at start, Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * CommonTabLayout's child 0 is the group that holds one view per tab, so index selects a tab's
     * view, and tapping that view switches the page.
     */
    private static View tab(Activity main, int index) {
        return ((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(index);
    }

    /**
     * The fragment at this index in the manager's list, which the tests take to be the page of the
     * tab with the same index; requireView throws if that fragment has no view yet.
     */
    private static View page(MainActivity main, int index) {
        return main.getSupportFragmentManager().getFragments().get(index).requireView();
    }

    @Test
    public void launcherStartsFourTabsEachShowingWhatItLoaded() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent through the package manager proves the manifest names
        // MainActivity as the launcher, and the test then starts it with that same intent.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch.setClassName(app, info.activityInfo.name)).setup().get();
        // texts ends each label with "|", so this pins all four labels and their order.
        assertEquals("首页|分享圈|预约中心|我的|", texts(main.findViewById(R.id.commonTabLayout)));

        // 首页: no location on the host, so the code's fallback area; one tab per category; the 爆品 page
        StandIn.until(() -> texts(page(main, 0)).contains("霸王餐|"));
        String home = texts(page(main, 0));
        // A district name comes first because the host has no location, so the page falls back to
        // a fixed area.
        assertTrue(home, home.startsWith("锦江区|"));
        assertTrue(home, home.contains("爆品|卡券|新人免单|美食|休闲娱乐|丽人|佳品|"));
        // The nearby-shops section can arrive after the category tabs, hence a separate wait.
        StandIn.until(() -> texts(page(main, 0)).contains("附近好店|"));

        // After each tab tap the test waits for a text that only that tab's answer contains.
        tap(tab(main, 1));
        StandIn.until(() -> texts(page(main, 1)).contains("蜀香老火锅双人套餐|"));
        tap(tab(main, 2));
        StandIn.until(() -> texts(page(main, 2)).contains("乐玩优选川味麻辣香肠1kg|"));
        tap(tab(main, 3));
        StandIn.until(() -> texts(page(main, 3)).contains("乐玩小悦|"));
        assertEquals(3, ((CommonTabLayout) main.findViewById(R.id.commonTabLayout)).getCurrentTab());
    }

    @Test
    public void startSavesTheCityTreeAndGreetsANewUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DistrictDaoUtil districts = new DistrictDaoUtil(App.content);
        // The table fills in the background: the test waits for the first row, then calls
        // StandIn.settle before reading it.
        StandIn.until(() -> districts.queryAll().size() > 0);
        StandIn.settle();
        // Layer 1 with parent -1 selects the provinces; layer 3 with parent 510100 selects the
        // districts under that city.
        List<DistrictDao> provinces = districts.queryDistrictDaoByNativeSql("where LAYER_NUM = ? and PRT_DTCT_ID = ?", new String[]{"1", "-1"});
        assertEquals("四川省", provinces.get(0).getDtctNm());
        List<DistrictDao> chengdu = districts.queryDistrictDaoByNativeSql("where LAYER_NUM = ? and PRT_DTCT_ID = ?", new String[]{"3", "510100"});
        assertEquals("锦江区", chengdu.get(0).getDtctNm());
        // The row count is kept so the second start can show the tree was replaced rather than
        // appended.
        int rows = districts.queryAll().size();

        // newpeople is 1: the cash dialog; its button opens the campaign
        Dialog cash = null;
        // Several dialogs may be shown at start, so the loop keeps the last one still showing that
        // has a view_go button.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.view_go) != null) cash = d;
        }
        assertTrue(cash != null);
        // Clearing what start-up already started means opened returns the screen the button
        // starts.
        shadowOf(main).clearNextStartedActivities();
        tap(cash.findViewById(R.id.view_go));
        assertFalse(cash.isShowing());
        assertEquals(CashReleaseActivity.class.getName(), opened(main).getComponent().getClassName());
        // the server's num 1 is not above the installed versionCode 1: no update screen
        assertNull(shadowOf(main).getNextStartedActivity());

        // the next start saves the tree again: it replaces the saved one
        App.cityData = null;
        // A second start with cityData cleared loads the tree again; the wait for cityData marks
        // when that is done.
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.until(() -> App.cityData != null);
        StandIn.settle();
        // An unchanged row count after saving again shows the old rows were replaced; the tree
        // holds 4 provinces.
        assertEquals(rows, districts.queryAll().size());
        assertEquals(4, districts.queryDistrictDaoByNativeSql("where LAYER_NUM = ? and PRT_DTCT_ID = ?", new String[]{"1", "-1"}).size());
    }

    @Test
    public void anOlderInstallOpensTheUpdateScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // Lowering the installed versionCode to 0 before start puts the server's num 1 above it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent update = null;
        // opened returns started screens one at a time; the loop skips the others until the update
        // screen appears.
        while (update == null) {
            Intent next = opened(main);
            if (UpdateDialogActivity.class.getName().equals(next.getComponent().getClassName())) update = next;
        }
        // The update screen receives the server's version data as the versionBean extra.
        UpdateApkBean.DataBean bean = (UpdateApkBean.DataBean) update.getSerializableExtra("versionBean");
        assertEquals(1, bean.getNum());
        assertEquals("1.0", bean.getVersionnumber());
    }

    @Test
    public void intentPosPicksATabOnceAndActivityTypeOpensTheGuide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("intentPos", 3).putExtra("activityType", 6);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        // intentPos 3 selects tab 3 during setup, and activityType 6 starts the guide with actType
        // 6.
        assertEquals(3, ((CommonTabLayout) main.findViewById(R.id.commonTabLayout)).getCurrentTab());
        Intent intentGuide = shadowOf(main).getNextStartedActivity();
        assertEquals(6, intentGuide.getIntExtra("actType", -1));
        ActiveGuideActivity guide = Robolectric.buildActivity(ActiveGuideActivity.class, intentGuide).setup().get();
        ImageView picture = guide.findViewById(R.id.iv_content);
        // The guide chooses its picture by actType, type 6 showing img_guide_activity_2, and dims
        // the window behind it to 0.8.
        assertEquals(R.mipmap.img_guide_activity_2, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(0.8f, guide.getWindow().getAttributes().dimAmount, 0.001f);
        tap(guide, R.id.btn_ok);
        assertTrue(guide.isFinishing());

        // used once: coming back shows the same tab and opens no guide again
        tap(tab(main, 1));
        // After a stop and restart the tab the user picked stays current and no guide opens, so
        // the extras were used up on the first start.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.commonTabLayout)).getCurrentTab());
        assertNull(shadowOf(main).getNextStartedActivity());

        // a new request: tab 0, and an activity type without a guide opens nothing
        controller.pause().stop().newIntent(new Intent().putExtra("intentPos", 0).putExtra("activityType", 4));
        controller.restart().start().resume();
        assertEquals(0, ((CommonTabLayout) main.findViewById(R.id.commonTabLayout)).getCurrentTab());
        assertNull(shadowOf(main).getNextStartedActivity());

        // a push of type "req" asks for tab 3
        Message req = Message.obtain();
        req.what = 20190301;
        // The assert follows without idling the looper, so posting this Message on the test thread
        // switches the tab before post returns.
        EventBus.getDefault().post(req);
        assertEquals(3, ((CommonTabLayout) main.findViewById(R.id.commonTabLayout)).getCurrentTab());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed, shown by onKeyDown returning true, and only warns.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(ShadowToast.showedToast("再按一次退出程序"));
        // Resetting the recorded toasts makes the next showedToast check see only the warning from
        // the next press.
        ShadowToast.reset();
        // a press more than 2 s later (the wall clock it reads) only warns again
        Thread.sleep(2100);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(ShadowToast.showedToast("再按一次退出程序"));
        assertFalse(main.isFinishing());
        // The third press comes within 2 s of the second, so it finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(main.isFinishing());
    }
}
