/*
 * Seeds the stored invite code and avatar URL, opens YaoqingActivity and goes through its whole
 * screen in one test: copying the code to the clipboard, the five-page poster pager (a tap opens
 * PhotoActivity with all five URLs, a long press offers to save), and the share button, which
 * reports that WeChat is not installed.
 */
package com.melvozo.zl.yaoqing;

import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.utils.rwf.PhotoActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 邀请好友: the invite code to copy, the posters with the user's QR code, the invite link. */
@RunWith(RobolectricTestRunner.class)
public class YaoqingActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void postersCodeAndLink() {
        // as the 我的 tab stores them from the user's info
        SPUtils.put("user_record", "LW2019");
        SPUtils.put("img_head", standIn.url + "img/avatar/user.png");
        YaoqingActivity activity = Robolectric.buildActivity(YaoqingActivity.class).setup().get();
        assertEquals("邀请好友", text(activity, R.id.title));
        assertEquals("LW2019", text(activity, R.id.tv_code_yaoqing));
        tap(activity, R.id.tv_copy_yoaqing);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LW2019", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());

        ViewPager pager = activity.findViewById(R.id.pager);
        // The test polls until the pager's adapter has five pages and then settles pending work,
        // rather than reading the pager right after setup, so that the first child page exists.
        StandIn.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        StandIn.settle();
        View page = pager.getChildAt(0);
        tap(page.findViewById(R.id.img_item_img));
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(5, photo.getStringArrayListExtra("urls").size());

        assertTrue(page.findViewById(R.id.img_item_img).performLongClick());
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(Ui.lines(save.getWindow().getDecorView()).contains("保存当前邀请海报？"));
        tap(Ui.text(save.getWindow().getDecorView(), "确定"));
        // The success toast is checked only after the main looper has moved 2.1 s ahead, so work
        // posted with a delay after the confirm has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("邀请海报保存成功！", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.tv_share_lianjie);
        // The Robolectric environment has no WeChat client installed, so sharing the link ends in
        // this toast.
        assertEquals("您未安装微信客户端，无法分享！", ShadowToast.getTextOfLatestToast());
    }
}
