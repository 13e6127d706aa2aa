/*
 * Drives PosterShareActivity under Robolectric with native graphics. It stores the sign-in values
 * in SPUtils, fetches the poster goods list from api/share/product_posters, and passes that list
 * to the activity as the "goodsList" extra. It then checks the three pager pages, that the first
 * page lists all three goods, and that its QR bitmap decodes through read to a share URL built
 * from the product ids and the user_record code. Last it taps both share buttons and the save
 * button, then checks the toasts and the saved picture file.
 */
package com.melvozo.zl.home.index;

import static com.melvozo.zl.Ui.api;
import static com.melvozo.zl.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.data.ProductPosterUrlBean;
import com.melvozo.zl.utils.rwf.SPUtils;

import java.io.File;
import java.io.Serializable;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** 选择分享样式: one poster page per style, with the picked goods and a QR code; share, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterShareActivityTest {
    /**
     * Each test gets its own rule instance, and both the avatar URL and the expected QR text are
     * built on its standIn.url.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void postersCarryTheGoodsAndAreSharedAndSaved() throws Exception {
        // what sign-in stores, then the list 我的收藏 gets for three picked goods
        SPUtils.put("img_head", standIn.url + "img/avatar/user.png");
        // LW2019 reappears at the end of the decoded QR text as the recode parameter.
        SPUtils.put("user_record", "LW2019");
        // The ids go out as one comma list, and the same order 3,16,12 comes back as proList in
        // the QR URL.
        ProductPosterUrlBean picked = new Gson().fromJson(
                api(standIn, "api/share/product_posters", "product_ids", "3,16,12"), ProductPosterUrlBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterShareActivity.class)
                .putExtra("goodsList", (Serializable) picked.getData());
        PosterShareActivity a = Robolectric.buildActivity(PosterShareActivity.class, intent).setup().get();
        assertEquals("选择分享样式", a.title.getText().toString());
        // The pages may not be attached when setup returns, so the test waits for the adapter and
        // all three children before reading page 0.
        StandIn.until(() -> a.pager.getAdapter() != null && a.pager.getChildCount() == 3);

        View page = a.pager.getChildAt(0);
        RecyclerView goods = page.findViewById(R.id.rv);
        assertEquals(3, goods.getAdapter().getItemCount());
        // Native graphics mode lets read see the pixels actually drawn into the QR image instead
        // of a blank bitmap.
        Bitmap qr = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        assertEquals(standIn.url + "wechat_html/page/everydayFaddish/shareProductList.html?proList=3,16,12&recode=LW2019",
                read(qr));

        tap(a.shareFriend);
        assertEquals("您未安装微信客户端，无法分享！", ShadowToast.getTextOfLatestToast());
        // Resetting means the next assertion can only pass on a toast raised by the shareLine tap,
        // not the one left by shareFriend.
        ShadowToast.reset();
        tap(a.shareLine);
        assertEquals("您未安装微信客户端，无法分享！", ShadowToast.getTextOfLatestToast());

        tap(a.saveImg);
        StandIn.settle();
        // Only files with the zl_ prefix in the app's external Pictures folder count, so exactly
        // one non-empty match means one save wrote one picture.
        File[] saved = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles((d, n) -> n.startsWith("zl_"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // Advancing the main looper by two seconds lets a delayed post of the success toast run
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("保存图片成功！", ShadowToast.getTextOfLatestToast());
    }

    /** The text of a QR code picture, read as a phone's scanner does. */
    static String read(Bitmap bitmap) throws Exception {
        // Copies the bitmap row by row into ARGB ints, turns them into luminance for ZXing,
        // binarizes with HybridBinarizer and decodes them as a QR code. decode throws when it
        // finds no code, which fails the calling test.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
