/*
 * Checks the sign-up path from the home screen on a Robolectric device: the home fragment's enter
 * button starts EnterTypeActivity, and each of its four kind buttons starts its own form activity.
 * The StandIn rule is in force for the test, and StandIn.settle runs before the home fragment is
 * searched.
 */
package com.melvozo.zl.home.enter;

import static com.melvozo.zl.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.home.home.MixboxFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 选择类别, reached from the home page's sign-up button: each kind opens its form. */
@RunWith(RobolectricTestRunner.class)
public class EnterTypeActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void homeSignUpButtonLeadsToTheFourForms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle();
        // The main activity holds several fragments, so the home page is found by type; the last
        // MixboxFragment in the list wins.
        Fragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MixboxFragment) {
                home = f;
            }
        }
        tap(home.getView().findViewById(R.id.iv_enter));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterTypeActivity.class.getName(), open.getComponent().getClassName());

        // The type screen is built from the captured intent, as the system would start it, rather
        // than from a bare intent.
        EnterTypeActivity a = Robolectric.buildActivity(EnterTypeActivity.class, open).setup().get();
        assertEquals("选择类别", a.title.getText().toString());
        // getNextStartedActivity removes the intent it returns, so each check below sees only the
        // intent from the tap just before it.
        tap(a.tvEnterShop);
        assertEquals(EnterShopActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.tvEnterBd);
        assertEquals(EnterBDActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.tvEnterCity);
        assertEquals(EnterCityActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.tvEnterChannel);
        assertEquals(EnterChannelActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The back view closes the screen instead of starting another one.
        tap(a.back);
        assertEquals(true, a.isFinishing());
    }
}
