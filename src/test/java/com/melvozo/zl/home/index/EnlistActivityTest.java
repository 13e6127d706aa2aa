/*
 * Checks EnlistActivity, which shows two recruit posters in a pager, each drawn with a QR code of
 * the user's invite link. open stores what sign-in saves, builds the activity from a bare intent,
 * and waits until both pager pages exist. The tests crop a square where each QR code is expected
 * and decode it with PosterShareActivityTest.read. They also open the link and poster share
 * popups, whose WeChat targets only toast here. Glide's URL loader is replaced before each test,
 * so poster images load from the local server.
 */
package com.melvozo.zl.home.index;

import static com.melvozo.zl.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.utils.rwf.SPUtils;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** 生成海报: two recruit posters with the user's QR code; share the link or the poster shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnlistActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * The posters' backgrounds (and the fallback head and logo) come from an outside image host
     * that can't be reached from here: the stand-in draws pictures in their place.
     */
    @Before
    public void imageHostIsTheStandIn() {
        // Registers a GlideUrl-to-InputStream loader that rewrites URLs starting with the image
        // host's prefix to the local server's img/poster/ path before the HTTP loader fetches
        // them; other URLs pass through unchanged.
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                        HttpUrlGlideUrlLoader http = new HttpUrlGlideUrlLoader();
                        return (url, width, height) -> http.getResourceFetcher(new GlideUrl(url.toStringUrl()
                                .replaceFirst("^http://oss\\.media-cdn\\.example/", standIn.url + "img/poster/")), width, height);
                    }

                    // The loader holds nothing to release.
                    @Override
                    public void teardown() {
                    }
                });
    }

    private EnlistActivity open(int level) {
        // what sign-in stores; the home banner opens this screen with no extras
        SPUtils.put("user_level", level);
        SPUtils.put("user_record", "LW2019");
        SPUtils.put("img_head", standIn.url + "img/avatar/user.png");
        SPUtils.put("user_name", "乐玩小悦");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnlistActivity.class);
        EnlistActivity a = Robolectric.buildActivity(EnlistActivity.class, intent).setup().get();
        // Two children mean both poster pages have been created.
        StandIn.until(() -> a.pager.getAdapter() != null && a.pager.getChildCount() == 2);
        return a;
    }

    @Test
    public void postersCarryTheInviteCodeAndAreShared() throws Exception {
        EnlistActivity a = open(2);
        assertEquals("生成海报", a.title.getText().toString());
        String invite = standIn.url + "wechat_html/page/expandNew/recruitNew.html?recode=";
        Bitmap first = poster(a, 0);
        // centred at three quarters of the height on the first poster, right of centre on the second
        assertEquals(invite + "LW2019", PosterShareActivityTest.read(Bitmap.createBitmap(first,
                first.getWidth() / 2 - 75, first.getHeight() * 3 / 4, 150, 150)));
        Bitmap second = poster(a, 1);
        // On the second poster the crop starts 100 pixels right of centre.
        assertEquals(invite + "LW2019", PosterShareActivityTest.read(Bitmap.createBitmap(second,
                second.getWidth() / 2 + 100, second.getHeight() * 3 / 4, 150, 150)));

        tap(a.llShareLink);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        tap(pop.getContentView().findViewById(R.id.share_haoyou));
        assertEquals("您未安装微信客户端，无法分享！", ShadowToast.getTextOfLatestToast());
        // Tapping a share target closes the popup as well as showing the toast.
        assertTrue(!pop.isShowing());

        // The poster shared is the one on the page now shown.
        a.pager.setCurrentItem(1);
        tap(a.llShareHaibao);
        PopupWindow posterPop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Clears the earlier toast, so the check below passes only on a toast from this tap.
        ShadowToast.reset();
        tap(posterPop.getContentView().findViewById(R.id.share_pengyouquan));
        assertEquals("您未安装微信客户端，无法分享！", ShadowToast.getTextOfLatestToast());

        // a plain member (level 1) invites with no code of their own
        EnlistActivity member = open(1);
        Bitmap plain = poster(member, 0);
        // At level 1 the decoded link ends at recode= with nothing after it.
        assertEquals(invite, PosterShareActivityTest.read(Bitmap.createBitmap(plain,
                plain.getWidth() / 2 - 75, plain.getHeight() * 3 / 4, 150, 150)));
    }

    /**
     * The drawable is cast to RoundedBitmapDrawable, so this helper throws a ClassCastException if
     * the page shows a drawable of another type.
     */
    private static Bitmap poster(EnlistActivity a, int page) {
        ImageView image = a.pager.getChildAt(page).findViewById(R.id.img_item_img);
        return ((RoundedBitmapDrawable) image.getDrawable()).getBitmap();
    }
}
