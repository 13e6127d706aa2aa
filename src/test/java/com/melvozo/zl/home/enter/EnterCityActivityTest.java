/*
 * Checks the 城市加盟 sign-up form. Forms.regions runs first, and the money and experience fields
 * start with defaults. One address selector serves both the own city (tvAddress) and the intended
 * city (tvIntentionAddress). Whichever field opened the selector receives the pick. Submit gives
 * the next missing-field message until the form is complete, then null, and Forms.thanksLeadHome
 * follows.
 */
package com.melvozo.zl.home.enter;

import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.home.enter.Forms.pick;
import static com.melvozo.zl.home.enter.Forms.submit;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.melvozo.zl.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 城市加盟: own city and intended city from one picker, experience and amount, submit. */
@RunWith(RobolectricTestRunner.class)
public class EnterCityActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void fieldsAndBothCitiesAreCheckedThenTheSignUpIsSent() {
        Forms.regions();
        EnterCityActivity a = Robolectric.buildActivity(EnterCityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnterCityActivity.class)).setup().get();
        assertEquals("城市加盟", a.title.getText().toString());
        // Before any input, the amount and experience show their defaults, so neither is among the
        // required-field messages.
        assertEquals("5万", a.spinnerMoney.getText().toString());
        assertEquals("有管理经验", a.spinnerExperience.getText().toString());

        assertEquals("请输入联系人！", submit(a.btnSubmit));
        a.etName.setText("赵磊");
        assertEquals("请输入联系电话！", submit(a.btnSubmit));
        a.etPhone.setText("13912345678");
        assertEquals("请选择城市！", submit(a.btnSubmit));
        tap(a.tvAddress);
        pick(a.mAddressSelector, "四川省", "成都市", "武侯区");
        assertEquals("四川省成都市武侯区", a.tvAddress.getText().toString());
        assertEquals("请选择意向加盟城市！", submit(a.btnSubmit));
        tap(a.tvIntentionAddress);
        // the picker starts again from its province tab
        tap(((ViewGroup) a.mAddressSelector.getChildAt(0)).getChildAt(0));
        pick(a.mAddressSelector, "四川省", "乐山市", "暂不选择");
        // Because the district is skipped, the intended city shows only province and city, and the
        // first address stays as it was.
        assertEquals("四川省乐山市", a.tvIntentionAddress.getText().toString());
        assertEquals("四川省成都市武侯区", a.tvAddress.getText().toString());
        assertEquals("请输入微信号！", submit(a.btnSubmit));
        a.etWeixin.setText("zhaolei_city");

        assertEquals(null, submit(a.btnSubmit));
        Forms.thanksLeadHome(a);
    }
}
