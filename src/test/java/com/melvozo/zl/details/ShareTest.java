/*
 * Builds ShareActivity for goods 3 from a Bundle holding the id and an origin type, then taps its
 * buttons and reads the clipboard, the popup windows and the toasts through Robolectric. The
 * detail origin shows the link button, and the hot-list origin hides it. Both share actions end in
 * the same no-client toast, and saving is refused until at least one picture is checked.
 */
package com.melvozo.zl.details;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.popup;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.utils.rwf.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 分享商品: copy the text, share the poster or the link (no WeChat here), save picked pictures. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * The two tests differ only in the int type. The id is always "3".
     */
    private static ShareActivity open(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", "3");
        bundle.putInt("type", type);
        return Robolectric.buildActivity(ShareActivity.class, new Intent().putExtras(bundle)).setup().get();
    }

    @Test
    public void shareFromTheDetailCopiesSharesAndSaves() {
        // MainActivity keeps the signed-in user's avatar; the poster's QR carries it.
        SPUtils.put("img_head", standIn.url + "img/avatar/user.png");
        ShareActivity share = open(ShareActivity.TYPE_FROM_DETAIL);
        // The checks below start only once the poster drawable is set.
        until(() -> ((ImageView) share.findViewById(R.id.haibao_img)).getDrawable() != null);
        String link = standIn.url + "wechat_html/page/homePage/productDetails.html?productId=3";
        // The copy text is the goods name, a space, then the product page link built from the base
        // URL and the id.
        assertEquals("蜀香老火锅双人套餐 " + link, text(share, R.id.content));
        assertEquals(3, ((RecyclerView) share.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, share.findViewById(R.id.share_link).getVisibility());

        // share_img puts the copy text on the clipboard, and the clip is checked before the popup
        // is touched.
        tap(share, R.id.share_img);
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(share, R.id.content), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(popup(R.id.share_haoyou));
        assertEquals("您未安装微信客户端，无法分享！", toast());

        // The first share's toast is cleared, so the wait below can only pass on the link share's
        // own toast.
        ShadowToast.reset();
        tap(share, R.id.share_link);
        tap(popup(R.id.share_pengyouquan));
        // The thumbnail is fetched off the main thread first.
        until(() -> "您未安装微信客户端，无法分享！".equals(toast()));

        tap(share, R.id.save_img);
        assertEquals("请选择图片！", toast());
        // Select all also checks the poster box, and that is what lets the second save go ahead.
        tap(share, R.id.tv_select_all);
        assertTrue(((CheckBox) share.findViewById(R.id.haibao_check)).isChecked());
        tap(share, R.id.save_img);
        // The success toast is read only after 2.5 seconds of main-looper time have run.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("保存成功！", toast());
    }

    @Test
    public void shareFromTheHotListHasNoLink() {
        ShareActivity share = open(ShareActivity.TYPE_FROM_HOT);
        assertEquals(View.GONE, share.findViewById(R.id.share_link).getVisibility());
    }
}
