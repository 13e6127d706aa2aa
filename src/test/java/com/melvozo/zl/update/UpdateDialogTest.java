/*
 * Opens UpdateDialogActivity with a version bean in the "versionBean" extra whose download URL
 * points at the StandIn rule's server, then checks the dialog through its views, its window dim
 * amount and toasts. The first test follows a tapped update to an APK install intent, a full
 * progress bar and the package in the cache folder. The second uses status 2 and checks that the
 * close button is gone and back ends the activity. The third names a different file and expects a
 * failure toast.
 */
package com.melvozo.zl.update;

import static com.melvozo.zl.Ui.opened;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.data.UpdateApkBean;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update screen MainActivity opens for a newer version: the notes, the download, its progress. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Builds the activity for one version bean: status picks the kind of update (1 in the
     * skippable tests, 2 in the forced one), and file is the name under the server's download/
     * path.
     */
    private UpdateDialogActivity open(int status, String file) {
        UpdateApkBean.DataBean bean = new UpdateApkBean.DataBean();
        bean.setNum(2);
        bean.setVersionnumber("1.1");
        bean.setExplain("修复已知问题;优化使用体验");
        bean.setStatus(status);
        bean.setUrl(standIn.url + "download/" + file);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateDialogActivity.class).putExtra("versionBean", bean);
        // setup() takes the activity through create, start and resume, so the views the tests read
        // are already laid out.
        return Robolectric.buildActivity(UpdateDialogActivity.class, intent).setup().get();
    }

    @Test
    public void updateDownloadsWithProgressThenOpensTheInstaller() {
        UpdateDialogActivity update = open(1, "zl-1.0.apk");
        assertEquals("版本：1.1", text(update, R.id.tv_version_name));
        // Each ;-separated part of the explain text set in open comes back on its own line, and
        // the last one also ends with a newline.
        assertEquals("修复已知问题\n优化使用体验\n", text(update, R.id.tv_content));
        assertEquals(View.VISIBLE, update.findViewById(R.id.iv_cancel).getVisibility());

        tap(update, R.id.update);
        assertEquals(View.GONE, update.findViewById(R.id.layout_1).getVisibility());
        assertEquals(View.VISIBLE, update.findViewById(R.id.layout_2).getVisibility());
        // While it downloads, the window dims to 0.9; the checks after the download expect 0.6
        // again, with layout_1 back in view.
        assertEquals(0.9f, update.getWindow().getAttributes().dimAmount, 0.001f);
        // Back is ignored while it downloads
        update.onBackPressed();
        assertFalse(update.isFinishing());

        Intent install = opened(update);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("正在更新 100.00%", text(update, R.id.tv_pb));
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.pb)).getProgress());
        assertEquals(View.VISIBLE, update.findViewById(R.id.layout_1).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.layout_2).getVisibility());
        assertEquals(0.6f, update.getWindow().getAttributes().dimAmount, 0.001f);
        // The served package holds a 128 KB entry of random bytes, which deflate does not make
        // smaller, so a file over 128 * 1024 bytes shows that the whole download reached the
        // cache.
        assertTrue(new File(update.getCacheDir(), "update.apk").length() > 128 * 1024);

        // The close button is still shown after a skippable update downloads, and it finishes the
        // activity.
        tap(update, R.id.iv_cancel);
        assertTrue(update.isFinishing());
    }

    @Test
    public void aForcedUpdateCannotBeSkipped() {
        UpdateDialogActivity forced = open(2, "zl-1.0.apk");
        assertEquals(View.GONE, forced.findViewById(R.id.iv_cancel).getVisibility());
        // leaving a forced update leaves the app
        forced.onBackPressed();
        assertTrue(forced.isFinishing());
    }

    @Test
    public void aFailedDownloadSaysSo() {
        UpdateDialogActivity update = open(1, "zl-0.9.apk");
        tap(update, R.id.update);
        // The failure shows only as a toast, so the test waits for that text instead of asserting
        // right after the tap; the dialog must still be open afterwards.
        StandIn.until(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
    }
}
