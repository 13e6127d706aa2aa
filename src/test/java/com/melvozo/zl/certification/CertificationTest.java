/*
 * Robolectric tests of real-name verification: the UnAuthActivity form with its checks in order,
 * the two ID photos taken by camera or picked from a gallery, the submit, a second form refused
 * while the first is pending, a denied camera permission, and the pending, rejected and passed
 * screens. The photo helper taps a card, picks in the chooser dialog, takes the started-for-result
 * intent and answers it as the camera or gallery would, then waits for the card to show a new
 * drawable. Gallery answers are served by the Gallery provider registered under the authority
 * gallery.test, which reads the file that photo stores in its static picture field.
 */
package com.melvozo.zl.certification;

import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.Ui;
import com.melvozo.zl.bank.IDBankActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.UserAuthBean;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 实名认证: the form with both ID photos (camera and gallery), then pending, rejected and passed. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** The gallery app's picture store: one picture, its file path in MediaStore's DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by photo before it answers a gallery pick; query and openFile both read it, so it
         * must be set before the app resolves the content URI.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns one row with one DATA column whatever URI, projection or selection is asked,
            // so the app reads the picture's file path from it.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture.getAbsolutePath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Each call opens a new read-only descriptor on the same file.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PNG, matching what writePicture writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts, deletes and updates change nothing; the app only reads from this provider.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void writePicture(OutputStream out) throws IOException {
        // The try closes the stream it was given, so callers pass a freshly opened stream and
        // never close it themselves.
        try (OutputStream o = out) {
            // A blank 40 by 25 RGB image encoded as PNG; its size and colour are not checked, only
            // that a picture arrives.
            ImageIO.write(new BufferedImage(40, 25, BufferedImage.TYPE_INT_RGB), "png", o);
        }
    }

    /** Taps a card, picks 拍照 or 从相册选择, and answers as the camera or the gallery does. */
    private static void photo(Activity form, int card, boolean camera) throws IOException {
        ShadowActivity shadow = shadowOf(form);
        ImageView view = form.findViewById(card);
        // The old drawable is kept so the final wait can tell, by reference, that the card shows a
        // new one.
        Object before = view.getDrawable();
        tap(form, card);
        Dialog chooser = ShadowDialog.getLatestDialog();
        tap(chooser.findViewById(camera ? R.id.camera : R.id.photo));
        // The capture or pick intent may start after the chooser tap returns, so the helper waits
        // for it.
        StandIn.until(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        Intent answer = null;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            // The camera writes to the URI the app passed in EXTRA_OUTPUT, and its result carries
            // no data, so answer stays null.
            writePicture(form.getContentResolver().openOutputStream(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        } else {
            assertEquals(Intent.ACTION_PICK, asked.getAction());
            // For the gallery, the picture goes into a temp file, and the answer's content URI
            // uses the gallery.test authority, which Gallery serves.
            Gallery.picture = File.createTempFile("idcard", ".png");
            writePicture(new FileOutputStream(Gallery.picture));
            answer = new Intent().setData(Uri.parse("content://gallery.test/images/1"));
        }
        shadow.receiveResult(asked, Activity.RESULT_OK, answer);
        StandIn.until(() -> view.getDrawable() != before);
    }

    @Test
    public void formChecksInOrderThenBothPhotosAreUploadedAndSubmitted() throws IOException {
        // The provider is registered before the form opens, so the gallery URI can be resolved
        // later.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        UnAuthActivity form = Robolectric.buildActivity(UnAuthActivity.class).setup().get();
        assertEquals("实名认证", text(form, R.id.title));
        EditText name = form.findViewById(R.id.username);
        EditText card = form.findViewById(R.id.userIDcard);
        // A name made only of spaces counts as missing.
        name.setText("   ");
        tap(form, R.id.submit);
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        // Inner and outer spaces in the name pass; the first ID number is rejected as malformed.
        name.setText(" 张 三 ");
        card.setText("110105194912310021");
        tap(form, R.id.submit);
        assertEquals("身份证格式错误！", ShadowToast.getTextOfLatestToast());
        // The same check accepts this number despite the spaces around it.
        card.setText(" 11010519491231002X ");
        tap(form, R.id.submit);
        assertEquals("请上传身份证正面照片！", ShadowToast.getTextOfLatestToast());
        // Front by camera and back from the gallery, so both paths are covered.
        photo(form, R.id.idcard1, true);
        tap(form, R.id.submit);
        assertEquals("请上传身份证反面照片！", ShadowToast.getTextOfLatestToast());
        photo(form, R.id.idcard2, false);

        tap(form, R.id.submit);
        // A successful submit finishes the form and starts AuthingActivity.
        StandIn.until(form::isFinishing);
        assertEquals(AuthingActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // pending: the stand-in now refuses a second form with its message
        UnAuthActivity again = Robolectric.buildActivity(UnAuthActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.username)).setText("张三");
        ((EditText) again.findViewById(R.id.userIDcard)).setText("11010519491231002X");
        // Both photos by camera this time, since only the refusal is checked.
        photo(again, R.id.idcard1, true);
        photo(again, R.id.idcard2, true);
        tap(again, R.id.submit);
        // The refusal arrives as a toast and the form stays open.
        StandIn.until(() -> "实名认证审核中，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void refusedCameraPermissionOpensNothing() {
        // With CAMERA denied, tapping 拍照 shows the failure toast and starts no activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        UnAuthActivity form = Robolectric.buildActivity(UnAuthActivity.class).setup().get();
        tap(form, R.id.idcard1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.camera));
        StandIn.until(() -> "权限申请失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void pendingRejectedAndPassedScreensLeadOn() {
        AuthingActivity pending = Robolectric.buildActivity(AuthingActivity.class).setup().get();
        assertEquals("审核中", text(pending, R.id.title));
        tap(pending, R.id.tv_jump);
        Intent home = shadowOf(pending).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The pending screen's jump returns to MainActivity with intentPos 0, the first tab.
        assertEquals(0, home.getIntExtra("intentPos", -1));

        UserAuthBean.DataBean auth = new UserAuthBean.DataBean();
        // Status 3 with a remark opens the rejected screen, which shows the remark after its
        // reason prefix.
        auth.setStatus(3);
        auth.setRemark("身份证照片不清晰");
        AuthFailActivity rejected = Robolectric.buildActivity(AuthFailActivity.class,
                new Intent().putExtra("authBean", auth)).setup().get();
        assertEquals("驳回原因：身份证照片不清晰", text(rejected, R.id.reason));
        tap(rejected, R.id.agin);
        assertEquals(UnAuthActivity.class.getName(), shadowOf(rejected).getNextStartedActivity().getComponent().getClassName());
        // 重新认证 opens a new form and finishes the rejected screen.
        assertTrue(rejected.isFinishing());

        // The same bean is reused with status 2 and the name and masked card number the passed
        // screen shows as given.
        auth.setStatus(2);
        auth.setTruename("张三");
        auth.setCardno("1101**********002X");
        AuthSuccessActivity passed = Robolectric.buildActivity(AuthSuccessActivity.class,
                new Intent().putExtra("authBean", auth)).setup().get();
        assertEquals("张三", text(passed, R.id.tv_name));
        assertEquals("1101**********002X", text(passed, R.id.tv_card));
        tap(passed, R.id.agin);
        Intent bank = shadowOf(passed).getNextStartedActivity();
        assertEquals(IDBankActivity.class.getName(), bank.getComponent().getClassName());
        IDBankActivity cards = Robolectric.buildActivity(IDBankActivity.class, bank).setup().get();
        // Ui.lines idles the looper before collecting, so the wait sees rows added by the
        // bank-card answer.
        StandIn.until(() -> Ui.lines(cards.findViewById(R.id.recycler)).contains("中国建设银行"));
        assertEquals("我的银行卡", text(cards, R.id.title));
        assertTrue(Ui.lines(cards.findViewById(R.id.recycler)).contains("6225 **** **** 7890"));
    }
}
