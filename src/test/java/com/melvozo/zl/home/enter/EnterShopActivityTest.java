/*
 * Checks the 商户入驻 sign-up form. open builds the activity with a plain intent. The industry label
 * is filled from the server, and the region comes from the local table loaded by Forms.regions.
 * The first test fills the fields in the order submit asks for them, including a phone number that
 * passes the form's check but is refused by the server. The second points the network client at an
 * unreachable address, so no industry loads, and also checks how back behaves while the picker is
 * open.
 */
package com.melvozo.zl.home.enter;

import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.home.enter.Forms.pick;
import static com.melvozo.zl.home.enter.Forms.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.melvozo.zl.StandIn;
import com.melvozo.zl.utils.net.NetInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 商户入驻: industry from the server, region from the local table, contact fields, submit. */
@RunWith(RobolectricTestRunner.class)
public class EnterShopActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private static EnterShopActivity open() {
        // as 选择类别 opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterShopActivity.class);
        return Robolectric.buildActivity(EnterShopActivity.class, intent).setup().get();
    }

    @Test
    public void fieldsAreCheckedInOrderThenTheSignUpIsSent() {
        Forms.regions();
        EnterShopActivity a = open();
        assertEquals("商户入驻", a.title.getText().toString());
        // The industry label is empty until the industry list arrives. The first entry, 餐饮美食, then
        // becomes the default.
        StandIn.until(() -> a.spinner.getText().length() > 0);
        assertEquals("餐饮美食", a.spinner.getText().toString());

        assertEquals("请选择城市！", submit(a.btnSubmit));
        tap(a.tvAddress);
        // The selector is visible only while a region is being picked, and hides itself once the
        // district is chosen.
        assertEquals(View.VISIBLE, a.mAddressSelector.getVisibility());
        pick(a.mAddressSelector, "四川省", "成都市", "锦江区");
        assertEquals("四川省成都市锦江区", a.tvAddress.getText().toString());
        assertEquals(View.GONE, a.mAddressSelector.getVisibility());
        assertEquals("请输入详细店铺地址！", submit(a.btnSubmit));
        a.etAddress.setText("红星路三段1号");
        assertEquals("请输入联系人！", submit(a.btnSubmit));
        a.etName.setText("王芳");
        assertEquals("请输入联系电话！", submit(a.btnSubmit));
        // 8866 passes the form's own non-empty check. Only after the WeChat id is filled does the
        // request go out and come back with the phone-format message.
        a.etPhone.setText("8866");
        assertEquals("请输入微信号！", submit(a.btnSubmit));
        a.etWeixin.setText("wangfang88");
        // the server checks what the form doesn't
        assertEquals("请输入正确的联系电话！", submit(a.btnSubmit));

        a.etPhone.setText("13912345678");
        assertEquals(null, submit(a.btnSubmit));
        Forms.thanksLeadHome(a);
    }

    @Test
    public void withoutIndustriesNothingIsSentAndBackClosesThePickerFirst() {
        // Changing mainurl on the NetInterface instance points requests at local port 9, and the
        // page reports 网络错误 when the industry request fails.
        NetInterface.getInstance().mainurl = "http://127.0.0.1:9/";
        EnterShopActivity a = open();
        StandIn.until(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        // With no industry loaded, the industry check comes before the city check.
        assertEquals("请选择行业！", submit(a.btnSubmit));

        tap(a.tvAddress);
        // The first back hides the open address selector and keeps the activity. The second back
        // finishes it.
        a.onBackPressed();
        assertEquals(View.GONE, a.mAddressSelector.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
