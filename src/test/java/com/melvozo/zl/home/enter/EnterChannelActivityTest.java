/*
 * Checks the 渠道合作 sign-up form. Forms.regions runs before the activity is built. Submit is
 * expected to give the message for the first missing field, in the order contact, phone, city,
 * customer resources and WeChat id. The company field is never filled, yet the final submit gives
 * null, after which Forms.thanksLeadHome is run.
 */
package com.melvozo.zl.home.enter;

import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.home.enter.Forms.pick;
import static com.melvozo.zl.home.enter.Forms.submit;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melvozo.zl.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 渠道合作: contact fields, region, existing customer resources, submit (company optional). */
@RunWith(RobolectricTestRunner.class)
public class EnterChannelActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void fieldsAreCheckedInOrderThenTheSignUpIsSent() {
        Forms.regions();
        EnterChannelActivity a = Robolectric.buildActivity(EnterChannelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnterChannelActivity.class)).setup().get();
        assertEquals("渠道合作", a.title.getText().toString());

        assertEquals("请输入联系人！", submit(a.btnSubmit));
        a.etName.setText("孙丽");
        assertEquals("请输入联系电话！", submit(a.btnSubmit));
        a.etPhone.setText("13912345678");
        assertEquals("请选择城市！", submit(a.btnSubmit));
        tap(a.tvAddress);
        // Choosing all three levels satisfies the city check. The address label itself is not
        // asserted here.
        pick(a.mAddressSelector, "四川省", "成都市", "锦江区");
        assertEquals("请填写现有C端资源！", submit(a.btnSubmit));
        a.etResource.setText("社区团购群 20 个");
        assertEquals("请输入微信号！", submit(a.btnSubmit));
        a.etWeixin.setText("sunli_qd");

        // The company field is still empty when the sign-up succeeds.
        assertEquals(null, submit(a.btnSubmit));
        Forms.thanksLeadHome(a);
    }
}
