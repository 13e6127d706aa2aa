package com.melvozo.zl.home.enter;

import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.address.City;
import com.melvozo.zl.address.DistrictDao;
import com.melvozo.zl.base.App;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.greendao.daoUtil.DistrictDaoUtil;
import com.yiguo.adressselectorlib.AddressSelector;

import java.util.Arrays;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the four sign-up forms share in their tests: the region table, the region picker, submit. */
final class Forms {

    static final String THANKS = "请保持联系畅通,我们的工作人员会及时联系您沟通相关细节事项、请耐心等待!";

    private Forms() {
    }

    /** The local region table as the app keeps it (filled from the server at start). */
    static void regions() {
        DistrictDaoUtil table = new DistrictDaoUtil(App.content);
        table.deleteAll();
        table.insertDistrictList(Arrays.asList(
                new DistrictDao(510000, -1, "四川省", 1),
                new DistrictDao(510100, 510000, "成都市", 2),
                new DistrictDao(510104, 510100, "锦江区", 3),
                new DistrictDao(510107, 510100, "武侯区", 3),
                new DistrictDao(511100, 510000, "乐山市", 2),
                new DistrictDao(710000, -1, "台湾省", 1)));
    }

    /** Taps the entries of the open region picker, one level after another. */
    static void pick(AddressSelector selector, String... names) {
        ListView list = (ListView) selector.getChildAt(2);
        for (String name : names) {
            int position = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((City) list.getAdapter().getItem(i)).getCityName())) {
                    position = i;
                }
            }
            if (position < 0) {
                StringBuilder shown = new StringBuilder();
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    shown.append(((City) list.getAdapter().getItem(i)).getCityName()).append(' ');
                }
                throw new AssertionError("no " + name + " in " + shown);
            }
            list.performItemClick(null, position, position);
        }
    }

    /** Taps submit and returns the toast it gave (after the server's answer, when one was asked). */
    static String submit(View button) {
        ShadowToast.reset();
        tap(button);
        StandIn.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The thank-you notice after an accepted sign-up; its button leads home. */
    static void thanksLeadHome(Activity form) {
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(THANKS + "|确定|", Ui.allTexts(notice));
        tap(text(notice, "确定"));
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
