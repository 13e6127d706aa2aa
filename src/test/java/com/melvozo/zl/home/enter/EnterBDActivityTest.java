/*
 * Checks the 产品合伙人 sign-up form. Forms.regions runs before the activity is built. The notice
 * dialog that appears on opening is confirmed first. Each submit is expected to give the message
 * for the next missing field, so the fields are filled one at a time in the order the form checks
 * them. Region is picked with a province that has no cities. Once everything is filled, submit
 * gives null and Forms.thanksLeadHome is run on the activity.
 */
package com.melvozo.zl.home.enter;

import static com.melvozo.zl.Ui.allTexts;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.home.enter.Forms.pick;
import static com.melvozo.zl.home.enter.Forms.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.melvozo.zl.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 产品合伙人: the job notice, then contact fields, region, business area, submit. */
@RunWith(RobolectricTestRunner.class)
public class EnterBDActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void noticeThenFieldsInOrderThenTheSignUpIsSent() {
        Forms.regions();
        EnterBDActivity a = Robolectric.buildActivity(EnterBDActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnterBDActivity.class)).setup().get();
        assertEquals("产品合伙人", a.title.getText().toString());
        // Right after setup, the notice is the newest dialog.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(allTexts(notice.getWindow().getDecorView()).startsWith("岗位提示|B端销售岗位："));
        tap(text(notice.getWindow().getDecorView(), "确定"));
        assertTrue(!notice.isShowing());

        assertEquals("请输入联系人！", submit(a.btnSubmit));
        a.etName.setText("李明");
        assertEquals("请输入联系电话！", submit(a.btnSubmit));
        a.etPhone.setText("13912345678");
        assertEquals("请选择城市！", submit(a.btnSubmit));
        // a province with no cities in the table: both lower levels are skipped
        tap(a.tvAddress);
        // Choosing 暂不选择 at the city and district levels leaves only the province in the address
        // label.
        pick(a.mAddressSelector, "台湾省", "暂不选择", "暂不选择");
        assertEquals("台湾省", a.tvAddress.getText().toString());
        assertEquals("请输入所在商圈！", submit(a.btnSubmit));
        a.etArea.setText("春熙路");
        assertEquals("请输入微信号！", submit(a.btnSubmit));
        a.etWeixin.setText("liming_bd");

        // A null result means no field message came back, so the sign-up was sent.
        assertEquals(null, submit(a.btnSubmit));
        Forms.thanksLeadHome(a);
    }
}
